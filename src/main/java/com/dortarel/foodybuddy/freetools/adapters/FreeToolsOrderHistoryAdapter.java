/*
 * Renders one row per order-history day in a RecyclerView and starts the screens that update a
 * day's order or payment status. Each row shows the date, the order count and an optional amount.
 * When isActiveOrders is false it also shows updated/pending counts and enables the update buttons
 * only when something is pending. Tapping the payment button runs two chained network calls:
 * getUnPaidOrders stores the day's unpaid orders in unpaidOrderList and gathers distinct buyer
 * ids, then getAdvancePayment splits those orders by whether the buyer has advance left and
 * navigates accordingly. The second call reads the list the first one stored, so it must only run
 * from the first call's success path.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePayment;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderAdvancePaymentMergedData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderHistoryDatum;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsOrderHistoryAdapter extends RecyclerView.Adapter<FreeToolsOrderHistoryAdapter.ViewHolder> {

    /**
     * Rows to bind, one per day; getItemCount and every bind read this list directly.
     */
    public List<FreeToolsOrderHistoryDatum> dataList;
    public Context context;
    /**
     * Chooses the row layout and whether the status counters and update buttons are bound.
     */
    public boolean isActiveOrders;
    public Navigator navigator;
    /**
     * Sent as the page number of the unpaid-orders request.
     */
    public int page = 1;
    /**
     * Filled by getUnPaidOrders and read later by getAdvancePayment's callback, so it holds the
     * orders from the most recent successful fetch.
     */
    public List<FreeToolsActiveOrdersDatum> unpaidOrderList;
    /**
     * Unpaid orders whose buyer has a positive remaining advance, merged with that advance;
     * cleared before each advance-payment request.
     */
    public List<FreeToolsOrderAdvancePaymentMergedData> advancePaymentDataList = new ArrayList<>();
    /**
     * Unpaid orders whose buyer has no positive remaining advance, or all of them when the advance
     * request returns nothing usable; cleared together with advancePaymentDataList.
     */
    public List<FreeToolsActiveOrdersDatum> noAdvancePaymentList = new ArrayList<>();

    public FreeToolsOrderHistoryAdapter(List<FreeToolsOrderHistoryDatum> dataList, Context context, boolean isActiveOrders) {

        this.dataList = dataList;
        this.context = context;
        this.isActiveOrders = isActiveOrders;
        navigator = new Navigator(context);
    }

    /**
     * Inflates free_tools_other_days_item_new_layout when isActiveOrders is true and
     * free_tools_active_order_other_days_item_layout otherwise, so every holder in one adapter
     * uses the same layout.
     */
    @NonNull
    @Override
    public FreeToolsOrderHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (isActiveOrders) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_other_days_item_new_layout, parent, false);
            return new FreeToolsOrderHistoryAdapter.ViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_active_order_other_days_item_layout, parent, false);
            return new FreeToolsOrderHistoryAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FreeToolsOrderHistoryAdapter.ViewHolder holder, int position) {

        holder.dateText.setText(dataList.get(position).getFormattedDate());
        // A count above 1 gets the plural label, so 3 gives "3 Orders" and 1 gives "1 Order".
        if(dataList.get(position).getTotalOrdersCount() > 1) {

            holder.orderCountText.setText(dataList.get(position).getTotalOrdersCount() + " Orders");
        } else {

            holder.orderCountText.setText(dataList.get(position).getTotalOrdersCount() + " Order");
        }

        if(dataList.get(position).getOrderAmount() != null && !dataList.get(position).getOrderAmount().isEmpty()) {

            holder.orderAmountText.setVisibility(View.VISIBLE);
            holder.orderAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + dataList.get(position).getOrderAmount());
        } else {

            // INVISIBLE rather than GONE, so the amount's space stays reserved and the row layout
            // does not shift.
            holder.orderAmountText.setVisibility(View.INVISIBLE);
        }
        if(!isActiveOrders) {

            holder.pendingOrderCount.setText(dataList.get(position).getPendingOrderStatusCount());
            holder.totalOrderCount2.setText("/" + dataList.get(position).getTotalOrdersCount());

            // Updated count is total minus pending, e.g. total 5 and pending "2" shows "3/5".
            // parseInt needs the pending count to be a numeric string, and this call sits outside
            // the try blocks below.
            int updatedOrderCount = dataList.get(position).getTotalOrdersCount() - Integer.parseInt(dataList.get(position).getPendingOrderStatusCount());
            holder.updatedOrderCount.setText(String.valueOf(updatedOrderCount));
            holder.totalOrderCount1.setText("/" + dataList.get(position).getTotalOrdersCount());

            holder.pendingPaymentCount.setText(dataList.get(position).getPendingPaymentStatusCount());
            holder.totalPaymentCount2.setText("/" + dataList.get(position).getTotalOrdersCount());

            int updatedPaymentCount = dataList.get(position).getTotalOrdersCount() - Integer.parseInt(dataList.get(position).getPendingPaymentStatusCount());
            holder.updatedPaymentCount.setText(String.valueOf(updatedPaymentCount));
            holder.totalPaymentCount1.setText("/" + dataList.get(position).getTotalOrdersCount());


            // Passes true as the last argument; the payment path in getAdvancePayment passes false
            // to the same screen.
            holder.updateOrderStatusText.setOnClickListener(v -> {

                navigator.gotoFreeToolsUpdateOrderPaymentStatus(dataList.get(position).getRawDate(), dataList.get(position).getFormattedDate(), dataList.get(position).getPendingOrderStatusCount(), true);
            });

            holder.updatePaymentStatusText.setOnClickListener(v -> {

                // This does not navigate straight away. It first fetches unpaid orders and advance
                // payments, and the callbacks choose the screen.
                getUnPaidOrders(dataList.get(position).getRawDate(), dataList.get(position).getFormattedDate(), dataList.get(position).getPendingPaymentStatusCount());
            });
            // Enables the payment button only when the pending payment count is above 0, e.g. "0"
            // disables it and dims it to 40% opacity. A count that fails to parse is caught here,
            // and the button's state is then left unchanged.
            try {

                if(Integer.valueOf(dataList.get(position).getPendingPaymentStatusCount()) > 0) {

                    holder.updatePaymentStatusText.setClickable(true);
                    holder.updatePaymentStatusText.setEnabled(true);
                    holder.updatePaymentStatusText.setAlpha(1);
                } else {

                    holder.updatePaymentStatusText.setClickable(false);
                    holder.updatePaymentStatusText.setEnabled(false);
                    holder.updatePaymentStatusText.setAlpha(0.4f);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            // Applies the same rule to the order-status button, based on the pending order count.
            try {

                if(Integer.valueOf(dataList.get(position).getPendingOrderStatusCount()) > 0) {

                    holder.updateOrderStatusText.setClickable(true);
                    holder.updateOrderStatusText.setEnabled(true);
                    holder.updateOrderStatusText.setAlpha(1);
                } else {

                    holder.updateOrderStatusText.setClickable(false);
                    holder.updateOrderStatusText.setEnabled(false);
                    holder.updateOrderStatusText.setAlpha(0.4f);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // The "view all" text and the whole status layout open the same day-detail screen with
        // identical arguments.
        holder.viewAllText.setOnClickListener(v -> {

            navigator.gotoFreeToolsOrderSpecificDate(dataList.get(position).getRawDate(), dataList.get(position).getFormattedDate(), dataList.get(position).getTotalOrdersCount(), dataList.get(position).getPendingOrderStatusCount(), dataList.get(position).getPendingPaymentStatusCount(), isActiveOrders, false);
        });
        holder.statusLayout.setOnClickListener(v -> {

            navigator.gotoFreeToolsOrderSpecificDate(dataList.get(position).getRawDate(), dataList.get(position).getFormattedDate(), dataList.get(position).getTotalOrdersCount(), dataList.get(position).getPendingOrderStatusCount(), dataList.get(position).getPendingPaymentStatusCount(), isActiveOrders, false);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up every row view once per holder, so binding only sets values. Both layouts are read
     * through this single set of ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, orderCountText, updatedOrderCount, totalOrderCount1, pendingOrderCount, totalOrderCount2,
                updateOrderStatusText, updatedPaymentCount, totalPaymentCount1, pendingPaymentCount, totalPaymentCount2, updatePaymentStatusText, viewAllText, orderAmountText;

        public LinearLayout statusLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.date_text);
            orderCountText = itemView.findViewById(R.id.order_count_text);

            statusLayout = itemView.findViewById(R.id.status_layout);

            updatedOrderCount = itemView.findViewById(R.id.updated_order_count);
            totalOrderCount1 = itemView.findViewById(R.id.total_order_count_1);
            pendingOrderCount = itemView.findViewById(R.id.pending_order_count);
            totalOrderCount2 = itemView.findViewById(R.id.total_order_count_2);
            updateOrderStatusText = itemView.findViewById(R.id.update_order_status_text);

            updatedPaymentCount = itemView.findViewById(R.id.updated_payment_count);
            totalPaymentCount1 = itemView.findViewById(R.id.total_payment_count_1);
            pendingPaymentCount = itemView.findViewById(R.id.pending_payment_count);
            totalPaymentCount2 = itemView.findViewById(R.id.total_payment_count_2);
            updatePaymentStatusText = itemView.findViewById(R.id.update_payment_status_text);

            viewAllText = itemView.findViewById(R.id.view_all_text);

            orderAmountText = itemView.findViewById(R.id.order_amount_text);
        }
    }

    /**
     * Requests the day's orders from local midnight to the value BaseActivity.atEndOfDay returns
     * for the same start instant. The request asks for page size 100000 so the whole day comes
     * back in one response. A progress dialog is shown before enqueue and hidden in both
     * callbacks. Only a successful, non-empty list goes on to getAdvancePayment. Every other
     * outcome shows a toast.
     */
    private void getUnPaidOrders(String rawDate, String formattedDate, String pendingPaymentCount) {

        Call<FreeToolsActiveOrderResponse> freeToolsActiveOrderResponseCall = NodeTSApiClient.getFreeToolsClient(context)
                .create(TrendingImageService.class)
                .getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()), new Preferences(context).getUserID(), getFormattedStartDate(rawDate), BaseActivity.atEndOfDay(getEndDate(rawDate)), null, null, "1,2", page, 100000);

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        freeToolsActiveOrderResponseCall.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error Active Orders", t.toString());
                Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {

                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getActiveOrder() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0) {

                    unpaidOrderList = response.body().getActiveOrder().getFreeToolsActiveOrdersData();
                    StringBuilder buyerIds = new StringBuilder();
                    Set<String> addedBuyerIds = new HashSet<>();
                    String commaSeparator = "";
                    // Builds the buyer id list without duplicates, e.g. orders from buyers 7, 9, 7
                    // give "7,9". The separator is empty before the first id and a comma after it.
                    for (int i=0; i<unpaidOrderList.size(); i++) {

                        // Each buyer id goes into the comma-separated list only once
                        if(addedBuyerIds.add(String.valueOf(unpaidOrderList.get(i).getBuyerId()))) {

                            buyerIds.append(commaSeparator);
                            buyerIds.append(String.valueOf(unpaidOrderList.get(i).getBuyerId()));
                            commaSeparator = ",";
                        }
                    }
                    getAdvancePayment(buyerIds.toString(), rawDate, formattedDate, pendingPaymentCount);
                }
                else {

                    Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads "yyyy-MM-dd" in the device's default time zone as local midnight and writes that
     * instant as "yyyy-MM-dd HH:mm:ss" in UTC. For example, midnight at UTC+5:30 becomes 18:30:00
     * of the previous day. It returns null if parsing fails.
     */
    private String getFormattedStartDate(String startDateString) {

        String output = null;
        Calendar dayBegin = Calendar.getInstance();
        dayBegin.set(Calendar.HOUR_OF_DAY, 0);
        dayBegin.set(Calendar.MINUTE, 0);
        dayBegin.set(Calendar.SECOND, 0);
        dayBegin.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date startDate = sdf.parse(startDateString);
            // setTime replaces the whole Calendar value, so the parsed date supplies the midnight,
            // not the fields zeroed above.
            dayBegin.setTime(startDate);

            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdformat.setTimeZone(TimeZone.getTimeZone("UTC"));

            output = sdformat.format(dayBegin.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Turns the UTC string from getFormattedStartDate back into a Date. Because it parses with the
     * same UTC zone, the result is the same instant as local midnight. If the start string is
     * null, parse throws, the exception is caught here, and null is returned.
     */
    private Date getEndDate(String dateString) {

        Date endDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {

            endDate = sdf.parse(getFormattedStartDate(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return endDate;
    }

    /**
     * Fetches advance balances for the comma-separated buyer ids, then splits unpaidOrderList into
     * two lists by whether each order's buyer has advance left. On failure it only shows a toast
     * and does not navigate.
     */
    private void getAdvancePayment(String buyerIds, String rawDate, String formattedDate, String pendingPaymentCount) {

        Call<FreeToolsAdvancePaymentData> advancePaymentDataCall = NodeTSApiClient.getFreeToolsClient(context)
                .create(TrendingImageService.class)
                .getFreeToolsAdvancePayment(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()), new Preferences(context).getUserID(), buyerIds);

        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");
        // Cleared before the request so a previous tap's results are not merged into this one.
        advancePaymentDataList.clear();
        noAdvancePaymentList.clear();
        advancePaymentDataCall.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onFailure(Call<FreeToolsAdvancePaymentData> call, Throwable t) {

                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context, "Sorry, could not fetch advance amount", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error GET AdvanceAmount", t.toString());
            }

            @Override
            public void onResponse(Call<FreeToolsAdvancePaymentData> call, Response<FreeToolsAdvancePaymentData> response) {

                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getAdvancePaymentData() != null && response.body().getAdvancePaymentData().getAdvancePayments() != null && response.body().getAdvancePaymentData().getAdvancePayments().size() > 0) {

                    List<AdvancePayment> advancePaymentList = response.body().getAdvancePaymentData().getAdvancePayments();
                    // Only buyers whose remaining advance parses to more than 0 are added.
                    Set<Integer> advancePaymentBuyerIdSet = new HashSet<>();
                    Map<Integer, String> remainingAdvanceMap = new HashMap<>(); // Key: BuyerId, Value: Remaining Advance
                    for (int i=0; i<advancePaymentList.size(); i++) {

                        // Remaining advance is parsed as a double, so "0" or "0.00" excludes a
                        // buyer and "150.5" includes one. A non-numeric value throws here.
                        if(Double.parseDouble(advancePaymentList.get(i).getRemainingAdvance()) > 0) {
                            advancePaymentBuyerIdSet.add(advancePaymentList.get(i).getBuyerId());
                            remainingAdvanceMap.put(advancePaymentList.get(i).getBuyerId(), advancePaymentList.get(i).getRemainingAdvance());
                        }
                    }

                    // Each unpaid order goes into exactly one list. Orders whose buyer has advance
                    // get a merged copy carrying that buyer's remaining advance string.
                    for (int i=0; i<unpaidOrderList.size(); i++) {

                        if(advancePaymentBuyerIdSet.contains(unpaidOrderList.get(i).getBuyerId())) {

                            FreeToolsOrderAdvancePaymentMergedData freeToolsOrderAdvancePaymentMergedData = new FreeToolsOrderAdvancePaymentMergedData();
                            freeToolsOrderAdvancePaymentMergedData.setOrderId(unpaidOrderList.get(i).getOrderId());
                            freeToolsOrderAdvancePaymentMergedData.setBuyerId(unpaidOrderList.get(i).getBuyerId());
                            freeToolsOrderAdvancePaymentMergedData.setBuyerNotes(unpaidOrderList.get(i).getBuyerNotes());
                            freeToolsOrderAdvancePaymentMergedData.setDeliveryStartTime(unpaidOrderList.get(i).getDeliveryStartTime());
                            freeToolsOrderAdvancePaymentMergedData.setDeliveryEndTime(unpaidOrderList.get(i).getDeliveryEndTime());
                            freeToolsOrderAdvancePaymentMergedData.setPaymentStatus(unpaidOrderList.get(i).getPaymentStatus());
                            freeToolsOrderAdvancePaymentMergedData.setOrderStatus(unpaidOrderList.get(i).getOrderStatus());
                            freeToolsOrderAdvancePaymentMergedData.setActiveOrderBuyer(unpaidOrderList.get(i).getActiveOrderBuyer());
                            freeToolsOrderAdvancePaymentMergedData.setActiveOrderPayments(unpaidOrderList.get(i).getActiveOrderPayments());
                            freeToolsOrderAdvancePaymentMergedData.setActiveOrderMenuItems(unpaidOrderList.get(i).getActiveOrderMenuItems());
                            freeToolsOrderAdvancePaymentMergedData.setTotalAmount(unpaidOrderList.get(i).getTotalAmount());
                            freeToolsOrderAdvancePaymentMergedData.setTotalAmountPaid(unpaidOrderList.get(i).getTotalAmountPaid());
                            freeToolsOrderAdvancePaymentMergedData.setRemainingAdvance(remainingAdvanceMap.get(unpaidOrderList.get(i).getBuyerId()));
                            advancePaymentDataList.add(freeToolsOrderAdvancePaymentMergedData);
                        } else {
                            noAdvancePaymentList.add(unpaidOrderList.get(i));
                        }
                    }
                } else {
                    // With no usable advance data, every unpaid order counts as having no advance,
                    // so the check below goes to the plain payment-status screen.
                    noAdvancePaymentList.addAll(unpaidOrderList);
                }

                // If at least one order can use an advance, both lists go to the advance-payment
                // screen. Otherwise the standard payment-status screen opens with false as its
                // last argument.
                if (advancePaymentDataList != null && advancePaymentDataList.size() > 0) {
                    navigator.gotoUpdateAdvancePayment(advancePaymentDataList, noAdvancePaymentList);
                } else {

                    navigator.gotoFreeToolsUpdateOrderPaymentStatus(rawDate, formattedDate, pendingPaymentCount, false);
                }
            }
        });
    }
}
