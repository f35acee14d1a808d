/*
 * Loads the seller's live quest data with a JSON body that holds only the token. It fills the
 * level and credits lines and the list of live challenges. Only after that succeeds does it ask
 * for unseen rewards. The second request starts inside the first one's success callback, so the
 * rewards screen can open only once the challenge list is set. A failure of the first request
 * shows a toast, while a failure of the second is ignored.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.LiveChallengeAdapter;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.QuestData;
import com.dortarel.foodybuddy.retrofit.pojo.SellerLiveQuestData;
import com.dortarel.foodybuddy.retrofit.responses.UnseenQuestRewardsResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Seller challenges: level, credits won and the live challenges with their tasks. Rewards won and not yet seen
 * open the rewards screen.
 */
public class SellerQuestActivity extends BaseActivity {

    public TextView levelText, creditsText, noQuestText;
    public RecyclerView challengeRecyclerView;
    public LiveChallengeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_quest);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_seller_quest));
        levelText = findViewById(R.id.quest_level_text);
        creditsText = findViewById(R.id.quest_credits_text);
        noQuestText = findViewById(R.id.no_quest_text);
        challengeRecyclerView = findViewById(R.id.challenge_recycler_view);
        challengeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getLiveChallenges();
    }

    /**
     * Builds a new body on every call; both requests send just the access token under "token".
     */
    private JsonObject tokenBody() {
        JsonObject object = new JsonObject();
        object.addProperty("token", preferences.getAccessToken());
        return object;
    }

    private void getLiveChallenges() {
        final TrendingImageService service = TrendingImageApiClient.getClient(this).create(TrendingImageService.class);
        service.getSellerLiveQuest(tokenBody()).enqueue(new Callback<SellerLiveQuestData>() {
            @Override
            public void onResponse(Call<SellerLiveQuestData> call, Response<SellerLiveQuestData> response) {
                // Three cases lead to the toast: an HTTP error, a success flag that is not exactly
                // true (Boolean.TRUE.equals counts null as false), or missing quest data.
                if (!response.isSuccessful() || !Boolean.TRUE.equals(response.body().getSuccess())
                        || response.body().getQuestData() == null) {
                    Toast.makeText(SellerQuestActivity.this, "Sorry, couldn't fetch Quests", Toast.LENGTH_SHORT).show();
                    return;
                }
                QuestData data = response.body().getQuestData();
                levelText.setText(getString(R.string.sellacct_quest_level, data.getLevel()));
                // intValue hands the format string a whole number for the credits.
                creditsText.setText(getString(R.string.sellacct_quest_credits, data.getCredits().intValue()));
                // A null list and an empty list both show the no-quest message.
                boolean none = data.getLiveQuests() == null || data.getLiveQuests().isEmpty();
                noQuestText.setVisibility(none ? View.VISIBLE : View.GONE);
                adapter = new LiveChallengeAdapter(data.getLiveQuests(), data.getLevel(), true, SellerQuestActivity.this);
                challengeRecyclerView.setAdapter(adapter);
                // Chained here rather than started in onCreate, and it reuses the same service
                // instance.
                service.getUnseenQuestRewards(tokenBody()).enqueue(new Callback<UnseenQuestRewardsResponse>() {
                    @Override
                    public void onResponse(Call<UnseenQuestRewardsResponse> call, Response<UnseenQuestRewardsResponse> response) {
                        if (response.isSuccessful() && Boolean.TRUE.equals(response.body().getSuccess())
                                && response.body().getRewards() != null && !response.body().getRewards().isEmpty()) {
                            // Needs a success flag of true and at least one reward; the rewards
                            // screen opens over this one with the level taken from this second
                            // response.
                            navigator.gotoSellerQuestRewardsActivity(response.body().getRewards(), response.body().getLevel(), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<UnseenQuestRewardsResponse> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onFailure(Call<SellerLiveQuestData> call, Throwable t) {
                Toast.makeText(SellerQuestActivity.this, "Sorry, couldn't fetch Quests", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
