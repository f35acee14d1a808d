package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

import java.util.ArrayList;

/**
 * Picks the hubs ("apartmentInstance") in which the dish "menu_dish" is posted. Outside the
 * activation flow the caller reloads the dish on request code 1060.
 */
public class SelectMultipleHubsActivity extends BaseActivity {

    public ArrayList<Locality> localities;
    public MenuDish menuDish;
    public boolean isActivationFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multiple_hubs);
        localities = getIntent().getParcelableArrayListExtra("apartmentInstance");
        menuDish = getIntent().getParcelableExtra("menu_dish");
        isActivationFlow = getIntent().getBooleanExtra("is_activation_flow", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_select_multiple_hubs));
        changeBackIcon(R.drawable.back);
    }
}
