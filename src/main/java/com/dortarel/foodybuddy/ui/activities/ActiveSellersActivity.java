/*
 * Shows the active sellers screen and takes the seller list from the launching intent's
 * "activeSellers" extra when it is present.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveSeller;

import java.util.ArrayList;

public class ActiveSellersActivity extends BaseActivity {

    /**
     * Starts empty so the field is non-null when the intent lacks the extra.
     */
    public ArrayList<ActiveSeller> activeSellers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_sellers);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_active_sellers));
        parseIntent(getIntent());
    }

    @SuppressWarnings("unchecked")
    private void parseIntent(Intent intent) {
        if (intent.hasExtra("activeSellers")) {
            // The cast checks only for an ArrayList; the element type is unchecked, and an extra
            // stored as null replaces the empty list with null.
            activeSellers = (ArrayList<ActiveSeller>) intent.getSerializableExtra("activeSellers");
        }
    }
}
