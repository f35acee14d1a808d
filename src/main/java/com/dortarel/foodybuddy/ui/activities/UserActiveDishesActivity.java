package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveDishes;

/**
 * All active dishes of the chef "buddyId", opened on the page "pageIndex". Leaving always
 * returns "activeDishes" (null until loaded) under request code 1047, which the profile reads
 * without checking the result code.
 */
public class UserActiveDishesActivity extends BaseActivity {

    public boolean isBuddy;
    public String buddyId;
    public String buddyName;
    public int pageIndex;
    public ActiveDishes activeDishes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_active_dishes);
        isBuddy = getIntent().getBooleanExtra("is_buddy", false);
        buddyId = getIntent().getStringExtra("buddyId");
        buddyName = getIntent().getStringExtra("buddy_name");
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        setUpToolBar();
        if (!isBuddy && buddyName != null && !buddyName.isEmpty()) {
            setToolBarTitle(buddyName);
        } else {
            setToolBarTitle(getString(R.string.active_dishes));
        }
        changeBackIcon(R.drawable.back);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("activeDishes", activeDishes);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
