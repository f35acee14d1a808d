/*
 * Handles the one-time-code step of phone sign-in: it shows the stored phone number, runs a
 * 30-second countdown before offering a resend, and submits a four-character code for checking.
 * initView binds the views and calls resendOTP, which on that first call only starts the
 * countdown; later resend taps also ask ResendOTPMapper for a new code. Proceed taps pass the
 * typed code to verifyUser, whose listener logs the response time, stores the access token and
 * user id, and routes returning users to the dashboard and new ones to city selection. timeResend
 * is the countdown value shared by the timers, each of which decrements and resets it.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.PhoneVerificationResponse;
import com.dortarel.foodybuddy.gson.ResendOTPResponse;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.mappers.PhoneVerificationMapper;
import com.dortarel.foodybuddy.mappers.ResendOTPMapper;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.HashMap;

public class OTPverificationActivity extends BaseActivity implements View.OnClickListener {

    public TextView proceedTextView;
    public BasicInfoMapper mBasicInfoMapper;
    public ApartmentListData selectedApartmentData;
    public TextView textView2;
    public Toolbar toolbar;
    public EditText otpEditText;
    public TextView resendOtpTextView, otpInfoTextView,timerTextView,otpError;
    public CountDownTimer mCountDownTimer;
    public BroadcastReceiver myReceiver;
    public boolean isRunning = true;
    public String OTPMessage;
    public IntentFilter mIntentFilter;
    public boolean isAutoDetected = false;
    public ResendOTPMapper mResendOTPMapper;
    /**
     * Starts true so that the resendOTP call made from initView skips the network request; every
     * later call sends one.
     */
    public boolean isFirstVisit = true;
    public long time, resendTime;
    public Navigator navigator;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        navigator = new Navigator(this);
        initView();
        // Asks for the soft keyboard to be shown when the window gains focus and for the layout to
        // resize around it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setClickListeners();


    }

    private void initView() {
        mResendOTPMapper = new ResendOTPMapper();
        selectedApartmentData = preferences.getApartmentData();
        mBasicInfoMapper = new BasicInfoMapper();
        proceedTextView = (TextView) findViewById(R.id.proceed_button);
        textView2 = (TextView) findViewById(R.id.textView2);

        // Puts a fixed +91 country prefix before the stored phone number.
        textView2.setText(String.format("Text sent to +91-%s", preferences.getPhoneNumber()));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        otpEditText = (EditText) findViewById(R.id.otpEditText);
        resendOtpTextView = (TextView) findViewById(R.id.resend_otp);
        otpInfoTextView = (TextView) findViewById(R.id.otpInfoTextView);
        timerTextView = (TextView) findViewById(R.id.timer);
        otpError = (TextView) findViewById(R.id.error_otp);
        otpEditText.requestFocus();
        InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imgr != null) {
            imgr.showSoftInput(otpEditText,
                    InputMethodManager.SHOW_IMPLICIT);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        resendOtpTextView.setOnClickListener(this);
        // The resend option stays hidden until a countdown finishes or the connection check in
        // resendOTP fails.
        resendOtpTextView.setVisibility(View.GONE);
        otpInfoTextView.setText(R.string.waiting_for_otp);
        resendOTP(preferences.getPhoneNumber());
    }


    private void navigateToDashboardActivity() {
        Intent intent = new Intent(mContext, DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private  void resendOTP(String mobileNumber){
        // The OTP is already sent on the first visit, so only later calls request a new one
        if (isFirstVisit){
            isFirstVisit = false;
        }
        else {
            mResendOTPMapper.getResendOTPDetails(mContext, mobileNumber, mOnGetOTPDetailsListener);
        }

        otpInfoTextView.setText(R.string.text_has_been_sent);
        resendOtpTextView.setVisibility(View.GONE);
        timerTextView.setVisibility(View.VISIBLE);
        // With no connection the method returns before any countdown starts, leaving the resend
        // button visible so the user can try again.
        if (!FoodyBuddyApplication.isConnectedToInterNet()) {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
            otpInfoTextView.setText(R.string.trouble_receiving_code);
            resendOtpTextView.setVisibility(View.VISIBLE);
            timerTextView.setVisibility(View.GONE);
            return;
        }
        // Start stamp for the resend round trip; mOnGetOTPDetailsListener subtracts it from the
        // current time to log how long the response took.
        resendTime = System.currentTimeMillis();

        // Held in a local variable, not in the mCountDownTimer field, and it ticks once per second
        // for 30 seconds.
        CountDownTimer mCountDownTimer = new CountDownTimer(30000, 1000) {


            @Override
            public void onTick(long l) {
                timerTextView.setTextColor(ContextCompat.getColor(OTPverificationActivity.this, R.color.primary));

                // Shows the shared timeResend rather than the millisecond argument: the first tick
                // shows 0:30, then 0:29, and checkDigit pads 9 to 09.
                timerTextView.setText("0:" + checkDigit(timeResend));
                timeResend--;
            }

            @Override
            public void onFinish() {
                otpInfoTextView.setText(R.string.trouble_receiving_code);
                resendOtpTextView.setText("Resend");
                resendOtpTextView.setVisibility(View.VISIBLE);
                timerTextView.setVisibility(View.GONE);
                // Reset so the next countdown starts again from 0:30.
                timeResend = 30;
            }
        };
        mCountDownTimer.start();

    }

    private void setClickListeners() {
        proceedTextView.setOnClickListener(this);
        otpEditText.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The SMS receiver is unregistered only while no user token is stored; any exception
        // thrown by unregistering is caught and ignored.
        if (!FoodyBuddyApplication.isUserTokenAvailable()) {
            try {
                unregisterReceiver(myReceiver);
            } catch (Exception e) {
            }
        }
    }

    private void startBroadcastReceiver() {
        mIntentFilter = new IntentFilter("Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION");
        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (isRunning) {
                    isAutoDetected = true;
                    mCountDownTimer.cancel();
                    OTPMessage = intent.getExtras().getString("messagebody");
                    // The OTP is the last four characters of the message
                    OTPMessage = OTPMessage.substring(OTPMessage.length() - 4);
                    verifyUser(OTPMessage);
                }
            }
        };
    }

    public int timeResend = 30;

    private void startTimer() {
        FoodyBuddyApplication.showProgressDialog("Attempting to Auto detect OTP. Please wait... this may take upto  30 seconds");
        otpInfoTextView.setVisibility(View.VISIBLE);
        otpInfoTextView.setText(R.string.text_has_been_sent);

        timerTextView.setVisibility(View.VISIBLE);
        timerTextView.setTextColor(ContextCompat.getColor(this, R.color.primary));

        mCountDownTimer = new CountDownTimer(30000, 1000) {


            @Override
            public void onTick(long l) {
                timerTextView.setText("0:" + checkDigit(timeResend));
                timeResend--;
            }

            @Override
            public void onFinish() {
                // Clearing isRunning makes the SMS receiver ignore any message that arrives after
                // the wait has ended.
                isRunning = false;
                mCountDownTimer.cancel();
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(mContext, "Please enter the password manually.", Toast.LENGTH_LONG).show();
                otpInfoTextView.setText(R.string.trouble_receiving_code);
                resendOtpTextView.setVisibility(View.VISIBLE);
                otpEditText.requestFocus();
                timerTextView.setVisibility(View.GONE);
                timeResend = 30;

            }
        };
        mCountDownTimer.start();
    }

    /**
     * Pads values up to 9 to two characters, so 5 gives "05" and 12 gives "12", to fit the 0:SS
     * timer format.
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceed_button:
                if (otpEditText.getText()!= null){
                    String otp = ""+ otpEditText.getText().toString();
                    // Only a code of exactly four characters is submitted; any other length shows
                    // a toast and sends nothing.
                    if(otp.length() == 4) {
                        verifyUser(otp);
                    }
                    else {
                        Toast.makeText(this,"Please enter 4 digit OTP to proceed",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this,"Please enter OTP to proceed",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.resend_otp:
                resendOTP(preferences.getPhoneNumber());
                break;
        }
    }

    private void verifyUser(String mOTP) {
        // Without a connection only a toast is shown and no request is made; otherwise time holds
        // the start stamp for the response-time log.
        if(FoodyBuddyApplication.isConnectedToInterNet()) {
            time = System.currentTimeMillis();
            PhoneVerificationMapper mPhoneVerificationMapper = new PhoneVerificationMapper();
            mPhoneVerificationMapper.verifyUser(mContext, FoodyBuddyApplication.getDeviceId(mContext), preferences.getDeviceToken(), preferences.getPhoneNumber(), "" + mOTP,verifyListener);
        }
        else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }

    public PhoneVerificationMapper.OnUserVerifyListener verifyListener = new PhoneVerificationMapper.OnUserVerifyListener() {
        @Override
        public void onSuccess(PhoneVerificationResponse PhoneVerificationResponse, String phone, String otp) {
            time = System.currentTimeMillis()-time;
            HashMap<String, String> params = new HashMap<>();
            // Converts the elapsed milliseconds to seconds for the analytics event, so 2350 ms is
            // logged as "2.35".
            params.put("Time in seconds", ""+(float)(Double.valueOf(time)/1000));
            Analytics.logEvent("Phone verification response time",params);
            if (PhoneVerificationResponse.getSuccess()) {
                OTPverificationActivity.this.preferences.saveAccessToken(PhoneVerificationResponse.getPhoneVerificationData().getToken());
                Analytics.logEvent("Users completing registration");
                Toast.makeText(mContext,"OTP verification successful",Toast.LENGTH_LONG).show();
                if (isAutoDetected){
                    Analytics.logEvent("Users able to avail autodetect OTP feature");
                    isAutoDetected = false;
                }
                OTPverificationActivity.this.preferences.saveUserID("" + PhoneVerificationResponse.getPhoneVerificationData().getUserId());
                // A non-null is_new_user other than "1" marks a returning user, who is flagged as
                // registered and sent to the dashboard; null or "1" takes the else branch, is
                // treated as first-time, goes to city selection and closes this screen.
                if (PhoneVerificationResponse.getPhoneVerificationData().getIs_new_user() != null && !PhoneVerificationResponse.getPhoneVerificationData().getIs_new_user().equalsIgnoreCase("1")){
                    preferences.setIsFirstTimeUser(false);
                    preferences.setUserRegistrationCompleteStatus(true);

                    navigator.gotoDashboard(false);
                }
                else {
                    preferences.setIsFirstTimeUser(true);

                    navigator.gotoSelectCityList("BOTH",false);
                    finish();
                }
            } else {
                // A failed verification shows the inline error and puts focus back on the code
                // field for another try.
                otpError.setVisibility(View.VISIBLE);
                otpEditText.setFocusable(true);
                otpEditText.requestFocus();
            }
        }

    };

    public ResendOTPMapper.OnGetOTPDetailsListener mOnGetOTPDetailsListener = new ResendOTPMapper.OnGetOTPDetailsListener() {
        @Override
        public void onSuccess(ResendOTPResponse resendOTPResponse, String mobileNumber, String OTP) {
            // resendTime held the start stamp set in resendOTP; from here on it holds the elapsed
            // duration until the next resend overwrites it.
            resendTime = System.currentTimeMillis() - resendTime;
            HashMap<String, String> params = new HashMap<>();
            params.put("Time in seconds", ""+(float)(Double.valueOf(resendTime)/1000));
            Analytics.logEvent("Resend OTP response time", params);
            if (resendOTPResponse.getSuccess()) {
                Toast.makeText(mContext,"OTP resent",Toast.LENGTH_LONG).show();
            }
            else {
                // Concatenating with an empty string turns a null server message into the text
                // "null" rather than passing null.
                Toast.makeText(mContext,""+resendOTPResponse.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    };

}
