/*
 * Lets the user choose which phone number the storefront preselects: the registered number, no
 * number, or an alternate number that must first be verified with an OTP. onCreate binds the views
 * and wires the listeners in findViews, then getFreeToolsSettings loads the saved choice and turns
 * its two flags into a toggle value of 0, 1 or 2. changedNumberToggle holds the current choice and
 * initialNumberToggle the last loaded or saved one, and the save button is shown only when the two
 * differ. The alternate path runs putAlternatePhones, then resendOtp if needed, then
 * verifyAlternatePhone, which ends by calling saveFreeToolsSettings. resendOtpState and
 * resendOtpTimerIsActive together decide what a press on the OTP button does.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAlternatePhoneData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPutAlternatePhoneRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsSaveSettings;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsSaveSettingsRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsVerifyOTPRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetSettingsResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsSettings;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Toggle values are used the same way in every method: 0 means the registered number, 1 means no
 * number and 2 means the alternate number.
 */
public class FreeToolsSettingsActivity extends BaseActivity {
    public RobotoMediumTextView changeAlternateNumber, preEnteredAlternateNumber, noNumber, registeredNumber, alternateNumber, mobileNumberHeader;
    public RobotoRegularTextView noNumberMessage;
    public RobotoRegularEditText mobileNumber, otp;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public Toolbar foodyBuddyToolbar;
    public Button saveSettings, getOtp, verifyOtp;
    public LinearLayout alternateNumberLayout, preAlternateNumberLayout;
    /**
     * Stays null until getFreeToolsSettings succeeds, so every reader checks it for null first.
     */
    public FreeToolsSettings freeToolsSettings;
    /**
     * initialNumberToggle is the choice last confirmed by the server, and changedNumberToggle is
     * the current selection; comparing them decides whether the save button is shown.
     */
    public Integer initialNumberToggle = 0, changedNumberToggle = 0;
    /**
     * Static, so the countdown value is shared by all instances of this activity and outlives any
     * one of them; onFinish resets it to 30, and nothing else does.
     */
    public static Integer count = 30;
    public CountDownTimer countDownTimer;
    /**
     * resendOtpState is true once a number has been submitted, so the next press asks only for a
     * resend; resendOtpTimerIsActive blocks any request while the 30-second countdown runs.
     */
    public Boolean resendOtpState = false, resendOtpTimerIsActive = false;

    /**
     * Must run after setContentView and before getFreeToolsSettings, because the network callbacks
     * write to the views bound here.
     */
    private void findViews() {
        alternateNumberLayout = findViewById(R.id.alternateNumberLayout);
        preAlternateNumberLayout = findViewById(R.id.preAlternateNumberLayout);
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());
        toolbarTitle = findViewById(R.id.toolbar_title);
        changeAlternateNumber = findViewById(R.id.changeAlternateNumber);
        preEnteredAlternateNumber = findViewById(R.id.preEnteredAlternateNumber);
        noNumber = findViewById(R.id.noNumber);
        noNumberMessage = findViewById(R.id.noNumberMessage);
        registeredNumber = findViewById(R.id.registeredNumber);
        alternateNumber = findViewById(R.id.alternateNumber);
        mobileNumberHeader = findViewById(R.id.mobileNumberHeader);
        mobileNumber = findViewById(R.id.mobileNumber);
        otp = findViewById(R.id.otp);
        saveSettings = findViewById(R.id.saveSettings);
        getOtp = findViewById(R.id.getOtp);
        verifyOtp = findViewById(R.id.verifyOtp);
        // changedNumberToggle is still 0 here, so the registered option shows as checked until the
        // settings load replaces it.
        handleNumberSettingsToggle();
        saveSettings.setOnClickListener(view -> {
            saveFreeToolsSettings();
        });
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Alpha only dims the button and does not disable it. The click handler checks the
                // 10-character length again.
                // A changed number must be submitted again rather than resent.
                resendOtpState = false;
                // Exactly 10 characters counts as a complete number; the same length is the
                // precondition in the getOtp handler.
                if(editable!=null&& editable.length()==10){
                    getOtp.setAlpha(1.0f);
                }else{
                    getOtp.setAlpha(0.4f);
                }
            }
        });
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // OTP codes are treated as exactly 4 characters, matching the check in the
                // verifyOtp handler.
                if(editable!=null&& editable.length()==4){
                    verifyOtp.setAlpha(1.0f);
                }else{
                    verifyOtp.setAlpha(0.4f);
                }
            }
        });
        // Example: if the loaded choice was 1, tapping here sets 0, which differs from 1, so save
        // appears; tapping "no number" again sets 1, which matches, so save hides.
        registeredNumber.setOnClickListener(view -> {
            changedNumberToggle = 0;
            handleNumberSettingsToggle();
            alternateNumberLayout.setVisibility(View.GONE);
            preAlternateNumberLayout.setVisibility(View.GONE);
            if (!changedNumberToggle.equals(initialNumberToggle)) {
                saveSettings.setAlpha(1.0f);
                saveSettings.setVisibility(View.VISIBLE);
            } else {
                saveSettings.setVisibility(View.GONE);
            }
        });
        noNumber.setOnClickListener(view -> {
            changedNumberToggle = 1;
            handleNumberSettingsToggle();
            alternateNumberLayout.setVisibility(View.GONE);
            preAlternateNumberLayout.setVisibility(View.GONE);
            if (!changedNumberToggle.equals(initialNumberToggle)) {
                saveSettings.setAlpha(1.0f);
                saveSettings.setVisibility(View.VISIBLE);
            } else {
                saveSettings.setVisibility(View.GONE);
            }
        });
        // Handles a tap the same way as the noNumber option, so the explanatory message also
        // selects "no number".
        noNumberMessage.setOnClickListener(view -> {
            changedNumberToggle = 1;
            handleNumberSettingsToggle();
            alternateNumberLayout.setVisibility(View.GONE);
            preAlternateNumberLayout.setVisibility(View.GONE);
            if (!changedNumberToggle.equals(initialNumberToggle)) {
                saveSettings.setAlpha(1.0f);
                saveSettings.setVisibility(View.VISIBLE);
            } else {
                saveSettings.setVisibility(View.GONE);
            }
        });
        // Swaps the verified-number summary for the entry layout and hides the OTP fields until a
        // new code is requested. It prefills the stored alternate phone without checking whether
        // that phone is verified.
        changeAlternateNumber.setOnClickListener(view -> {
            preAlternateNumberLayout.setVisibility(View.GONE);
            alternateNumberLayout.setVisibility(View.VISIBLE);
            otp.setVisibility(View.GONE);
            verifyOtp.setVisibility(View.GONE);
            if (freeToolsSettings != null && freeToolsSettings.getAlternatePhone() != null) {
                mobileNumber.setText(freeToolsSettings.getAlternatePhone().getPhone());
            }
        });
        // Selecting the alternate number never shows the save button: this choice is saved only
        // after verifyAlternatePhone succeeds.
        alternateNumber.setOnClickListener(view -> {
            changedNumberToggle = 2;
            handleNumberSettingsToggle();
            saveSettings.setVisibility(View.GONE);
            alternateNumberLayout.setVisibility(View.VISIBLE);
            otp.setVisibility(View.GONE);
            verifyOtp.setVisibility(View.GONE);
        });
        getOtp.setOnClickListener(view -> {
            // A press with fewer or more than 10 characters makes no request and shows a toast
            // instead.
            if(mobileNumber!=null &&mobileNumber.getText()!=null&& mobileNumber.getText().length()==10){
                // The first press submits the number with putAlternatePhones, and later presses
                // only ask the server to resend. resendOtpState is set only after a successful
                // submit, and editing the number clears it. While the countdown runs, a press
                // makes no request.
                if(resendOtpState&&!resendOtpTimerIsActive){
                    resendOtpState = true;
                    resendOtp();
                }else if(!resendOtpTimerIsActive){
                    resendOtpState = false;
                    putAlternatePhones();
                }
                // The OTP fields appear for any valid 10-character number, including presses made
                // while the countdown blocks the request.
                otp.setVisibility(View.VISIBLE);
                verifyOtp.setVisibility(View.VISIBLE);
            }else{
                Toast.makeText(FreeToolsSettingsActivity.this,"Enter alternate number to get otp",Toast.LENGTH_SHORT).show();
            }
        });
        verifyOtp.setOnClickListener(view -> {
            // parseInt in verifyAlternatePhone relies on this length check, because it reads the
            // field text directly.
            if(otp!=null &&otp.getText()!=null&& otp.getText().length()==4){
                verifyAlternatePhone();
            }else{
                Toast.makeText(FreeToolsSettingsActivity.this,"Enter otp to verify alternate number",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the saved settings with the stored access token and user ID; the progress dialog
     * opened here is closed in both callbacks.
     */
    private void getFreeToolsSettings() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        Call<FreeToolsGetSettingsResponse> call = freeToolsService.getFreeToolsSettings(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsGetSettingsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetSettingsResponse> call, Response<FreeToolsGetSettingsResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // If any link in this chain is missing, both toggles stay as they were, which is 0
                // on first load, and only a toast is shown.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() && response.body().getData() != null && response.body().getData().getSettings() != null) {
                    freeToolsSettings = response.body().getData().getSettings();
                    // Only a preselect flag of true lets the alternate flag count: preselect false
                    // gives 1 whatever the alternate flag is, true with alternate gives 2, and
                    // true without alternate gives 0.
                    if (freeToolsSettings.getStorefrontPreselectPhone()) {
                        if (freeToolsSettings.getStorefrontUseAlternatePhone()) {
                            // Both toggles get the same value, so the save button stays hidden
                            // until the user picks a different option.
                            initialNumberToggle = 2;
                            changedNumberToggle = 2;
                        } else {
                            initialNumberToggle = 0;
                            changedNumberToggle = 0;
                        }
                    } else {
                        initialNumberToggle = 1;
                        changedNumberToggle = 1;
                    }
                    // Only a verified alternate phone fills the entry field and the summary text;
                    // an unverified stored phone is shown only when the change link is tapped.
                    if(freeToolsSettings!=null && freeToolsSettings.getAlternatePhone()!=null&&freeToolsSettings.getAlternatePhone().getPhone()!=null&&freeToolsSettings.getAlternatePhone().getVerified()){
                        mobileNumber.setText(freeToolsSettings.getAlternatePhone().getPhone());
                        preEnteredAlternateNumber.setText(freeToolsSettings.getAlternatePhone().getPhone());
                    }
                    // Redraws the radio icons now that the toggle holds the loaded value rather
                    // than the 0 set during findViews.
                    handleNumberSettingsToggle();
                    // For choice 0 only the entry layout is hidden, and the summary layout and OTP
                    // views keep their current visibility.
                    if(changedNumberToggle.intValue() == 0){
                        alternateNumberLayout.setVisibility(View.GONE);
                    }else if(changedNumberToggle.intValue() == 1){
                        alternateNumberLayout.setVisibility(View.GONE);
                        preAlternateNumberLayout.setVisibility(View.GONE);
                        otp.setVisibility(View.GONE);
                        verifyOtp.setVisibility(View.GONE);
                    }else{
                        alternateNumberLayout.setVisibility(View.GONE);
                        preAlternateNumberLayout.setVisibility(View.VISIBLE);
                        otp.setVisibility(View.GONE);
                        verifyOtp.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetSettingsResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the typed number as the alternate phone; the server is expected to send an OTP for
     * it, which verifyAlternatePhone later checks.
     */
    private void putAlternatePhones() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsPutAlternatePhoneRequestObject freeToolsPutAlternatePhoneRequestObject = new FreeToolsPutAlternatePhoneRequestObject();
        FreeToolsAlternatePhoneData freeToolsAlternatePhoneData = new FreeToolsAlternatePhoneData();
        freeToolsAlternatePhoneData.setPhone(mobileNumber.getText().toString());
        freeToolsPutAlternatePhoneRequestObject.setAlternatePhone(freeToolsAlternatePhoneData);
        Call<SuccessAndMessageResponseOnly> call = freeToolsService.putAlternatePhones(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), freeToolsPutAlternatePhoneRequestObject);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Checks the body's success flag as well as the HTTP status, and skips the view
                // updates if the activity is finishing.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() && !isFinishing()) {
                    alternateNumberLayout.setVisibility(View.VISIBLE);
                    otp.setVisibility(View.VISIBLE);
                    verifyOtp.setVisibility(View.VISIBLE);
                    preAlternateNumberLayout.setVisibility(View.GONE);
                    preEnteredAlternateNumber.setText(mobileNumber.getText().toString());
                    // The relabelled button is dimmed, and with resendOtpState set the next press
                    // after the countdown goes to resendOtp instead of submitting again.
                    getOtp.setText("Resend OTP");
                    getOtp.setAlpha(0.4f);
                    resendOtpState = true;
                    // Starts the 30-second countdown, which also sets resendOtpTimerIsActive so
                    // that presses are ignored until it ends.
                    updateResendOtpText();
                } else {
                    Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends only the user ID and no number, so the resend is for the number submitted last by
     * putAlternatePhones.
     */
    private void resendOtp() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        Call<SuccessAndMessageResponseOnly> call = freeToolsService.resendOtp(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Success here depends only on the HTTP status, not on the body's success flag;
                // success restarts the countdown.
                if (response != null && response.isSuccessful() && !isFinishing()) {
                    resendOtpState = true;
                    updateResendOtpText();
                } else {
                    Toast.makeText(FreeToolsSettingsActivity.this, "Wrong OTP entered, please enter correct otp ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns changedNumberToggle into the two stored flags, the reverse of the mapping in
     * getFreeToolsSettings.
     */
    private void saveFreeToolsSettings() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsSaveSettingsRequestObject freeToolsSaveSettingsRequestObject = new FreeToolsSaveSettingsRequestObject();
        FreeToolsSaveSettings freeToolsSaveSettings = new FreeToolsSaveSettings();
        // Example: 0 gives preselect true and alternate false, 1 gives false and false, and any
        // other value, such as 2, gives true and true.
        if (changedNumberToggle == 0) {
            freeToolsSaveSettings.setStorefrontPreselectPhone(true);
            freeToolsSaveSettings.setStorefrontUseAlternatePhone(false);
        } else if (changedNumberToggle == 1) {
            freeToolsSaveSettings.setStorefrontPreselectPhone(false);
            freeToolsSaveSettings.setStorefrontUseAlternatePhone(false);
        } else {
            freeToolsSaveSettings.setStorefrontPreselectPhone(true);
            freeToolsSaveSettings.setStorefrontUseAlternatePhone(true);
        }
        freeToolsSaveSettingsRequestObject.setSetting(freeToolsSaveSettings);
        Call<SuccessAndMessageResponseOnly> call = freeToolsService.saveFreeToolsSettings(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), freeToolsSaveSettingsRequestObject);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response != null && response.isSuccessful()) {
                    // After a successful save the current choice becomes the baseline, so later
                    // taps are compared with what the server now holds.
                    initialNumberToggle = changedNumberToggle;
                    saveSettings.setVisibility(View.GONE);
                    Toast.makeText(FreeToolsSettingsActivity.this, "Settings updated successfully!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the active flag before starting the timer so the getOtp handler makes no request during
     * the countdown.
     */
    private void updateResendOtpText() {
        resendOtpTimerIsActive = true;
        // Runs for 30 s with a tick each second; each tick shows count and then decreases it, so
        // the label reads 0:30, 0:29 and so on down.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: when count is 7, checkDigit returns "07" and the label reads "Resend
                // OTP 0:07".
                getOtp.setText("Resend OTP 0:" + checkDigit(count));
                getOtp.setAlpha(0.4f);
                count--;
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                getOtp.setText("Resend OTP");
                getOtp.setAlpha(1.0f);
                // Resets the shared counter so the next countdown starts again from 30.
                count = 30;
                resendOtpTimerIsActive = false;
            }
        }.start();
    }

    /**
     * Posts the entered OTP as an integer for the current user; the number being verified is the
     * one submitted earlier, not the current field text.
     */
    private void verifyAlternatePhone() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsVerifyOTPRequestObject freeToolsVerifyOTPRequestObject = new FreeToolsVerifyOTPRequestObject();
        // parseInt drops leading zeros, so the code "0123" is sent as 123.
        freeToolsVerifyOTPRequestObject.setOtp(Integer.parseInt(otp.getText().toString()));
        Call<SuccessAndMessageResponseOnly> call = freeToolsService.verifyAlternatePhone(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), freeToolsVerifyOTPRequestObject);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Success depends only on the HTTP status and on the activity not finishing.
                if (response != null && response.isSuccessful() && !isFinishing()) {
                    // Clearing the resend state means a later press on the OTP button submits a
                    // number again instead of asking for a resend.
                    resendOtpState = false;
                    // Choice 2 is set here rather than on the radio tap, so the save below stores
                    // the alternate option, and its success makes 2 the new baseline.
                    changedNumberToggle = 2;
                    preAlternateNumberLayout.setVisibility(View.VISIBLE);
                    alternateNumberLayout.setVisibility(View.GONE);
                    preEnteredAlternateNumber.setText(mobileNumber.getText().toString());
                    changeAlternateNumber.setAlpha(1.0f);
                    changeAlternateNumber.setVisibility(View.VISIBLE);
                    // settings may be missing if the initial load failed
                    if (freeToolsSettings != null) {
                        freeToolsSettings.setStorefrontUseAlternatePhone(true);
                    }
                    // Saves the settings straight after verification, since the save button stays
                    // hidden for the alternate option.
                    saveFreeToolsSettings();
                } else {
                    Toast.makeText(FreeToolsSettingsActivity.this, "Wrong OTP entered, please enter correct otp ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsSettingsActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pads values 0 to 9 to two digits for the m:ss label; for example 5 gives "05" and 12 gives
     * "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Each case checks exactly one radio icon and clears the other two; a value outside 0 to 2
     * changes no icon.
     */
    public void handleNumberSettingsToggle() {
        switch (changedNumberToggle) {
            case 0:
                registeredNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_checked, 0, 0, 0);
                alternateNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                noNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                break;
            case 1:
                registeredNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                noNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_checked, 0, 0, 0);
                alternateNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                break;
            case 2:
                registeredNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                noNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                alternateNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_checked, 0, 0, 0);
                break;
        }
    }

    /**
     * Views must be bound before the settings request starts, because its callback writes to them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freetools_settings_activity);
        findViews();
        getFreeToolsSettings();
    }
}
