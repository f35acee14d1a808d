// Stand-in for com.onegravity:contactpicker, which no registry serves: only the members this app calls.
package com.onegravity.contactpicker.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.onegravity.contactpicker.contact.Contact;

import java.util.ArrayList;

/**
 * Lists the phone contacts held by Android's contacts provider for multiple choice. Done returns the checked ones
 * under RESULT_CONTACT_DATA, as the library does: an ArrayList of {@link Contact}.
 */
public class ContactPickerActivity extends Activity {

    public static final String RESULT_CONTACT_DATA = "RESULT_CONTACT_DATA";

    private final ArrayList<Contact> contacts = new ArrayList<>();
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra("EXTRA_SHOW_CHECK_ALL", false)) {
            Button checkAll = new Button(this);
            checkAll.setText("Select all");
            checkAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check = listView.getCheckedItemCount() < adapter.getCount();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        listView.setItemChecked(i, check);
                    }
                }
            });
            layout.addView(checkAll);
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCheckedContacts();
            }
        });
        layout.addView(done);
        setContentView(layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            loadContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void loadContacts() {
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                Contact contact = contacts.isEmpty() ? null : contacts.get(contacts.size() - 1);
                if (contact == null || contact.getId() != cursor.getLong(0)) {
                    contact = new Contact(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
                    contacts.add(contact);
                    adapter.add(contact.getDisplayName() + "\n" + cursor.getString(4));
                }
                contact.addPhone(cursor.getInt(3), cursor.getString(4));
            }
        } finally {
            cursor.close();
        }
    }

    private void returnCheckedContacts() {
        ArrayList<Contact> checked = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            if (listView.isItemChecked(i)) {
                checked.add(contacts.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_CONTACT_DATA, checked));
        finish();
    }
}
