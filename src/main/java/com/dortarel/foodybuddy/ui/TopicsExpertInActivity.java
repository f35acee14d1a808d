/*
 * Shows a horizontally paged carousel of questions in one of two modes, chosen by the
 * "RecentQuestions" intent extra. In one mode it pages through recent community questions, loaded
 * one page at a time; in the other it shows questions from topics the user is expert in, under a
 * header giving the topic count. onCreate calls findViews, which binds the views, reads the
 * extras, picks the mode and starts a Retrofit call. The callbacks build a
 * TopicExpertsInPagerAdapter and attach it to one of two WrapContentViewPager instances.
 * initViewPager decides which pager is visible and which one the previous and next buttons move,
 * and a fragment can ask for the next page through callService.
 */
package com.dortarel.foodybuddy.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicExpertsInPagerAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.BuddyRecentQuestions;
import com.dortarel.foodybuddy.retrofit.responses.BuddyRecentQuestionsResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicExpertsInResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.fragments.TopicExpertInFragment;
import com.dortarel.foodybuddy.ui.fragments.WrapContentViewPager;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mutable state shared by the callbacks and the page listeners: topicExpertsInArrayList holds the
 * current page of questions, pageNo is the next page to request, and launchPosition is the item to
 * open first.
 */
public class TopicsExpertInActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    /**
     * Both pagers sit in the same layout and only one is visible at a time; viewPager is used for
     * expert topics and viewpagerRecentQuestions for recent questions.
     */
    public WrapContentViewPager viewPager, viewpagerRecentQuestions;
    public TopicExpertsInPagerAdapter topicExpertsInPagerAdapter, topicExpertsInRecentQuestionsPagerAdapter;
    public ArrayList<BuddyRecentQuestions> topicExpertsInArrayList;
    public RobotoBoldTextView toolbarTitle;
    public TopicExpertInFragment topicExpertInFragment;
    public RobotoMediumTextView browseTopics;
    public RobotoRegularTextView expertQuestionCount, expertQuestionDesc;
    public CardView bottomLayout;
    public LinearLayout noResultsLayout;
    public NestedScrollView scrollView;
    public RobotoBoldTextView previous;
    public RobotoBoldTextView next;
    /**
     * Set from the "position" extra and used only for the first recent-questions page, then reset
     * to 0.
     */
    public int launchPosition = 0;
    /**
     * One-based page index sent with each recent-questions request; it is advanced in the response
     * callback.
     */
    public Integer pageNo = 1;
    /**
     * Mode flag read from the intent in findViews; false selects the expert-topics mode.
     */
    public Boolean RecentQuestions = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topics_experts_in_activity);
        // Everything after setContentView runs from findViews, including the first network call,
        // so the views must be inflated first.
        findViews();
    }

    /**
     * Requests the page pageNo of recent questions with the stored access token and replaces the
     * recent-questions pager's adapter with the result. It is called once from findViews and again
     * from callService for each later page.
     */
    private void fetchBuddyDashboardData() {
        Call<BuddyRecentQuestionsResponse> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class).fetchBuddyDashboardData(preferences.getAccessToken(), pageNo);
        // call.request() builds the request without sending it, so this only prints the URL to
        // standard output before the call is enqueued.
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Cancelable, so the user can close the spinner with back while the request keeps running;
        // the callbacks still update the views.
        progressDialog.setCancelable(true);
        progressDialog.show();
        call.enqueue(new Callback<BuddyRecentQuestionsResponse>() {
            @Override
            public void onResponse(Call<BuddyRecentQuestionsResponse> call, Response<BuddyRecentQuestionsResponse> response) {
                // The dialog is dismissed only while the activity is not finishing, because its
                // window may already be gone once the activity is closing.
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                // The page counter advances on every response that arrives, before the body is
                // checked, so the next call asks for the following page; onFailure leaves it
                // unchanged.
                pageNo = pageNo + 1;
                // The page counts as loaded only if the HTTP status is successful, the body's
                // success flag is true and the question list is non-empty; anything else goes to
                // the else branch, which tells the requesting fragment.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null && response.body().getData().getQuestions() != null && response.body().getData().getQuestions().size() > 0) {
                    if (TopicsExpertInActivity.this.launchPosition == 0) {
                        TopicsExpertInActivity.this.previous.setVisibility(View.GONE);
                    } else if (TopicsExpertInActivity.this.launchPosition == TopicsExpertInActivity.this.topicExpertsInArrayList.size()) {
                        TopicsExpertInActivity.this.next.setVisibility(View.GONE);
                    } else {
                        TopicsExpertInActivity.this.previous.setVisibility(View.VISIBLE);
                        TopicsExpertInActivity.this.next.setVisibility(View.VISIBLE);
                    }

                    toolbarTitle.setText("Recent Questions");
                    expertQuestionCount.setText("Recent Questions");
                    expertQuestionDesc.setText("Answer Recent Questions posted by the community and gain expertise across multiple topics");

                    // A fresh list replaces the previous page rather than appending to it, so the
                    // pager only ever holds the latest page.
                    topicExpertsInArrayList = new ArrayList<>();
                    topicExpertsInArrayList.addAll(response.body().getData().getQuestions());

                    // The adapter's last flag is true when the page holds fewer than 10 questions:
                    // for example, 7 questions give true and 10 give false.
                    if(response.body().getData().getQuestions().size() < 10) {
                        topicExpertsInRecentQuestionsPagerAdapter = new TopicExpertsInPagerAdapter(TopicsExpertInActivity.this, getSupportFragmentManager(), topicExpertsInArrayList, true, true);
                        topicExpertsInRecentQuestionsPagerAdapter.notifyDataSetChanged();
                    } else {
                        topicExpertsInRecentQuestionsPagerAdapter = new TopicExpertsInPagerAdapter(TopicsExpertInActivity.this, getSupportFragmentManager(), topicExpertsInArrayList, true, false);
                        topicExpertsInRecentQuestionsPagerAdapter.notifyDataSetChanged();
                    }

                    viewpagerRecentQuestions.setAdapter(topicExpertsInRecentQuestionsPagerAdapter);
                    // The launch position is used only when it indexes into this page: with 10
                    // questions, position 4 opens item 4, while position 12 or -1 opens item 0.
                    if (launchPosition >= 0 && launchPosition < topicExpertsInArrayList.size())
                        viewpagerRecentQuestions.setCurrentItem(launchPosition);
                    else
                        viewpagerRecentQuestions.setCurrentItem(0);

                    // Makes the recent-questions pager visible, hides the topic pager and points
                    // the previous and next buttons at the recent-questions pager.
                    initViewPager(true);

                    // These settings run after the launch-position branch above and after
                    // initViewPager, so they decide the final state: next shown, previous hidden.
                    next.setVisibility(View.VISIBLE);
                    previous.setVisibility(View.GONE);
                    // Reset so that pages loaded later through callService open at their first
                    // item.
                    launchPosition = 0;
                } else {
                    // topicExpertInFragment is only set once callService has run, so on the first
                    // load an empty page just leaves the pager unchanged.
                    if (topicExpertInFragment != null)
                        topicExpertInFragment.lastAnswerReached();
                }
            }

            @Override
            public void onFailure(Call<BuddyRecentQuestionsResponse> call, Throwable t) {
                // On failure the error is shown as a toast only while the activity is not
                // finishing, and the page counter is not advanced.
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        Toast.makeText(TopicsExpertInActivity.this, "Error fetching data : " + t.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Binds the views and click listeners, reads the two intent extras, then starts the request
     * for the chosen mode. The extras must be read before the mode branch, since both
     * RecentQuestions and launchPosition are used inside it.
     */
    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);
        expertQuestionCount = (RobotoRegularTextView) findViewById(R.id.expertQuestionCount);
        expertQuestionDesc = (RobotoRegularTextView) findViewById(R.id.expertQuestionDesc);
        browseTopics = (RobotoMediumTextView) findViewById(R.id.browseTopics);
        bottomLayout = (CardView) findViewById(R.id.bottomLayout);
        noResultsLayout = (LinearLayout) findViewById(R.id.noResultsLayout);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        // Uses the navigator field provided by BaseActivity, while the header click below builds
        // its own Navigator for this activity.
        browseTopics.setOnClickListener(view -> {
            navigator.gotoDishtionaryLandingActivity();
        });

        expertQuestionCount.setOnClickListener(view -> {
            new Navigator(this).gotoTopicWiseUserExpertiseActivity(true, null, null);
        });

        back.setOnClickListener(view -> onBackPressed());

        // Each extra is read only if present, so a missing extra keeps the field's default: false
        // for the mode and 0 for the position.
        if (getIntent() != null && getIntent().hasExtra("RecentQuestions")) {
            RecentQuestions = getIntent().getBooleanExtra("RecentQuestions", false);
        }

        if (getIntent() != null && getIntent().hasExtra("position")) {
            launchPosition = getIntent().getIntExtra("position", 0);
        }

        if (RecentQuestions) {
            // initViewPager must run before previous and next are used below, because it is where
            // those two fields are looked up.
            initViewPager(true);
            toolbarTitle.setText("Recent Questions");
            expertQuestionCount.setText("Recent Questions");
            expertQuestionCount.setVisibility(View.GONE);
            expertQuestionDesc.setText("Answer Recent Questions posted by the community and gain expertise across multiple topics");
            // The second call leaves the topic pager visible and the buttons bound to it until the
            // response arrives, and initViewPager(true) then switches to the recent-questions
            // pager.
            initViewPager(false);
            topicExpertsInArrayList = new ArrayList<>();
            // The empty list created just before is what the page listeners read until the
            // response replaces it.
            fetchBuddyDashboardData();

            if (launchPosition == 0) {
                previous.setVisibility(View.GONE);
            } else if (launchPosition == topicExpertsInArrayList.size()) {
                next.setVisibility(View.GONE);
            } else {
                previous.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
            }


        } else {
            // Expert-topics mode: the topic pager is shown and the buttons are bound to it before
            // the request is sent.
            initViewPager(false);
            topicExpertsInArrayList = new ArrayList<>();
            getExpertTopics();
        }
    }

    /**
     * Loads the user's expertise topics and their questions. On success it fills the header text
     * and the topic pager; when the count is missing or zero, or the call fails, it shows the
     * no-results layout instead.
     */
    private void getExpertTopics() {
        Call<TopicExpertsInResponse> call = NodeTSApiClient.getClient(this).create(TopicsTSService.class).getTopicExpertsIn(preferences.getAccessToken());
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<TopicExpertsInResponse>() {
            @Override
            public void onResponse(Call<TopicExpertsInResponse> call, Response<TopicExpertsInResponse> response) {
                // The dialog here is created without setCancelable, and it is hidden at the start
                // of both callbacks.
                progressDialog.hide();
                // The screen is shown only when the call succeeds and the expertise topic count is
                // above 0; a count of 0 or null leads to the no-results layout.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null && response.body().getData().getExpertiseTopicCount() != null && response.body().getData().getExpertiseTopicCount() > 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);

                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    String topics = "";
                    // A count of 1 gives "1 topic" and a count of 3 gives "3 topics".
                    if (response.body().getData().getExpertiseTopicCount() != null && response.body().getData().getExpertiseTopicCount() > 0) {
                        if (response.body().getData().getExpertiseTopicCount() == 1)
                            topics = response.body().getData().getExpertiseTopicCount() + " topic";
                        else
                            topics = response.body().getData().getExpertiseTopicCount() + " topics";
                    }
                    SpannableString questionAbout = new SpannableString(topics);
                    questionAbout.setSpan(new StyleSpan(Typeface.BOLD), 0, topics.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Context.getColor(int) exists only from API 23 (M), so older devices read the
                    // same colour through ContextCompat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        questionAbout.setSpan(new ForegroundColorSpan(getColor(R.color.primary)), 0, topics.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        questionAbout.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TopicsExpertInActivity.this, R.color.primary)), 0, topics.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // With a count of 3 the header reads "Questions about 3 topics you are expert
                    // in", and only "3 topics" is bold and in the primary colour.
                    ssb.append("Questions about").append(" ").append(questionAbout).append(" ").append("you are expert in");
                    expertQuestionCount.setVisibility(View.VISIBLE);
                    expertQuestionCount.setText(ssb);

                    // The topic count can be positive while the question list is empty; both cases
                    // keep the header and set up the pager.
                    if (response.body().getData().getQuestions() != null && response.body().getData().getQuestions().size() > 0) {
                        topicExpertsInArrayList = new ArrayList<>();
                        topicExpertsInArrayList.addAll(response.body().getData().getQuestions());
                        topicExpertsInPagerAdapter = new TopicExpertsInPagerAdapter(TopicsExpertInActivity.this, getSupportFragmentManager(), topicExpertsInArrayList, false, false);
                        previous.setVisibility(View.GONE);
                        next.setVisibility(View.VISIBLE);
                        viewPager.setAdapter(topicExpertsInPagerAdapter);
                        viewPager.setCurrentItem(0);
                    } else {
                        // With no questions the adapter gets a null list and a true last flag, and
                        // the pager still opens at item 0.
                        topicExpertsInArrayList = null;
                        topicExpertsInPagerAdapter = new TopicExpertsInPagerAdapter(TopicsExpertInActivity.this, getSupportFragmentManager(), topicExpertsInArrayList, false, true);
                        previous.setVisibility(View.GONE);
                        next.setVisibility(View.VISIBLE);
                        viewPager.setAdapter(topicExpertsInPagerAdapter);
                        viewPager.setCurrentItem(0);
                    }

                } else {
                    // Any other successful response hides the scroll content and bottom card and
                    // shows the no-results layout.
                    scrollView.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<TopicExpertsInResponse> call, Throwable t) {
                // A failed call shows the same no-results state as an empty response, and also
                // logs the error and shows it in a toast.
                progressDialog.hide();
                scrollView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);


                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicsExpertInActivity.this, "Error fetching data : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gives the target index for the topic pager's buttons: on item 3, getItem(-1) returns 2; from
     * item 0 it returns -1, which ViewPager clamps to 0.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Same offset arithmetic as getItem, but applied to the recent-questions pager.
     */
    private int getItemRecentQuestions(int i) {
        return viewpagerRecentQuestions.getCurrentItem() + i;
    }

    /**
     * true shows the recent-questions pager and binds the buttons and a page listener to it; false
     * does the same for the topic pager. Both pagers are configured the same way on every call,
     * whichever one is shown.
     */
    private void initViewPager(boolean notFromQuestions) {
        viewPager = (WrapContentViewPager) findViewById(R.id.viewpager);
        viewpagerRecentQuestions = (WrapContentViewPager) findViewById(R.id.viewpagerRecentQuestions);

        // Keeps up to five pages on each side of the current page alive, so nearby question
        // fragments are not recreated while paging.
        viewPager.setOffscreenPageLimit(5);
        viewpagerRecentQuestions.setOffscreenPageLimit(5);

        // With clipToPadding off, the 40-pixel side padding and 20-pixel page margin let the edges
        // of the neighbouring pages show beside the current one.
        viewPager.setClipToPadding(false);
        viewpagerRecentQuestions.setClipToPadding(false);
        viewpagerRecentQuestions.setPadding(40, 10, 40, 10);
        viewPager.setPadding(40, 10, 40, 10);
        viewpagerRecentQuestions.setPageMargin(20);
        viewPager.setPageMargin(20);
        // The buttons are looked up here rather than in findViews, so any use of previous or next
        // must come after the first initViewPager call.
        previous = (RobotoBoldTextView) findViewById(R.id.previous);
        next = (RobotoBoldTextView) findViewById(R.id.next);


        // The button click listeners are replaced on each call, so they always move the pager made
        // visible by the most recent call.
        if (!notFromQuestions) {
            viewpagerRecentQuestions.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            previous.setOnClickListener(view -> {
                viewPager.setCurrentItem(getItem(-1), true);
            });

            next.setOnClickListener(view -> {
                viewPager.setCurrentItem(getItem(+1), true);
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        previous.setVisibility(View.GONE);
                        next.setVisibility(View.VISIBLE);
                    } else if (position == topicExpertsInArrayList.size()) {
                        next.setVisibility(View.GONE);
                        previous.setVisibility(View.VISIBLE);
                    } else {
                        previous.setVisibility(View.VISIBLE);
                        next.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Recent-questions mode starts with previous hidden, because the pager opens on its
            // first item in the normal case.
            viewpagerRecentQuestions.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            previous.setOnClickListener(view -> {
                viewpagerRecentQuestions.setCurrentItem(getItemRecentQuestions(-1), true);
            });

            next.setOnClickListener(view -> {
                viewpagerRecentQuestions.setCurrentItem(getItemRecentQuestions(+1), true);
            });

            previous.setVisibility(View.GONE);

            viewpagerRecentQuestions.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        previous.setVisibility(View.GONE);
                        next.setVisibility(View.VISIBLE);
                    } else if (position == topicExpertsInArrayList.size()) {
                        next.setVisibility(View.GONE);
                        previous.setVisibility(View.VISIBLE);
                    } else {
                        previous.setVisibility(View.VISIBLE);
                        next.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Entry point for the fragment to request the next recent-questions page. The fragment is
     * stored before the request so an empty response can call lastAnswerReached on it.
     */
    public void callService(TopicExpertInFragment topicExpertInFragment) {
        this.topicExpertInFragment = topicExpertInFragment;
        fetchBuddyDashboardData();
    }
}
