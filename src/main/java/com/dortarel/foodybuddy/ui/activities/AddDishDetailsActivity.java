/*
 * Opens the add-dish-details screen, taking a MenuDish and the selected localities from the intent
 * as parcelables.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

import java.util.ArrayList;

public class AddDishDetailsActivity extends BaseActivity {

    public MenuDish menuDish;
    public ArrayList<Locality> selectedLocalityList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dish_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        // A default title is set first, and it is replaced by the dish name when the menu_dish
        // extra is present.
        setToolBarTitle(getString(R.string.title_add_dish_details));
        menuDish = getIntent().getParcelableExtra("menu_dish");
        // This is null when the "selectedlocalitylist" extra is missing.
        selectedLocalityList = getIntent().getParcelableArrayListExtra("selectedlocalitylist");
        if (menuDish != null) {
            setToolBarTitle(menuDish.getName());
        }
    }
}
