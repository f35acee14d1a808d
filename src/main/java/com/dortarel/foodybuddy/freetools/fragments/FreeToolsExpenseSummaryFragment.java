/*
 * One expense summary tab whose mode comes from the "dayFilter" argument. "week" and "month" fetch
 * the expenses from the start of the current period to its last second, while "total" fetches
 * per-month totals and adds them up here. onViewCreated picks the heading and the matching
 * adapter. loadExpenses picks the request and runs on swipe-to-refresh, or from callService when
 * the pager reloads this tab. Each reply hides the shared progress dialog, stops the refresh
 * spinner, and then either fills the list and the total or shows a toast.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsExpensesByMonthAdapter;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsExpensesSummaryAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpenseSummaryByMonthResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpenseSummaryResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One expense summary tab, chosen by the "dayFilter" argument: the week's or month's expenses, or
 * for "total" the expense total of every month.
 */
public class FreeToolsExpenseSummaryFragment extends FoodyLandingFragment {

    /**
     * Tab order: the position that callService receives indexes this array, so the pager's tab 0
     * must be "week", tab 1 "month" and tab 2 "total".
     */
    private static final String[] FILTERS = {"week", "month", "total"};

    public TextView totalExpenseTitle;
    public TextView totalAmountText;
    public RecyclerView expenseSummaryList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FreeToolsExpensesSummaryAdapter expensesSummaryAdapter;
    public FreeToolsExpensesByMonthAdapter expensesByMonthAdapter;
    public String dayFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.freetools_expense_summary_fragment, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Without arguments dayFilter stays null. A null filter gets the week heading, the week
        // adapter and the week range, but callService never matches it, so only a swipe reloads
        // that tab.
        if (getArguments() != null) {
            dayFilter = getArguments().getString("dayFilter");
        }
        totalExpenseTitle = v.findViewById(R.id.total_expense_title);
        totalAmountText = v.findViewById(R.id.total_amount_text);
        expenseSummaryList = v.findViewById(R.id.expense_summary_list);
        expenseSummaryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        // Swipe-to-refresh runs the same load as a pager reload.
        swipeRefreshLayout.setOnRefreshListener(this::loadExpenses);
        // Only one of the two adapters is created and the other field stays null, so each reply
        // may touch only the adapter of its own mode.
        if ("total".equals(dayFilter)) {
            totalExpenseTitle.setText("Total Expenses");
            expensesByMonthAdapter = new FreeToolsExpensesByMonthAdapter(getActivity());
            expenseSummaryList.setAdapter(expensesByMonthAdapter);
        } else {
            totalExpenseTitle.setText("month".equals(dayFilter) ? "Total expenses this month" : "Total expenses this week");
            expensesSummaryAdapter = new FreeToolsExpensesSummaryAdapter(getActivity());
            expenseSummaryList.setAdapter(expensesSummaryAdapter);
        }
    }

    /**
     * The pager asks every page to update; only the page of the selected tab reloads.
     */
    @Override
    public void callService(int position) {
        // Every live page receives the pager's position, and only the page whose filter sits at
        // that index reloads. For example, position 1 reloads only the "month" tab. The null check
        // skips a page whose view is not created yet, because every reply calls
        // swipeRefreshLayout.
        if (position < FILTERS.length && FILTERS[position].equals(dayFilter) && swipeRefreshLayout != null) {
            loadExpenses();
        }
    }

    public void loadExpenses() {
        if ("total".equals(dayFilter)) {
            getExpensesByMonth();
            return;
        }
        // The period starts today at midnight local time, moved back to the first of the month or
        // to the first day of the week in the device locale.
        Calendar start = Calendar.getInstance();
        if ("month".equals(dayFilter)) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        }
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // The end is one period after the start, less one second, so both bounds are inclusive.
        // For example, a start on the 1st of a 31-day month at 00:00:00 gives an end on the 31st
        // at 23:59:59.
        Calendar end = (Calendar) start.clone();
        end.add("month".equals(dayFilter) ? Calendar.MONTH : Calendar.WEEK_OF_YEAR, 1);
        end.add(Calendar.SECOND, -1);
        // Both bounds are formatted in UTC, so local midnight is sent shifted by the device's
        // offset. For example, local midnight at UTC+5:30 is sent as 18:30:00 of the previous day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        getExpensesSummary(sdf.format(start.getTime()), sdf.format(end.getTime()));
    }

    private void getExpensesSummary(String startDate, String endDate) {
        // The request carries header values built from the stored access token, the user id and
        // the two formatted bounds.
        Preferences preferences = new Preferences(getActivity());
        Call<FreeToolsExpenseSummaryResponse> call = NodeTSApiClient.getFreeToolsClient(getActivity()).create(FreeToolsService.class)
                .getExpensesSummary(BaseActivity.getHeaderMap(preferences.getAccessToken()), preferences.getUserID(), startDate, endDate);
        // Both callbacks hide this dialog, whether the request succeeds or fails.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsExpenseSummaryResponse>() {
            @Override
            public void onResponse(Call<FreeToolsExpenseSummaryResponse> call, Response<FreeToolsExpenseSummaryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                // Every link of the reply is checked before use. A missing part, or a success flag
                // other than true, counts as an error and leaves the list and the total as they
                // were.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                        && response.body().getData() != null && response.body().getData().getExpensesSummary() != null) {
                    FreeToolsExpenseSummaryResponse.ExpensesSummary summary = response.body().getData().getExpensesSummary();
                    // A missing sum is shown as the currency symbol followed by 0.
                    totalAmountText.setText(totalAmountText.getResources().getString(R.string.rupee_symboll) + (summary.getTotalAmountSum() != null ? summary.getTotalAmountSum() : "0"));
                    // Clearing first makes a reload replace the rows rather than append to them. A
                    // null expense list leaves the list empty.
                    expensesSummaryAdapter.clear();
                    if (summary.getExpenses() != null) {
                        expensesSummaryAdapter.addAll(summary.getExpenses());
                    }
                    expensesSummaryAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsExpenseSummaryResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                // A network or parsing failure is logged with its message and then shows the same
                // toast as a bad reply.
                CustomLog.e("Error Expense Summary", t.toString());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getExpensesByMonth() {
        Preferences preferences = new Preferences(getActivity());
        Call<FreeToolsExpenseSummaryByMonthResponse> call = NodeTSApiClient.getFreeToolsClient(getActivity()).create(FreeToolsService.class)
                .getExpensesByMonth(BaseActivity.getHeaderMap(preferences.getAccessToken()), preferences.getUserID());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsExpenseSummaryByMonthResponse>() {
            @Override
            public void onResponse(Call<FreeToolsExpenseSummaryByMonthResponse> call, Response<FreeToolsExpenseSummaryByMonthResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                        && response.body().getData() != null && response.body().getData().getExpensesByMonth() != null) {
                    // The overall total is summed here from the months' text amounts, and a month
                    // whose amount is missing or not a number adds nothing. For example, "1200.5",
                    // "300" and null sum to 1500.5, which is shown rounded as 1501.
                    double total = 0;
                    for (FreeToolsExpenseSummaryByMonthResponse.ExpensesByMonth month : response.body().getData().getExpensesByMonth()) {
                        try {
                            total += Double.parseDouble(month.getTotalAmount());
                        } catch (Exception ignored) {
                        }
                    }
                    totalAmountText.setText(totalAmountText.getResources().getString(R.string.rupee_symboll) + Math.round(total));
                    expensesByMonthAdapter.clear();
                    // Unlike the week and month path, the month list is handed over without a null
                    // check on its entries.
                    expensesByMonthAdapter.addAll(response.body().getData().getExpensesByMonth());
                    expensesByMonthAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsExpenseSummaryByMonthResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                CustomLog.e("Error Expenses By Month", t.toString());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The landing-page hooks below do nothing on this tab.
     */
    @Override
    public void updateFollowersCount(String userLiteId, String countType) {
    }

    @Override
    public void dishDataChanged(Dish dish, int position, boolean isLiked) {
    }

    @Override
    public void filtersChanged(SelectedFilters filters) {
    }

    @Override
    public void hubSelected(int filterType) {
    }

    @Override
    public void resetDataInAdapters() {
    }
}
