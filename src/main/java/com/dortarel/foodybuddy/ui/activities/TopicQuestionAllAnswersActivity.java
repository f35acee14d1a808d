/*
 * Loads one question with all its answers and comments, and handles the adapter's callbacks on
 * them. Upvotes and the sheet's mark-irrelevant and report-abuse options all go through
 * entityAction. It either posts the action or deletes it, and on success reloads the whole screen
 * with getAnswers. optionsClicked stores which entity the sheet is for in the options fields, and
 * the sheet buttons read those fields. The sheet must therefore be opened through optionsClicked
 * before its buttons act. Sharing builds plain text from the question shown on screen and the
 * answer.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicQuestionAllAnswersAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PostActionToEntityTopic;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.responses.TopicAnswerComments;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionAllAnswers;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionAllAnswersData;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionAllAnswersResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionsAnsweredListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All answers to question "questionId" of topic "topicName", each with its comments: upvote, reply, share, and mark
 * an answer or comment as irrelevant or report it.
 */
public class TopicQuestionAllAnswersActivity extends BaseActivity implements TopicQuestionsAnsweredListener {

    public String questionId, topicName;
    public TextView questionTextView, questionedByTextView;
    public RecyclerView answersRecyclerView;
    public TopicQuestionAllAnswersAdapter adapter;
    public BottomSheetDialog bottomSheetDialog;
    public TextView markAsIrrelevantTextView, reportAbuseTextView;
    /** The entity the options sheet acts on: its type, id and whether this user marked or reported it. */
    public String optionsEntityType, optionsEntityId;
    /**
     * Each flag holds the state before the tap, and the sheet buttons send its negation: a flag
     * that is set leads to a delete, and a clear one leads to a post.
     */
    public boolean optionsIrrelevant, optionsReported;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_question_all_answers);
        questionId = getIntent().getStringExtra("questionId");
        topicName = getIntent().getStringExtra("topicName");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(topicName != null ? topicName : getString(R.string.title_topic_question_all_answers));
        questionTextView = findViewById(R.id.question_text_view);
        questionedByTextView = findViewById(R.id.questioned_by_text_view);
        answersRecyclerView = findViewById(R.id.answers_recycler_view);
        answersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_topic_questions_answered, null);
        bottomSheetDialog.setContentView(sheetView);
        // The sheet layout also has edit and delete rows; they are hidden so this screen offers
        // only marking and reporting.
        sheetView.findViewById(R.id.editAnswerLayout).setVisibility(View.GONE);
        sheetView.findViewById(R.id.deleteAnswerLayout).setVisibility(View.GONE);
        markAsIrrelevantTextView = sheetView.findViewById(R.id.markAsIrrelevantTextView);
        reportAbuseTextView = sheetView.findViewById(R.id.reportAbuseTextView);
        // The ! turns the current flag into the wanted state: for an entity already marked, post
        // is false and the mark is deleted.
        sheetView.findViewById(R.id.markAsIrrelevantLayout).setOnClickListener(v ->
                entityAction(PostActionToEntityTopic.ACTION_TYPE_IRRELEVANT, !optionsIrrelevant));
        sheetView.findViewById(R.id.reportAbuseLayout).setOnClickListener(v ->
                entityAction(PostActionToEntityTopic.ACTION_TYPE_REPORT_ABUSE, !optionsReported));
        getAnswers();
    }

    public void getAnswers() {
        // Only this load shows the progress dialog; both callbacks hide it first so that it never
        // stays up.
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        NodeTSApiClient.getClient(mContext).create(TopicsTSService.class).getAllAnswers(preferences.getAccessToken(), questionId)
                .enqueue(new Callback<TopicQuestionAllAnswersResponse>() {
                    @Override
                    public void onResponse(Call<TopicQuestionAllAnswersResponse> call, Response<TopicQuestionAllAnswersResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // An unsuccessful or empty response leaves the previous question and list
                        // on screen and shows no message.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            TopicQuestionAllAnswersData data = response.body().getData();
                            // The question arrives with Java backslash escapes, which unescapeJava
                            // turns back into real characters such as line breaks.
                            questionTextView.setText(StringEscapeUtils.unescapeJava(data.getQuestion()));
                            questionedByTextView.setText(data.getQuestioned_by());
                            // Each load builds a new adapter with this response's topic id, so
                            // every reload replaces the whole list along with its flags.
                            adapter = new TopicQuestionAllAnswersAdapter(mContext, TopicQuestionAllAnswersActivity.this, data.getTopicId());
                            adapter.addAll(data.getAnswer_list());
                            answersRecyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<TopicQuestionAllAnswersResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    /** Posts or undoes an action of this user on an entity, then reloads the answers to show its flags. */
    public void entityAction(String entityType, String actionType, String entityId, boolean post) {
        TopicsTSService service = NodeTSApiClient.getClient(mContext).create(TopicsTSService.class);
        // When post is true a PostActionToEntityTopic body is sent; when it is false a delete is
        // sent with the same three values as parameters.
        Call<SuccessAndMessageResponseOnly> call = post
                ? service.postEntityAction(preferences.getAccessToken(), new PostActionToEntityTopic(entityType, actionType, entityId))
                : service.deleteEntityAction(preferences.getAccessToken(), entityType, actionType, entityId);
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                // Only a confirmed success reloads the list; an unsuccessful response does
                // nothing.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    getAnswers();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // A network failure shows its message and skips the reload, so the list is not
                // refreshed from the server.
                FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            }
        });
    }

    private void entityAction(String actionType, boolean post) {
        // Hides the sheet before the request so it does not stay over the list while the reload
        // runs.
        bottomSheetDialog.hide();
        entityAction(optionsEntityType, actionType, optionsEntityId, post);
    }

    @Override
    public void upvoteClicked(Object item) {
        // The adapter has already flipped the item's flag to the new state.
        TopicQuestionAllAnswers answer = (TopicQuestionAllAnswers) item;
        // The flag already holds the new state: true means the user has just upvoted and a post is
        // sent, false means the upvote was withdrawn and a delete is sent.
        entityAction(PostActionToEntityTopic.ENTITY_TYPE_ANSWER, PostActionToEntityTopic.ACTION_TYPE_UPVOTE, answer.getAnswer_id(),
                answer.getIs_upvoted_by_you());
    }

    @Override
    public void optionsClicked(Object item) {
        // Any item that is not an answer is taken as a comment; an item of any other type makes
        // the cast throw ClassCastException.
        if (item instanceof TopicQuestionAllAnswers) {
            TopicQuestionAllAnswers answer = (TopicQuestionAllAnswers) item;
            optionsEntityType = PostActionToEntityTopic.ENTITY_TYPE_ANSWER;
            optionsEntityId = answer.getAnswer_id();
            optionsIrrelevant = Boolean.TRUE.equals(answer.getAnswerMarkedIrrelevantByYou());
            optionsReported = Boolean.TRUE.equals(answer.getAnswerReportedAbusedByYou());
        } else {
            TopicAnswerComments comment = (TopicAnswerComments) item;
            optionsEntityType = PostActionToEntityTopic.ENTITY_TYPE_COMMENT;
            optionsEntityId = comment.getCommentId();
            optionsIrrelevant = Boolean.TRUE.equals(comment.getCommentMarkedIrrelevantByYou());
            optionsReported = Boolean.TRUE.equals(comment.getCommentReportedAbusedByYou());
        }
        // The labels follow the stored flags, so when an action is already set the row offers to
        // undo it.
        markAsIrrelevantTextView.setText(optionsIrrelevant ? "Undo Mark as Irrelevant" : "Mark as Irrelevant");
        reportAbuseTextView.setText(optionsReported ? "Undo Report Abuse" : "Report Abuse");
        bottomSheetDialog.show();
    }

    @Override
    public void shareClicked(Object item) {
        // Casts to an answer, so sharing works only for answers; the question part is the text
        // already unescaped on screen.
        TopicQuestionAllAnswers answer = (TopicQuestionAllAnswers) item;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, questionTextView.getText() + "\n" + StringEscapeUtils.unescapeJava(answer.getAnswer()));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }

    @Override
    public void replyClicked(Object item) {
    }

    @Override
    public void notifyMeClicked(Object item) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen that returns RESULT_OK triggers a full
        // reload.
        if (resultCode == RESULT_OK) {
            getAnswers();
        }
    }

    /**
     * Static helper: with no focused view there is no window token to pass, so nothing is hidden.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
