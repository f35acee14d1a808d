/*
 * Collects a phone number, checks its length, and sends a registration request through
 * UserRegistrationMapper. The answer arrives in createUserListener, which either moves on to OTP
 * verification through the Navigator or shows the server's message. A focus listener on the number
 * field, and the edit_text click case, share the animatedOnce flag so that the slide-up of the
 * logo and form plays only once. onCreate clears the registration-complete flag, which the
 * personal-details screen sets back to true after a successful registration.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.UserRegistrationResponse;
import com.dortarel.foodybuddy.mappers.UserRegistrationMapper;
import com.dortarel.foodybuddy.ui.AboutUsActivity;
import com.dortarel.foodybuddy.utils.Navigator;

public class EnterMobileNumberActivity extends BaseActivity implements View.OnClickListener {

    public TextView proceedTextView, privacyPolicyTextview, termsOfServiceTextview;
    public EditText mobileNumberText;
    /**
     * Set to true after the first slide-up. translationYBy moves the view relative to where it is
     * now, so without this flag a second run would push the logo to -2000 and the layout to -1000.
     */
    public Boolean animatedOnce = false;
    public Navigator navigator;
    public RelativeLayout mainLayout;
    public ImageView foodybuddyImage;
    public LinearLayout termsPolicyLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_mobile_number);
        // Runs each time this screen is created, so registration counts as incomplete until a
        // later success sets the flag to true.
        preferences.setUserRegistrationCompleteStatus(false);
        navigator = new Navigator(this);
        closeKeyboard();
        initViews();
        setClickListeners();

    }

    private void initViews() {
        proceedTextView = findViewById(R.id.proceed_button);
        mobileNumberText = findViewById(R.id.edit_text);
        foodybuddyImage = findViewById(R.id.foody_buddy_icon);
        mainLayout = findViewById(R.id.main_layout);
        termsPolicyLayout = findViewById(R.id.termsPolicyLayout);
        privacyPolicyTextview = findViewById(R.id.privacy_policy_textview);
        termsOfServiceTextview = findViewById(R.id.terms_of_service_textview);
        // Drops focus from the field and hides the keyboard again, so the screen opens with the
        // logo showing and no keyboard up.
        mobileNumberText.clearFocus();
        closeKeyboard();
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            // no view has focus, create a new one to get a window token
            view = new View(this);
        }
        // getSystemService can return null, so hiding the keyboard is skipped in that case rather
        // than throwing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void setClickListeners() {
        proceedTextView.setOnClickListener(this);
        privacyPolicyTextview.setOnClickListener(this);
        termsOfServiceTextview.setOnClickListener(this);

        mobileNumberText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is true when the field gains focus. The window then resizes around a visible
                // keyboard, the logo moves up 1000 and fades to alpha 0, and the main layout moves
                // up 500 to alpha 1, both over 1000 ms.
                if (b) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    if (!animatedOnce) {
                        foodybuddyImage.animate().translationYBy(-1000f).alpha(0).setDuration(1000);
                        mainLayout.animate().translationYBy(-500f).alpha(1).setDuration(1000);
                    }
                    animatedOnce = true;
                } else {
                    // Runs when the field loses focus. Nothing in this class hides the terms and
                    // policy row again.
                    termsPolicyLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceed_button:

                // The API is called only after validation passes. The typed number is saved to
                // preferences whether or not validation passed.
                if (checkFieldValidations()) {
                    callCreateUserAPI();
                }
                preferences.setUserPhoneNumber(mobileNumberText.getText().toString());

                break;
            case R.id.edit_text:
                // Same steps as the focus-gained branch, sharing animatedOnce with it, so
                // whichever runs first is the only one that animates.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                if (!animatedOnce) {
                    foodybuddyImage.animate().translationYBy(-1000f).alpha(0).setDuration(1000);
                    mainLayout.animate().translationYBy(-500f).alpha(1).setDuration(1000);
                }
                animatedOnce = true;
                break;
            case R.id.privacy_policy_textview:
                // Both links open AboutUsActivity. A different boolean extra key records which
                // link was tapped.
                Intent privacyIntent = new Intent(mContext, AboutUsActivity.class);
                privacyIntent.putExtra("fromPrivatePolicy", true);
                startActivity(privacyIntent);
                break;
            case R.id.terms_of_service_textview:
                Intent termsIntent = new Intent(mContext, AboutUsActivity.class);
                termsIntent.putExtra("fromTermsOfService", true);
                startActivity(termsIntent);
                break;
        }
    }

    private void callCreateUserAPI() {
        // The analytics event is logged before the connectivity check, so it is counted even when
        // the request is not sent.
        Analytics.logEvent("Users entering phone/emails");
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            new UserRegistrationMapper().createUser(mContext, null, null
                    , mobileNumberText.getText().toString(), null, null, "1", createUserListener);
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }


    /**
     * On success, hides the keyboard, opens OTP verification, then checks connectivity again and
     * shows the offline toast if the connection is gone. On failure, shows the server message as a
     * long toast.
     */
    public UserRegistrationMapper.OnCreateUserListener createUserListener = new UserRegistrationMapper.OnCreateUserListener() {
        @Override
        public void onSuccess(UserRegistrationResponse response, String provider, String message) {

            if (response.getSuccess()) {
                closeKeyboard();
                navigator.goToOTPverification();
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

    /**
     * Checks only the length, not which characters were typed. "98765" fails: an error is set and
     * the field takes focus. "9876543210" or any other 10-character text passes.
     */
    private boolean checkFieldValidations() {
        boolean status = false;
        if (!TextUtils.isEmpty(mobileNumberText.getText().toString()) && mobileNumberText.getText().toString().length() >= 10) {
            status = true;
        } else {
            mobileNumberText.setError("Please fill valid phone number");
            mobileNumberText.requestFocus();
        }
        return status;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 13: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // permission denied, boo! Disable the
                    // functionality that depends on this permission.
                    Toast.makeText(mContext, "Enter the OTP manually.", Toast.LENGTH_LONG).show();
                    FoodyBuddyApplication.hideProgressDialog();

                }
                new UserRegistrationMapper().createUser(mContext, null, null
                        , mobileNumberText.getText().toString(), null, null, "1", createUserListener);

            }
        }
    }

}
