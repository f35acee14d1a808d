/*
 * Reads the serialized dish list into a field and sets up the toolbar with its title and the back
 * drawable as its back icon.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;

import java.util.ArrayList;

/**
 * All signature dishes of a chef, passed as "signature_dish". Opens with its title.
 */
public class SignatureDishesActivity extends BaseActivity {

    public ArrayList<Dish> signatureDishes;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_dishes);
        // Unchecked cast: the extra has to be a serialized ArrayList of Dish.
        signatureDishes = (ArrayList<Dish>) getIntent().getSerializableExtra("signature_dish");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_signature_dishes));
        changeBackIcon(R.drawable.back);
    }
}
