/*
 * Hosts a DishPriceFragment for editing one dish's price, passing it the dish id and list position
 * read from the launching intent. onCreate sets up the toolbar, parses the intent, and attaches
 * the fragment only on a fresh start.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentTransaction;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.fragments.DishPriceFragment;

public class EditDishCostActivity extends BaseActivity {
    public boolean editDisable = false;
    public String dishId;
    public String dishTagId;
    public String categoryId;
    public MenuDish dish = new MenuDish();
    public String dishName;
    public int position;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * All extras are read only when "dish_name" is present; otherwise the fields keep their
     * defaults. A missing "position" extra yields -1.
     */
    private void parseIntentData(Intent intent) {
        if (intent.hasExtra("dish_name")) {
            dishName = intent.getStringExtra("dish_name");
            dishId = intent.getStringExtra("dish_id");
            categoryId = intent.getStringExtra("category_id");
            dishTagId = intent.getStringExtra("dish_tag_id");
            position = intent.getIntExtra("position", -1);
            editDisable = true;
        }
    }

    public void attachDishPriceFragment() {
        DishPriceFragment dishPriceFragment = new DishPriceFragment();
        dishPriceFragment = DishPriceFragment.newInstance(dishId, position);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag "DishPrice" lets the fragment be found later by tag, and adding the transaction
        // to the back stack gives that stack one entry.
        ft.replace(R.id.edit_old_dish_frame_layout, dishPriceFragment, "DishPrice");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // With exactly one support back-stack entry, which is the price fragment, the activity
        // finishes instead of popping back to an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else if (getFragmentManager().getBackStackEntryCount() > 1)
            getFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dish_cost);
        setUpToolBar();
        parseIntentData(getIntent());
        setToolBarTitle(getString(R.string.editing_dish_cost_string));
        displayBackIconOnToolBar();
        // After recreation the fragment manager restores the fragment itself, so attaching it
        // again would add a second copy.
        if (savedInstanceState == null)
            attachDishPriceFragment();
    }

}
