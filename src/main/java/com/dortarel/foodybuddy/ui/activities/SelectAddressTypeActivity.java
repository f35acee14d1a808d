package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;

/**
 * Chooses what kind of address the user registers: an apartment or a locality. The place found
 * by the search opens as the selected hub; "IS_FROM_SETTINGS" is passed along.
 */
public class SelectAddressTypeActivity extends BaseActivity {

    public boolean isFromSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_type);
        isFromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_select_address_type));

        findViewById(R.id.apartment_type_text_view).setOnClickListener(v -> navigator.goToSearchApartment(isFromSettings));
        findViewById(R.id.locality_type_text_view).setOnClickListener(v -> navigator.goToSearchMyLocality(isFromSettings));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || (requestCode != 1066 && requestCode != 1065)) {
            return;
        }
        PlacesDataClass place = data.getParcelableExtra("LOCATION_NAME");
        if (place != null) {
            navigator.goToSelectedHubActivity(requestCode == 1066 ? "apartment" : "locality", place, isFromSettings);
        }
    }
}
