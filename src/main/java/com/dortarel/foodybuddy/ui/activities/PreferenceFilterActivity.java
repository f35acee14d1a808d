/*
 * Edits a planner time-slot preference received as a parcelable and hands the edited object back
 * with its list position. Time pickers write start and end times into it as they change. The
 * dish-category list is built from the locally stored dish types and prechecked from the
 * preference's saved category ids; on apply, the preference's categories are replaced by the
 * checked ones before the result is set.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TimePicker;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.db.operations.FilterDishTypeOperations;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.retrofit.pojo.PreferenceTimeslotData;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one planner preference ("selectedFilters" at "position"): its time range and dish categories; applying returns both extras.
 */
public class PreferenceFilterActivity extends BaseActivity {

    public PreferenceTimeslotData selectedFilters;
    public int position;
    public ArrayList<FilterDishType> dishTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference_filter);
        selectedFilters = getIntent().getParcelableExtra("selectedFilters");
        // -1 when no position extra was given; returned unchanged so the caller knows which entry
        // was edited.
        position = getIntent().getIntExtra("position", -1);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_preference_filter));

        ((TimePicker) findViewById(R.id.start_time_picker)).setOnTimeChangedListener((view, hour, minute) ->
                selectedFilters.setStartTimeConverted(String.valueOf(hour), String.valueOf(minute)));
        ((TimePicker) findViewById(R.id.end_time_picker)).setOnTimeChangedListener((view, hour, minute) ->
                selectedFilters.setEndTimeConverted(String.valueOf(hour), String.valueOf(minute)));

        // List rows and dishTypes share indexes, which both the prechecking and the apply handler
        // rely on.
        dishTypes = new FilterDishTypeOperations(this).fetchDishTypesAvailable();
        List<String> names = new ArrayList<>();
        for (FilterDishType dishType : dishTypes) {
            names.add(dishType.getCategory());
        }
        ListView listView = findViewById(R.id.dish_category_list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        if (selectedFilters.getDishCategories() != null) {
            for (int i = 0; i < dishTypes.size(); i++) {
                // Checks a row when the saved categories hold that dish type's id; e.g. saved ids
                // containing the id of dishTypes[2] check row 2.
                listView.setItemChecked(i, selectedFilters.getDishCategories().contains(dishTypes.get(i).getId()));
            }
        }

        findViewById(R.id.apply_filters_button).setOnClickListener(v -> {
            // Cleared first so unchecked categories are dropped rather than merged with the old
            // selection.
            selectedFilters.removeAllSelectedDishCategories();
            for (int i = 0; i < dishTypes.size(); i++) {
                if (listView.isItemChecked(i)) {
                    selectedFilters.addDishCategorySelected(dishTypes.get(i));
                }
            }
            Intent intent = new Intent();
            intent.putExtra("selectedFilters", selectedFilters);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
