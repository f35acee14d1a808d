package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;

import java.util.ArrayList;

public class BulkUpdateDeliveryChargeActivity extends BaseActivity {

    public ArrayList<Integer> idList;
    public ManageApartmentData manageApartmentData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_update_delivery_charge);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_bulk_update_delivery_charge));
        idList = getIntent().getIntegerArrayListExtra("idList");
        manageApartmentData = getIntent().getParcelableExtra("manageApartmentData");
    }
}
