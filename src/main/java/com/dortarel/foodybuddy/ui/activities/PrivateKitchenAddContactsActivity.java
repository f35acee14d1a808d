/*
 * Lists the device's contacts that have phone numbers so the user can pick buyers and pass the
 * selection on. Reading contacts first needs READ_CONTACTS; on Android M and later it is
 * requested, and onRequestPermissionsResult retries once granted. A LoadContacts task then fills
 * contactsParentList with alphabet sections in the background and, back on the main thread, builds
 * the adapter from those sections plus a flat deduplicated list. The adapter reports each change
 * of selection through onClick, which enables or disables the proceed button and binds it to
 * forward the latest selection under the CONTACT tag. The search box filters by name, but only
 * after the adapter exists.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PrivateKitchenAddContactsAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.AddedContact;
import com.dortarel.foodybuddy.retrofit.pojo.FailedContact;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;
import com.dortarel.foodybuddy.utils.PrivateKitchenAddContactsParentData;
import com.dortarel.foodybuddy.utils.PrivateKitchenContactsData;
import com.plumillonforge.android.chipview.ChipView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PrivateKitchenAddContactsActivity extends BaseActivity implements PrivateKitchenAddContactsAdapter.OnButtonClick {


    public Toolbar contactsToolbar;
    public RecyclerView contactsRecyclerView;
    /**
     * Alphabet sections built by displayListView on the background thread and read by the adapter
     * created in onPostExecute; entries are only appended, never cleared.
     */
    public ArrayList<PrivateKitchenAddContactsParentData> contactsParentList = new ArrayList<>();
    public ArrayList<PrivateKitchenContactsData> contactsDataList = new ArrayList<>();
    /**
     * Null until LoadContacts finishes, which filter checks before doing anything.
     */
    public PrivateKitchenAddContactsAdapter adapter;
    public ImageView searchContactsIcon;
    public Uri uriContact;
    public String contactID;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the contacts permission
     * reply.
     */
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    public ChipView chipView;
    public Button proceedBtn;
    public boolean isFromDashBoard;

    public AddedContact[] arr;
    public ArrayList<FailedContact> failedContactList;

    // this is used for indicating that buyers are added from contact
    public static final String ADD_MEMBERS_METHOD_CONTACT = "CONTACT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_add_contacts);

        contactsToolbar = findViewById(R.id.add_contacts_toolbar);
        setSupportActionBar(contactsToolbar);
        getSupportActionBar().setTitle("");
        displayBackIconOnToolBar();

        chipView = (ChipView)findViewById(R.id.contacts_chip_view);
        proceedBtn = (Button)findViewById(R.id.private_kitchen_add_contacts_proceed_btn);

        contactsRecyclerView = (RecyclerView)findViewById(R.id.add_contacts_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contactsRecyclerView.setLayoutManager(layoutManager);
        contactsRecyclerView.setHasFixedSize(true);

        // whether it is from dashboard either home or all buyers
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);


        // to show all contacts
        showContacts();
    }

    /**
     * Below Android M, or when the permission is already held, loading starts at once. Otherwise
     * the system dialog is shown and its answer arrives in onRequestPermissionsResult, which calls
     * back here.
     */
    private void showContacts() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            new LoadContacts().execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final SearchView searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search Contacts...");
        // Every change of query text re-filters. Returning false leaves the SearchView's own
        // default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Case-insensitive substring match on names. For example "an" keeps "Anna" and "Joan"; an
     * empty query keeps every contact, since any string contains "".
     */
    private void filter(String newText) {
        if (adapter == null) {
            return;
        }
        ArrayList<PrivateKitchenMembersContactDatum> filteredContacts = new ArrayList<>();
        // Each call re-reads the whole contacts provider through getContacts rather than using the
        // list the adapter already holds.
        ArrayList<PrivateKitchenMembersContactDatum> contacts = removeDuplicates(getContacts());
        for(int i=0; i<contacts.size(); i++) {
            String name = contacts.get(i).getName().toLowerCase();
            if(name.contains(newText.toLowerCase())) {
                filteredContacts.add(contacts.get(i));
            }
        }
        adapter.filterList(filteredContacts);

    }

    /**
     * Walks all contacts sorted by display name ignoring case, and for each one with a phone
     * queries its phone rows, producing one member per phone number. The result then passes
     * through removeDuplicates.
     */
    private ArrayList<PrivateKitchenMembersContactDatum> getContacts() {
        ArrayList<PrivateKitchenMembersContactDatum> contactsList = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                        null, null, null, "display_name COLLATE NOCASE ASC");
        if(cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is checked first so the second query runs only for contacts
                // that have numbers.
                if(hasPhone > 0) {
                    Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(),
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                    new Long(id))
                            );
                    Uri photoUri = Uri.withAppendedPath((ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                            new Long(id))), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                    while(phones.moveToNext()) {
                        PrivateKitchenMembersContactDatum member = new PrivateKitchenMembersContactDatum();
                        member.setId(id);
                        member.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                        phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                        String phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strips parentheses, whitespace and hyphens, so "(987) 654-3210" becomes
                        // "9876543210"; a leading "+" is kept.
                        phoneNum = phoneNum.replaceAll("[()\\s-]+", "");

                        ArrayList<String> phonesList = new ArrayList<>();
                        phonesList.add(phoneNum);
                        member.setPhone(phonesList);
                        member.setContactAvatarUri(String.valueOf(photoUri));
                        contactsList.add(member);
                    }
                    phones.close();
                }
            }
           cursor.close();
        }
        return removeDuplicates(contactsList);
    }

    /**
     * Groups contacts by the first character of the name and appends one section per character, in
     * character-code order.
     */
    private void displayListView(){
        int i;
        char l;
        String s;
        Map<Character, ArrayList<PrivateKitchenMembersContactDatum>> map = new HashMap<>();
        ArrayList<PrivateKitchenMembersContactDatum> contactsList = getContacts();
        for(i = 0; i < contactsList.size(); i++) {
            s = contactsList.get(i).getName();
            l = s.charAt(0);
            if (!map.containsKey(l)) {
                map.put(l, new ArrayList<>());
            }
            map.get(l).add(contactsList.get(i));
        }
        // TreeSet orders keys by char value, so the grouping is case-sensitive and uppercase
        // sections precede lowercase ones, e.g. "B" before "a".
        TreeSet<Character> keySetSorted = new TreeSet<>(map.keySet());
        for( Character value : keySetSorted){
            PrivateKitchenAddContactsParentData privateKitchenAddContactsParentData = new PrivateKitchenAddContactsParentData();
            privateKitchenAddContactsParentData.setAlphabet(String.valueOf(value));
            privateKitchenAddContactsParentData.setContactsData(map.get(value));
            contactsParentList.add(privateKitchenAddContactsParentData);
        }
    }

    /**
     * Same routing as the manual screen: default back handling, then the dashboard or the
     * all-buyers list depending on the launch extra.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isFromDashBoard) {
            startActivity(new Intent(this, PrivateKitchenDashboardActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, PrivateKitchenAllBuyersListActivity.class));
            finish();
        }

    }


    /**
     * Adapter callback after each selection change. A positive count enables the button; zero
     * disables and greys it.
     */
    @Override
    public void onClick(int addedContacts, ArrayList<PrivateKitchenMembersContactDatum> selectedContactList, boolean isManual) {

        if(addedContacts > 0) {
            proceedBtn.setEnabled(true);
            proceedBtn.setClickable(true);
            proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_buyer_num_color));
            // A fresh listener is set on every call, so the button always forwards the count and
            // list from the most recent callback.
            proceedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivateKitchenMembersContactDatum[] contacts = new PrivateKitchenMembersContactDatum[selectedContactList.size()];
                    contacts = selectedContactList.toArray(contacts);
                    for(int i = 0; i< contacts.length; i++) {
                        System.out.println(contacts[i].getName());
                    }

                    // Passes false where the manual screen passes true, together with the CONTACT
                    // tag and the origin flag; the activity then finishes.
                    navigator.gotoPrivateKitchenBuyerSelectedActivity(addedContacts, selectedContactList, false, ADD_MEMBERS_METHOD_CONTACT,
                            isFromDashBoard);
                    finish();
                }
            });
        } else {
            proceedBtn.setEnabled(false);
            proceedBtn.setClickable(false);
            proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_btn_default));
        }
    }

    /**
     * Shows a progress dialog, builds the sections off the main thread, then attaches the adapter.
     * It is started from showContacts only.
     */
    public class LoadContacts extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog = new ProgressDialog(PrivateKitchenAddContactsActivity.this);

        private LoadContacts() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Fetching All Contacts");
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        /**
         * Runs on a worker thread; it only fills contactsParentList and touches no views.
         */
        @Override
        public Void doInBackground(Void... voids) {
            displayListView();

            return null;
        }

        /**
         * On the main thread it dismisses the dialog, queries the provider a second time for the
         * flat list and creates the adapter. This activity is passed both as context and as the
         * click callback.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ArrayList<PrivateKitchenMembersContactDatum> contactsList = removeDuplicates(getContacts());
            adapter = new PrivateKitchenAddContactsAdapter(contactsParentList, contactsList, PrivateKitchenAddContactsActivity.this,
                    PrivateKitchenAddContactsActivity.this);
            contactsRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Two passes: a TreeSet drops entries that share a number, then entries with the same name are
     * merged into one.
     */
    private ArrayList<PrivateKitchenMembersContactDatum> removeDuplicates(ArrayList<PrivateKitchenMembersContactDatum> contactsList) {
        Set<PrivateKitchenMembersContactDatum> contactsSet = new TreeSet<>(new Comparator<PrivateKitchenMembersContactDatum>() {
            @Override
            public int compare(PrivateKitchenMembersContactDatum o1, PrivateKitchenMembersContactDatum o2) {
                // Returns 0 when any number of o1 appears in o2's list, otherwise 1. That value of
                // 1 places each new element after the entry it was compared with.
                for(String s: o1.getPhone()) {
                    String phoneNumber = s;
                    if(o2.getPhone().contains(phoneNumber)) {
                        return 0;
                    }
                }
                return 1;
            }
        });
        // An element is dropped when a comparison during insertion returns 0. Since non-matches
        // always place new elements last, survivors iterate in input order, which keeps the name
        // sort.
        contactsSet.addAll(contactsList);
        ArrayList<PrivateKitchenMembersContactDatum> finaList = new ArrayList<>(contactsSet);
        ArrayList<PrivateKitchenMembersContactDatum> newContactsList = new ArrayList<>();
        // Exact, case-sensitive name match. The later entry's numbers are appended to the earlier
        // entry's phone list, so two "Anna" rows with 111 and 222 become one Anna with [111, 222].
        for(PrivateKitchenMembersContactDatum c: finaList) {
            boolean found = false;
            String name = c.getName();
            for(PrivateKitchenMembersContactDatum c1: newContactsList) {
                if(name.equals(c1.getName())) {
                    c1.getPhone().addAll(c.getPhone());
                    found = true;
                }
            }
            if(!found) {
                newContactsList.add(c);
            }
        }
        return newContactsList;
    }

    /**
     * A grant (first result) goes back through showContacts, which now loads. A denial shows a
     * toast and leaves the list empty with no adapter, so searching does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showContacts();
                } else {
                    Toast.makeText(this, "Until you grant the permission, we cannot display your contacts",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reads "PK_ID" from the private "com.foodybuddy" preferences, or "" when it was never stored.
     */
    private String getPrivateKitchenId() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        return sharedPreferences.getString("PK_ID", "");
    }
}
