/*
 * Lists the dishes of one planner time slot as a multiple-choice list and writes the ticks back
 * into the slot on leaving. The slot arrives in the timeSLot extra and goes back under the same
 * key with its position, so the caller can put it back in place.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerTimeslot;

import java.util.ArrayList;
import java.util.List;

/**
 * All dishes of the planner time slot "timeSLot" (at "position"), ticked to plan them (the slot's servings each);
 * done or back returns the slot and its position to the planner.
 */
public class ViewSchedulerDishesActivity extends BaseActivity {

    public SchedulerTimeslot timeSlot;
    public int position;
    public ListView dishesListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_scheduler_dishes);
        // The key is spelled timeSLot on both read and write; the slot must be present, since its
        // name and dishes are used right away.
        timeSlot = getIntent().getParcelableExtra("timeSLot");
        position = getIntent().getIntExtra("position", 0);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(timeSlot.getSlotName());
        List<String> names = new ArrayList<>();
        for (Dish dish : timeSlot.getDishes()) {
            // Each dish is prepared with setDefaultOrCartDetails before its cost is read; the row
            // shows the rounded cost, e.g. 149.6 becomes 150.
            dish.setDefaultOrCartDetails(this, preferences);
            names.add(getString(R.string.planner_dish_row, dish.getName(), String.valueOf(Math.round(dish.getCostAfterApplyingDelivery()))));
        }
        dishesListView = findViewById(R.id.scheduler_dishes_list_view);
        dishesListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        dishesListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Row i is dish i, so the ticks restore each dish's saved selection.
        for (int i = 0; i < names.size(); i++) {
            dishesListView.setItemChecked(i, timeSlot.getDishes().get(i).getSelected());
        }
        // Done goes through onBackPressed so both ways out save the ticks.
        findViewById(R.id.scheduler_dishes_done).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        for (int i = 0; i < timeSlot.getDishes().size(); i++) {
            Dish dish = timeSlot.getDishes().get(i);
            dish.setSelected(dishesListView.isItemChecked(i));
            if (dish.getSelected()) {
                dish.setIsSchedular("1");
                dish.setSlotName(timeSlot.getSlotName());
                // Quantity is raised to at least the slot limit: quantity 1 with limit 3 becomes
                // 3, while quantity 5 stays 5.
                dish.setQuantity(Math.max(dish.getQuantity(), timeSlot.getLimit()));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("timeSLot", timeSlot);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
