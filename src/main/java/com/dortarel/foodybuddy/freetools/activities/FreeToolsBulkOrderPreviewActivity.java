/*
 * Previews a bulk order of one menu item for several chosen buyers, then posts it. onCreate reads
 * the intent extras: order time text, the ready request body, the selected item, the buyer list
 * and the delivery charge. findViews then binds the views and fills the list adapter with the
 * buyers, the item name and its rounded price. Tapping proceed calls postFTBulkOrders, which sends
 * the request body as received with the stored access token and user id. On success it saves a
 * preference flag and opens a success screen with the buyer count.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsBulkOrderPreviewItemAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostBulkOrdersRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsBulkOrderPreviewActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public RecyclerView orders;
    public View paidDivider;
    public RobotoMediumTextView deliveryCharge;
    public NestedScrollView atleastOneResultLayout;
    public CircleImageView buyerAvatar;
    public TextView menuItemName, menuItemDesc, deliveryTimeText;
    public TextView proceedText;
    public LinearLayout orderInfoLayout;
    public TextView amountText;
    /**
     * Starts as an empty list so it is non-null when the extra is absent; the intent's list
     * replaces it whole when present.
     */
    public ArrayList<FreeToolsBuyer> freeToolsBuyerArrayList = new ArrayList<>();
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    public String orderDateTime;
    public FreeToolsBulkOrderPreviewItemAdapter freeToolsBulkOrderPreviewItemAdapter;
    /**
     * Whole amount; zero or less hides the delivery charge label.
     */
    public Integer deliveryChargeAmt = 0;
    /**
     * Sent to the server exactly as received from the intent; the list on this screen only
     * displays the buyers.
     */
    public FreeToolsPostBulkOrdersRequestObject freeToolsPostBulkOrdersRequestObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_bulk_order_preview_activity);
        // Each extra is read only when its key is present, so absent keys leave the field defaults
        // of null, an empty list or zero.
        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().hasExtra("orderDateTime")){
                orderDateTime = getIntent().getStringExtra("orderDateTime");
            }
            if(getIntent().hasExtra("freeToolsPostBulkOrdersRequestObject")){
                freeToolsPostBulkOrdersRequestObject = getIntent().getParcelableExtra("freeToolsPostBulkOrdersRequestObject");
            }
            if(getIntent().hasExtra("selectedItem")){
                freeToolsPostMenuItemRequestData = getIntent().getParcelableExtra("selectedItem");
            }
            if(getIntent().hasExtra("SELECTED_BUYERS")){
                freeToolsBuyerArrayList = getIntent().getParcelableArrayListExtra("SELECTED_BUYERS");
            }
            if(getIntent().hasExtra("deliveryCharge")){
                deliveryChargeAmt = getIntent().getIntExtra("deliveryCharge", 0);
            }
            // An absent or empty buyer list, or no request body, leaves nothing to post, so the
            // screen asks to close.
            if(freeToolsBuyerArrayList == null || freeToolsBuyerArrayList.size() <= 0 || freeToolsPostBulkOrdersRequestObject == null){
                finish();
            }
        }
        // Must run after the extras are read, since findViews reads the selected item's name and
        // price and the buyer list.
        findViews();
        // For a charge of 30 the label reads "Rs. 30 delivery charge included"; a charge of 0
        // hides it.
        if(deliveryChargeAmt > 0) {
            deliveryCharge.setVisibility(View.VISIBLE);
            deliveryCharge.setText("Rs. " + deliveryChargeAmt + " delivery charge included");
        } else {
            deliveryCharge.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());
        toolbarTitle = findViewById(R.id.toolbar_title);
        deliveryCharge = findViewById(R.id.deliveryCharge);
        atleastOneResultLayout = findViewById(R.id.atleastOneResultLayout);
        buyerAvatar = findViewById(R.id.buyer_avatar);
        menuItemName = findViewById(R.id.menuItemName);
        menuItemDesc = findViewById(R.id.menuItemDesc);
        orderInfoLayout = findViewById(R.id.order_info_layout);
        deliveryTimeText = findViewById(R.id.delivery_time_text);
        amountText = findViewById(R.id.amount_text);
        paidDivider = findViewById(R.id.paid_divider);
        orders = findViewById(R.id.orders);
        orders.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the item name and the price rounded to a whole number for every buyer
        // row, so 49.5 becomes 50 and 49.4 becomes 49.
        freeToolsBulkOrderPreviewItemAdapter = new FreeToolsBulkOrderPreviewItemAdapter(this, freeToolsPostMenuItemRequestData.getName(), Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()));
        // The order time text is shown exactly as passed in, with no parsing here.
        deliveryTimeText.setText(orderDateTime);
        freeToolsBulkOrderPreviewItemAdapter.addAll(freeToolsBuyerArrayList);
        orders.setAdapter(freeToolsBulkOrderPreviewItemAdapter);

        proceedText = findViewById(R.id.proceed_text);
        // Each tap starts one post, and the post disables this view until the request fails or is
        // rejected.
        proceedText.setOnClickListener(view -> {
            postFTBulkOrders();
        });
        menuItemName.setText(freeToolsPostMenuItemRequestData.getName());
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and reformats it as 12-hour time, then day and short
     * month with a trailing space, so 14:05:00 shows as "02:05 PM, ". Input that cannot be parsed
     * prints the stack trace and returns null.
     */
    private String getDateObjectFromString(String dateString) {
        String dateStr = dateString;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(dateStr);
            SimpleDateFormat f = new SimpleDateFormat("hh:mm aa, dd MMM ");
            return f.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the string as local time in the device's default zone and writes the same instant in
     * UTC with the same pattern. With a UTC+05:30 default, 10:00:00 becomes 04:30:00, and times
     * near midnight can move to the previous day. Parse failures return null.
     */
    private String getUTCTimeFromDateString(String dateString) {
        final String dateStr = dateString;
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getDefault());
        try {
            Date date = formatter.parse(dateStr);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A -113 result from a started activity is passed on to this screen's caller, and this
        // screen closes so the chain of screens unwinds.
        if (resultCode == -113) {
            setResult(-113);
            finish();
        }
    }

    private void postFTBulkOrders() {
        // The access token and user id come from Preferences and are sent with the request body.
        Call<SuccessAndMessageResponseOnly> freeToolsBulkOrdersRequestCall = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class)
                .postFTBulkOrders(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), freeToolsPostBulkOrdersRequestObject);
        System.out.println(freeToolsBulkOrdersRequestCall.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog is cancelable, so the user can dismiss it while the request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        proceedText.setEnabled(false);
        // Proceed stays disabled while a post is in flight. On an unsuccessful reply or a failure,
        // the spinner is hidden, proceed is enabled again and the user stays on this screen.
        freeToolsBulkOrdersRequestCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // Success needs a 2xx status and a parsed body; any other reply only re-enables
                // proceed and shows no message.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // The flag is saved before navigating, so it is already set when the success
                    // screen opens.
                    new Preferences(FreeToolsBulkOrderPreviewActivity.this).setFreeToolsShowOrderCongrats(true);
                    // Passes the number of buyers the order was placed for.
                    navigator.gotoFreeToolsCreateOrderSuccessActivity(freeToolsBuyerArrayList.size());
                } else {
                    proceedText.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                proceedText.setEnabled(true);
                // The failure is only logged; the user sees just the spinner closing.
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
