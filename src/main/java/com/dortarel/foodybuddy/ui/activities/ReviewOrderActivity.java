package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;

import java.util.ArrayList;

/**
 * Reviews the planned days of the weekly planner ("schedularDataList") before ordering. The
 * callers refresh on request code 1010 whatever the result.
 */
public class ReviewOrderActivity extends BaseActivity {

    public ArrayList<SchedulerDay> schedulerDays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);
        schedulerDays = getIntent().getParcelableArrayListExtra("schedularDataList");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_review_order));
        changeBackIcon(R.drawable.back);
    }
}
