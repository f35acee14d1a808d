package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

import java.util.ArrayList;

/**
 * Reviews a dish before it is posted ("menu_dish", "post_dish_details", "selectedlocalitylist"). Opens with its title.
 */
public class ReviewPostDishActivity extends BaseActivity {

    public MenuDish menuDish;
    public BulkActivationPostDish postDishDetails;
    public ArrayList<Locality> selectedLocalityList;
    public boolean isActivationFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_post_dish);
        menuDish = getIntent().getParcelableExtra("menu_dish");
        postDishDetails = getIntent().getParcelableExtra("post_dish_details");
        selectedLocalityList = getIntent().getParcelableArrayListExtra("selectedlocalitylist");
        isActivationFlow = getIntent().getBooleanExtra("is_activation_flow", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_review_post_dish));
    }

    @Override
    public void onBackPressed() {
        setResult(2002, getIntent());
        finish();
    }
}
