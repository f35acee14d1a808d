/*
 * Lists the user's orders page by page and lets the user request an orders report for a chosen
 * date range. onCreate binds the views, opens the first-use guide if it has not been seen,
 * prepares the list and its scroll listener, builds the report bottom sheet and loads page 1.
 * getOrders appends each non-empty page to dataList. page and isLoading coordinate it with the
 * scroll listener, so only one page request runs at a time. The sheet's start and end fields share
 * one date listener, isStartDate tells it which field a pick belongs to, and proceed sends the
 * range through postReportRequest.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsOrderHistoryAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderHistoryDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderHistoryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderReportRequest;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderReportRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsOrderHistoryActivity extends BaseActivity {

    public ImageView info;
    public LinearLayout noDataLayout;
    public RobotoMediumTextView generateReport;
    public RobotoMediumTextView startDate;
    public RobotoMediumTextView endDate;
    public RobotoMediumTextView proceed;
    public RobotoMediumTextView dismiss;
    public RobotoMediumTextView header;
    public LinearLayout reportLayout;
    public LinearLayout successLayout;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Local midnight of the picked start and end days; null means that side is not chosen yet.
     * Proceed needs both to be non-null.
     */
    public Calendar reportStartDateCal;
    public Calendar reportEndDateCal;

    private void findViews() {
        recyclerView = findViewById(R.id.orders_recycler_view);
        noDataLayout = findViewById(R.id.no_data_layout);
        generateReport = findViewById(R.id.generateReport);
        info = findViewById(R.id.info);

        // Opens the report sheet that initBottomSheet builds during onCreate.
        generateReport.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        });

        info.setOnClickListener(v -> {
            navigator.gotoFreeToolsFTUE(false, "ORDERS");
        });
    }

    public List<FreeToolsOrderHistoryDatum> dataList = new ArrayList<>();
    public RecyclerView recyclerView;
    public FreeToolsOrderHistoryAdapter adapter;

    /**
     * Next page number to request. It starts at 1, advances only after a non-empty page, and
     * onActivityResult resets it to 1.
     */
    public int page = 1;
    /**
     * True while a page request is in flight. A non-empty page or a failure clears it. An empty or
     * unsuccessful response leaves it true, so the scroll listener asks for no more pages.
     */
    public boolean isLoading = false;
    /**
     * Chooses which sheet field the next picked date fills. Each field's click handler sets it
     * just before the dialog opens.
     */
    public boolean isStartDate = true;

    private void getOrders(boolean isFirstPage) {

        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class);
        // Asks for 20 orders per page at the current page number; the last two filters are passed
        // as null.
        Call<FreeToolsOrderHistoryResponse> call = service.getFreeToolsOrderHistoryOrOtherOrders(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(), 20, page, null, null);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        isLoading = true;
        call.enqueue(new Callback<FreeToolsOrderHistoryResponse>() {
            @Override
            public void onResponse(Call<FreeToolsOrderHistoryResponse> call, Response<FreeToolsOrderHistoryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // A page counts only when the response is successful and holds at least one order.
                // Anything else is handled as no data.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getData() != null && response.body().getData().getFreeToolsOrderHistoryData() != null &&
                        response.body().getData().getFreeToolsOrderHistoryData().size() > 0) {
                    dataList.addAll(response.body().getData().getFreeToolsOrderHistoryData());
                    page++;
                    isLoading = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // The first page creates the adapter over dataList and attaches it. Later
                    // pages are appended to dataList before the existing adapter is notified.
                    if (isFirstPage) {
                        adapter = new FreeToolsOrderHistoryAdapter(dataList, FreeToolsOrderHistoryActivity.this, false);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty first page shows the no-data layout; an empty later page leaves the
                    // current list visible.
                    if (isFirstPage) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsOrderHistoryResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                if (isFirstPage) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                isLoading = false;
                CustomLog.e("Error Order History", t.toString());
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(scrollListener);
    }

    public DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

            // The picker's month is 0-based like Calendar's, so it is set unchanged. Zeroing the
            // time fields makes the checks compare days only. The same day for start and end
            // passes, because equal millis fail both comparisons.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            CustomLog.e("Kiran >>>", "calendar.getTimeInMillis() : " + calendar.getTimeInMillis());

            if (reportEndDateCal != null) {
                CustomLog.e("Kiran >>>", "reportEndDateCal.getTimeInMillis() : " + reportEndDateCal.getTimeInMillis());
            }
            if (reportStartDateCal != null) {
                CustomLog.e("Kiran >>>", "reportStartDateCal.getTimeInMillis() : " + reportStartDateCal.getTimeInMillis());
            }

            // Rejects a start after the chosen end, or an end before the chosen start, with a
            // toast; the earlier value is kept.
            if (isStartDate && reportEndDateCal != null && calendar.getTimeInMillis() > reportEndDateCal.getTimeInMillis()) {
                Toast.makeText(FreeToolsOrderHistoryActivity.this, "Start time should be before end time", Toast.LENGTH_SHORT).show();
                return;
            } else if (!isStartDate && reportStartDateCal != null && calendar.getTimeInMillis() < reportStartDateCal.getTimeInMillis()) {
                Toast.makeText(FreeToolsOrderHistoryActivity.this, "End time should be after start time", Toast.LENGTH_SHORT).show();
                return;
            }

            if (isStartDate) {
                startDate.setText(formatDateToString(calendar.getTime(), getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))));
                reportStartDateCal = calendar;
            } else {
                endDate.setText(formatDateToString(calendar.getTime(), getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))));
                reportEndDateCal = calendar;
            }

            // proceed is dimmed to 0.4 alpha until both dates exist. It stays clickable, and its
            // handler repeats the null check.
            if (reportStartDateCal != null && reportEndDateCal != null) {
                proceed.setAlpha(1.0f);
            } else {
                proceed.setAlpha(0.4f);
            }
        }
    };

    private void callCalendarDialog() {
        Calendar calendar = Calendar.getInstance();
        // The dialog always opens on today's date, not on the previous pick.
        DatePickerDialog dialog = new DatePickerDialog(FreeToolsOrderHistoryActivity.this, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) { // downward scroll only
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page once the last fully visible row is within two of the end.
                // With 20 items, position 18 gives 20 <= 20 and triggers. With no fully visible
                // row the position is -1, which triggers only for lists of at most one item.
                if (layoutManager != null && layoutManager.getItemCount() <= (layoutManager.findLastCompletelyVisibleItemPosition() + 2)) {
                    if (!isLoading) {
                        getOrders(false);
                    }
                }
            }
        }
    };

    private void initBottomSheet() {
        View bottomSheet = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_freetools_download_report,
                null);
        reportLayout = bottomSheet.findViewById(R.id.reportLayout);
        header = bottomSheet.findViewById(R.id.header);
        startDate = bottomSheet.findViewById(R.id.startDate);
        endDate = bottomSheet.findViewById(R.id.endDate);
        proceed = bottomSheet.findViewById(R.id.proceed);

        successLayout = bottomSheet.findViewById(R.id.successLayout);
        dismiss = bottomSheet.findViewById(R.id.dismiss);

        startDate.setOnClickListener(v -> {
            isStartDate = true;
            callCalendarDialog();
        });

        endDate.setOnClickListener(v -> {
            isStartDate = false;
            callCalendarDialog();
        });

        proceed.setOnClickListener(v -> {
            //call api
            if (reportStartDateCal == null || reportEndDateCal == null) {
                Toast.makeText(this, "Please select start and end date to proceed", Toast.LENGTH_SHORT).show();
            } else {
                postReportRequest();
            }
        });

        dismiss.setOnClickListener(v -> {
            // Returns the sheet to its first state: picker form shown, both dates cleared, labels
            // restored and proceed dimmed.
            if (bottomSheetDialog != null && !isFinishing()) {
                bottomSheetDialog.dismiss();
                reportLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                reportStartDateCal = null;
                reportEndDateCal = null;
                startDate.setText("Start Date");
                endDate.setText("End Date");
                proceed.setAlpha(0.4f);
            }
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheet);
    }

    private void postReportRequest() {
        // Runs only from proceed, after both calendars have been checked as non-null.
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsPostOrderReportRequestObject requestObject = new FreeToolsPostOrderReportRequestObject();
        FreeToolsPostOrderReportRequest postOrderReportRequest = new FreeToolsPostOrderReportRequest();
        // End date is inclusive, so the request ends at the start of the following day
        Calendar requestEndCal = (Calendar) reportEndDateCal.clone();
        // Adding to a clone leaves reportEndDateCal on the picked day, so its label and later date
        // checks are unaffected.
        requestEndCal.add(Calendar.DATE, 1);
        // Both bounds are local midnights written in UTC, so on a UTC+5:30 device they read
        // 18:30:00 of the previous day.
        postOrderReportRequest.setStartTime(getServerDateTimeInUTC(reportStartDateCal.getTime()));
        postOrderReportRequest.setEndTime(getServerDateTimeInUTC(requestEndCal.getTime()));
        requestObject.setOrdersReportRequest(postOrderReportRequest);
        Call<SuccessAndMessageResponseOnly> call = service.postReportRequest(BaseActivity.getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), requestObject);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Success here depends only on the HTTP status; the body is not read. The form is
                // swapped for the success panel, which the dismiss button later reverses.
                if (response != null && response.isSuccessful()) {
                    if (reportLayout != null) {
                        reportLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(FreeToolsOrderHistoryActivity.this, "Sorry, something went wrong ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsOrderHistoryActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String formatDateToString(Date date, String dayOfMonthSuffix) {
        try {
            // Quoting the suffix makes SimpleDateFormat print it literally after the zero-padded
            // day, for example 02nd, then the short month and year. Any formatting exception makes
            // the method return null.
            String str = "dd'" + dayOfMonthSuffix + "' MMM yyyy";
            SimpleDateFormat format = new SimpleDateFormat(str);
            return format.format(date);
        } catch (Exception e) {
            CustomLog.e("Kiran >>>", "Exception formatting date : " + e);
        }
        return null;
    }

    /**
     * Writes the instant as yyyy-MM-dd HH:mm:ss in UTC, whatever the device zone.
     */
    private String getServerDateTimeInUTC(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String formattedDate = sdf.format(date);
        return formattedDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_order_history);
        setUpToolBar();
        setToolBarTitle("All Orders Entered by you");
        changeBackIcon(R.drawable.back_white);
        findViews();
        // findViews must run first, because it installs the info click handler that callOnClick
        // fires.
        if (!preferences.getFreeToolsFTUEOrdersSeen()) {
            info.callOnClick();
        }
        // The layout manager and scroll listener are in place before page 1 is requested; the
        // adapter is attached in the response.
        initRecyclerView();
        initBottomSheet();
        getOrders(true);
    }

    /**
     * Returns the English ordinal suffix. 11, 12 and 13 take th; otherwise the last digit gives
     * st, nd or rd (21 st, 22 nd, 23 rd) and th for the rest. Values outside 1 to 31 return an
     * empty string.
     */
    public String getDayOfMonthSuffix(final int n) {
        if (n >= 1 && n <= 31) {
            if (n >= 11 && n <= 13) {
                return "th";
            }
            switch (n % 10) {
                case 1:
                    return "st";
                case 2:
                    return "nd";
                case 3:
                    return "rd";
                default:
                    return "th";
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request 2115 reports changed data, the list is rebuilt from page 1.
        // The old rows are cleared and the adapter notified before getOrders(true) attaches a new
        // adapter.
        if (requestCode == 2115 && resultCode == RESULT_OK && data != null) {
            boolean isDataChanged = data.getBooleanExtra("isDataChanged", false);
            if(isDataChanged) {
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getOrders(true);
            }
        }
    }
}
