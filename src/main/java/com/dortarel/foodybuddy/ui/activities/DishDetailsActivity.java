package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;

public class DishDetailsActivity extends BaseActivity {

    public Dish dish;
    public DishListResponse dishesData;
    public int position = -1;
    public boolean fromNotification, fromDishesActivity;
    public String dishId, hubId, date;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_dish_details));
        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent) {
        dish = intent.getParcelableExtra("dishDetails");
        dishesData = intent.getParcelableExtra("dishesData");
        position = intent.getIntExtra("position", -1);
        fromNotification = intent.getBooleanExtra("fromNotification", false);
        fromDishesActivity = intent.getBooleanExtra("fromDishesActivity", false);
        dishId = intent.getStringExtra("dish_id");
        hubId = intent.getStringExtra("hubId");
        date = intent.getStringExtra("date");
    }
}
