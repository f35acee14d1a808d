/*
 * Shows the weekly planner as one page per scheduler day, using days passed in the intent or
 * fetched for today. The list feeds the pager and is copied to the review screen when the cart bar
 * is tapped. Pages report slot changes through updateSchedulerDataList, which refreshes that day's
 * selection and the cart bar.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.WeeklyPagerAdapter;
import com.dortarel.foodybuddy.newmappers.SchedulerMapper;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Weekly planner: one WeeklyFragment page per day of "schedularDataList", loaded from the scheduler when not given.
 * The cart bar under it leads to the review of the planned meals.
 */
public class WeeklyPlannerActivity extends ProceedCartActivity {

    public String hubId;
    public List<SchedulerDay> schedulerDataList = new ArrayList<>();
    public ViewPager viewPager;
    public WeeklyPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and cart listener are set before super.onCreate so they are already in place
        // when ProceedCartActivity's onCreate runs.
        setActivityLayout(R.layout.activity_weekly_planner);
        // The list is copied at tap time, so the review gets the selections of that moment.
        proceedCartListener = v -> navigator.gotoReviewMealPlanOrders(new ArrayList<>(schedulerDataList));
        super.onCreate(savedInstanceState);
        hubId = getIntent().getStringExtra("hubId");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_weekly_planner));
        viewPager = findViewById(R.id.weekly_planner_view_pager);
        ArrayList<SchedulerDay> days = getIntent().getParcelableArrayListExtra("schedularDataList");
        if (days != null) {
            setSchedulerDays(days);
        } else {
            // Without passed days, the scheduler is asked for today's date in yyyy-MM-dd form, and
            // setSchedulerDays receives the result.
            new SchedulerMapper(this).fetchSchedulerDetails(DateUtil.getStringOfDate("yyyy-MM-dd", new Date()), this::setSchedulerDays);
        }
    }

    private void setSchedulerDays(List<SchedulerDay> days) {
        schedulerDataList = days;
        // A new adapter is built on each call, holding the same list object as schedulerDataList.
        pagerAdapter = new WeeklyPagerAdapter(this, getSupportFragmentManager(), schedulerDataList);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Called by a day's page after a time slot of it changed: its dishes went into or out of the cart.
     */
    public void updateSchedulerDataList(int dayPosition, int timeSlotPosition) {
        // dayPosition must index schedulerDataList; the day's selection is updated before the cart
        // bar is reset.
        schedulerDataList.get(dayPosition).updateInstanceSelected();
        resetProceedCartLayout();
    }
}
