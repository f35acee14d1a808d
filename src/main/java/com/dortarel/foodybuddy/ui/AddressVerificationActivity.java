/*
 * Collects a delivery address for a registered user and sends it to the server. onCreate reads an
 * optional parcelable profile from the intent. initializeViews greets the user from that profile
 * and prefills three fields from the stored apartment data. setActionBar installs a custom title
 * bar, and tapping its title closes the screen. A submit tap runs validateFields and, if every
 * field has text, addAddress, which records a start time and hands the form to the mapper; the
 * mapper's listener logs the elapsed time and, on success, replaces this screen with the thank-you
 * screen, otherwise it shows the server message.
 */
package com.dortarel.foodybuddy.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.gson.BasicInfoData;
import com.dortarel.foodybuddy.mappers.AddAddressMapper;

import java.util.HashMap;

public class AddressVerificationActivity extends BaseActivity implements View.OnClickListener {

    static {
        // Runs once when the class is loaded, before any instance exists, and turns on compat
        // loading of vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Called by the mapper with the server's reply. It reads and then overwrites
     * addAddressResponseTime, so addAddress must have recorded the start time just before sending
     * the request.
     */
    public AddAddressMapper.OnAddAddressListener addAddressListener = new AddAddressMapper.OnAddAddressListener() {

        @Override
        public void onSuccess(AddAddressResponse addAddressResponse) {
            // Turns the start timestamp into elapsed milliseconds in place; for example, a start
            // of 1000 and a reply at 3500 leave 2500.
            addAddressResponseTime = System.currentTimeMillis() - addAddressResponseTime;
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // Divides by 1000 as a double and narrows to float before turning it into text, so
            // 2500 ms is logged as "2.5".
            hashMap.put("Time in seconds", ""+((float)(Double.valueOf(addAddressResponseTime)/1000)));
            Analytics.logEvent("Add address Response Time",hashMap);
            if (addAddressResponse.getSuccess()) {
                // Calling finish before opening the thank-you screen keeps this form off the back
                // stack.
                finish();
                startActivity(new Intent(mContext, ThankYouActivity.class));
            } else {
                // Concatenating with the empty string turns the message into a String for the
                // toast, whatever its value.
                Toast.makeText(mContext, "" + addAddressResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };
    public TextView actionBarTitleTextView, helloUserTextView, userDetailsTextview;
    public EditText flatNumber, apartmentName, streetDetails, cityName, pinCode;
    public ImageView popUpMenuImageView;
    public View actionBarView;
    public Button submitButton;
    public BasicInfoData basicInfoData;
    public AddAddressMapper addAddressMapper;
    /**
     * Holds the send time between addAddress and the reply, then the elapsed milliseconds once
     * onSuccess has run.
     */
    public long addAddressResponseTime;

    /**
     * The mapper is built here, before onCreate, so it exists for the whole life of the screen.
     */
    public AddressVerificationActivity() {
        this.addAddressMapper = new AddAddressMapper();
    }

    /**
     * Sends the form only when there is a connection; when offline it shows the connection toast
     * and sends nothing.
     */
    private void addAddress() {
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            addAddressResponseTime = System.currentTimeMillis();
            // Field values are passed exactly as typed, with no trimming. They go with fixed extra
            // arguments and the hub id of the stored apartment data, turned into a string; the
            // reply arrives in addAddressListener.
            this.addAddressMapper.addAddress(this.mContext, this.preferences.getAccessToken(), this.apartmentName.getText().toString(), this.flatNumber.getText().toString(), this.streetDetails.getText().toString(), this.cityName.getText().toString(), this.pinCode.getText().toString(), "PRIMARY", "BOTH", 1, "not_filled", "" + new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).getApartmentData().getHubId(), this.addAddressListener);
            // The return skips the offline toast once a request has been sent.
            return;
        }
        FoodyBuddyApplication.showInternetConnectionFailedToast();
    }

    /**
     * Needs setContentView to have run, because every view comes from the activity layout. It also
     * needs preferences, which BaseActivity.onCreate sets.
     */
    private void initializeViews() {
        this.submitButton = (Button) findViewById(R.id.submit_button);
        this.helloUserTextView = (TextView) findViewById(R.id.hello_user_textview);
        this.userDetailsTextview = (TextView) findViewById(R.id.user_details_textview);
        this.flatNumber = (EditText) findViewById(R.id.flat_no_edittext);
        this.apartmentName = (EditText) findViewById(R.id.apartment_name_edittext);
        this.streetDetails = (EditText) findViewById(R.id.street_details_edittext);
        this.cityName = (EditText) findViewById(R.id.city_name_edittext);
        this.pinCode = (EditText) findViewById(R.id.pin_code_edittext);
        // Without a profile extra, the greeting and details keep their layout text.
        if (this.basicInfoData != null) {
            this.helloUserTextView.setText("Hello " + this.basicInfoData.getName() + ",");
            this.userDetailsTextview.setText(this.basicInfoData.getName() + "\n" + this.basicInfoData.getPhone() + "\n" + this.basicInfoData.getEmailId());
        }
        // The street, city and pin code fields are prefilled from the stored apartment data and
        // stay editable, so the user mostly types the flat number and apartment name.
        this.streetDetails.setText("" + this.preferences.getApartmentData().getHubName());
        this.cityName.setText("" + this.preferences.getApartmentData().getLocality());
        EditText editText = this.pinCode;
        editText.setText(this.preferences.getApartmentData().getCity() + " " + this.preferences.getApartmentData().getPinCode());
        this.submitButton.setOnClickListener(this);
    }

    /**
     * Replaces the platform action bar's title with a custom view. A tap on its title text goes to
     * onClick and closes the screen.
     */
    private void setActionBar() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        this.actionBarView = layoutInflater.inflate(R.layout.actionbar_dashboard, null);
        this.popUpMenuImageView = (ImageView) this.actionBarView.findViewById(R.id.popup_menu_imageView1);
        // The popup menu icon of the shared dashboard bar layout is hidden on this screen.
        this.popUpMenuImageView.setVisibility(View.GONE);
        this.actionBarTitleTextView = (TextView) this.actionBarView.findViewById(R.id.actionbar_title_textView1);
        this.actionBarTitleTextView.setText("Registration ");
        this.actionBarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_logo, 0, 0, 0);
        this.actionBarTitleTextView.setOnClickListener(this);
        actionBar.setCustomView(this.actionBarView);
        // The layout params are read back after setCustomView because the view was inflated with
        // no parent; the width is then forced to fill the bar.
        View customView = actionBar.getCustomView();
        ViewGroup.LayoutParams lp = customView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        customView.setLayoutParams(lp);
    }

    /**
     * Checks fields top to bottom and stops at the first empty one, giving only that field an
     * error and focus. For example, with flat number and city both empty, only the flat number is
     * flagged. Returns true only when all five fields have text.
     */
    private boolean validateFields() {
        if (TextUtils.isEmpty(this.flatNumber.getText().toString())) {
            this.flatNumber.setError("Please enter flat number");
            this.flatNumber.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(this.apartmentName.getText().toString())) {
            this.apartmentName.setError("Please fill apartment name");
            this.apartmentName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(this.streetDetails.getText().toString())) {
            this.streetDetails.setError("Please fill street details");
            this.streetDetails.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(this.cityName.getText().toString())) {
            this.cityName.setError("Please fill city name");
            this.cityName.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(this.pinCode.getText().toString())) {
            return true;
        } else {
            this.pinCode.setError("Please enter pin code");
            this.pinCode.requestFocus();
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Because of the &&, validateFields runs only for submit taps, so a tap on the title never
        // shows field errors.
        if (view == this.actionBarTitleTextView) {
            finish();
        } else if (view == this.submitButton && validateFields()) {
            addAddress();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_address_verification);
        // The profile must be read before initializeViews, which uses it for the greeting.
        if (getIntent().hasExtra("profile")) {
            this.basicInfoData = (BasicInfoData) getIntent().getParcelableExtra("profile");
        }
        initializeViews();
        setActionBar();
    }
}
