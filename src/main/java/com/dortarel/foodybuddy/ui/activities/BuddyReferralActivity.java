/*
 * Loads the seller referral campaign and the buddies referred so far, each with its own
 * asynchronous request whose body holds only the access token. The campaign reply is copied into
 * preferences, which the refer button reads later to open the details screen. The referrals reply
 * fills the summary line and the list, whose share action sends a plain-text invite through the
 * system chooser. When a result screen routes back here with a new intent, only the referrals are
 * reloaded.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.YourReferralAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.CampaignData;
import com.dortarel.foodybuddy.retrofit.pojo.ReferralCampaignData;
import com.dortarel.foodybuddy.retrofit.responses.ReferredBuddyDatum;
import com.dortarel.foodybuddy.retrofit.responses.ReferredBuddyResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The seller referral campaign: its terms (kept in preferences), the cooks referred so far and the way to refer another.
 */
public class BuddyReferralActivity extends BaseActivity {

    /**
     * Set from the "isFromResults" extra; it is true when the result screen routes back here,
     * which makes onNewIntent refetch the list.
     */
    public boolean isFromResults;
    public CampaignData campaignData;
    public TextView campaignNameTextView, campaignDescriptionTextView, referralSummaryTextView, referTextView;
    public RecyclerView referralsRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_referral);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_referral));
        isFromResults = getIntent().getBooleanExtra("isFromResults", false);
        campaignNameTextView = findViewById(R.id.campaign_name_text_view);
        campaignDescriptionTextView = findViewById(R.id.campaign_description_text_view);
        referralSummaryTextView = findViewById(R.id.referral_summary_text_view);
        referTextView = findViewById(R.id.refer_text_view);
        referTextView.setText(R.string.refer_text_view);
        // The campaign id and limits are read from preferences at click time, not from
        // campaignData, so the values come from whichever campaign reply was stored last,
        // including one from an earlier load.
        referTextView.setOnClickListener(v -> navigator.gotoBuddyReferralDetails(preferences.getCampaignId(),
                preferences.getMaxCredit(), preferences.getMaxReferralCount()));
        referralsRecyclerView = findViewById(R.id.referrals_recycler_view);
        referralsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The two requests run independently and may finish in either order; each one only touches
        // its own views.
        getReferralCampaign();
        getReferredBuddies();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFromResults = intent.getBooleanExtra("isFromResults", false);
        if (isFromResults) {
            getReferredBuddies();
        }
    }

    /**
     * Body shared by both requests: a JSON object holding the current access token under "token"
     * and nothing else.
     */
    public JsonObject getTokenBody() {
        JsonObject body = new JsonObject();
        body.addProperty("token", preferences.getAccessToken());
        return body;
    }

    public void getReferralCampaign() {
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).getReferralCampaign(getTokenBody())
                .enqueue(new Callback<ReferralCampaignData>() {
                    @Override
                    public void onResponse(Call<ReferralCampaignData> call, Response<ReferralCampaignData> response) {
                        // All three checks must hold. An error status, an empty body or a missing
                        // campaign leaves the screen and preferences as they were.
                        if (response.isSuccessful() && response.body() != null && response.body().getCampaignData() != null) {
                            campaignData = response.body().getCampaignData();
                            // Stored so that the refer button, and anything else reading
                            // preferences, sees this campaign's id, end date, limits and progress.
                            preferences.setCampaignId(campaignData.getCampaignId());
                            preferences.setCampaignEndDate(campaignData.getEndDate());
                            preferences.setMaxCredit(campaignData.getMaxCreditLimit());
                            preferences.setMaxReferralCount(campaignData.getMaxReferLimit());
                            preferences.setReferralCount(campaignData.getReferralCount());
                            preferences.setCreditEarned(campaignData.getCreditWon());
                            campaignNameTextView.setText(campaignData.getName());
                            campaignDescriptionTextView.setText(campaignData.getDescription());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReferralCampaignData> call, Throwable t) {
                        // A network or parse failure only shows the message; nothing is retried.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    public void getReferredBuddies() {
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).getReferredBuddies(getTokenBody())
                .enqueue(new Callback<ReferredBuddyResponse>() {
                    @Override
                    public void onResponse(Call<ReferredBuddyResponse> call, Response<ReferredBuddyResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getReferredBuddyData() != null) {
                            ReferredBuddyDatum data = response.body().getReferredBuddyData();
                            // The summary is formatted from the totals; for example, 3 referrals
                            // and 150 credit fill the two placeholders of referral_summary.
                            referralSummaryTextView.setText(getString(R.string.referral_summary, data.getTotalReferrals(), data.getTotalCreditWon()));
                            // A new adapter is set on every load, so a refetch from onNewIntent
                            // replaces the whole list.
                            referralsRecyclerView.setAdapter(new YourReferralAdapter(data.getReferralListItems(), mContext, shareListener));
                        }
                    }

                    @Override
                    public void onFailure(Call<ReferredBuddyResponse> call, Throwable t) {
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    /**
     * The list calls this with a referral's name and total bonus. They are put into
     * referral_share_text, and the user picks an app from a chooser titled with the screen title.
     */
    public YourReferralAdapter.CallbackListener shareListener = (name, totalBonus) -> {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_share_text, name, totalBonus));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.title_buddy_referral)));
    };
}
