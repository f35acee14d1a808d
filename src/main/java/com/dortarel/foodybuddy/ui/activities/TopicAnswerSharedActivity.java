/*
 * Shows one shared answer together with its question, loaded from the server by the question and
 * answer ids passed in the launching intent. onCreate reads those ids, binds the views and their
 * click handlers, then starts an asynchronous fetch. A successful response fills the views and
 * stores the answer data in topicFetchAnswerData. The two "other answers" handlers read that
 * field, so they do nothing until a successful response has arrived.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.TopicFetchAnswerData;
import com.dortarel.foodybuddy.retrofit.responses.TopicFetchAnswerResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicAnswerSharedActivity extends BaseActivity {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public TextView toolbarTitle;
    /**
     * Read from the "answerId" and "questionId" intent extras; if an extra is absent the field
     * stays null and is sent to the request as it is.
     */
    public String answerId,questionId;
    public LinearLayout fullQuestionLayout;
    public RobotoMediumTextView topicTitle;
    public LinearLayout postedQuestionUserLayout;
    public CircleImageView questionPostedUserImg;
    public RobotoRegularTextView questionPostedUserName,postedDate;
    public ImageView options;
    public RobotoMediumTextView postedQuestion;
    public LinearLayout postedAnswerUserLayout;
    public CircleImageView answerPostedUserImg;
    public RelativeLayout topExpertLayout;
    public CircleImageView answerPostedUserImg1;
    public ImageView topExpertImg;
    public RobotoRegularTextView answerPostedUserName;
    public RobotoMediumTextView expert;
    public RobotoRegularTextView answerPostedDated;
    public RobotoMediumTextView topAnswer;
    public RobotoRegularTextView postedAnswer,upvoteCount;
    public RobotoMediumTextView reportedAnswer;
    public RobotoMediumTextView viewOtherAnswers;
    public RobotoMediumTextView noOfAnswers;
    /**
     * Null until a successful fetch stores it; the click handlers in findViews check it before
     * navigating.
     */
    public TopicFetchAnswerData topicFetchAnswerData;


    /**
     * Must run after setContentView, because findViewById looks only in the inflated layout; each
     * cast assumes the layout declares that exact view type.
     */
    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        fullQuestionLayout = (LinearLayout) findViewById(R.id.fullQuestionLayout);
        topicTitle = (RobotoMediumTextView) findViewById(R.id.topicTitle);
        postedQuestionUserLayout = (LinearLayout) findViewById(R.id.postedQuestionUserLayout);
        questionPostedUserImg = (CircleImageView) findViewById(R.id.questionPostedUserImg);
        questionPostedUserName = (RobotoRegularTextView) findViewById(R.id.questionPostedUserName);
        postedDate = (RobotoRegularTextView) findViewById(R.id.postedDate);
        options = (ImageView) findViewById(R.id.options);
        postedQuestion = (RobotoMediumTextView) findViewById(R.id.postedQuestion);
        postedAnswerUserLayout = (LinearLayout) findViewById(R.id.postedAnswerUserLayout);
        answerPostedUserImg = (CircleImageView) findViewById(R.id.answerPostedUserImg);
        topExpertLayout = (RelativeLayout) findViewById(R.id.topExpertLayout);
        answerPostedUserImg1 = (CircleImageView) findViewById(R.id.answerPostedUserImg1);
        topExpertImg = (ImageView) findViewById(R.id.topExpertImg);
        answerPostedUserName = (RobotoRegularTextView) findViewById(R.id.answerPostedUserName);
        expert = (RobotoMediumTextView) findViewById(R.id.expert);
        answerPostedDated = (RobotoRegularTextView) findViewById(R.id.answerPostedDated);
        topAnswer = (RobotoMediumTextView) findViewById(R.id.topAnswer);
        postedAnswer = (RobotoRegularTextView) findViewById(R.id.postedAnswer);
        upvoteCount = (RobotoRegularTextView) findViewById(R.id.upvoteCount);
        reportedAnswer = (RobotoMediumTextView) findViewById(R.id.reportedAnswer);
        viewOtherAnswers = (RobotoMediumTextView) findViewById(R.id.viewOtherAnswers);
        noOfAnswers = (RobotoMediumTextView) findViewById(R.id.noOfAnswers);

        back.setOnClickListener(view -> {
            onBackPressed();
        });

        // Both this handler and the noOfAnswers one do the same navigation. The null checks keep a
        // tap made before the data arrives, or after a failed fetch, from throwing. Prefixing ""
        // turns the question id into a String, so an id of 42 is passed as "42".
        viewOtherAnswers.setOnClickListener(view -> {
            if(topicFetchAnswerData != null && topicFetchAnswerData.getQuestionId() != null) {
                navigator.gotoTopicQuestionAllAnswersActivity(""+topicFetchAnswerData.getQuestionId(),topicFetchAnswerData.getTopicName());
            }
        });

        noOfAnswers.setOnClickListener(view -> {
            if(topicFetchAnswerData != null && topicFetchAnswerData.getQuestionId() != null) {
                navigator.gotoTopicQuestionAllAnswersActivity(""+topicFetchAnswerData.getQuestionId(),topicFetchAnswerData.getTopicName());
            }
        });
    }

    /**
     * Builds the request from the stored access token and the two ids, shows a spinner and
     * enqueues the call, so the work runs off the calling thread and the result arrives in one of
     * the two callbacks below.
     */
    private void getAnswer() {
        Call<TopicFetchAnswerResponse> callback = NodeTSApiClient.getClient(this).create(TopicsTSService.class).getAnswer(preferences.getAccessToken(),questionId,answerId);
        // Prints the full request URL to standard output.
        System.out.println(callback.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        callback.enqueue(new Callback<TopicFetchAnswerResponse>() {
            @Override
            public void onResponse(Call<TopicFetchAnswerResponse> call, Response<TopicFetchAnswerResponse> response) {
                // The spinner is dismissed first, whatever the outcome, but only while the
                // activity is not finishing.
                if (!isFinishing() && progressDialog!=null) {progressDialog.dismiss();}
                // Every condition must hold for anything to change. On a non-2xx status, an empty
                // body, success false or no data, the views keep their layout defaults and no
                // message is shown.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null) {
                    topicFetchAnswerData = response.body().getData();
                    topicTitle.setText(topicFetchAnswerData.getTopicName());
                    // A profile image is loaded only when its URL is present; otherwise the view
                    // keeps whatever the layout set.
                    if(topicFetchAnswerData.getQuestionedByProfile() != null)
                    FoodyBuddyApplication.getInstance().loadImage(questionPostedUserImg,topicFetchAnswerData.getQuestionedByProfile(),R.drawable.buyer_profile_ph);
                    if(topicFetchAnswerData.getAnsweredByProfile() != null)
                    FoodyBuddyApplication.getInstance().loadImage(answerPostedUserImg,topicFetchAnswerData.getAnsweredByProfile(),R.drawable.buyer_profile_ph);
                    questionPostedUserName.setText(topicFetchAnswerData.getQuestionedBy());
                    postedDate.setText(topicFetchAnswerData.getQuestionAskedAt());
                    // unescapeJava turns escape sequences in the stored text into real characters.
                    // For example, the text Hi\nthere (backslash then n) is shown on two lines.
                    // The answer text is handled the same way.
                    postedQuestion.setText(StringEscapeUtils.unescapeJava(topicFetchAnswerData.getQuestion()));
                    answerPostedUserName.setText(topicFetchAnswerData.getAnsweredBy());
                    answerPostedDated.setText(topicFetchAnswerData.getAnsweredAt());
                    postedAnswer.setText(StringEscapeUtils.unescapeJava(topicFetchAnswerData.getAnswer()));
                    // Concatenating with "" converts the count to text; a count of 7 displays as
                    // "7".
                    upvoteCount.setText(""+topicFetchAnswerData.getUpvotesCount());
                    // A null flag is treated as not upvoted. Upvoted shows the red thumb with the
                    // primary colour; otherwise the light grey thumb with the inactive colour.
                    if(topicFetchAnswerData.getIsUpvotedByYou() != null && topicFetchAnswerData.getIsUpvotedByYou()){
                        upvoteCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_red, 0, 0, 0);
                        // getColor(int, Theme) exists only from API 23 (M); older devices use the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            upvoteCount.setTextColor(getResources().getColor(R.color.primary,null));
                        } else {
                            upvoteCount.setTextColor(getResources().getColor(R.color.primary));
                        }
                    }else{
                        upvoteCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_light_grey, 0, 0, 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            upvoteCount.setTextColor(getResources().getColor(R.color.inactive_text,null));
                        } else {
                            upvoteCount.setTextColor(getResources().getColor(R.color.inactive_text));
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<TopicFetchAnswerResponse> call, Throwable t) {
                if (!isFinishing() && progressDialog!=null) {progressDialog.dismiss();}
                // A failure is logged and shown as a short toast containing the throwable's text.
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicAnswerSharedActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before getAnswer, because the request uses them. findViews also runs
        // before getAnswer, because the callback writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_answer_shared_activity);

        if(getIntent() != null) {
            if(getIntent().hasExtra("answerId")) {
                answerId = getIntent().getStringExtra("answerId");
            }

            if(getIntent().hasExtra("questionId")) {
                questionId = getIntent().getStringExtra("questionId");
            }
        }
        findViews();
        getAnswer();
    }
}
