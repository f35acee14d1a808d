/*
 * Shows an answer or comment with its replies and posts new replies, reusing the all-answers
 * screen as superclass. onCreate copies the intent extras into fields before handing over to the
 * superclass. getAnswers builds the layout on its first call and on every call fetches the replies
 * for postedId, rebuilding the adapter from the response. postReply sends the trimmed, escaped
 * text to the same entity and on success calls getAnswers again, so the new reply appears.
 * entityType decides for both requests whether postedId is an answer or a comment.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicAnswerCommentsAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PostActionToEntityTopic;
import com.dortarel.foodybuddy.retrofit.pojo.PostCommentToAnswerRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.responses.TopicGetCommentsResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies to an answer ("isReplyingToAnswer") or to a comment ("postedId") in topic "topicId": shows what was
 * posted and its replies, and sends a new reply. Options on a reply act as on the all-answers screen.
 */
public class TopicReplyActivity extends TopicQuestionAllAnswersActivity {

    /**
     * Copied from the intent extras of the same names; postedId is the id replies are fetched for
     * and posted to, while answerId and topicId are only handed to the replies adapter.
     */
    public String postedBy, postedByProfile, postedString, postedAt, postedId, topicId, answerId;
    public int expertiseRank;
    public boolean isReplyingToAnswer, isTopAnswer, showKeyboard;
    public RecyclerView repliesRecyclerView;
    public EditText replyEditText;
    public TopicAnswerCommentsAdapter repliesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so every field is already set when the
        // superclass's onCreate runs, including any overridden method such as getAnswers that it
        // may reach.
        postedBy = getIntent().getStringExtra("postedBy");
        postedByProfile = getIntent().getStringExtra("postedByProfile");
        postedString = getIntent().getStringExtra("postedString");
        postedAt = getIntent().getStringExtra("postedAt");
        postedId = getIntent().getStringExtra("postedId");
        // An absent rank extra gives null, which is kept as 0.
        Integer rank = (Integer) getIntent().getSerializableExtra("expertiseRank");
        expertiseRank = rank == null ? 0 : rank;
        // Boolean.TRUE.equals makes an absent or non-Boolean extra count as false, here and for
        // isTopAnswer and showKeyboard.
        isReplyingToAnswer = Boolean.TRUE.equals(getIntent().getSerializableExtra("isReplyingToAnswer"));
        isTopAnswer = Boolean.TRUE.equals(getIntent().getSerializableExtra("isTopAnswer"));
        topicId = getIntent().getStringExtra("topicId");
        answerId = getIntent().getStringExtra("answerId");
        showKeyboard = Boolean.TRUE.equals(getIntent().getSerializableExtra("showKeyboard"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getAnswers() {
        // The null check sets up the layout, toolbar and send listener only once; the call from
        // postReply after a successful post skips straight to the refetch.
        if (repliesRecyclerView == null) {
            setContentView(R.layout.activity_topic_reply);
            setUpToolBar();
            displayBackIconOnToolBar();
            // The posted text is unescaped for display because replies are sent through escapeJava
            // in postReply.
            setToolBarTitle(getString(R.string.title_topic_reply));
            ((TextView) findViewById(R.id.posted_by_text_view)).setText(postedBy);
            ((TextView) findViewById(R.id.posted_text_view)).setText(StringEscapeUtils.unescapeJava(postedString));
            repliesRecyclerView = findViewById(R.id.replies_recycler_view);
            repliesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            replyEditText = findViewById(R.id.reply_edit_text);
            if (showKeyboard) {
                replyEditText.requestFocus();
            }
            findViewById(R.id.send_reply_text_view).setOnClickListener(v -> postReply());
        }
        NodeTSApiClient.getClient(mContext).create(TopicsTSService.class)
                .getComments(preferences.getAccessToken(), entityType(), postedId)
                .enqueue(new Callback<TopicGetCommentsResponse>() {
                    @Override
                    public void onResponse(Call<TopicGetCommentsResponse> call, Response<TopicGetCommentsResponse> response) {
                        // Only a successful response with data replaces the list; any other
                        // response leaves the current replies in place and shows no message.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            // A fresh adapter is built on each load, so the refetch after posting
                            // replaces the whole list instead of appending to it.
                            repliesAdapter = new TopicAnswerCommentsAdapter(mContext, TopicReplyActivity.this, answerId, topicId, true);
                            repliesAdapter.addAll(response.body().getData());
                            repliesRecyclerView.setAdapter(repliesAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<TopicGetCommentsResponse> call, Throwable t) {
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    /**
     * Shared by the fetch and the post so both address postedId as the same entity type: answer
     * when isReplyingToAnswer, otherwise comment.
     */
    private String entityType() {
        return isReplyingToAnswer ? PostActionToEntityTopic.ENTITY_TYPE_ANSWER : PostActionToEntityTopic.ENTITY_TYPE_COMMENT;
    }

    private void postReply() {
        // Trimming first means a reply of only spaces counts as empty and is refused with a toast
        // before any request.
        String reply = replyEditText.getText().toString().trim();
        if (reply.isEmpty()) {
            Toast.makeText(mContext, R.string.p9_enter_reply, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog opened here is closed in both callbacks, after success, server
        // refusal and network failure alike.
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        NodeTSApiClient.getClient(mContext).create(TopicsTSService.class)
                .postComment(preferences.getAccessToken(), new PostCommentToAnswerRequestObject(StringEscapeUtils.escapeJava(reply), postedId, entityType()))
                .enqueue(new Callback<SuccessAndMessageResponseOnly>() {
                    @Override
                    public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // getSuccess must be true as well as the HTTP status; then the box is
                        // cleared, RESULT_OK tells the opening screen a reply was added, and
                        // getAnswers reloads the replies.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                            replyEditText.setText("");
                            setResult(RESULT_OK);
                            getAnswers();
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
}
