/*
 * Opens the dish category and tag screen. It reads the dish name, dish id, category id and tag id
 * from the intent, and titles the toolbar with the dish name when one is given.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;

public class AddDishCategoryAndTagActivity extends BaseActivity {

    public String dishName, dishId, categoryId, dishTagId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dish_category_and_tag);
        setUpToolBar();
        displayBackIconOnToolBar();
        // Parsing has to come before the title, which depends on dishName; extras that are absent
        // leave the fields null.
        parseIntent(getIntent());
        setToolBarTitle(dishName != null ? dishName : getString(R.string.title_add_dish_category_and_tag));
    }

    private void parseIntent(Intent intent) {
        dishName = intent.getStringExtra("dish_name");
        dishId = intent.getStringExtra("dish_id");
        categoryId = intent.getStringExtra("category_id");
        dishTagId = intent.getStringExtra("dish_tag_id");
    }
}
