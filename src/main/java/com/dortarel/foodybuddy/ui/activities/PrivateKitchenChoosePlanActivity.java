/*
 * On Next, stores the checked plan option's tag as the plan id in the shared preferences file and
 * its label through the app preferences, then moves on to the security step.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dortarel.foodybuddy.R;

/**
 * Creating a private kitchen, step 2: the plan, which sets how many buyers it can have.
 * The choice's id is kept under "PRIVATE KITCHEN PLAN ID" for PrivateKitchenChooseArea, which creates the kitchen.
 */
public class PrivateKitchenChoosePlanActivity extends BaseActivity {

    public RadioGroup optionsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_choose_plan);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_choose_plan));
        optionsGroup = findViewById(R.id.pk_options);
        findViewById(R.id.pk_next).setOnClickListener(v -> {
            // Expects an option to be checked and its tag to be a String; the tag, not the label,
            // is the id stored below.
            RadioButton chosen = findViewById(optionsGroup.getCheckedRadioButtonId());
            // commit writes synchronously, so the id is on disk before the next screen opens.
            getSharedPreferences("com.foodybuddy", MODE_PRIVATE).edit().putString("PRIVATE KITCHEN PLAN ID", (String) chosen.getTag()).commit();
            preferences.setPrivateKitchenPlan(chosen.getText().toString());
            navigator.gotoChoosePrivateKitchenSecurityActivity();
        });
    }
}
