/*
 * Collects a new user's name, email, phone and a saved apartment or hub, checks them, and then
 * registers the user. Pressing Next runs the checks, fetches a Firebase instance ID token and
 * stores it, and calls the registration mapper with the fields, the device IP and the selected hub
 * id. A successful reply opens phone verification; a failed one shows the server message. Touch
 * and Enter listeners reveal and highlight the field labels, using each label's tag as a shown
 * flag. An apartment list is fetched on creation and reordered so the saved hub comes first.
 */
package com.dortarel.foodybuddy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ApartmentListSpinnerAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.ApartmentListResponse;
import com.dortarel.foodybuddy.gson.UserProfileData;
import com.dortarel.foodybuddy.gson.UserRegistrationResponse;
import com.dortarel.foodybuddy.mappers.AppartmentListMapper;
import com.dortarel.foodybuddy.mappers.UserRegistrationMapper;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks itself, so onClick tells views apart by reference against the action bar items,
 * the policy links and the apartment field.
 */
public class UserRegistrationActivity extends BaseActivity implements View.OnClickListener {
    public TextView actionBarTitleTextView;
    public TextView actionBarNextTextView;
    public View actionBarView;
    public Context ctx;
    public ApartmentListSpinnerAdapter apartmentListAdapter;

    /**
     * Static, so it is shared by every instance and outlives the activity; initializeViews resets
     * it to false each time the screen is built.
     */
    public static boolean fromUserRegistration = false;

    public UserRegistrationMapper registrationMapper;
    public EditText nameEditText, emailEditText, phoneEditText, apartmentCityName;
    public ImageView userImageview;
    public LinearLayout officeCityName,hubLayout;
    public TextView nameTextView, emailTextView, phoneTextview, userTypeTextView, privacyPolicyTextview, termsOfServiceTextview;
    public ApartmentListData selectedApartmentData;
    public EditText spinner;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Tapping the name field for the first time clears its hint and reveals its label through
     * showView, which sets the tag to 1. Later taps only recolor, making the name label orange and
     * the other two grey.
     */
    public View.OnTouchListener nameOntouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Tags are set as Integer 0 or 1, so comparing toString() with "0" means the
                    // label has not been revealed yet.
                    if (nameTextView.getTag().toString().equals("0")) {
                        nameEditText.setHint("");
                        showView(nameTextView);
                    }else {
                        nameTextView.setTextColor(getResources().getColor(R.color.app_orange_theme));
                        emailTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
                        phoneTextview.setTextColor(getResources().getColor(R.color.app_grey_theme));
                    }
            }
            // Returns false so the EditText still gets the touch and can take focus and place the
            // cursor.
            return false;
        }
    };

    /**
     * Same reveal-then-highlight pattern as the name listener, applied to the email label.
     */
    public View.OnTouchListener emailOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (emailTextView.getTag().toString().equals("0")) {
                        emailEditText.setHint("");
                        showView(emailTextView);
                    }else {
                        nameTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
                        emailTextView.setTextColor(getResources().getColor(R.color.app_orange_theme));
                        phoneTextview.setTextColor(getResources().getColor(R.color.app_grey_theme));
                    }
            }
            return false;
        }
    };

    /**
     * Same reveal-then-highlight pattern, applied to the phone label.
     */
    public View.OnTouchListener phoneTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (phoneTextview.getTag().toString().equals("0")) {
                        phoneEditText.setHint("");
                        showView(phoneTextview);
                    }else {
                        nameTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
                        emailTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
                        phoneTextview.setTextColor(getResources().getColor(R.color.app_orange_theme));
                    }
            }
            return false;
        }
    };

    /**
     * Enter in the name field moves the label highlight on to email, revealing the email label the
     * first time. Returning true consumes the key so the EditText does not handle it.
     */
    public View.OnKeyListener nameEditextKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is acted on, so a single Enter press, which sends down and up
            // events, advances once.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
                if (emailTextView.getTag().toString().equals("0")) {
                    emailEditText.setHint("");
                    showView(emailTextView);
                }else {
                    nameTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
                    emailTextView.setTextColor(getResources().getColor(R.color.app_orange_theme));
                    phoneTextview.setTextColor(getResources().getColor(R.color.app_grey_theme));
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Enter in the email field moves the highlight to the phone label and, on the first reveal,
     * puts the phone cursor after any text already there.
     */
    public View.OnKeyListener emailEditextKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
                if (phoneTextview.getTag().toString().equals("0")) {
                    phoneEditText.setHint("");
                    phoneEditText.setSelection(phoneEditText.getText().toString().length());
                    showView(phoneTextview);
                }else {
                    nameTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
                    emailTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
                    phoneTextview.setTextColor(getResources().getColor(R.color.app_orange_theme));
                }
                return true;
            }
            return false;
        }
    };


    /**
     * Filled by getIPAddress and sent with the registration request; it stays empty if no
     * non-loopback address is found.
     */
    public String deviceIpaddress = "";
    public List<ApartmentListData> apartmentListDataList = new ArrayList<>();
    public boolean isFirstTime = true;
    /**
     * -182 is the marker for no selection: checkFieldValidations blocks registration while it
     * still holds this value. It changes only when initializeViews finds a saved apartment or hub.
     */
    public int selectedApartmentid = -182;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);
        // Logged on every creation, including a re-creation after a configuration change.
        Analytics.logEvent("reg_personal_details_screen_shown");

        ctx = UserRegistrationActivity.this;
        initializeViews();
        setActionBar();
        // Fills deviceIpaddress before any registration; initializeViews has already called it
        // once.
        getIPAddress();

        // Starts the asynchronous list request; the reply arrives later in listener.
        fetchApartmentList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes this screen whenever it comes back to the foreground and the application reports
        // a user token.
        if (FoodyBuddyApplication.isUserTokenAvailable())
            finish();
    }


    /**
     * Must run after setContentView, since every findViewById here depends on the inflated layout.
     * It wires the listeners and fills the apartment field from preferences.
     */
    private void initializeViews() {
        registrationMapper = new UserRegistrationMapper();
        nameTextView = (TextView) findViewById(R.id.name_textView1);
        privacyPolicyTextview = findViewById(R.id.privacy_policy_textview);
        privacyPolicyTextview.setText(Html.fromHtml("<u>Privacy Policy</u>"));
        termsOfServiceTextview = findViewById(R.id.terms_of_service_textview);
        termsOfServiceTextview.setText(Html.fromHtml("<u>Terms of Service</u>"));
        emailTextView = (TextView) findViewById(R.id.email_TextView02);
        phoneTextview = (TextView) findViewById(R.id.phone_textView3);
        phoneEditText = (EditText) findViewById(R.id.phone_editText1);
        nameEditText = (EditText) findViewById(R.id.name_editText1);
        emailEditText = (EditText) findViewById(R.id.email_EditText02);
        userImageview = (ImageView) findViewById(R.id.user_icon_imageView1);
        userTypeTextView = (TextView) findViewById(R.id.user_type_textView1);
        spinner = (EditText) findViewById(R.id.spinner);
        // TYPE_NULL stops the soft keyboard, so the apartment field acts as a button: its click
        // opens the city list through onClick.
        spinner.setInputType(InputType.TYPE_NULL);
        spinner.setOnClickListener(this);
        apartmentCityName = (EditText) findViewById(R.id.apartment_city_editText);
        apartmentCityName.setInputType(InputType.TYPE_NULL);
        officeCityName = (LinearLayout) findViewById(R.id.office_city_layout);
        officeCityName.setVisibility(View.GONE);
        hubLayout = (LinearLayout) findViewById(R.id.hub_layout);
        hubLayout.setVisibility(View.GONE);

        fromUserRegistration = false;

        // The avatar and greeting depend on the application-wide isFoody flag.
        if (FoodyBuddyApplication.isFoody) {
            userImageview.setImageResource(R.drawable.foody_profile_icon);
            userTypeTextView.setText("Hey Foody!");
        } else {
            userImageview.setImageResource(R.drawable.buddy_profile_icon);
            userTypeTextView.setText("Hey Buddy!");
        }
        nameEditText.setOnTouchListener(nameOntouchListener);
        emailEditText.setOnTouchListener(emailOnTouchListener);
        phoneEditText.setOnTouchListener(phoneTouchListener);
        nameEditText.setOnKeyListener(nameEditextKeyListener);
        emailEditText.setOnKeyListener(emailEditextKeyListener);
        // All three labels start with tag 0 (not yet revealed); showView changes a tag to 1.
        nameTextView.setTag(0);
        emailTextView.setTag(0);
        phoneTextview.setTag(0);
        // A saved apartment name takes priority over saved hub data. Either one sets
        // selectedApartmentid and so passes the apartment check in checkFieldValidations.
        if (!preferences.getApartmentName().equals("")) {
            spinner.setText(preferences.getApartmentName());
            selectedApartmentid = preferences.getApartmentData().getHubId();
        }
        else if (preferences.getHubData() != null){
            spinner.setText(preferences.getHubData().getHubName());
            selectedApartmentid = preferences.getHubData().getHubId();

        }

        apartmentCityName.setText(preferences.getSelectedApartmentCityName());
        privacyPolicyTextview.setOnClickListener(this);
        termsOfServiceTextview.setOnClickListener(this);
        nameEditText.addTextChangedListener(nameTextWatcher);
        emailEditText.addTextChangedListener(emailTextWatcher);
        phoneEditText.addTextChangedListener(phoneTextWatcher);
        getIPAddress();
    }

    /**
     * The mapper reports back through the listener field, which picks the list to keep based on
     * preferences.
     */
    private void fetchApartmentList() {
        AppartmentListMapper mapper = new AppartmentListMapper();
        mapper.getApartmentList(mContext, listener);

    }

    /**
     * Checks fields in order and stops at the first failure, putting an error on that field and
     * focusing it, or showing a toast for the apartment. It returns true only if every check
     * passes.
     */
    private boolean checkFieldValidations() {
        boolean isOk = false;

        if (TextUtils.isEmpty(nameEditText.getText().toString())) {
            nameEditText.setError("Please fill your name");
            nameEditText.requestFocus();
        } else if (nameEditText.getText().toString().length() > 20) {
            nameEditText.setError("Name can not be more than 20 characters");
            nameEditText.requestFocus();
        } else if (TextUtils.isEmpty(emailEditText.getText().toString()) || !isValidEmail(emailEditText.getText().toString())) {
            emailEditText.setError("Please fill valid emailId");
            emailEditText.requestFocus();
        } else if (TextUtils.isEmpty(phoneEditText.getText().toString()) || !(phoneEditText.getText().toString().length() >= 10)) {
            phoneEditText.setError("Please fill valid phone number");
            phoneEditText.requestFocus();
        }  else if (selectedApartmentid == -182) {
            Toast.makeText(mContext, "Please select your apartment to continue", Toast.LENGTH_LONG).show();
        }
        else
            isOk = true;
        return isOk;
    }


    /**
     * Returns false for null; otherwise the whole sequence must match Android's EMAIL_ADDRESS
     * pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Accepts an optional leading plus followed by one or more digits, covering the whole string.
     * "+919876543210" matches, while "98-76" and "+" do not. A new Pattern is compiled on each
     * call.
     */
    public final static boolean isValidPhone(CharSequence target) {
        Pattern pattern = Pattern.compile("[+]?\\d+");
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Replaces the standard title with a custom view that has a back arrow on the left (clicking
     * it closes the screen) and a Next item. Both clicks go to onClick.
     */
    public void setActionBar() {
        // actionbar
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the framework ActionBar from getActionBar, not a support action bar.
        android.app.ActionBar abar = getActionBar();
        abar.setDisplayShowHomeEnabled(false);
        abar.setDisplayHomeAsUpEnabled(false);
        abar.setDisplayShowCustomEnabled(true);
        abar.setDisplayShowTitleEnabled(false);
        actionBarView = inflator.inflate(R.layout.actionbar_with_icon, null);
        actionBarTitleTextView = (TextView) actionBarView.findViewById(R.id.title_textView1);
        actionBarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back, 0, 0, 0);
        actionBarNextTextView = (TextView) actionBarView.findViewById(R.id.next_textView2);
        actionBarNextTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actionBarTitleTextView.setText("");
        actionBarNextTextView.setOnClickListener(this);
        actionBarTitleTextView.setOnClickListener(this);
        abar.setCustomView(actionBarView);

        // Forces the custom view to span the whole action bar width, so the title and Next items
        // can sit at opposite ends.
        View customView = abar.getCustomView();
        ViewGroup.LayoutParams lp = customView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        customView.setLayoutParams(lp);
    }


    @Override
    public void onClick(View view) {
         // Registration goes ahead only if validation passes and a token arrives; the token is
         // stored in preferences before the create-user call reads it.
         if (view == actionBarNextTextView) {
            if (checkFieldValidations()) {
                // Passing the activity scopes the listener to it, so Play services drops the
                // callback once the activity stops.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                String newToken = instanceIdResult.getToken();
                                preferences.setDeviceToken(newToken);
                                CustomLog.e("newToken : ", "received");
                                // Reads the token back from preferences, so an empty token shows a
                                // retry toast instead of registering.
                                if (preferences.getDeviceToken() == null || preferences.getDeviceToken().equals("")) {
                                    Toast.makeText(mContext, "Error registering with GCM, try again.", Toast.LENGTH_SHORT).show();
                                } else {
                                   callCreateUserAPI();
                                }
                            }
                        });

            } else {
                Analytics.logEvent("reg_personal_details_error");
            }
        } else if (view == actionBarTitleTextView) {
            // The custom exit transition replaces the default animation as the screen slides off
            // to the right.
            finish();
            overridePendingTransition(0, R.anim.slide_right_activity);
        } else if (view == termsOfServiceTextview) {
            Analytics.logEvent("reg_personal_details_Tos_clicked");
            // Both links open the same AboutUsActivity; the boolean extra selects which page it
            // shows.
            Intent aboutUsActivity = new Intent(mContext, AboutUsActivity.class);
            aboutUsActivity.putExtra("fromTermsOfService",true);
            startActivity(aboutUsActivity);
        }else if (view == privacyPolicyTextview){
            Analytics.logEvent("reg_personal_details_privacy_policy_clicked");
            Intent aboutUsActivity = new Intent(mContext, AboutUsActivity.class);
            aboutUsActivity.putExtra("fromPrivatePolicy",true);
            startActivity(aboutUsActivity);
        } else if (view == spinner) {
            // The apartment field opens the city selection list.
            new Navigator(mContext).gotoSelectCityList("CITY", false);
        }
    }

    /**
     * Checks connectivity first; when offline it shows the shared toast and sends nothing. The hub
     * id goes out as a decimal string, for example 42 becomes "42".
     */
    private void callCreateUserAPI() {
        Analytics.logEvent("Users entering phone/emails");
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            registrationMapper.createUser(mContext, nameEditText.getText().toString(),
                    emailEditText.getText().toString(), phoneEditText.getText().toString(),
                    deviceIpaddress, selectedApartmentid + "", null, createUserListener);

        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }

    /**
     * Walks every network interface and returns the first non-loopback address found, which may be
     * IPv4 or IPv6. The result is also stored in deviceIpaddress. If none is found or an exception
     * occurs, it returns "" and leaves the field as it was.
     */
    public String getIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        deviceIpaddress = inetAddress.getHostAddress();
                        return deviceIpaddress;
                    }

                }
            }
        } catch (SocketException ex) {
            Log.d("exception", ex.toString());
        } catch (Exception e) {
            Log.d("exception", e.toString());
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored after the superclass has seen them.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1049) {
            data.getExtras().getString("showAptOrCity");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called with the registration reply. On success it checks connectivity again before moving to
     * phone verification. On failure it focuses the field named in a known duplicate message and
     * always shows the server message as a toast.
     */
    public UserRegistrationMapper.OnCreateUserListener createUserListener = new UserRegistrationMapper.OnCreateUserListener() {


        @Override
        public void onSuccess(UserRegistrationResponse response, String extraMsg1, String extraMsg2) {
            if (response.getSuccess()) {
                if (FoodyBuddyApplication.isConnectedToInterNet()) {

                    navigateToPhoneVerificationScreen();
                } else {
                    FoodyBuddyApplication.showInternetConnectionFailedToast();
                }
            } else {
                // These comparisons need an exact, case-sensitive match with the server text; any
                // other message only shows the toast.
                if (response.getMessage().equals("Phone number already registered.")) {
                    phoneEditText.requestFocus();
                }
                if (response.getMessage().equals("Email Id already registered.")) {
                    emailEditText.requestFocus();
                }
                    Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    };

    /**
     * Sends the entered phone, the stored device token and a profile object to
     * PhoneVerificationActivity. An "Activity" extra this screen was opened with is passed on so
     * later screens can see where the flow started.
     */
    private void navigateToPhoneVerificationScreen() {
        String deviceToken = preferences.getDeviceToken();
        UserProfileData data = new UserProfileData();
        // Prefixing "" makes each value a String copy of the field's text at this moment.
        data.setPhone("" + phoneEditText.getText().toString());
        data.setName("" + nameEditText.getText().toString());
        data.setEmailId("" + emailEditText.getText().toString());
        Intent phoneVerificationIntent = new Intent();
        phoneVerificationIntent.setClass(mContext, PhoneVerificationActivity.class);
        phoneVerificationIntent.putExtra("phone_num", phoneEditText.getText().toString());
        phoneVerificationIntent.putExtra("deviceToken", deviceToken);
        phoneVerificationIntent.putExtra("profile", data);
        if (getIntent().hasExtra("Activity")) {
            phoneVerificationIntent.putExtra("Activity", getIntent().getExtras().getString("Activity"));

        }

        startActivity(phoneVerificationIntent);
        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Shared by the touch and key listeners: it marks the label as revealed (tag 1), removes any
     * drawables from its EditText and highlights that label while greying the other two. It then
     * makes the label visible and plays the slide-up animation, which runs again each time it is
     * called.
     */
    private void showView(View v) {

        if (v == nameTextView) {
            nameTextView.setTag(1);
            nameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nameTextView.setTextColor(getResources().getColor(R.color.app_orange_theme));
            emailTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
            phoneTextview.setTextColor(getResources().getColor(R.color.app_grey_theme));

        } else if (v == emailTextView) {
            emailTextView.setTag(1);
            emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nameTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
            emailTextView.setTextColor(getResources().getColor(R.color.app_orange_theme));
            phoneTextview.setTextColor(getResources().getColor(R.color.app_grey_theme));

        } else if (v == phoneTextview) {
            phoneTextview.setTag(1);
            phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            phoneTextview.setTextColor(getResources().getColor(R.color.app_orange_theme));
            nameTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));
            emailTextView.setTextColor(getResources().getColor(R.color.app_grey_theme));

        }
        v.setVisibility(View.VISIBLE);
        Animation animationSlideUp = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slideup);
        v.startAnimation(animationSlideUp);
    }


    /**
     * Keeps results only when the reply reports success. If an apartment is saved, the apartment
     * list is used; if only hub data exists, the office list is used; otherwise all apartments are
     * used. The adapter title is the saved hub name or a prompt.
     */
    public AppartmentListMapper.OnGetApartmentListListener listener = new AppartmentListMapper.OnGetApartmentListListener() {

        @Override
        public void onSuccess(ApartmentListResponse apartmentListResponse) {
            if (apartmentListResponse.getSuccess()) {
                if (preferences.getApartmentData() != null) {
                    if (apartmentListResponse.getData() != null && apartmentListResponse.getData().getApartment() != null) {
                        // Each entry whose hub id equals the saved one is removed and reinserted
                        // at index 0, so a single match ends up first. Entries after it keep their
                        // positions, so the loop still visits them.
                        for (int i = 0; i < apartmentListResponse.getData().getApartment().size(); i++) {
                            if (apartmentListResponse.getData().getApartment().get(i).getHubId() == preferences.getApartmentData().getHubId()) {
                                ApartmentListData apartmentListData = apartmentListResponse.getData().getApartment().get(i);
                                apartmentListResponse.getData().getApartment().remove(i);
                                apartmentListResponse.getData().getApartment().add(0, apartmentListData);

                            }

                        }
                    }
                    // The reordered list is also kept in apartmentListDataList; the no-preference
                    // branch below leaves that field as it was.
                    apartmentListAdapter = new ApartmentListSpinnerAdapter(apartmentListResponse.getData().getApartment(),preferences.getApartmentData().getHubName(),false);
                    apartmentListDataList = apartmentListResponse.getData().getApartment();

                } else if (preferences.getHubData() != null) {
                    if (apartmentListResponse.getData() != null && apartmentListResponse.getData().getOffice() != null) {
                        for (int i = 0; i < apartmentListResponse.getData().getOffice().size(); i++) {
                            if (apartmentListResponse.getData().getOffice().get(i).getHubId() == preferences.getHubData().getHubId()) {
                                ApartmentListData apartmentListData = apartmentListResponse.getData().getOffice().get(i);
                                apartmentListResponse.getData().getOffice().remove(i);
                                apartmentListResponse.getData().getOffice().add(0, apartmentListData);

                            }

                        }
                    }
                    apartmentListAdapter = new ApartmentListSpinnerAdapter(apartmentListResponse.getData().getOffice(),preferences.getHubData().getHubName(),false);
                    apartmentListDataList = apartmentListResponse.getData().getOffice();

                }
                else {
                    apartmentListAdapter = new ApartmentListSpinnerAdapter(apartmentListResponse.getData().getApartment(),"Select you apartment",false);
                }

            }
        }
    };

    /**
     * Each flag makes its field's analytics event fire at most once per activity instance.
     */
    public boolean isNameEventLogged = false, isEmailEventLogged = false, isPhoneNumberEventLogged = false;
    /**
     * beforeTextChanged sees the text before the edit, so the event fires on the first edit made
     * while at least two characters are present. For example, typing "i" after "Al" sees length 2
     * and logs the event.
     */
    public TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (!isNameEventLogged)
                if (s != null && s.length() > 1) {
                    Analytics.logEvent("reg_personal_details_name_entered");
                    isNameEventLogged = true;
                }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same once-only rule as the name watcher, logging the email-entered event.
     */
    public TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (!isEmailEventLogged)
                if (s != null && s.length() > 1) {
                    Analytics.logEvent("reg_personal_details_email_entered");
                    isEmailEventLogged = true;
                }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same once-only rule as the name watcher, logging the phone-entered event.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (!isPhoneNumberEventLogged)
                if (s != null && s.length() > 1) {
                    Analytics.logEvent("reg_personal_details_phone_entered");
                    isPhoneNumberEventLogged = true;
                }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
