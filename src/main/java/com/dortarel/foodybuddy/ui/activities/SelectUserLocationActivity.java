/*
 * Reads the hub type, city and settings flag, titles the screen by hub type, and on done turns the
 * typed text into a PlacesDataClass result. Only the locality type makes a network search; every
 * other type returns the typed name at once. In the locality case the place is returned after the
 * search whether or not a match was found. It gains an id, locality and pin code only when a
 * listed locality matched.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.newmappers.SearchLocalitiesMapper;
import com.dortarel.foodybuddy.retrofit.pojo.LocalitiesAll;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;

/**
 * Search for an apartment, landmark, locality or (no "hubType") an address in the city "CITY_ID".
 * The chosen place goes back to the caller as a PlacesDataClass under "LOCATION_NAME"; a locality
 * that the city's locality list holds is stored as the user's hub first.
 */
public class SelectUserLocationActivity extends BaseActivity {

    public String hubType;
    public String cityId;
    public boolean isFromSettings;
    public EditText locationNameEditText;
    public TextView doneTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_location);
        hubType = getIntent().getStringExtra("hubType");
        cityId = getIntent().getStringExtra("CITY_ID");
        isFromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
        setUpToolBar();
        if ("apartment".equals(hubType)) {
            setToolBarTitle(getString(R.string.title_search_apartment));
        } else if ("landmark".equals(hubType)) {
            setToolBarTitle(getString(R.string.title_search_landmark));
        } else if ("locality".equals(hubType)) {
            setToolBarTitle(getString(R.string.title_search_locality));
        } else {
            setToolBarTitle(getString(R.string.title_search_address));
        }
        changeBackIcon(R.drawable.back);

        locationNameEditText = findViewById(R.id.location_name_edit_text);
        doneTextView = findViewById(R.id.done_text_view);
        doneTextView.setOnClickListener(v -> {
            String placeName = locationNameEditText.getText().toString().trim();
            // The text is trimmed first and needs at least two characters, so " a " is ignored and
            // "ab" goes on; input that is too short does nothing and shows no message.
            if (placeName.length() > 1) {
                PlacesDataClass place = new PlacesDataClass();
                place.setPlaceName(placeName);
                if ("locality".equals(hubType)) {
                    new SearchLocalitiesMapper(mContext).fetchData(placeName, response -> {
                        for (LocalitiesAll locality : response.getData().getLocalitiesAll()) {
                            // A match needs the same name ignoring case and the city id saved in
                            // preferences, compared as text, so a saved id of 12 matches the
                            // string "12".
                            if (locality.getLocalityName().equalsIgnoreCase(placeName)
                                    && locality.getCityId().equals(String.valueOf(preferences.getApartmentCitySelectedId()))) {
                                selectListedLocality(locality, place);
                                // Stops at the first match, so if the city lists two localities
                                // with the same name only the first is stored.
                                break;
                            }
                        }
                        // Reached with or without a match, so the typed name still comes back when
                        // no listed locality fits.
                        selectLocation(place);
                    });
                } else {
                    selectLocation(place);
                }
            }
        });
    }

    /** A locality the city lists becomes the user's hub, as the hub search stores an apartment. */
    private void selectListedLocality(LocalitiesAll locality, PlacesDataClass place) {
        ApartmentListData hub = new ApartmentListData();
        // The locality id arrives as a string and is parsed to an int for the hub id; a
        // non-numeric id throws NumberFormatException here.
        hub.setHubId(Integer.parseInt(locality.getLocalityId()));
        hub.setHubName(locality.getLocalityName());
        hub.setHubType("locality");
        hub.setStatus("REGISTERED");
        hub.setLocality(locality.getLocalityName());
        hub.setPinCode(locality.getPinCode());
        hub.setCity(preferences.getSelectedApartmentCityName());
        // The hub and its id are written to preferences before the result is sent, so the caller
        // finds them saved when it receives the place.
        preferences.setApartmentData(hub);
        preferences.setSelectedHubID(locality.getLocalityId());
        place.setPlaceName(locality.getLocalityName());
        place.setLocationId(locality.getLocalityId());
        place.setLocality(locality.getLocalityName());
        place.setPincode(locality.getPinCode());
    }

    /**
     * Puts the place under LOCATION_NAME with RESULT_OK and closes; both paths of the done button
     * end here.
     */
    public void selectLocation(PlacesDataClass place) {
        Intent data = new Intent();
        data.putExtra("LOCATION_NAME", place);
        setResult(RESULT_OK, data);
        finish();
    }
}
