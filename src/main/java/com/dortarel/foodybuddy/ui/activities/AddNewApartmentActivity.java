package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;

public class AddNewApartmentActivity extends BaseActivity {

    public boolean isOffice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_apartment);
        setUpToolBar();
        displayBackIconOnToolBar();
        // Navigator sends "isOffice" as a String, the apartment and office lists as a boolean.
        if (getIntent().getExtras() != null) {
            isOffice = Boolean.parseBoolean(String.valueOf(getIntent().getExtras().get("isOffice")));
        }
        setToolBarTitle(getString(isOffice ? R.string.title_add_new_office : R.string.title_add_new_apartment));
    }
}
