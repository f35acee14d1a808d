/*
 * Shows a seller's earnings summary: total earnings, delivery charges, orders captured, payments
 * received and payments pending. The "dayFilter" argument (week, month or total) sets the card
 * titles and where each card leads when tapped. The position given to callService separately picks
 * the date range that is fetched. getEarningSummaryData sends the access-token header, user ID and
 * range bounds through Retrofit and writes the rupee amounts into the bound views. The date
 * helpers build those bounds as UTC "yyyy-MM-dd HH:mm:ss" strings, and findViews must run before
 * any fetch because the callback writes to the views it binds.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.EarningPaymentSummary;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEarningSummaryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsEarningSummaryFragment extends FoodyLandingFragment {

    public RelativeLayout totalEarningLayout;
    public TextView totalEarningTitle;
    public TextView totalEarningDesc;
    public TextView totalAmountText;

    public RelativeLayout deliveryChargeLayout;
    public TextView deliveryChargeTitle;
    public TextView deliveryChargeText;

    public RelativeLayout orderCapturedLayout;
    public TextView orderCapturedTitle;
    public TextView orderCapturedText;


    public RelativeLayout paymentReceivedLayout;
    public TextView paymentReceivedTitle;
    public TextView receivedAmountText;

    public RelativeLayout paymentPendingLayout;
    public TextView paymentPendingTitle;
    public TextView pendingAmountText;

    public SwipeRefreshLayout swipeRefreshLayout;
    public Navigator navigator;

    /**
     * Read once from the fragment arguments. It stays null when no arguments are given, and then
     * no titles or click listeners are set.
     */
    public String dayFilter;

    /**
     * Remembers the last range passed to callService, so a swipe-to-refresh reloads the same
     * range. It starts at 0, which is the week range.
     */
    public int currentPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.earning_summary_fragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Bundle b = getArguments();
        if(b != null) {
            dayFilter = b.getString("dayFilter");
        }

        findViews(v);

        // The navigator and every title and listener depend on a live activity. If the fragment is
        // detached here, the cards keep their layout defaults and ignore taps.
        if(getActivity() != null) {
            navigator = new Navigator(getActivity());
            if(dayFilter != null && !dayFilter.isEmpty()) {

                // A value other than the three known filters leaves the layout's titles in place.
                // The listeners below are still attached, but tapping does nothing because no
                // branch matches.
                if(dayFilter.equals("week")) {
                    totalEarningTitle.setText(getActivity().getString(R.string.total_earning_this_week));
                    paymentReceivedTitle.setText(getActivity().getString(R.string.payment_received_this_week));
                    paymentPendingTitle.setText(getActivity().getString(R.string.payment_pending_this_week));

                    deliveryChargeTitle.setText("Delivery charges this week");
                    orderCapturedTitle.setText("Orders Captured this week");

                } else if(dayFilter.equals("month")) {
                    totalEarningTitle.setText(getActivity().getString(R.string.total_earning_this_month));
                    paymentReceivedTitle.setText(getActivity().getString(R.string.payment_received_this_month));
                    paymentPendingTitle.setText(getActivity().getString(R.string.payment_pending_this_month));

                    deliveryChargeTitle.setText("Delivery charges this Month");
                    orderCapturedTitle.setText("Orders Captured this Month");

                } else if(dayFilter.equals("total")){
                    totalEarningTitle.setText(getActivity().getString(R.string.total_earning_total));
                    paymentReceivedTitle.setText(getActivity().getString(R.string.payment_received_total));
                    paymentPendingTitle.setText(getActivity().getString(R.string.payment_pending_total));

                    deliveryChargeTitle.setText("Total Delivery Charges");
                    orderCapturedTitle.setText("Total Orders Captured");
                }

                // The total and pending cards both open order details in mode 0, and the received
                // card uses mode 1.
                totalEarningLayout.setOnClickListener(v1 -> navigateToDetails(0));
                paymentPendingLayout.setOnClickListener(v1 -> navigateToDetails(0));
                paymentReceivedLayout.setOnClickListener(v1 -> navigateToDetails(1));
                // The boolean passed to the details activity is true for the delivery-charge card
                // and false for the orders-captured card. The "total" filter has no date range and
                // goes to the all-time details screen instead.
                deliveryChargeLayout.setOnClickListener(v1 -> {
                   if(dayFilter.equals("week")) {
                       navigator.gotoFreeToolsEarningDetailsActivity(getFirstDayOfWeek(), getLastDayOfWeek(), true,dayFilter);
                   } else if(dayFilter.equals("month")) {
                       navigator.gotoFreeToolsEarningDetailsActivity(getFirstDayOfMonth(), getLastDayOfMonth(), true,dayFilter);
                   } else if(dayFilter.equals("total")){
                       navigator.gotoTotalEarningDetails();
                   }
                });
                orderCapturedLayout.setOnClickListener(v1 -> {
                    if(dayFilter.equals("week")) {
                        navigator.gotoFreeToolsEarningDetailsActivity(getFirstDayOfWeek(), getLastDayOfWeek(), false,dayFilter);
                    } else if(dayFilter.equals("month")) {
                        navigator.gotoFreeToolsEarningDetailsActivity(getFirstDayOfMonth(), getLastDayOfMonth(), false,dayFilter);
                    } else if(dayFilter.equals("total")){
                        navigator.gotoTotalEarningDetails();
                    }
                });
            }
        }
    }

    private void findViews(View v) {
        totalEarningLayout = v.findViewById(R.id.total_earning_layout);
        totalEarningTitle = v.findViewById(R.id.total_earning_title);
        totalEarningDesc = v.findViewById(R.id.total_earning_desc);
        totalAmountText = v.findViewById(R.id.total_amount_text);

        deliveryChargeLayout = v.findViewById(R.id.deliveryChargeLayout);
        deliveryChargeTitle = v.findViewById(R.id.deliveryChargeTitle);
        deliveryChargeText = v.findViewById(R.id.deliveryChargeText);

        orderCapturedLayout = v.findViewById(R.id.orderCapturedLayout);
        orderCapturedTitle = v.findViewById(R.id.orderCapturedTitle);
        orderCapturedText = v.findViewById(R.id.orderCapturedText);

        paymentReceivedLayout = v.findViewById(R.id.payment_received_layout);
        paymentReceivedTitle = v.findViewById(R.id.payment_received_title);
        receivedAmountText = v.findViewById(R.id.received_amount_text);

        paymentPendingLayout = v.findViewById(R.id.payment_pending_layout);
        paymentPendingTitle = v.findViewById(R.id.payment_pending_title);
        pendingAmountText = v.findViewById(R.id.pending_amount_text);

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        // refreshListener is a field initialiser, so it already exists when this runs. A refresh
        // re-fetches using currentPosition.
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Reads the field rather than a captured value, so it always repeats the range most recently
     * chosen in callService.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> callService(currentPosition);

    /**
     * The access token and user ID are read from Preferences at call time. Null bounds, as sent
     * for the "total" range, are passed through to the service unchanged.
     */
    private void getEarningSummaryData(String startDate, String endDate) {
        Call<FreeToolsEarningSummaryResponse> call = NodeTSApiClient.getFreeToolsClient(getActivity()).create(TrendingImageService.class)
                .getEarningSummary(BaseActivity.getHeaderMap(new Preferences(getActivity()).getAccessToken()), new Preferences(getActivity()).getUserID(),
                        startDate, endDate);
        // The global progress dialog is shown before enqueueing, and each callback hides it first
        // so it cannot stay on screen.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsEarningSummaryResponse>() {
            @Override
            public void onFailure(Call<FreeToolsEarningSummaryResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // The spinner is only cleared if the fetch came from a pull-to-refresh; a
                // programmatic call never starts it.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),"Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
                CustomLog.e("Error Earning Summary",t.toString());
            }

            @Override
            public void onResponse(Call<FreeToolsEarningSummaryResponse> call, Response<FreeToolsEarningSummaryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Every link in the chain down to the payment summary is null-checked. A success
                // code with a missing body therefore shows the same toast as an error code.
                if(response.isSuccessful() && response.body() != null && response.body().getEarningSummaryData() != null
                    && response.body().getEarningSummaryData().getEarningPaymentSummary() != null) {
                    EarningPaymentSummary earningPaymentSummary = response.body().getEarningSummaryData().getEarningPaymentSummary();
                    // The callback can arrive after the user has left the screen, so nothing is
                    // written once the activity is gone or finishing.
                    if(getActivity() != null && !getActivity().isFinishing()) {

                        // The delivery charge is shown exactly as returned, not rounded like the
                        // other amounts.
                        deliveryChargeText.setText(getActivity().getResources().getString(R.string.rupee_symboll)+""+earningPaymentSummary.getTotalDeliveryCharges());
                        // Orders captured equals total payments rounded to the nearest whole
                        // number, minus the delivery charge's intValue(). For example, a total of
                        // 1250.6 rounds to 1251, and with a delivery charge of 50 the card shows
                        // 1201.
                        orderCapturedText.setText(getActivity().getResources().getString(R.string.rupee_symboll)+""+(Math.round(earningPaymentSummary.getTotalPayments().doubleValue())-earningPaymentSummary.getTotalDeliveryCharges().intValue()));
                        // The cast to int drops the ".0" that string concatenation of the long
                        // from Math.round would not show anyway. The total, received and pending
                        // amounts all use this same rounding.
                        totalAmountText.setText(getActivity().getResources().getString(R.string.rupee_symboll)+""+(int) Math.round(earningPaymentSummary.getTotalPayments().doubleValue()));
                        receivedAmountText.setText(getActivity().getResources().getString(R.string.rupee_symboll)+""+(int) Math.round(earningPaymentSummary.getReceivedPayments().doubleValue()));
                        pendingAmountText.setText(getActivity().getResources().getString(R.string.rupee_symboll)+""+(int) Math.round(earningPaymentSummary.getPendingPayments().doubleValue()));
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(),"Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * This uses the same week, month and total bounds as the fetch, so the details screen covers
     * the range the summary titles describe.
     */
    private void navigateToDetails(Integer earningMode) {
        if(dayFilter.equals("week")) {
            navigator.gotoFreeToolsEarningOrderDetails(dayFilter, getFirstDayOfWeek(), getLastDayOfWeek(), earningMode);
        } else if(dayFilter.equals("month")) {
            navigator.gotoFreeToolsEarningOrderDetails(dayFilter, getFirstDayOfMonth(), getLastDayOfMonth(), earningMode);
        } else if(dayFilter.equals("total")){
            navigator.gotoTotalEarningDetails();
        }
    }

    /**
     * Moves to the calendar's first weekday within the current week. If the locale's week does not
     * start on Sunday (value 1), it steps back one day. For a Monday-start locale this lands on
     * the Sunday before that Monday.
     */
    private String getFirstDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        if (calendar.getFirstDayOfWeek() != 1) {
            calendar.add(Calendar.DAY_OF_WEEK, -1);
        }
        // Milliseconds are not reset, but the pattern has no millisecond field, so they never
        // appear in the result.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The local midnight is formatted in UTC. At UTC+05:30, for example, midnight on a Sunday
        // is sent as the previous Saturday at 18:30:00.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = calendar.getTime();
        return sdf.format(date);
    }

    private String getLastDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // Starts from the same Sunday as getFirstDayOfWeek, so the two bounds always enclose one
        // seven-day span.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        if (calendar.getFirstDayOfWeek() != 1) {
            calendar.add(Calendar.DAY_OF_WEEK, -1);
        }
        // this java.util.Date will represent the end of the day
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Adding six days to Sunday 23:59:59 gives the end of Saturday. The shift happens before
        // getTime, so the UTC formatting applies to the final instant.
        calendar.add(Calendar.DATE, 6);
        Date date = calendar.getTime();
        return sdf.format(date);
    }

    private String getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 of the current month at local midnight, which is then formatted in UTC the same
        // way as the week start.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = calendar.getTime();
        return sdf.format(date);
    }

    private String getLastDayOfMonth() {

        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, for example 28 or 29 for
        // February and 31 for January.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        // this java.util.Date will represent the end of the day
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = calendar.getTime();
        return sdf.format(date);
    }

    @Override
    public void callService(int currentPosition) {
        if(currentPosition == 0) {
            this.currentPosition = 0;
            getEarningSummaryData(getFirstDayOfWeek(), getLastDayOfWeek());
        } else if(currentPosition == 1) {
            this.currentPosition = 1;
            getEarningSummaryData(getFirstDayOfMonth(), getLastDayOfMonth());
        }
        else if(currentPosition == 2) {
            this.currentPosition = 2;
            getEarningSummaryData(null, null);
        }
    }

    /**
     * Like the landing callbacks below it, this does nothing on this screen.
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

    /**
     * There are no adapters on this screen to reset, so this is left empty.
     */
    @Override
    public void resetDataInAdapters() {

    }
}
