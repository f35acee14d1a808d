/*
 * Shows one active order to its seller and lets them change its delivery and payment state, settle
 * it from the buyer's advance, or delete it, each through an asynchronous Retrofit call. The order
 * comes either as a serialized "orderData" extra, which is shown at once, or as an "orderId" extra
 * that getOrderById fetches before calling loadDataToView. Every view and action reads the shared
 * orderData field, and the status setters write status codes back into it so that the next action
 * sheet offers the right toggles. Payment actions share deductAmount, remainingAdvanceAmount and
 * paymentStatusToUpdate, which a bottom sheet fills before the request that reads them is sent.
 * Successful server changes set isDataChanged, and every way out of the screen passes that flag
 * back to the caller in the result intent.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsActiveOrderDetailsMenuAdapter;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsPaymentModeAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderPaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.DeductAdvancePaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.EditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDeleteOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetOrderByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentSendData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All view references and order state are kept in fields because the lambdas and Retrofit
 * callbacks created in the methods below read and change them long after those methods return.
 */
public class FreeToolsActiveOrderDetailsActivity extends BaseActivity {

    public boolean proceed = true;

    public RobotoMediumTextView deliveryCharge;
    public LinearLayout buyerAvatarLayout;
    public CircleImageView buyerAvatar;
    public TextView buyerNameText;
    public TextView buyerAddressText;
    public LinearLayout callBuyerLayout;
    public TextView deliveryTimeText;
    public TextView amountText;
    public TextView buyerNoteText;
    public TextView dateText;
    public RecyclerView itemsRecyclerView;
    public TextView totalAmountText;
    public TextView paymentModeText;
    public TextView markDeliveredText;
    public View paidDivider;
    public LinearLayout partialPaymentLayout;
    public TextView partialPaymentText;
    public ImageView optionsIcon;
    public TextView deliveryStatusText;
    public TextView paymentStatusText;
    public RecyclerView paymentModeRecyclerView;

    /**
     * Holds whichever bottom sheet was built last. Both sheet builders overwrite it, and each
     * click handler dismisses it before starting its request, so only the sheet currently on
     * screen is closed.
     */
    public BottomSheetDialog dialog;

    public FreeToolsActiveOrderDetailsMenuAdapter menuAdapter;
    public FreeToolsPaymentModeAdapter paymentModeAdapter;

    /**
     * The order being shown. loadDataToView, the action sheets and every request read it, so it
     * must be non-null before any of them run.
     */
    public FreeToolsActiveOrdersDatum orderData;
    /**
     * Set to true only after a server call succeeds, and returned to the caller under the
     * "isDataChanged" key by setResultAndNavigateBack.
     */
    public boolean isDataChanged = false;

    /**
     * String id sent as the path value by getOrderById. It is filled only from the launching
     * intent.
     */
    public String orderId = null;

    /**
     * Target payment status chosen in the advance sheet: 3 when the advance covers the outstanding
     * amount, 2 when it does not. deductFromAdvance reads it both for the request and to choose
     * its messages.
     */
    public int paymentStatusToUpdate;
    /**
     * Buyer's remaining advance rounded to whole rupees. It is set only when the advance string
     * parses, so a failed parse leaves whatever value an earlier sheet stored.
     */
    public int remainingAdvanceAmount;
    /**
     * Amount sent with payment requests. It is set by the advance sheet, by the "received" button,
     * or by the direct paid path in getAdvancePaymentData.
     */
    public double deductAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_active_order_details);

        // If both extras are present, orderData wins and no fetch is made, because the branch
        // below only calls getOrderById when orderData is still null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("orderData"))
                orderData = (FreeToolsActiveOrdersDatum) getIntent().getSerializableExtra("orderData");

            if (getIntent().hasExtra("orderId"))
                orderId = getIntent().getStringExtra("orderId");
        }

        setUpToolBar();
        setToolBarTitle("Order Details");
        changeBackIcon(R.drawable.back_white);
        // Views must be bound before initRecyclerView and loadDataToView, which both use the
        // fields that findViews fills.
        findViews();
        // Layout managers are attached once here. loadDataToView only swaps adapters in, so
        // calling it again after a refresh does not rebuild the lists' layout.
        initRecyclerView();

        // Either path ends in loadDataToView. getOrderById calls it from its success callback, and
        // otherwise finishes the screen with a result.
        if (orderData != null) {
            loadDataToView();
        } else {
            //fetch individual order.
            getOrderById();
        }
    }

    /**
     * Binds every field used by loadDataToView and the status setters. Each id must exist in the
     * layout, or the matching field stays null and later setText calls fail.
     */
    private void findViews(){
        deliveryCharge = findViewById(R.id.deliveryCharge);
        buyerAvatarLayout = findViewById(R.id.buyer_avatar_layout);
        buyerAvatar = findViewById(R.id.buyer_avatar);
        buyerNameText = findViewById(R.id.buyer_name_text);
        buyerAddressText = findViewById(R.id.buyer_address_text);
        callBuyerLayout = findViewById(R.id.call_buyer_layout);
        deliveryTimeText = findViewById(R.id.delivery_time_text);
        amountText = findViewById(R.id.amount_text);
        buyerNoteText = findViewById(R.id.buyer_note_text);
        dateText = findViewById(R.id.date_text);
        itemsRecyclerView = findViewById(R.id.items_recycler_view);
        totalAmountText = findViewById(R.id.total_amount_text);
        paymentModeText = findViewById(R.id.payment_mode_text);
        markDeliveredText = findViewById(R.id.mark_delivered_text);
        paidDivider = findViewById(R.id.paid_divider);
        partialPaymentLayout = findViewById(R.id.paid_layout);
        partialPaymentText = findViewById(R.id.partial_payment_amount_text);
        optionsIcon = findViewById(R.id.options_icon);
        deliveryStatusText = findViewById(R.id.delivered_text);
        paymentStatusText = findViewById(R.id.paid_text);
        paymentModeRecyclerView = findViewById(R.id.payment_mode_recycler_view);
    }

    private void initRecyclerView(){
        // Nested scrolling is turned off on both lists so they do not run their own scrolling
        // inside the page.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        itemsRecyclerView.setNestedScrollingEnabled(false);

        paymentModeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        paymentModeRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Fills every view from orderData and re-attaches all click listeners. Each visibility is set
     * in both branches, so calling it again after a refresh fully overwrites the previous state
     * rather than adding to it.
     */
    public void loadDataToView(){
        if (orderData.getActiveOrderBuyer() != null){
            buyerNameText.setText(orderData.getActiveOrderBuyer().getFullName());

            if (orderData.getActiveOrderBuyer().getActiveOrderAddress() != null){
                // The address appears only when both parts are non-empty. For example, door "12"
                // with locality "Park Street" becomes "12, Park Street", while a missing locality
                // hides the line but keeps its space, because it is set to INVISIBLE rather than
                // GONE.
                if (orderData.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber() != null && !orderData.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber().isEmpty()
                        && orderData.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality() != null && !orderData.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality().isEmpty()){
                    buyerAddressText.setVisibility(View.VISIBLE);
                    buyerAddressText.setText(orderData.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber() + ", " + orderData.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality());
                } else {
                    //set visibility to invisible
                    buyerAddressText.setVisibility(View.INVISIBLE);
                }
            } else {
                //set visibility to invisible
                buyerAddressText.setVisibility(View.INVISIBLE);
            }

            // Glide shows the placeholder contact icon until the image loads; no crossfade is used
            // because of dontAnimate.
            Glide.with(this)
                    .load(orderData.getActiveOrderBuyer().getImageUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.private_kitchen_default_contact_icon)
                    .into(buyerAvatar);
        }

        if(orderData != null) {
            // The check uses the whole-number part, so a charge of 0.5 gives intValue 0 and the
            // line is hidden, while 40 shows "Rs. 40 delivery charge included".
            if (orderData.getDeliveryCharge() != null && orderData.getDeliveryCharge().intValue() > 0) {
                deliveryCharge.setVisibility(View.VISIBLE);
                deliveryCharge.setText("Rs. " + orderData.getDeliveryCharge() + " delivery charge included");
            } else {
                deliveryCharge.setVisibility(View.GONE);
            }
        }

        //TIME
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Server times are read as UTC and then formatted in the device's zone. For example,
        // 13:30:00 UTC shows as 07:00 PM on a device set to UTC+5:30.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try{

            String startTime = null;
            String endTime = null;

            String date = null;

            if (orderData.getDeliveryStartTime() != null) {
                Date t = simpleDateFormat.parse(orderData.getDeliveryStartTime());

                SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
                format.setTimeZone(TimeZone.getDefault());

                startTime = format.format(t);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
                dateFormat.setTimeZone(TimeZone.getDefault());

                date = dateFormat.format(t);
            }

            // When both times exist, the date taken from the end time replaces the one from the
            // start time, so "Ordered on" shows the end time's day.
            if (orderData.getDeliveryEndTime() != null) {
                Date t2 = simpleDateFormat.parse(orderData.getDeliveryEndTime());

                SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
                format.setTimeZone(TimeZone.getDefault());

                endTime = format.format(t2);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
                dateFormat.setTimeZone(TimeZone.getDefault());

                date = dateFormat.format(t2);
            }

            // Both times give "start - end", for example "06:00 PM - 07:00 PM". A single time is
            // shown on its own, and no time hides the line.
            if (startTime != null && endTime != null){
                deliveryTimeText.setVisibility(View.VISIBLE);
                deliveryTimeText.setText(startTime + " - " + endTime);
            } else if (startTime == null && endTime != null) {
                deliveryTimeText.setVisibility(View.VISIBLE);
                deliveryTimeText.setText(endTime);
            } else if (startTime != null && endTime == null) {
                deliveryTimeText.setVisibility(View.VISIBLE);
                deliveryTimeText.setText(startTime);
            } else {
                deliveryTimeText.setVisibility(View.GONE);
            }

            if (date != null) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText("Ordered on " + date);
            } else {
                dateText.setVisibility(View.GONE);
            }



        } catch (Exception e){
            // A parse failure in either time hides both the date and the time line, even if one of
            // them was already set above.
            e.printStackTrace();
            //set visibility to gone
            dateText.setVisibility(View.GONE);
            deliveryTimeText.setVisibility(View.GONE);
        }

        //AMOUNT

        // total amount text
        amountText.setText(String.valueOf(orderData.getTotalAmount()));

        // The paid amount and its divider appear only for a positive paid total; null or 0 hides
        // both.
        if (orderData.getTotalAmountPaid() != null && orderData.getTotalAmountPaid() > 0){
            //set visibility to visible
            paidDivider.setVisibility(View.VISIBLE);
            partialPaymentLayout.setVisibility(View.VISIBLE);
            partialPaymentText.setText(String.valueOf(orderData.getTotalAmountPaid()));
        } else {
            paidDivider.setVisibility(View.GONE);
            partialPaymentLayout.setVisibility(View.GONE);
        }


        //BUYER NOTES
        if (orderData.getBuyerNotes() != null && !orderData.getBuyerNotes().isEmpty()){
            buyerNoteText.setVisibility(View.VISIBLE);
            buyerNoteText.setText(orderData.getBuyerNotes());
        } else {
            buyerNoteText.setVisibility(View.GONE);
        }

        //PAYMENT STATUS
        if (orderData.getPaymentStatus() == 3) {
            //paid
            setPaidPaymentStatus();
        } else if (orderData.getPaymentStatus() == 2) {
            //partially paid
            setPartiallyPaidPaymentStatus();
        } else {
            //not paid
            setNotPaidPaymentStatus();
        }

        //DELIVERY STATUS
        // delivered
        if (orderData.getOrderStatus() == 2){
            setDeliveredStatus();
        } else {
            //not delivered
            setUndeliveredStatus();
        }

        //MENUS
        if (orderData.getActiveOrderMenuItems() != null && orderData.getActiveOrderMenuItems().size() > 0){
            menuAdapter = new FreeToolsActiveOrderDetailsMenuAdapter(orderData.getActiveOrderMenuItems(), this);
            itemsRecyclerView.setAdapter(menuAdapter);
        }

        //total amount text
        totalAmountText.setText(getResources().getString(R.string.rupee_symboll) + " " + orderData.getTotalAmount());

        //PAYMENT MODE

        if (orderData.getActiveOrderPayments() != null && orderData.getActiveOrderPayments().size() > 0){
            paymentModeText.setVisibility(View.GONE);
            paymentModeRecyclerView.setVisibility(View.VISIBLE);

            paymentModeAdapter = new FreeToolsPaymentModeAdapter(orderData.getActiveOrderPayments(), this);
            paymentModeRecyclerView.setAdapter(paymentModeAdapter);
        } else {
            paymentModeText.setVisibility(View.VISIBLE);
            paymentModeRecyclerView.setVisibility(View.GONE);
            paymentModeText.setText("---");
        }

        if (orderData.getActiveOrderBuyer() != null && orderData.getActiveOrderBuyer().getPhone() != null && !orderData.getActiveOrderBuyer().getPhone().isEmpty()){
            callBuyerLayout.setVisibility(View.VISIBLE);
            callBuyerLayout.setOnClickListener(v -> {
                // ACTION_DIAL with a "tel" URI opens the dialer with the number filled in and does
                // not place the call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", orderData.getActiveOrderBuyer().getPhone(), null)));
            });
        } else {
            callBuyerLayout.setVisibility(View.GONE);
        }

        //MARK AS DELIVERED
        markDeliveredText.setOnClickListener(v -> {
            if (orderData.getActiveOrderBuyer() != null)
                showActionsBottomSheet();
        });

        optionsIcon.setOnClickListener(v -> {
            if (orderData.getActiveOrderBuyer() != null)
                showActionsBottomSheet();
        });
    }

    /**
     * Builds the actions sheet, which shows only the opposite of the current delivery and payment
     * states, plus delete. Every handler dismisses the sheet before starting its request, so a
     * second tap cannot send a second request from the same sheet.
     */
    private void showActionsBottomSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.orders_actions_bottom_sheet_layout, null);

        LinearLayout markDeliveredLayout = view.findViewById(R.id.mark_delivered_layout);
        LinearLayout markNotDeliveredLayout = view.findViewById(R.id.mark_not_delivered_layout);

        LinearLayout markPaidLayout = view.findViewById(R.id.mark_paid_layout);
        LinearLayout markNotPaidLayout = view.findViewById(R.id.mark_not_paid_layout);

        LinearLayout deleteOrderLayout = view.findViewById(R.id.delete_order_layout);

        // A delivered order offers "not delivered", which sends 1. Any other state offers
        // "delivered", which sends 2.
        if (orderData.getOrderStatus() == 2){
            //Delivered
            markNotDeliveredLayout.setVisibility(View.VISIBLE);
            markDeliveredLayout.setVisibility(View.GONE);

            markNotDeliveredLayout.setOnClickListener(v -> {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                editOrderStatus(1);

            });

        } else {
            markNotDeliveredLayout.setVisibility(View.GONE);
            markDeliveredLayout.setVisibility(View.VISIBLE);

            markDeliveredLayout.setOnClickListener(v -> {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                editOrderStatus(2);
            });
        }

        // Only a fully paid order (3) offers "not paid". Partially paid and unpaid orders offer
        // "paid", which first looks up the buyer's advance and does not change the status right
        // away.
        if (orderData.getPaymentStatus() == 3){
            //Paid
            markNotPaidLayout.setVisibility(View.VISIBLE);
            markPaidLayout.setVisibility(View.GONE);

            markNotPaidLayout.setOnClickListener(v -> {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                editPaymentStatus(1, false);
            });
        } else {
            markNotPaidLayout.setVisibility(View.GONE);
            markPaidLayout.setVisibility(View.VISIBLE);

            markPaidLayout.setOnClickListener(v -> {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                // send request to get Advance Payment data
                getAdvancePaymentData();
            });
        }

        deleteOrderLayout.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            // if payment is done, show alert
            // if payment is not done, just delete the order
            if (orderData.getActiveOrderPayments() != null && orderData.getActiveOrderPayments().size() > 0){
                // payment done
                if (orderData.getActiveOrderBuyer() != null && orderData.getActiveOrderBuyer().getFullName() != null && !orderData.getActiveOrderBuyer().getFullName().isEmpty())
                    showPaidAlert(orderData.getActiveOrderPayments(), orderData.getActiveOrderBuyer().getFullName(), orderData.getOrderId());
                else
                    showPaidAlert(orderData.getActiveOrderPayments(), "Buyer", orderData.getOrderId());
            } else {
                // payment not done
                deleteOrder(orderData.getOrderId());
            }
        });

        // A new dialog is created on every call and stored before it is shown, so the listeners
        // above, which read the field only when clicked, always dismiss this sheet.
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Adds up the recorded payment amounts, which arrive as strings; entries that fail to parse
     * are skipped. For example, "200", "abc" and "150.5" give 350.5, shown as "Rs 350.5".
     */
    private void showPaidAlert(List<ActiveOrderPaymentData> paymentData, String buyerName, int orderId){
        double totalPaymentAmount = 0;
        for (int i=0; i<paymentData.size(); i++){
            try {
                totalPaymentAmount += Double.parseDouble(paymentData.get(i).getAmount());
            } catch (Exception ignored){}
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete this Order?");
        builder.setMessage(buyerName + " has paid a total amount of Rs " + totalPaymentAmount + ". " +
                "Proceeding will delete all payments recorded for this order.");

        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming sends status 1 with isFromDelete true. editPaymentStatus then skips
                // its own message and calls deleteOrder once the reset succeeds.
                editPaymentStatus(1, true);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        // The negative button is recolored in the show listener because the dialog's buttons only
        // exist once it is displayed.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.edit_profile_hint));
            }
        });
        alert.show();


    }

    /**
     * One sheet with two panels. The first asks whether the outstanding amount was received and
     * offers "received" or "deduct from advance". The second, reached from the deduct option,
     * shows the advance deduction with a switch and a proceed button. Only the first panel is
     * visible at the start.
     */
    private void showUpdatePaymentStatusBottomSheet(String advanceAmount) {
        View view = LayoutInflater.from(this).inflate(R.layout.update_order_status_bottom_sheet_layout, null);

        LinearLayout updatePaymentStatusLayout = view.findViewById(R.id.update_payment_status_layout);
        TextView paymentDescText = view.findViewById(R.id.payment_desc_text);
        TextView amountText = view.findViewById(R.id.amount_text);
        CircleImageView buyerAvatar = view.findViewById(R.id.buyer_avatar);
        TextView cancelText = view.findViewById(R.id.cancel_text);
        TextView collectLaterText = view.findViewById(R.id.collect_later_text);
        TextView deductFromAdvanceText = view.findViewById(R.id.deduct_from_advance_text);
        TextView receivedText = view.findViewById(R.id.received_text);

        LinearLayout adjustFromAdvanceLayout = view.findViewById(R.id.adjust_from_advance_layout);
        TextView advancePaidText = view.findViewById(R.id.advance_paid_text);
        RelativeLayout deductAdvanceSwitchLayout = view.findViewById(R.id.deduct_advance_switch_layout);
        SwitchCompat deductAdvanceSwitch = view.findViewById(R.id.deduct_advance_switch);
        TextView deductAmountText = view.findViewById(R.id.deduct_amount_text);
        TextView deductTitleText = view.findViewById(R.id.deduct_title_text);
        TextView proceedText = view.findViewById(R.id.proceed_text);

        updatePaymentStatusLayout.setVisibility(View.VISIBLE);
        adjustFromAdvanceLayout.setVisibility(View.GONE);

        // Outstanding amount is the total minus what was already paid. For example, 500 - 120.5 =
        // 379.5, which is shown rounded as 380, because Math.round rounds halves up.
        double deductableAmount = orderData.getTotalAmount() - orderData.getTotalAmountPaid();
        amountText.setText(getResources().getString(R.string.rupee_symboll) + "" + (int)Math.round(deductableAmount));
        paymentDescText.setText("Did you receive the payment of " + getResources().getString(R.string.rupee_symboll) + (int) Math.round(deductableAmount) + " from " + orderData.getActiveOrderBuyer().getFullName() + "?");

        Glide.with(this).load(orderData.getActiveOrderBuyer().getImageUrl()).dontAnimate().placeholder(R.drawable.private_kitchen_default_contact_icon).into(buyerAvatar);

        receivedText.setText("YES, RECEIVED " + getResources().getString(R.string.rupee_symboll) + (int)Math.round(deductableAmount));

        // The deduct option appears only when the advance string parses to a rounded value above
        // 0. For example, "0.4" rounds to 0 and keeps it hidden, while "250.6" shows 251.
        if (advanceAmount == null || advanceAmount.isEmpty()){
            deductFromAdvanceText.setVisibility(View.GONE);
        } else {
            try {
                remainingAdvanceAmount = (int) Math.round(Double.parseDouble(advanceAmount));
                if (remainingAdvanceAmount > 0) {
                    deductFromAdvanceText.setVisibility(View.VISIBLE);
                    deductFromAdvanceText.setText("DEDUCT FROM ADVANCE (" + getResources().getString(R.string.rupee_symboll) + "" + remainingAdvanceAmount + ")");

                    advancePaidText.setText(orderData.getActiveOrderBuyer().getFullName() + " has an advance amount of " + getResources().getString(R.string.rupee_symboll) + remainingAdvanceAmount);
                } else {
                    deductFromAdvanceText.setVisibility(View.GONE);
                }
            } catch (Exception e){
                deductFromAdvanceText.setVisibility(View.GONE);
            }
        }


        // The listener is registered before setChecked(true), so that call runs it whenever it
        // changes the state. Turning the switch off dims the deduction text and disables proceed.
        deductAdvanceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                deductTitleText.setAlpha(1f);
                deductAmountText.setAlpha(1f);

                proceedText.setClickable(true);
                proceedText.setEnabled(true);
                proceedText.setAlpha(1f);

            } else {
                deductTitleText.setAlpha(0.4f);
                deductAmountText.setAlpha(0.4f);

                proceedText.setClickable(false);
                proceedText.setEnabled(false);
                proceedText.setAlpha(0.4f);
            }
        });

        deductAdvanceSwitch.setChecked(true);

        // The value compared here is the outstanding amount, not the advance.
        // remainingAdvanceAmount holds what the parse above set, or its earlier value if no parse
        // ran.
        Double  advanceAmountInNumber = orderData.getTotalAmount() - orderData.getTotalAmountPaid();

        // An advance that covers the outstanding amount deducts exactly that amount and targets
        // paid (3). Otherwise the whole advance is deducted and the target is partially paid (2).
        // For example, 379.5 owed with an advance of 400 deducts 379.5, while an advance of 200
        // deducts 200.
        if (remainingAdvanceAmount >= advanceAmountInNumber){
            deductAmountText.setText("Rs " + advanceAmountInNumber);
            deductAmount = advanceAmountInNumber;
            paymentStatusToUpdate = 3; // should change payment status to PAID
        } else {
            deductAmountText.setText("Rs " + remainingAdvanceAmount);
            deductAmount = remainingAdvanceAmount;
            paymentStatusToUpdate = 2; // should change payment status to PARTIALLY PAID
        }

        // Proceed sends deductAmount and the paymentStatusToUpdate chosen above; deductFromAdvance
        // reads the latter from the field.
        proceedText.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            deductFromAdvance(deductAmount);
        });

        cancelText.setOnClickListener(v -> {
            //cancel
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        });

        // Only swaps panels; nothing is sent until proceed is tapped.
        deductFromAdvanceText.setOnClickListener(v -> {
            //hide update status layout, show adjust from advance layout
            updatePaymentStatusLayout.setVisibility(View.GONE);
            adjustFromAdvanceLayout.setVisibility(View.VISIBLE);
        });

        // Paying in full records the unrounded outstanding amount, for example 379.5 rather than
        // the 380 shown on the button, and marks the order paid.
        receivedText.setOnClickListener(v -> {
            //dismiss and update payment status

            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            deductAmount = deductableAmount;
            editPaymentStatus(3, false);
        });

        dialog = new BottomSheetDialog(this);

        dialog.setContentView(view);
        // The sheet is forced fully open so both panels fit. This has to come after
        // setContentView, because only then does the view have the sheet container as its parent.
        BottomSheetBehavior.from((View)view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();

    }

    /**
     * Shows a toast built from a custom layout with a message and a button label; tapping the
     * button text cancels this toast early.
     */
    private void showCustomToast(String message, String ok_text){
        //then show a toast
        LayoutInflater inflater = LayoutInflater.from(this);

        View layout = inflater.inflate(R.layout.rating_custom_toast_layout,null);

        TextView dialog_text = layout.findViewById(R.id.dialog_text);
        TextView okText = layout.findViewById(R.id.ok_text);

        dialog_text.setText(message);
        okText.setText(ok_text);

        final Toast myToast = new Toast(this);
        myToast.setView(layout);
        myToast.show();

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myToast.cancel();
            }
        });
    }

    /**
     * Every status setter below writes the code into orderData and restyles its badge, keeping the
     * model and the badge in step for the next action sheet.
     */
    private void setDeliveredStatus(){
        orderData.setOrderStatus(2);
        deliveryStatusText.setText("DELIVERED");
        deliveryStatusText.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        deliveryStatusText.setBackground(getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
    }

    private void setUndeliveredStatus(){
        orderData.setOrderStatus(1);
        deliveryStatusText.setText("NOT DELIVERED");
        deliveryStatusText.setTextColor(getResources().getColor(R.color.dark_golden_yellow));
        deliveryStatusText.setBackground(getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
    }

    /**
     * Grey badges mark settled states and orange badges mark open ones, matching the delivered and
     * undelivered pair above.
     */
    private void setNotPaidPaymentStatus(){
        orderData.setPaymentStatus(1);
        paymentStatusText.setText("NOT PAID");
        paymentStatusText.setTextColor(getResources().getColor(R.color.dark_golden_yellow));
        paymentStatusText.setBackground(getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
    }

    private void setPaidPaymentStatus(){
        orderData.setPaymentStatus(3);
        paymentStatusText.setText("PAID");
        paymentStatusText.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        paymentStatusText.setBackground(getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
    }

    private void setPartiallyPaidPaymentStatus(){
        orderData.setPaymentStatus(2);
        paymentStatusText.setText("PARTIALLY PAID");
        paymentStatusText.setTextColor(getResources().getColor(R.color.dark_golden_yellow));
        paymentStatusText.setBackground(getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
    }

    /**
     * Fetches one order using the stored access token, user id and orderId. Success replaces
     * orderData and redraws the screen, while a failed call, an error status or an empty body
     * shows a toast and leaves the screen. It also serves as the refresh after payment changes.
     */
    private void getOrderById(){
        Call<FreeToolsGetOrderByIdResponse> callSync = NodeTSApiClient.getFreeToolsClient(this)
                .create(FreeToolsService.class)
                .getOrderById(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), orderId);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The spinner can be dismissed by the user, but the request keeps running and its callback
        // still updates or closes the screen.
        progressDialog.show();

        callSync.enqueue(new Callback<FreeToolsGetOrderByIdResponse>() {
            @Override
            public void onFailure(Call<FreeToolsGetOrderByIdResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());

                Toast.makeText(FreeToolsActiveOrderDetailsActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();

                setResultAndNavigateBack();
            }

            @Override
            public void onResponse(Call<FreeToolsGetOrderByIdResponse> call, Response<FreeToolsGetOrderByIdResponse> response) {
                progressDialog.hide();

                // Any unusable response ends in handleOrderNotFound, which shows the server's
                // message when the body carries a non-empty one.
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                        handleOrderNotFound(response.body().getMessage());
                    } else {
                        handleOrderNotFound(null);
                    }
                } else {
                    // A successful response without order data is treated the same way as a
                    // missing order.
                    if (response.body().getFreeToolsActiveOrdersDatum() != null) {
                        orderData = response.body().getFreeToolsActiveOrdersDatum();
                        loadDataToView();
                    } else {
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            handleOrderNotFound(response.body().getMessage());
                        } else {
                            handleOrderNotFound(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both branches leave the screen through setResultAndNavigateBack, so the caller still gets
     * the isDataChanged flag; only the toast text differs.
     */
    private void handleOrderNotFound(String message){
        if (message != null && !message.isEmpty()){
            //show error and navigate back
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            setResultAndNavigateBack();
        } else {
            //show generic error and navigate back
            Toast.makeText(this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            setResultAndNavigateBack();
        }
    }

    /**
     * Sends delivery status 1 or 2. On success it updates the model, flags the change and restyles
     * the badge without refetching the order, which the payment methods below do.
     */
    private void editOrderStatus(int orderStatus){
        EditOrderStatusData editOrderStatusData = new EditOrderStatusData();
        editOrderStatusData.setOrderStatus(orderStatus);

        FreeToolsEditOrderStatusData freeToolsEditOrderStatusData = new FreeToolsEditOrderStatusData();
        freeToolsEditOrderStatusData.setEditOrderStatusData(editOrderStatusData);

        Call<FreeToolsDeleteOrderResponse> call  = NodeTSApiClient.getFreeToolsClient(this)
                .create(TrendingImageService.class)
                .editActiveOrderStatusFreeTools(getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(), orderData.getOrderId(), freeToolsEditOrderStatusData);

        // The application-wide progress dialog is hidden first in both callbacks, so it does not
        // stay on screen after any outcome.
        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<FreeToolsDeleteOrderResponse>() {
            @Override
            public void onFailure(Call<FreeToolsDeleteOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();

                if (orderStatus == 2) {
                    showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                } else {
                    showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                }


                CustomLog.e("Error PATCH Order", t.toString());
            }

            @Override
            public void onResponse(Call<FreeToolsDeleteOrderResponse> call, Response<FreeToolsDeleteOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();

                // The server's own success flag must be true as well as the HTTP status, so a 200
                // reply whose body reports failure still shows the error message.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){

                    // update
                    orderData.setOrderStatus(orderStatus);
                    isDataChanged = true;

                    if (orderStatus == 2) {
                        showCustomToast("Marked as Delivered", "DONE");
                        setDeliveredStatus();
                    } else {
                        setUndeliveredStatus();
                        showCustomToast("Marked as Not Delivered", "DONE");
                    }

                } else {
                    if (orderStatus == 2) {
                        showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                    } else {
                        showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                    }
                }
            }
        });
    }

    /**
     * Deletes the order by id. On success it flags the change and closes the screen; on failure it
     * stays open with a message.
     */
    private void deleteOrder(int orderId){

        Call<SuccessAndMessageResponseOnly> call  = NodeTSApiClient.getFreeToolsClient(this)
                .create(TrendingImageService.class)
                .deleteActiveOrderFreeTools(getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(), orderId);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, could not delete order", "OKAY");

                CustomLog.e("Error DELETE Order", t.toString());
            }

            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()){
                    isDataChanged = true;

                    showCustomToast("Deleted Order", "DONE");

                    // The close is posted 100 ms later on the current thread's looper rather than
                    // run directly inside the callback that just showed the toast.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        setResultAndNavigateBack();
                    }, 100);

                } else {
                    showCustomToast("Sorry, could not delete order", "OKAY");
                }
            }
        });
    }

    /**
     * Looks up the buyer's advance by buyer id and passes the first entry's remaining advance to
     * the payment sheet. Any reply that is not a success with at least one entry, including an
     * error status, takes the direct paid path with the full outstanding amount.
     */
    private void getAdvancePaymentData(){
        Call<FreeToolsAdvancePaymentData> call = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class).getFreeToolsAdvancePayment(getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(), String.valueOf(orderData.getBuyerId()));

        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");

        call.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onFailure(Call<FreeToolsAdvancePaymentData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, could not fetch advance amount", "OKAY");
                CustomLog.e("Error GET AdvanceAmount", t.toString());
            }

            @Override
            public void onResponse(Call<FreeToolsAdvancePaymentData> call, Response<FreeToolsAdvancePaymentData> response) {
                FoodyBuddyApplication.hideProgressDialog();

                // if advanced data available, show bottom sheet
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getAdvancePaymentData() != null && response.body().getAdvancePaymentData().getAdvancePayments() != null && response.body().getAdvancePaymentData().getAdvancePayments().size() > 0){
                    String advanceAmount = response.body().getAdvancePaymentData().getAdvancePayments().get(0).getRemainingAdvance();
                    showUpdatePaymentStatusBottomSheet(advanceAmount);
                } else {
                    // otherwise mark the order as paid directly
                    deductAmount = orderData.getTotalAmount() - orderData.getTotalAmountPaid();
                    editPaymentStatus(3, false);
                }
            }
        });
    }

    /**
     * Patches the payment status together with deductAmount. On success it restyles the badge for
     * the sent status, then either continues to deleteOrder, for a reset started from the delete
     * confirmation, or refetches the order so the payment list and totals come from the server.
     */
    private void editPaymentStatus(int paymentStatus, boolean isFromDelete){
        FreeToolsPatchPaymentSendData freeToolsPatchPaymentSendData = new FreeToolsPatchPaymentSendData();
        freeToolsPatchPaymentSendData.setPaymentStatus(paymentStatus);
        // deductAmount is sent with every status change, including "not paid". It holds whatever
        // the last payment sheet or direct paid marking set, or 0 if neither has run on this screen.
        freeToolsPatchPaymentSendData.setAmount(deductAmount);

        FreeToolsPatchPaymentParentSendData freeToolsPatchPaymentParentSendData = new FreeToolsPatchPaymentParentSendData();
        freeToolsPatchPaymentParentSendData.setOrder(freeToolsPatchPaymentSendData);

        Call<SuccessAndMessageResponseOnly> call  = NodeTSApiClient.getFreeToolsClient(this)
                .create(TrendingImageService.class)
                .editActiveOrderPaymentStatusFreeTools(getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(), orderData.getOrderId(), freeToolsPatchPaymentParentSendData);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, something went wrong", "OKAY");

                CustomLog.e("Error PATCH Payment Order", t.toString());
            }

            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()){

                    // update
                    isDataChanged = true;

                    if (paymentStatus == 3) {
                        showCustomToast("Marked as Paid", "DONE");
                        setPaidPaymentStatus();
                    } else if (paymentStatus == 2){
                        //partially paid
                        showCustomToast("Marked as Partially Paid", "DONE");
                        setPartiallyPaidPaymentStatus();
                    } else {
                        // For the reset that comes before a delete, the badge and message are
                        // skipped, because the screen is about to close.
                        if (!isFromDelete) {
                            showCustomToast("Marked as Not Paid", "DONE");
                            setNotPaidPaymentStatus();
                        }
                    }

                    // Deletion only starts after the payment reset succeeds, so a failed reset
                    // leaves the order and its payments in place.
                    if (isFromDelete){
                        deleteOrder(orderData.getOrderId());
                    } else {
                        //refresh api call
                        getOrderById();
                    }

                } else {
                    // Failure messages only tell paid (3) apart from everything else, so a failed
                    // partial-paid request also reads "could not mark as Not Paid".
                    if (paymentStatus == 3) {
                        showCustomToast("Sorry, could not mark as Paid", "OKAY");
                    } else {
                        showCustomToast("Sorry, could not mark as Not Paid", "OKAY");
                    }
                }
            }
        });
    }

    /**
     * Posts a deduction from the buyer's advance with payment mode 2, the amount, the buyer and
     * the target status. On success it updates the local status and paid total, then refetches the
     * order.
     */
    private void deductFromAdvance(double amount){
        AdvancePaymentSendData data = new AdvancePaymentSendData();
        data.setPaymentMode(2);
        data.setAmount(amount);
        data.setBuyerId(orderData.getBuyerId());
        data.setPaymentStatus(paymentStatusToUpdate);

        DeductAdvancePaymentParentSendData parentSendData = new DeductAdvancePaymentParentSendData();
        parentSendData.setAdvancePaymentSendData(data);

        Call<SuccessAndMessageResponseOnly> call  = NodeTSApiClient.getFreeToolsClient(this)
                .create(TrendingImageService.class)
                .deductFromAdvance(getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(), orderData.getOrderId(), parentSendData);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, something went wrong", "OKAY");

                CustomLog.e("Error POST Payment", t.toString());
            }

            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()){
                    // update
                    isDataChanged = true;

                    if (paymentStatusToUpdate == 3) {
                        showCustomToast("Marked as Settled", "DONE");
                        setPaidPaymentStatus();
                    } else if (paymentStatusToUpdate == 2){
                        //partially paid

                        showCustomToast("Marked as Partially Settled", "DONE");
                        setPartiallyPaidPaymentStatus();
                    }
                    orderData.setPaymentStatus(paymentStatusToUpdate);
                    //set total paid amount
                    double totalPaidAmount = orderData.getTotalAmountPaid() + amount;
                    orderData.setTotalAmountPaid(totalPaidAmount);

                    //refresh api call
                    getOrderById();

                } else {
                    if (paymentStatusToUpdate == 3) {
                        showCustomToast("Sorry, could not mark as settled", "DONE");
                    } else if (paymentStatusToUpdate == 2) {
                        //partially paid
                        showCustomToast("Sorry, could not mark as partially settled", "DONE");
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResultAndNavigateBack();
    }

    /**
     * Always finishes with RESULT_OK; the caller tells changed from unchanged only through the
     * boolean "isDataChanged" extra.
     */
    private void setResultAndNavigateBack(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("isDataChanged", isDataChanged);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button is handled here, routed through onBackPressed so the
        // result is set; other items return false for default handling.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }
}
