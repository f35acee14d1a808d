/*
 * Shows existing topics that match the typed name within the chosen type before the user continues
 * to the details screen. onCreate reads the name, type id and label from intent extras. findViews
 * then sets up the list and the proceed button and calls getTopicTypes, which searches the server
 * using the name. A non-empty result fills the list, while an empty or unsuccessful response or a
 * network failure skips the list and opens the details screen directly. RESULT_OK from a later
 * screen is passed back, and this screen finishes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicsSuggestionsAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListData;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTopicSuggestionsActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public LinearLayout topicNAmeLayout;
    public RecyclerView existingTopicSuggestions;
    public LinearLayout bottomView;
    public View buttonDivider;
    public RobotoMediumTextView proceed;
    public String topicName;
    public String topicTypeId;
    /**
     * Replaced by the server's list whenever a response has at least one entry.
     */
    public ArrayList<TopicsSearchListData> topicsSearchListDataArrayList = new ArrayList<>();
    public TopicsSuggestionsAdapter topicsSuggestionsAdapter;
    public String topicType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_topic_suggestions_activity);
        // All three extras are read only when the intent has TopicTypeId. Otherwise the name, type
        // id and label stay null for the search and for navigation.
        if (getIntent() != null) {
            if (getIntent().hasExtra("TopicTypeId")) {
                topicTypeId = getIntent().getStringExtra("TopicTypeId");
            }

            if (getIntent().hasExtra("TopicTypeId")) {
                topicType = getIntent().getStringExtra("TopicType");
            }

            if (getIntent().hasExtra("TopicTypeId")) {
                topicName = getIntent().getStringExtra("TopicName");
            }
        }
        findViews();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        toolbarTitle = findViewById(R.id.toolbar_title);
        topicNAmeLayout = findViewById(R.id.topicNAmeLayout);
        existingTopicSuggestions = findViewById(R.id.existingTopicSuggestions);
        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        proceed = findViewById(R.id.proceed);

        // The layout manager is set before the fetch starts, so the adapter attached in the
        // callback can lay out its rows.
        existingTopicSuggestions.setLayoutManager(new LinearLayoutManager(this));

        proceed.setOnClickListener(view -> {
            // Proceed always continues with the values from the extras, whatever suggestions are
            // on screen.
            navigator.gotoCreateTopicAddDetails(topicType, topicTypeId, topicName);
        });
        // The typed topic name is the search text for the request.
        getTopicTypes(topicName);

    }

    private void getTopicTypes(String source) {
        // The query sends the access token, the chosen type id and the search text, and the URL is
        // printed to standard output.
        Call<TopicsSearchListResponse> convertReceiptToListCall = NodeTSApiClient.getClient(CreateTopicSuggestionsActivity.this).create(TopicsTSService.class).getTopicSuggestions(preferences.getAccessToken(), topicTypeId, source);
        System.out.println(convertReceiptToListCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        convertReceiptToListCall.enqueue(new Callback<TopicsSearchListResponse>() {
            @Override
            public void onResponse(Call<TopicsSearchListResponse> call, Response<TopicsSearchListResponse> response) {
                progressDialog.hide();
                // The list is shown only for an HTTP success with a true success flag and at least
                // one entry. For example, a successful response with an empty list takes the else
                // branch.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().isSuccess() && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    topicsSearchListDataArrayList = response.body().getData();


                    // A fresh adapter is built for each usable response, filled with the returned
                    // entries and attached to the list.
                    topicsSuggestionsAdapter = new TopicsSuggestionsAdapter(CreateTopicSuggestionsActivity.this, null, false);
                    topicsSuggestionsAdapter.addAll(topicsSearchListDataArrayList);
                    existingTopicSuggestions.setAdapter(topicsSuggestionsAdapter);


                } else {
                    // No existing suggestions: go straight to the details screen
                    navigator.gotoCreateTopicAddDetails(topicType, topicTypeId, topicName);
                }

            }

            @Override
            public void onFailure(Call<TopicsSearchListResponse> call, Throwable t) {
                progressDialog.hide();
                // On a network failure the user still reaches the details screen, and a toast
                // shows the error text.
                navigator.gotoCreateTopicAddDetails(topicType, topicTypeId, topicName);

                Toast.makeText(CreateTopicSuggestionsActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Relays RESULT_OK to the topic-name screen and finishes, so that screen closes too.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
