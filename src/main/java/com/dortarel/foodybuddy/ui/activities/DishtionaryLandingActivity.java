/*
 * Landing screen for the Dishtionary feed, loaded by a chain of three requests. getTopicTypes
 * records the ids of three topic types and reads the community experts count. It then calls
 * getTrendingTopicData, which calls getFeedData for the first page and builds the adapter.
 * Scrolling near the end of the list requests later pages of 20 items each. Pull-to-refresh resets
 * paging and restarts the chain. The scroll listener, the refresh listener and the network
 * callbacks all share page, isLoading, isLastPage, dataList and topicList. onResume calls
 * getMetadataUser to mark which floating-menu entries have unseen items.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.DishtionaryHomeAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryFeedDatum;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryFeedResponse;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryTrendingTopic;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryTrendingTopicsResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicTypes;
import com.dortarel.foodybuddy.retrofit.responses.TopicTypesResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicsMetadataUserData;
import com.dortarel.foodybuddy.retrofit.responses.TopicsMetadataUserResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DishtionaryLandingActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public DishtionaryHomeAdapter adapter;
    public View bgView;
    /**
     * Holds every fetched page, in order. This same list instance is given to the adapter, so
     * appending to it and calling notifyDataSetChanged updates the screen without building a new
     * adapter.
     */
    public List<DishtionaryFeedDatum> dataList = new ArrayList<>();
    /**
     * Set only on a successful first feed load. Later page loads reuse it, and it may stay null.
     */
    public List<DishtionaryTrendingTopic> topicList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NestedScrollView nestedScrollView;
    public FloatingActionButton questionsFollowingFab, answeredByYouFab, askQuestionFab, bookmarkedTopicsFab;
    public FloatingActionMenu floatingActionMenu;
    public View fabMenuNotificationDotView;
    public TextView askCommunity, dietsText, topicText, dishesText, noOfExperts;
    /**
     * The next page number to request. It starts at 1, goes back to 1 on refresh, and goes up only
     * after a non-empty page arrives.
     */
    public int page = 1;
    /**
     * True while a feed request is in flight. It keeps the scroll listener from firing a second
     * request for the same page.
     */
    public boolean isLoading = false;
    /**
     * Set once a later page comes back empty or unsuccessful, and cleared on refresh. Once it is
     * set, scrolling requests nothing more.
     */
    public boolean isLastPage = false;
    /**
     * Maps "dishes_tag", "cooking_styles" and "diets" to the ids the server returns. It is given
     * to the adapter and to the bookmarked-topics screen. Refresh does not clear it; new values
     * overwrite the old ones under the same keys.
     */
    public HashMap<String, String> topicTypeIdsMap = new HashMap<>();
    /**
     * Stays -1 until trending topics arrive as a non-empty list. That is the only place it is set,
     * and scroll-triggered page loads pass this value to getFeedData.
     */
    public int expertsCount = -1;

    /**
     * The number of menu entries that have unseen items. onResume resets it to zero before each
     * metadata fetch, so the counts do not pile up across resumes.
     */
    public int newNotificationCount = 0;

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        bgView = findViewById(R.id.bg_view);
        floatingActionMenu = findViewById(R.id.main_fab_menu);
        askQuestionFab = findViewById(R.id.fab1);
        answeredByYouFab = findViewById(R.id.fab2);
        questionsFollowingFab = findViewById(R.id.fab3);
        bookmarkedTopicsFab = findViewById(R.id.fab4);
        fabMenuNotificationDotView = findViewById(R.id.fab_menu_notification_dot);
    }

    /**
     * Acts only on downward scrolls (dy > 0). It loads the next page when the last fully visible
     * position is within two of the item count. For example, with 20 items and a last visible
     * index of 18, 20 <= 20 triggers a load. isFirstLoad is false here, so the existing adapter is
     * only notified, not replaced.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int itemCount = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if ((itemCount <= (lastVisiblePosition + 2)) && !isLoading && !isLastPage) {
                        getFeedData(topicList, false, expertsCount);
                    }
                }
            }
        }
    };

    private void getFeedData(List<DishtionaryTrendingTopic> trendingTopicList, boolean isFirstLoad, Integer communityExpertsCount) {
        Call<DishtionaryFeedResponse> dishtionaryFeedResponseCall =
                NodeTSApiClient.getClient(this).create(TrendingImageService.class)
                        .getDishtionaryFeed(preferences.getAccessToken(), page, 20);
        // Set before the request is enqueued, so scroll events that arrive while it is pending
        // cannot start a duplicate request.
        isLoading = true;
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        dishtionaryFeedResponseCall.enqueue(new Callback<DishtionaryFeedResponse>() {
            @Override
            public void onResponse(Call<DishtionaryFeedResponse> call, Response<DishtionaryFeedResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // A page counts as received only when the HTTP call succeeded, the body reports
                // success, and the list is non-null and non-empty.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getDishtionaryFeedData() != null
                    && response.body().getDishtionaryFeedData().size() > 0) {
                    dataList.addAll(response.body().getDishtionaryFeedData());
                    isLoading = false;
                    // page advances only here. A failed or empty response asks for the same page
                    // number again next time.
                    page++;
                    // The first load creates the adapter with the topics and the experts count,
                    // and remembers the topics in topicList for later pages. Later loads just
                    // notify the adapter, because dataList was appended in place.
                    if (isFirstLoad) {
                        topicList = trendingTopicList;
                        adapter = new DishtionaryHomeAdapter(dataList, trendingTopicList, topicTypeIdsMap, communityExpertsCount, DishtionaryLandingActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or unsuccessful response marks the end of paging only on later
                    // loads. On the first load no adapter is created, and paging stays open.
                    if (!isFirstLoad)
                        isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<DishtionaryFeedResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error Dishtionary Feed: ", t.toString());
                // Clears the in-flight flag so that a later scroll can retry. page is unchanged,
                // so the same page is requested again.
                isLoading = false;
                Toast.makeText(DishtionaryLandingActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the user's topic metadata and matches each entry's title, ignoring case, against
     * three fixed titles. Each matching entry with new_unseen above zero adds one to
     * newNotificationCount and gets the dotted icon; otherwise it gets the plain icon. Titles that
     * match none of the three are ignored. After the loop, the menu dot shows only if the count is
     * positive.
     */
    private void getMetadataUser() {
        Call<TopicsMetadataUserResponse> topicsMetadataUserResponseCall =
                NodeTSApiClient.getClient(this).create(TopicsTSService.class)
                        .getMetadataUser(preferences.getAccessToken());
        topicsMetadataUserResponseCall.enqueue(new Callback<TopicsMetadataUserResponse>() {
            @Override
            public void onResponse(Call<TopicsMetadataUserResponse> call, Response<TopicsMetadataUserResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    for (TopicsMetadataUserData metadataUserData : response.body().getData()) {
                        if (metadataUserData.getTitle() != null && metadataUserData.getTitle().equalsIgnoreCase("Bookmarked Topics")) {
                            if (metadataUserData.getNew_unseen() != null && metadataUserData.getNew_unseen() > 0) {
                                newNotificationCount = newNotificationCount + 1;
                                bookmarkedTopicsFab.setImageResource(R.drawable.bookmarked_topics_fab_notif_dot_shape);
                            } else {
                                bookmarkedTopicsFab.setImageResource(R.drawable.bookmarked_topics_fab_shape);
                            }
                        } else if (metadataUserData.getTitle() != null && metadataUserData.getTitle().equalsIgnoreCase("Questions Following")) {
                            if (metadataUserData.getNew_unseen() != null && metadataUserData.getNew_unseen() > 0) {
                                newNotificationCount = newNotificationCount + 1;
                                questionsFollowingFab.setImageResource(R.drawable.questions_following_fab_notif_dot_shape);
                            } else {
                                questionsFollowingFab.setImageResource(R.drawable.questions_following_fab_shape);
                            }
                        }
                        else if (metadataUserData.getTitle() != null && metadataUserData.getTitle().equalsIgnoreCase("Questions Answered by You")) {
                            if (metadataUserData.getNew_unseen() != null && metadataUserData.getNew_unseen() > 0) {
                                newNotificationCount = newNotificationCount + 1;
                                answeredByYouFab.setImageResource(R.drawable.answered_by_you_fab_notif_dot_shape);
                            } else {
                                answeredByYouFab.setImageResource(R.drawable.answered_by_you_fab_shape);
                            }
                        }
                    }
                    if (newNotificationCount > 0)
                        fabMenuNotificationDotView.setVisibility(View.VISIBLE);
                    else
                        fabMenuNotificationDotView.setVisibility(View.GONE);
                } else {
                    // Any unsuccessful or empty response hides the menu dot, leaving the
                    // individual button icons as they were.
                    fabMenuNotificationDotView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TopicsMetadataUserResponse> call, Throwable t) {
                fabMenuNotificationDotView.setVisibility(View.GONE);
                CustomLog.e("Error MetaData: ", t.toString());
            }
        });
    }

    /**
     * First step of the loading chain. It is called from onCreate and again on every
     * pull-to-refresh. Both callbacks stop the refresh spinner. The chain goes on to trending
     * topics only when the metadata list is non-empty; otherwise it stops, and no feed is loaded.
     */
    private void getTopicTypes() {
        Call<TopicTypesResponse> topicTypesResponseCall =
                NodeTSApiClient.getClient(this).create(TopicsTSService.class)
                        .getTopicsTypes(preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        topicTypesResponseCall.enqueue(new Callback<TopicTypesResponse>() {
            @Override
            public void onResponse(Call<TopicTypesResponse> call, Response<TopicTypesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getData() != null
                && response.body().getData().getMetaData() != null && response.body().getData().getMetaData().size() > 0) {
                    for (TopicTypes topicTypes : response.body().getData().getMetaData()) {
                        // Each recognised topic type stores its id under a fixed key. Null entries
                        // and unknown types are skipped. A duplicate type overwrites the earlier
                        // id.
                        if (topicTypes != null && topicTypes.getTopic_type() != null && topicTypes.getTopic_type().equalsIgnoreCase("dishes_tag")) {
                            topicTypeIdsMap.put("dishes_tag", topicTypes.getId());
                        } else if (topicTypes != null && topicTypes.getTopic_type() != null && topicTypes.getTopic_type().equalsIgnoreCase("cooking_styles")) {
                            topicTypeIdsMap.put("cooking_styles", topicTypes.getId());
                        } else if (topicTypes != null && topicTypes.getTopic_type() != null && topicTypes.getTopic_type().equalsIgnoreCase("diets")) {
                            topicTypeIdsMap.put("diets", topicTypes.getId());
                        }
                    }
                    getTrendingTopicData(response.body().getData().getCommunityExpertsCount());
                }
            }

            @Override
            public void onFailure(Call<TopicTypesResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                CustomLog.e("Error Topic Types: ", t.toString());
                Toast.makeText(DishtionaryLandingActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step of the chain. It always goes on to the first feed load, passing the trending
     * topics only when they are a non-empty list and null after an empty response or a failure.
     * The experts count is passed along in every case.
     */
    private void getTrendingTopicData(Integer communityExpertsCount) {
        Call<DishtionaryTrendingTopicsResponse> dishtionaryTrendingTopicsResponseCall =
                NodeTSApiClient.getClient(this).create(TrendingImageService.class)
                        .getDishtionaryTrendingTopics(preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        dishtionaryTrendingTopicsResponseCall.enqueue(new Callback<DishtionaryTrendingTopicsResponse>() {
            @Override
            public void onResponse(Call<DishtionaryTrendingTopicsResponse> call, Response<DishtionaryTrendingTopicsResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getDishtionaryTrendingData() != null &&
                    response.body().getDishtionaryTrendingData().getDishtionaryTrendingTopics() != null && response.body().getDishtionaryTrendingData().getDishtionaryTrendingTopics().size() > 0) {
                    List<DishtionaryTrendingTopic> dishtionaryTrendingTopics = response.body().getDishtionaryTrendingData().getDishtionaryTrendingTopics();
                    // Stores the count for later scroll-triggered page loads. The null-topics
                    // paths leave expertsCount unchanged.
                    expertsCount = communityExpertsCount;
                    getFeedData(dishtionaryTrendingTopics, true, communityExpertsCount);
                }
                else {
                    getFeedData(null, true, communityExpertsCount);
                }
            }

            @Override
            public void onFailure(Call<DishtionaryTrendingTopicsResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error Trending Topic: ", t.toString());
                getFeedData(null, true, communityExpertsCount);
            }
        });
    }

    /**
     * Attaches the paging scroll listener and the refresh listener. It runs after findViews,
     * because it uses recyclerView and swipeRefreshLayout.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Goes back to page 1 and reopens paging. It empties dataList and notifies the adapter so the
     * screen clears at once. It then restarts the whole chain from getTopicTypes, which creates a
     * new adapter on the first page.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        page = 1;
        isLastPage = false;
        dataList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getTopicTypes();
    };

    /**
     * findViews must run before initRecyclerView and before the menu listeners, because both use
     * the views it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dishtionary_landing_layout);
        setUpToolBar();
        setToolBarTitle("Dishtionary");
        changeBackIcon(R.drawable.back_white);
        findViews();
        initRecyclerView();
        getTopicTypes();
        floatingActionMenu.setIconAnimated(false);
        // Opening the menu shows the background overlay and hides the menu dot. Closing it hides
        // the overlay and shows the dot again only if newNotificationCount is positive.
        floatingActionMenu.setOnMenuToggleListener(opened -> {
            if (opened) {
                bgView.setVisibility(View.VISIBLE);
                fabMenuNotificationDotView.setVisibility(View.GONE);
                floatingActionMenu.getMenuIconView().setImageResource(R.drawable.white_circle_black_cross_shape);
            } else {
                bgView.setVisibility(View.GONE);
                if (newNotificationCount > 0)
                    fabMenuNotificationDotView.setVisibility(View.VISIBLE);
                floatingActionMenu.getMenuIconView().setImageResource(R.drawable.dishtionary_fab_shape);
            }
        });
        askQuestionFab.setOnClickListener(view -> {
            floatingActionMenu.close(true);
            navigator.gotoPostQuestionToTopicActivity();
        });
        answeredByYouFab.setOnClickListener(view -> {
            floatingActionMenu.close(true);
            navigator.gotoTopicQuestionsAnsweredActivity();
        });
        questionsFollowingFab.setOnClickListener(view -> {
            floatingActionMenu.close(true);
            navigator.gotoTopicQuestionFollowedActivity();
        });
        bookmarkedTopicsFab.setOnClickListener(view -> {
            floatingActionMenu.close(true);
            navigator.gotoBookMarkedTopicsActivity(topicTypeIdsMap);
        });
    }

    /**
     * Has the single View parameter used by layout onClick handlers. It closes the floating menu
     * only if it is open.
     */
    public void doNothing(View view) {
        if(floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        }
    }

    /**
     * Closes the menu, then resets the counter before refetching. Each resume therefore recomputes
     * the notification dots from scratch.
     */
    @Override
    public void onResume() {
        super.onResume();
        floatingActionMenu.close(true);
        newNotificationCount = 0;
        getMetadataUser();
    }
}
