/*
 * Shows the independent house address entered on earlier screens, all passed as intent extras, and
 * on confirm sends it to the server as a new address. The reply decides the next step: a failure
 * stays here with the server message, success from settings closes this screen, and success
 * otherwise moves on to personal details.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.AddIndependentHouseMapper;

/**
 * Confirms where the independent house entered before stands and adds it as the user's address
 * with AddIndependentHouseMapper; registration then goes on to the personal details of an
 * independent-kitchen user, or back to settings.
 */
public class SelectMapLocationActivity extends BaseActivity {

    public String houseName, streetName, localityId, locationName, localityPincode, localityLandmark;
    public double latitude, longitude;
    public boolean isFromSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map_location);
        houseName = getIntent().getStringExtra("HOUSE_NAME");
        streetName = getIntent().getStringExtra("STREET_NAME");
        localityId = getIntent().getStringExtra("LOCALITY_ID");
        latitude = getIntent().getDoubleExtra("LATITUDE", 0);
        // Missing coordinates read as 0.
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        locationName = getIntent().getStringExtra("LOCATION_NAME");
        localityPincode = getIntent().getStringExtra("LOCALITY_PINCODE");
        localityLandmark = getIntent().getStringExtra("LOCALITY_LANDMARK");
        isFromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_select_map_location));
        changeBackIcon(R.drawable.back);
        ((TextView) findViewById(R.id.map_address_text_view)).setText(getString(R.string.independent_house_address,
                houseName, streetName, localityLandmark, locationName, localityPincode));
        findViewById(R.id.confirm_location_text_view).setOnClickListener(v -> addAddress());
    }

    /**
     * The mapper's parameters carry no field names, so the address goes in the order the screen
     * receives it: house, street, locality id, locality, pincode, landmark.
     */
    private void addAddress() {
        new AddIndependentHouseMapper(mContext).addAddress("independent_house", houseName, streetName, localityId,
                locationName, localityPincode, localityLandmark, null, preferences.getAccessToken(),
                latitude + "," + longitude, null, (response, status, errMsg) -> {
                    // Only a true success flag counts; otherwise the server message is shown and
                    // the screen stays open.
                    if (!Boolean.TRUE.equals(response.getSuccess())) {
                        FoodyBuddyApplication.showToast(response.getMessage());
                    } else if (isFromSettings) {
                        finish();
                    } else {
                        navigator.goToPersonalDetails(false, true);
                    }
                });
    }
}
