package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;

import java.util.ArrayList;

/**
 * Adds cuisines to the profile of "buddyId" (current ones in "cuisines"). Opens with its title.
 */
public class ProfileAddCuisinesActivity extends BaseActivity {

    public String buddyId;
    public ArrayList<CuisineData> cuisines;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_add_cuisines);
        buddyId = getIntent().getStringExtra("buddyId");
        cuisines = getIntent().getParcelableArrayListExtra("cuisines");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_profile_add_cuisines));
    }
}
