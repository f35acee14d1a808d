/*
 * Sends the access token in a JSON object to fetch the seller's credit summary. It fills four
 * labels with the remaining, earned, spent and pending amounts as whole numbers. The history and
 * store labels only navigate. The summary is loaded once in onCreate, so coming back from the
 * store does not reload it.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditsData;
import com.dortarel.foodybuddy.retrofit.pojo.CreditsData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The seller's buddy credits: earned, spent, pending charges and remaining; leads to the history and the credit store.
 */
public class BuddyCreditsActivity extends BaseActivity {

    public TextView remainingTextView, creditTextView, debitTextView, pendingChargesTextView, historyTextView, storeTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_credits);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_credits));
        remainingTextView = findViewById(R.id.remaining_credits_text_view);
        creditTextView = findViewById(R.id.credit_text_view);
        debitTextView = findViewById(R.id.debit_text_view);
        pendingChargesTextView = findViewById(R.id.pending_charges_text_view);
        historyTextView = findViewById(R.id.credits_history_text_view);
        storeTextView = findViewById(R.id.credit_store_text_view);
        historyTextView.setText(R.string.credits_history_text_view);
        storeTextView.setText(R.string.credit_store_text_view);
        historyTextView.setOnClickListener(v -> navigator.gotoBuddyCreditsHistory());
        storeTextView.setOnClickListener(v -> navigator.gotoBuddyCreditStoreListingActivity());
        getBuddyCredits();
    }

    public void getBuddyCredits() {
        // The token is wrapped in a JSON object with a single "token" property, which is what the
        // service method takes.
        JsonObject authTokenObject = new JsonObject();
        authTokenObject.addProperty("token", preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).getBuddyCredits(authTokenObject)
                .enqueue(new Callback<BuddyCreditsData>() {
                    @Override
                    public void onResponse(Call<BuddyCreditsData> call, Response<BuddyCreditsData> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // The HTTP status, the body, the success flag and the data must all hold.
                        // Boolean.TRUE.equals treats a null success flag as false. Otherwise the
                        // labels keep their layout text and no message is shown.
                        if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                                && response.body().getCreaditsData() != null) {
                            CreditsData creditsData = response.body().getCreaditsData();
                            // For a fractional amount, intValue drops the fraction, so 12.7 shows
                            // as 12.
                            remainingTextView.setText(getString(R.string.remaining_credits, creditsData.getRemaining().intValue()));
                            creditTextView.setText(getString(R.string.credits_earned, creditsData.getCredit().intValue()));
                            debitTextView.setText(getString(R.string.credits_spent, creditsData.getDebit().intValue()));
                            pendingChargesTextView.setText(getString(R.string.credits_pending_charges, creditsData.getPendingCharges().intValue()));
                        }
                    }

                    @Override
                    public void onFailure(Call<BuddyCreditsData> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // The dialog is hidden here too, so a network failure does not leave it
                        // covering the screen.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
