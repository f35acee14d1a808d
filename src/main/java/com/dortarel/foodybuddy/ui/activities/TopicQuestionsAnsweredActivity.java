/*
 * Lists the questions the signed-in user has answered and lets them edit or delete an answer. Each
 * onResume fetches grouped results with the stored access token, flattens each group into its
 * label followed by its items, and hands that list to an adapter that reports taps back through
 * the listener methods. optionsClicked stores the tapped item in topicQuestionsAnswered and opens
 * a bottom sheet, and the sheet's edit and delete actions read that stored item, so optionsClicked
 * must run first. Editing opens a dialog prefilled with the unescaped question and answer and
 * sends the new text through updateAnswer, while deleting asks for confirmation and then calls
 * deleteAnswer; both send the stored item's question and answer IDs.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.QuestionsAnsweredAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PostAnswerToTopicQuestion;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionAnsweredData;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionsAnswered;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionsAnsweredResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionsAnsweredListener;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicQuestionsAnsweredActivity extends BaseActivity implements TopicQuestionsAnsweredListener {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;

    public LinearLayout atleastOneResultLayout;
    public RecyclerView questionsAnsweredRecyclerView;
    public LinearLayout noResultsLayout;
    public ImageView sadSmiley;
    public RobotoRegularTextView didNotFindHubTextView;

    public QuestionsAnsweredAdapter questionsAnsweredAdapter;

    /**
     * Built once in findViews and reused for every item; the edit and delete handlers hide it
     * rather than dismiss it, so optionsClicked can show the same instance again.
     */
    public BottomSheetDialog bottomSheetDialog;
    public View sheetView;
    public LinearLayout editAnswerLayout, deleteAnswerLayout, reportAbuseLayout, markAsIrrelevantLayout;
    /**
     * Item chosen through optionsClicked; the sheet's edit and delete handlers do nothing while it
     * is null, and updateAnswer and deleteAnswer read its question and answer IDs.
     */
    public TopicQuestionsAnswered topicQuestionsAnswered;

    /**
     * Looks up views in the layout set by onCreate, so it must run after setContentView; it also
     * builds the bottom sheet and attaches the edit and delete handlers that depend on
     * topicQuestionsAnswered.
     */
    private void findViews() {

        this.foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        this.back = (ImageView) findViewById(R.id.back);
        this.toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);

        this.atleastOneResultLayout = (LinearLayout) findViewById(R.id.atleastOneResultLayout);
        this.questionsAnsweredRecyclerView = (RecyclerView) findViewById(R.id.questionsAnsweredRecyclerView);
        this.noResultsLayout = (LinearLayout) findViewById(R.id.noResultsLayout);
        this.sadSmiley = (ImageView) findViewById(R.id.sadSmiley);
        this.didNotFindHubTextView = (RobotoRegularTextView) findViewById(R.id.didNotFindHubTextView);

        // Items stack top to bottom in normal order, so each group label sits directly above its
        // own questions.
        questionsAnsweredRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        this.noResultsLayout = (LinearLayout) findViewById(R.id.noResultsLayout);
        this.sadSmiley = (ImageView) findViewById(R.id.sadSmiley);
        this.didNotFindHubTextView = (RobotoRegularTextView) findViewById(R.id.didNotFindHubTextView);

        this.back.setOnClickListener(view -> {
            onBackPressed();
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        // Inflated with a null parent because the bottom sheet itself becomes the container
        // through setContentView.
        sheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_topic_questions_answered, null);
        bottomSheetDialog.setContentView(sheetView);

        editAnswerLayout = (LinearLayout) sheetView.findViewById(R.id.editAnswerLayout);
        deleteAnswerLayout = (LinearLayout) sheetView.findViewById(R.id.deleteAnswerLayout);
        reportAbuseLayout = (LinearLayout) sheetView.findViewById(R.id.reportAbuseLayout);
        markAsIrrelevantLayout = (LinearLayout) sheetView.findViewById(R.id.markAsIrrelevantLayout);

        // Only the edit and delete rows stay visible; optionsClicked hides these two rows again
        // each time the sheet opens.
        markAsIrrelevantLayout.setVisibility(View.GONE);
        reportAbuseLayout.setVisibility(View.GONE);

        // The item check keeps an unset selection from opening an empty edit dialog, and the sheet
        // is hidden only after the dialog has been requested.
        editAnswerLayout.setOnClickListener(view -> {
            if(topicQuestionsAnswered != null) {
                showEditAnswerDialog();
                if(bottomSheetDialog != null)
                    bottomSheetDialog.hide();
            }
        });

        deleteAnswerLayout.setOnClickListener(view -> {
            if(topicQuestionsAnswered != null) {
                showDeleteAnswerAlert();
                if(bottomSheetDialog != null)
                    bottomSheetDialog.hide();
            }
        });

    }

    /**
     * Starts an asynchronous request and shows a spinner until it returns; the callbacks either
     * install an adapter filled with the flattened results or swap in an empty one and show the
     * no-results layout.
     */
    private void getQuestionsAnsweredByYou() {

        Call<TopicQuestionsAnsweredResponse> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class).getQuestionsAnswered(preferences.getAccessToken());
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<TopicQuestionsAnsweredResponse>() {
            @Override
            public void onResponse(Call<TopicQuestionsAnsweredResponse> call, Response<TopicQuestionsAnsweredResponse> response) {

                // The dialog is closed only while the activity still exists, because the response
                // can arrive after the screen has been destroyed.
                if (!isDestroyed()) progressDialog.dismiss();

                // Results show only when all of these hold: a body exists, the HTTP status is
                // successful, the body's success flag is true and the data list is non-empty.
                // Anything else, such as success false or zero groups, falls to the no-results
                // branch.
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    ArrayList<TopicQuestionAnsweredData> data = response.body().getData();
                    // Flatten the groups into one list: each label followed by its answered questions
                    ArrayList<Object> combinedResponseObject = new ArrayList<>();

                    // For two groups, label A with questions q1 and q2 and label B with q3, the
                    // list becomes A, q1, q2, B, q3, five entries of mixed types that the adapter
                    // must tell apart.
                    for(TopicQuestionAnsweredData dataObj : data) {
                        combinedResponseObject.add(dataObj.getLabel());
                        combinedResponseObject.addAll(dataObj.getCollection());
                    }
                    // A new adapter is made on each fetch, with this activity passed both as
                    // context and as listener, so rows from an earlier resume are replaced rather
                    // than appended.
                    questionsAnsweredAdapter = new QuestionsAnsweredAdapter(TopicQuestionsAnsweredActivity.this, TopicQuestionsAnsweredActivity.this);
                    questionsAnsweredAdapter.addAll(combinedResponseObject);
                    questionsAnsweredRecyclerView.setAdapter(questionsAnsweredAdapter);
                    atleastOneResultLayout.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.GONE);
                } else {
                    atleastOneResultLayout.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                    // An empty adapter replaces any earlier one so stale rows from a previous
                    // fetch are dropped.
                    questionsAnsweredAdapter = new QuestionsAnsweredAdapter(TopicQuestionsAnsweredActivity.this, TopicQuestionsAnsweredActivity.this);
                    questionsAnsweredAdapter.clear();
                    questionsAnsweredRecyclerView.setAdapter(questionsAnsweredAdapter);
                }

            }

            @Override
            public void onFailure(Call<TopicQuestionsAnsweredResponse> call, Throwable t) {
                if (!isDestroyed()) progressDialog.dismiss();
                atleastOneResultLayout.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.VISIBLE);
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicQuestionsAnsweredActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up views; data loading is left to
        // onResume.
        setContentView(R.layout.topic_question_answered_activity);
        findViews();
        setUpToolBar();
        setToolBarTitle("Answered by You");
    }

    /**
     * Fetches again each time the screen returns to the foreground, and each fetch shows its own
     * progress dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        getQuestionsAnsweredByYou();
    }

    @Override
    public void upvoteClicked(Object object) {

    }

    @Override
    public void replyClicked(Object object) {

    }

    @Override
    public void notifyMeClicked(Object object) {

    }

    @Override
    public void shareClicked(Object object) {

    }

    /**
     * The cast assumes the adapter passes an answered-question item here, not a group label. The
     * two rows are hidden again so that only edit and delete appear.
     */
    @Override
    public void optionsClicked(Object object) {
        topicQuestionsAnswered = (TopicQuestionsAnswered) object;
        bottomSheetDialog.show();
        markAsIrrelevantLayout.setVisibility(View.GONE);
        reportAbuseLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a full-width dialog for the selected item, shows it only when an item is set, and
     * posts the edited text on save.
     */
    private void showEditAnswerDialog() {

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_answer_for_topic);

        WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if(window != null) {
            // Copying the window's current attributes first keeps its other settings while only
            // the width and height change.
            windowLayoutParams.copyFrom(window.getAttributes());
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowLayoutParams);
        }

        RobotoMediumTextView topicTitle = (RobotoMediumTextView) dialog.findViewById(R.id.topicTitle);
        LinearLayout btbDishesLayout = (LinearLayout) dialog.findViewById(R.id.btbDishesLayout);
        CircleImageView questionPostedUserImage = (CircleImageView) dialog.findViewById(R.id.questionPostedUserImg);
        RobotoRegularTextView questionPostedUserName = (RobotoRegularTextView) dialog.findViewById(R.id.questionPostedUserName);
        RobotoRegularTextView postedDate = (RobotoRegularTextView) dialog.findViewById(R.id.postedDate);
        RobotoMediumTextView postedQuestion = (RobotoMediumTextView) dialog.findViewById(R.id.postedQuestion);
        RobotoRegularEditText postedAnswer = (RobotoRegularEditText) dialog.findViewById(R.id.postedAnswer);
        RobotoMediumTextView saveAndPost = (RobotoMediumTextView) dialog.findViewById(R.id.saveAndPost);

        if(topicQuestionsAnswered != null) {
            topicTitle.setText(topicQuestionsAnswered.getTopicName());

            if(topicQuestionsAnswered.getQuestionedByProfile() != null)
                FoodyBuddyApplication.getInstance().loadImage(questionPostedUserImage, topicQuestionsAnswered.getQuestionedByProfile(), R.drawable.buyer_profile_ph);

            questionPostedUserName.setText(topicQuestionsAnswered.getQuestionedBy());
            postedDate.setText(topicQuestionsAnswered.getQuestionAskedAt());
            // unescapeJava turns escape sequences in the stored text into real characters; for
            // example, a backslash followed by n becomes a line break.
            postedQuestion.setText(StringEscapeUtils.unescapeJava(topicQuestionsAnswered.getQuestion()));
            postedAnswer.setText(StringEscapeUtils.unescapeJava(topicQuestionsAnswered.getAnswer()));
            dialog.show();
        }

        // Non-empty text is sent as a String, since concatenating with "" converts the editable
        // text. The dialog closes in both cases, so an empty entry shows a toast and discards the
        // edit.
        saveAndPost.setOnClickListener(v -> {
            if(postedAnswer.getText() != null && postedAnswer.getText().length() > 0) {
                updateAnswer(postedAnswer.getText() + "");
            } else {
                Toast.makeText(this, "Please enter valid text to edit your answer", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
        });
    }

    /**
     * Loads the font from app assets each time it is called; showDeleteAnswerAlert calls these
     * helpers once for the message and once for each button.
     */
    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets() , "fonts/SourceSansPro-Regular.ttf");
    }

    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets() , "fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * The negative button, labelled DELETE, runs the deletion, and the positive button, labelled
     * CANCEL, only closes the dialog. Styling is applied after show() because the buttons and the
     * message view exist only once the dialog has been shown.
     */
    private void showDeleteAnswerAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder( this);
        builder.setTitle("Delete your answer?");
        builder.setMessage("Are you sure you want to delete your answer? This cannot be undone later.");

        builder.setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                deleteAnswer();
                dialog.cancel();
            }
        });

        builder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

        Window window = alert.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        if(textView != null) {
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            textView.setTypeface(setSansProRegularTypeface());
        }

        Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextSize(14);
        negativeButton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        negativeButton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextSize(14);
        positiveButton.setTextColor(getResources().getColor(R.color.primary));
        positiveButton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        // Back presses and outside taps no longer close the alert, so the user must pick one of
        // the two buttons.
        alert.setCancelable(false);
    }

    /**
     * Sends a delete request for the stored item's question and answer IDs; it is reached only
     * from the confirm button, after the sheet handler has checked that the item is set.
     */
    private void deleteAnswer() {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class).deleteAnswer(preferences.getAccessToken(), topicQuestionsAnswered.getQuestionId(), topicQuestionsAnswered.getAnswerId());
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {

                // The spinner is hidden for either outcome, and only a transport failure produces
                // a toast.
                progressDialog.hide();

                if (response != null && response.body() != null) {
                    response.isSuccessful();
                }

            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicQuestionsAnsweredActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps the new text in PostAnswerToTopicQuestion and sends it with the stored item's question
     * and answer IDs; it is reached only from the edit dialog's save action.
     */
    private void updateAnswer(String answer) {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class).updateAnswer(preferences.getAccessToken(), topicQuestionsAnswered.getQuestionId(), topicQuestionsAnswered.getAnswerId(), new PostAnswerToTopicQuestion(answer));
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {

                progressDialog.hide();

                if (response != null && response.body() != null) {
                    response.isSuccessful();
                }

            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicQuestionsAnsweredActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
