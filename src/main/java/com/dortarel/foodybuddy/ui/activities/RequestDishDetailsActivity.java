package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;

/**
 * Details of a dish that can be requested. Leaving returns the dish with its list position
 * (request code 1028), so the caller can redraw that row.
 */
public class RequestDishDetailsActivity extends BaseActivity {

    public Dish dish;
    public int position = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_dish_details);
        dish = getIntent().getParcelableExtra("dishDetails");
        position = getIntent().getIntExtra("position", -1);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_request_dish_details));
        changeBackIcon(R.drawable.back);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("dishDetails", dish);
        data.putExtra("position", position);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
