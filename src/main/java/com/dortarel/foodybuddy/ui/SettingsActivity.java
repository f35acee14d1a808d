/*
 * Edits a buddy's name, email, apartment and office, reusing the registration layout. onCreate
 * fetches the apartment-by-city list. Its callback matches the saved apartment and office cities
 * to record default city ids and names, then setData fills the fields and requests the user
 * profile. Tapping Done validates the fields and compares the saved and selected hub ids. It then
 * sends the update directly or first asks for a reason in a dialog. Back writes the defaults
 * captured at load back into the shared Preferences, so picker choices that were not saved are
 * dropped.
 */
package com.dortarel.foodybuddy.ui;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ApartmentListSpinnerAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.BasicInfoResponse;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.mappers.UpdateBuddyProfileMapper;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.newmappers.ApartmentByCityMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentByCity;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.UserProfile;

/**
 * Settings screen where a buddy can edit name, email, apartment and office.
 * <p/>
 * The phone number is displayed but cannot be modified.
 * <p/>
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    static {
        // Runs once when the class is initialised, before any instance inflates a layout, so
        // vector drawables referenced from resources can be loaded through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public RelativeLayout termsNPolicyLayout;
    public TextView actionBarTitleTextView, actionBarNextTextView;
    public View actionBarView;
    public EditText phoneEditText, nameEditText, emailEditText, reasonEdittext, selectApartmentCity, apartmentTextView, selectOfficeCity;
    public TextView userTypeTextView, titleTextView;
    public LinearLayout selectApartmentCityLL, selectApartmentLL,selectOfficeLL, selectOfficeCityLL;
    public UpdateBuddyProfileMapper buddyProfileMapper;
    /**
     * onClick sets this to true before validating, and checkFieldValidations only ever sets it to
     * false, so a stale false from an earlier failed attempt cannot block a corrected form.
     */
    public boolean isDataVaild = false;
    public UserProfileResponse mUserProfileResponse;
    public ApartmentListSpinnerAdapter apartmentListAdapter,hubListAdapter;
    public boolean isApartmentFirstTime = true;
    public boolean isHubFirstTime = true;
    /**
     * -1 means no hub is chosen; updateProfile leaves any id still at -1 out of the hub array it
     * sends.
     */
    public int selectedApartmentid = -1, selectedhubId = -1;
    /**
     * Set by the dialog's Done button. After a successful update it chooses between opening the
     * dashboard and finishing with RESULT_OK, and it decides whether a change reason is sent.
     */
    public boolean isApartmentChanged = false;
    public  EditText officeTextView;
    /**
     * Copied into preferences only after the server reports a successful update.
     */
    public ApartmentListData selectedApartmentData,selectHubData;
    /**
     * Captured from the city list when it matches the saved apartment's city; onBackPressed
     * restores it, so leaving without saving undoes picker changes.
     */
    public String  defaultApartmentCityId;
    public String defaultOfficeCityId;
    public String defaultOfficeCityName;
    /**
     * Null until the city list arrives; the apartment and office pickers receive it as their data
     * source.
     */
    public ApartmentBYcityResponse apartmentListResponse;
    public String defaultApartmentCityName;


    /**
     * Walks every city entry and compares its name, ignoring case, with the saved apartment's city
     * and the saved office's city. Each match records the default id and name and stores them in
     * preferences, and a later match overwrites an earlier one. The default fields are assigned
     * before parseInt runs, so a non-numeric id such as "x1" still leaves defaultApartmentCityId
     * set while the preference write is skipped. An id of "12" stores city id 12.
     */
    public ApartmentByCityMapper.OnGetApartmentListByCityListener listByCityListener = new ApartmentByCityMapper.OnGetApartmentListByCityListener() {
        @Override
        public void onSuccess(ApartmentBYcityResponse response) {
            apartmentListResponse = response;
            for (ApartmentByCity apartmentByCity : response.getData().getApartmentByCity()) {
                if (preferences.getApartmentData() != null && apartmentByCity.getCity().equalsIgnoreCase(preferences.getApartmentData().getCity())) {
                    try {
                        defaultApartmentCityId = apartmentByCity.getCityId();
                        defaultApartmentCityName = apartmentByCity.getCity();
                        preferences.setApartmentCityId(Integer.parseInt(apartmentByCity.getCityId()));
                        preferences.setSelectedApartmentCityName(apartmentByCity.getCity());
                    } catch (Exception ignored) {
                    }
                }

                if (preferences.getHubData() != null && apartmentByCity.getCity().equalsIgnoreCase(preferences.getHubData().getCity())) {
                    try {
                        defaultOfficeCityId = apartmentByCity.getCityId();
                        defaultOfficeCityName = apartmentByCity.getCity();
                        preferences.setOfficeCityID(Integer.parseInt(apartmentByCity.getCityId()));
                        preferences.setSelectedOfficeCityName(apartmentByCity.getCity());
                    } catch (Exception ignored) {
                    }
                }
            }
            // setData, and with it the profile request, runs only after the city list has arrived,
            // so the defaults above are already recorded.
            setData();
        }

    };

    public BasicInfoMapper.BasicInfoListener basicInfoService = new BasicInfoMapper.BasicInfoListener() {

        @Override
        public void onSuccess(BasicInfoResponse result) {
        }
    };

    /**
     * Keeps the whole response because updateProfile needs its basic info; until this callback
     * fires, updateProfile refuses to send.
     */
    public UserProfileMapper.OnGetUserProfileListener userProfileListener = new UserProfileMapper.OnGetUserProfileListener() {

        @Override
        public void onSuccess(UserProfileResponse result, String status, String errMsg) {
            mUserProfileResponse = result;
            nameEditText.setText("" + result.getUserProfileData().getName());
            phoneEditText.setText("" + result.getUserProfileData().getPhone());
            emailEditText.setText("" + result.getUserProfileData().getEmailId());
        }
    };


    public UpdateBuddyProfileMapper.OnUpdateProfileListener updateProfileListener = new UpdateBuddyProfileMapper
            .OnUpdateProfileListener() {

        // On success it may first open BuddyProfileActivity with CLEAR_TOP, when the launching
        // intent carried "Activity" = "Profile". It then persists the selections and either opens
        // the dashboard, if the apartment or office changed, or finishes with RESULT_OK. On
        // failure only the server's message is shown and nothing is persisted.
        @Override
        public void onSuccess(UserProfileResponse result, String extra1, String extra2) {
            if (result.getSuccess()) {
                // hasExtra is checked first so getExtras is known to be non-null before getString
                // is called on it.
                if (getIntent().hasExtra("Activity") && getIntent().getExtras().getString("Activity").equals("Profile")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, BuddyProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_LONG).show();
                // The chosen apartment's hub id and name become the current hub, so later screens
                // and the next setData use the new apartment.
                if (selectedApartmentData != null) {
                    preferences.setHubID(String.valueOf(selectedApartmentData.getHubId()));
                    preferences.setHubName(selectedApartmentData.getHubName());
                    preferences.setApartmentData(selectedApartmentData);
                }
                if (selectHubData != null){
                    preferences.setOfficeId(String.valueOf(selectHubData.getHubId()));
                    preferences.setOfficeData(selectHubData);
                }
                // The flag is reset before navigating, so a later update on this instance takes
                // the plain finish path unless the dialog is confirmed again.
                if (isApartmentChanged) {
                    isApartmentChanged = false;
                    Intent intent = new Intent(mContext, DashBoardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK, null);
                    SettingsActivity.this.finish();
                }
            } else {
                Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Snapshots taken in setData; onBackPressed writes them back when preferences now hold a
     * different object, compared by reference rather than by content.
     */
    public ApartmentListData defaultApartmentData,defaultOfficeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        initializeViews();
        setActionBar();
        fetchCityList();
    }

    private void fetchCityList() {
        new ApartmentByCityMapper().getApartmentList(mContext, listByCityListener);
    }

    /**
     * The picker fields use InputType.TYPE_NULL so tapping them opens no soft keyboard. Each field
     * and its surrounding layout register this activity as click listener, so a tap on either
     * opens the matching picker.
     */
    private void initializeViews() {
        buddyProfileMapper = new UpdateBuddyProfileMapper();
        termsNPolicyLayout = (RelativeLayout) findViewById(R.id.termsLayout);

        phoneEditText = (EditText) findViewById(R.id.phone_editText1);
        nameEditText = (EditText) findViewById(R.id.name_editText1);
        emailEditText = (EditText) findViewById(R.id.email_EditText02);
        userTypeTextView = (TextView) findViewById(R.id.user_type_textView1);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        apartmentTextView = (EditText) findViewById(R.id.spinner);
        apartmentTextView.setInputType(InputType.TYPE_NULL);
        apartmentTextView.setOnClickListener(this);
        officeTextView = (EditText) findViewById(R.id.hub_spinner);
        officeTextView.setInputType(InputType.TYPE_NULL);
        officeTextView.setOnClickListener(this);
        selectApartmentCity = (EditText) findViewById(R.id.apartment_city_editText);
        selectApartmentCity.setInputType(InputType.TYPE_NULL);
        selectApartmentCity.setOnClickListener(this);
        selectApartmentCityLL = (LinearLayout) findViewById(R.id.selectApartmentCityLL);
        selectApartmentCityLL.setOnClickListener(this);
        selectApartmentLL = (LinearLayout) findViewById(R.id.selectApartmentLL);
        selectApartmentLL.setOnClickListener(this);


        selectOfficeCityLL = (LinearLayout) findViewById(R.id.office_city_layout);
        selectOfficeCityLL.setOnClickListener(this);

        selectOfficeLL = (LinearLayout) findViewById(R.id.hub_layout);
        selectOfficeLL.setOnClickListener(this);

        selectOfficeCity = (EditText) findViewById(R.id.office_city_editText);
        selectOfficeCity.setInputType(InputType.TYPE_NULL);
        selectOfficeCity.setOnClickListener(this);



    }


    /**
     * Builds a custom action bar with the title and logo on the left and a "Done" label on the
     * right. onClick treats a tap on the title as back and a tap on Done as save.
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
        actionBarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_logo, 0, 0, 0);

        actionBarNextTextView = (TextView) actionBarView
                .findViewById(R.id.next_textView2);
        actionBarNextTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        actionBarTitleTextView.setText("Settings");
        actionBarNextTextView.setText("Done");

        actionBarNextTextView.setOnClickListener(this);
        actionBarTitleTextView.setOnClickListener(this);
        actionBar.setCustomView(actionBarView);
        View parent = actionBar.getCustomView();
        // The layout params are read after setCustomView and widened to MATCH_PARENT, so the
        // custom bar spans the full width and Done sits at the far edge.
        ViewGroup.LayoutParams params = parent.getLayoutParams();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(params);

    }

    @Override
    public void onResume() {
        super.onResume();
        FoodyBuddyApplication.setCurrentActvityContext(this);

        if (preferences.getApartmentData()!=null) {
            apartmentTextView.setText(preferences.getApartmentData().getHubName());
            selectedApartmentData = preferences.getApartmentData();
        } else {
            selectApartmentCity.setText(R.string.select_your_city);
            apartmentTextView.setText(R.string.select_your_apartment);
            // With no saved apartment the selected hub id is cleared, so the change check in
            // onClick finds nothing to compare against.
            preferences.setSelectedHubID(null);

        }

        if (preferences.getHubData()!=null) {
            selectHubData = preferences.getHubData();
            officeTextView.setText(preferences.getHubData().getHubName());
        } else {
            selectOfficeCity.setText(R.string.select_your_city);
            officeTextView.setText(R.string.select_your_office);
            preferences.setSelectedOfficeId(null);

        }
        // Applied last, so a stored city name replaces the "select your city" placeholder set in
        // the branches above.
        if (preferences.getSelectedApartmentCityName()!=null){
            selectApartmentCity.setText(preferences.getSelectedApartmentCityName());
        }
        if (preferences.getSelectedOfficeCityName()!=null){
            selectOfficeCity.setText(preferences.getSelectedOfficeCityName());
        }

    }

    /**
     * Checks the name, then the email, then the phone, and only the first failing field gets an
     * error and focus. A 9-digit phone such as 987654321 fails the length check, while 10 or more
     * characters pass.
     */
    private boolean checkFieldValidations() {

        if (TextUtils.isEmpty(nameEditText.getText().toString())) {
            nameEditText.setError("Please fill your name");
            nameEditText.requestFocus();
            isDataVaild = false;
        }  else if (TextUtils.isEmpty(emailEditText.getText().toString())
                || !isValidEmail(emailEditText.getText().toString())) {
            emailEditText.setError("Please fill valid emailId");
            isDataVaild = false;
            emailEditText.requestFocus();
        } else if (TextUtils.isEmpty(phoneEditText.getText().toString())
                || phoneEditText.getText().toString().length() < 10) {
            phoneEditText.setError("Please fill valid phone number");
            isDataVaild = false;
            phoneEditText.requestFocus();

        }

        return isDataVaild;
    }

    /**
     * Null returns false; otherwise the whole text must match Android's built-in email pattern,
     * not just a part of it.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target)
                    .matches();
        }
    }

    /**
     * Sets the baseline for change detection. The saved apartment's hub id is written as the
     * selected hub id and the saved office's id as both the selected and the current office id, so
     * an untouched form compares equal in onClick.
     */
    private void setData() {


        if (preferences.getApartmentData() != null) {
            defaultApartmentData = preferences.getApartmentData();
            selectedApartmentid = preferences.getApartmentData().getHubId();
            selectedApartmentData = preferences.getApartmentData();

            preferences.setSelectedHubID(String.valueOf(selectedApartmentid));
            selectApartmentCity.setText(preferences.getApartmentData().getCity());
            preferences.setSelectedApartmentCityName(preferences.getApartmentData().getCity());
            apartmentTextView.setText(preferences.getApartmentData().getHubName());
        } else {
            defaultApartmentData = null;
            selectApartmentCity.setText(R.string.select_your_city);
            apartmentTextView.setText(R.string.select_your_apartment);
            preferences.setSelectedHubID(null);
        }

        if (preferences.getHubData() != null) {
            defaultOfficeData = preferences.getHubData();
            selectedhubId = preferences.getHubData().getHubId();
            selectHubData = preferences.getHubData();
            selectOfficeCity.setText(preferences.getHubData().getCity());
            preferences.setSelectedOfficeCityName(preferences.getHubData().getCity());
            officeTextView.setText(preferences.getHubData().getHubName());
            preferences.setSelectedOfficeId(String.valueOf(selectedhubId));
            // A local Preferences instance, hiding the field of the same name, writes the current
            // office id right after the selected office id, keeping both equal until a picker
            // changes one.
            Preferences preferences = new Preferences(mContext);
            preferences.setOfficeId(String.valueOf(selectedhubId));
        } else {
            selectOfficeCity.setText(R.string.select_your_city);
            officeTextView.setText(R.string.select_your_office);
            preferences.setSelectedOfficeId(null);
        }
        // The registration layout also shows a user type, a title and a terms block, which have no
        // use on this screen.
        phoneEditText.setEnabled(false);
        userTypeTextView.setVisibility(View.INVISIBLE);
        titleTextView.setVisibility(View.INVISIBLE);
        termsNPolicyLayout.setVisibility(View.GONE);

        // The profile request goes out only after the preferences above are written, using the
        // stored user id and current hub id.
        new UserProfileMapper().getUserProfile(mContext, false,
                preferences.getUserID(), preferences.getHubID(), userProfileListener,preferences.isBuddy());

    }

    @Override
    public void onClick(View v) {
        if (v == actionBarNextTextView) {
            isDataVaild = true;
            checkFieldValidations();
            if (isDataVaild) {
                ApartmentListData listData = null;
                if (preferences.getApartmentData() != null && !preferences.getHubID().equalsIgnoreCase(preferences.getSelectedHubID())) {
                    selectedApartmentid = preferences.getApartmentData().getHubId();
                    listData = preferences.getApartmentData();
                }
                if (preferences.getHubData() != null && !preferences.getOfficeId().equalsIgnoreCase(preferences.getSelectedOfficeId())) {
                    // The office id sent comes from the selected office id string, parsed to an
                    // int, rather than from selectHubData.
                    selectedhubId = Integer.valueOf(preferences.getSelectedOfficeId());
                    listData = preferences.getHubData();
                }
                if (listData == null) {
                    updateProfile();
                } else {
                    showApartmentChangeDialog(listData);
                }
            }
        } else if (v == actionBarTitleTextView) {
            SettingsActivity.this.finish();
            overridePendingTransition(0, R.anim.slide_right_activity);
        } else if (v == selectApartmentCity || v == selectApartmentCityLL) {
            Navigator navigator = new Navigator(mContext);
            navigator.gotoSelectCityList("CITY", true);
        } else if (v == selectOfficeCity || v == selectOfficeCityLL) {
            Navigator navigator = new Navigator(mContext);
            navigator.gotoSelectCityList("OFFICE_CITY", true);
        } else if (v == officeTextView || v == selectOfficeLL) {
            Navigator navigator = new Navigator(mContext);
            navigator.gotoSelectOffice(apartmentListResponse, String.valueOf(preferences.getApartmentCitySelectedId()), preferences.getSelectedOfficeCityName());
        } else if (v == apartmentTextView || v == selectApartmentLL) {
            Navigator navigator = new Navigator(mContext);
            navigator.selectApartment(apartmentListResponse, String.valueOf(preferences.getOfficeCityId()), preferences.getSelectedApartmentCityName(),true);
        }
    }

    /**
     * Needs the loaded profile for its basic info; before that it only shows a toast and sends
     * nothing.
     */
    private void updateProfile() {
        if (mUserProfileResponse == null) {
            Toast.makeText(mContext, "Please wait while your profile loads", Toast.LENGTH_LONG).show();
            return;
        }
        UserProfile userProfile = new UserProfile();
        userProfile.setName(nameEditText.getText().toString());
        userProfile.setToken(preferences.getAccessToken());
        userProfile.setEmail(emailEditText.getText().toString());
        userProfile.setInfo(mUserProfileResponse.getUserProfileData().getBasicInfo());
        // Selected hub ids are sent as a JSON array of strings
        String hubs = "[";
        if (selectedApartmentid != -1)
            hubs = hubs + "\"" + selectedApartmentid + "\",";
        if (selectedhubId != -1)
            hubs = hubs + "\"" + selectedhubId + "\",";
        hubs = (hubs.endsWith(",") ? hubs.substring(0, hubs.length() - 1) : hubs) + "]";
        userProfile.setHubId(hubs);
        // reasonEdittext is assigned only when showApartmentChangeDialog runs, and
        // isApartmentChanged is set only from that dialog's Done button, so the field is always
        // set when this reads it.
        if (isApartmentChanged)
            userProfile.setChangeReason(reasonEdittext.getText().toString());
        buddyProfileMapper.updateOrder(mContext, userProfile, updateProfileListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.REQUEST_CODE_APARTMENT:
                    super.onActivityResult(requestCode, resultCode, intent);
                    break;
                case 1049:

                    // For request code 1049 with the "showAptOrCity" extra, the chosen apartment
                    // is re-read from preferences so Done submits the latest choice.
                    if (intent.hasExtra("showAptOrCity")) {
                        selectedApartmentData = preferences.getApartmentData();
                    } else {
                        super.onActivityResult(requestCode, resultCode, intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (defaultApartmentData!=null && defaultApartmentData!=preferences.getApartmentData()){
            preferences.setApartmentData(defaultApartmentData);
    }
        if (defaultOfficeData!=null && defaultOfficeData!=preferences.getHubData()){
            preferences.setOfficeData(defaultOfficeData);
        }

        // Any parse failure jumps to the empty catch, skipping all restores after it. A default
        // apartment city id of "x1" therefore also leaves the office city id and both city names
        // unrestored.
        try {
            Log.e("Kiran >>> ",  "apartmentByCity.getCityId() : " +defaultOfficeCityId);
            Log.e("Kiran >>> ",  "apartmentByCity.getCityId() : " +preferences.getOfficeCityId());

            if (defaultApartmentCityId != null && Integer.parseInt(defaultApartmentCityId) != preferences.getApartmentCitySelectedId()){
                preferences.setApartmentCityId(Integer.parseInt(defaultApartmentCityId));
            }
            if (defaultOfficeCityId != null && Integer.parseInt(defaultOfficeCityId) != preferences.getOfficeCityId()){
                preferences.setOfficeCityID(Integer.parseInt(defaultOfficeCityId));
            }

            if (defaultOfficeCityName != null && !defaultOfficeCityName.equalsIgnoreCase(preferences.getSelectedOfficeCityName())){
                preferences.setSelectedOfficeCityName(defaultOfficeCityName);
            }

            if (defaultApartmentCityName != null && !defaultApartmentCityName.equalsIgnoreCase(preferences.getSelectedApartmentCityName())){
                preferences.setSelectedApartmentCityName(defaultApartmentCityName);
            }

        } catch (Exception e){

        }
        finish();
        overridePendingTransition(0, R.anim.slide_right_activity);

        super.onBackPressed();
    }

    /**
     * Asks for a reason before an apartment or office change is sent. The title and the note name
     * the hub type and the new hub's name taken from data.
     */
    public void showApartmentChangeDialog(final ApartmentListData data) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report_review);
        dialog.setCanceledOnTouchOutside(false);

        // Returns true for every key, so the dialog consumes all key events and only Back does
        // anything, dismissing it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        // The window attributes are copied, widened to full width and applied, so the dialog fills
        // the screen horizontally while its height follows its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView titleTV = ((TextView) dialog.findViewById(R.id.text));
        titleTV.setText("You have changed your " + data.getHubType() + " to " + data.getHubName());

        // Stored in the field so updateProfile can read the reason after the dialog's Done handler
        // calls it.
        reasonEdittext = (EditText) dialog.findViewById(R.id.reason_edittext);
        reasonEdittext.setHint("Enter reason for change");
        TextView note = (TextView) dialog.findViewById(R.id.note_textview);
        note.setVisibility(View.VISIBLE);
        note.setText(Html.fromHtml("<font color=#E84C3D>Note</font> <font > : Once you change your " + data.getHubType() + ", you will not be allowed to order from the old " + data.getHubType()+".</font>"));
        TextView ok = (TextView) dialog.findViewById(R.id.done_textview);
        ok.setText("Done");
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel_textview);
        dialog.show();
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty reason only shows a toast; otherwise the change is flagged and sent,
                // and the dialog stays open while the request runs.
                if (reasonEdittext.getText().toString().equals("")) {
                    Toast.makeText(mContext, "Please enter the reason", Toast.LENGTH_LONG).show();
                } else {
                    isApartmentChanged = true;
                    updateProfile();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

}
