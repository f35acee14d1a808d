/*
 * Reloads the city's hub list through ApartmentByCityMapper on every edit of the search box, and
 * once at start with an empty query. A reply is drawn only if the box still holds the text it was
 * requested for. Rows rebuild their ticks from selectedHubs, so choices survive across searches.
 * The add button turns the selection into two parallel string lists in the result intent and
 * closes the screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.newmappers.ApartmentByCityMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentByCity;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Searches apartments or localities ("hubType") of the seller's city, as the seller types, to add to the private
 * kitchen. The ticked ones go back as PrivateKitchenChooseArea reads them: apartments as "selectedHubs" and
 * "selectedHubIds", localities as "selectedResidencyNameList" and "selectedResidencyIdList".
 */
public class PrivateKitchenSearchGroupsActivity extends BaseActivity {

    /**
     * Only the exact value "locality" switches to localities. Any other value, including a missing
     * extra (null), means apartments.
     */
    public String hubType;
    public boolean isFromSettings;
    public EditText searchEditText;
    public LinearLayout hubsLayout;
    /**
     * Maps each ticked hub's id to its name. LinkedHashMap keeps tick order, so the name list from
     * values() and the id list from keySet() line up index by index. Unticking a hub and ticking
     * it again moves it to the end of both lists.
     */
    public Map<String, String> selectedHubs = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_search_groups);
        hubType = getIntent().getStringExtra("hubType");
        isFromSettings = getIntent().getBooleanExtra("isFromSettings", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_search_groups));
        searchEditText = findViewById(R.id.pk_search_groups_text);
        hubsLayout = findViewById(R.id.pk_search_groups_list);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so adding only a trailing space sends a new request with
                // the same query as before.
                search(s.toString().trim());
            }
        });
        findViewById(R.id.pk_search_groups_add).setOnClickListener(v -> {
            boolean locality = "locality".equals(hubType);
            // With nothing ticked, both lists are sent empty, still with RESULT_OK.
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(locality ? "selectedResidencyNameList" : "selectedHubs", new ArrayList<>(selectedHubs.values()))
                    .putStringArrayListExtra(locality ? "selectedResidencyIdList" : "selectedHubIds", new ArrayList<>(selectedHubs.keySet())));
            finish();
        });
        // The empty query loads the full list before anything is typed.
        search("");
    }

    /**
     * Each call starts an independent request that nothing cancels, so replies can arrive out of
     * order. The callback shows only a reply whose query still equals the box's current trimmed
     * text.
     */
    private void search(String query) {
        new ApartmentByCityMapper().getApartmentList(this, response -> {
            // a reply to an earlier text is left out
            if (query.equals(searchEditText.getText().toString().trim())) {
                showHubs(response);
            }
        }, query);
    }

    private void showHubs(ApartmentBYcityResponse response) {
        hubsLayout.removeAllViews();
        // Picks the locality or apartment groupings from the same reply, by hubType. It then keeps
        // only the city whose id, compared as a string, equals the stored selected city id. For
        // example, a stored 5 matches cityId "5".
        for (ApartmentByCity city : "locality".equals(hubType) ? response.getData().getLocalityByCity() : response.getData().getApartmentByCity()) {
            if (!city.getCityId().equals(String.valueOf(preferences.getApartmentCitySelectedId()))) {
                continue;
            }
            for (ApartmentListData hub : city.getHubs()) {
                // The hub id is kept as a string so it can serve both as the map key and as an
                // entry of the returned id list.
                String id = String.valueOf(hub.getHubId());
                CheckedTextView row = (CheckedTextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, hubsLayout, false);
                row.setText(hub.getHubName());
                // The tick state comes from the map, so a hub chosen under one query is still
                // ticked when a later query lists it again.
                row.setChecked(selectedHubs.containsKey(id));
                row.setOnClickListener(v -> {
                    // The row is toggled first, and its new state then decides whether the hub is
                    // added to or removed from the selection.
                    row.toggle();
                    if (row.isChecked()) {
                        selectedHubs.put(id, hub.getHubName());
                    } else {
                        selectedHubs.remove(id);
                    }
                });
                hubsLayout.addView(row);
            }
        }
    }
}
