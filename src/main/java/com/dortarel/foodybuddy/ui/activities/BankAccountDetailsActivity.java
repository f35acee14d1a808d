package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;

public class BankAccountDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_bank_account_details));
    }
}
