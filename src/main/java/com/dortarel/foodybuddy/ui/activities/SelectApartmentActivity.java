/*
 * Hosts the apartment list for one city: it reads the city name and the serialized city response
 * from the intent and gives the response to a new ApartmentsListFragment.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.ui.fragments.ApartmentsListFragment;

/**
 * Hosts ApartmentsListFragment for the hubs of the chosen city; the fragment reads cityName.
 */
public class SelectApartmentActivity extends BaseActivity {

    public String cityName;
    public ApartmentBYcityResponse apartmentBYcityResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apartment);
        setUpToolBar();
        changeBackIcon(R.drawable.back);
        setToolBarTitle(getString(R.string.title_select_apartment));
        cityName = getIntent().getStringExtra("city_name");
        // A missing extra gives null, which is still passed to the fragment.
        apartmentBYcityResponse = (ApartmentBYcityResponse) getIntent().getSerializableExtra("apartmentInstance");
        // Only on first creation; after recreation the restored fragment is kept instead of being
        // replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.apartment_list_container, ApartmentsListFragment.newInstance(apartmentBYcityResponse))
                    .commit();
        }
    }
}
