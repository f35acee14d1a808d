package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;

import java.util.ArrayList;

/**
 * Reviews the meal plan days in "schedularDataList". Opens with its title.
 */
public class ReviewMealPlannerOrderActivity extends BaseActivity {

    public ArrayList<SchedulerDay> schedulerDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_meal_planner_order);
        schedulerDataList = getIntent().getParcelableArrayListExtra("schedularDataList");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_review_meal_planner_order));
    }
}
