/*
 * Form for proposing a building that is not listed yet. The intent chooses apartment or office
 * mode, which sets the title and hides the flat count for offices. City and phone are prefilled
 * from preferences. The next button copies every field, untrimmed, into an ApartmentLead together
 * with the device id and token, and hands the lead to the navigator's lead registration step.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentLead;

/**
 * Form for an apartment or office that is not listed yet; the lead goes on to
 * UserLeadRegistrationActivity to be submitted.
 */
public class AddNewApartmentActivity extends BaseActivity {

    public boolean isOffice;
    public EditText nameEditText, localityEditText, cityEditText, pincodeEditText, flatsEditText,
            userNameEditText, phoneEditText, emailEditText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_apartment);
        setUpToolBar();
        displayBackIconOnToolBar();
        // Navigator sends "isOffice" as a String, the apartment and office lists as a boolean.
        if (getIntent().getExtras() != null) {
            // String.valueOf followed by parseBoolean accepts both a Boolean and a String extra.
            // true or "true" in any case gives true, while a missing key becomes "null", which
            // gives false.
            isOffice = Boolean.parseBoolean(String.valueOf(getIntent().getExtras().get("isOffice")));
        }
        setToolBarTitle(getString(isOffice ? R.string.title_add_new_office : R.string.title_add_new_apartment));
        nameEditText = findViewById(R.id.lead_name_edit_text);
        localityEditText = findViewById(R.id.lead_locality_edit_text);
        cityEditText = findViewById(R.id.lead_city_edit_text);
        pincodeEditText = findViewById(R.id.lead_pincode_edit_text);
        flatsEditText = findViewById(R.id.lead_flats_edit_text);
        userNameEditText = findViewById(R.id.lead_user_name_edit_text);
        phoneEditText = findViewById(R.id.lead_phone_edit_text);
        emailEditText = findViewById(R.id.lead_email_edit_text);
        // GONE means the hidden field takes no layout space, but its text is still read into
        // noOfFlats.
        flatsEditText.setVisibility(isOffice ? View.GONE : View.VISIBLE);
        cityEditText.setText(preferences.getSelectedApartmentCityName());
        phoneEditText.setText(preferences.getPhoneNumber());
        // Nothing is validated here, so blank fields go into the lead as empty strings.
        findViewById(R.id.lead_next_text_view).setOnClickListener(v -> {
            ApartmentLead lead = new ApartmentLead();
            lead.office = isOffice;
            lead.apartmentName = nameEditText.getText().toString();
            lead.locality = localityEditText.getText().toString();
            lead.city = cityEditText.getText().toString();
            lead.zipcode = pincodeEditText.getText().toString();
            lead.noOfFlats = flatsEditText.getText().toString();
            lead.userName = userNameEditText.getText().toString();
            lead.phone = phoneEditText.getText().toString();
            lead.email = emailEditText.getText().toString();
            lead.deviceId = FoodyBuddyApplication.getDeviceId(mContext);
            lead.deviceToken = preferences.getDeviceToken();
            navigator.gotoUserLeadRegistration(lead);
        });
    }
}
