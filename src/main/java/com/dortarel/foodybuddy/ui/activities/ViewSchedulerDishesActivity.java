package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerTimeslot;

/**
 * All dishes of the planner time slot "timeSLot" (at "position"); back returns both to the planner.
 */
public class ViewSchedulerDishesActivity extends BaseActivity {

    public SchedulerTimeslot timeSlot;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_scheduler_dishes);
        timeSlot = getIntent().getParcelableExtra("timeSLot");
        position = getIntent().getIntExtra("position", 0);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_view_scheduler_dishes));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("timeSLot", timeSlot);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
