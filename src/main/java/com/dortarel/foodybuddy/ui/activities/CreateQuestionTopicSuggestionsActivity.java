/*
 * Lets the user attach a topic to the question passed in the "question" extra and then posts it.
 * Once three or more characters are typed, the server is searched for matching topics, and later
 * typing that still contains the first three characters filters the loaded list on the device.
 * Tapping a suggestion stores it and copies its name into the field. Post sends the question to
 * that topic's id while the field still matches the name, and otherwise sends it with the typed
 * text as a topic name. A successful post opens CreateQuestionSuccessActivity, and a RESULT_OK
 * coming back from it closes this screen with RESULT_OK too.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dortarel.foodybuddy.retrofit.pojo.PostAskQuestionRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostQuestionResponse;
import com.dortarel.foodybuddy.retrofit.pojo.PostQuestionToTopic;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListData;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.interfaces.TopicSuggestionOnClickListener;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateQuestionTopicSuggestionsActivity extends BaseActivity implements TopicSuggestionOnClickListener {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public LinearLayout topicNAmeLayout;
    public RecyclerView existingTopicSuggestions;
    public LinearLayout bottomView;
    public View buttonDivider;
    public RobotoMediumTextView skipNPost;
    public RobotoMediumTextView post;
    public RobotoRegularEditText topicSearch;

    public String question;
    /**
     * Set to the full text when a server search starts and to the name of a tapped suggestion. It
     * is not updated while results are filtered locally.
     */
    public String topicName = null;
    public TopicsSuggestionsAdapter topicsSuggestionsAdapter;
    /**
     * Holds the full list from the last server search that returned data. Local filtering reads
     * from it, so deleting characters can widen the results again without a new request.
     */
    public ArrayList<TopicsSearchListData> topicsSearchListDataArrayList = new ArrayList<>();
    /**
     * The three-character prefix of the last server search. It starts empty, so the first input of
     * three characters always triggers a request.
     */
    public String baseSearchString = "";
    /**
     * The tapped suggestion, null until the user taps one. postQuestion reads its id.
     */
    public TopicsSearchListData topicsSearchListData = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_question_topic_suggestions_activity);
        if (getIntent() != null && getIntent().hasExtra("question")) {
            question = getIntent().getStringExtra("question");
        }

        findViews();
    }

    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);
        topicNAmeLayout = (LinearLayout) findViewById(R.id.topicNAmeLayout);
        existingTopicSuggestions = (RecyclerView) findViewById(R.id.existingTopicSuggestions);
        bottomView = (LinearLayout) findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        skipNPost = (RobotoMediumTextView) findViewById(R.id.skipNPost);
        post = (RobotoMediumTextView) findViewById(R.id.post);
        topicSearch = (RobotoRegularEditText) findViewById(R.id.topicSearch);

        back.setOnClickListener(v -> onBackPressed());

        post.setOnClickListener(v -> {
            // Posting to an existing topic needs a tapped suggestion whose name still matches the text.
            // Otherwise the typed text is sent as a topic name. An empty field is sent as "".
            if (topicName != null && topicsSearchListData != null && (topicSearch.getText() + "").equals(topicsSearchListData.getTopic())) {
                postQuestion(question);
            } else if (topicSearch.getText() != null) {
                postAskQuestion(question, topicSearch.getText() + "");
            } else {
                Toast.makeText(CreateQuestionTopicSuggestionsActivity.this, "Select an associated topic to post.", Toast.LENGTH_SHORT).show();
            }
        });

        // Skip always sends the typed text as a topic name, even when a suggestion was tapped.
        skipNPost.setOnClickListener(v -> {
            if (topicSearch.getText() != null) {
                postAskQuestion(question, topicSearch.getText() + "");
            } else {
                Toast.makeText(CreateQuestionTopicSuggestionsActivity.this, "Enter Topic Name to skip and post.", Toast.LENGTH_SHORT).show();
            }
        });

        topicSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With fewer than three characters nothing happens, and the list keeps its
                // previous results.
                if (s != null && s.length() >= 3) {
                    // Once results for the first three letters are loaded, further typing filters them locally
                    if (baseSearchString != null && baseSearchString.length() == 3 && s.toString().contains(baseSearchString)) {
                        ArrayList<TopicsSearchListData> filteredTopics = new ArrayList<>();
                        for (TopicsSearchListData t : topicsSearchListDataArrayList) {
                            if (t.getTopic().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredTopics.add(t);
                            }
                        }
                        // A new adapter holding only the matches replaces the old one, and the
                        // fetched list itself is left unchanged.
                        topicsSuggestionsAdapter = new TopicsSuggestionsAdapter(CreateQuestionTopicSuggestionsActivity.this, CreateQuestionTopicSuggestionsActivity.this, true);
                        topicsSuggestionsAdapter.addAll(filteredTopics);
                        existingTopicSuggestions.setAdapter(topicsSuggestionsAdapter);
                    } else {
                        // This is safe because the text has at least three characters at this
                        // point.
                        baseSearchString = s.toString().substring(0, 3);
                        topicName = s.toString();
                        getTopicTypes(s.toString());
                    }
                }
            }
        });
    }

    private void getTopicTypes(String query) {
        TopicsTSService topicsTSService = NodeTSApiClient.getClient(this).create(TopicsTSService.class);
        Call<TopicsSearchListResponse> topicsSearchListResponseCall = topicsTSService.getTopicSuggestions(preferences.getAccessToken(), query);
        System.out.println(topicsSearchListResponseCall.request().url().toString());

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        topicsSearchListResponseCall.enqueue(new Callback<TopicsSearchListResponse>() {
            @Override
            public void onResponse(Call<TopicsSearchListResponse> call, Response<TopicsSearchListResponse> response) {
                // The dialog is cancelable, so the user can dismiss it while the request is still
                // running.
                progressDialog.hide();
                if (response != null && response.body() != null && response.isSuccessful() && response.body().isSuccess()) {
                    // An unsuccessful or empty result leaves the previous list and adapter in
                    // place, even though baseSearchString already holds the new prefix.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        existingTopicSuggestions.setLayoutManager(new LinearLayoutManager(CreateQuestionTopicSuggestionsActivity.this));
                        topicsSearchListDataArrayList = response.body().getData();
                        topicsSuggestionsAdapter = new TopicsSuggestionsAdapter(CreateQuestionTopicSuggestionsActivity.this, CreateQuestionTopicSuggestionsActivity.this, true);
                        topicsSuggestionsAdapter.addAll(topicsSearchListDataArrayList);
                        existingTopicSuggestions.setAdapter(topicsSuggestionsAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicsSearchListResponse> call, Throwable t) {
                progressDialog.hide();
                Toast.makeText(CreateQuestionTopicSuggestionsActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the question with a topic given by name rather than id. Both Post and Skip reach this
     * method with the field's current text.
     */
    private void postAskQuestion(String question, String topicName) {
        TopicsTSService topicsTSService = NodeTSApiClient.getClient(this).create(TopicsTSService.class);

        try {
            // Capitalises the first letter and adds "?" if the text has none anywhere. For
            // example, "is rice gluten free" becomes "Is rice gluten free?", while "why? no idea"
            // only gains a capital. Any exception here is swallowed, and the text is sent as it
            // was.
            if (question != null && question.length() > 0) {
                question = question.substring(0, 1).toUpperCase() + question.substring(1);
                if (!question.contains("?")) {
                    question = question + "?";
                }
            }
        } catch (Exception ex) {
        }

        PostAskQuestionRequestObject postAskQuestionRequestObject = new PostAskQuestionRequestObject(question, topicName);
        Call<SuccessAndStatusCodeResponse> questionCall = topicsTSService.askQuestion(preferences.getAccessToken(), postAskQuestionRequestObject);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Posting data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // A final copy is needed because the anonymous callback cannot capture the reassigned
        // parameter.
        final String postQuestionString = question;

        questionCall.enqueue(new Callback<SuccessAndStatusCodeResponse>() {
            @Override
            public void onResponse(Call<SuccessAndStatusCodeResponse> call, Response<SuccessAndStatusCodeResponse> response) {
                // The dialog is dismissed only while the activity is still alive, so a screen that
                // is already closing is not touched.
                if (!isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Success needs both an HTTP success code and the success flag in the body.
                // Otherwise nothing is shown.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().isSuccess()) {
                    Toast.makeText(CreateQuestionTopicSuggestionsActivity.this, "Question Posted Succefully", Toast.LENGTH_SHORT).show();
                    // Passes the topicName field, not the parameter. The field holds the text at
                    // the last server search or the tapped name. A null question id and false open
                    // the success screen in done mode.
                    navigator.gotoCreateQuestionSuccessActivity(CreateQuestionTopicSuggestionsActivity.this.topicName, null, preferences.getUserName(), preferences.getUserProfilePicUrl(), postQuestionString, false);
                }
            }

            @Override
            public void onFailure(Call<SuccessAndStatusCodeResponse> call, Throwable t) {
                if (!isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(CreateQuestionTopicSuggestionsActivity.this, "Error posting question : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Applies the same capital letter and "?" rule as postAskQuestion, but without a try block.
     */
    private void postQuestion(String question) {
        if (question != null && question.length() > 0) {
            question = question.substring(0, 1).toUpperCase() + question.substring(1);
            if (!question.contains("?")) {
                question = question + "?";
            }
        }

        TopicsTSService topicsTSService = NodeTSApiClient.getClient(this).create(TopicsTSService.class);
        // The Post handler only calls this method when topicsSearchListData is non-null and its
        // name matches the field, so the id belongs to the topic on screen.
        Call<PostQuestionResponse> postQuestionResponseCall = topicsTSService.postQuestion(preferences.getAccessToken(), topicsSearchListData.getId(), new PostQuestionToTopic(question));
        System.out.println(postQuestionResponseCall.request().url().toString());

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        final String postQuestionString = question;

        postQuestionResponseCall.enqueue(new Callback<PostQuestionResponse>() {
            @Override
            public void onResponse(Call<PostQuestionResponse> call, Response<PostQuestionResponse> response) {
                progressDialog.hide();
                // Unlike postAskQuestion, only the HTTP status is checked, not a success flag in
                // the body. The question id from the response enables sharing on the success
                // screen.
                if (response != null && response.body() != null && response.isSuccessful()) {
                    navigator.gotoCreateQuestionSuccessActivity(topicsSearchListData.getTopic(), response.body().getData().getQuestion_id(), preferences.getUserName(), preferences.getUserProfilePicUrl(), postQuestionString, true);
                }
            }

            @Override
            public void onFailure(Call<PostQuestionResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(CreateQuestionTopicSuggestionsActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void topicSuggestionOnClick(TopicsSearchListData topicsSearchListData) {

        // Stores the whole suggestion so that Post can later compare the field against its name
        // and use its id.
        this.topicsSearchListData = topicsSearchListData;
        topicName = topicsSearchListData.getTopic();
        // setText fires the text watcher, so the suggestion list is filtered or fetched again for
        // the tapped name.
        topicSearch.setText(topicName);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The success screen returns RESULT_OK on every exit, so this screen closes and passes
        // RESULT_OK back to its own caller. The request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
