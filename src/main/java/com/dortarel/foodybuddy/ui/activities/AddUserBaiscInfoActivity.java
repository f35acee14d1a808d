/*
 * Shows the add-basic-info layout under a toolbar with a back icon and its title, reading no
 * extras and returning no result.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class AddUserBaiscInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_baisc_info);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_add_user_baisc_info));
    }
}
