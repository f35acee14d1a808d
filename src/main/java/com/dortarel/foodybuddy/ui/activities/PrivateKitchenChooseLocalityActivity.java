package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Chooses the private kitchen's locality ("locality_name" is the current one). Opens with its title.
 */
public class PrivateKitchenChooseLocalityActivity extends BaseActivity {

    public String localityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_choose_locality);
        localityName = getIntent().getStringExtra("locality_name");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_choose_locality));
    }
}
