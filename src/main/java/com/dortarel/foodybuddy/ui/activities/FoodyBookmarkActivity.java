/*
 * Shows the bookmarked dishes for the hub id passed in the intent, one page at a time.
 * BookmarkDishesMapper fetches a page and reports back through bookmarkDisheListener, which
 * appends the dishes to the adapter and advances page. The scroll listener asks for the next page
 * near the bottom of the list. Pull-to-refresh, clearing filters and returning from the filter or
 * search screens all reset page and clear the adapter through initializeVariable before fetching
 * again. mStopLoading is the shared flag that decides whether scrolling may start a fetch.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PopularDishesAdapter;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.newmappers.BookmarkDishesMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.utils.Constants;

import java.util.List;

public class FoodyBookmarkActivity extends ProceedCartActivity implements View.OnClickListener {


    /**
     * This is -1 when the intent has no "hubId" extra; in that case fetchDishes never sends a
     * request.
     */
    public int selectedHubId;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout pullToRefresh;
    public LinearLayoutManager linearLayoutManager;
    public PopularDishesAdapter adapter;
    public BookmarkDishesMapper bookmarkDishesMapper;

    public LinearLayout noBookmarkLayout, filterClearLayout;
    public TextView selectedFiltersText;
    /**
     * While this is true, scrolling cannot start a fetch. It is set true before every request. On
     * error it becomes false. On success it becomes dishes.size() < totalCount: for example, 10
     * dishes out of a total of 25 gives true, and 25 out of 25 gives false.
     */
    public boolean mStopLoading;
    /**
     * The next page to request. It starts at 1 and is reset to 1 by initializeVariable.
     */
    public int page = 1;
    public SelectedFilters selectedFilters;


    static {
        // Lets AppCompat inflate vector drawables referenced from other drawable resources; it
        // runs once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled( true );
    }

    public CartItemsChanged cartChangeListener = new CartItemsChanged() {
        @Override
        public void onCartItemsChanged() {

            // mContext comes from the base class. The instanceof check avoids a ClassCastException
            // before the cart layout is reset.
            if (mContext instanceof ProceedCartActivity) {
                ((ProceedCartActivity) mContext).resetProceedCartLayout();
            }
        }
    };

    public BookmarkDishesMapper.BookmarkDisheListener bookmarkDisheListener = new BookmarkDishesMapper.BookmarkDisheListener() {
        @Override
        public void onError() {
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing( false );
            }
            // Only a failure on the first page swaps in the empty-bookmarks view; if a later page
            // fails, the dishes already loaded stay visible.
            if (page == 1) {
                noBookmarkLayout.setVisibility( View.VISIBLE );
                pullToRefresh.setVisibility( View.GONE );
            }
            mStopLoading = false;
        }

        @Override
        public void onSuccess( List<Dish> dishes, int totalCount ) {
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing( false );
            }
            // page is advanced before the dishes are added, so the next fetch asks for the
            // following page. For example, after page 1 succeeds, page becomes 2.
            mStopLoading = dishes.size() < totalCount;
            page++;
            adapter.addAll( dishes );
            noBookmarkLayout.setVisibility( View.GONE );
            pullToRefresh.setVisibility( View.VISIBLE );

        }
    };
    public RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
            super.onScrollStateChanged( recyclerView, newState );
        }

        @Override
        public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
            super.onScrolled( recyclerView, dx, dy );
            // For example, with 5 visible children, first visible position 15 and 20 items in
            // total, 5 + 15 >= 20 starts a fetch. mStopLoading is set first, so repeated
            // onScrolled events do not queue duplicate requests.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

            if (!mStopLoading && ((visibleItemCount + firstVisibleItem) >= totalItemCount)) {
                mStopLoading = true;
                fetchDishes();
            }
        }
    };

    public SwipeRefreshLayout.OnRefreshListener mRefreshListListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initializeVariable();
            mStopLoading = true;  // just for not insterepting with scroll listener while in refresh mode
            fetchDishes();
        }
    };


    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        setActivityLayout( R.layout.activity_foody_bookmark );
        super.onCreate( savedInstanceState );
        selectedHubId = getIntent().getIntExtra( "hubId", -1 );
        selectedFilters =  new SelectedFilters();
        setUpToolBar();
        setToolBarTitle( getString( R.string.tootlbar_bar_title_bookmarked_dishes ) );
        displayBackIconOnToolBar();
        findViewANdSetListeners();
        setSelectedFiltersLayout();
        // The mapper must exist before callService, because fetchDishes calls it straight away.
        bookmarkDishesMapper = new BookmarkDishesMapper( mContext );
        callService();


    }

    /**
     * Resets the paging state, attaches the adapter and layout manager, and fetches page 1. It is
     * used on creation and every time the filters change.
     */
    public void callService() {
        initializeVariable();
        setUpRecyclerView();
        fetchDishes();
    }



    // Call the sevice to fetch list.
    private void fetchDishes() {
        // No request is made without a hub id; the page check keeps page numbers from 1 upward.
        if (selectedHubId != -1) {
            if (page >= 1) {
                bookmarkDishesMapper.fetchDishList( bookmarkDisheListener, selectedHubId, page,selectedFilters );
            }
        }

    }


    private void findViewANdSetListeners() {
        noBookmarkLayout = findViewById( R.id.bookmarks_no_bookmark_layout );

        findViewById( R.id.bookmark_explore_dishes ).setOnClickListener( this );

        recyclerView = findViewById( R.id.bookmark_recyclerview );
        pullToRefresh = findViewById( R.id.swipe_refresh_layout );
        pullToRefresh.setOnRefreshListener( mRefreshListListener );
        filterClearLayout = findViewById( R.id.foody_landing_filter_clear_layout );
        findViewById( R.id.foody_landing_clear_filters_image_view ).setOnClickListener( this );
        selectedFiltersText = findViewById( R.id.foody_landing_selected_filters_text_view );

    }


    /**
     * Clearing the existing adapter, instead of replacing it, keeps the same instance attached to
     * the RecyclerView; only the first call creates it.
     */
    private void initializeVariable() {
        mStopLoading = true;
        page = 1;
        if (adapter != null) {
            adapter.clear();
        } else {
            adapter = new PopularDishesAdapter( mContext, cartChangeListener, null );
        }
    }

    /**
     * When any filter is selected, this shows the clear-filters bar with a text summary of the
     * filters; otherwise it hides the bar.
     */
    private void setSelectedFiltersLayout(){
        if (selectedFilters.areFilterSelected()){
            filterClearLayout.setVisibility(View.VISIBLE);
            selectedFiltersText.setText( selectedFilters.getSelectedFilterText( mContext ) );
        } else{
            filterClearLayout.setVisibility( View.GONE );
        }
    }


    private void setUpRecyclerView() {
        linearLayoutManager = new LinearLayoutManager( mContext, RecyclerView.VERTICAL, false );
        recyclerView.setLayoutManager( linearLayoutManager );
        recyclerView.addOnScrollListener( recyclerScrollListener );
        recyclerView.setAdapter( adapter );
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if (requestCode == Constants.REQUEST_CODE_REQUEST_DETAILS_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // Both the dish and its position must be returned. A position of -1, the default
                // when none is given, leaves the list unchanged.
                if (data.hasExtra( "dishDetails" ) && data.hasExtra( "dishDetails" ) && data.hasExtra( "position" )) {
                    Dish dish = data.getParcelableExtra( "dishDetails" );
                    int position = data.getIntExtra( "position", -1 );
                    if (position >= 0) {
                        adapter.updateItem( dish, position );
                    }
                }

            }
        }
        // New filters restart the list from page 1, going through callService.
        if (requestCode == Constants.REQUEST_CODE_BOOKMARK_FILTERS){
            if (resultCode == RESULT_OK && data.hasExtra( "selectedFilters" )){
                selectedFilters = data.getParcelableExtra( "selectedFilters" );
                setSelectedFiltersLayout();
                callService();
            }
        }

        // After returning from reviewing orders, every row is redrawn without refetching.
        if (requestCode == Constants.REQUEST_CODE_REVIEW_ORDERS) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Returning from search always resets the filters and reloads the list, whatever the
        // result code.
        if (requestCode == Constants.REQUEST_CODE_SEARCH_REQUEST_DISH) {
            selectedFilters = new SelectedFilters(  );
            setSelectedFiltersLayout();
            callService();
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.foody_bookmark_page, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        int id = item.getItemId();

        // Opens the filter screen with the current selection, or the dish search for this hub;
        // both are handled here, so the base class never sees them.
        if (id == R.id.action_filters) {
            navigator.gotoBookMarkFiltersActivity( selectedFilters );
            return true;
        } else if (id == R.id.action_search) {
            navigator.gotoSearchRequestDishActivity(selectedHubId);
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onClick( View v ) {
        int id = v.getId();
        if (id == R.id.bookmark_explore_dishes) {
            navigator.gotoSearchRequestDishActivity(selectedHubId);
        } else if (id == R.id.foody_landing_clear_filters_image_view) {
            // Clearing the filters is handled the same way as a search return: empty filters, the
            // bar hidden, and page 1 refetched.
            selectedFilters = new SelectedFilters(  );
            setSelectedFiltersLayout();
            callService();
        } else {
            // Other clicks go to ProceedCartActivity.
            super.onClick( v );
        }
    }
}
