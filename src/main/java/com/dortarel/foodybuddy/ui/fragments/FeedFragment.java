/*
 * Shows a paged feed of dishes for the selected hub, with a trending-chef carousel held in the
 * same adapter. Each reset path runs initializeVariable and then fetches chefs and the first page;
 * the paths are callService with code 5, a hub change, an adapter reset and pull to refresh.
 * initializeVariable clears the adapter, rewinds to page 1 and raises feedGeneration. The
 * filter-change path does the same reset but refetches only the feed. Later pages load from the
 * scroll listener, gated by mStopLoading, and feed replies are dropped if a reset happened after
 * they were sent. Adapter callbacks for follow, like and wish send requests through their mappers
 * and update the adapter on success.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FeedListAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.mappers.FollowChefMapper;
import com.dortarel.foodybuddy.newmappers.FeedMapper;
import com.dortarel.foodybuddy.newmappers.LikePhotoMapper;
import com.dortarel.foodybuddy.newmappers.TrendingChefMapper;
import com.dortarel.foodybuddy.newmappers.WishDishMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.Feed;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingChef;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.ProceedCartActivity;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * Download Feed Screen
 */
public class FeedFragment extends FoodyLandingFragment {

    public FeedMapper feedMapper;
    public RecyclerView recyclerView;
    public FeedListAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    public SwipeRefreshLayout pullToRefresh;
    public FloatingActionButton fab;

    /**
     * -1 means no hub is chosen, and both fetch methods send nothing while it holds.
     */
    public int selectedHubId = -1;
    /**
     * Next page to request; it is reset to 1 and incremented after each successful page.
     */
    public int page = 1;
    /**
     * While true, the scroll listener requests no further page.
     */
    public boolean mStopLoading;
    /**
     * Raised on every reset so that responses to requests sent before it are dropped.
     */
    private int feedGeneration;
    public SelectedFilters selectedFilters;
    public TrendingChefMapper trendingChefMapper;
    /**
     * Flipped to false after the first feed response, whether success or error.
     */
    public boolean isCalledFirstTime = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_fragment_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only looks up views and reads hub and filters here; no data is requested until
        // callService(5) or another reset path runs.
        findViewAndSetListeners(view);
        fetchDetailsFromActivityAndUpdate();
    }

    private void findViewAndSetListeners(View v) {
        fab = v.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("Clicked Wish Dish FAB");
                new Navigator(mContext).gotoSearchDishActivity(String.valueOf(selectedHubId));
            }
        });
        recyclerView = v.findViewById(R.id.feed_recycler_view);
        pullToRefresh = v.findViewById(R.id.feed_swipe_refresh_layout);
        pullToRefresh.setOnRefreshListener(mRefreshListListener);
    }

    private void setUpRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(recyclerScrollListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void callService(int serviceCode) {
        // Code 5 is the only one handled; other codes are ignored.
        if (serviceCode == 5) {
            initializeVariable();
            // setUpRecyclerView must follow initializeVariable, which creates the adapter on first
            // use; otherwise a null adapter would be attached.
            setUpRecyclerView();
            fetchTrendingChefs();
            fetchDishes();
        }
    }

    @Override
    public void hubSelected(int hubId) {
        selectedHubId = hubId;
        // The adapter is reused here, so the recycler view is not set up again.
        initializeVariable();
        fetchTrendingChefs();
        fetchDishes();
    }

    @Override
    public void filtersChanged(SelectedFilters selectedFilters) {
        this.selectedFilters = selectedFilters;
        // A filter change refetches only the feed, not the trending chefs.
        initializeVariable();
        fetchDishes();
    }

    @Override
    public void resetDataInAdapters() {
        initializeVariable();
        setUpRecyclerView();
        fetchTrendingChefs();
        fetchDishes();
    }

    private void fetchDishes() {
        if (feedMapper == null) {
            feedMapper = new FeedMapper(mContext);
        }
        // When the host is FoodyLandingPage, the activity's hub and filters replace the fields
        // before each request, including values just set by hubSelected or filtersChanged.
        fetchDetailsFromActivityAndUpdate();
        if (selectedHubId != -1 && page >= 1) {
            // Captures the generation at send time. For example, a request sent at generation 3
            // whose reply arrives after a refresh raised it to 4 is discarded.
            final int generation = feedGeneration;
            feedMapper.fetchFeedList(new FeedMapper.FeedListener() {
                @Override
                public void onSuccess(List<Feed> feedList, int count) {
                    if (generation == feedGeneration) {
                        feedListener.onSuccess(feedList, count);
                    }
                }

                @Override
                public void onError() {
                    if (generation == feedGeneration) {
                        feedListener.onError();
                    }
                }
            }, selectedHubId, page, selectedFilters);
        }
    }

    private void fetchTrendingChefs() {
        if (trendingChefMapper == null) {
            trendingChefMapper = new TrendingChefMapper(mContext);
        }
        fetchDetailsFromActivityAndUpdate();
        if (selectedHubId != -1) {
            trendingChefMapper.getTrendingChefs(selectedHubId, trendingChefListener);
        }
    }

    public FeedMapper.FeedListener feedListener = new FeedMapper.FeedListener() {
        @Override
        public void onSuccess(List<Feed> feedList, int count) {
            if (isCalledFirstTime) {
                isCalledFirstTime = !isCalledFirstTime;
            }
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing(false);
            }
            // Paging stops when fewer items come back than count. For example, with count 20, a
            // reply of 20 items keeps loading on and a reply of 12 stops it.
            mStopLoading = feedList.size() < count;
            page++;
            // Appends rather than replaces; only initializeVariable clears old rows.
            adapter.addAll(feedList);
        }

        @Override
        public void onError() {
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing(false);
            }
            if (isCalledFirstTime) {
                isCalledFirstTime = false;
            }
            // The error view is attempted only for the first page; an error on a later page leaves
            // the existing rows shown.
            if (page == 1) {
                displayErrorMessageView();
            }
            // Clearing the flag lets the next scroll retry the failed page, since page was not
            // advanced.
            mStopLoading = false;
        }
    };

    public TrendingChefMapper.TrendingChefListener trendingChefListener = new TrendingChefMapper.TrendingChefListener() {
        @Override
        public void onSuccess(List<TrendingChef> chefList) {
            adapter.setCarouselItems(chefList);
        }
    };

    private void displayErrorMessageView() {
        // A toast appears only when filters are set; with no filters the failure shows nothing.
        if (selectedFilters != null && selectedFilters.areFilterSelected()) {
            FoodyBuddyApplication.showToast(mContext, getString(R.string.feed_not_available));
        }
    }

    @Override
    public void dishDataChanged(Dish dish, int position, boolean isWished) {

    }

    public RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Near-end test, for example: 5 children on screen, first visible index 15 and 20
            // items in total give 20 ≥ 20, which loads the next page.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
            if (!mStopLoading) {
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // Set before fetching, so further scroll events send no duplicate requests
                    // until the response resets the flag.
                    mStopLoading = true;
                    fetchDishes();
                }
            }
        }
    };

    public FollowChefMapper.FollowChefListener followChefListener = new FollowChefMapper.FollowChefListener() {
        @Override
        public void onSuccess(String chefId, String followingStatus) {
            adapter.updateFollowStatus(chefId, followingStatus);
        }
    };
    public LikePhotoMapper.LikePhotoListener likePhotoListener = new LikePhotoMapper.LikePhotoListener() {
        @Override
        public void onSuccess(String chefId, String chefName, int pos) {
            adapter.updateLikeStatus(chefId, chefName, pos);
        }
    };

    @Override
    public void updateFollowersCount(String chefId, String chefCount) {

    }

    public WishDishMapper.WishDishListener wishDishListener = new WishDishMapper.WishDishListener() {
        @Override
        public void onSuccess(String hubId, String dishId, String wishStatus) {
            adapter.updateWishStatus(hubId, dishId, wishStatus);
        }
    };

    public FeedListAdapter.FeedListener feedAdapterListener = new FeedListAdapter.FeedListener() {
        @Override
        public void onFollowClicked(String chefId, String followingStatus) {
            new FollowChefMapper(mContext).followChef(chefId, followingStatus, followChefListener);
        }

        @Override
        public void onLikeClicked(String chefId, String chefName, int pos) {
            new LikePhotoMapper(mContext).likePhoto(chefId, chefName, pos, likePhotoListener);
        }

        @Override
        public void onWishClicked(String dishId, String dishName) {
            // The hub id is sent as text, and is "-1" when no hub is selected.
            new WishDishMapper(mContext).wishDish(String.valueOf(selectedHubId), dishId, dishName, wishDishListener);
        }

        @Override
        public void onRequestDishClicked() {
            new Navigator(mContext).gotoSearchDishActivity(String.valueOf(selectedHubId));
        }

        @Override
        public void onCartItemsChanged() {
            // The cart layout is refreshed only when the hosting context is ProceedCartActivity.
            if (mContext instanceof ProceedCartActivity) {
                ((ProceedCartActivity)mContext).resetProceedCartLayout();
            }
        }
    };

    public SwipeRefreshLayout.OnRefreshListener mRefreshListListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull to refresh drops all rows and restarts from page 1; feedListener turns the
            // spinner off when a reply arrives.
            initializeVariable();
            mStopLoading = true;
            fetchTrendingChefs();
            fetchDishes();
        }
    };

    private void initializeVariable() {
        // Replies to any request sent before this increment are ignored by the wrapper in
        // fetchDishes.
        feedGeneration++;
        // FeedMapper keeps one listener, so a request still in flight keeps its own mapper.
        feedMapper = null;
        // Blocks scroll loading until the first page's reply decides whether more pages can load.
        mStopLoading = true;
        page = 1;
        if (adapter != null) {
            adapter.clear();
        } else {
            // The adapter is created lazily on the first reset from getActivity, so this needs the
            // fragment attached.
            adapter = new FeedListAdapter(getActivity(), feedAdapterListener);
        }
    }

    private void fetchDetailsFromActivityAndUpdate() {
        // Other host activities leave the hub and filters as previously set.
        if (getActivity() instanceof FoodyLandingPage) {
            selectedHubId = ((FoodyLandingPage) getActivity()).getSelectedHubId();
            selectedFilters = ((FoodyLandingPage) getActivity()).getSelectedFilters();
        }
    }

}
