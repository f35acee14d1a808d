/*
 * Collects a name and phone number for one referral and posts them to the server with the access
 * token and the campaign id. The campaign id and the two limits arrive as intent extras and are 0
 * when absent; the limits are shown above the form. A progress dialog covers the request. Any
 * server reply, success or not, opens the result screen and closes this one, while a network
 * failure keeps the form open.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refers one cook (name and phone) to the current campaign and shows the result.
 */
public class BuddyReferralDetailsActivity extends BaseActivity {

    public int campaignId;
    public int maxCredit;
    public int maxReferral;
    public TextView limitsTextView, submitTextView;
    public EditText nameEditText, phoneEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_referral_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_referral_details));
        // A missing extra reads as 0, and a campaign id of 0 is then sent unchanged in the
        // request.
        campaignId = getIntent().getIntExtra("campaignId", 0);
        maxCredit = getIntent().getIntExtra("maxCredit", 0);
        maxReferral = getIntent().getIntExtra("maxReferral", 0);
        limitsTextView = findViewById(R.id.referral_limits_text_view);
        limitsTextView.setText(getString(R.string.referral_limits, maxReferral, maxCredit));
        nameEditText = findViewById(R.id.referral_name_edit_text);
        phoneEditText = findViewById(R.id.referral_phone_edit_text);
        nameEditText.setHint(R.string.referral_name_hint);
        phoneEditText.setHint(R.string.referral_phone_hint);
        submitTextView = findViewById(R.id.submit_referral_text_view);
        submitTextView.setText(R.string.refer_text_view);
        // The field text is read when the button is pressed and passed on exactly as typed.
        submitTextView.setOnClickListener(v -> referBuddy(nameEditText.getText().toString(), phoneEditText.getText().toString()));
    }

    public void referBuddy(String name, String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("token", preferences.getAccessToken());
        body.addProperty("campaign_id", campaignId);
        body.addProperty("name", name);
        body.addProperty("mobile", phone);
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).referBuddy(body)
                .enqueue(new Callback<SuccessAndMessageResponseOnly>() {
                    @Override
                    public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // The result screen gets the typed name and phone plus a flag. The flag is
                        // true only for a successful reply whose body has success set to true; an
                        // error status, a null body or a null or false flag all give false.
                        navigator.gotoBuddyReferralResult(name, phone, response.isSuccessful() && response.body() != null
                                && Boolean.TRUE.equals(response.body().getSuccess()));
                        // Finishing here means that going back from the result screen does not
                        // return to this filled-in form.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                        // The dialog is hidden on both paths so it never stays up; on failure this
                        // screen stays open.
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
