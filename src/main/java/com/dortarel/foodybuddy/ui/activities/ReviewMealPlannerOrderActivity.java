/*
 * Reuses the whole review screen and replaces only its toolbar title.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Reviews the meals planned in the weekly planner (its days in "schedularDataList"): the cart's review, where servings,
 * delivery and notes can still be changed before the orders are placed.
 */
public class ReviewMealPlannerOrderActivity extends ReviewOrderActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so this title overwrites the one the parent set.
        setToolBarTitle(getString(R.string.title_review_meal_planner_order));
    }
}
