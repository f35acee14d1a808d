/*
 * Collects the block and door number for an address and submits them, together with location data
 * already stored in preferences, then moves on to the selling survey. onCreate inflates the
 * layout, binds the views, builds a custom action bar and pre-fills the name, contact and location
 * fields from preferences. Pressing the OK button runs the field checks, which set isDataVaild,
 * and only a valid form reaches addAddress. The network reply comes back through
 * addAddressListener, which either opens BuddySurveyActivity or shows the server message.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.mappers.AddAddressMapper;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;

public class BuddyRegistrationActivity extends com.dortarel.foodybuddy.ui.BaseActivity
        implements View.OnClickListener {
    public TextView userName;
    public TextView mobileNumber;
    public TextView emailNumber;
    public EditText userArea;
    public EditText userCity;
    public EditText blockNumber;
    public EditText doorNumber;

    public Button submitButton;
    public View actionBarView;

    public TextView actionBarTitleTextView;
    public TextView actionBarNextTextView;
    public TextView nameSaved;
    public EditText apartmentName;
    /**
     * Set by checkFieldValidations and read by onClick right after, so it only holds the result of
     * the latest check.
     */
    public boolean isDataVaild = false;
    public UserProfileMapper mGetUserProfileMapper;
    /**
     * Wall-clock milliseconds captured just before the add-address request is sent.
     */
    public long addAddressResponseTime;
    public AddAddressMapper addAddressMapper = new AddAddressMapper();


    /**
     * Callback for the add-address request. A successful reply closes this screen before starting
     * BuddySurveyActivity, so pressing back in the survey does not return here. A failed reply
     * keeps the form open and shows the server message, where the "" + prefix turns a null message
     * into the text null.
     */
    public AddAddressMapper.OnAddAddressListener addAddressListener = new AddAddressMapper.OnAddAddressListener() {
        @Override
        public void onSuccess(AddAddressResponse response) {
            if (response.getSuccess()) {
                finish();
                startActivity(new Intent(mContext, BuddySurveyActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(mContext, "" + response.getMessage(),
                        Toast.LENGTH_LONG).show();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    };

    static {
        // Runs once when the class loads, letting AppCompat inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buddy_registration_activity);
        mGetUserProfileMapper = new UserProfileMapper();
        // Views must be bound before setData, which writes into them.
        initializeViews();
        setActionBar();
        setData();
    }

    private void initializeViews() {
        userName = (TextView) findViewById(R.id.name_textView1);
        mobileNumber = (TextView) findViewById(R.id.mobile_number);
        emailNumber = (TextView) findViewById(R.id.email_address);
        nameSaved = (TextView) findViewById(R.id.name_saved);
        userArea = (EditText) findViewById(R.id.area);
        userCity = (EditText) findViewById(R.id.city);
        apartmentName = (EditText) findViewById(R.id.apartment_name);
        blockNumber = (EditText) findViewById(R.id.enter_block_number);
        doorNumber = (EditText) findViewById(R.id.enter_door_number);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        userName.setTypeface(typeface);
        submitButton = (Button) findViewById(R.id.ok_button);
        // The activity itself is the click listener, and onClick dispatches on the view id.
        submitButton.setOnClickListener(this);
    }


    private void setData() {
        mobileNumber.setText(preferences.getPhoneNumber());
        emailNumber.setText(preferences.getUserEmail());
        // Capitalizes only the first letter of the stored name, so "buddy" becomes "Hello Buddy,
        // Interested in selling?". It needs a non-empty stored name, because substring(0, 1)
        // throws on an empty string.
        userName.setText("Hello " + preferences.getUserName().substring(0, 1).toUpperCase() + preferences.getUserName().substring(1) + ", Interested in selling?");
        // Apartment, area and city are pre-filled from preferences, while addAddress sends the
        // stored hub name and locality rather than the text in these fields.
        apartmentName.setText(preferences.getHubName());
        userArea.setText(preferences.getLocality());
        userCity.setText(preferences.getCity());
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is handled; clicks on the action-bar title also arrive here but match
        // no case.
        switch (v.getId()) {
            case R.id.ok_button:
                // The check writes isDataVaild, which the next line reads, so the two calls must
                // stay in this order.
                checkFieldValidations();
                if (isDataVaild) {
                    addAddress();
                }
                break;
        }
    }

    private void addAddress() {
        // Without a connection nothing is sent and only a toast appears.
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            addAddressResponseTime = System.currentTimeMillis();
            // Only the door and block numbers come from the form; hub name, locality and pin code
            // come from stored preferences. The hub id is read through a Preferences built on the
            // current activity context and turned into a String by concatenation.
            addAddressMapper.addAddress(mContext
                    , preferences.getAccessToken(), doorNumber.getText().toString(), blockNumber.getText().toString(), preferences.getHubName()
                    , preferences.getLocality(), preferences.getApartmentData().getPinCode(), "PRIMARY", "BOTH", 1,
                    "not_filled", "" + (new Preferences(FoodyBuddyApplication.getCurrentActivityContext())).getApartmentData().getHubId(), addAddressListener);
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }

    }

    /**
     * Replaces the framework action bar's title and home icon with the actionbar_with_icon layout,
     * which shows the logo and "Registration" and hides the next label.
     */
    public void setActionBar() {
        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBarView = inflator.inflate(R.layout.actionbar_with_icon, null);
        actionBarTitleTextView = (TextView) actionBarView
                .findViewById(R.id.title_textView1);
        actionBarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.nav_logo, 0, 0, 0);
        actionBarNextTextView = (TextView) actionBarView
                .findViewById(R.id.next_textView2);
        actionBarTitleTextView.setText("Registration");
        actionBarNextTextView.setVisibility(View.GONE);
        actionBarTitleTextView.setOnClickListener(this);
        actionBar.setCustomView(actionBarView);
        // The width is forced to MATCH_PARENT after setCustomView so the custom layout spans the
        // whole bar.
        View parentView = actionBar.getCustomView();
        ViewGroup.LayoutParams params = parentView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parentView.setLayoutParams(params);
    }

    /**
     * Checks the block number first, then the door number, so only the first empty field gets an
     * error and focus. For example, if both are empty, only the block field is marked.
     * Whitespace-only text counts as filled, because TextUtils.isEmpty only tests the length.
     */
    private boolean checkFieldValidations() {
        if (TextUtils.isEmpty(blockNumber.getText().toString())) {
            blockNumber.setError("Please fill your block number");
            blockNumber.requestFocus();
            isDataVaild = false;
        } else if (TextUtils.isEmpty(doorNumber.getText().toString())) {
            doorNumber.setError("Please fill valid door number");
            isDataVaild = false;
            doorNumber.requestFocus();
        } else {
            isDataVaild = true;
        }
        return isDataVaild;
    }


    private void callService() {
    }
}
