/*
 * Walks the user through the orders that carry an advance payment, one order at a time, in a
 * horizontal RecyclerView whose user scrolling is locked. Both order lists arrive through the
 * launching Intent, and the adapter reports each finished or skipped order through
 * ProceedClickListener. proceedClicked then either fetches the next buyer's remaining advance or,
 * after the last item, hands the orders collected in noAdvancePaymentList to the cash-payment
 * screen. An order whose fetched advance parses to zero or less is converted, appended to
 * noAdvancePaymentList and passed over without being shown. remainingAdvanceAmount holds the last
 * fetched value and is read through getRemainingAdvanceAmount.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsUpdateAdvancePaymentAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePayment;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderAdvancePaymentMergedData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLinearLayoutManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsUpdateAdvancePaymentStatusActivity extends BaseActivity {
    public RecyclerView advancePaymentOrderRecyclerView;
    public TextView titleText, descText;
    public FreeToolsUpdateAdvancePaymentAdapter adapter;
    public List<FreeToolsOrderAdvancePaymentMergedData> advancePaymentList;
    public CustomLinearLayoutManager linearLayoutManager;
    public List<FreeToolsActiveOrdersDatum> noAdvancePaymentList;
    /**
     * Last remainingAdvance string fetched in getAdvanceAmount; it is stored before parsing, so it
     * is set even when parsing fails, and it is null until the first fetch.
     */
    public String remainingAdvanceAmount;
    public int buyerId;
    /**
     * Sum of both list sizes taken once at creation; later additions to noAdvancePaymentList don't
     * change it, and it is passed on unchanged to the cash-payment screen.
     */
    private int totalOrdersCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_update_advance_payment_status);

        // Both extras must be present, since the size calls below would throw on a null list, and
        // both lists must be modifiable because noAdvancePaymentList is appended to later.
        advancePaymentList = (List<FreeToolsOrderAdvancePaymentMergedData>) getIntent().getSerializableExtra("advancePaymentList");
        noAdvancePaymentList = (List<FreeToolsActiveOrdersDatum>) getIntent().getSerializableExtra("noAdvancePaymentList");
        findViews();
        setUpToolBar();
        setToolBarTitle("");
        changeBackIcon(R.drawable.close_back_light_grey);
        initRecyclerView();
        // Example: 3 advance orders and 2 without give "3/5 Orders have an advance amount"; 1
        // advance order uses the singular "has" wording, and 0 falls into that same branch.
        totalOrdersCount = advancePaymentList.size() + noAdvancePaymentList.size();
        if (advancePaymentList.size() > 1) {
            descText.setText(advancePaymentList.size() + "/" + totalOrdersCount + " Orders have an advance amount");
        } else {
            descText.setText(advancePaymentList.size() + "/" + totalOrdersCount + " Orders has an advance amount");
        }
        // The adapter drives the flow: a normal proceed and a move to the no-advance list both end
        // in proceedClicked with the item's position.
        adapter = new FreeToolsUpdateAdvancePaymentAdapter(advancePaymentList, this, new FreeToolsUpdateAdvancePaymentAdapter.ProceedClickListener() {
            @Override
            public void onProceedClicked(int position) {
                proceedClicked(position);
            }

            @Override
            public void addToNoAdvanceList(FreeToolsOrderAdvancePaymentMergedData activeOrder, int pos) {
                FreeToolsActiveOrdersDatum datum = new FreeToolsActiveOrdersDatum();
                datum.setOrderId(activeOrder.getOrderId());
                datum.setBuyerId(activeOrder.getBuyerId());
                datum.setBuyerNotes(activeOrder.getBuyerNotes());
                datum.setDeliveryStartTime(activeOrder.getDeliveryStartTime());
                datum.setDeliveryEndTime(activeOrder.getDeliveryEndTime());
                datum.setPaymentStatus(activeOrder.getPaymentStatus());
                datum.setOrderStatus(activeOrder.getOrderStatus());
                datum.setActiveOrderBuyer(activeOrder.getActiveOrderBuyer());
                datum.setActiveOrderPayments(activeOrder.getActiveOrderPayments());
                datum.setActiveOrderMenuItems(activeOrder.getActiveOrderMenuItems());
                datum.setTotalAmount(activeOrder.getTotalAmount());
                datum.setTotalAmountPaid(activeOrder.getTotalAmountPaid());
                noAdvancePaymentList.add(datum);
                proceedClicked(pos);
            }
        });
        advancePaymentOrderRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        // Horizontal with scrolling disabled, so the user can't swipe between orders; the only
        // moves are the scrollToPosition calls in getAdvanceAmount, which briefly re-enable
        // scrolling.
        linearLayoutManager = new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        advancePaymentOrderRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setScrollEnabled(false);
    }

    private void proceedClicked(int position) {
        // Example with 3 items: proceeding from position 0 or 1 fetches the advance for position 1
        // or 2, while proceeding from position 2 ends the flow.
        if (position != advancePaymentList.size() - 1) { //proceed to open update advance payment dialog for next order.
            scrollToNextItem(position);
        } else { //proceed to open update cash payment dialog for noUpdateAdvance orders list.
            linearLayoutManager.setScrollEnabled(false);
            if (noAdvancePaymentList.size() > 0) {
                // Hands the collected no-advance orders and the original total to the cash-payment
                // screen and closes this one without setting a result.
                navigator.gotoFreeToolsUpdateCashPaymentStatus(noAdvancePaymentList, totalOrdersCount, false);
                finish();
            } else {
                // With no orders left for cash payment, the caller learns through the result extra
                // that data changed.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isDataChanged", true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    private void scrollToNextItem(int position) {
        getAdvanceAmount(position + 1);
    }

    /**
     * Fetches the remaining advance for the buyer of the order at position, showing a progress
     * dialog until the reply, and reads only the first advance-payment entry. A failed call, an
     * unsuccessful body or an empty list only hides the dialog and leaves the view on the current
     * item with no further proceed.
     */
    private void getAdvanceAmount(int position) {
        Call<FreeToolsAdvancePaymentData> call = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class)
                .getFreeToolsAdvancePayment(BaseActivity.getHeaderMap(preferences.getAccessToken()),
                        preferences.getUserID(), String.valueOf(advancePaymentList.get(position).getBuyerId()));
        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");
        call.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onResponse(Call<FreeToolsAdvancePaymentData> call, Response<FreeToolsAdvancePaymentData> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (response.body().getAdvancePaymentData() != null && response.body().getAdvancePaymentData().getAdvancePayments() != null && response.body().getAdvancePaymentData().getAdvancePayments().size() > 0) {
                        String advance = response.body().getAdvancePaymentData().getAdvancePayments().get(0).getRemainingAdvance();
                        remainingAdvanceAmount = advance;
                        try {
                            // Example: "0" or "-5.00" means nothing is left, so the order is
                            // copied to noAdvancePaymentList and proceedClicked(position) moves on
                            // as if the user had proceeded, which can chain several fetches or end
                            // the flow. A non-numeric value throws, is only printed, and leaves
                            // the flow stopped on the current item.
                            if (Double.parseDouble(advance) <= 0) { //add the order with no Advance to the list and call proceed click again.
                                FreeToolsActiveOrdersDatum datum = new FreeToolsActiveOrdersDatum();
                                datum.setOrderId(advancePaymentList.get(position).getOrderId());
                                datum.setBuyerId(advancePaymentList.get(position).getBuyerId());
                                datum.setBuyerNotes(advancePaymentList.get(position).getBuyerNotes());
                                datum.setDeliveryStartTime(advancePaymentList.get(position).getDeliveryStartTime());
                                datum.setDeliveryEndTime(advancePaymentList.get(position).getDeliveryEndTime());
                                datum.setPaymentStatus(advancePaymentList.get(position).getPaymentStatus());
                                datum.setOrderStatus(advancePaymentList.get(position).getOrderStatus());
                                datum.setActiveOrderBuyer(advancePaymentList.get(position).getActiveOrderBuyer());
                                datum.setActiveOrderPayments(advancePaymentList.get(position).getActiveOrderPayments());
                                datum.setActiveOrderMenuItems(advancePaymentList.get(position).getActiveOrderMenuItems());
                                datum.setTotalAmount(advancePaymentList.get(position).getTotalAmount());
                                datum.setTotalAmountPaid(advancePaymentList.get(position).getTotalAmountPaid());
                                noAdvancePaymentList.add(datum);
                                proceedClicked(position);
                            } else {//here we are checking whether the orders has remaining advance > 0 and scroll recycler view and
                                // show option to the enter amount for that order.
                                linearLayoutManager.setScrollEnabled(true);
                                // Scrolling was enabled just above only for this jump and is
                                // locked again next, so the user still can't swipe between orders.
                                advancePaymentOrderRecyclerView.scrollToPosition(position);
                                linearLayoutManager.setScrollEnabled(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsAdvancePaymentData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
            }
        });
    }

    /**
     * Returns the string from the most recent fetch; after a scroll it belongs to the order now
     * shown, but it is null while the first order is shown, since onCreate fetches nothing for
     * position 0.
     */
    public String getRemainingAdvanceAmount() {
        return remainingAdvanceAmount;
    }

    private void findViews() {
        titleText = findViewById(R.id.title_text);
        descText = findViewById(R.id.desc_text);
        advancePaymentOrderRecyclerView = findViewById(R.id.advance_payment_order_recycler_view);
    }
}
