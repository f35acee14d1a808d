/*
 * Shows one topic question passed in through the fragment arguments, or, when none is passed, an
 * end-of-list card. The question branch fills the views from the BuddyRecentQuestions object and
 * builds a bottom sheet whose two toggles mark the question irrelevant or report it as abuse. Each
 * toggle changes the shared topicExpertsIn flags and the view first, then sends a post or delete
 * request through TopicsTSService. Tapping the answer opens an edit dialog that either creates an
 * answer with postAnswer or changes it with updateAnswer, chosen by answerPosted and the stored
 * answer id. The end-of-list card either finishes the host activity or hands this fragment to
 * TopicsExpertInActivity.callService.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PostActionToEntityTopic;
import com.dortarel.foodybuddy.retrofit.pojo.PostAnswerToTopicQuestion;
import com.dortarel.foodybuddy.retrofit.responses.AnswerPostedToQuestionResponse;
import com.dortarel.foodybuddy.retrofit.responses.BuddyRecentQuestions;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.TopicsExpertInActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicExpertInFragment extends BaseFragment {

    public TextView noOfExperts;
    public RobotoMediumTextView topicTitle;
    public LinearLayout btbDishesLayout;
    public LinearLayout lastQuestionLayout;
    public LinearLayout fullQuestionLayout;
    public CircleImageView questionPostedUserImg;
    public RobotoRegularTextView questionPostedUserName;
    public RobotoRegularTextView postedDate;
    public RobotoMediumTextView postedQuestion;
    public RobotoRegularTextView postedAnswer;
    public RobotoMediumTextView viewOtherAnswers;
    public RobotoRegularTextView lastQuestionDoneText;
    public RobotoMediumTextView header;
    public RobotoMediumTextView lastQuestionOption;
    public RobotoMediumTextView viewTopic;
    public RobotoMediumTextView reportedAnswer;
    public LinearLayout editQuestionLayout;
    public LinearLayout deleteQuestionLayout;
    public LinearLayout markAsIrrelevantLayout;
    public LinearLayout reportAbuseLayout;
    public TextView editAnswerTextView;
    public TextView deleteAnswerTextView;
    public TextView markAsIrrelevantTextView;
    public TextView reportAbuseTextView;
    public ImageView markAsIrrelevantImageView;
    public ImageView reportAbuseImageView;
    public BottomSheetDialog bottomSheetDialog;
    public View sheetView;

    /**
     * The question shown on this page, or null to show the end-of-list card instead. The toggle
     * listeners and postAnswer change it in place, so later taps and dialogs read the latest flags
     * and answer id.
     */
    public BuddyRecentQuestions topicExpertsIn = null;
    public ImageView options;

    /**
     * Becomes true only after postAnswer gets a successful response. Together with getAnswerId()
     * it decides whether a save creates a new answer or updates the existing one.
     */
    public boolean answerPosted = false;
    /**
     * Read from the "lastPage" argument and used only when topicExpertsIn is null, to choose
     * between the final "GO BACK" card and the "SHOW MORE" card.
     */
    public boolean lastPage = false;
    /**
     * Read from the "RecentQuestions" argument and used only on the end-of-list card to choose
     * which text and action it shows.
     */
    public boolean isRecentQuestions = false;

    public TopicExpertInFragment()
    {
        //Empty constructor
    }

    /**
     * Reads the three argument keys before onViewCreated needs them. If there is no argument
     * bundle, the fields keep their defaults (null, false, false). A missing boolean key also
     * falls back to false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            topicExpertsIn = getArguments().getParcelable("TopicExpertsIn");
        }

        if(getArguments() != null) {
            isRecentQuestions = getArguments().getBoolean("RecentQuestions", false);
        }

        if(getArguments() != null) {
            lastPage = getArguments().getBoolean("lastPage", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_expert_in_fragment_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topicTitle = view.findViewById(R.id.topicTitle);
        btbDishesLayout = view.findViewById(R.id.btbDishesLayout);
        lastQuestionLayout = view.findViewById(R.id.lastQuestionLayout);
        fullQuestionLayout = view.findViewById(R.id.fullQuestionLayout);
        questionPostedUserImg = view.findViewById(R.id.questionPostedUserImg);
        questionPostedUserName = view.findViewById(R.id.questionPostedUserName);
        postedDate = view.findViewById(R.id.postedDate);
        postedQuestion = view.findViewById(R.id.postedQuestion);
        postedAnswer = view.findViewById(R.id.postedAnswer);
        viewOtherAnswers = view.findViewById(R.id.viewOtherAnswers);
        lastQuestionDoneText = view.findViewById(R.id.lastQuestionDoneText);
        header = view.findViewById(R.id.header);
        lastQuestionOption = view.findViewById(R.id.lastQuestionOption);
        reportedAnswer = view.findViewById(R.id.reportedAnswer);
        viewTopic = view.findViewById(R.id.viewTopic);
        options = view.findViewById(R.id.options);
        // The bottom sheet shown here is created further down, and only in the question branch
        // while the activity is alive.
        options.setOnClickListener(view1 -> {
            if(getActivity() != null && !getActivity().isFinishing())
                bottomSheetDialog.show();
        });

        // A non-null question shows the full question layout and hides the end-of-list layout. The
        // else branch near the end does the opposite.
        if(topicExpertsIn != null) {
            lastQuestionLayout.setVisibility(View.GONE);
            fullQuestionLayout.setVisibility(View.VISIBLE);
            // Only a non-empty answer is written into postedAnswer and recoloured. Otherwise the
            // view keeps the text and colour from the layout.
            if(topicExpertsIn.getAnswer() != null && topicExpertsIn.getAnswer().length() > 0) {
                updateAnswerToView(topicExpertsIn.getAnswer());
            }
            // The abuse flag wins over the irrelevant flag: when both are true, the abuse message
            // shows and the irrelevant check is never reached. A null Boolean counts as false in
            // both checks.
            if(topicExpertsIn.getQuestionReportedAbusedByYou() != null && topicExpertsIn.getQuestionReportedAbusedByYou()) {
                reportedAnswer.setVisibility(View.VISIBLE);
                reportedAnswer.setText("Marked as abuse by you. This question wont be visible to anyone until further inspection.");
                btbDishesLayout.setAlpha(0.4f);
                postedQuestion.setAlpha(0.4f);
                postedAnswer.setVisibility(View.GONE);
            } else {
                reportedAnswer.setVisibility(View.GONE);
                btbDishesLayout.setAlpha(1.0f);
                postedQuestion.setAlpha(1.0f);
                postedAnswer.setVisibility(View.VISIBLE);

                if(topicExpertsIn.getQuestionMarkedIrrelevantByYou() != null && topicExpertsIn.getQuestionMarkedIrrelevantByYou()) {
                    reportedAnswer.setVisibility(View.VISIBLE);
                    reportedAnswer.setText("Marked irrelevant by you");
                    btbDishesLayout.setAlpha(0.4f);
                    postedQuestion.setAlpha(0.4f);
                    postedAnswer.setVisibility(View.GONE);
                } else {
                    reportedAnswer.setVisibility(View.GONE);
                    btbDishesLayout.setAlpha(1.0f);
                    postedQuestion.setAlpha(1.0f);
                    postedAnswer.setVisibility(View.VISIBLE);
                }
            }
            topicTitle.setText(topicExpertsIn.getTopicName());
            if (topicExpertsIn.getQuestionedByProfile() != null)
                FoodyBuddyApplication.getInstance().loadImage(questionPostedUserImg, topicExpertsIn.getQuestionedByProfile(), R.drawable.buyer_profile_ph);
            questionPostedUserName.setText(topicExpertsIn.getQuestionedBy());
            postedDate.setText(topicExpertsIn.getQuestionAskedAt());
            // unescapeJava turns escape sequences stored in the question text into real
            // characters, so a stored backslash-n shows as a line break.
            postedQuestion.setText(StringEscapeUtils.unescapeJava(topicExpertsIn.getQuestion()));

            viewOtherAnswers.setOnClickListener(view1 -> {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    // Opening all answers is allowed when the abuse flag is null or false. A
                    // question reported by this user does not navigate.
                    if (topicExpertsIn.getQuestionReportedAbusedByYou() == null ||
                            (topicExpertsIn.getQuestionReportedAbusedByYou() != null && !topicExpertsIn.getQuestionReportedAbusedByYou())) {
                        new Navigator(getActivity()).gotoTopicQuestionAllAnswersActivity("" + topicExpertsIn.getQuestionId(), topicExpertsIn.getTopicName());
                    }
                }
            });
            viewTopic.setOnClickListener(view1 -> {
                if(bottomSheetDialog != null)
                    bottomSheetDialog.show();
            });

            // Builds the label from the count. A count of 1 gives "View 1 other Answer" and a
            // count of 3 gives "View 3 other Answers". A null or zero count hides the link.
            if(topicExpertsIn.getAnswerCount() != null && topicExpertsIn.getAnswerCount() > 0) {
                viewOtherAnswers.setVisibility(View.VISIBLE);
                if(topicExpertsIn.getAnswerCount() == 1) {
                    viewOtherAnswers.setText("View 1 other Answer");
                } else {
                    viewOtherAnswers.setText("View " + topicExpertsIn.getAnswerCount() + " other Answers");
                }
            } else {
                viewOtherAnswers.setVisibility(View.GONE);
            }

            // Tapping the answer area always opens the edit dialog. The dialog decides whether to
            // create or update.
            postedAnswer.setOnClickListener(view1 -> showEditAnswerDialog());
            // The bottom sheet and all its listeners exist only when the activity is alive at this
            // point. If it is not, bottomSheetDialog stays null and the viewTopic listener skips
            // showing it.
            if(getActivity() != null && !getActivity().isFinishing()) {
                bottomSheetDialog = new BottomSheetDialog(getActivity());
                sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_topic_questions_answered, null);
                bottomSheetDialog.setContentView(sheetView);

                editAnswerTextView = sheetView.findViewById(R.id.editAnswerTextView);
                deleteAnswerTextView = sheetView.findViewById(R.id.deleteAnswerTextView);

                editQuestionLayout = sheetView.findViewById(R.id.editAnswerLayout);
                deleteQuestionLayout = sheetView.findViewById(R.id.deleteAnswerLayout);
                markAsIrrelevantLayout = sheetView.findViewById(R.id.markAsIrrelevantLayout);
                reportAbuseLayout = sheetView.findViewById(R.id.reportAbuseLayout);
                markAsIrrelevantImageView = sheetView.findViewById(R.id.markAsIrrelevantImageView);
                markAsIrrelevantTextView = sheetView.findViewById(R.id.markAsIrrelevantTextView);
                reportAbuseTextView = sheetView.findViewById(R.id.reportAbuseTextView);
                reportAbuseImageView = sheetView.findViewById(R.id.reportAbuseImageView);

                // The sheet's layout is shared with answer actions. The edit and delete rows are
                // relabelled for questions but hidden, so only the irrelevant and abuse rows can
                // be tapped.
                editAnswerTextView.setText("Edit your Question");
                deleteAnswerTextView.setText("Delete your Question");

                editQuestionLayout.setVisibility(View.GONE);
                deleteQuestionLayout.setVisibility(View.GONE);
                markAsIrrelevantLayout.setVisibility(View.VISIBLE);
                reportAbuseLayout.setVisibility(View.VISIBLE);

                // Flips the irrelevant flag. The local model and the view change first, then the
                // request is sent: a delete when un-marking, a post when marking. The local change
                // stays even if the request later fails. The row's text and icon are swapped to
                // offer the opposite action next time.
                markAsIrrelevantLayout.setOnClickListener(view1 -> {
                    if(topicExpertsIn.getQuestionMarkedIrrelevantByYou() != null && topicExpertsIn.getQuestionMarkedIrrelevantByYou()) {
                        topicExpertsIn.setQuestionMarkedIrrelevantByYou(false);
                        reportedAnswer.setVisibility(View.GONE);
                        btbDishesLayout.setAlpha(1.0f);
                        postedQuestion.setAlpha(1.0f);
                        postedAnswer.setVisibility(View.VISIBLE);
                        if(getActivity() != null && !getActivity().isFinishing())
                            deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_IRRELEVANT, "" + topicExpertsIn.getQuestionId());

                        markAsIrrelevantTextView.setText("Mark as Irrelevant");
                        markAsIrrelevantImageView.setImageResource(R.drawable.thumbs_down_grey);
                    } else {
                        topicExpertsIn.setQuestionMarkedIrrelevantByYou(true);
                        reportedAnswer.setVisibility(View.VISIBLE);
                        reportedAnswer.setText("Marked irrelevant by you");
                        btbDishesLayout.setAlpha(0.4f);
                        postedQuestion.setAlpha(0.4f);
                        postedAnswer.setVisibility(View.GONE);
                        if(getActivity() != null && !getActivity().isFinishing())
                            postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_IRRELEVANT, "" + topicExpertsIn.getQuestionId());

                        markAsIrrelevantTextView.setText("Undo Mark as Irrelevant");
                        markAsIrrelevantImageView.setImageResource(R.drawable.thumbs_up_grey);
                    }

                    // hide() is used rather than dismiss(), so the same sheet instance can be
                    // shown again from the options or viewTopic taps.
                    if(bottomSheetDialog != null)
                        bottomSheetDialog.hide();
                });

                // Same toggle pattern as the irrelevant row, using the report-abuse action type.
                // Only the text changes here, with no icon swap. Marking as abuse hides the answer
                // and dims the question, the same way irrelevant does.
                reportAbuseLayout.setOnClickListener(view1 -> {
                    if(topicExpertsIn.getQuestionReportedAbusedByYou() != null && topicExpertsIn.getQuestionReportedAbusedByYou()) {
                        topicExpertsIn.setQuestionReportedAbusedByYou(false);
                        reportedAnswer.setVisibility(View.GONE);
                        btbDishesLayout.setAlpha(1.0f);
                        postedQuestion.setAlpha(1.0f);
                        postedAnswer.setVisibility(View.VISIBLE);
                        if(getActivity() != null && !getActivity().isFinishing())
                            deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_REPORT_ABUSE, "" + topicExpertsIn.getQuestionId());

                        reportAbuseTextView.setText("Report Abuse");
                    } else {
                        topicExpertsIn.setQuestionReportedAbusedByYou(true);
                        reportedAnswer.setVisibility(View.VISIBLE);
                        reportedAnswer.setText("Marked as abuse by you. This question won\u2019t be visible to anyone until further inspection.");
                        btbDishesLayout.setAlpha(0.4f);
                        postedQuestion.setAlpha(0.4f);
                        postedAnswer.setVisibility(View.GONE);
                        if(getActivity() != null && !getActivity().isFinishing())
                            postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_REPORT_ABUSE, "" + topicExpertsIn.getQuestionId());

                        reportAbuseTextView.setText("Undo Report Abuse");
                    }

                    if(bottomSheetDialog != null)
                        bottomSheetDialog.hide();
                });
            }
        } else {
            // End-of-list card. With recent questions on the last page, "GO BACK" finishes the
            // activity. With recent questions and more pages, or when not showing recent
            // questions, the button passes this fragment to the host's callService. That happens
            // only when the host is a TopicsExpertInActivity; otherwise the tap does nothing.
            lastQuestionLayout.setVisibility(View.VISIBLE);
            fullQuestionLayout.setVisibility(View.GONE);
            if(isRecentQuestions) {
                if(lastPage) {
                    header.setText("You are caught up");
                    lastQuestionDoneText.setText("You have viewed all recent questions on Dish-tionary. We will let you know once there are more questions.");
                    lastQuestionOption.setText("GO BACK");
                    lastQuestionOption.setOnClickListener(view12 -> {
                        if(getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().finish();
                        }
                    });
                } else {
                    header.setText("You are caught up with Recent Questions");
                    lastQuestionDoneText.setText("You have seen the most recent questions, tap on show more to see questions posted earlier.");
                    lastQuestionOption.setText("SHOW MORE");
                    lastQuestionOption.setOnClickListener(view12 -> {
                        if(getActivity() != null && !getActivity().isFinishing()) {
                            if (getActivity() instanceof TopicsExpertInActivity) {
                                ((TopicsExpertInActivity) getActivity()).callService(this);
                            }
                        }
                    });
                }
            } else {
                header.setText("You are caught up");
                lastQuestionDoneText.setText("You have viewed all questions on the topics you\u2019re expert on. You can check out recent questions asked on the topics!");
                lastQuestionOption.setText("VIEW OTHER QUESTIONS");
                lastQuestionOption.setOnClickListener(view12 -> {
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        if (getActivity() instanceof TopicsExpertInActivity) {
                            ((TopicsExpertInActivity) getActivity()).callService(this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes this user's earlier action on an entity. The access token, entity type, action type
     * and id go to the service as separate arguments, and a spinner shows until the call ends. The
     * caller has already updated the view, so a response only dismisses the spinner, and a failure
     * adds a log entry and a toast.
     */
    private void deleteEntityAction(String entityType, String actionType, String entityId) {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(getActivity()).create(TopicsTSService.class)
                .deleteEntityAction(new Preferences(getActivity()).getAccessToken(), entityType, actionType, entityId);

        // The spinner can be cancelled by the user, but that only closes the dialog; the enqueued
        // call keeps running and its callback still runs.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                if(response != null && response.body() != null && response.isSuccessful()) {
                    response.body().getSuccess();
                }
            }

            // The callback can arrive after the fragment has left its activity, so the toast is
            // shown only while getActivity() is non-null.
            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                if(getActivity() != null)
                    Toast.makeText(getActivity(), "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Records an action on an entity. Works like deleteEntityAction, except that type, action and
     * id are wrapped in a PostActionToEntityTopic request body.
     */
    private void postEntityAction(String entityType, String actionType, String entityId) {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(getActivity()).create(TopicsTSService.class)
                .postEntityAction(new Preferences(getActivity()).getAccessToken(), new PostActionToEntityTopic(entityType, actionType, entityId));

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // As with the delete, the view already shows the new state, so a successful response only
        // hides the spinner.
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                if(response != null && response.body() != null && response.isSuccessful()) {
                    response.body().getSuccess();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                if(getActivity() != null)
                    Toast.makeText(getActivity(), "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a full-width dialog from its own layout. Its local views share names with the
     * fragment fields but belong to the dialog. The question details are copied in, the current
     * answer is pre-filled when one exists, and the save button routes the text to postAnswer or
     * updateAnswer.
     */
    private void showEditAnswerDialog() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_edit_answer_for_topic);

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            final Window window = dialog.getWindow();
            if (window != null) {
                // Copies the window's current attributes first, so that only the width and height
                // change.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }

            final RobotoMediumTextView topicTitle = dialog.findViewById(R.id.topicTitle);
            final LinearLayout btbDishesLayout = dialog.findViewById(R.id.btbDishesLayout);
            final CircleImageView questionPostedUserImg = dialog.findViewById(R.id.questionPostedUserImg);
            final RobotoRegularTextView questionPostedUserName = dialog.findViewById(R.id.questionPostedUserName);
            final RobotoRegularTextView postedDate = dialog.findViewById(R.id.postedDate);
            final RobotoMediumTextView postedQuestion = dialog.findViewById(R.id.postedQuestion);
            RobotoRegularEditText postedAnswer = dialog.findViewById(R.id.postedAnswer);
            RobotoMediumTextView saveAndPost = dialog.findViewById(R.id.saveAndPost);

            // The dialog is shown only when there is a question. With topicExpertsIn null it is
            // built but never displayed.
            if (topicExpertsIn != null) {
                topicTitle.setText(topicExpertsIn.getTopicName());
                if (topicExpertsIn.getQuestionedByProfile() != null)
                    FoodyBuddyApplication.getInstance().loadImage(questionPostedUserImg, topicExpertsIn.getQuestionedByProfile(), R.drawable.buyer_profile_ph);
                questionPostedUserName.setText(topicExpertsIn.getQuestionedBy());
                postedDate.setText(topicExpertsIn.getQuestionAskedAt());
                postedQuestion.setText(StringEscapeUtils.unescapeJava(topicExpertsIn.getQuestion()));

                dialog.show();
            }

            // Pre-fills from the answer text on this page, but only when an answer exists: either
            // one posted in this session or an answer id already carried by the model.
            if (topicExpertsIn != null && (answerPosted || topicExpertsIn.getAnswerId() != null)) {
                postedAnswer.setText(this.postedAnswer.getText());
            }

            // Non-empty text creates an answer when none exists yet, and updates otherwise. For
            // example, the first save with a null id and answerPosted false calls postAnswer.
            // After its success both are set, so the next save calls updateAnswer. Empty text only
            // shows a toast. The dialog is cancelled in every case, so empty input also closes it.
            saveAndPost.setOnClickListener(view -> {
                if(postedAnswer.getText() != null && postedAnswer.getText().length() > 0) {
                    if(!answerPosted && topicExpertsIn.getAnswerId() == null)
                        postAnswer("" + postedAnswer.getText());
                    else
                        updateAnswer("" + postedAnswer.getText());
                } else {
                    Toast.makeText(getActivity(), "Please enter valid text to edit your answer", Toast.LENGTH_SHORT).show();
                }

                dialog.cancel();
            });
        }
    }

    /**
     * Sends the edited text for the existing answer id of this question. It returns at once if the
     * activity is gone, because the client, preferences and dialog all need it.
     */
    private void updateAnswer(String answer) {
        if(getActivity() == null || getActivity().isFinishing())
            return;
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(getActivity()).create(TopicsTSService.class)
                .updateAnswer(new Preferences(getActivity()).getAccessToken(), "" + topicExpertsIn.getQuestionId(), topicExpertsIn.getAnswerId(), new PostAnswerToTopicQuestion(answer));
        // Prints the resolved request URL to standard output. call.request() builds the request
        // without sending it.
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // A null body or a non-success status just hides the spinner, with no message. A
                // finishing activity also stops here, before navigation.
                if(response == null || response.body() == null || !response.isSuccessful())
                    return;
                if(getActivity() == null || getActivity().isFinishing())
                    return;
                // On success, opens the answer-success screen with the topic, question, the user's
                // name and picture from Preferences, and the new text. It then writes the text
                // into this page so it is current when the user comes back.
                new Navigator(getActivity()).gotoCreateAnswerSuccessActivity(topicExpertsIn.getTopicName(),
                        "" + topicExpertsIn.getQuestionId(),
                        topicExpertsIn.getAnswerId(),
                        new Preferences(getActivity()).getUserName(),
                        new Preferences(getActivity()).getUserProfilePicUrl(),
                        topicExpertsIn.getQuestion(), answer);
                updateAnswerToView(answer);
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                if(getActivity() != null)
                    Toast.makeText(getActivity(), "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates the first answer for this question. On success it stores the new answer id in the
     * model and sets answerPosted, so any later save from the dialog goes through updateAnswer
     * instead of posting again.
     */
    private void postAnswer(String answer) {
        if(getActivity() == null || getActivity().isFinishing())
            return;
        Call<AnswerPostedToQuestionResponse> call = NodeTSApiClient.getClient(getActivity()).create(TopicsTSService.class)
                .postAnswer(new Preferences(getActivity()).getAccessToken(), "" + topicExpertsIn.getQuestionId(), new PostAnswerToTopicQuestion(answer));
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<AnswerPostedToQuestionResponse>() {
            @Override
            public void onResponse(Call<AnswerPostedToQuestionResponse> call, Response<AnswerPostedToQuestionResponse> response) {
                progressDialog.hide();
                // As in updateAnswer, a failed or empty response, or a finishing activity, leaves
                // answerPosted, the model and the view unchanged.
                if(response == null || response.body() == null || !response.isSuccessful())
                    return;
                if(getActivity() == null || getActivity().isFinishing())
                    return;
                answerPosted = true;
                topicExpertsIn.setAnswer(answer);
                // The id comes from the response data. It is the value updateAnswer later sends to
                // change this answer, and it is passed to the success screen.
                topicExpertsIn.setAnswerId(response.body().getData().getAnswer_id());
                new Navigator(getActivity()).gotoCreateAnswerSuccessActivity(topicExpertsIn.getTopicName(),
                        "" + topicExpertsIn.getQuestionId(),
                        topicExpertsIn.getAnswerId(),
                        new Preferences(getActivity()).getUserName(),
                        new Preferences(getActivity()).getUserProfilePicUrl(),
                                topicExpertsIn.getQuestion(), answer);

                updateAnswerToView(answer);
            }

            // A network or conversion failure logs the error and shows it in a toast when the
            // activity is still attached. The answer state is left unchanged.
            @Override
            public void onFailure(Call<AnswerPostedToQuestionResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                if(getActivity() != null)
                    Toast.makeText(getActivity(), "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes an answer into the page's answer view in the profile_font colour. It is called from
     * onViewCreated and from both answer callbacks, and it does nothing once the activity is gone.
     * On API 23 and up, the theme-aware getColor overload is used, with a null theme; older
     * versions use the single-argument form.
     */
    public void updateAnswerToView(String answer) {
        if(getActivity() == null || getActivity().isFinishing())
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            postedAnswer.setTextColor(getActivity().getResources().getColor(R.color.profile_font, null));
        } else {
            postedAnswer.setTextColor(getActivity().getResources().getColor(R.color.profile_font));
        }
        postedAnswer.setText(answer);
    }

    /**
     * Switches the end-of-list card to its final state: the all-viewed text and a "GO BACK" button
     * that finishes the activity. The header text is left as it was. It uses the views bound in
     * onViewCreated, so it must be called only after the view exists.
     */
    public void lastAnswerReached() {
        lastQuestionDoneText.setText("You have viewed all recent questions on Dish-tionary. We will let you know once there are more questions.");
        lastQuestionOption.setText("GO BACK");
        lastQuestionOption.setOnClickListener(view -> {
            if(getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
    }
}
