/*
 * Asks the user to accept a privacy policy before continuing. The URL arrives in the "policyUrl"
 * extra and is handed to the web view screen when the policy row is tapped. Ticking the checkbox
 * enables the agree button and points it at updatePolicySeen, which posts the token and finishes
 * the screen on any outcome. The back key is swallowed, so in the shown code the screen finishes
 * only from those callbacks.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPrivacyPolicyScreen extends BaseActivity {
    public TextView policyText;
    public CheckBox checkBox;
    public Button agreeBtn;
    public String policyUrl;
    public LinearLayout privacyPolicyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_privacy_policy_screen);
        // This is null when the extra is absent and is passed on unchanged.
        policyUrl = getIntent().getStringExtra("policyUrl");
        findViews();

        // Until the box has been ticked, this first listener only marks the text and the box in
        // the invalid colour and submits nothing.
        agreeBtn.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                policyText.setTextColor(getResources().getColor(R.color.private_kitchen_invalid_contact_bg));
                checkBox.setHighlightColor(getResources().getColor(R.color.private_kitchen_invalid_contact_bg));
            }
        });

        privacyPolicyLayout.setOnClickListener(v -> navigator.gotoPrivacyPolicyWebViewScreen(policyUrl));

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    policyText.setTextColor(getResources().getColor(R.color.private_kitchen_invalid_contact_bg));
                    checkBox.setHighlightColor(getResources().getColor(R.color.private_kitchen_invalid_contact_bg));
                    // Unchecking dims the button to 40% and disables it, so the submit listener
                    // set below cannot fire.
                    agreeBtn.setAlpha(0.4f);
                    agreeBtn.setEnabled(false);
                } else {
                    policyText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                    agreeBtn.setAlpha(1f);
                    agreeBtn.setEnabled(true);
                    // Replaces the first listener; from here a click submits, and it stays set
                    // even after a later uncheck.
                    agreeBtn.setOnClickListener(v -> updatePolicySeen());
                }
            }
        });
    }

    private void findViews() {
        checkBox = findViewById(R.id.agree_check_box);
        agreeBtn = findViewById(R.id.agree_and_continue_btn);
        privacyPolicyLayout = findViewById(R.id.privacy_policy_layout);
        policyText = findViewById(R.id.promise_agreed_text);

    }


    @Override
    public void onBackPressed() {
        // Back presses are ignored on this screen
    }

    private void updatePolicySeen() {
        JsonObject finalBody = new JsonObject();
        finalBody.addProperty("token", preferences.getAccessToken());
        TrendingImageApiClient.getClient(NewPrivacyPolicyScreen.this)
                .create(TrendingImageService.class)
                .updatePrivacyPolicySeen(finalBody)
                .enqueue(new Callback<SuccessAndMessageResponseOnly>() {
                    @Override
                    public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                        if (t != null) {
                            CustomLog.e("Error Accept Policy", t.toString());
                        }
                        // A failed call still closes the screen after logging.
                        NewPrivacyPolicyScreen.this.finish();
                    }

                    @Override
                    public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                        // The screen finishes whether or not the server reports success.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                            NewPrivacyPolicyScreen.this.finish();
                        } else {
                            NewPrivacyPolicyScreen.this.finish();
                        }
                    }
                });
    }
}
