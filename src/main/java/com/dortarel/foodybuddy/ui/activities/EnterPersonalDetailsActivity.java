/*
 * Collects a name and email, with the stored phone number shown alongside, and validates them
 * before taking one of two paths chosen by an intent extra. For independent-kitchen users it
 * updates the profile through UpdateBuddyProfileMapper. Otherwise it registers the user through
 * UserRegistrationMapper and, unless the screen was opened for editing, then posts a primary
 * address built from the saved apartment data through AddAddressMapper. Both success paths mark
 * registration complete and open the dashboard. Only the profile-update path finishes this
 * activity.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.gson.UserRegistrationResponse;
import com.dortarel.foodybuddy.mappers.AddAddressMapper;
import com.dortarel.foodybuddy.mappers.UpdateBuddyProfileMapper;
import com.dortarel.foodybuddy.mappers.UserRegistrationMapper;
import com.dortarel.foodybuddy.utils.UserProfile;

public class EnterPersonalDetailsActivity extends BaseActivity implements View.OnClickListener {
    public TextView mobileEditText;
    public String deviceIpaddress = "";
    public int selectedApartmentid = -182;
    public TextView proceedText;
    public long addAddressResponseTime;
    public EditText nameEditText;
    public EditText emailEditText;
    /**
     * Stays false unless the intent carries is_edit_profile. When true, a successful registration
     * skips the address request.
     */
    public boolean isEditProfile = false;
    /**
     * Boxed Boolean. getData fills it with a default of false, so it is non-null before onClick
     * unboxes it.
     */
    public Boolean isIndependentKitchen;
    /**
     * One mapper instance is kept for every address request this activity makes.
     */
    public AddAddressMapper addAddressMapper = new AddAddressMapper();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_enter_personal_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle("Personal Details");
        // Runs before the views and listeners are set up, so both flags hold their intent values
        // before a tap on proceed can reach onClick.
        getData(getIntent());
        initViews();
        setListeners();
    }

    private void getData(Intent intent) {
        isIndependentKitchen = intent.getBooleanExtra("INDEPENDENT_KITCHEN_USER", false);
        if (intent.hasExtra("is_edit_profile")) {
            isEditProfile = intent.getBooleanExtra("is_edit_profile", false);
        }
    }

    private void initViews() {
        proceedText = findViewById(R.id.proceed_button);
        nameEditText = findViewById(R.id.full_name_text);
        emailEditText = findViewById(R.id.email_id_text);
        mobileEditText = findViewById(R.id.mobile_number);
        // Shows the stored number in a TextView. Registration sends preferences.getPhoneNumber()
        // directly and never reads this view's text.
        mobileEditText.setText(preferences.getPhoneNumber());
        // Fills the name and email only when stored values exist, so returning or editing users
        // start from their earlier entries.
        if (preferences.getUserName() != null) {
            nameEditText.setText(preferences.getUserName());
        }
        if (preferences.getUserEmail() != null) {
            emailEditText.setText(preferences.getUserEmail());
        }


    }

    private void setListeners() {
        proceedText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceed_button:
                // Only valid input goes further. The keyboard is hidden before either network path
                // starts.
                if (checkValidations()){
                    hideSoftKeyboard(EnterPersonalDetailsActivity.this);
                    if (isIndependentKitchen) {
                        updateProfile();
                    } else {
                        callCreateUserAPI();
                    }
                }

                break;
        }
    }

    private void updateProfile() {
        // Builds the profile from the two fields and the stored access token. Unlike
        // callCreateUserAPI, it makes no connectivity check before sending.
        UserProfile userProfile = new UserProfile();
        userProfile.setName(nameEditText.getText().toString());
        userProfile.setToken(preferences.getAccessToken());
        userProfile.setEmail(emailEditText.getText().toString());
        new UpdateBuddyProfileMapper().updateOrder(mContext, userProfile, updateProfileListener);

    }

    public UpdateBuddyProfileMapper.OnUpdateProfileListener updateProfileListener = new UpdateBuddyProfileMapper.OnUpdateProfileListener() {
        @Override
        public void onSuccess(UserProfileResponse response, String provider, String message) {
            // On success, marks registration complete, opens the dashboard and finishes this
            // screen, so Back does not return here. On failure, only the server message is shown.
            if(response.getSuccess()){

                preferences.setUserRegistrationCompleteStatus(true);
                navigator.gotoDashboard(false);
                Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_LONG).show();
                finish();
            }else {
                Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    };


    /**
     * The email is checked first, and the name only once the email passes, so at most one field
     * error appears per tap. With a valid email, an empty name or a 21-character name fails, while
     * a 20-character name passes.
     */
    private Boolean checkValidations() {
        boolean status = false;
        if (!TextUtils.isEmpty(emailEditText.getText().toString()) && isValidEmail(emailEditText.getText().toString())) {
            if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                nameEditText.setError("Please enter your name");
                nameEditText.requestFocus();
            } else if (nameEditText.getText().toString().length() > 20) {
                nameEditText.setError("Name can not be more than 20 characters");
                nameEditText.requestFocus();
            } else {
                status = true;
            }
        } else {
            emailEditText.setError("Please enter valid email id");
            emailEditText.requestFocus();
        }
        return status;
    }

    /**
     * Returns false for null. Otherwise the whole text must match Android's
     * Patterns.EMAIL_ADDRESS.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void callCreateUserAPI() {
        // Sends the name, the email, the stored phone number, a null, the selected hub id and "0".
        // The analytics event is logged even when the device is offline.
        Analytics.logEvent("Users entering phone/emails");
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            new UserRegistrationMapper().createUser(mContext, nameEditText.getText().toString(), emailEditText.getText().toString()
                    , preferences.getPhoneNumber(), null, preferences.getSelectedHubID(), "0", createUserListener);
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }


    /**
     * On success, addAddress starts only when not editing. The completion flag and the dashboard
     * do not wait for the address result, and this activity is not finished on this path.
     */
    public UserRegistrationMapper.OnCreateUserListener createUserListener = new UserRegistrationMapper.OnCreateUserListener() {
        @Override
        public void onSuccess(UserRegistrationResponse response, String provider, String message) {

            if (response.getSuccess()) {
                if (!isEditProfile) {
                    addAddress();
                }
                preferences.setUserRegistrationCompleteStatus(true);
                navigator.gotoDashboard(false);
                if (!FoodyBuddyApplication.isConnectedToInterNet()) {
                    FoodyBuddyApplication.showInternetConnectionFailedToast();
                }

            } else {
                if (response.getMessage().equals("Phone number already registered.")) {

                }
                if (response.getMessage().equals("Email Id already registered.")) {

                }
                Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Does nothing unless a view has focus and that view has a window token.
        if (inputMethodManager != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void addAddress() {
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            // Records the send time just before the request. The hub id comes from a new
            // Preferences built on the current activity context, and ""+ turns it into a String.
            addAddressResponseTime = System.currentTimeMillis();
            addAddressMapper.addAddress(mContext, preferences.getAccessToken()
                    , preferences.getDoorNumber(), preferences.getBlockNumber(), preferences.getApartmentData().getHubName()
                    , preferences.getApartmentData().getLocality(), preferences.getApartmentData().getPinCode()
                    , "PRIMARY", "BOTH", 1, "not_filled", ""+new Preferences(FoodyBuddyApplication.getCurrentActivityContext())
                            .getApartmentData().getHubId(), addAddressListener);
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }

    public AddAddressMapper.OnAddAddressListener addAddressListener = new AddAddressMapper.OnAddAddressListener() {
        @Override
        public void onSuccess(AddAddressResponse addAddressResponse) {
            // Only failures reach the user. A successful address save gives no visible feedback.
            if (!addAddressResponse.getSuccess()) {
                Toast.makeText(mContext, "" + addAddressResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };


}
