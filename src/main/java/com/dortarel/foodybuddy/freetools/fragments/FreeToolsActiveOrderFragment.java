/*
 * Shows a user's active orders for today or the next day, either as a paged list of orders (time
 * view) or grouped by dish (dish view), with two toggle labels to pick the view. callService
 * resets paging and empties both lists, then picks the loader from timeFilterCtrl and the day from
 * the position. Each loader sends a Retrofit request, appends new items to its list, advances its
 * page or offset, and either builds or refreshes an adapter. A scroll listener asks the same
 * loader for more using the range saved by callService, guarded by isLoading and isLastPage.
 * Toggle taps and a matching activity result rerun callService for the current day.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.MergedActiveOrdersDishViewAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsActiveOrdersAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderDishViewResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveDishOrder;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's delete listener so a delete can switch the screen to its empty state;
 * most landing-fragment callbacks other than callService are left as no-ops.
 */
public class FreeToolsActiveOrderFragment extends FoodyLandingFragment implements FreeToolsActiveOrdersAdapter.ItemDeleteListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_tools_active_orders_fragment_layout, container, false);
    }

    public RecyclerView recyclerView;
    /**
     * Next page number for the time view; callService resets it to 1, and it goes up by one after
     * each non-empty page.
     */
    public int page = 1;
    /**
     * Set while a request is in flight so the scroll listener doesn't start a second one for the
     * same page.
     */
    public boolean isLoading = false;
    /**
     * Set once a further page comes back empty or unsuccessful, which stops scroll loading until
     * callService resets it.
     */
    public boolean isLastPage = false;
    /**
     * Which view is active; setTimeDishViewSelectors keeps the two opposite, with timeFilterCtrl
     * as the deciding flag.
     */
    public boolean timeFilterCtrl = false,dishFilterCtrl = false;
    public TextView timeViewFilter, dishViewFilter;
    public LinearLayout noDataLayout,disclaimerLayout;
    /**
     * 0 for today, 1 for the next day; kept so a toggle tap or an activity result reloads the same
     * day.
     */
    public int currentPosition = 0;
    /**
     * Time-view range as yyyy-MM-dd HH:mm:ss, set by callService and reused by scroll paging.
     */
    public String startTime,endTime;
    public FreeToolsActiveOrdersAdapter adapter;
    public MergedActiveOrdersDishViewAdapter dishViewAdapter;
    public List<FreeToolsActiveOrdersDatum> dataList = new ArrayList<>();
    public List<MergedActiveDishOrder> dishViewDataList = new ArrayList<>();
    /**
     * Dish-view paging cursor, stepped by 20 after each non-empty response.
     */
    public int offset = 0;
    public Preferences preferences;
    /**
     * yyyy-MM-dd UTC dates of the dish view, saved so scroll paging asks for the same day.
     */
    public String dishViewStartDate, dishViewEndDate;

    @Override
    public void callService(int position) {
        // Local midnight of today, later formatted in UTC; on a device at UTC+2 it formats as
        // 22:00:00 of the previous UTC day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startOfDay = simpleDateFormat.format(calendar.getTime());
        // Paging is reset and both lists are emptied before loading, so rows from the previous day
        // or view disappear at once and scroll paging starts over.
        page = 1;
        offset = 0;
        isLastPage = false;
        dataList.clear();
        dishViewDataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (dishViewAdapter != null) {
            dishViewAdapter.notifyDataSetChanged();
        }
        // Positions other than 0 and 1 only clear the lists and load nothing.
        if( position == 0){
            currentPosition = 0;
            if(timeFilterCtrl){
                dishFilterCtrl = false;
                setTimeDishViewSelectors();
                startTime = startOfDay;
                endTime = BaseActivity.atEndOfDay(calendar.getTime());
                getActiveOrders(startOfDay, BaseActivity.atEndOfDay(calendar.getTime()), true);
            }else{
                timeFilterCtrl = false;
                setTimeDishViewSelectors();
                // The dish view uses the same UTC calendar date for both start and end, so it
                // covers one day.
                dishViewStartDate = getTodayDateUTC();
                dishViewEndDate = getTodayDateUTC();
                getActiveOrdersDishView(getTodayDateUTC(), getTodayDateUTC(), true);
            }
        }else if(position == 1){
            currentPosition = 1;
            if(timeFilterCtrl){
                dishFilterCtrl = false;
                setTimeDishViewSelectors();
                // If the next-day string can't be parsed, the exception is printed and no request
                // goes out, which leaves the list empty.
                try {
                    Date nextDayDate = simpleDateFormat.parse(BaseActivity.getNextDayDate(startOfDay));
                    startTime = BaseActivity.getNextDayDate(startOfDay);
                    endTime = BaseActivity.atEndOfDay(nextDayDate);
                    getActiveOrders(BaseActivity.getNextDayDate(startOfDay), BaseActivity.atEndOfDay(nextDayDate), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                timeFilterCtrl = false;
                setTimeDishViewSelectors();
                // The next day is computed from today's UTC date, not from the local midnight used
                // by the time view.
                dishViewStartDate = getNextDayDateUTC(getTodayDateUTC());
                dishViewEndDate = getNextDayDateUTC(getTodayDateUTC());
                getActiveOrdersDishView(getNextDayDateUTC(getTodayDateUTC()),getNextDayDateUTC(getTodayDateUTC()), true);
            }
        }
    }

    /**
     * Today's calendar date as yyyy-MM-dd in UTC, which near midnight can differ from the local
     * date.
     */
    private String getTodayDateUTC(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(calendar.getTime());
    }
    /**
     * Adds one day to a yyyy-MM-dd UTC date through Calendar.add, so month and year ends roll
     * over; it returns null if the input can't be parsed.
     */
    private String getNextDayDateUTC(String currentDate){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formattedDate = null;
        try {
            calendar.setTime(simpleDateFormat.parse(currentDate));
            calendar.add(Calendar.DATE, 1);
            formattedDate = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.order_recycler_view);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        timeViewFilter = view.findViewById(R.id.timeViewFilter);
        dishViewFilter = view.findViewById(R.id.dishViewFilter);
        disclaimerLayout = view.findViewById(R.id.disclaimerLayout);
        // The layout manager and the preferences field are only set while attached to an activity;
        // the dish loader reads that field.
        if(getActivity()!= null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            preferences = new Preferences(getActivity());
        }
        recyclerView.addOnScrollListener(scrollListener);
        // The time view is the default, so callService loads the order list until the dish toggle
        // is tapped.
        timeFilterCtrl = true;

        // A tap on the already active toggle does nothing; otherwise both labels are restyled, the
        // disclaimer is shown (dish view only), and the current day reloads in the new view.
        dishViewFilter.setOnClickListener(v -> {
            if(!dishFilterCtrl){
                dishViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
                dishViewFilter.setTypeface(null, Typeface.BOLD);
                dishViewFilter.setTextColor(getResources().getColor(R.color.primary));
                dishFilterCtrl = true;

                timeViewFilter.setBackgroundResource(R.color.transparent);
                timeViewFilter.setTypeface(null, Typeface.NORMAL);
                timeViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
                timeFilterCtrl = false;
                setTimeDishViewSelectors();
                disclaimerLayout.setVisibility(View.VISIBLE);
                callService(currentPosition);
            }
        });
        // Mirror of the dish toggle: it activates the time view, hides the disclaimer and reloads
        // the current day.
        timeViewFilter.setOnClickListener(v -> {
            if(!timeFilterCtrl){
                timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
                timeViewFilter.setTypeface(null, Typeface.BOLD);
                timeViewFilter.setTextColor(getResources().getColor(R.color.primary));
                timeFilterCtrl = true;

                dishViewFilter.setBackgroundResource(R.color.transparent);
                dishViewFilter.setTypeface(null, Typeface.NORMAL);
                dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
                dishFilterCtrl = false;
                setTimeDishViewSelectors();
                disclaimerLayout.setVisibility(View.GONE);
                callService(currentPosition);
            }
        });
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            // Only downward scrolls can trigger paging; with 20 items loaded, seeing item 18 fully
            // gives 20 <= 20 and starts the next load.
            if (dy > 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null && ((linearLayoutManager.getItemCount() <= linearLayoutManager.findLastCompletelyVisibleItemPosition() + 2 )) && !isLoading && !isLastPage) {
                    // The range saved by callService is reused, so a further page stays on the
                    // same day and view.
                    if(timeFilterCtrl){
                        dishFilterCtrl = false;
                        setTimeDishViewSelectors();
                        getActiveOrders(startTime,endTime,false);
                    }else{
                        timeFilterCtrl = false;
                        setTimeDishViewSelectors();
                        getActiveOrdersDishView(dishViewStartDate,dishViewEndDate,false);
                    }

                }
            }
        }
    };

    /**
     * Time-view loader: it sends the access-token header map, the user ID, the range, two nulls, a
     * fixed list string, the current page and a page size of 20.
     */
    private void getActiveOrders(String startDate,String endDate,boolean isFirstLoad) {
        Call<FreeToolsActiveOrderResponse> call = NodeTSApiClient.getFreeToolsClient(getActivity()).create(TrendingImageService.class).getFreeToolsActiveOrders(
                BaseActivity.getHeaderMap(new Preferences(getActivity()).getAccessToken()),
                new Preferences(getActivity()).getUserID(),
                startDate,
                endDate,
                null,
                null,
                "1,2,3",
                page,
                20
        );
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        // This is cleared again only on a non-empty response.
        isLoading = true;
        call.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Any failed, unsuccessful, bodiless or empty response falls to the else branch.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getActiveOrder() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0) {
                    for (FreeToolsActiveOrdersDatum datum : response.body().getActiveOrder().getFreeToolsActiveOrdersData()) {
                        // contains skips items equal to ones already listed, so an overlapping
                        // page adds no duplicates.
                        if (!dataList.contains(datum)) {
                            dataList.add(datum);
                        }
                    }
                    page++;
                    isLoading = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // A first load builds a new adapter over dataList; later pages only notify the
                    // existing one.
                    if (isFirstLoad) {
                        adapter = new FreeToolsActiveOrdersAdapter(dataList, getActivity(), true, false, false, null,FreeToolsActiveOrderFragment.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty first page shows the empty state, while an empty later page marks
                    // the end of paging.
                    if (isFirstLoad) {
                        setNoDataLayout();
                    } else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // A failed further page keeps what is already shown and only logs.
                if (isFirstLoad) {
                    setNoDataLayout();
                }
                CustomLog.e("Error Active Orders", t.toString());
            }
        });
    }

    /**
     * Hides the list and shows the empty-state layout; the loaders switch back when a page has
     * data.
     */
    private void setNoDataLayout() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Styles both labels from timeFilterCtrl alone and sets dishFilterCtrl to its opposite, so
     * exactly one view is marked active.
     */
    private void setTimeDishViewSelectors(){
        if(timeFilterCtrl){
            timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
            timeViewFilter.setTypeface(null, Typeface.BOLD);
            timeViewFilter.setTextColor(getResources().getColor(R.color.primary));
            timeFilterCtrl = true;

            dishViewFilter.setBackgroundResource(R.color.transparent);
            dishViewFilter.setTypeface(null, Typeface.NORMAL);
            dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
            dishFilterCtrl = false;
        }else{
            dishViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
            dishViewFilter.setTypeface(null, Typeface.BOLD);
            dishViewFilter.setTextColor(getResources().getColor(R.color.primary));
            dishFilterCtrl = true;

            timeViewFilter.setBackgroundResource(R.color.transparent);
            timeViewFilter.setTypeface(null, Typeface.NORMAL);
            timeViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
            timeFilterCtrl = false;
        }
    }

    /**
     * Dish-view loader: it pages by offset rather than page number and passes the raw access token
     * and user ID from the preferences field, the dates and a fixed view type.
     */
    private void getActiveOrdersDishView(String startDate,String endDate,boolean isFirstLoad) {
        Call<FreeToolsActiveOrderDishViewResponse> call = NodeTSApiClient.getFreeToolsClient(getActivity()).create(TrendingImageService.class).getFreeToolsActiveOrdersDishView(
                preferences.getAccessToken(),
                preferences.getUserID(),
                offset,
                startDate,
                endDate,
                "DISH_VIEW",
                ""
        );
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        isLoading = true;
        call.enqueue(new Callback<FreeToolsActiveOrderDishViewResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderDishViewResponse> call, Response<FreeToolsActiveOrderDishViewResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getData()!= null && response.body().getData().getActiveOrders() != null && response.body().getData().getActiveOrders().size() > 0) {
                    // Unlike the time view, loading is cleared before the items are merged.
                    isLoading = false;
                    for (MergedActiveDishOrder datum : response.body().getData().getActiveOrders()) {
                        if (!dishViewDataList.contains(datum)) {
                            dishViewDataList.add(datum);
                        }
                    }
                    // The offset steps by 20 however many items came back, for example 0, then 20,
                    // then 40.
                    offset = offset + 20;
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    if (isFirstLoad) {
                        // The adapter also receives the dates that were queried along with the
                        // list.
                        dishViewAdapter = new MergedActiveOrdersDishViewAdapter(dishViewDataList, getActivity(),startDate,endDate);
                        recyclerView.setAdapter(dishViewAdapter);
                    } else {
                        if (dishViewAdapter != null) {
                            dishViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Same rule as the time view: an empty first page shows the empty state, and
                    // an empty later page ends paging.
                    if (isFirstLoad) {
                        setNoDataLayout();
                    } else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderDishViewResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // A failure on a first load shows the empty state; a failure on a further page keeps
                // the pages already shown.
                isLoading = false;
                if (isFirstLoad) {
                    setNoDataLayout();
                }
                CustomLog.e("Error Active Orders", t.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result with request code 2116, RESULT_OK and data can reload, and only when its
        // isDataChanged extra is true; the current day and view are kept.
        if (requestCode == 2116 && resultCode == Activity.RESULT_OK && data != null) {
            boolean isDataDeleted = data.getBooleanExtra("isDataChanged",false);
            if(isDataDeleted){
                callService(currentPosition);
            }
        }
    }

    /**
     * Filter, hub, reset and dish callbacks from the landing fragment have no effect on this
     * screen.
     */
    @Override
    public void filtersChanged(SelectedFilters selectedFilters) {

    }

    @Override
    public void hubSelected(int hubId) {

    }

    @Override
    public void resetDataInAdapters() {

    }

    @Override
    public void dishDataChanged(Dish dish, int position, boolean isWantToEat) {

    }

    @Override
    public void updateFollowersCount(String dishId, String dishName) {

    }

    /**
     * Shows the empty state whenever the adapter reports a delete; the lists aren't reloaded here.
     */
    @Override
    public void onItemDelete() {
        setNoDataLayout();
    }
}
