/*
 * On Next, stores the checked security option's tag as the security id in the shared preferences
 * file and its label through the app preferences, then moves on to choosing the area.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dortarel.foodybuddy.R;

/**
 * Creating a private kitchen, step 3: whether buyers join at once or after the seller approves.
 * The choice's id is kept under "PRIVATE KITCHEN SECURITY ID" for PrivateKitchenChooseArea, which creates the kitchen.
 */
public class PrivateKitchenChooseSecurityActivity extends BaseActivity {

    public RadioGroup optionsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_choose_security);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_choose_security));
        optionsGroup = findViewById(R.id.pk_options);
        findViewById(R.id.pk_next).setOnClickListener(v -> {
            // Expects an option to be checked and its tag to be a String; the tag is the stored
            // id, the label the shown text.
            RadioButton chosen = findViewById(optionsGroup.getCheckedRadioButtonId());
            // commit writes synchronously, so the id is saved before the next screen opens.
            getSharedPreferences("com.foodybuddy", MODE_PRIVATE).edit().putString("PRIVATE KITCHEN SECURITY ID", (String) chosen.getTag()).commit();
            preferences.setPrivateKitchenSecurity(chosen.getText().toString());
            navigator.gotoPrivateKitchenChooseAreaActivity();
        });
    }
}
