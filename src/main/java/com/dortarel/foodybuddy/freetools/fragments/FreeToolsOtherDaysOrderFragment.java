/*
 * Shows a user's orders, queried from a start day two days after today, in one of two lists the
 * user switches between. The time view is fetched page by page from the order history service, and
 * the dish view of merged active orders is fetched by a running offset. The two filter labels set
 * timeFilterCtrl and dishFilterCtrl. callService(2) then clears both lists, resets paging and runs
 * a first load for the chosen view. The scroll listener fetches further pages for whichever view
 * is selected, with isLoading keeping requests from overlapping and isApiCalled letting each
 * successful reply advance page or offset once.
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
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsOrderHistoryAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderDishViewResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderHistoryDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderHistoryResponse;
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
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsOtherDaysOrderFragment extends FoodyLandingFragment {
  public FreeToolsOrderHistoryAdapter adapter;
  public MergedActiveOrdersDishViewAdapter dishViewAdapter;
  public RecyclerView recyclerView;
  public LinearLayout noDataLayout;
  public TextView timeViewFilter, dishViewFilter;
  /**
   * setTimeDishViewSelectors forces these two flags to be opposites. timeFilterCtrl alone decides
   * which view callService and the scroll listener load.
   */
  public boolean timeFilterCtrl = false, dishFilterCtrl = false;
  /**
   * offset pages the dish view from 0 and page pages the time view from 1. Each advances only
   * after a successful non-empty reply, and callService(2) resets both.
   */
  public int offset = 0, page = 1;
  /**
   * True while a request is in flight; the scroll listener starts no new fetch while it is set.
   */
  public boolean isLoading = false;
  public Preferences preferences;
  /**
   * These lists gather rows across pages. The adapters are built on these same lists, and
   * callService(2) empties them.
   */
  public List<FreeToolsOrderHistoryDatum> dataList = new ArrayList<>();
  public List<MergedActiveDishOrder> dishViewDataList = new ArrayList<>();
  /**
   * Cleared just before a new page request and set after its successful reply, so page or offset
   * grows once per request.
   */
  public boolean isApiCalled = false;
  /**
   * Kept from the first dish-view load so that later pages ask for the same start date.
   */
  public String dishViewStartDate;
  /**
   * Set when a further dish-view page comes back empty; the time view never sets it.
   */
  public boolean isLastPage = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.free_tools_order_history_layout, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView = view.findViewById(R.id.orders_recycler_view);
    noDataLayout = view.findViewById(R.id.no_data_layout);
    timeViewFilter = view.findViewById(R.id.timeViewFilter);
    dishViewFilter = view.findViewById(R.id.dishViewFilter);

    // The layout manager, scroll listener and preferences are set up only when the fragment is
    // attached to an activity. preferences is read later by getActiveOrdersDishView.
    if(getActivity() != null){
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.addOnScrollListener(scrollListener);

      preferences = new Preferences(getActivity());
    }

    timeFilterCtrl = true; // by default time view should show

    // Tapping the dish label when it is not selected highlights it, dims the time label and
    // reloads from scratch through callService(2). Tapping it when already selected does nothing.
    dishViewFilter.setOnClickListener(v -> {
      if (!dishFilterCtrl) {
        dishViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
        dishViewFilter.setTypeface(null, Typeface.BOLD);
        dishViewFilter.setTextColor(getResources().getColor(R.color.primary));
        dishFilterCtrl = true;

        timeViewFilter.setBackgroundResource(R.color.transparent);
        timeViewFilter.setTypeface(null, Typeface.NORMAL);
        timeViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
        timeFilterCtrl = false;

        setTimeDishViewSelectors();
        callService(2);
      }
    });

    // Mirrors the dish label handler: it switches to the time view and reloads from the first
    // page.
    timeViewFilter.setOnClickListener(v -> {
      if (!timeFilterCtrl) {
        timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
        timeViewFilter.setTypeface(null, Typeface.BOLD);
        timeViewFilter.setTextColor(getResources().getColor(R.color.primary));
        timeFilterCtrl = true;

        dishViewFilter.setBackgroundResource(R.color.transparent);
        dishViewFilter.setTypeface(null, Typeface.NORMAL);
        dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
        dishFilterCtrl = false;

        setTimeDishViewSelectors();
        callService(2);
      }
    });
  }

  public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      if (dy > 0) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Fires when the item count is at most two beyond the last fully visible index. With 20
        // rows and row 18 fully visible, 20 <= 20 triggers a load, and isLoading blocks a second
        // one until the reply arrives.
        if (layoutManager != null && layoutManager.getItemCount() <= (layoutManager.findLastCompletelyVisibleItemPosition() + 2) && !isLoading) {
          // Clearing isApiCalled lets the coming reply advance page or offset.
          isApiCalled = false;
          if (timeFilterCtrl) {
            dishFilterCtrl = false;

            setTimeDishViewSelectors();
            getOrders(false);
          } else {
            timeFilterCtrl = false;

            setTimeDishViewSelectors();
            // Reuses the start date chosen on the first dish-view load; every caller on this
            // screen passes a null end date.
            getActiveOrdersDishView(dishViewStartDate, null, false);
          }
        }
      }
    }
  };

  /**
   * Restyles both labels from timeFilterCtrl alone and sets dishFilterCtrl to its opposite, so
   * after this call exactly one label looks selected.
   */
  private void setTimeDishViewSelectors() {
    if (timeFilterCtrl) {
      timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
      timeViewFilter.setTypeface(null, Typeface.BOLD);
      timeViewFilter.setTextColor(getResources().getColor(R.color.primary));
      timeFilterCtrl = true;

      dishFilterCtrl = false;
      dishViewFilter.setBackgroundResource(R.color.transparent);
      dishViewFilter.setTypeface(null, Typeface.NORMAL);
      dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
    } else {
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
   * Takes today's local midnight and formats it as a UTC timestamp string. It then parses that
   * string back, adds two days and returns the UTC form of that later midnight, or null if parsing
   * fails.
   */
  private String getStartDay() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    String currentDate = sdf.format(calendar.getTime());

    try {
      calendar.setTime(sdf.parse(currentDate));
      calendar.add(Calendar.DATE, 2);
      return sdf.format(calendar.getTime());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Requests one dish-view page of merged active orders at the current offset. isFirstLoad decides
   * whether the reply builds a new adapter and may show the empty state, or only extends the list.
   */
  private void getActiveOrdersDishView(String startDate, String endDate, boolean isFirstLoad) {
    TrendingImageService trendingImageService = NodeTSApiClient.getFreeToolsClient(getActivity()).create(TrendingImageService.class);

    Call<FreeToolsActiveOrderDishViewResponse> activeOrdersDishView = trendingImageService.getFreeToolsActiveOrdersDishView(
        preferences.getAccessToken(),
        preferences.getUserID(),
        offset,
        startDate,
        endDate,
        "DISH_VIEW",
        ""
    );

    // The progress dialog stays up until one of the two callbacks hides it.
    FoodyBuddyApplication.showProgressDialog("Please wait...");
    isLoading = true;
    activeOrdersDishView.enqueue(new Callback<FreeToolsActiveOrderDishViewResponse>() {
      @Override
      public void onResponse(Call<FreeToolsActiveOrderDishViewResponse> call, Response<FreeToolsActiveOrderDishViewResponse> response) {
        FoodyBuddyApplication.hideProgressDialog();

        // A reply counts as data only if the HTTP call succeeded, the body reports success and the
        // active-orders list is non-empty; anything else goes to the else branch.
        if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getData() != null && response.body().getData().getActiveOrders() != null && response.body().getData().getActiveOrders().size() > 0) {
          for (MergedActiveDishOrder data : response.body().getData().getActiveOrders()) {
            // Skips orders equal, by the type's equals, to one already held, so an overlapping
            // page adds no duplicates.
            if (!dishViewDataList.contains(data)) {
              dishViewDataList.add(data);
            }
          }

          if (!isApiCalled) {
            // Moves the offset 20 rows on for the next request, giving 0, then 20, then 40 over
            // successive replies.
            offset = offset + 20;
          }

          isLoading = false;
          isApiCalled = true;

          recyclerView.setVisibility(View.VISIBLE);
          noDataLayout.setVisibility(View.GONE);

          // The first load hands dishViewDataList to a new adapter; later pages add to that same
          // list and only notify the adapter.
          if (isFirstLoad) {
            dishViewAdapter = new MergedActiveOrdersDishViewAdapter(dishViewDataList, getActivity(), startDate, endDate);
            recyclerView.setAdapter(dishViewAdapter);
          } else {
            if (dishViewAdapter != null) dishViewAdapter.notifyDataSetChanged();
          }
        } else {
          // An unsuccessful or empty reply leaves isLoading true, so the scroll listener asks for
          // no more pages until a later load succeeds.
          if (isFirstLoad) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
          } else {
            isLastPage = true;
          }
        }
      }

      @Override
      public void onFailure(Call<FreeToolsActiveOrderDishViewResponse> call, Throwable t) {
        FoodyBuddyApplication.hideProgressDialog();
        isLoading = false;
        // A failure on a first load shows the empty layout; a failure on a further page keeps the
        // pages already on screen.
        if (isFirstLoad) {
          recyclerView.setVisibility(View.GONE);
          noDataLayout.setVisibility(View.VISIBLE);
        }
        CustomLog.e("Error Active Orders", t.toString());
      }
    });
  }

  /**
   * Parses a yyyy-MM-dd date as UTC, adds one calendar day and formats it back the same way.
   * Returns null if the text does not parse.
   */
  private String getNextDayDateUTC(String currentDate) {
    String nextDate = null;
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

    try {
      calendar.setTime(sdf.parse(currentDate));
      calendar.add(Calendar.DATE, 1);
      nextDate = sdf.format(calendar.getTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return nextDate;
  }

  /**
   * Gives today's date as seen in UTC, which can differ from the local date near midnight.
   */
  private String getTodayDateUTC() {
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf.format(calendar.getTime());
  }

  /**
   * Requests one time-view page of 20 order-history entries, in ascending order, from getStartDay
   * at the current page number. isFirsLoad plays the same role as isFirstLoad in the dish view.
   */
  private void getOrders(boolean isFirsLoad) {
    TrendingImageService trendingImageService = NodeTSApiClient.getFreeToolsClient(getActivity()).create(TrendingImageService.class);

    Call<FreeToolsOrderHistoryResponse> freeToolsOrderHistory = trendingImageService.getFreeToolsOrderHistoryOrOtherOrders(
        BaseActivity.getHeaderMap(new Preferences(getActivity()).getAccessToken()),
        new Preferences(getActivity()).getUserID(),
        20,
        page,
        "ASC",
        getStartDay()
    );

    FoodyBuddyApplication.showProgressDialog("Please wait...");
    isLoading = true;
    freeToolsOrderHistory.enqueue(new Callback<FreeToolsOrderHistoryResponse>() {
      @Override
      public void onResponse(Call<FreeToolsOrderHistoryResponse> call, Response<FreeToolsOrderHistoryResponse> response) {
        FoodyBuddyApplication.hideProgressDialog();

        // Applies the same acceptance test as the dish view, here on the order-history list.
        if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getData() != null && response.body().getData().getFreeToolsOrderHistoryData() != null && response.body().getData().getFreeToolsOrderHistoryData().size() > 0) {
          for (FreeToolsOrderHistoryDatum data : response.body().getData().getFreeToolsOrderHistoryData()) {
            if (!dataList.contains(data)) {
              dataList.add(data);
            }
          }

          if (!isApiCalled) {
            // page goes 1, 2, 3 as successive replies arrive, once per request because isApiCalled
            // was cleared before it.
            page++;
          }

          isLoading = false;
          isApiCalled = true;

          recyclerView.setVisibility(View.VISIBLE);
          noDataLayout.setVisibility(View.GONE);

          if (isFirsLoad) {
            adapter = new FreeToolsOrderHistoryAdapter(dataList, getActivity(), true);
            recyclerView.setAdapter(adapter);
          } else {
            if (adapter != null) adapter.notifyDataSetChanged();
          }
        } else {
          // Unlike the dish view, an empty further page does not set isLastPage. As there,
          // isLoading stays true, which ends further scroll loads.
          if (isFirsLoad) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onFailure(Call<FreeToolsOrderHistoryResponse> call, Throwable t) {
        FoodyBuddyApplication.hideProgressDialog();
        // A failure hides the list only on a first load, and clearing isLoading lets a later
        // scroll try again.
        if (isFirsLoad) {
          recyclerView.setVisibility(View.GONE);
          noDataLayout.setVisibility(View.VISIBLE);
        }
        isLoading = false;
        CustomLog.e("Error Other Orders", t.toString());
      }
    });
  }

  @Override
  public void callService(int action) {
    // Only action 2 does anything. It empties both lists and refreshes both adapters so no rows
    // from the previous view linger, resets paging, then runs a first load for the view that
    // timeFilterCtrl selects.
    if (action == 2) {
      if (dataList != null) dataList.clear();
      if (dishViewDataList != null) dishViewDataList.clear();
      if (adapter != null) adapter.notifyDataSetChanged();
      if (dishViewAdapter != null) dishViewAdapter.notifyDataSetChanged();
      page = 1;
      offset = 0;
      isApiCalled = false;

      if (timeFilterCtrl) {
        dishFilterCtrl = false;

        setTimeDishViewSelectors();
        getOrders(true);
      } else {
        timeFilterCtrl = false;

        setTimeDishViewSelectors();
        // The dish view starts two UTC days after today's UTC date, and the value is kept for
        // later scroll pages.
        dishViewStartDate = getNextDayDateUTC(getNextDayDateUTC(getTodayDateUTC()));
        getActiveOrdersDishView(dishViewStartDate, null, true);
      }
    }
  }

  /**
   * These overrides of the parent's hooks have empty bodies, so dish, follower, filter, reset and
   * hub events change nothing on this screen.
   */
  @Override
  public void dishDataChanged(Dish dish, int position, boolean initialCall) {

  }

  @Override
  public void updateFollowersCount(String userID, String followerUpdatedCount) {

  }

  @Override
  public void filtersChanged(SelectedFilters selectedFilters) {

  }

  @Override
  public void resetDataInAdapters() {

  }

  @Override
  public void hubSelected(int hubSelected) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Reloads the current view from scratch when a result for request code 2115 comes back OK with
    // isDataChanged set; any other result is ignored.
    if (requestCode == 2115 && resultCode == Activity.RESULT_OK) {
      if (data != null && data.getBooleanExtra("isDataChanged", false)) {
        callService(2);
      }
    }
  }
}
