/*
 * Bank account details screen: sets up the toolbar and opens the edit form for the seller's bank
 * account when its edit link is tapped.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;

/** Where the seller's dues are paid; leads to the bank account form. */
public class BankAccountDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_bank_account_details));
        // A plain startActivity, so no result comes back here from the edit form and nothing on
        // this screen is refreshed on return.
        findViewById(R.id.edit_bank_account_textview).setOnClickListener(
                view -> startActivity(new Intent(this, EditBuddyBankAccountDetailsActivity.class)));
    }
}
