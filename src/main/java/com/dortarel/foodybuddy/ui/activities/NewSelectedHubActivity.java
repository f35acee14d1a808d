/*
 * Reads the intent extras first, because the title, the listed check and the lead all depend on
 * placesDataClass. A place counts as listed only when its name equals the hub stored in
 * preferences. The confirm button's text and action follow isListedHub, and for a listed hub also
 * isFromSettings.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentLead;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;

/**
 * Shows the place picked for the user's address. A listed hub (the one stored by the hub search)
 * is confirmed and registration goes on to the personal details, or back to settings; any other
 * place is offered as a lead for a new hub.
 */
public class NewSelectedHubActivity extends BaseActivity {

    public String hubType;
    public boolean isFromSettings;
    public PlacesDataClass placesDataClass;
    public boolean isListedHub;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_selected_hub);
        setUpToolBar();
        displayBackIconOnToolBar();
        // Must run before the title and the hub check, which both read placesDataClass.
        parseIntent(getIntent());
        setToolBarTitle(placesDataClass != null && placesDataClass.getPlaceName() != null
                ? placesDataClass.getPlaceName() : getString(R.string.title_new_selected_hub));
        ApartmentListData hub = preferences.getApartmentData();
        // An exact, case-sensitive name match; if no hub is stored or no place was passed, the
        // result is false and the lead path is offered.
        isListedHub = hub != null && placesDataClass != null && hub.getHubName().equals(placesDataClass.getPlaceName());
        ((TextView) findViewById(R.id.hub_address_text_view)).setText(placesDataClass == null ? "" : placesDataClass.getAddress());
        ((TextView) findViewById(R.id.hub_status_text_view)).setText(isListedHub ? R.string.selected_hub_listed : R.string.selected_hub_not_listed);
        TextView confirm = findViewById(R.id.confirm_hub_text_view);
        confirm.setText(isListedHub ? R.string.proceed : R.string.suggest_hub);
        confirm.setOnClickListener(v -> {
            // An unlisted place opens the lead form with the details getLead gathers.
            if (!isListedHub) {
                navigator.gotoUserLeadRegistration(getLead());
            } else if (isFromSettings) {
                finish();
            } else {
                navigator.goToPersonalDetails(false, false);
            }
        });
    }

    private void parseIntent(Intent intent) {
        hubType = intent.getStringExtra("hubType");
        isFromSettings = intent.getBooleanExtra("IS_FROM_SETTINGS", false);
        placesDataClass = intent.getParcelableExtra("placesDataClass");
    }

    private ApartmentLead getLead() {
        ApartmentLead lead = new ApartmentLead();
        lead.apartmentName = placesDataClass.getPlaceName();
        lead.locality = placesDataClass.getLocality();
        // Falls back to the stored city name when the place carries no city.
        lead.city = placesDataClass.getCity() != null ? placesDataClass.getCity() : preferences.getSelectedApartmentCityName();
        lead.zipcode = placesDataClass.getPincode();
        // Contact and device details come from stored preferences and the device, not from the
        // place.
        lead.phone = preferences.getPhoneNumber();
        lead.userName = preferences.getUserName();
        lead.email = preferences.getUserEmail();
        lead.deviceId = FoodyBuddyApplication.getDeviceId(mContext);
        lead.deviceToken = preferences.getDeviceToken();
        return lead;
    }
}
