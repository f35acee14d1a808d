/*
 * Shows the expense summary for one calendar month named by the launching intent's "month" and
 * "year" extras. onCreate binds the views and an empty list adapter, stores the month and year in
 * fields, builds start and end timestamp strings for that month, and requests the summary. The
 * asynchronous callback writes the total into the header text and hands the expense list to the
 * adapter. Both date helpers read the month and year fields, so they work only after onCreate has
 * set them.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsExpensesSummaryAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpenseSummaryResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsMonthlyExpenseSummaryActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public RobotoBoldTextView toolbarTitle;
    public ImageView back;
    public RecyclerView monthlyExpenseSummaryList;
    public TextView totalAmountText;
    public FreeToolsExpensesSummaryAdapter freeToolsExpensesSummaryAdapter;
    /**
     * One-based month (1 to 12) from the intent. The helpers subtract 1 because Calendar months
     * count from 0.
     */
    public Integer month;
    public Integer year;

    private void findViews() {
        totalAmountText = findViewById(R.id.total_amount_text);
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        toolbarTitle = findViewById(R.id.toolbar_title);

        monthlyExpenseSummaryList = findViewById(R.id.monthlyExpenseSummaryList);
        monthlyExpenseSummaryList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached empty; rows appear only when the network callback calls addAll.
        freeToolsExpensesSummaryAdapter = new FreeToolsExpensesSummaryAdapter(this);
        monthlyExpenseSummaryList.setAdapter(freeToolsExpensesSummaryAdapter);
    }

    private void getExpensesSummaryData(String startDate, String endDate) {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        Call<FreeToolsExpenseSummaryResponse> call = service.getExpensesSummary(BaseActivity.getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), startDate, endDate);
        // onResponse and onFailure both hide this dialog, so no callback path leaves it showing.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsExpenseSummaryResponse>() {
            @Override
            public void onResponse(Call<FreeToolsExpenseSummaryResponse> call, Response<FreeToolsExpenseSummaryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Any missing layer is reported as one generic error, and the total and list keep
                // their previous contents. The layers are the body, its success flag, the data
                // object and the summary.
                if (response == null || !response.isSuccessful() || response.body() == null
                        || !response.body().getSuccess() ||
                        response.body().getData() == null ||
                        response.body().getData().getExpensesSummary() == null) {
                    Toast.makeText(FreeToolsMonthlyExpenseSummaryActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The total arrives as a string and is shown as received only when it
                        // parses to a positive number. Zero, negative values, NaN and unparseable
                        // text display as 0, and so does null, because parseDouble throws on it.
                        // For example "1250.50" shows as 1250.50 after the rupee_symboll prefix,
                        // while "abc" shows 0.
                        Double total_amount = Double.parseDouble(response.body().getData().getExpensesSummary().getTotalAmountSum());
                        if (total_amount > 0.0) {
                            totalAmountText.setText(getResources().getString(R.string.rupee_symboll) + response.body().getData().getExpensesSummary().getTotalAmountSum());
                        } else {
                            totalAmountText.setText(getResources().getString(R.string.rupee_symboll) + "0");
                        }
                    } catch (Exception e) {
                        totalAmountText.setText(getResources().getString(R.string.rupee_symboll) + "0");
                    }
                    freeToolsExpensesSummaryAdapter.addAll(response.body().getData().getExpensesSummary().getExpenses());
                    freeToolsExpensesSummaryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsExpenseSummaryResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsMonthlyExpenseSummaryActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Earning Summary", t.toString());
            }
        });
    }

    /**
     * Start bound: midnight on day 1 of the chosen month in the device time zone, formatted as
     * UTC. On a UTC+5:30 device that midnight reads 18:30:00 on the previous month's last day.
     * Milliseconds keep their current value, which the seconds-only format hides.
     */
    private String getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before the month changes stops a current day such as 31 from overflowing
        // when a shorter month is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String formattedDate = sdf.format(calendar.getTime());
        return formattedDate;
    }

    /**
     * End bound: 23:59:59.999 local time on the month's last day, also formatted in UTC, so both
     * bounds carry the same offset.
     */
    private String getLastDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Start from day 1 of the target year so the month change cannot roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // getActualMaximum is read after month and year are set. February therefore gives 28 or 29
        // depending on the year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String formattedDate = sdf.format(calendar.getTime());
        return formattedDate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freetools_monthly_expense_summary_activity);
        findViews();
        // When either extra is missing, nothing is requested and the toolbar keeps the title from
        // its layout.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().hasExtra("month") || !getIntent().hasExtra("year")) {
        } else {
            month = getIntent().getIntExtra("month", -1);
            year = getIntent().getIntExtra("year", -1);
            // month and year are assigned first because both date helpers read them.
            getExpensesSummaryData(getFirstDayOfMonth(), getLastDayOfMonth());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.YEAR, year);
            // The title shows the full month name and the four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
            toolbarTitle.setText(sdf.format(calendar.getTime()));
        }
    }
}
