/*
 * Shows a paged list of orders for one of three tab positions, within the startTime and endTime
 * window taken from the fragment arguments. Each position maps to an order-status filter: 0 to
 * "1,2", 1 to "3" and 2 to "1,2,3". callService resets the paging state and starts a fresh load
 * with isReturned true, which builds a new adapter on success. Scrolling near the end loads
 * further pages with isReturned false, which only refreshes the existing adapter. The shared flags
 * isLoading, isLastPage and isApiCalled keep requests from overlapping and decide when page
 * advances.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsActiveOrdersAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Purpose of this class is to show Free Tools Earning OR Payment related Order list.
 */

public class FreeToolsEarningPaymentFragment extends FoodyLandingFragment implements FreeToolsActiveOrdersAdapter.ItemDeleteListener {
    public RecyclerView recyclerView;
    public FreeToolsActiveOrdersAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noDataLayout;
    public TextView noDataText;
    public ImageView noDataImage;
    /**
     * Passed unchanged to every request; both stay null when the fragment has no arguments.
     */
    public String startTime, endTime;
    /**
     * Tab index 0 to 2 set by callService. Refresh, scroll loading and the activity result reuse
     * it so they request the same status filter.
     */
    public int currentPosition = 0;
    /**
     * One-based page number sent with each request of 20 items. callService resets it to 1, and it
     * goes up by one after each successful, non-empty response.
     */
    public int page = 1;
    /**
     * True while a request is in flight, so the scroll listener does not start a second one.
     */
    public boolean isLoading = false;
    /**
     * Set when a follow-up page comes back empty or unsuccessful. Scroll loading then stops until
     * callService clears it.
     */
    public boolean isLastPage = false;
    /**
     * Cleared before each load and set after a successful response, so page increments at most
     * once per request.
     */
    public boolean isApiCalled = false;
    /**
     * Handed to each new adapter. It is only cleared or appended to here, never replaced.
     */
    public List<FreeToolsActiveOrdersDatum> dataList = new ArrayList<>();
    /**
     * Chooses the request overload that takes an extra trailing true argument.
     */
    public Boolean isDeliveryChargeTab = false;

    /**
     * Pull-to-refresh reloads the current tab from page 1.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> callService(currentPosition);

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // If scrolling down
                if (layoutManager != null && layoutManager.getItemCount() <= layoutManager.findLastCompletelyVisibleItemPosition() + 2) {
                    if (!isLoading && !isLastPage) {
                        // Clearing this lets the coming successful response advance page.
                        isApiCalled = false;
                        if (currentPosition == 0)
                            getOrders("1,2", false);
                        else if (currentPosition == 1)
                            getOrders("3", false);
                        else if (currentPosition == 2)
                            getOrders("1,2,3", false);
                    }
                }
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.free_tools_earning_payment_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional; without them the times stay null and isDeliveryChargeTab stays
        // false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            isDeliveryChargeTab = bundle.getBoolean("isDeliveryChargeTab", false);
        }
        // Must run before initRecyclerView, which uses the recyclerView assigned here.
        findViews(view);
        initRecyclerView();
    }


    private void findViews(View v) {
        recyclerView = v.findViewById(R.id.orders_recycler_view);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        noDataLayout = v.findViewById(R.id.no_data_layout);
        noDataText = v.findViewById(R.id.desc_text);
        noDataImage = v.findViewById(R.id.desc_icon);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }


    private void getOrders(String orderStatus, boolean isReturned) {
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(getActivity()).create(TrendingImageService.class);
        Call<FreeToolsActiveOrderResponse> call;
        // Both overloads ask for page size 20 with the same user, window and status. Only the
        // delivery-charge variant appends true.
        if (isDeliveryChargeTab)
            call = service.getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(getActivity()).getAccessToken()), new Preferences(getActivity()).getUserID(), startTime, endTime, null, null, orderStatus, page, 20, true);
        else
            call = service.getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(getActivity()).getAccessToken()), new Preferences(getActivity()).getUserID(), startTime, endTime, null, null, orderStatus, page, 20);

        // The dialog shows for every request, scroll loads included. Both callbacks hide it.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        isLoading = true;
        call.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isLoading = false;

                // Rows are taken only when the HTTP call succeeded, the body reports success, and
                // the order data is present and non-empty.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() &&
                        response.body().getActiveOrder() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null &&
                        response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0) {
                    for (int i = 0; i < response.body().getActiveOrder().getFreeToolsActiveOrdersData().size(); i++) {
                        // contains relies on the datum's equality, so rows repeated across pages
                        // are added once.
                        if (!dataList.contains(response.body().getActiveOrder().getFreeToolsActiveOrdersData().get(i))) {
                            dataList.add(response.body().getActiveOrder().getFreeToolsActiveOrdersData().get(i));
                        }
                    }
                    if (!isApiCalled)
                        page++;
                    isApiCalled = true;
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // A fresh load creates and attaches a new adapter over dataList. A follow-up
                    // page only notifies the existing adapter, and does nothing if none exists
                    // yet.
                    if (isReturned) {
                        adapter = new FreeToolsActiveOrdersAdapter(dataList, getActivity(), true, false, false, null, FreeToolsEarningPaymentFragment.this);
                        recyclerView.setAdapter(adapter);
                    } else if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or unsuccessful fresh load shows the no-data layout. The same
                    // result on a follow-up page marks the end of the list and keeps the rows
                    // already shown.
                    if (isReturned) {
                        setNoDataLayout();
                    } else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                // A failure on a fresh load switches the screen to the no-data layout; a failure on a
                // further page keeps the orders already shown.
                if (isReturned)
                    setNoDataLayout();
                CustomLog.e("Error Active Orders", t.toString());
            }
        });
    }


    private void initRecyclerView() {
        // Must stay a LinearLayoutManager, because the scroll listener casts to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void callService(int position) {
        // Paging flags are reset before loading, so a tab switch or refresh always starts at page
        // 1 with scrolling enabled again.
        page = 1;
        isLastPage = false;
        isApiCalled = false;
        // Clearing and notifying removes the previous tab's rows while the new request is pending.
        dataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A position outside 0 to 2 still clears the list, but sends no request and leaves
        // currentPosition unchanged.
        if (position == 0) {
            currentPosition = 0;
            // Sets the placeholder text and image that setNoDataLayout reveals if this tab loads
            // nothing.
            noDataText.setText("You don't have any pending payment");
            noDataImage.setImageResource(R.drawable.toast_up);
            getOrders("1,2", true);
        } else if (position == 1) {
            currentPosition = 1;
            noDataText.setText("You haven't received any payment");
            noDataImage.setImageResource(R.drawable.toast_sad);
            getOrders("3", true);
        } else if (position == 2) {
            currentPosition = 2;
            noDataText.setText("You haven't received any payment");
            noDataImage.setImageResource(R.drawable.toast_sad);
            getOrders("1,2,3", true);
        }
    }

    /**
     * Hides the list and shows the placeholder last configured by callService.
     */
    public void setNoDataLayout() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads only for request code 2116 with RESULT_OK and an isDataChanged extra of true;
        // any other result is ignored.
        if (requestCode == 2116) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean isDataChanged = data.getBooleanExtra("isDataChanged", false);
                    if (isDataChanged) {
                        callService(currentPosition);
                    }
                }
            }
        }
    }


    /**
     * Empty override; this screen does nothing with follower counts.
     */
    @Override
    public void updateFollowersCount(String userId, String followerCount) {

    }

    /**
     * Empty override; hub selection has no effect here.
     */
    @Override
    public void hubSelected(int selectedHub) {

    }

    /**
     * Empty override; dish changes have no effect here.
     */
    @Override
    public void dishDataChanged(Dish dishData, int dish_id, boolean isDelete) {

    }

    /**
     * Empty override; filter changes have no effect here.
     */
    @Override
    public void filtersChanged(SelectedFilters filters) {

    }

    /**
     * Empty override; nothing is reset here when asked.
     */
    @Override
    public void resetDataInAdapters() {

    }

    @Override
    public void onItemDelete() {
        // Any delete reported by the adapter switches to the no-data layout, without checking
        // dataList or reloading.
        setNoDataLayout();
    }
}
