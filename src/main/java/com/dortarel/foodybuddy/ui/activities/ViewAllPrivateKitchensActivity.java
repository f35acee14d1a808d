package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * All private kitchens of the hub "hubId". Opens with its title.
 */
public class ViewAllPrivateKitchensActivity extends BaseActivity {

    public String hubId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_private_kitchens);
        hubId = getIntent().getStringExtra("hubId");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_view_all_private_kitchens));
        changeBackIcon(R.drawable.back);
    }
}
