package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;

import java.util.ArrayList;

/**
 * Confirms the buyers picked for the private kitchen ("selectedContactList", "buyerCount", "addMethod"). Opens with its title.
 */
public class PrivateKitchenBuyerSelectedActivity extends BaseActivity {

    public int buyerCount;
    public ArrayList<PrivateKitchenMembersContactDatum> selectedContactList;
    public boolean isManualAddActivity, isFromDashBoard;
    public String addMethod;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_buyer_selected);
        buyerCount = getIntent().getIntExtra("buyerCount", 0);
        selectedContactList = (ArrayList<PrivateKitchenMembersContactDatum>) getIntent().getSerializableExtra("selectedContactList");
        isManualAddActivity = getIntent().getBooleanExtra("isManualAddActivity", false);
        addMethod = getIntent().getStringExtra("addMethod");
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_buyer_selected));
    }
}
