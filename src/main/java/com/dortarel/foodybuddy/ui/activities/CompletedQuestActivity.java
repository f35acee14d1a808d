/*
 * Fetches the challenges whose ids arrived in "questIdArr" and lists each one's description with
 * its rewards. The ids go into the request body as a JSON array next to the access token, and the
 * reply becomes one text row per challenge. An unsuccessful reply or a network failure leaves the
 * list empty.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.CompletedDatum;
import com.dortarel.foodybuddy.retrofit.pojo.CompletedQuestData;
import com.dortarel.foodybuddy.retrofit.pojo.QuestDetail;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The challenges just completed ("questIdArr"), each with the rewards it brought. */
public class CompletedQuestActivity extends BaseActivity {

    public String[] questIdArr;
    public boolean isBuddyChallenge;
    public ListView questListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_quest);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_completed_quest));
        questIdArr = getIntent().getStringArrayExtra("questIdArr");
        isBuddyChallenge = getIntent().getBooleanExtra("isBuddyChallenge", false);
        questListView = findViewById(R.id.completed_quest_list_view);
        JsonObject body = new JsonObject();
        body.addProperty("token", preferences.getAccessToken());
        // Each id is added as a JSON string, so the ids "4" and "7" give ["4","7"] under
        // "quest_ids".
        JsonArray ids = new JsonArray();
        for (String id : questIdArr) {
            ids.add(id);
        }
        body.add("quest_ids", ids);
        TrendingImageApiClient.getClient(this).create(TrendingImageService.class).getCompletedQuests(body)
                .enqueue(new Callback<CompletedQuestData>() {
                    @Override
                    public void onResponse(Call<CompletedQuestData> call, Response<CompletedQuestData> response) {
                        // Rows are built only when the HTTP call succeeded and the body's success
                        // flag is true.
                        if (!response.isSuccessful() || !Boolean.TRUE.equals(response.body().getSuccess())) {
                            return;
                        }
                        List<String> rows = new ArrayList<>();
                        for (CompletedDatum quest : response.body().getCompletedData().getCompletedQuests()) {
                            // Each row is the description followed by one line per reward name, so
                            // a challenge with two rewards gives three lines.
                            StringBuilder row = new StringBuilder(quest.getQuestDescription());
                            for (QuestDetail reward : quest.getQuestDetail()) {
                                row.append("\n").append(reward.getRewardName());
                            }
                            rows.add(row.toString());
                        }
                        // The adapter is created once with the finished rows. The outer class is
                        // named explicitly because this code runs inside the anonymous callback.
                        questListView.setAdapter(new ArrayAdapter<>(CompletedQuestActivity.this, android.R.layout.simple_list_item_1, rows));
                    }

                    @Override
                    public void onFailure(Call<CompletedQuestData> call, Throwable t) {
                    }
                });
    }
}
