/*
 * Loads the cities, adds one radio button per city and records the chosen city, then routes each
 * address type to its own screen. Every type but locality needs a chosen city, so those taps do
 * nothing until the city list has loaded. Results come back through onActivityResult: a chosen
 * office closes this screen, and a chosen locality goes on to hub selection.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.ApartmentByCityMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentByCity;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.utils.Constants;

/**
 * Picks the city and what kind of address the user registers: an apartment (hub search), a
 * locality, an independent house or (from settings) an office. The city picked is stored as both
 * the apartment and the office city; "IS_FROM_SETTINGS" is passed along.
 */
public class SelectAddressTypeActivity extends BaseActivity {

    public boolean isFromSettings;
    public RadioGroup cityRadioGroup;
    public ApartmentBYcityResponse apartmentBYcityResponse;
    public ApartmentByCity selectedCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_type);
        isFromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_select_address_type));
        cityRadioGroup = findViewById(R.id.city_radio_group);
        // The office type is shown only when opened from settings.
        findViewById(R.id.office_type_text_view).setVisibility(isFromSettings ? View.VISIBLE : View.GONE);

        findViewById(R.id.apartment_type_text_view).setOnClickListener(v -> {
            // Ignored until a city is selected, because the apartment list needs its name.
            if (selectedCity != null) startActivity(new Intent(mContext, NewApartmentListActivity.class)
                .putExtra("city_name", selectedCity.getCity()).putExtra("IS_FROM_SETTINGS", isFromSettings));
        });
        // Locality search needs no city and works at once.
        findViewById(R.id.locality_type_text_view).setOnClickListener(v -> navigator.goToSearchMyLocality(isFromSettings));
        findViewById(R.id.office_type_text_view).setOnClickListener(v -> {
            if (selectedCity != null) navigator.gotoSelectOffice(apartmentBYcityResponse, null, selectedCity.getCity());
        });
        findViewById(R.id.independent_house_type_text_view).setOnClickListener(v -> {
            if (selectedCity != null) navigator.gotoIndependentAddAddressActivity(selectedCity.getCityId(), isFromSettings, "1");
        });
        // The reply is kept because the office screen is handed the whole city response.
        new ApartmentByCityMapper().getApartmentList(mContext, response -> {
            apartmentBYcityResponse = response;
            // Saved as a number, so it is turned into text to compare with the city ids.
            String savedCityId = String.valueOf(preferences.getApartmentCitySelectedId());
            for (ApartmentByCity city : response.getData().getCites()) {
                RadioButton button = new RadioButton(mContext);
                button.setText(city.getCity());
                button.setOnClickListener(v -> selectCity(city));
                cityRadioGroup.addView(button);
                // The first city is always checked and stored; a later city with the saved id then
                // takes over. With cities ids 3 and 7 and saved id 7, city 3 is stored first, then
                // city 7 replaces it in the group and in preferences.
                if (selectedCity == null || city.getCityId().equals(savedCityId)) {
                    button.setChecked(true);
                    selectCity(city);
                }
            }
        });
    }

    public void selectCity(ApartmentByCity city) {
        selectedCity = city;
        // City ids must parse as whole numbers; the same city becomes both the apartment and the
        // office city.
        preferences.setApartmentCityId(Integer.parseInt(city.getCityId()));
        preferences.setSelectedApartmentCityName(city.getCity());
        preferences.setOfficeCityID(Integer.parseInt(city.getCityId()));
        preferences.setSelectedOfficeCityName(city.getCity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_CODE_SELECT_OFFICE) {
            // A chosen office ends this screen straight away, whatever data came back.
            finish();
            return;
        }
        // Past here only a successful locality pick with data continues.
        if (resultCode != RESULT_OK || data == null || requestCode != Constants.REQUEST_CODE_SELECT_LOCALITY) {
            return;
        }
        // The place comes back under "LOCATION_NAME"; without it nothing happens.
        PlacesDataClass place = data.getParcelableExtra("LOCATION_NAME");
        if (place != null) {
            navigator.goToSelectedHubActivity("locality", place, isFromSettings);
        }
    }
}
