/*
 * Lists the experts of the topic named by the intent extras. The list is fetched once on creation
 * from the topics service and handed to ExpertsOfATopicAdapter. The topic id goes both to the
 * adapter and to the request, and the access token from preferences goes with the call. A failed
 * or empty reply leaves the list empty.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ExpertsOfATopicAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.ExpertsOfATopicResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The experts of one topic, ranked; the user's own row shows how far they are from the top three.
 */
public class ExpertsOfATopicActivity extends BaseActivity {

    public String topicId;
    public String topicName;
    public String topicType;
    public boolean isFromDashBoard;
    public RecyclerView expertsRecyclerView;
    public ExpertsOfATopicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts_of_a_topic);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_experts_of_a_topic));
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        topicType = getIntent().getStringExtra("topicType");
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);
        // Replaces the generic title set above with the topic name from the intent.
        setToolBarTitle(topicName);
        expertsRecyclerView = findViewById(R.id.experts_recycler_view);
        expertsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached empty so the list exists before the reply arrives; getExperts
        // fills it later.
        adapter = new ExpertsOfATopicAdapter(topicId, mContext, true, false, -1, -1, null, topicType, topicName);
        expertsRecyclerView.setAdapter(adapter);
        getExperts();
    }

    public void getExperts() {
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        NodeTSApiClient.getClient(mContext).create(TopicsTSService.class).getExpertsOfATopic(preferences.getAccessToken(), topicId)
                .enqueue(new Callback<ExpertsOfATopicResponse>() {
                    @Override
                    public void onResponse(Call<ExpertsOfATopicResponse> call, Response<ExpertsOfATopicResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // Data is added only when the reply is successful and carries a list;
                        // otherwise nothing is shown and no message appears.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            adapter.addAll(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<ExpertsOfATopicResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // A network failure hides the progress dialog first and then shows the
                        // error message.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
