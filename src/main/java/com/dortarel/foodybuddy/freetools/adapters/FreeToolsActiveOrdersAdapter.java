package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderMenuItem;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderPaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.DeductAdvancePaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.EditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDeleteOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentSendData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsActiveOrdersAdapter extends RecyclerView.Adapter<FreeToolsActiveOrdersAdapter.ViewHolder> {


    /**
     * Backing list, kept by reference and changed in place by the network callbacks: order status,
     * payment status and total paid are set on an element, and a successful delete removes it.
     * Every position used in this class is an index into this list.
     */
    public List<FreeToolsActiveOrdersDatum> dataList;
    public Context context;
    public BottomSheetDialog dialog;
    public Preferences preferences;
    public Navigator navigator;
    /**
     * Gets the whole order-status or payment-status array after each manual switch tap in a bulk
     * mode. It is not called from setAllOrdersChecked or from binding, so the host learns about a
     * check-all only through its own call.
     */
    public SwitchListener switchListener;
    /**
     * onBindViewHolder tests these flags in declaration order and the first true one wins, so
     * isTodayTomorrow overrides both bulk modes and isUpdateOrderStatus overrides
     * isUpdatePaymentStatus. When all are false the plain card layout is used.
     */
    public boolean isTodayTomorrow, isUpdateOrderStatus, isUpdatePaymentStatus;
    /**
     * Called only when a successful delete leaves dataList empty, so the host can switch to an
     * empty state.
     */
    public ItemDeleteListener itemDeleteListener;
    /**
     * paymentStatusToUpdate is written only by showUpdatePaymentStatusBottomSheet (3 when the
     * rounded advance covers the due amount, 2 otherwise) and read by deductFromAdvance and its
     * callback. remainingAdvanceAmount holds the advance rounded to a whole number, and it keeps
     * the previous sheet's value when the new advance string is blank or unparsable.
     */
    public int paymentStatusToUpdate, remainingAdvanceAmount;
    /**
     * Amount the proceed button sends to deductFromAdvance: the due amount when the advance covers
     * it, otherwise the rounded advance.
     */
    public double deductAmount;


    /**
     * Food-received switch state per adapter position in the order-status mode. A position with no
     * entry reads as false through get(position, false).
     */
    public SparseBooleanArray itemStateOrderStatusArray = new SparseBooleanArray();
    /**
     * Paid switch state per adapter position in the payment-status mode, read and written the same
     * way as the order-status array.
     */
    public SparseBooleanArray itemStatePaymentStatusArray = new SparseBooleanArray();
    /**
     * While true, every bind in a bulk mode turns the row's switch on, stores true in the matching
     * array and flags the row as updated.
     */
    public boolean isCheckAll = false;

    public boolean proceed = true;


    /**
     * Turning check-all off clears both arrays so that every row binds unchecked. Turning it on
     * leaves the arrays alone and lets binding write true as each row is shown, so only rows bound
     * since then hold a true entry. All rows are rebound in both cases.
     */
    public void setAllOrdersChecked(boolean checkAll) {
        isCheckAll = checkAll;
        if (!checkAll) {
            itemStateOrderStatusArray.clear();
            itemStatePaymentStatusArray.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one order card. Each one is looked up once when the holder is created, so
     * rebinding a recycled holder does not repeat findViewById.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {
        public RobotoMediumTextView deliveryCharge;
        public LinearLayout buyerAvatarLayout;
        public LinearLayout orderDetailsLayout;
        public CircleImageView buyerAvatar;
        public TextView buyerNameText;
        public TextView buyerAddressText;
        public LinearLayout orderInfoLayout;
        public TextView deliveryTimeText;
        public TextView amountText;
        public TextView orderItemsText;
        public TextView buyerNoteText;
        public RelativeLayout orderStatusLayout;
        public LinearLayout statusTextLayout;
        public SwitchCompat foodReceivedSwitch;
        public SwitchCompat paidSwitch;
        public LinearLayout switchLayout;
        public TextView foodReceivedText;
        public ImageView overflowMenuIcon;
        public LinearLayout callBuyerLayout;
        public View underline;
        public View paidDividerView;
        public LinearLayout paidLayout;
        public TextView paidAmountText;
        public TextView updateStatusText;
        public TextView deliveredText;
        public TextView paidText;
        public RecyclerView dishesRecyclerView;
        public RecyclerView statusRecyclerView;
        public TextView deliveryDateTimeText;
        public TextView orderAmountText;
        public TextView alreadyPaidAmountText;
        public TextView pendingAmountText;
        public View spaceView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deliveryCharge = itemView.findViewById(R.id.deliveryCharge);
            buyerAvatarLayout = itemView.findViewById(R.id.buyer_avatar_layout);
            orderDetailsLayout = itemView.findViewById(R.id.order_details_layout);
            buyerAvatar = itemView.findViewById(R.id.buyer_avatar);
            buyerNameText = itemView.findViewById(R.id.buyer_name_text);
            buyerAddressText = itemView.findViewById(R.id.buyer_address_text);
            orderInfoLayout = itemView.findViewById(R.id.order_info_layout);
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);
            amountText = itemView.findViewById(R.id.amount_text);
            orderItemsText = itemView.findViewById(R.id.order_items_text);
            buyerNoteText = itemView.findViewById(R.id.buyer_note_text);
            orderStatusLayout = itemView.findViewById(R.id.order_status_layout);
            statusTextLayout = itemView.findViewById(R.id.status_layout);
            foodReceivedSwitch = itemView.findViewById(R.id.food_received_switch);
            paidSwitch = itemView.findViewById(R.id.paid_switch);
            switchLayout = itemView.findViewById(R.id.switch_layout);
            foodReceivedText = itemView.findViewById(R.id.food_received_text);
            overflowMenuIcon = itemView.findViewById(R.id.overflow_menu_icon);
            callBuyerLayout = itemView.findViewById(R.id.call_buyer_layout);
            underline = itemView.findViewById(R.id.underline);
            paidDividerView = itemView.findViewById(R.id.paid_divider);
            paidLayout = itemView.findViewById(R.id.paid_layout);
            paidAmountText = itemView.findViewById(R.id.partial_payment_amount_text);
            updateStatusText = itemView.findViewById(R.id.update_order_status_text);
            deliveredText = itemView.findViewById(R.id.delivered_text);
            paidText = itemView.findViewById(R.id.paid_text);
            dishesRecyclerView = itemView.findViewById(R.id.dishes_recycler_view);
            deliveryDateTimeText = itemView.findViewById(R.id.delivery_date_time_text);
            orderAmountText = itemView.findViewById(R.id.order_amount_text);
            alreadyPaidAmountText = itemView.findViewById(R.id.paid_amount_text);
            pendingAmountText = itemView.findViewById(R.id.pending_amount_text);
            spaceView = itemView.findViewById(R.id.space_view);



        }
    }







    /**
     * The constructor for this class
     *
     * @param dataList array list of items
     */
    public FreeToolsActiveOrdersAdapter(List<FreeToolsActiveOrdersDatum> dataList, Context context, boolean isTodayTomorrow, boolean isUpdateOrderStatus, boolean isUpdatePaymentStatus, SwitchListener switchListener, ItemDeleteListener itemDeleteListener) {
        // Only the reference is stored, so the caller's list and this adapter see the same
        // removals and field updates.
        this.dataList = dataList;
        this.context = context;
        this.isTodayTomorrow = isTodayTomorrow;
        this.isUpdateOrderStatus = isUpdateOrderStatus;
        this.isUpdatePaymentStatus = isUpdatePaymentStatus;
        this.switchListener = switchListener;
        this.itemDeleteListener = itemDeleteListener;
        // Navigator and Preferences are built once from the given context. The request methods
        // below still create a new Preferences for each call to read the token and user id.
        navigator = new Navigator(context);
        preferences = new Preferences(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_order_received_items_layout, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Every success and failure message from the network callbacks goes through this toast. The
     * message and the button label are set on a custom view, and the button's listener cancels the
     * toast.
     */
    private void showCustomToast(String message, String buttonText) {

        View toastLayout = LayoutInflater.from(context).inflate(R.layout.rating_custom_toast_layout, null);
        TextView dialogText = toastLayout.findViewById(R.id.dialog_text);
        TextView okText = toastLayout.findViewById(R.id.ok_text);
        dialogText.setText(message);
        okText.setText(buttonText);
        //Creates the toast and passes in our layout
        Toast myToast = new Toast(context);
        myToast.setView(toastLayout);
        myToast.show(); //Show the toast

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myToast.cancel();
            }
        });
    }

    /**
     * Sets the switch label and its color together, so the bulk modes always change both as a
     * pair.
     */
    private void setSwitchText(TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(color);
    }


    /*
    Show edit order

     */
    private void showActionsBottomSheet(int orderStatus, int paymentStatus, int orderId, Double amountDue, int position, int buyerId, String buyerName, String buyerImageUrl) {
        // Builds the action sheet for one order. Each action first dismisses the sheet through the
        // shared dialog field, which is assigned at the end of this method, and then starts its
        // request.
        View view = LayoutInflater.from(context).inflate(R.layout.orders_actions_bottom_sheet_layout, null);
        LinearLayout markDeliveredLayout = view.findViewById(R.id.mark_delivered_layout);
        LinearLayout markNotDeliveredLayout = view.findViewById(R.id.mark_not_delivered_layout);
        LinearLayout markPaidLayout = view.findViewById(R.id.mark_paid_layout);
        LinearLayout markNotPaidLayout = view.findViewById(R.id.mark_not_paid_layout);
        LinearLayout deleteOrderLayout = view.findViewById(R.id.delete_order_layout);



        // An order status of 2 counts as delivered. The sheet offers only the opposite action,
        // sending 1 to undo a delivery or 2 to mark the order delivered.
        if (orderStatus == 2) {
            markNotDeliveredLayout.setVisibility(View.VISIBLE);
            markDeliveredLayout.setVisibility(View.GONE);
            markNotDeliveredLayout.setOnClickListener(v -> {
                // CALL API to edit order status

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                editOrderStatus(orderId, 1, position);

            });

        } else {
            markNotDeliveredLayout.setVisibility(View.GONE);
            markDeliveredLayout.setVisibility(View.VISIBLE);
            markDeliveredLayout.setOnClickListener(v -> {
                // CALL API to edit order status

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                editOrderStatus(orderId, 2, position);

            });
        }


        /*
        Payment Status
         */
        if (paymentStatus == 3) {
            // A payment status of 3 counts as fully paid. Undoing it sends status 1 through
            // editPaymentStatus with the current due amount, while any other status goes through
            // the advance lookup before it is marked paid.
            markNotPaidLayout.setVisibility(View.VISIBLE);
            markPaidLayout.setVisibility(View.GONE);
            markNotPaidLayout.setOnClickListener(v -> {
                // CALL API to edit payment status

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The last argument is false, so a successful call updates the row instead of
                // deleting it. With mode 1 the callback resets the row's total paid to zero.
                editPaymentStatus(amountDue, orderId, 1, position, false);

            });

        } else {
            markNotPaidLayout.setVisibility(View.GONE);
            markPaidLayout.setVisibility(View.VISIBLE);
            markPaidLayout.setOnClickListener(v -> {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Marking an order paid first asks the server for the buyer's advance. With no
                // advance, getAdvancePaymentData marks the order paid for the full due amount
                // without showing a prompt.
                getAdvancePaymentData(buyerId, amountDue, buyerName, buyerImageUrl, orderId, position);
            });
        }

        deleteOrderLayout.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // If payments are recorded, a confirmation dialog resets them and then deletes the
            // order. If none are recorded, the order is deleted at once. The dialog uses the
            // literal name "Buyer" when the buyer or the buyer's name is missing or empty.
            if(dataList.get(position).getActiveOrderPayments() != null && dataList.get(position).getActiveOrderPayments().size() > 0){
                if(dataList.get(position).getActiveOrderBuyer() != null &&
                        dataList.get(position).getActiveOrderBuyer().getFullName() !=  null &&
                        !dataList.get(position).getActiveOrderBuyer().getFullName().isEmpty()){
                    showPaidAlert(dataList.get(position).getActiveOrderPayments(), dataList.get(position).getActiveOrderBuyer().getFullName(),
                            orderId, position);
                }else{
                    showPaidAlert(dataList.get(position).getActiveOrderPayments(), "Buyer",
                            orderId, position);
                }
            }else{
                deleteOrder(orderId, position);
            }

        });

        // A new dialog replaces the field each time. The listeners above read the field when
        // clicked, so they dismiss whichever sheet is current.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();

    }


    /**
     * Sends the new order status wrapped in a parent object. On success, only the local row's
     * status is changed and only that position is rebound. position is the index captured when the
     * row was bound, and the callback uses it unchanged.
     */
    private void editOrderStatus(int orderId, int newOrderStatus, int position) {
        EditOrderStatusData orderStatusData = new EditOrderStatusData();
        orderStatusData.setOrderStatus(newOrderStatus);
        FreeToolsEditOrderStatusData freeToolsEditOrderStatusData = new FreeToolsEditOrderStatusData();
        freeToolsEditOrderStatusData.setEditOrderStatusData(orderStatusData);
        // The headers come from the stored access token, and the call also takes the stored user
        // id and the order id.
        Call<FreeToolsDeleteOrderResponse> editOrderStatusCall = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .editActiveOrderStatusFreeTools(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()), new Preferences(context).getUserID(), orderId, freeToolsEditOrderStatusData);

        // The progress dialog is shown before the call is queued and hidden first in both
        // callbacks, so every outcome clears it.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        editOrderStatusCall.enqueue(new Callback<FreeToolsDeleteOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsDeleteOrderResponse> call, Response<FreeToolsDeleteOrderResponse> response) {


                FoodyBuddyApplication.hideProgressDialog();

                // Success needs an HTTP 2xx status, a non-null body and the body's own success
                // flag. If any of these is missing, the failure toast is shown and the row is left
                // unchanged.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (newOrderStatus == 2) {
                        showCustomToast("Marked as Delivered", "DONE");
                    } else {
                        showCustomToast("Marked as Not Delivered", "DONE");
                    }
                    dataList.get(position).setOrderStatus(newOrderStatus);
                    notifyItemChanged(position);
                } else {

                    if (newOrderStatus == 2) {
                        showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                    } else {
                        showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                    }

                }

            }

            @Override
            public void onFailure(Call<FreeToolsDeleteOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                if (newOrderStatus == 2) {
                    showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                } else {
                    showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                }

                CustomLog.e("Error PATCH Order", t.toString());


            }
        });
    }


    /**
     * paymentMode is the status code sent with the amount; the toasts treat 3 as paid, 2 as
     * partially paid and anything else as not paid. With isFromDeleteOrder, a successful reset
     * chains into deleteOrder instead of updating the row.
     */
    private void editPaymentStatus(Double amontPaid, int orderId, int paymentMode, int position, boolean isFromDeleteOrder) {
        FreeToolsPatchPaymentSendData patchPaymentSendData = new FreeToolsPatchPaymentSendData();
        patchPaymentSendData.setPaymentStatus(paymentMode);
        patchPaymentSendData.setAmount(amontPaid);
        FreeToolsPatchPaymentParentSendData patchPaymentParentSendData = new FreeToolsPatchPaymentParentSendData();
        patchPaymentParentSendData.setOrder(patchPaymentSendData);
        Call<SuccessAndMessageResponseOnly> editPaymentCall = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .editActiveOrderPaymentStatusFreeTools(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()), new Preferences(context).getUserID(), orderId, patchPaymentParentSendData);

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        editPaymentCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {


                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    // In the delete flow the row is not updated here, because deleteOrder removes
                    // it on success.
                    if (isFromDeleteOrder) {
                        deleteOrder(orderId, position);
                    } else {
                        if (paymentMode == 3) {
                            showCustomToast("Marked as Paid", "DONE");
                        } else if (paymentMode == 2) {
                            showCustomToast("Marked as Partially Paid", "DONE");
                        } else {
                            showCustomToast("Marked as Not Paid", "DONE");
                        }

                        // Local bookkeeping mirrors the request. Mode 1 sets total paid to zero,
                        // and other modes add the amount sent. Example: a total of 100 with 40
                        // paid sends a due of 60 when marked paid, which leaves total paid at 100.
                        dataList.get(position).setPaymentStatus(paymentMode);
                        if (paymentMode == 1) {
                            dataList.get(position).setTotalAmountPaid(0.0);
                        } else {
                            Double amountPaid = dataList.get(position).getTotalAmountPaid() + amontPaid;
                            dataList.get(position).setTotalAmountPaid(amountPaid);
                        }
                        notifyItemChanged(position);
                    }

                } else {
                    // A failed reset in the delete flow reports "not paid", because that was the
                    // step that failed and no delete was attempted.
                    if (isFromDeleteOrder) {
                        showCustomToast("Sorry, could not mark as Not Paid", "OKAY");
                    } else if (paymentMode == 3) {
                        showCustomToast("Sorry, could not mark as Paid", "OKAY");
                    } else {
                        showCustomToast("Sorry, could not mark as Not Paid", "OKAY");
                    }

                }

            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();

                // A transport failure shows one generic message for every mode and leaves the list
                // unchanged.
                showCustomToast("Sorry, something went wrong", "OKAY");


                CustomLog.e("Error PATCH Payment Order", t.toString());


            }
        });
    }


    /**
     * Gets the buyer's advance records, passing the buyer id as a string. Only the remaining value
     * of the first record is used; it is passed on as a string and parsed in the sheet.
     */
    private void getAdvancePaymentData(int buyerId, Double amountDue, String buyerName, String avatar, int orderId, int position) {

        Call<FreeToolsAdvancePaymentData> advancePaymentCall = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .getFreeToolsAdvancePayment(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()), new Preferences(context).getUserID(), String.valueOf(buyerId));

        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");
        advancePaymentCall.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onResponse(Call<FreeToolsAdvancePaymentData> call, Response<FreeToolsAdvancePaymentData> response) {


                FoodyBuddyApplication.hideProgressDialog();

                // A missing body, a false success flag, missing data or an empty list all count as
                // "no advance". In that case the order is marked paid for the full due amount
                // directly, with no prompt.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() &&
                        response.body().getAdvancePaymentData() != null && response.body().getAdvancePaymentData().getAdvancePayments() != null &&
                        response.body().getAdvancePaymentData().getAdvancePayments().size() > 0) {
                    String advanceAmount = response.body().getAdvancePaymentData().getAdvancePayments().get(0).getRemainingAdvance();
                    showUpdatePaymentStatusBottomSheet(advanceAmount, amountDue, buyerName, buyerId, avatar,orderId, position);

                } else {
                    editPaymentStatus(amountDue, orderId, 3, position, false);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsAdvancePaymentData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // After a network failure nothing is marked paid; the user has to open the sheet
                // again to retry.
                showCustomToast("Sorry, could not fetch advance amount", "OKAY");


                CustomLog.e("Error GET AdvanceAmount", t.toString());


            }
        });
    }


    /**
     * Bottom sheet asking whether the due amount was received. If the buyer's advance rounds to
     * more than 0, it also offers to deduct from the advance. The amount is shown rounded, e.g.
     * 249.5 appears as 250.
     */
    private void showUpdatePaymentStatusBottomSheet(String advanceAmount, Double amountDue, String buyerName, int buyerId, String buyerAvatar, int orderId, int position) {
        LinearLayout updatePaymentStatusLayout;
        LinearLayout adjustFromAdvanceLayout;
        TextView paymentDescText;
        TextView amountText;
        CircleImageView buyerAvatarImageView;
        TextView cancelText;
        TextView collectLaterText;
        TextView deductFromAdvanceText;
        TextView receivedText;
        TextView advancePaidText;
        RelativeLayout deductAdvanceSwitchLayout;
        SwitchCompat deductAdvanceSwitch;
        TextView deductAmountText;
        TextView deductTitleText;
        TextView proceedText;





        // The sheet has two screens in one layout: a payment question and an adjust-from-advance
        // screen, toggled by visibility.
        View view = LayoutInflater.from(context).inflate(R.layout.update_order_status_bottom_sheet_layout, null);
        updatePaymentStatusLayout = view.findViewById(R.id.update_payment_status_layout);
        paymentDescText = view.findViewById(R.id.payment_desc_text);
        amountText = view.findViewById(R.id.amount_text);
        buyerAvatarImageView = view.findViewById(R.id.buyer_avatar);
        cancelText = view.findViewById(R.id.cancel_text);
        collectLaterText = view.findViewById(R.id.collect_later_text);
        deductFromAdvanceText = view.findViewById(R.id.deduct_from_advance_text);
        receivedText = view.findViewById(R.id.received_text);
        adjustFromAdvanceLayout = view.findViewById(R.id.adjust_from_advance_layout);
        advancePaidText = view.findViewById(R.id.advance_paid_text);
        deductAdvanceSwitchLayout = view.findViewById(R.id.deduct_advance_switch_layout);
        deductAdvanceSwitch = view.findViewById(R.id.deduct_advance_switch);
        deductAmountText = view.findViewById(R.id.deduct_amount_text);
        deductTitleText = view.findViewById(R.id.deduct_title_text);
        proceedText = view.findViewById(R.id.proceed_text);

        // The sheet opens on the question screen. The advance screen appears only when the deduct
        // button below is tapped.
        updatePaymentStatusLayout.setVisibility(View.VISIBLE);
        adjustFromAdvanceLayout.setVisibility(View.GONE);
        // The displayed amounts are cast to int after rounding, so a due of 249.4 shows as 249.
        // The value sent on "received" is still the unrounded amountDue.
        amountText.setText(new StringBuilder().append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(amountDue)));
        paymentDescText.setText(new StringBuilder().append("Did you receive the payment of ").append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(amountDue)).append(" from ").append(buyerName).append("?"));


        Glide.with(context)
                .load(buyerAvatar)
                .dontAnimate()
                .placeholder(R.drawable.private_kitchen_default_contact_icon)
                .into(buyerAvatarImageView);

        receivedText.setText(new StringBuilder().append("YES, RECEIVED ").append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(amountDue)));

        // The advance arrives as a string. A blank string or a parse failure hides the deduct
        // option. The value is rounded before the check, so an advance of 0.4 rounds to 0 and
        // hides the option, while 0.5 rounds to 1 and shows it.
        if (advanceAmount != null && !advanceAmount.isEmpty()) {
            try {
                double doubleAdvance = Double.parseDouble(advanceAmount);
                remainingAdvanceAmount = (int) Math.round(doubleAdvance);

                if (remainingAdvanceAmount > 0) {
                    deductFromAdvanceText.setVisibility(View.VISIBLE);
                    deductFromAdvanceText.setText(new StringBuilder().append("DEDUCT FROM ADVANCE (").append(context.getResources().getString(R.string.rupee_symboll)).append(remainingAdvanceAmount).append(")"));
                    advancePaidText.setText(new StringBuilder().append(buyerName).append(" has an advance amount of ").append(context.getResources().getString(R.string.rupee_symboll)).append(remainingAdvanceAmount));
                } else {
                    deductFromAdvanceText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                deductFromAdvanceText.setVisibility(View.GONE);
            }

        } else {
            deductFromAdvanceText.setVisibility(View.GONE);
        }


        // The listener is attached before setChecked(true), so that call runs it and enables the
        // proceed button. Unchecking dims both labels and the button to 40 percent and disables
        // proceed.
        deductAdvanceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                deductTitleText.setAlpha(1F);
                deductAmountText.setAlpha(1F);
                proceedText.setClickable(true);
                proceedText.setEnabled(true);
                proceedText.setAlpha(1F);

            } else {
                deductTitleText.setAlpha(0.4F);
                deductAmountText.setAlpha(0.4F);
                proceedText.setClickable(false);
                proceedText.setEnabled(false);
                proceedText.setAlpha(0.4F);
            }

        });
        deductAdvanceSwitch.setChecked(true);
        // The rounded advance is compared with the unrounded due. An advance of 300 against a due
        // of 250.5 deducts 250.5 and marks the order paid (3). An advance of 200 against the same
        // due deducts 200 and marks it partially paid (2).
        if (remainingAdvanceAmount >= amountDue) {
            deductAmountText.setText("Rs " + amountDue);
            deductAmount = amountDue;
            paymentStatusToUpdate = 3;


        } else {
            deductAmountText.setText("Rs " + remainingAdvanceAmount);
            deductAmount = remainingAdvanceAmount;
            paymentStatusToUpdate = 2;
        }

        // Proceed reads the shared deductAmount and, inside deductFromAdvance, the shared
        // paymentStatusToUpdate, both set just above when this sheet was built.
        proceedText.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();


            deductFromAdvance(deductAmount, buyerId, orderId, position);
        });


        cancelText.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        });

        // Switches the same sheet to the adjust-from-advance screen instead of opening a new
        // dialog.
        deductFromAdvanceText.setOnClickListener(v -> {
            updatePaymentStatusLayout.setVisibility(View.GONE);
            adjustFromAdvanceLayout.setVisibility(View.VISIBLE);
        });

        // "Received" skips the advance entirely and marks the order fully paid for the unrounded
        // due amount.
        receivedText.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            editPaymentStatus(amountDue, orderId, 3, position, false);
        });



        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        // The content view gets its parent only after setContentView. Forcing the expanded state
        // shows the whole sheet without the user having to drag it up.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();


    }

    /**
     * Adds up the recorded payment amounts and skips any entry whose amount string is null or not
     * a number. For example, 100, 50.5 and an unparsable entry give 150.5.
     */
    private void showPaidAlert(List<ActiveOrderPaymentData> paymentData, String buyerName, int orderId, int position) {
        double totalAmount = 0;
        for (int i = 0; i < paymentData.size(); i++) {
            try {
                totalAmount = totalAmount + Double.parseDouble(paymentData.get(i).getAmount());
            } catch (Exception e) {

            }
        }
        // Copied into an effectively final local so the anonymous listener below can capture it.
        double finalTotalPaid = totalAmount;


        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete this Order?");
        // The total is shown unrounded, as Java prints a double, so 150.0 appears with its
        // decimal.
        builder.setMessage(buyerName + " has paid a total amount of Rs " + totalAmount + ". Proceeding will delete all payments recorded for this order.");
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {


                // Deleting first resets the payment status to 1 with the paid total.
                // editPaymentStatus calls deleteOrder only if that reset succeeds, so a failed
                // reset leaves the order in place.
                editPaymentStatus(finalTotalPaid, orderId, 1, position, true);




            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        // The button color is set in the show listener because the dialog's buttons exist only
        // once it is shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(context.getResources().getColor(R.color.edit_profile_hint));
            }
        });
        alert.show();

    }


    /**
     * Lets the host react when the last order has been deleted.
     */
    public interface ItemDeleteListener {
        void onItemDelete();
    }


    /**
     * Deletes the order on the server and, on success, removes the row locally. A failure leaves
     * both the list and the screen unchanged.
     */
    private void deleteOrder(int orderId, int position) {
        Call<SuccessAndMessageResponseOnly> deleteOrderCall = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .deleteActiveOrderFreeTools(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()), new Preferences(context).getUserID(), orderId);

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        deleteOrderCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {


                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    showCustomToast("Deleted Order", "DONE");
                    // The row is removed from the list before the notifications are sent, so the
                    // adapter count already matches. Notifying the range from position onward
                    // rebinds later rows, whose listeners captured their old positions at bind
                    // time.
                    dataList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, dataList.size());

                    // Runs after removal, so the host is told only when this delete emptied the
                    // list.
                    if (dataList.size() == 0) {
                        itemDeleteListener.onItemDelete();
                    }
                } else {
                    showCustomToast("Sorry, could not delete order", "OKAY");
                }

            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, could not delete order", "OKAY");

                CustomLog.e("Error DELETE Order", t.toString());


            }
        });
    }


    /**
     * Sends the amount, buyer id and the payment status chosen by the sheet, with a fixed payment
     * mode of 2. On success, the row's status is set and the deducted amount is added to its total
     * paid.
     */
    private void deductFromAdvance(double deductAmount, int buyerId, int orderId, int position) {
        AdvancePaymentSendData advancePaymentSendData = new AdvancePaymentSendData();
        advancePaymentSendData.setPaymentMode(2);
        advancePaymentSendData.setAmount(deductAmount);
        advancePaymentSendData.setBuyerId(buyerId);
        advancePaymentSendData.setPaymentStatus(paymentStatusToUpdate);

        DeductAdvancePaymentParentSendData deductAdvancePaymentParentSendData = new DeductAdvancePaymentParentSendData();
        deductAdvancePaymentParentSendData.setAdvancePaymentSendData(advancePaymentSendData);
        Call<SuccessAndMessageResponseOnly> deductAdvanceCall = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .deductFromAdvance(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()), new Preferences(context).getUserID(), orderId, deductAdvancePaymentParentSendData);

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        deductAdvanceCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {


                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    // Only 2 or 3 can reach here, because the sheet assigns only those values
                    // before proceed can call this method.
                    if (paymentStatusToUpdate == 3) {
                        showCustomToast("Marked as Paid", "DONE");
                    } else if (paymentStatusToUpdate == 2) {
                        showCustomToast("Marked as Partially Paid", "DONE");
                    }

                    dataList.get(position).setPaymentStatus(paymentStatusToUpdate);
                    // Example: with a total paid of 0 and 200 deducted from the advance, the row
                    // shows 200 paid, and the next bind computes a due of the total minus 200.
                    Double amountPaid = dataList.get(position).getTotalAmountPaid() + deductAmount;
                    dataList.get(position).setTotalAmountPaid(amountPaid);
                    notifyItemChanged(position);

                } else {

                    if (paymentStatusToUpdate == 3) {
                        showCustomToast("Sorry, could not mark as Paid", "DONE");
                    } else if (paymentStatusToUpdate == 2) {
                        showCustomToast("Sorry, could not mark as Partially Paid", "DONE");
                    }

                }

            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();

                // A transport failure leaves the row's payment status and total paid unchanged.
                showCustomToast("Sorry, something went wrong", "OKAY");

                CustomLog.e("Error POST Payment", t.toString());


            }
        });
    }


    /**
     * @return the number of items
     */
    @Override
    public int getItemCount() {
        return dataList.size();

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so each branch sets the visibilities it depends on explicitly; a
        // view left unset keeps whatever an earlier order gave it.
        FreeToolsActiveOrdersDatum orderData = dataList.get(position);

        if (orderData.getActiveOrderBuyer() != null){
            holder.buyerNameText.setText(orderData.getActiveOrderBuyer().getFullName());
            // The address is shown as "door, locality" only when both parts are non-empty.
            // INVISIBLE keeps the address line's space in the layout, unlike GONE.
            if(orderData.getActiveOrderBuyer().getActiveOrderAddress() != null && orderData.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber() != null &&
                    !orderData.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber().isEmpty() && orderData.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality() != null &&
                    !orderData.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality().isEmpty()){
                holder.buyerAddressText.setVisibility(View.VISIBLE);
                holder.buyerAddressText.setText(orderData.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber() + ", " +
                        orderData.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality());
            }else {
                holder.buyerAddressText.setVisibility(View.INVISIBLE);
            }
            Glide.with(context)
                    .load(orderData.getActiveOrderBuyer().getImageUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.private_kitchen_default_contact_icon)
                    .into(holder.buyerAvatar);
        }

        // Shown only when the whole-number part is positive: intValue truncates, so a charge of
        // 0.5 is hidden while 1.5 is shown.
        if(orderData != null && orderData.getDeliveryCharge() != null && orderData.getDeliveryCharge().intValue() > 0){
            holder.deliveryCharge.setText("Rs. " + orderData.getDeliveryCharge() + " delivery charge included");
            holder.deliveryCharge.setVisibility(View.VISIBLE);
        }else {
            holder.deliveryCharge.setVisibility(View.GONE);
        }



        // Today/tomorrow mode shows the status badges and buyer notes and hides the bulk switch
        // row.
        if (isTodayTomorrow) {
            holder.buyerNoteText.setVisibility(View.VISIBLE);
            holder.orderStatusLayout.setVisibility(View.VISIBLE);
            holder.underline.setVisibility(View.GONE);
            holder.switchLayout.setVisibility(View.GONE);

            if(dataList.get(position).getBuyerNotes() != null && !dataList.get(position).getBuyerNotes().isEmpty()){
                holder.buyerNoteText.setVisibility(View.VISIBLE);
                holder.buyerNoteText.setText(dataList.get(position).getBuyerNotes());
            }else {
                holder.buyerNoteText.setVisibility(View.GONE);
            }

            // The call button is shown only when a non-empty phone number exists; the click
            // handler below checks the number again.
            if(orderData.getActiveOrderBuyer() != null && orderData.getActiveOrderBuyer().getPhone() != null &&
                    !orderData.getActiveOrderBuyer().getPhone().isEmpty()){
                holder.callBuyerLayout.setVisibility(View.VISIBLE);
            }else {
                holder.callBuyerLayout.setVisibility(View.GONE);
            }

        } else if (isUpdateOrderStatus) {
            // Order-status mode shows only the food-received switch and hides the overflow menu,
            // so the row cannot open the action sheet.
            holder.callBuyerLayout.setVisibility(View.GONE);
            holder.foodReceivedSwitch.setVisibility(View.VISIBLE);
            holder.paidSwitch.setVisibility(View.GONE);
            holder.foodReceivedText.setVisibility(View.VISIBLE);
            holder.statusTextLayout.setVisibility(View.GONE);
            holder.underline.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.buyerNoteText.setVisibility(View.GONE);
            holder.overflowMenuIcon.setVisibility(View.GONE);


            if (!itemStateOrderStatusArray.get(position, false)) {

                holder.foodReceivedSwitch.setChecked(false);
            }
            else {
                holder.foodReceivedSwitch.setChecked(true);
            }

            // This branch runs on every bind in this mode. It sets the final switch state, array
            // entry and statusUpdated flag from isCheckAll, or from the saved entry when it is off.
            if (isCheckAll) {
                holder.foodReceivedSwitch.setChecked(true);
                itemStateOrderStatusArray.put(position, true);
                dataList.get(position).setStatusUpdated(true);
                setSwitchText(holder.foodReceivedText, "Received Food", context.getResources().getColor(R.color.primary));
            } else if (itemStateOrderStatusArray.get(position, false)) {
                holder.foodReceivedSwitch.setChecked(true);
                dataList.get(position).setStatusUpdated(true);
                setSwitchText(holder.foodReceivedText, "Received Food", context.getResources().getColor(R.color.primary));
            } else {
                holder.foodReceivedSwitch.setChecked(false);
                itemStateOrderStatusArray.put(position, false);
                dataList.get(position).setStatusUpdated(false);
                setSwitchText(holder.foodReceivedText, "Not Received Food", context.getResources().getColor(R.color.profile_milestones_grey));
            }

            // A tap toggles according to the stored array entry, not the switch's own state, and
            // the adapter then sets the switch explicitly. The whole array is passed to the host
            // after every tap. position is the index captured at bind time.
            holder.foodReceivedSwitch.setOnClickListener(view -> {

                if (!itemStateOrderStatusArray.get(position, false)) {
                    holder.foodReceivedSwitch.setChecked(true);
                    itemStateOrderStatusArray.put(position, true);
                    dataList.get(position).setStatusUpdated(true);
                    setSwitchText(holder.foodReceivedText, "Received Food", context.getResources().getColor(R.color.primary));
                    switchListener.onSwitchClicked(itemStateOrderStatusArray, true);

                } else {
                    holder.foodReceivedSwitch.setChecked(false);
                    itemStateOrderStatusArray.put(position, false);
                    dataList.get(position).setStatusUpdated(false);
                    setSwitchText(holder.foodReceivedText, "Not Received Food", context.getResources().getColor(R.color.profile_milestones_grey));
                    switchListener.onSwitchClicked(itemStateOrderStatusArray, false);
                }


            });


        } else if (isUpdatePaymentStatus) {
            // Payment-status mode works like the order-status mode but uses the paid switch, the
            // payment array and its own labels.
            holder.callBuyerLayout.setVisibility(View.GONE);
            holder.foodReceivedText.setVisibility(View.VISIBLE);
            holder.statusTextLayout.setVisibility(View.GONE);
            holder.underline.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.foodReceivedSwitch.setVisibility(View.GONE);
            holder.paidSwitch.setVisibility(View.VISIBLE);
            holder.buyerNoteText.setVisibility(View.GONE);
            holder.overflowMenuIcon.setVisibility(View.GONE);

            if (!itemStatePaymentStatusArray.get(position, false)) {

                holder.paidSwitch.setChecked(false);
            }
            else {
                holder.paidSwitch.setChecked(true);
            }

            // Sets the final switch state, array entry and updated flag from isCheckAll, or from
            // the stored entry when check-all is off, overriding the provisional setChecked above.
            if (isCheckAll) {
                holder.paidSwitch.setChecked(true);
                itemStatePaymentStatusArray.put(position, true);
                dataList.get(position).setStatusUpdated(true);
                setSwitchText(holder.foodReceivedText, "Paid", context.getResources().getColor(R.color.private_kitchen_tutorial_button_color));

            } else if (itemStatePaymentStatusArray.get(position, false)) {
                holder.paidSwitch.setChecked(true);
                dataList.get(position).setStatusUpdated(true);
                setSwitchText(holder.foodReceivedText, "Paid", context.getResources().getColor(R.color.private_kitchen_tutorial_button_color));
            } else {
                holder.paidSwitch.setChecked(false);
                itemStatePaymentStatusArray.put(position, false);
                dataList.get(position).setStatusUpdated(false);
                setSwitchText(holder.foodReceivedText, "Not Paid", context.getResources().getColor(R.color.profile_milestones_grey));
            }

            // Toggles according to the stored payment entry, updates the label and the row's
            // updated flag, and then passes the whole payment array to the host.
            holder.paidSwitch.setOnClickListener(view -> {
                if (!itemStatePaymentStatusArray.get(position, false)) {
                    holder.paidSwitch.setChecked(true);
                    itemStatePaymentStatusArray.put(position, true);
                    dataList.get(position).setStatusUpdated(true);
                    setSwitchText(holder.foodReceivedText, "Paid", context.getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    switchListener.onSwitchClicked(itemStatePaymentStatusArray, true);

                } else {
                    holder.paidSwitch.setChecked(false);
                    itemStatePaymentStatusArray.put(position, false);
                    dataList.get(position).setStatusUpdated(false);
                    setSwitchText(holder.foodReceivedText, "Not Paid", context.getResources().getColor(R.color.profile_milestones_grey));
                    switchListener.onSwitchClicked(itemStatePaymentStatusArray, false);
                }

            });
        } else {

            // The plain mode hides the avatar block, notes and status badges, and shows the call
            // button only when a phone number exists.
            holder.buyerAvatarLayout.setVisibility(View.GONE);
            holder.buyerNoteText.setVisibility(View.GONE);
            holder.orderStatusLayout.setVisibility(View.GONE);
            holder.underline.setVisibility(View.VISIBLE);

            if(orderData.getActiveOrderBuyer() != null && orderData.getActiveOrderBuyer().getPhone() != null &&
                    !orderData.getActiveOrderBuyer().getPhone().isEmpty()){
                holder.callBuyerLayout.setVisibility(View.VISIBLE);
            }else {
                holder.callBuyerLayout.setVisibility(View.GONE);
            }
        }

        // The delivery window is formatted from the start and end strings using the given pattern.
        // A null result hides the line.
        String mergedDateTime = BaseActivity.getOrderMergedDateString(orderData.getDeliveryStartTime(), orderData.getDeliveryEndTime(), "yyyy-MM-dd HH:mm:ss");

        if (mergedDateTime != null) {
            holder.deliveryTimeText.setVisibility(View.VISIBLE);
            holder.deliveryTimeText.setText(mergedDateTime);
        } else {
            holder.deliveryTimeText.setVisibility(View.GONE);
        }



        /*
        Order Items

         */
        StringBuilder orderItemString = new StringBuilder();
        // Builds a line such as "Idli x 2, Dosa x 1". The separator is skipped for the last index,
        // so there is no trailing comma. An empty or null list hides the line.
        if(orderData.getActiveOrderMenuItems() != null && orderData.getActiveOrderMenuItems().size() > 0){
            holder.orderItemsText.setVisibility(View.VISIBLE);
            for(int i = 0; i< orderData.getActiveOrderMenuItems().size(); i++){
                ActiveOrderMenuItem menuItem = orderData.getActiveOrderMenuItems().get(i);
                orderItemString.append(menuItem.getMenuItemData().getName()).append(" x ").append(menuItem.getQuantity());
                if(i != orderData.getActiveOrderMenuItems().size() -1){
                    orderItemString.append(", ");
                }
            }
            holder.orderItemsText.setText(orderItemString.toString());
        }else{
            holder.orderItemsText.setVisibility(View.GONE);
        }


        // The total is rounded half up to a whole number for display, e.g. 499.5 shows as 500.
        holder.amountText.setText(new StringBuilder().append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(dataList.get(position).getTotalAmount())));

        // The paid amount block appears only once something has been paid, and it shows the
        // rounded total paid.
        if(orderData.getTotalAmountPaid() > 0){
            holder.paidDividerView.setVisibility(View.VISIBLE);
            holder.paidLayout.setVisibility(View.VISIBLE);
            holder.paidAmountText.setText(new StringBuilder().append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(dataList.get(position).getTotalAmountPaid())));
        }else{
            holder.paidDividerView.setVisibility(View.GONE);
            holder.paidLayout.setVisibility(View.GONE);
        }

        // Badge mapping: 3 is PAID in grey, 2 is PARTIALLY PAID, and any other value is NOT PAID
        // in amber.
        if(dataList.get(position).getPaymentStatus() == 3){
            holder.paidText.setText("PAID");
            holder.paidText.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
            holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
        } else if (dataList.get(position).getPaymentStatus() == 2) {
            holder.paidText.setText("PARTIALLY PAID");
            holder.paidText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
            holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
        }
        else{
            holder.paidText.setText("NOT PAID");
            holder.paidText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
            holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
        }

        // An order status of 2 shows the grey DELIVERED badge; any other value shows the amber NOT
        // DELIVERED badge.
        if(dataList.get(position).getOrderStatus() == 2){
            holder.deliveredText.setText("DELIVERED");
            holder.deliveredText.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
            holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
        }else{
            holder.deliveredText.setText("NOT DELIVERED");
            holder.deliveredText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
            holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
        }

        if(dataList.get(position).getOrderStatus() != 2){
            holder.updateStatusText.setVisibility(View.GONE);
            holder.spaceView.setVisibility(View.VISIBLE);
            holder.deliveredText.setVisibility(View.VISIBLE);
        }else{
            holder.updateStatusText.setVisibility(View.GONE);
            holder.spaceView.setVisibility(View.VISIBLE);
            holder.deliveredText.setVisibility(View.VISIBLE);
        }

        // The order id is read from the list at click time, at the position captured when the row
        // was bound.
        holder.orderDetailsLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsOrderDetails(String.valueOf(dataList.get(position).getOrderId()));
        });

        // The due amount is computed at bind time and captured by both listeners below; a total of
        // 500 with 200 paid gives 300, which the sheet offers to collect. Successful updates call
        // notifyItemChanged, which rebinds the row and recomputes the due.
        Double due = orderData.getTotalAmount() - orderData.getTotalAmountPaid();



        // Both entry points open the same sheet and do nothing when the order has no buyer,
        // because the sheet needs the buyer's name and image.
        holder.overflowMenuIcon.setOnClickListener(view -> {
            if(dataList.get(position).getActiveOrderBuyer() != null) {
                showActionsBottomSheet(dataList.get(position).getOrderStatus(), dataList.get(position).getPaymentStatus(), dataList.get(position).getOrderId(), due, position, dataList.get(position).getBuyerId(),
                        dataList.get(position).getActiveOrderBuyer().getFullName(), dataList.get(position).getActiveOrderBuyer().getImageUrl());
            }
        });

        holder.updateStatusText.setOnClickListener(view -> {
            if(dataList.get(position).getActiveOrderBuyer() != null) {
                showActionsBottomSheet(dataList.get(position).getOrderStatus(), dataList.get(position).getPaymentStatus(), dataList.get(position).getOrderId(), due, position, dataList.get(position).getBuyerId(),
                        dataList.get(position).getActiveOrderBuyer().getFullName(), dataList.get(position).getActiveOrderBuyer().getImageUrl());
            }
        });

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed. The phone number is checked again at click time.
        holder.callBuyerLayout.setOnClickListener(v -> {
            if(orderData.getActiveOrderBuyer() != null && orderData.getActiveOrderBuyer().getPhone() != null &&
                    !orderData.getActiveOrderBuyer().getPhone().isEmpty()){
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", orderData.getActiveOrderBuyer().getPhone(), null));
                context.startActivity(callIntent);
            }
        });

    }



    /**
     * Receives the adapter's live array rather than a copy, so later taps and binds change what
     * the host already holds.
     */
    public interface SwitchListener {
        void onSwitchClicked(SparseBooleanArray itemSelectedArray, boolean isChecked);

    }
}
