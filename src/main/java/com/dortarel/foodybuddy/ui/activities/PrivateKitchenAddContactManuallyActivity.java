/*
 * Lets the user type one buyer's name and phone number by hand and pass that buyer on as a single
 * contact. One text watcher on both fields re-runs checkFieldsForEmptyValues after every edit, so
 * the proceed button stays disabled until both fields hold text and the phone holds at least 10
 * characters. A click builds one member with a one-element phone list and the bundled default
 * contact icon as avatar. It then hands the member to the navigator and closes. Back, from the key
 * or the toolbar home icon, starts the screen named by the isFromDashBoard extra.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class PrivateKitchenAddContactManuallyActivity extends BaseActivity {

    public Button proceedBtn;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextInputEditText buyerPhone, buyerName;
    /**
     * Read once in onCreate from the "isFromDashBoard" extra, false when absent; it picks the
     * screen opened on back and is passed on when proceeding.
     */
    public boolean isFromDashBoard;
    public TextWatcher textWatcher;
    public ArrayList<String> dummyList1 = new ArrayList<>();
    public ArrayList<String> dummyList2 = new ArrayList<>();
    public ArrayList<String> dummyList3 = new ArrayList<>();
    /**
     * Holds the members built by the click handler; the activity finishes right after adding, so
     * it normally holds just the member built.
     */
    public ArrayList<PrivateKitchenMembersContactDatum> contactList = new ArrayList<>();
    /**
     * Tag passed to the navigator so the next screen knows the buyer was typed in, not picked from
     * contacts.
     */
    public static final String ADD_MEMBERS_METHOD_MANUAL = "MANUAL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_add_contact_manually);

        toolbar = (Toolbar)findViewById(R.id.add_contacts_manually_toolbar);
        toolbarTitle = (TextView)findViewById(R.id.add_contacts_toolbar_title);
        buyerPhone = (TextInputEditText)findViewById(R.id.buyer_phone_text);
        buyerName = (TextInputEditText)findViewById(R.id.buyer_name_text);
        proceedBtn = (Button)findViewById(R.id.private_kitchen_add_buyer_proceed_btn);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbarTitle.setText("Add Buyer");

        displayBackIconOnToolBar();

        // whether it is from dashboard either home or all buyers
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);


        // The same watcher is attached to both fields, so an edit to either re-evaluates the
        // button from the current text of both.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkFieldsForEmptyValues();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        buyerName.addTextChangedListener(textWatcher);
        buyerPhone.addTextChangedListener(textWatcher);

        // The watcher fires only on changes, so this call sets the button's starting state
        // (disabled, since both fields start empty).
        checkFieldsForEmptyValues();
        // set click listener
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and phone are trimmed here, while the enable check measured the untrimmed
                // text.
                String name = buyerName.getText().toString().trim();
                PrivateKitchenMembersContactDatum member = new PrivateKitchenMembersContactDatum();
                member.setName(name);
                String phone = buyerPhone.getText().toString().trim();
                ArrayList<String> phones = new ArrayList<>();
                phones.add(phone);
                member.setPhone(phones);

                // when the user cannot able to choose any contact default contact icon should be
                // set when he is proceeding with adding buyer
                member.setContactAvatarUri(String.valueOf(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + getResources().getResourcePackageName(R.drawable.private_kitchen_default_contact_icon)
                        + '/' + getResources().getResourceTypeName(R.drawable.private_kitchen_default_contact_icon)
                        + '/' + getResources().getResourceEntryName(R.drawable.private_kitchen_default_contact_icon))));


                contactList.add(member);

                // Clearing the fields fires the watcher, which disables the button again before
                // the activity finishes.
                buyerName.setText("");
                buyerPhone.setText("");



                // The count is the list size (1 here), and true is passed where the contact-picker
                // flow passes false, along with the MANUAL tag and the origin flag.
                navigator.gotoPrivateKitchenBuyerSelectedActivity(contactList.size(), contactList, true, ADD_MEMBERS_METHOD_MANUAL, isFromDashBoard);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

    /**
     * Disables and greys the button when either field is empty or the phone has fewer than 10
     * characters, and enables it with the active colour otherwise. For example, name "Ravi" with
     * phone "98765" stays disabled, while "9876543210" enables it.
     */
    private void checkFieldsForEmptyValues() {
        String nameTxt = buyerName.getText().toString();
        String phoneTxt = buyerPhone.getText().toString();

        if(nameTxt.equals("") && phoneTxt.equals("")) {
            proceedBtn.setEnabled(false);
            proceedBtn.setClickable(false);
            proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_btn_default));

        } else if(!nameTxt.equals("") && phoneTxt.equals("")) {
            proceedBtn.setEnabled(false);
            proceedBtn.setClickable(false);
            proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_btn_default));

        } else if(!phoneTxt.equals("") && nameTxt.equals("")) {
            proceedBtn.setEnabled(false);
            proceedBtn.setClickable(false);
            proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_btn_default));

        } else if(phoneTxt.length() < 10) {
            proceedBtn.setEnabled(false);
            proceedBtn.setClickable(false);
            proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_btn_default));

        } else {
            proceedBtn.setEnabled(true);
            proceedBtn.setClickable(true);
            proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));

        }
    }

    /**
     * Finishes through the default back handling, then starts the dashboard when opened from there
     * and the all-buyers list otherwise.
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
     * The toolbar home icon runs the same back logic; any other item returns false so default
     * handling proceeds.
     */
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

}
