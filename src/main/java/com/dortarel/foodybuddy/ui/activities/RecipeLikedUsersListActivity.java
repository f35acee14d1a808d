/*
 * Inflates the liked-users layout, sets up the toolbar with the title, swaps in the back drawable,
 * and keeps the recipe id from the intent, which is null if the extra is absent.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Users who liked the recipe given as "recipeId". Opens with its title.
 */
public class RecipeLikedUsersListActivity extends BaseActivity {

    public String recipeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_liked_users_list);
        recipeId = getIntent().getStringExtra("recipeId");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_recipe_liked_users));
        changeBackIcon(R.drawable.back);
    }
}
