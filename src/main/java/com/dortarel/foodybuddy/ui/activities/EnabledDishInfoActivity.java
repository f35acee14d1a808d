/*
 * Reuses the posted dish info screen for a single apartment by wrapping the apartment instance
 * from the intent into a one-hub locality list. The image helpers always pass false to the
 * parent's two-argument versions.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The posted-dish info of a dish enabled in one apartment (EnableDishActivity): PostedDishInfoActivity,
 * which shares its layout, fed with that apartment as the only hub of one locality.
 */
public class EnabledDishInfoActivity extends PostedDishInfoActivity {

    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The localities extra is written into the intent before super.onCreate, so it is already
        // there when the inherited setup runs.
        ApartmentInstanceData apartmentInstance = getIntent().getParcelableExtra("apartmentInstance");
        position = getIntent().getIntExtra("position", 0);
        Locality locality = new Locality();
        locality.setHubs(new ArrayList<>(Collections.singletonList(apartmentInstance)));
        getIntent().putParcelableArrayListExtra("localities", new ArrayList<>(Collections.singletonList(locality)));
        super.onCreate(savedInstanceState);
    }

    public void pickImageFromGallery(String shareDishDate) {
        pickImageFromGallery(shareDishDate, false);
    }

    public void captureAndGetImage(String shareDishDate) {
        captureAndGetImage(shareDishDate, false);
    }
}
