/*
 * Lists the questions the user follows, grouped under labels, and opens a search screen from the
 * toolbar. On each onResume, getQuestionsFollowed sends the access token and an empty search term
 * through TopicsTSService and shows a cancelable spinner. When the reply arrives it flattens the
 * groups into one adapter list. An empty or unsuccessful reply hides the results layout, and a
 * network failure also logs the error and shows it in a toast.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.QuerstionFollowedAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionFollowedData;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionFollowedResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicQuestionFollowedActivity extends BaseActivity {

    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public ImageView search;
    public RecyclerView recommendedTopicsRecyclerView;
    public QuerstionFollowedAdapter querstionFollowedAdapter;
    /**
     * Shown only when the last fetch returned at least one group.
     */
    public LinearLayout atleastOneResultLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_questions_followed_activity);
        findViews();
    }

    private void findViews() {
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        search = findViewById(R.id.search);

        atleastOneResultLayout = findViewById(R.id.atleastOneResultLayout);
        recommendedTopicsRecyclerView = findViewById(R.id.recommendedTopicsRecyclerView);
        // The layout manager is set once here; each fetch only swaps in a new adapter.
        recommendedTopicsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        toolbarTitle.setText("Followed By You");
        back.setOnClickListener(view -> onBackPressed());

        // Opens the search screen; coming back from it triggers onResume, which fetches the list
        // again.
        search.setOnClickListener(view -> new Navigator(TopicQuestionFollowedActivity.this).gotoTopicQuestionFollowedSearchActivity());
    }

    private void getQuestionsFollowed() {

        Call<TopicQuestionFollowedResponse> call;
        TopicsTSService service = NodeTSApiClient.getClient(this).create(TopicsTSService.class);
        // Uses the same endpoint as the search screen, here with an empty term.
        call = service.getQuestionsFollowedSearch(preferences.getAccessToken(), "");
        System.out.println(call.request().url().toString());

        ProgressDialog progressDialog = new ProgressDialog(TopicQuestionFollowedActivity.this);
        progressDialog.setMessage("Fetching data...");
        // The spinner is cancelable, so the user can dismiss it while the request still completes
        // and updates the list.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<TopicQuestionFollowedResponse>() {
            @Override
            public void onResponse(@NonNull Call<TopicQuestionFollowedResponse> call, @NonNull Response<TopicQuestionFollowedResponse> response) {
                // The dialog is dismissed only while the activity is not destroyed, so the code
                // never touches a dialog whose window is gone.
                if (!isDestroyed()) progressDialog.dismiss();
                // The list path needs every condition to hold: a body, a 2xx status, the success
                // flag and a non-empty data list. Anything else takes the empty branch.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                    ArrayList chefsList = new ArrayList();

                    // Each group adds its label followed by its items, so two groups holding 2 and
                    // 3 questions yield 7 entries in the raw list given to the adapter.
                    for (TopicQuestionFollowedData questionFollowedData : response.body().getData()) {
                        chefsList.add(questionFollowedData.getLabel());
                        chefsList.addAll(questionFollowedData.getCollection());
                    }
                    querstionFollowedAdapter = new QuerstionFollowedAdapter(TopicQuestionFollowedActivity.this);
                    querstionFollowedAdapter.addAll(chefsList);
                    recommendedTopicsRecyclerView.setAdapter(querstionFollowedAdapter);
                    atleastOneResultLayout.setVisibility(View.VISIBLE);
                } else {
                    atleastOneResultLayout.setVisibility(View.GONE);
                    // A fresh, cleared adapter replaces any list from an earlier resume, so old
                    // results are not left on screen.
                    querstionFollowedAdapter = new QuerstionFollowedAdapter(TopicQuestionFollowedActivity.this);
                    querstionFollowedAdapter.clear();
                    recommendedTopicsRecyclerView.setAdapter(querstionFollowedAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TopicQuestionFollowedResponse> call, @NonNull Throwable t) {
                if (!isDestroyed()) progressDialog.dismiss();
                atleastOneResultLayout.setVisibility(View.GONE);
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicQuestionFollowedActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground, such as after the search screen closes.
        getQuestionsFollowed();
    }
}
