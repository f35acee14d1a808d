package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Confirms on the map where the independent house entered before stands. Opens with its title.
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
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        locationName = getIntent().getStringExtra("LOCATION_NAME");
        localityPincode = getIntent().getStringExtra("LOCALITY_PINCODE");
        localityLandmark = getIntent().getStringExtra("LOCALITY_LANDMARK");
        isFromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_select_map_location));
        changeBackIcon(R.drawable.back);
    }
}
