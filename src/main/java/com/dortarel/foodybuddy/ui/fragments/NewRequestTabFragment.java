/*
 * Lists the most requested dish categories for the user's hub, fetched with the stored access
 * token and hub id. It also links to the request search and to the request walkthrough. Fetched
 * categories are copied into the list the adapter already holds, so the view updates without a new
 * adapter. Each time the tab is visible while resumed, a stored view count goes up, and the
 * walkthrough opens by itself only when that count was zero. The landing page's other callbacks
 * are accepted and do nothing.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopRequestedDishesAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.PopularRequestDishesData;
import com.dortarel.foodybuddy.retrofit.pojo.RequestDishesCount;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.services.RequestServices;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buyer landing page's request tab: the hub's most requested dish categories (each opens its
 * request page), entry to the request search and to the request walkthrough, which also opens by
 * itself the first time the tab is shown.
 */
public class NewRequestTabFragment extends FoodyLandingFragment {
    public Navigator navigator;
    public Preferences preferences;
    public RecyclerView categoriesRecyclerView;
    /**
     * Shared with TopRequestedDishesAdapter, so it is cleared and refilled in place, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    public List<RequestDishesCount> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_request_tab, container, false);
        navigator = new Navigator(mContext);
        preferences = new Preferences(mContext);
        view.findViewById(R.id.request_tab_search_text).setOnClickListener(v -> navigator.gotoRequestTabSearchActivity());
        view.findViewById(R.id.request_tab_know_more_text).setOnClickListener(v -> navigator.gotoRequestDishesFTUE());
        categoriesRecyclerView = view.findViewById(R.id.request_tab_categories_recycler_view);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with the empty list; fetchCategories fills that list when the
        // response arrives.
        categoriesRecyclerView.setAdapter(new TopRequestedDishesAdapter(categories, mContext));
        fetchCategories();
        return view;
    }

    public void fetchCategories() {
        SetUpRetrofit.createService(mContext, RequestServices.class).getPopularRequestDishes(preferences.getAccessToken(), preferences.getHubID())
                .enqueue(new Callback<PopularRequestDishesData>() {
                    @Override
                    public void onResponse(Call<PopularRequestDishesData> call, Response<PopularRequestDishesData> response) {
                        // A response that arrives after the fragment is detached is dropped, since
                        // its view and context may be gone.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                            // Cleared only on success, so a failed refresh keeps the previous
                            // categories, while a successful response with no category data
                            // empties the list.
                            categories.clear();
                            if (response.body().getCategoryDishData() != null && response.body().getCategoryDishData().getRequestDishesCount() != null) {
                                categories.addAll(response.body().getCategoryDishData().getRequestDishesCount());
                            }
                            categoriesRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            // Prefers the server's message from the body and falls back to the
                            // HTTP status message when the body is null.
                            FoodyBuddyApplication.showToast(response.body() != null ? response.body().getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<PopularRequestDishesData> call, Throwable t) {
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Counts only when resumed, because preferences and navigator exist only after
        // onCreateView. onResume counts instead when the tab became visible before it resumed.
        if (isVisibleToUser && isResumed()) {
            countTabView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            countTabView();
        }
    }

    private void countTabView() {
        // Example: a stored 0 is saved as 1 and opens the walkthrough; later views save 2, 3 and
        // so on without opening it.
        int viewCount = preferences.getRequestTabViewCount();
        preferences.saveRequestTabViewCount(viewCount + 1);
        if (viewCount == 0) {
            navigator.gotoRequestDishesFTUE();
        }
    }

    @Override
    public void callService(int position) {
        // Skips the request until onCreateView has run, since the request needs preferences and
        // the list view created there.
        if (categoriesRecyclerView != null) {
            fetchCategories();
        }
    }

    @Override
    public void hubSelected(int hubId) {
    }

    @Override
    public void filtersChanged(SelectedFilters selectedFilters) {
    }

    @Override
    public void resetDataInAdapters() {
    }

    @Override
    public void dishDataChanged(Dish dish, int position, boolean value) {
    }

    @Override
    public void updateFollowersCount(String userId, String count) {
    }
}
