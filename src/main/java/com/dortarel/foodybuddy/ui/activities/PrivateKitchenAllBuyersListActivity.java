package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Lists every buyer of the seller's private kitchen. Opens with its title.
 */
public class PrivateKitchenAllBuyersListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_all_buyers_list);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_all_buyers));
        changeBackIcon(R.drawable.back);
    }
}
