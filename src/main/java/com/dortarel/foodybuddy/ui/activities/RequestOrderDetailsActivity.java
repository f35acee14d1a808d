/*
 * Reads the request list, the selected index and the is_buddy value from the intent, then sets up
 * the toolbar with a back icon and the title.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Request;

import java.util.ArrayList;

/**
 * Details of the request at "position" in "weeklyOrders". Opens with its title.
 */
public class RequestOrderDetailsActivity extends BaseActivity {

    public ArrayList<Request> weeklyOrders;
    public int position;
    public String isBuddy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_order_details);
        weeklyOrders = getIntent().getParcelableArrayListExtra("weeklyOrders");
        // Defaults to 0, the first request, when the extra is missing.
        position = getIntent().getIntExtra("position", 0);
        // Kept as the string that was passed, not parsed into a boolean; null if absent.
        isBuddy = getIntent().getStringExtra("is_buddy");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_request_order_details));
    }
}
