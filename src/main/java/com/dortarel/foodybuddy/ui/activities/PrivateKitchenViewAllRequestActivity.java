package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * All join requests of the private kitchen ("memberCount", "foodyLimit"). Opens with its title.
 */
public class PrivateKitchenViewAllRequestActivity extends BaseActivity {

    public String memberCount, foodyLimit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_view_all_request);
        memberCount = getIntent().getStringExtra("memberCount");
        foodyLimit = getIntent().getStringExtra("foodyLimit");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_view_all_request));
    }
}
