/*
 * Reads the signature dish list, a position and an add-to-cart flag. It answers the caller from
 * the back button, which returns the dish at that position together with the two values.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;

import java.util.ArrayList;

/**
 * Delivery time of the signature dish at "position" in "signature_dish"; back returns it as "dishDetails" with "position" and "addToCart".
 */
public class SignatureDishDeliveryTimeSelectionActivity extends BaseActivity {

    public ArrayList<Dish> signatureDishes;
    public int position;
    public boolean addToCart;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_dish_delivery_time_selection);
        signatureDishes = (ArrayList<Dish>) getIntent().getSerializableExtra("signature_dish");
        // Defaults to 0, so without a position the first dish is the one returned.
        position = getIntent().getIntExtra("position", 0);
        addToCart = getIntent().getBooleanExtra("addToCart", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_signature_dish_delivery_time_selection));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("dishDetails", signatureDishes.get(position));
        intent.putExtra("position", position);
        intent.putExtra("addToCart", addToCart);
        setResult(RESULT_OK, intent);
        finish();
    }
}
