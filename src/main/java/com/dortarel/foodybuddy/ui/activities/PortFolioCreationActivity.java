/*
 * Reads the launch extras into public fields, with the hidden-dishes flag defaulting to false and
 * the dish list taken as a serialized ArrayList, then sets the layout and a toolbar with back icon
 * and title.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

import java.util.ArrayList;

/**
 * Builds the portfolio from the menu dishes in "menuDishes" ("hideDishes" tells which side of the hidden flag they are). Opens with its title.
 */
public class PortFolioCreationActivity extends BaseActivity {

    public boolean hideDishes;
    public ArrayList<MenuDish> menuDishes;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_folio_creation);
        hideDishes = getIntent().getBooleanExtra("hideDishes", false);
        // Unchecked cast of the serialized extra; a missing extra leaves menuDishes null.
        menuDishes = (ArrayList<MenuDish>) getIntent().getSerializableExtra("menuDishes");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_port_folio_creation));
    }
}
