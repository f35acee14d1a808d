/*
 * Restores the passed filter state into two check boxes and a multiple-choice list of the dish
 * types stored in the local database. On apply it writes the new state back into the same
 * SellerMenuFilters object and returns it. List row i always stands for dishTypes[i], because the
 * row names are built from dishTypes in order.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.db.operations.FilterDishTypeOperations;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's menu filters (diet and dish categories); applying returns them as "selectedFilters".
 */
public class SellerMenuFilterActivity extends BaseActivity {

    public SellerMenuFilters selectedFilters;
    public ArrayList<FilterDishType> dishTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_menu_filter);
        selectedFilters = getIntent().getParcelableExtra("selectedFilters");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_seller_menu_filter));

        CheckBox vegCheckBox = findViewById(R.id.veg_check_box);
        CheckBox nonVegCheckBox = findViewById(R.id.non_veg_check_box);
        vegCheckBox.setChecked(selectedFilters.isShowOnlyVegDishes());
        nonVegCheckBox.setChecked(selectedFilters.isShowOnlyNonVegDishes());

        dishTypes = new FilterDishTypeOperations(this).fetchDishTypesAvailable();
        List<String> names = new ArrayList<>();
        for (FilterDishType dishType : dishTypes) {
            names.add(dishType.getCategory());
        }
        ListView listView = findViewById(R.id.dish_category_list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Row i is checked when any selected category has the same id. Matching by id means a
        // selected category that is no longer in the database checks no row.
        for (int i = 0; i < dishTypes.size(); i++) {
            for (FilterDishType selected : selectedFilters.getSelectedDishCategories()) {
                if (selected.getId().equals(dishTypes.get(i).getId())) {
                    listView.setItemChecked(i, true);
                }
            }
        }

        findViewById(R.id.apply_filters_button).setOnClickListener(v -> {
            selectedFilters.setShowOnlyVegDishes(vegCheckBox.isChecked());
            selectedFilters.setShowOnlyNonVegDishes(nonVegCheckBox.isChecked());
            // Clearing first is what lets an unchecked row drop out. Categories are then re-added
            // in list order: if rows 0 and 2 are checked, the dish types at 0 and 2 are stored.
            selectedFilters.removeAllSelectedDishCategories();
            for (int i = 0; i < dishTypes.size(); i++) {
                if (listView.isItemChecked(i)) {
                    selectedFilters.addDishCategorySelected(dishTypes.get(i));
                }
            }
            Intent intent = new Intent();
            // The edited object itself is returned. Leaving without apply never calls setResult,
            // so the caller gets no filters back.
            intent.putExtra("selectedFilters", selectedFilters);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
