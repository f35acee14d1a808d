/*
 * Shows a buyer's active orders one at a time in a horizontal list, tied to an advance amount
 * passed in by the caller. onCreate reads the buyer id and the advance amount from the intent,
 * sets up the list with user scrolling turned off, and requests the orders. The adapter reports
 * each proceed with its position and an amount. The activity first moves the list to the next
 * order and then stores that amount. After the last order it shows a notice and closes.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsBuyerProfileCaptureFromAdvanceAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLinearLayoutManager;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsBuyerProfileCaptureFromAdvanceActivity extends BaseActivity {
    public CustomLinearLayoutManager linearLayoutManager;
    public FreeToolsBuyerProfileCaptureFromAdvanceAdapter adapter;
    public List<FreeToolsActiveOrdersDatum> dataList;
    public TextView titleText;
    public RecyclerView recyclerView;
    public String buyerId;
    /**
     * Stays 1 here; together with a page size of 100000, the single request asks for all matching
     * orders on one page.
     */
    public int page = 1;
    /**
     * Starts from the "advanceAmount" extra (0 when it is absent) and is overwritten by each
     * amount the adapter reports.
     */
    public int advanceAmount;
    public int getAdvanceAmount() {
        return advanceAmount;
    }
    private void setAdvanceAmount(int advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_buyer_profile_capture_from_advance);
        buyerId = getIntent().getStringExtra("buyerId");
        // Extras are read before the request is made, because the query filters by buyerId and the
        // adapter is built with getAdvanceAmount().
        advanceAmount = getIntent().getIntExtra("advanceAmount", 0);
        findViews();
        initRecyclerView();
        setUpToolBar();
        setToolBarTitle("");
        changeBackIcon(R.drawable.close_back_light_grey);
        getUnPaidOrdersOfBuyer();
    }

    private void findViews() {
        titleText = findViewById(R.id.title_text);
        recyclerView = findViewById(R.id.advance_payment_order_recycler_view);
    }

    private void initRecyclerView() {
        linearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Scrolling stays disabled so that only scrollToNextItem moves between orders.
        linearLayoutManager.setScrollEnabled(false);
    }

    private void getUnPaidOrdersOfBuyer() {
        // Requests orders for this user filtered by buyerId and the status filter "1,2", page 1
        // with a page size of 100000; the other filters are passed as null.
        Call<FreeToolsActiveOrderResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class).getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(), null, null, buyerId, null, "1,2", page, 100000);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // A failure or an empty order list shows the same toast and leaves the list
                // without an adapter.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getActiveOrder() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0) {
                    dataList = response.body().getActiveOrder().getFreeToolsActiveOrdersData();
                    adapter = new FreeToolsBuyerProfileCaptureFromAdvanceAdapter(dataList, FreeToolsBuyerProfileCaptureFromAdvanceActivity.this, getAdvanceAmount(), new FreeToolsBuyerProfileCaptureFromAdvanceAdapter.ProceedClickListener() {
                        @Override
                        public void onProceedClicked(int position, int advanceAmount) {
                            // Moves the list first, then records the amount reported for that
                            // order.
                            proceedClicked(position);
                            setAdvanceAmount(advanceAmount);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    Toast.makeText(FreeToolsBuyerProfileCaptureFromAdvanceActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsBuyerProfileCaptureFromAdvanceActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("GET Freetools Orders", t.toString());
            }
        });
    }

    private void proceedClicked(int position) {
        // dataList is set only by a non-empty reply, and the adapter that calls this method exists
        // only after such a reply. For example, with three orders, proceed at positions 0 and 1
        // scrolls on, and proceed at 2 finishes.
        if (position != dataList.size() - 1) {
            scrollToNextItem(position);
        } else {
            linearLayoutManager.setScrollEnabled(false);
            Toast.makeText(this, "All Orders Updated", Toast.LENGTH_SHORT).show();
            // finish() runs 100 ms later through a Handler bound to the current thread's looper.
            new Handler().postDelayed(() -> finish(), 100);
        }
    }

    private void scrollToNextItem(int position) {
        // Scrolling is enabled only for this jump and disabled again right after, which restores
        // the state set in initRecyclerView.
        linearLayoutManager.setScrollEnabled(true);
        recyclerView.scrollToPosition(position + 1);
        linearLayoutManager.setScrollEnabled(false);
    }
}
