/*
 * Lets the user type a question and sends it one of three ways, chosen when the button is tapped.
 * In the ask-community flow the trimmed text is handed to the topic-suggestions screen; with a
 * questionId it is sent as an update; otherwise it is posted as a new question under topicId. Both
 * network paths show a progress dialog before enqueueing and hide it in every callback. A
 * successful post opens the success screen, a successful update finishes this one, and
 * onActivityResult finishes it when a launched screen returns RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PostQuestionResponse;
import com.dortarel.foodybuddy.retrofit.pojo.PostQuestionToTopic;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks a question in a topic ("topicId"/"topicName"), edits one ("questionId"/"question") or asks the community
 * ("isAskCommunityFlow"), whose question goes on to pick its topic in CreateQuestionTopicSuggestions.
 */
public class PostQuestionToTopicActivity extends BaseActivity {

    public String topicId, topicName, questionId, question;
    public boolean isAskCommunityFlow;
    public TextView topicNameTextView, postQuestion;
    public EditText questionEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_question_to_topic);
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        questionId = getIntent().getStringExtra("questionId");
        question = getIntent().getStringExtra("question");
        isAskCommunityFlow = getIntent().getBooleanExtra("isAskCommunityFlow", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_post_question_to_topic));
        topicNameTextView = findViewById(R.id.topic_name_text_view);
        questionEditText = findViewById(R.id.question_edit_text);
        postQuestion = findViewById(R.id.post_question_text_view);
        topicNameTextView.setText(topicName);
        // Hides the label instead of showing empty text when no topicName extra was given.
        topicNameTextView.setVisibility(topicName == null ? View.GONE : View.VISIBLE);
        if (question != null) {
            questionEditText.setText(question);
        }
        // Follows the same precedence as the click handler: ask-community first, then edit when
        // questionId is set, else post; e.g. a community flow that also carries a questionId still
        // shows Next.
        postQuestion.setText(isAskCommunityFlow ? R.string.p9_next : questionId != null ? R.string.p9_update_question : R.string.p9_post_question);
        postQuestion.setOnClickListener(v -> {
            // Trimmed so whitespace-only input counts as empty and is rejected; the trimmed text
            // is what gets sent.
            String text = questionEditText.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(mContext, R.string.p9_enter_question, Toast.LENGTH_SHORT).show();
            } else if (isAskCommunityFlow) {
                // Topic and question id go on as null; only the text is passed.
                navigator.gotoCreateQuestionTopicSuggestionsActivity(null, null, text);
            } else if (questionId != null) {
                updateQuestion(text);
            } else {
                postQuestion(text);
            }
        });
    }

    /**
     * Posts the text as a new question under topicId with the stored access token; the success
     * screen gets the returned question id, the user's name and picture, and the text.
     */
    private void postQuestion(String text) {
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        NodeTSApiClient.getClient(mContext).create(TopicsTSService.class)
                .postQuestion(preferences.getAccessToken(), topicId, new PostQuestionToTopic(text))
                .enqueue(new Callback<PostQuestionResponse>() {
                    @Override
                    public void onResponse(Call<PostQuestionResponse> call, Response<PostQuestionResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // All three checks guard getData().getQuestion_id() below; a non-2xx
                        // reply, empty body or missing data all fall to the generic toast.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            navigator.gotoCreateQuestionSuccessActivity(topicName, response.body().getData().getQuestion_id(),
                                    preferences.getUserName(), preferences.getUserProfilePicUrl(), text, true);
                        } else {
                            Toast.makeText(mContext, R.string.p9_something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PostQuestionResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // A transport failure, with no reply at all, shows the throwable's message
                        // instead of the generic toast.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    /**
     * Sends the edited text for questionId under topicId; success here rests only on the body's
     * success flag and closes this screen instead of opening another.
     */
    private void updateQuestion(String text) {
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        NodeTSApiClient.getClient(mContext).create(TopicsTSService.class)
                .updateQuestion(preferences.getAccessToken(), topicId, questionId, new PostQuestionToTopic(text))
                .enqueue(new Callback<SuccessAndMessageResponseOnly>() {
                    @Override
                    public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // A 2xx reply whose success flag is false is treated like an error.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                            Toast.makeText(mContext, R.string.p9_question_updated, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, R.string.p9_something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the requestCode, also closes this form, so going back skips past
        // it.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
