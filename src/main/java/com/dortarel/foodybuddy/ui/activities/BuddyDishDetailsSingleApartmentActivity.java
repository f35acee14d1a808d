/*
 * Reads the apartment instance list and the selected position from the intent, then runs the
 * multi-apartment dish details setup. Its one-argument String overloads delegate to the boolean
 * versions with false.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;

import java.util.ArrayList;

/**
 * The dish details of a dish active in one apartment: BuddyDishDetailsMultiApartmentActivity with
 * the share-picture entry points that ShareDishDialog and SharePostDishDialog call.
 */
public class BuddyDishDetailsSingleApartmentActivity extends BuddyDishDetailsMultiApartmentActivity {

    public ArrayList<ApartmentInstanceData> apartmentInstanceList;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the parent's setup, which runs inside that call, already
        // finds both fields set; position defaults to 0.
        apartmentInstanceList = getIntent().getParcelableArrayListExtra("apartmentInstanceList");
        position = getIntent().getIntExtra("position", 0);
        super.onCreate(savedInstanceState);
    }

    public void pickImageFromGallery(String shareDishDate) {
        pickImageFromGallery(false);
    }

    public void captureAndGetImage(String shareDishDate) {
        captureAndGetImage(false);
    }
}
