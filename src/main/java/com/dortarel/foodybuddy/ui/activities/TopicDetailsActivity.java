/*
 * Shows one topic and its question list, loaded from the Retrofit topic service with the access
 * token from preferences. onCreate reads the topic id from the intent, and findViews binds the
 * views and wires every listener. Each onResume calls getTopicDetails, whose response starts
 * getTopicDetailsQA. topicDetailsData stays null until a details response succeeds, and the
 * toolbar actions do nothing until then. optionsClicked, called from the list adapter, stores the
 * chosen question in topicDetailsQAData for the bottom sheet and its dialogs. Question actions
 * reload the question list on success, while bookmark and notification calls update
 * topicDetailsData and the toolbar icons in place.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicDetailsQuestionsAdapter;
import com.dortarel.foodybuddy.adapters.TopicDetailsSlidingImagePagerAdater;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PostActionToEntityTopic;
import com.dortarel.foodybuddy.retrofit.pojo.PostPnsSubscribeTopicQuestionRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsData;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsExperts;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsQAData;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsQAResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionsAnsweredListener;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The questions adapter receives this activity as its first two constructor arguments. Of the
 * callbacks below, only optionsClicked and notifyMeClicked do any work.
 */
public class TopicDetailsActivity extends BaseActivity implements TopicQuestionsAnsweredListener {
    public Toolbar foodyBuddyToolbar;
    public TextView toolbarTitle, claimExpertise, noOfExperts, topicTags, deleteAnswerTextView, editAnswerTextView;
    public ImageView share, bookMark, notifyMe, back;
    public RobotoBoldTextView topicName;
    public CircleImageView buddyImg1, buddyImg2, buddyImg3, buddyImg4;
    public LinearLayout topExpertLayout, noTopExpertLayout, askNewQuestion, previousDiscussionsLayout, editQuestionLayout, deleteQuestionLayout,
            markAsIrrelevantLayout, reportAbuseLayout;
    public CardView addDishCard;
    public RecyclerView questionsRecyclerview;
    public ProgressDialog progressDialog;
    /**
     * Used as the separator after each tag, and as the pattern in replaceAll and split. A lone
     * space has no special meaning in a regular expression, so it matches only itself.
     */
    public static final String SPACE = " ";
    public static final int MAX_LINES = 1;
    /**
     * Null until a details response succeeds. The bookmark and notification callbacks write their
     * new flags into it, so the next tap on those icons picks the opposite action.
     */
    public TopicDetailsData topicDetailsData;
    public TopicDetailsQuestionsAdapter topicDetailsQuestionsAdapter;
    /**
     * Replaced as a whole by the list from each successful questions load; it is never merged with
     * the old list.
     */
    public ArrayList<TopicDetailsQAData> topicDetailsQADataArrayList = new ArrayList<>();
    /**
     * The question whose options were last opened. optionsClicked sets it, and the bottom sheet
     * listeners and the edit and delete dialogs read it. It stays null until the first options
     * tap.
     */
    public TopicDetailsQAData topicDetailsQAData;
    public ImageView addNewDishToMenuIcon, reportAbuseImageView, markAsIrrelevantImageView;
    public RobotoMediumTextView addNewDishToMenu;
    public NestedScrollView nestedScrollView;

    //ViewPager
    public ViewPager mPager;
    public CirclePageIndicator indicator;

    /**
     * Number of images last handed to the slider, set in initImageSlider. When the topic has no
     * images it is 1, because the slider then gets a one-element list.
     */
    public int NUM_PAGES = 0;
    /**
     * Index of the slider page last selected, updated through the indicator's page listener.
     */
    public int currentPage = 0;

    //Bottom sheet
    public View sheetView;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * topicId stays null when the intent has no "topicId" extra, and is then passed as is to every
     * request and navigation call. AllTags holds the full tag text, so a tap on the shortened tags
     * can restore it.
     */
    public String topicId, AllTags = "";
    /**
     * Set only by a successful details load. It is read by the scroll listener for the toolbar
     * title, by the questions adapter and by the navigation calls, and is null before that load.
     */
    public String topicNameStr;
    public TextView markAsIrrelevantTextView, reportAbuseTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_details_activity);
        if (getIntent() != null && getIntent().hasExtra("topicId")) {
            topicId = getIntent().getStringExtra("topicId");
        }
        // Only binds views and wires listeners; no data loads here. The first load comes from
        // onResume, which always runs after onCreate.
        findViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the ask-question or edit-question screen
        // reloads both the details and the questions. Each call also creates and shows a new
        // progress dialog.
        getTopicDetails();
    }

    private void findViews() {
        nestedScrollView = findViewById(R.id.scrollView);
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        claimExpertise = findViewById(R.id.claimExpertise);
        toolbarTitle = findViewById(R.id.toolbar_title);
        bookMark = findViewById(R.id.bookMark);
        notifyMe = findViewById(R.id.notifyMe);
        share = findViewById(R.id.share);
        mPager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        topicName = findViewById(R.id.topicName);
        // The cast to RobotoRegularTextView checks the layout's view type at runtime; the field
        // itself is declared as a plain TextView.
        topicTags = (RobotoRegularTextView) findViewById(R.id.topicTags);
        buddyImg1 = findViewById(R.id.buddy_img_1);
        buddyImg2 = findViewById(R.id.buddy_img_2);
        buddyImg3 = findViewById(R.id.buddy_img_3);
        buddyImg4 = findViewById(R.id.buddy_img_4);
        topExpertLayout = findViewById(R.id.topExpertLayout);
        noTopExpertLayout = findViewById(R.id.noTopExpertLayout);
        previousDiscussionsLayout = findViewById(R.id.previousDiscussionsLayout);
        askNewQuestion = findViewById(R.id.askNewQuestion);
        addDishCard = findViewById(R.id.add_dish_card);
        addNewDishToMenuIcon = findViewById(R.id.add_new_dish_to_menu_icon);
        addNewDishToMenu = findViewById(R.id.add_new_dish_to_menu);
        noOfExperts = findViewById(R.id.noOfExperts);
        questionsRecyclerview = findViewById(R.id.questionsRecyclerview);
        // A LinearLayoutManager built this way stacks the question rows vertically.
        questionsRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Both expert layouts read topicDetailsData, which is set only by a successful details
        // load; a tap before that does nothing.
        topExpertLayout.setOnClickListener(view -> {
            if (topicDetailsData != null)
                navigator.gotoExpertsOfATopicActivity(topicId, topicNameStr, topicDetailsData.getTopicTypeName());
        });

        noTopExpertLayout.setOnClickListener(view -> {
            if (topicDetailsData != null)
                navigator.gotoExpertsOfATopicActivity(topicId, topicNameStr, topicDetailsData.getTopicTypeName());
        });

        back.setOnClickListener(v -> finish());

        askNewQuestion.setOnClickListener(v -> {
            navigator.gotoPostQuestionToTopicActivity(topicId, topicNameStr);
        });


        // Picks the call from the cached bookmark flag, treating null as not bookmarked. The flag
        // changes only when a bookmark call succeeds, so a second tap before the response arrives
        // sends the same request again.
        bookMark.setOnClickListener(view -> {
            if (topicDetailsData == null) {
                return;
            }
            if (topicDetailsData.getIs_bookmarked() != null && topicDetailsData.getIs_bookmarked()) {
                postEntityActionUnBookmark();
            } else {
                postEntityActionBookmark();
                // The prompt appears only when the subscription flag is explicitly false; a null
                // flag skips it. bookMarkFlag is false because the bookmark call has already been
                // sent on the line above.
                if (topicDetailsData.getBookmarkedPnsSubscribed() != null && !topicDetailsData.getBookmarkedPnsSubscribed()) {
                    showReceiveNotification(true, false);
                }
            }
        });

        // A true subscription flag opens the unsubscribe confirmation. False or null both open the
        // subscribe prompt.
        notifyMe.setOnClickListener(view -> {
            if (topicDetailsData == null) {
                return;
            }
            if (topicDetailsData.getBookmarkedPnsSubscribed() != null && topicDetailsData.getBookmarkedPnsSubscribed()) {
                showReceiveNotification(false, false);
            } else {
                showReceiveNotification(true, false);
            }
        });


        share.setOnClickListener(v -> {
            if (topicDetailsData == null) {
                return;
            }
            // For a topic "Greek Salad" and id "42" the shared text is "Join me in discussing
            // Greek Salad on TasteTribe", a newline, then the URL built below.
            String shareMessage = "Join me in discussing " + topicDetailsData.getTopic() + " on TasteTribe";
            String shareUrl;
            String topicName;
            try {
                // Replaces each space with "%20" so the name can sit in the URL path; "Greek
                // Salad" becomes "Greek%20Salad".
                topicName = topicDetailsData.getTopic().replaceAll(SPACE, "%20");
            } catch (Exception ex) {
                CustomLog.e("Exception", "Error :" + ex.getMessage());
                topicName = topicDetailsData.getTopic();
            }
            // The id goes in a query parameter next to the readable name; for the example above
            // this gives ".../topic/Greek%20Salad?topic_id=42".
            shareUrl = "http://www.tastetribe.example/topic/" + topicName + "?topic_id=" + topicId;
            shareExpertiseFunc(shareMessage + "\n" + shareUrl);
        });

        // The sheet is inflated once and reused for every question. The labels set below are only
        // starting values, and optionsClicked sets them again for each question before showing the
        // sheet.
        bottomSheetDialog = new BottomSheetDialog(TopicDetailsActivity.this);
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
        editAnswerTextView.setText("Edit your Question");
        deleteAnswerTextView.setText("Delete your Question");
        markAsIrrelevantTextView.setText("Mark as Irrelevant");
        reportAbuseTextView.setText("Report Abuse");

        // Chooses delete or post from the selected question's irrelevant flag, then flips the
        // label and icon at once. The flag in topicDetailsQAData is not changed here. A successful
        // call reloads the questions, so the next optionsClicked reads the server's new flag.
        markAsIrrelevantLayout.setOnClickListener((v) -> {
            // topicDetailsQAData is set by optionsClicked before it shows the sheet, and this row
            // is reachable only from that sheet.
            if (topicDetailsQAData.getQuestion_marked_irrelevant_by_you()) {
                deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_IRRELEVANT,
                        topicDetailsQAData.getQuestion_id());
                markAsIrrelevantTextView.setText("Mark as Irrelevant");
                markAsIrrelevantImageView.setImageResource(R.drawable.thumbs_down_grey);
            } else {
                postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_IRRELEVANT,
                        topicDetailsQAData.getQuestion_id());
                markAsIrrelevantTextView.setText("Undo Mark as Irrelevant");
                markAsIrrelevantImageView.setImageResource(R.drawable.thumbs_up_grey);
            }

            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        });

        // Works like the irrelevant toggle above, using the question's reported-abuse flag and the
        // report-abuse action type. Only the label changes; there is no icon for this row.
        reportAbuseLayout.setOnClickListener((v) -> {
            if (topicDetailsQAData.getQuestion_reported_abused_by_you()) {
                deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_REPORT_ABUSE,
                        topicDetailsQAData.getQuestion_id());
                reportAbuseTextView.setText("Report Abuse");
            } else {
                postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_REPORT_ABUSE,
                        topicDetailsQAData.getQuestion_id());
                reportAbuseTextView.setText("Undo Report Abuse");
            }

            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        });

        // Closes the sheet only when the dialog actually opens, that is, when a question has been
        // selected.
        editQuestionLayout.setOnClickListener((v) -> {
            if (topicDetailsQAData != null) {
                showEditQuestionAlert();
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.hide();
                }
            }

        });

        // Same guard as edit; the delete itself is sent only after the user confirms in the
        // dialog.
        deleteQuestionLayout.setOnClickListener((v) -> {
            if (topicDetailsQAData != null) {
                showDeleteQuestionAlert();
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.hide();
                }
            }
        });

        // show the topic name in the toolbar once the topic title has scrolled out of view
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Holds the scroll view's hit rectangle, which is handed to getLocalVisibleRect.
                Rect scrollBounds = new Rect();
                nestedScrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect returns true while any part of the topic title is on screen.
                // The toolbar title is then cleared so the name is not shown twice.
                if (topicName.getLocalVisibleRect(scrollBounds)) {
                    setToolBarTitle("");
                } else {
                    // Before a successful details load topicNameStr is null, and that null is what
                    // gets passed here.
                    setToolBarTitle(topicNameStr);
                }
            }
        });
    }

    private void getTopicDetails() {
        // A new service instance is created from NodeTSApiClient on each call; the access token
        // travels as a call argument.
        Call<TopicDetailsResponse> call = NodeTSApiClient.getClient(this).create(com.dortarel.foodybuddy.retrofit.services
                .TopicsTSService.class).getTopicDetails(preferences.getAccessToken(), topicId);
        // Prints the request URL to standard output before the call is sent.
        System.out.println(call.request().url().toString());
        // Stored in the shared field, which the questions callback and the details failure path
        // dismiss. Cancelable, so the back key can close it before the data arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.show();
        call.enqueue(new Callback<TopicDetailsResponse>() {
            @Override
            public void onResponse(Call<TopicDetailsResponse> call,
                                   Response<TopicDetailsResponse> response) {
                // The questions load starts here, on every details response, even a failed one.
                // The details response never closes the progress dialog; the questions callback
                // does. Callbacks run one after another on the main thread, so topicNameStr is
                // assigned below on success before the questions callback, which reads it, can
                // run.
                getTopicDetailsQA();
                // Each condition guards the next: a non-null body, an HTTP success, the body's own
                // success flag, then non-null data. Any failure leaves the header as it was and
                // topicDetailsData unchanged.
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().isSuccess() && response.body().getData() != null) {
                    topicDetailsData = response.body().getData();
                    topicNameStr = topicDetailsData.getTopic();
                    // With no images, the slider gets a one-element list holding an empty string,
                    // so it still has one page to show.
                    if (topicDetailsData.getImages() != null && topicDetailsData.getImages().size() > 0) {
                        initImageSlider(topicDetailsData.getImages());
                    } else {
                        initImageSlider(new ArrayList<>(Collections.singletonList("")));
                    }

                    // A null or empty topic name leaves whatever text the title view already
                    // shows.
                    if (topicDetailsData.getTopic() != null && topicDetailsData.getTopic().length() > 0) {
                        topicName.setText(topicDetailsData.getTopic());
                    }

                    // Each tag becomes "#" plus its title-cased words plus a space. ["green
                    // salad", "vegan"] gives "#GreenSalad #Vegan ", trailing space included, and
                    // updateTags then fits it to one line.
                    if (topicDetailsData.getDish_tags() != null && topicDetailsData.getDish_tags().size() > 0) {
                        StringBuilder tags = new StringBuilder();
                        for (String tag :
                                topicDetailsData.getDish_tags()) {
                            tags.append("#" + titleCase(tag) + SPACE);
                        }
                        updateTags(tags.toString());
                    }

                    // Both icons are set from the server flags here; a null flag counts as false
                    // and shows the grey icon.
                    if (topicDetailsData.getBookmarkedPnsSubscribed() != null && topicDetailsData.getBookmarkedPnsSubscribed()) {
                        notifyMe.setImageResource(R.drawable.notifications_red);
                    } else {
                        notifyMe.setImageResource(R.drawable.notifications_grey);
                    }

                    if (topicDetailsData.getIs_bookmarked() != null && topicDetailsData.getIs_bookmarked()) {
                        bookMark.setImageResource(R.drawable.bookmark_red_fill);
                    } else {
                        bookMark.setImageResource(R.drawable.bookmark_grey);
                    }

                    // The count comes from the server, not from the size of the experts list, so
                    // the label can show a number larger than the four avatars.
                    int expertsCount = topicDetailsData.getExpert_count();

                    // Hidden first so that only one of the two expert layouts is visible after the
                    // branch below.
                    noTopExpertLayout.setVisibility(View.GONE);

                    if (topicDetailsData.getExperts() != null && topicDetailsData.getExperts().size() > 0) {
                        // With a count of 12 the text reads "12 Experts available to answer your
                        // questions with this topic", with only "12 Experts" in bold.
                        SpannableStringBuilder str = new SpannableStringBuilder();
                        String s = expertsCount + " " + "Experts";
                        SpannableString ss = new SpannableString(s);
                        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.append(ss).append(SPACE).append("available to answer your questions " + "with this topic");
                        noOfExperts.setText(str);
                        topExpertLayout.setVisibility(View.VISIBLE);
                        String url1, url2, url3, url4;
                        // A null slot means the avatar is still free. A missing profile URL
                        // becomes "" so the slot still counts as filled, and loadImage is then
                        // given "" along with the placeholder drawable.
                        url1 = url2 = url3 = url4 = null;
                        // Experts fill the avatars in list order. The fourth one stops the loop,
                        // so any further experts get no avatar.
                        for (TopicDetailsExperts topicsData : topicDetailsData.getExperts()) {
                            if (url1 == null) {
                                if (topicsData.getUser_profile_url() != null) {
                                    url1 = topicsData.getUser_profile_url();
                                } else {
                                    url1 = "";
                                }
                                // Avatars are only ever made visible in this activity. On a reload
                                // with fewer experts, the extra avatars keep their visibility from
                                // before.
                                buddyImg1.setVisibility(View.VISIBLE);
                                FoodyBuddyApplication.getInstance().loadImage(buddyImg1,
                                        url1,
                                        R.drawable.buddy_placeholder);
                            } else if (url2 == null) {
                                if (topicsData.getUser_profile_url() != null) {
                                    url2 = topicsData.getUser_profile_url();
                                } else {
                                    url2 = "";
                                }
                                buddyImg2.setVisibility(View.VISIBLE);
                                FoodyBuddyApplication.getInstance().loadImage(buddyImg2,
                                        url2,
                                        R.drawable.buddy_placeholder);
                            } else if (url3 == null) {
                                if (topicsData.getUser_profile_url() != null) {
                                    url3 = topicsData.getUser_profile_url();
                                } else {
                                    url3 = "";
                                }
                                buddyImg3.setVisibility(View.VISIBLE);
                                FoodyBuddyApplication.getInstance().loadImage(buddyImg3,
                                        url3,
                                        R.drawable.buddy_placeholder);
                            } else {
                                if (topicsData.getUser_profile_url() != null) {
                                    url4 = topicsData.getUser_profile_url();
                                } else {
                                    url4 = "";
                                }
                                buddyImg4.setVisibility(View.VISIBLE);
                                FoodyBuddyApplication.getInstance().loadImage(buddyImg4,
                                        url4,
                                        R.drawable.buddy_placeholder);
                                break;
                            }
                        }
                    } else {
                        // Reached when the experts list is null or empty, even if the server's
                        // expert count is above zero.
                        handleNoExperts();
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicDetailsResponse> call, Throwable t) {
                // The dismiss is skipped once the activity is finishing.
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                // A failed details call never starts the questions load, because getTopicDetailsQA
                // is called only from onResponse.
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleNoExperts() {
        // The two expert layouts replace each other: this hides the expert avatars and shows the
        // claim-expertise prompt.
        topExpertLayout.setVisibility(View.GONE);
        noTopExpertLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder str = new SpannableStringBuilder();
        String s1 = "TasteTribe Community is looking for an expert on this topic.";
        SpannableString ss1 = new SpannableString(s1);
        // 60 is the length of s1, so the whole first sentence is bold. Rewording s1 to something
        // shorter than 60 characters would make setSpan throw.
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, 60,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.append(ss1).append(SPACE).append("Consider yourself an expert?");
        claimExpertise.setText(str);
    }

    private void getTopicDetailsQA() {
        // Called after every details response, and again after each successful question action, to
        // refresh the list.
        Call<TopicDetailsQAResponse> call = NodeTSApiClient.getClient(this).create(com.dortarel.foodybuddy.retrofit.services
                .TopicsTSService.class).getTopicDetailsQA(preferences.getAccessToken(), topicId);
        System.out.println(call.request().url().toString());
        call.enqueue(new Callback<TopicDetailsQAResponse>() {
            @Override
            public void onResponse(Call<TopicDetailsQAResponse> call,
                                   Response<TopicDetailsQAResponse> response) {
                // Closes whatever dialog the shared field holds at the time. When this load
                // follows a question action, that action's own dialog was local and has already
                // been hidden.
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().isSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                    previousDiscussionsLayout.setVisibility(View.VISIBLE);
                    topicDetailsQADataArrayList = (response.body().getData());
                    String topicName = topicNameStr;
                    // A new adapter is built on every load and given the topic name as it stands
                    // at that moment, replacing the old adapter and its items.
                    topicDetailsQuestionsAdapter = new TopicDetailsQuestionsAdapter(TopicDetailsActivity.this,
                            TopicDetailsActivity.this, topicName);
                    topicDetailsQuestionsAdapter.addAll(topicDetailsQADataArrayList);
                    questionsRecyclerview.setAdapter(topicDetailsQuestionsAdapter);
                } else {
                    previousDiscussionsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TopicDetailsQAResponse> call, Throwable t) {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                // On a failed load the section is hidden, and any questions shown earlier
                // disappear with it.
                previousDiscussionsLayout.setVisibility(View.GONE);
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initImageSlider(ArrayList<String> imgArraylist) {
        // Reads topicDetailsData, so this must run only after that field has been set; its sole
        // caller does so.
        mPager.setAdapter(new TopicDetailsSlidingImagePagerAdater(TopicDetailsActivity.this,
                imgArraylist, topicDetailsData.getTopicTypeName()));
        // A local lookup of the same indicator view, which shadows the field.
        CirclePageIndicator indicator = findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        indicator.setRadius(5 * density);

        NUM_PAGES = imgArraylist.size();

        // The listener goes on the indicator rather than the pager. The indicator receives the
        // pager's page events after setViewPager and passes them on.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void shareExpertiseFunc(String url) {
        // Sends the text as plain text through the system chooser, so the user picks the receiving
        // app each time.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }

    /**
     * Posts one action for any entity type, action type and id pair. On success it reloads the
     * question list so the rows and flags match the server; on failure it only shows a toast.
     */
    private void postEntityAction(String entityType, String actionType, String entityId) {
        TopicsTSService service = NodeTSApiClient.getClient(this).create(TopicsTSService
                .class);
        final PostActionToEntityTopic params = new PostActionToEntityTopic(entityType,
                actionType, entityId);
        Call<SuccessAndMessageResponseOnly> call = service.postEntityAction(preferences.getAccessToken(), params);

        // A local dialog owned by this call. It is closed with hide in both callbacks and never
        // touches the shared field.
        ProgressDialog progressDialog = new ProgressDialog(TopicDetailsActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()) {
                    getTopicDetailsQA();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t
                        .toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes an action through the delete endpoint, with entity type, action type and id sent as
     * separate arguments. It otherwise follows postEntityAction: a local dialog, and a question
     * reload on success.
     */
    private void deleteEntityAction(String entityType, String actionType,
                                    String entityId) {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class)
                .deleteEntityAction(preferences.getAccessToken(),
                        entityType, actionType, entityId);

        ProgressDialog progressDialog = new ProgressDialog(TopicDetailsActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()) {
                    getTopicDetailsQA();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t
                        .toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Confirms following a question; only the positive button sends the FOLLOWING action for the
     * given id.
     */
    private void showQuestionNotifyMeAlert(String questionId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TopicDetailsActivity.this);
        dialogBuilder.setMessage("You will be notified about answers on this question. " +
                "Do you want to follow this question?");
        dialogBuilder.setPositiveButton("NOTIFY ME", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_FOLLOWING,
                        questionId);
                dialog.cancel();
            }
        });
        dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // The message view and the buttons are looked up only after show(), because AlertDialog
        // builds its buttons when it is first shown and getButton returns null before that.
        AlertDialog alert = dialogBuilder.create();
        alert.show();
        alert.getWindow().getAttributes();

        TextView alertMessage = alert.findViewById(android.R.id.message);
        if (alertMessage != null) {
            alertMessage.setTextSize(16);
            alertMessage.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            alertMessage.setTypeface(setSansProRegularTypeface());
        }
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextSize(14);
        nbutton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        nbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextSize(14);
        pbutton.setTextColor(getResources().getColor(R.color.primary));
        pbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        // Set after show(), so from then on neither the back key nor an outside tap closes the
        // alert; one of the two buttons must be pressed.
        alert.setCancelable(false);
    }

    /**
     * Loads a new Typeface from the app's assets on every call; each styled alert calls this
     * twice.
     */
    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }

    /**
     * Uppercases the first letter of each space-separated word and joins the words with no
     * separator, so "green salad" becomes "GreenSalad". Each word must be non-empty; an empty tag
     * or a doubled space gives an empty word, and substring(0, 1) throws on it.
     */
    private String titleCase(String tag) {
        String[] words = tag.split(SPACE);
        StringBuilder builder = new StringBuilder();
        for (String word :
                words) {
            builder.append(word.substring(0, 1).toUpperCase() + word.substring(1));
        }
        return builder.toString();
    }

    /**
     * Shows the full text first, then shortens it to one line once it has been laid out. A tap on
     * the tags restores the full text kept in AllTags.
     */
    private void updateTags(final String myReallyLongText) {
        AllTags = myReallyLongText;
        topicTags.setText(myReallyLongText);
        // post() delays the check until the view has been laid out, because getLineCount and
        // getLayout have no result before then.
        topicTags.post(new Runnable() {
            @Override
            public void run() {
                // If the layout has more than MAX_LINES...
                if (topicTags.getLineCount() > MAX_LINES) {
                    // ... then find the index of the last character that can be displayed.
                    int lastCharShown = topicTags.getLayout()
                            .getLineVisibleEnd(0);

                    // Leave room for "..." and the " more" suffix on the first line.
                    String moreString = SPACE + "more";
                    String text = myReallyLongText
                            .substring(0, lastCharShown - moreString.length() - 3)
                            + "..."
                            + moreString;

                    SpannableString ss = new SpannableString(text);
                    // Greys the four characters of "more", starting at the first place that word
                    // occurs in the shortened text.
                    int start = text.indexOf("more");
                    ss.setSpan(new ForegroundColorSpan(TopicDetailsActivity.this.getResources()
                            .getColor(R.color.profile_milestones_grey)), start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    topicTags.setText(ss);
                }
            }
        });

        // After one tap the listener stays on the view; later taps set the same full text again.
        topicTags.setOnClickListener(view -> topicTags.setText(AllTags));
    }

    /**
     * isSubscribe picks the subscribe prompt or the unsubscribe confirmation. bookMarkFlag also
     * posts a bookmark from either subscribe button; every call in this class passes false.
     */
    private void showReceiveNotification(Boolean isSubscribe, Boolean bookMarkFlag) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TopicDetailsActivity.this);

        if (isSubscribe) {
            dialogBuilder.setMessage("Would you also like to get notifications for new questions on this topic?");
            dialogBuilder.setNegativeButton("NOT NOW", (dialog, id) -> {
                if (bookMarkFlag) {
                    postEntityActionBookmark();
                }
                dialog.cancel();
            });
            dialogBuilder.setPositiveButton("YES", (dialog, id) -> {
                if (bookMarkFlag) {
                    postEntityActionBookmark();
                }
                // The subscribe request goes out only from YES. NOT NOW closes the prompt without
                // any subscription call.
                notificationSubscribe();
                dialog.cancel();
            });
        } else {
            dialogBuilder.setMessage("Are you sure, you want to unsubscribe notification?");
            dialogBuilder.setNegativeButton("NO", (dialog, id) -> dialog.cancel());
            dialogBuilder.setPositiveButton("YES", (dialog, id) -> {
                deleteNotificationSubscribe();
                dialog.cancel();
            });
        }
        AlertDialog alert = dialogBuilder.create();
        alert.show();
        TextView alertMessage = alert.findViewById(android.R.id.message);
        if (alertMessage != null) {
            alertMessage.setTextSize(16);
            alertMessage.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            alertMessage.setTypeface(setSansProRegularTypeface());
        }
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextSize(14);
        nbutton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        nbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextSize(14);
        pbutton.setTextColor(getResources().getColor(R.color.primary));
        pbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        // As in the other alerts, this is set after show(), so the user has to answer the prompt.
        alert.setCancelable(false);
    }

    /**
     * Bookmarks the topic. On success it turns the icon red and sets the cached flag, so the next
     * bookmark tap takes the unbookmark path.
     */
    private void postEntityActionBookmark() {
        TopicsTSService service = NodeTSApiClient.getClient(this).create(TopicsTSService
                .class);
        final PostActionToEntityTopic params = new PostActionToEntityTopic(PostActionToEntityTopic.ENTITY_TYPE_TOPIC,
                PostActionToEntityTopic.ACTION_TYPE_BOOKMARK, topicId);
        Call<SuccessAndMessageResponseOnly> call = service.postEntityAction(preferences.getAccessToken(), params);

        // Unlike the question actions, this stores its dialog in the shared field that the details
        // and questions callbacks also dismiss.
        progressDialog = new ProgressDialog(TopicDetailsActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()) {
                    bookMark.setImageResource(R.drawable.bookmark_red_fill);
                    // topicDetailsData is non-null here because the bookmark listener returns
                    // early when it is null.
                    topicDetailsData.setIs_bookmarked(true);
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t
                        .toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The mirror of postEntityActionBookmark: it deletes the BOOKMARK action, and on success shows
     * the grey icon and clears the cached flag.
     */
    private void postEntityActionUnBookmark() {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class)
                .deleteEntityAction(preferences.getAccessToken(), PostActionToEntityTopic.ENTITY_TYPE_TOPIC,
                        PostActionToEntityTopic.ACTION_TYPE_BOOKMARK, topicId);
        progressDialog = new ProgressDialog(TopicDetailsActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()) {
                    bookMark.setImageResource(R.drawable.bookmark_grey);
                    topicDetailsData.setIs_bookmarked(false);
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t
                        .toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Subscribes to push notifications for new questions on this topic. On success the bell turns
     * red and the cached flag is set, so the next bell tap offers to unsubscribe.
     */
    private void notificationSubscribe() {
        TopicsTSService service = NodeTSApiClient.getClient(this).create(TopicsTSService
                .class);
        // The request carries the notification key, the entity type "topic" and the topic id.
        // deleteNotificationSubscribe sends the same three values to remove the subscription.
        final PostPnsSubscribeTopicQuestionRequestObject params = new PostPnsSubscribeTopicQuestionRequestObject(
                "pns_to_topic_bookmarked_users_on_question_asked", "topic", topicId);
        Call<SuccessAndMessageResponseOnly> call = service.notificationSubscribe(preferences.getAccessToken(), params);

        ProgressDialog progressDialog = new ProgressDialog(TopicDetailsActivity.this);
        progressDialog.setMessage("Posting data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()) {
                    if (notifyMe != null) {
                        // The flag and icon update only while the activity is not finishing.
                        if (!isFinishing()) {
                            topicDetailsData.setBookmarkedPnsSubscribed(true);
                            notifyMe.setImageResource(R.drawable.notifications_red);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                // This failure path shows a toast only; nothing is written to CustomLog.
                Toast.makeText(TopicDetailsActivity.this, "Error posting question : " + t.toString
                        (), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the topic subscription. On success the bell turns grey and the cached flag is
     * cleared, so the next bell tap offers to subscribe again.
     */
    private void deleteNotificationSubscribe() {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class)
                .deleteNotificationSubscribe(preferences.getAccessToken(),
                        "pns_to_topic_bookmarked_users_on_question_asked",
                        "topic", topicId);

        ProgressDialog progressDialog = new ProgressDialog(TopicDetailsActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                // This local dialog is closed with hide in both callbacks.
                progressDialog.hide();
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()) {
                    if (notifyMe != null && !isFinishing()) {
                        topicDetailsData.setBookmarkedPnsSubscribed(false);
                        notifyMe.setImageResource(R.drawable.notifications_grey);
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t
                        .toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * These parameters shadow the topicId field. The delete dialog passes the topic id the screen
     * was opened with and the selected question's id.
     */
    private void deleteQuestion(String topicId, String questionId) {
        // Sends the topic and question ids from the parameters. On success the question list is
        // reloaded so the deleted question drops out.
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class)
                .deleteQuestion(preferences.getAccessToken(), topicId, questionId);

        ProgressDialog progressDialog = new ProgressDialog(TopicDetailsActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                if (response != null && response.body() != null && response.isSuccessful()
                        && response.body().getSuccess()) {
                    getTopicDetailsQA();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicDetailsActivity.this, "Error fetching search results : " + t
                        .toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The action sits on the negative button and CANCEL on the positive one. The styling below
     * therefore greys EDIT and gives CANCEL the primary colour.
     */
    private void showEditQuestionAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TopicDetailsActivity.this);
        dialogBuilder.setTitle("Edit your Question?");
        dialogBuilder.setMessage("Are you sure you want to edit your question? This cannot be undone later.");
        dialogBuilder.setNegativeButton("EDIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Opens the edit screen with the selected question's id and text. This activity's
                // onResume reloads the questions when the user comes back.
                navigator.gotoEditQuestionToTopicActivity(topicId, topicNameStr
                        , topicDetailsQAData.getQuestion_id(), topicDetailsQAData.getQuestion());
                dialog.cancel();
            }
        });
        dialogBuilder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialogBuilder.create();
        alert.show();
        alert.getWindow().getAttributes();

        TextView alertMessage = alert.findViewById(android.R.id.message);
        if (alertMessage != null) {
            alertMessage.setTextSize(16);
            alertMessage.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            alertMessage.setTypeface(setSansProRegularTypeface());
        }
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextSize(14);
        nbutton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        nbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextSize(14);
        pbutton.setTextColor(getResources().getColor(R.color.primary));
        pbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        alert.setCancelable(false);
    }

    /**
     * Like the edit alert, DELETE is the negative button and CANCEL the positive one.
     */
    private void showDeleteQuestionAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TopicDetailsActivity.this);
        dialogBuilder.setTitle("Delete your Question?");
        dialogBuilder.setMessage("Are you sure you want to delete your question? This cannot be undone later.");
        dialogBuilder.setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // topicId here is this activity's field, the topic the screen was opened with.
                deleteQuestion(topicId, topicDetailsQAData.getQuestion_id
                        () + "");
                dialog.cancel();
            }
        });
        dialogBuilder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialogBuilder.create();
        alert.show();
        alert.getWindow().getAttributes();

        TextView alertMessage = alert.findViewById(android.R.id.message);
        if (alertMessage != null) {
            alertMessage.setTextSize(16);
            alertMessage.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            alertMessage.setTypeface(setSansProRegularTypeface());
        }
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextSize(14);
        nbutton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        nbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextSize(14);
        pbutton.setTextColor(getResources().getColor(R.color.primary));
        pbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        alert.setCancelable(false);
    }

    /**
     * Upvote taps from the question list have no effect on this screen.
     */
    @Override
    public void upvoteClicked(Object item) {

    }

    /**
     * Stores the tapped question for the sheet's listeners, then shows the sheet. Question owners
     * see edit and delete; everyone else sees the irrelevant and abuse rows, labelled from that
     * question's flags.
     */
    @Override
    public void optionsClicked(Object item) {
        topicDetailsQAData = (TopicDetailsQAData) item;
        bottomSheetDialog.show();
        // The modifiable flag decides which pair of rows is shown. The other pair is hidden so
        // rows left over from the previous question do not remain.
        if (topicDetailsQAData.getIs_question_modifiable()) {
            markAsIrrelevantLayout.setVisibility(View.GONE);
            reportAbuseLayout.setVisibility(View.GONE);
            editQuestionLayout.setVisibility(View.VISIBLE);
            deleteQuestionLayout.setVisibility(View.VISIBLE);
            bottomSheetDialog.show();
            editAnswerTextView.setText("Edit your Question");
            deleteAnswerTextView.setText("Delete your Question");
        } else {
            // The labels are set again from the question's own flags, replacing any change made
            // when a different question's sheet was last used.
            if (topicDetailsQAData.getQuestion_marked_irrelevant_by_you()) {
                markAsIrrelevantTextView.setText("Undo Mark as Irrelevant");
            } else {
                markAsIrrelevantTextView.setText("Mark as Irrelevant");
            }
            if (topicDetailsQAData.getQuestion_reported_abused_by_you()) {
                reportAbuseTextView.setText("Undo Report Abuse");
            } else {
                reportAbuseTextView.setText("Report Abuse");
            }
            markAsIrrelevantLayout.setVisibility(View.VISIBLE);
            reportAbuseLayout.setVisibility(View.VISIBLE);
            editQuestionLayout.setVisibility(View.GONE);
            deleteQuestionLayout.setVisibility(View.GONE);
            bottomSheetDialog.show();
        }
    }

    /**
     * Works on a local copy of the item, so the question selected in the sheet stays as it is.
     */
    @Override
    public void notifyMeClicked(Object item) {
        TopicDetailsQAData topicDetailsQAData = (TopicDetailsQAData) item;
        // A false followed flag deletes the FOLLOWING action at once; a true flag opens the
        // confirmation that posts it.
        if (!topicDetailsQAData.getFollowed_by()) {
            deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_QUESTION, PostActionToEntityTopic.ACTION_TYPE_FOLLOWING,
                    topicDetailsQAData.getQuestion_id());
        } else {
            showQuestionNotifyMeAlert(topicDetailsQAData.getQuestion_id());
        }
    }

    /**
     * Reply taps from the question list have no effect here.
     */
    @Override
    public void replyClicked(Object item) {

    }

    /**
     * Share taps on single questions have no effect here; only the toolbar share button shares the
     * topic.
     */
    @Override
    public void shareClicked(Object item) {

    }
}
