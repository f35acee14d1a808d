/*
 * Lets the cook pick a payment type for a new private kitchen from a radio group, then moves on to
 * plan selection. On Next, the checked button's tag is written to shared preferences and its label
 * to the app preferences before navigating.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dortarel.foodybuddy.R;

/**
 * Creating a private kitchen, step 1: how its buyers pay.
 * The choice's id is kept under "PRIVATE KITCHEN TYPE ID" for PrivateKitchenChooseArea, which creates the kitchen.
 */
public class ChoosePrivateKitchenTypeActivity extends BaseActivity {

    public RadioGroup optionsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_private_kitchen_type);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_choose_private_kitchen_type));
        optionsGroup = findViewById(R.id.pk_options);
        findViewById(R.id.pk_next).setOnClickListener(v -> {
            // The checked id is looked up as a view; each radio button carries its type id as a
            // String tag.
            RadioButton chosen = findViewById(optionsGroup.getCheckedRadioButtonId());
            // commit writes synchronously, so the id is stored before the next screen can read it.
            getSharedPreferences("com.foodybuddy", MODE_PRIVATE).edit().putString("PRIVATE KITCHEN TYPE ID", (String) chosen.getTag()).commit();
            preferences.setPrivateKitchenType(chosen.getText().toString());
            navigator.gotoChoosePlanActivity();
        });
    }
}
