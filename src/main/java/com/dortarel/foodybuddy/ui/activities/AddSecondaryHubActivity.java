/*
 * Shows the add-secondary-hub layout under a toolbar with a back icon and its title, reading no
 * extras and returning no result.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;

public class AddSecondaryHubActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_secondary_hub);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_add_secondary_hub));
    }
}
