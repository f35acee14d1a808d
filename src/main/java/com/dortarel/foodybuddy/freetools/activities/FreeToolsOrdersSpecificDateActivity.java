/*
 * Shows the orders of one day, loads them page by page into a list, and leads to the screens that
 * update order status and payment status for that day. onCreate reads the day and the pending
 * counts from the Intent, sets up the header and the two update buttons, and loads the first page
 * through getOrders. As the user scrolls, the scroll listener asks getOrders for more pages; the
 * page, isLoading and isLastPage fields hold the paging state between requests. The payment button
 * chains two requests: getUnPaidOrders fetches all unpaid orders, and getAdvancePayment splits
 * them by whether the buyer has advance credit before navigating. A result from a child screen
 * resets paging and reloads, and the back press returns isDataChanged to the caller.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsActiveOrdersAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePayment;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderAdvancePaymentMergedData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity passes itself to the adapter as its ItemDeleteListener, so a delete from a row ends
 * in onItemDelete.
 */
public class FreeToolsOrdersSpecificDateActivity extends BaseActivity implements FreeToolsActiveOrdersAdapter.ItemDeleteListener {
    /**
     * In the shown code this only chooses the toolbar title.
     */
    public boolean isActiveOrders;
    /**
     * When true, both update buttons are enabled whatever the pending counts say.
     */
    public boolean isFromPN;
    public TextView dateText;
    public TextView orderCountText;
    public TextView orderStatusCountText;
    public TextView paymentStatusCountText;
    public LinearLayout updateOrderStatusLayout;
    public RelativeLayout statusUpdateLayout;
    public LinearLayout updatePaymentStatusLayout;
    public RecyclerView ordersRecyclerView;
    /**
     * A yyyy-MM-dd day string; getFormattedStartDate and getEndDate derive every request's time
     * range from it.
     */
    public String startDate;
    public String formattedDate;
    public int totalOrderCount;
    /**
     * The pending counts stay Strings from the Intent and are parsed each time they are used; a
     * null or non-numeric value throws and is caught, which hides the label and disables the
     * matching button.
     */
    public String pendingOrderCount;
    public String pendingPaymentCount;
    public FreeToolsActiveOrdersAdapter adapter;
    /**
     * Rebuilt by getAdvancePayment: orders whose buyer has a positive remaining advance go here,
     * and all the others go into noAdvancePaymentList.
     */
    public List<FreeToolsOrderAdvancePaymentMergedData> advancePaymentDataList = new ArrayList<>();
    public List<FreeToolsActiveOrdersDatum> noAdvancePaymentList = new ArrayList<>();
    /**
     * getUnPaidOrders assigns this before it calls getAdvancePayment, whose callback reads it, so
     * getAdvancePayment must not run first.
     */
    public List<FreeToolsActiveOrdersDatum> unpaidOrderList;
    public boolean advancePaymentExist = false;
    /**
     * Set by a child screen's result or by a row delete, and handed back to the caller in
     * onBackPressed.
     */
    public boolean isDataChanged;

    /**
     * The next page of the main list to request; it starts at 1, grows by one after each non-empty
     * page, and is reset to 1 before a full reload.
     */
    public int page = 1;
    public int unpaidOrderPage = 1;
    /**
     * Shared by getOrders and getUnPaidOrders, so the scroll listener requests no page while
     * either request is in flight.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    /**
     * The adapter is built over this same list instance, so appending to it and calling
     * notifyDataSetChanged is enough to show a new page.
     */
    public List<FreeToolsActiveOrdersDatum> dataList = new ArrayList<>();

    /**
     * Sets the screen up from the Intent extras. Missing startDate and formattedDate both fall
     * back to the day before today's UTC date, so a launch without extras still has a day to
     * query. The order count label uses the plural above one and the singular for exactly one, and
     * is hidden for zero or less. The pending labels use the singular for 0 or 1, and are hidden
     * when the value does not parse.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_orders_specific_date);
        isActiveOrders = getIntent().getBooleanExtra("isActiveOrders",false);
        isFromPN = getIntent().getBooleanExtra("isFromPN",false);
        startDate = getIntent().getStringExtra("startDate");
        formattedDate = getIntent().getStringExtra("formattedDate");
        totalOrderCount = getIntent().getIntExtra("totalOrderCount",0);
        pendingOrderCount = getIntent().getStringExtra("pendingOrderStatusCount");
        pendingPaymentCount = getIntent().getStringExtra("pendingPaymentStatusCount");
        findViews();
        setUpToolBar();
        changeBackIcon(R.drawable.back_white);
        if (isActiveOrders){
            setToolBarTitle("Other Orders");
        }
        else {
            setToolBarTitle("Orders Entered by you");
        }

        // getTodayDateUTC never returns null, so getYesterdayDate always gets a parsable string
        // here.
        if (startDate == null){
            startDate = getYesterdayDate(getTodayDateUTC());
        }

        if (formattedDate == null){
            formattedDate = getYesterdayDateFormatted( getYesterdayDate(getTodayDateUTC()));
        }


        initRecyclerView();

        dateText.setText(formattedDate);
        if (totalOrderCount > 1) {
            orderCountText.setText(totalOrderCount + " ORDERS");
        } else if (totalOrderCount <= 0) {
            orderCountText.setVisibility(View.INVISIBLE);
        } else {
            orderCountText.setText(totalOrderCount + " ORDER");
        }

        // Integer.valueOf throws NumberFormatException for both null and text such as "abc", and
        // the catch hides the label in either case.
        try {
            if (Integer.valueOf(pendingOrderCount) > 1){
                orderStatusCountText.setText("FOR " + pendingOrderCount + " PENDING ORDERS");
            } else {
                orderStatusCountText.setText("FOR " + pendingOrderCount + " PENDING ORDER");
            }
        } catch (Exception e){
            orderStatusCountText.setVisibility(View.INVISIBLE);
        }

        try {
            if (Integer.valueOf(pendingPaymentCount) > 1){
                paymentStatusCountText.setText("FOR " +pendingPaymentCount + " PENDING ORDERS");
            } else {
                paymentStatusCountText.setText("FOR " +pendingPaymentCount + " PENDING ORDER");
            }
        } catch (Exception e){
            paymentStatusCountText.setVisibility(View.INVISIBLE);
        }

        // Without isFromPN, each button is enabled only when its count parses to more than zero;
        // both a zero count and a parse failure leave it disabled and dimmed to half opacity.
        if (isFromPN){
            updateOrderStatusLayout.setClickable(true);
            updateOrderStatusLayout.setEnabled(true);
            updateOrderStatusLayout.setAlpha(1);

            updatePaymentStatusLayout.setClickable(true);
            updatePaymentStatusLayout.setEnabled(true);
            updatePaymentStatusLayout.setAlpha(1);
        }
        else{
            try {
                if(Integer.parseInt(pendingOrderCount) > 0){
                    updateOrderStatusLayout.setClickable(true);
                    updateOrderStatusLayout.setEnabled(true);
                    updateOrderStatusLayout.setAlpha(1);
                }
                else {
                    updateOrderStatusLayout.setClickable(false);
                    updateOrderStatusLayout.setEnabled(false);
                    updateOrderStatusLayout.setAlpha(0.5f);
                }
            } catch (Exception e){
                updateOrderStatusLayout.setClickable(false);
                updateOrderStatusLayout.setEnabled(false);
                updateOrderStatusLayout.setAlpha(0.5f);
            }
            try {
                if(Integer.parseInt(pendingPaymentCount) > 0){
                    updatePaymentStatusLayout.setClickable(true);
                    updatePaymentStatusLayout.setEnabled(true);
                    updatePaymentStatusLayout.setAlpha(1);
                }
                else {
                    updatePaymentStatusLayout.setClickable(false);
                    updatePaymentStatusLayout.setEnabled(false);
                    updatePaymentStatusLayout.setAlpha(0.5f);
                }
            } catch (Exception e){
                updatePaymentStatusLayout.setClickable(false);
                updatePaymentStatusLayout.setEnabled(false);
                updatePaymentStatusLayout.setAlpha(0.5f);
            }
        }

        // Passing true makes the first successful response create the adapter, because
        // initRecyclerView sets none.
        getOrders(true);

        updateOrderStatusLayout.setOnClickListener(view ->
                navigator.gotoFreeToolsUpdateOrderPaymentStatus(startDate, formattedDate,String.valueOf(pendingOrderCount),true)
        );
        // The payment flow needs the unpaid orders and advance balances first, so this starts a
        // request instead of navigating at once.
        updatePaymentStatusLayout.setOnClickListener(view ->
                getUnPaidOrders()
        );

    }

    private void findViews(){
        dateText = findViewById(R.id.date_text);
        orderCountText = findViewById(R.id.order_count_text);
        orderStatusCountText = findViewById(R.id.order_status_count_text);
        paymentStatusCountText = findViewById(R.id.payment_status_count_text);
        updateOrderStatusLayout = findViewById(R.id.update_order_status_layout);
        statusUpdateLayout = findViewById(R.id.statusUpdateLayout);
        updatePaymentStatusLayout = findViewById(R.id.update_payment_status_layout);
        ordersRecyclerView = findViewById(R.id.orders_recycler_view);

    }

    /**
     * Formats the current instant as yyyy-MM-dd in UTC, so near midnight the result can differ
     * from the device's local date.
     */
    private String getTodayDateUTC() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Parses and formats in UTC, and Calendar.add rolls across month and year limits, so the first
     * of a month yields the last day of the month before. Returns null if the text does not parse.
     * A null input makes parse throw NullPointerException, which this catch does not handle.
     */
    private String getYesterdayDate(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date1 = dateFormat.parse(date);
            calendar.setTime(date1);
            calendar.add(Calendar.DATE, -1);
            return dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Despite the name, this formats the day it is given as "MMM dd, yyyy" and subtracts nothing;
     * onCreate passes it the day that is already yesterday. Parsing uses the device zone, and any
     * failure, null input included, returns null.
     */
    private String getYesterdayDateFormatted(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = simpleDateFormat.parse(date);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
            return simpleDateFormat1.format(date1);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests every unpaid order of the day in one call: the page is always unpaidOrderPage (1)
     * and the page size is 100000. The fixed filter arguments differ from those getOrders sends.
     * On a non-empty success it reduces the orders to a list of distinct buyer ids and passes that
     * list on to getAdvancePayment. An empty or failed response only shows a toast.
     */
    private void getUnPaidOrders() {
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class);
        Call<FreeToolsActiveOrderResponse> call = service.getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()),
                new Preferences(mContext).getUserID(),getFormattedStartDate(),BaseActivity.atEndOfDay(getEndDate()), null,
                null, "1,2", unpaidOrderPage, 100000);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        isLoading = true;
        call.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                if ((response.isSuccessful()) && (response.body() != null) && (response.body().isSuccess()) && (response.body().getActiveOrder() != null) && (response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null) && (response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0)) {
                    unpaidOrderList = response.body().getActiveOrder().getFreeToolsActiveOrdersData();
                    // Comma-separated list of distinct buyer ids
                    StringBuilder stringBuilder = new StringBuilder();
                    String prefix = "";
                    // The set removes repeated buyers while keeping first-seen order, so buyers 7,
                    // 3, 7 produce "7,3". The prefix makes the comma go only between ids.
                    HashSet<String> seenIds = new HashSet<>();
                    for (int i=0; i<unpaidOrderList.size(); i++){
                        if (seenIds.add(String.valueOf(unpaidOrderList.get(i).getBuyerId()))) {
                            stringBuilder.append(prefix);
                            prefix = ",";
                            stringBuilder.append(unpaidOrderList.get(i).getBuyerId());
                        }
                    }
                    getAdvancePayment(stringBuilder.toString());
                }
                else {
                    Toast.makeText(FreeToolsOrdersSpecificDateActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                CustomLog.e("Error Active Orders", t.toString());
                Toast.makeText(FreeToolsOrdersSpecificDateActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Fetches the advance balances for the given buyer ids and sorts unpaid orders into two lists.
     * Only balances that parse to more than zero count. An order becomes merged data carrying its
     * buyer's remaining advance when its buyer has one, and otherwise goes into
     * noAdvancePaymentList. If at least one order has an advance it opens the advance screen with
     * both lists, and otherwise it opens the same status screen as the order button, with the flag
     * false and the payment count.
     */
    private void getAdvancePayment(String id) {
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class);
        Call<FreeToolsAdvancePaymentData> call = service.getFreeToolsAdvancePayment(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()),
                new Preferences(mContext).getUserID(), id);
        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");
        // Both lists are cleared before the request, so pressing the button again does not keep
        // orders from an earlier run.
        advancePaymentDataList.clear();
        noAdvancePaymentList.clear();
        call.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onResponse(Call<FreeToolsAdvancePaymentData> call, Response<FreeToolsAdvancePaymentData> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if ((response.isSuccessful()) && (response.body() != null) && (response.body().isSuccess()) && (response.body().getAdvancePaymentData() != null) && (response.body().getAdvancePaymentData().getAdvancePayments() != null) && (response.body().getAdvancePaymentData().getAdvancePayments().size() > 0)) {
                    List<AdvancePayment> advancePayments = response.body().getAdvancePaymentData().getAdvancePayments();
                    HashSet<Integer> buyerId = new HashSet<>();
                    // Keyed by buyer id, so when a buyer has several positive entries the last one
                    // wins.
                    HashMap<Integer, String> remainingAdvance = new HashMap<>();
                    for (int i=0; i<advancePayments.size(); i++){
                        if (Double.parseDouble(advancePayments.get(i).getRemainingAdvance()) > 0) {
                            buyerId.add(advancePayments.get(i).getBuyerId());
                            remainingAdvance.put(advancePayments.get(i).getBuyerId(), advancePayments.get(i).getRemainingAdvance());
                        }
                    }
                    for (int i=0; i<unpaidOrderList.size(); i++){
                        if (buyerId.contains(unpaidOrderList.get(i).getBuyerId())){
                            FreeToolsOrderAdvancePaymentMergedData mergedData = new FreeToolsOrderAdvancePaymentMergedData();
                            mergedData.setOrderId(unpaidOrderList.get(i).getOrderId());
                            mergedData.setBuyerId(unpaidOrderList.get(i).getBuyerId());
                            mergedData.setBuyerNotes(unpaidOrderList.get(i).getBuyerNotes());
                            mergedData.setDeliveryStartTime(unpaidOrderList.get(i).getDeliveryStartTime());
                            mergedData.setDeliveryEndTime(unpaidOrderList.get(i).getDeliveryEndTime());
                            mergedData.setPaymentStatus(unpaidOrderList.get(i).getPaymentStatus());
                            mergedData.setOrderStatus(unpaidOrderList.get(i).getOrderStatus());
                            mergedData.setActiveOrderBuyer(unpaidOrderList.get(i).getActiveOrderBuyer());
                            mergedData.setActiveOrderPayments(unpaidOrderList.get(i).getActiveOrderPayments());
                            mergedData.setActiveOrderMenuItems(unpaidOrderList.get(i).getActiveOrderMenuItems());
                            mergedData.setTotalAmount(unpaidOrderList.get(i).getTotalAmount());
                            mergedData.setTotalAmountPaid(unpaidOrderList.get(i).getTotalAmountPaid());
                            mergedData.setRemainingAdvance(remainingAdvance.get(unpaidOrderList.get(i).getBuyerId()));
                            advancePaymentDataList.add(mergedData);
                        }
                        else {
                            noAdvancePaymentList.add(unpaidOrderList.get(i));
                        }
                    }
                }
                else {
                    // An empty or unsuccessful balance response is treated as no buyer having an
                    // advance, so every unpaid order goes down the no-advance path.
                    noAdvancePaymentList.addAll(unpaidOrderList);
                }
                if (advancePaymentDataList != null && advancePaymentDataList.size() > 0){
                    navigator.gotoUpdateAdvancePayment(advancePaymentDataList, noAdvancePaymentList);
                }
                else {
                    navigator.gotoFreeToolsUpdateOrderPaymentStatus(startDate, formattedDate, String.valueOf(pendingPaymentCount), false);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsAdvancePaymentData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsOrdersSpecificDateActivity.this, "Sorry, could not fetch advance amount", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error GET AdvanceAmount", t.toString());
            }
        });
    }

    /**
     * Fetches one page of 20 orders for the day and appends it to dataList. With
     * isDataLoadedRefresh true a new adapter is set over dataList; otherwise the existing adapter
     * is notified. An empty or failed page marks the end of paging only for scroll loads; a
     * refresh just notifies the adapter. A network failure clears isLoading and shows a toast.
     */
    private void getOrders(boolean isDataLoadedRefresh) {
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class);
        Call<FreeToolsActiveOrderResponse> call = service.getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()),
                new Preferences(mContext).getUserID(),getFormattedStartDate(),BaseActivity.atEndOfDay(getEndDate()), null,
                "1,2", "1,2,3", page, 20);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        isLoading = true;
        call.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if ((response.isSuccessful()) && (response.body() != null) && (response.body().isSuccess()) && (response.body().getActiveOrder() != null) && (response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null) && (response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0)) {

                    // page is increased only after a non-empty page, so a failed request leaves it
                    // pointing at the same page for the next try.
                    dataList.addAll(response.body().getActiveOrder().getFreeToolsActiveOrdersData());
                    page++;
                    isLoading = false;
                    if (isDataLoadedRefresh) {
                        adapter = new FreeToolsActiveOrdersAdapter(dataList, FreeToolsOrdersSpecificDateActivity.this, true, false, false, null, FreeToolsOrdersSpecificDateActivity.this);
                        ordersRecyclerView.setAdapter(adapter);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                else {
                    if (isDataLoadedRefresh){
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else {isLastPage = true;}
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                Toast.makeText(FreeToolsOrdersSpecificDateActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Active Orders", t.toString());

            }
        });
    }

    /**
     * Turns startDate into the start of the day as a UTC "yyyy-MM-dd HH:mm:ss" string. setTime
     * replaces all the fields set above, so the result rests only on startDate parsed in the
     * device zone as local midnight. For example, on a device at UTC+05:30, day D gives 18:30:00
     * of day D−1 in UTC. Returns null if startDate is null or does not parse.
     */
    private String getFormattedStartDate(){

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String newPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(simpleDateFormat1.parse(startDate));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(newPattern);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the start string back in UTC, which gives the same instant as local midnight of
     * startDate; it is null when getFormattedStartDate fails. Callers pass it to atEndOfDay to get
     * the upper end of the range.
     */
    private Date getEndDate() {
        Date date = null;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            date = simpleDateFormat.parse(getFormattedStartDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Only the layout manager and the scroll listener are attached here; getOrders(true) sets the
     * adapter once the first page arrives.
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ordersRecyclerView.setLayoutManager(layoutManager);
        ordersRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Loads the next page when the user scrolls down to within two items of the end. With 20 items
     * and the last fully visible index at 18, 20 <= 18 + 2 holds, so getOrders(false) runs unless
     * a request is in flight or isLastPage is set. An upward scroll or an unmoving list (dy <= 0)
     * never triggers a load.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if ((layoutManager.getItemCount() <= (layoutManager.findLastCompletelyVisibleItemPosition() + 2)) && (!isLoading)) {
                        if (!isLastPage) {
                            getOrders(false);
                        }
                    }
                }
            }
        }
    };

    /**
     * Handles only results with these two request codes that come back as RESULT_OK. It keeps the
     * child's isDataChanged flag when the extra is present. It then resets paging, empties the
     * shown list, and reloads from page 1 with a fresh adapter, so the day's list matches what the
     * child screen changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 2116) || (requestCode == 2115)) {
            if (resultCode == RESULT_OK) {
                if ((data != null) && (data.hasExtra("isDataChanged"))) {
                    isDataChanged = data.getBooleanExtra("isDataChanged", false);
                }
                page = 1;
                isLastPage = false;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getOrders(true);
            }
        }
    }

    /**
     * Returns isDataChanged to the caller with RESULT_OK instead of calling super, so every exit
     * path reports whether anything changed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isDataChanged", isDataChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The toolbar's up arrow goes through onBackPressed so that the result is set; all other items
     * are left unhandled by returning false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * A delete always counts as a change, and the screen closes at once so the caller can refresh
     * with the flag set.
     */
    @Override
    public void onItemDelete() {
        isDataChanged = true;
        onBackPressed();
    }
}
