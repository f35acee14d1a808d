/*
 * Edits three feed filters (only images, only my hub, only wishes) on a SelectedFilters object
 * passed in by the caller, and returns it. The checkboxes start from its values, and Done copies
 * them back and finishes with RESULT_OK. Leaving by back sets no result, so the caller keeps its
 * old filters.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;

public class FeedFiltersActivity extends BaseActivity {

    public SelectedFilters selectedFilters;
    public CheckBox onlyImagesCheckBox, myHubFeedCheckBox, onlyWishesCheckBox;
    public TextView doneTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_filters);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_feed_filters));
        // The caller must pass selectedFilters, because the checkboxes read from it at once.
        selectedFilters = getIntent().getParcelableExtra("selectedFilters");
        onlyImagesCheckBox = findViewById(R.id.only_images_check_box);
        onlyImagesCheckBox.setText(R.string.only_images_check_box);
        onlyImagesCheckBox.setChecked(selectedFilters.isShowOnlyImages());
        myHubFeedCheckBox = findViewById(R.id.my_hub_feed_check_box);
        myHubFeedCheckBox.setText(R.string.my_hub_feed_check_box);
        myHubFeedCheckBox.setChecked(selectedFilters.isShowOnlyMyHubFeed());
        onlyWishesCheckBox = findViewById(R.id.only_wishes_check_box);
        onlyWishesCheckBox.setText(R.string.only_wishes_check_box);
        onlyWishesCheckBox.setChecked(selectedFilters.isShowOnlyWishes());
        doneTextView = findViewById(R.id.done_text_view);
        doneTextView.setText(R.string.done_text_view);
        doneTextView.setOnClickListener(v -> {
            // The same object is updated and sent back, so any other flags it holds return as they
            // came in.
            selectedFilters.setShowOnlyImages(onlyImagesCheckBox.isChecked());
            selectedFilters.setShowOnlyMyHubFeed(myHubFeedCheckBox.isChecked());
            selectedFilters.setShowOnlyWishes(onlyWishesCheckBox.isChecked());
            Intent intent = new Intent();
            intent.putExtra("selectedFilters", selectedFilters);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
