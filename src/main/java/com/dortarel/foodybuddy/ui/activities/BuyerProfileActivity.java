/*
 * Shows a buyer's profile for the id in the "foodyId" extra. The food-preferences entry appears
 * only when that id is the signed-in user's, and tapping it opens BuyerPreferencesEditActivity.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortarel.foodybuddy.R;

public class BuyerProfileActivity extends BaseActivity {

    public String foodyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_profile);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buyer_profile));
        foodyId = getIntent().getStringExtra("foodyId");
        // The buyer's own profile leads to the food preferences.
        View foodPreferences = findViewById(R.id.buyer_profile_food_preferences);
        // A null foodyId compares unequal to the stored id, which hides the entry.
        foodPreferences.setVisibility(preferences.getUserID().equals(foodyId) ? View.VISIBLE : View.GONE);
        foodPreferences.setOnClickListener(v -> startActivity(new Intent(this, BuyerPreferencesEditActivity.class)));
    }
}
