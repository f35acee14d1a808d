/*
 * Fetches the seller's credit history with the access token and shows credits and debits in one
 * list through a single adapter. Credit rows come first, in the order returned. Each debit is
 * turned into a CreditHistory row with a negated amount and its date, so the adapter needs only
 * one row type. The list is loaded once, when the screen is created.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyCreditWonAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditsHistoryData;
import com.dortarel.foodybuddy.retrofit.pojo.CreditHistory;
import com.dortarel.foodybuddy.retrofit.pojo.CreditHistoryData;
import com.dortarel.foodybuddy.retrofit.pojo.DebitHistory;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buddy credits the seller has won and spent.
 */
public class BuddyCreditsHistoryActivity extends BaseActivity {

    public RecyclerView creditsRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_credits_history);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_credits_history));
        creditsRecyclerView = findViewById(R.id.credits_history_recycler_view);
        creditsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        getCreditsHistory();
    }

    public void getCreditsHistory() {
        JsonObject body = new JsonObject();
        body.addProperty("token", preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).getBuddyCreditsHistory(body)
                .enqueue(new Callback<BuddyCreditsHistoryData>() {
                    @Override
                    public void onResponse(Call<BuddyCreditsHistoryData> call, Response<BuddyCreditsHistoryData> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // A missing credit list means nothing is shown, even when debits exist; a
                        // missing debit list is allowed.
                        if (response.isSuccessful() && response.body() != null && response.body().getCreditHistoryData() != null
                                && response.body().getCreditHistoryData().getCreditHistory() != null) {
                            CreditHistoryData data = response.body().getCreditHistoryData();
                            // Copied into a new list so that appending debit rows does not change
                            // the response's own list.
                            List<CreditHistory> rows = new ArrayList<>(data.getCreditHistory());
                            // Debits (store orders, themes) follow the credits, their amounts shown below zero.
                            for (DebitHistory debit : data.getDebitHistory() != null ? data.getDebitHistory() : new ArrayList<DebitHistory>()) {
                                // Only the amount and the date are carried over from each debit
                                // onto the row.
                                CreditHistory row = new CreditHistory();
                                // A debit of 40 becomes a row with amount -40.
                                row.amount = -debit.getAmount();
                                row.date = debit.getDate();
                                rows.add(row);
                            }
                            creditsRecyclerView.setAdapter(new BuddyCreditWonAdapter(rows, mContext));
                        }
                    }

                    @Override
                    public void onFailure(Call<BuddyCreditsHistoryData> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
