/*
 * Edits the veg, non-veg and home delivery flags of the SelectedFilters object the caller passes.
 * Done writes the checkbox states back and finishes with RESULT_OK and the object. Back sets no
 * result, so nothing changes for the caller.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;

public class FilterActivity extends BaseActivity {

    public SelectedFilters selectedFilters;
    public CheckBox vegCheckBox, nonVegCheckBox, homeDeliveryCheckBox;
    public TextView doneTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_filter));
        // The extra must be present, because the checkboxes read from it right away.
        selectedFilters = getIntent().getParcelableExtra("selectedFilters");
        vegCheckBox = findViewById(R.id.veg_check_box);
        vegCheckBox.setText(R.string.veg_check_box);
        // Veg and non-veg are separate flags and both may be checked; nothing here makes them
        // exclusive.
        vegCheckBox.setChecked(selectedFilters.isShowOnlyVegDishes());
        nonVegCheckBox = findViewById(R.id.non_veg_check_box);
        nonVegCheckBox.setText(R.string.non_veg_check_box);
        nonVegCheckBox.setChecked(selectedFilters.isShowOnlyNonVegDishes());
        homeDeliveryCheckBox = findViewById(R.id.home_delivery_check_box);
        homeDeliveryCheckBox.setText(R.string.home_delivery_check_box);
        homeDeliveryCheckBox.setChecked(selectedFilters.isShowHomeDeliveryDishes());
        doneTextView = findViewById(R.id.done_text_view);
        doneTextView.setText(R.string.done_text_view);
        doneTextView.setOnClickListener(v -> {
            // Only these three flags are written; the rest of the object returns unchanged.
            selectedFilters.setShowOnlyVegDishes(vegCheckBox.isChecked());
            selectedFilters.setShowOnlyNonVegDishes(nonVegCheckBox.isChecked());
            selectedFilters.setShowHomeDeliveryDishes(homeDeliveryCheckBox.isChecked());
            Intent intent = new Intent();
            intent.putExtra("selectedFilters", selectedFilters);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
