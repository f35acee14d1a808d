/*
 * Shows a list of merged orders as RecyclerView rows and lets the seller change each order's
 * delivery status, payment status or existence through a free-tools API. Each row takes one of two
 * looks, chosen by order type: free-tool entries show a payment badge, an advance block and an
 * overflow menu, while other orders show delivery mode and payment type. The overflow menu opens
 * an actions bottom sheet. Each action sends an asynchronous request and, on success, either edits
 * the MergedOrder in place and calls notifyItemChanged, or removes it from dataList. Marking as
 * paid first looks up the buyer's advance balance. If the lookup returns any entry, a second sheet
 * lets the seller confirm receipt or deduct from the advance; otherwise the order is marked paid
 * at once. The dialog, deductAmount and paymentStatusToUpdate fields carry state between building
 * a sheet and handling its clicks.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.DeductAdvancePaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.EditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDeleteOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrder;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderItem;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row adapter whose network callbacks change the same MergedOrder objects that onBindViewHolder
 * reads, then ask RecyclerView to rebind the affected row.
 */
public class MergedActiveOrdersTimeViewAdapter extends RecyclerView.Adapter<MergedActiveOrdersTimeViewAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied, so a deletion here also shrinks the caller's list; it must
     * be non-null because getItemCount reads its size.
     */
    public List<MergedOrder> dataList;
    public Context context;
    /**
     * Built from the adapter's context and used only by the row click listeners to open the order
     * details screens.
     */
    public Navigator navigator;

    public MergedActiveOrdersTimeViewAdapter(List<MergedOrder> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        this.navigator = new Navigator(context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merged_order_history_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position is the index at bind time. The listeners below capture it and order, and the
        // network callbacks later use it to notify or remove this row.
        MergedOrder order = dataList.get(position);

        holder.buyerNameText.setText(order.getUserName());

        // An address that is null, empty or exactly ", " is hidden. INVISIBLE keeps the line's
        // space in the layout, so the row height stays the same with or without an address.
        if (order.getUserAddress() != null && !order.getUserAddress().isEmpty() && !order.getUserAddress().equals(", ")) {

            holder.buyerAddressText.setVisibility(View.VISIBLE);
            holder.buyerAddressText.setText(order.getUserAddress());
        } else {
            holder.buyerAddressText.setVisibility(View.INVISIBLE);
        }

        // The charge line appears only when the charge's integer value is above zero. GONE removes
        // its space, unlike the address line above.
        if (order != null && order.getDeliveryCharge() != null && order.getDeliveryCharge().intValue() > 0) {
            holder.deliveryCharge.setVisibility(View.VISIBLE);
            holder.deliveryCharge.setText("Rs. " + order.getDeliveryCharge() + " delivery charge included");

        } else {
            holder.deliveryCharge.setVisibility(View.GONE);

        }

        // Rows are recycled, so this block sets visibility explicitly for the views it controls.
        // Without that, a row could keep the layout of whatever order was bound to it before.
        if (order.getOrderType() != null && !order.getOrderType().isEmpty()) {

            holder.orderTypeLayout.setVisibility(View.VISIBLE);

            // Free-tool entries get the grey badge, the overflow menu and the free-tools info
            // layout, and the regular info layout is hidden.
            if (order.getOrderType().equals("FREE_TOOL_ORDER")) {
                holder.orderTypeImage.setImageResource(R.drawable.circle_grey);
                holder.orderTypeText.setTextColor(context.getResources().getColor(R.color.dark_grey));
                holder.orderTypeText.setText("YOUR \n ENTRY");
                holder.regularOrderInfoLayout.setVisibility(View.GONE);
                holder.overflowMenuIcon.setVisibility(View.VISIBLE);
                holder.freeToolsOrderInfoLayout.setVisibility(View.VISIBLE);

                // Payment status codes: 1 shows NOT PAID, 2 shows PARTIALLY PAID and 3 shows PAID;
                // any other value hides the badge. editPaymentStatus and deductFromAdvance write
                // these same codes back into the order.
                if (order.getPaymentStatus() == 1) {
                    holder.paidText.setVisibility(View.VISIBLE);
                    holder.paidText.setText("NOT PAID");
                    holder.paidText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                    holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
                } else if (order.getPaymentStatus() == 2) {
                    holder.paidText.setVisibility(View.VISIBLE);
                    holder.paidText.setText("PARTIALLY PAID");
                    holder.paidText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                    holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
                } else if (order.getPaymentStatus() == 3) {
                    holder.paidText.setVisibility(View.VISIBLE);
                    holder.paidText.setText("PAID");
                    holder.paidText.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
                    holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
                } else {
                    holder.paidText.setVisibility(View.GONE);
                }

                // The net amount string is appended exactly as received after the rupee symbol,
                // with no number formatting.
                holder.amountText.setText(context.getResources().getString(R.string.rupee_symboll) + order.getNetAmount());

                // Setting Free Tools Payment Info
                if (order.getAdvancedPayment() != null && !order.getAdvancedPayment().isEmpty()) {

                    // Both strings are parsed as doubles. For example, net "500" and advance "200"
                    // give codAmount 300.0, and the advance block then shows "200".
                    try {

                        // A malformed net amount ends up in the catch block below
                        Double codAmount = Double.parseDouble(order.getNetAmount()) - Double.parseDouble(order.getAdvancedPayment());

                        // PAID WITH ADVANCE
                        if (Double.parseDouble(order.getAdvancedPayment()) > 0) {

                            // The advance block and its divider appear only for an advance above
                            // zero, titled PAID WITH ADVANCE with the online icon.
                            holder.paymentModeAdvanceLayout.setVisibility(View.VISIBLE);

                            holder.advancePaymentDivider.setVisibility(View.VISIBLE);
                            holder.ftPaymentModeTitle.setText("PAID WITH ADVANCE");
                            holder.ftPaymentModeIcon.setImageResource(R.drawable.online);
                            holder.paidAdvanceAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + order.getAdvancedPayment());

                        } else {
                            // An advance of zero or less hides the advance block, the free-tools
                            // COD block and the divider.
                            holder.paymentModeAdvanceLayout.setVisibility(View.GONE);
                            holder.ftPaymentModeCodLayout.setVisibility(View.GONE);
                            holder.advancePaymentDivider.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        // Any parse failure, such as a non-numeric advance string, hides all three
                        // advance-related views rather than showing partial data.
                        holder.ftPaymentModeCodLayout.setVisibility(View.GONE);
                        holder.paymentModeAdvanceLayout.setVisibility(View.GONE);
                        holder.advancePaymentDivider.setVisibility(View.GONE);
                    }

                } else {
                    holder.paymentModeAdvanceLayout.setVisibility(View.GONE);
                    holder.ftPaymentModeCodLayout.setVisibility(View.GONE);
                    holder.advancePaymentDivider.setVisibility(View.GONE);
                }

                // Tapping opens the free-tools order details only while getIsCancelled() returns
                // 0. Each bind replaces the listener, so the captured order always matches the
                // row's current data.
                holder.itemView.setOnClickListener(v -> {

                    if (order.getIsCancelled() == 0)
                        navigator.gotoFreeToolsOrderDetails(String.valueOf(order.getOrderId()));
                });

            } else {
                // Non-free-tool orders get the red badge and the regular info layout. The overflow
                // menu and payment badge are hidden, so these rows offer no status actions.
                holder.orderTypeImage.setImageResource(R.drawable.red_primary_circle);
                holder.orderTypeText.setTextColor(context.getResources().getColor(R.color.text_color_white));
                holder.orderTypeText.setText("FOODY \n BUDDY");
                holder.overflowMenuIcon.setVisibility(View.GONE);
                holder.paidText.setVisibility(View.GONE);
                holder.freeToolsOrderInfoLayout.setVisibility(View.GONE);
                holder.regularOrderInfoLayout.setVisibility(View.VISIBLE);

                // Setting delivery mode
                if (order.getDeliveryType() != null && !order.getDeliveryType().isEmpty()) {
                    // Only "home_delivery" shows HOME DELIVERY; any other non-empty type is shown
                    // as PICK UP. A null or empty type skips both setters.
                    if (order.getDeliveryType().equals("home_delivery")) {
                        holder.regularDeliveryModeTitle.setText("HOME DELIVERY");
                        holder.regularDeliveryModeIcon.setImageResource(R.drawable.home_delivery_scooter_image);

                    } else {
                        holder.regularDeliveryModeTitle.setText("PICK UP");
                        holder.regularDeliveryModeIcon.setImageResource(R.drawable.pickup_icon);
                    }
                }

                // Setting Regular Payment Type
                if (order.getPaymentType() != null && !order.getPaymentType().isEmpty()) {
                    // Three cases follow: cash on delivery, split wallet-and-cash, and everything
                    // else, which is treated as fully paid online.
                    holder.paymentModeOnlineLayout.setVisibility(View.VISIBLE);

                    // Cash on delivery puts the whole net amount in the main payment slot and
                    // hides the separate COD sub-row.
                    if (order.getPaymentType().equals("CASH_ON_DLY")) {
                        holder.paymentModeTitle.setText("CASH ON DELIVERY");
                        holder.paymentModeIcon.setImageResource(R.drawable.cod);
                        holder.paidAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + order.getNetAmount());
                        holder.paymentModeCodLayout.setVisibility(View.GONE);
                    } else if (order.getPaymentType().equals("WALLET_AND_CASH")) {

                        // Split payments need both amounts. Net "500" with wallet "150" shows PAID
                        // ONLINE 150 and a COD row of 350.0, because String.valueOf on a Double
                        // keeps the ".0".
                        if (order.getWalletAmount() != null && !order.getWalletAmount().isEmpty() &&
                                (order.getNetAmount() != null && !order.getNetAmount().isEmpty())) {
                            holder.paymentModeCodLayout.setVisibility(View.VISIBLE);
                            try {

                                Double codAmount = Double.parseDouble(order.getNetAmount()) - Double.parseDouble(order.getWalletAmount());

                                holder.paymentModeTitle.setText("PAID ONLINE");
                                holder.paymentModeIcon.setImageResource(R.drawable.online);
                                holder.paidAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + order.getWalletAmount());
                                holder.codAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + String.valueOf(codAmount));

                            } catch (Exception e) {
                                // A non-numeric wallet or net amount hides both the online and COD
                                // rows.
                                holder.paymentModeCodLayout.setVisibility(View.GONE);
                                holder.paymentModeOnlineLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // A missing wallet or net amount hides both payment rows in the same
                            // way as a parse failure.
                            holder.paymentModeCodLayout.setVisibility(View.GONE);
                            holder.paymentModeOnlineLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other non-empty payment type shows the full net amount as PAID
                        // ONLINE.
                        holder.paymentModeTitle.setText("PAID ONLINE");
                        holder.paymentModeIcon.setImageResource(R.drawable.online);
                        holder.paidAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + order.getNetAmount());
                        holder.paymentModeCodLayout.setVisibility(View.GONE);
                    }
                }

                // Regular orders open the standard order details screen, again only while the
                // order is not cancelled.
                holder.itemView.setOnClickListener(v -> {
                    if (order.getIsCancelled() == 0)
                        navigator.gotoOrderDetailsActivity(String.valueOf(order.getOrderId()), "1");
                });
            }
        } else {
            // With no order type, the badge and menu are hidden, and the click listener is cleared
            // so a recycled row cannot open a previous order's details.
            holder.orderTypeLayout.setVisibility(View.GONE);
            holder.overflowMenuIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }


        // Setting delivery time
        String dateFormat;
        // The pattern goes to the BaseActivity helper. From API 24 it uses the X zone letter;
        // below that, the quoted 'Z' matches only a literal Z suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSX";
        } else {
            dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        }
        // The same text goes into both the regular and the free-tools time views, since only one
        // of the two info layouts is visible. A null result hides both.
        String dateString = BaseActivity.getOrderMergedDateString(order.getDeliveryStartTime(),
                order.getDeliveryTime(), dateFormat);

        if (dateString != null) {
            holder.regularDeliveryTimeText.setVisibility(View.VISIBLE);
            holder.ftDeliveryTimeText.setVisibility(View.VISIBLE);
            holder.regularDeliveryTimeText.setText(dateString);
            holder.ftDeliveryTimeText.setText(dateString);
        } else {
            holder.regularDeliveryTimeText.setVisibility(View.GONE);
            holder.ftDeliveryTimeText.setVisibility(View.GONE);
        }

        // The private-kitchen label shows only when the flag is exactly 1.
        if (order.getIsPrivateKitchenUser() == 1) {
            holder.pkText.setVisibility(View.VISIBLE);
        } else {
            holder.pkText.setVisibility(View.GONE);
        }

        // Status checks ignore case. CONFIRMED and request_confirmed show NOT DELIVERED, CANCELLED
        // dims the whole row to half opacity, and any other non-empty status shows DELIVERED. A
        // null or empty status skips these setters.
        if (order.getOrderStatus() != null && !order.getOrderStatus().isEmpty()) {
            if (order.getOrderStatus().equalsIgnoreCase("CONFIRMED") || order.getOrderStatus().equalsIgnoreCase("request_confirmed")) {
                holder.itemView.setAlpha(1);
                holder.deliveredText.setText("NOT DELIVERED");
                holder.deliveredText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
            } else if (order.getOrderStatus().equalsIgnoreCase("CANCELLED")) {
                holder.itemView.setAlpha(0.5f);
                holder.deliveredText.setText("CANCELLED");
                holder.deliveredText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
            } else {
                holder.itemView.setAlpha(1);
                holder.deliveredText.setText("DELIVERED");
                holder.deliveredText.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
                holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
            }
        }

        // The builder is local, so every bind starts from an empty string.
        StringBuilder orderedItemsString = new StringBuilder();


        // Items are joined as "name x quantity" with ", " between them and none after the last.
        // For example, Rice 2 and Dal 1 give "Rice x 2, Dal x 1".
        if (order.getMergedOrderItems() != null && order.getMergedOrderItems().size() > 0) {
            holder.orderItemsText.setVisibility(View.VISIBLE);
            for (int i = 0; i < order.getMergedOrderItems().size(); i++) {

                MergedOrderItem item = order.getMergedOrderItems().get(i);

                orderedItemsString.append(item.getName());
                orderedItemsString.append(" x ");
                orderedItemsString.append(item.getQuantity());

                if (i != order.getMergedOrderItems().size() - 1) {
                    orderedItemsString.append(", ");
                }
            }
            holder.orderItemsText.setText(orderedItemsString.toString());
        } else {
            holder.orderItemsText.setVisibility(View.GONE);
        }

        // The menu does nothing for cancelled orders. For the rest, it works out the delivery flag
        // and the amount still due, then opens the actions sheet.
        holder.overflowMenuIcon.setOnClickListener(v -> {
            // Edit order status i.e., Mark as delivered.....

            if (!"CANCELLED".equalsIgnoreCase(order.getOrderStatus())) {

                // A CONFIRMED status gives 1, which the sheet turns into a Mark Delivered action.
                // Any other status gives 2, which offers Mark Not Delivered instead.
                int orderStatusToUpdate = "CONFIRMED".equalsIgnoreCase(order.getOrderStatus()) ? 1 : 2;


                try {
                    // With a null or empty net amount, no sheet opens at all.
                    if (order.getNetAmount() != null && !order.getNetAmount().isEmpty()) {
                        Double amount = null;

                        // Amount still due after the advance payment
                        if (order.getAdvancedPayment() != null && !order.getAdvancedPayment().isEmpty()) {
                            // The amount due is net minus advance, for example 500 − 200 = 300.0.
                            // That figure later goes into the payment request and the
                            // advance-deduction comparison.
                            amount = Double.parseDouble(order.getNetAmount()) - Double.parseDouble(order.getAdvancedPayment());
                            showActionsBottomSheet(orderStatusToUpdate, order.getPaymentStatus(),
                                    order.getOrderId(), amount, position, order.getFoodyId(),
                                    order.getUserName(), order.getImageUrl(), order);

                        } else {
                            // With no advance recorded, the full net amount is due.
                            amount = Double.parseDouble(order.getNetAmount());

                            showActionsBottomSheet(orderStatusToUpdate, order.getPaymentStatus(), order.getOrderId(),
                                    amount, position, order.getFoodyId(), order.getUserName(), order.getImageUrl(), order);
                        }
                    }

                } catch (Exception e) {
                    // A non-numeric amount only prints the stack trace, and no sheet is shown.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Builds the actions sheet. Each action dismisses the sheet and then starts one network call.
     * The flags decide which of each pair of opposite actions is visible, so the sheet never
     * offers both Delivered and Not Delivered.
     */
    private void showActionsBottomSheet(int orderStatusFlag, int paymentFlag, int orderId, Double amount,
                                        int position, int buyerId, String buyerName, String buyerAvatarUrl,
                                        MergedOrder order) {

        View view = LayoutInflater.from(context).inflate(R.layout.orders_actions_bottom_sheet_layout, null);

        LinearLayout markDeliveredLayout = (LinearLayout) view.findViewById(R.id.mark_delivered_layout);
        LinearLayout markNotDeliveredLayout = (LinearLayout) view.findViewById(R.id.mark_not_delivered_layout);
        LinearLayout markPaidLayout = (LinearLayout) view.findViewById(R.id.mark_paid_layout);
        LinearLayout markNotPaidLayout = (LinearLayout) view.findViewById(R.id.mark_not_paid_layout);
        LinearLayout deleteOrderLayout = (LinearLayout) view.findViewById(R.id.delete_order_layout);

        // Flag 2 means the order counts as delivered, so the visible action sends status 1 (not
        // delivered). Otherwise the action sends 2 (delivered).
        if (orderStatusFlag == 2) {
            markNotDeliveredLayout.setVisibility(View.VISIBLE);
            markDeliveredLayout.setVisibility(View.GONE);

            markNotDeliveredLayout.setOnClickListener(view1 -> {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                editOrderStatus(orderId, 1, position, order);
            });
        } else {
            markNotDeliveredLayout.setVisibility(View.GONE);
            markDeliveredLayout.setVisibility(View.VISIBLE);

            markDeliveredLayout.setOnClickListener(view1 -> {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                editOrderStatus(orderId, 2, position, order);
            });
        }

        // When already paid (3), the visible action sends status 1 with the due amount directly.
        // Otherwise marking paid first fetches the buyer's advance balance, so the seller can
        // choose to deduct from it.
        if (paymentFlag == 3) {
            markNotPaidLayout.setVisibility(View.VISIBLE);
            markPaidLayout.setVisibility(View.GONE);

            markNotPaidLayout.setOnClickListener(view1 -> {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                editPaymentStatus(amount, orderId, 1, position, order);
            });
        } else {
            markNotPaidLayout.setVisibility(View.GONE);
            markPaidLayout.setVisibility(View.VISIBLE);

            markPaidLayout.setOnClickListener(view1 -> {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                getAdvancePaymentData(buyerId, amount, buyerName, buyerAvatarUrl, orderId, position, order);
            });
        }

        // Delete is offered for every order that reaches this sheet, whatever its delivery or
        // payment state.
        deleteOrderLayout.setOnClickListener(view1 -> {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            deleteOrder(orderId, position);
        });

        // The listeners above read the dialog field when clicked, not when created. Assigning it
        // here, before show, means they dismiss this sheet.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Holds whichever bottom sheet was created most recently, either the actions sheet or the
     * payment-status sheet. Click handlers dismiss through this field.
     */
    public BottomSheetDialog dialog;


    /**
     * Sends the delete request with auth headers built from the stored access token and the stored
     * user id. The progress dialog shown before enqueue is hidden in both callbacks.
     */
    private void deleteOrder(int orderId, int position) {

        Map<String, String> map = BaseActivity.getHeaderMap(new Preferences(context).getAccessToken());
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .deleteActiveOrderFreeTools(map, new Preferences(context).getUserID(), orderId);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {

                FoodyBuddyApplication.hideProgressDialog();

                // Success needs an HTTP 2xx status, a parsed body and its success flag. Anything
                // else keeps the row and shows an error toast.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    // Success

                    showCustomToast("Deleted Order", "DONE");
                    // The row is removed from the shared list first. notifyItemRangeChanged then
                    // rebinds the rows after it, so their listeners capture the shifted positions
                    // instead of stale indices.
                    dataList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, dataList.size());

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
     * Wraps the status flag (2 delivered, 1 not delivered) in the request body and sends it for
     * one order. The local order is changed only after the server confirms.
     */
    private void editOrderStatus(int orderId, int orderStatusFlag, int position, MergedOrder order) {


        EditOrderStatusData data = new EditOrderStatusData();
        data.setOrderStatus(orderStatusFlag);
        FreeToolsEditOrderStatusData parentSendData = new FreeToolsEditOrderStatusData();
        parentSendData.setEditOrderStatusData(data);

        Map<String, String> map = BaseActivity.getHeaderMap(new Preferences(context).getAccessToken());
        Call<FreeToolsDeleteOrderResponse> call = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .editActiveOrderStatusFreeTools(map, new Preferences(context).getUserID(), orderId, parentSendData);
        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<FreeToolsDeleteOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsDeleteOrderResponse> call, Response<FreeToolsDeleteOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {

                    // Marked as Delivered = 2

                    if (orderStatusFlag == 2) {
                        // The status strings written here are ones onBindViewHolder recognises.
                        // notifyItemChanged then rebinds the row with the new badge and the
                        // opposite menu action.
                        order.setOrderStatus("DELIVERED");
                        showCustomToast("Marked as Delivered", "DONE");
                    } else {
                        order.setOrderStatus("CONFIRMED");
                        showCustomToast("Marked as Not Delivered", "DONE");
                    }

                    notifyItemChanged(position);

                } else {

                    // The failure message names the action that was attempted, based on the same
                    // flag.
                    if (orderStatusFlag == 2) {
                        showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                    } else {
                        showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                    }

                }

            }

            @Override
            public void onFailure(Call<FreeToolsDeleteOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();

                if (orderStatusFlag == 2) {
                    showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                } else {
                    showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                }
                CustomLog.e("Error PATCH Order", t.toString());
            }
        });

    }


    /**
     * Shows a Toast with a custom layout whose label comes from positiveText. Tapping that label
     * cancels the toast early.
     */
    private void showCustomToast(String message, String positiveText) {
        View view = LayoutInflater.from(context).inflate(R.layout.rating_custom_toast_layout, null);

        TextView dialogText = (TextView) view.findViewById(R.id.dialog_text);
        TextView okText = (TextView) view.findViewById(R.id.ok_text);

        dialogText.setText(message);
        okText.setText(positiveText);

        Toast myToast = new Toast(context);
        myToast.setView(view);
        myToast.show();

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myToast.cancel();
            }
        });

    }

    /**
     * Sends a payment status code and amount for one order. Callers pass 1 for not paid and 3 for
     * paid with the amount still due. On success the code is stored in the order and the row
     * rebinds its badge.
     */
    private void editPaymentStatus(Double amount, int orderId, int paymentStatusFlag,
                                   int position, MergedOrder order) {

        FreeToolsPatchPaymentSendData data = new FreeToolsPatchPaymentSendData();
        data.setPaymentStatus(paymentStatusFlag);
        data.setAmount(amount);

        FreeToolsPatchPaymentParentSendData parentSendData = new FreeToolsPatchPaymentParentSendData();
        parentSendData.setOrder(data);

        Map<String, String> map = BaseActivity.getHeaderMap(new Preferences(context).getAccessToken());
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .editActiveOrderPaymentStatusFreeTools(map, new Preferences(context).getUserID(), orderId, parentSendData);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {

                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {

                    // Any code other than 3 is reported as Not Paid.
                    if (paymentStatusFlag == 3) {
                        showCustomToast("Marked as Paid", "DONE");
                    } else {
                        showCustomToast("Marked as Not Paid", "DONE");
                    }
                    order.setPaymentStatus(paymentStatusFlag);
                    notifyItemChanged(position);

                } else {

                    if (paymentStatusFlag == 3) {
                        showCustomToast("Sorry, could not mark as Paid", "OKAY");
                    } else {
                        showCustomToast("Sorry, could not mark as Not Paid", "OKAY");
                    }

                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // Transport failures get a generic message, whatever the requested status.
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, something went wrong", "OKAY");
                CustomLog.e("Error PATCH Payment Order", t.toString());
            }
        });

    }

    /**
     * Caches the row's view references once per inflated row, so binding a recycled row does no
     * view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout advancePaymentLayout;
        public TextView advancePaymentText;
        public View codPaymentDivider;
        public View deliveryModeDivider;
        public ImageView deliveryModeIcon;
        public LinearLayout deliveryModeLayout;
        public TextView deliveryModeTitle;
        public View deliveryTimeDivider;
        public View orderAmountDivider;

        public RobotoMediumTextView deliveryCharge;
        public LinearLayout orderDetailsLayout, orderTypeLayout;
        public CircleImageView buyerAvatar;
        public TextView buyerNameText, buyerAddressText;
        public ImageView orderTypeImage;
        public TextView orderTypeText, deliveryTimeText, orderItemsText, deliveredText, paidText, pkText;
        public ImageView overflowMenuIcon;
        public RecyclerView deliveryRecyclerView;
        public GridView gridView;

        // Active Orders Layout Objects
        public LinearLayout regularOrderInfoLayout;

        /**
         * Receives the same date text as ftDeliveryTimeText; only the one inside the visible info
         * layout is seen.
         */
        public TextView regularDeliveryTimeText;
        public LinearLayout regularDeliveryModeLayout;
        public TextView regularDeliveryModeTitle;
        public ImageView regularDeliveryModeIcon;

        // PAYMENT MODE ONLINE
        public LinearLayout paymentModeOnlineLayout;
        public TextView paymentModeTitle;
        public ImageView paymentModeIcon;
        public TextView paidAmountText;

        // PAYMENT MODE COD
        public LinearLayout paymentModeCodLayout;
        public TextView codAmountText;

        public LinearLayout freeToolsOrderInfoLayout;
        public TextView ftDeliveryTimeText;

        // PAYMENT MODE FT TOTAL
        public LinearLayout orderAmountLayout;
        public TextView amountText;

        // PAYMENT MODE ADVANCE
        public LinearLayout paymentModeAdvanceLayout;
        public TextView ftPaymentModeTitle;
        public ImageView ftPaymentModeIcon;
        public TextView paidAdvanceAmountText;

        // PAYMENT MODE FT COD
        public LinearLayout ftPaymentModeCodLayout;
        public TextView ftCodAmountText;

        /**
         * Shown and hidden together with the free-tools advance block.
         */
        public View advancePaymentDivider;

        /**
         * Every lookup runs against this row's own view tree, so each holder keeps references only
         * to its own row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            deliveryCharge = itemView.findViewById(R.id.deliveryCharge);
            orderDetailsLayout = itemView.findViewById(R.id.order_details_layout);
            orderTypeLayout = itemView.findViewById(R.id.order_type_layout);
            buyerAvatar = itemView.findViewById(R.id.buyer_avatar);
            buyerNameText = itemView.findViewById(R.id.buyer_name_text);
            buyerAddressText = itemView.findViewById(R.id.buyer_address_text);
            orderTypeImage = itemView.findViewById(R.id.order_type_image);
            orderTypeText = itemView.findViewById(R.id.order_type_text);
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);
            orderItemsText = itemView.findViewById(R.id.order_items_text);
            deliveredText = itemView.findViewById(R.id.delivered_text);
            paidText = itemView.findViewById(R.id.paid_text);
            pkText = itemView.findViewById(R.id.pk_text);
            overflowMenuIcon = itemView.findViewById(R.id.overflow_menu_icon);
            deliveryRecyclerView = itemView.findViewById(R.id.delivery_recycler_view);
            gridView = itemView.findViewById(R.id.grid_view);

            // Active Order Layout objects
            regularOrderInfoLayout = itemView.findViewById(R.id.regular_order_info_layout);

            regularDeliveryTimeText = itemView.findViewById(R.id.regular_delivery_time_text);
            regularDeliveryModeLayout = itemView.findViewById(R.id.regular_delivery_mode_layout);
            regularDeliveryModeTitle = itemView.findViewById(R.id.regular_delivery_mode_title);
            regularDeliveryModeIcon = itemView.findViewById(R.id.regular_delivery_mode_icon);

            paymentModeOnlineLayout = itemView.findViewById(R.id.payment_mode_online_layout);
            paymentModeTitle = itemView.findViewById(R.id.payment_mode_title);
            paymentModeIcon = itemView.findViewById(R.id.payment_mode_icon);
            paidAmountText = itemView.findViewById(R.id.paid_amount_text);
            paymentModeCodLayout = itemView.findViewById(R.id.payment_mode_cod_layout);
            codAmountText = itemView.findViewById(R.id.cod_amount_text);

            freeToolsOrderInfoLayout = itemView.findViewById(R.id.free_tools_order_info_layout);
            ftDeliveryTimeText = itemView.findViewById(R.id.ft_delivery_time_text);

            orderAmountLayout = itemView.findViewById(R.id.order_amount_layout);
            amountText = itemView.findViewById(R.id.amount_text);

            paymentModeAdvanceLayout = itemView.findViewById(R.id.payment_mode_advance_layout);
            ftPaymentModeTitle = itemView.findViewById(R.id.ft_payment_mode_title);
            ftPaymentModeIcon = itemView.findViewById(R.id.ft_payment_mode_icon);
            paidAdvanceAmountText = itemView.findViewById(R.id.paid_advance_amount_text);

            ftPaymentModeCodLayout = itemView.findViewById(R.id.ft_payment_mode_cod_layout);
            ftCodAmountText = itemView.findViewById(R.id.ft_cod_amount_text);

            advancePaymentDivider = itemView.findViewById(R.id.advance_payment_divider);
        }
    }


    // MARK AS POPUP LAYOUT REQUIREMENTS

    public int paymentStatusToUpdate;


    // DEDUCT FROM ADVANCE LOGIC VARIABLES

    public int remainingAdvanceAmount;
    /**
     * Amount the proceed button deducts. showUpdatePaymentStatusBottomSheet sets it together with
     * paymentStatusToUpdate and remainingAdvanceAmount, and deductFromAdvance reads the status
     * field when it builds and answers its request.
     */
    public double deductAmount;

    /**
     * Looks up the buyer's advance balance by buyer id before marking the order paid. Any listed
     * entry leads to the choice sheet; otherwise the order is marked paid (3) at once.
     */
    private void getAdvancePaymentData(int buyerId, Double amount, String buyerName, String buyerAvatarUrl, int orderId,
                                       int position, MergedOrder order) {

        Map<String, String> map = BaseActivity.getHeaderMap(new Preferences(context).getAccessToken());
        Call<FreeToolsAdvancePaymentData> call = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .getFreeToolsAdvancePayment(map, new Preferences(context).getUserID(), String.valueOf(buyerId));

        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");

        call.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onResponse(Call<FreeToolsAdvancePaymentData> call, Response<FreeToolsAdvancePaymentData> response) {

                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {

                    if (response.body().getAdvancePaymentData() != null && response.body().getAdvancePaymentData().getAdvancePayments() != null &&
                            response.body().getAdvancePaymentData().getAdvancePayments().size() > 0) {

                        // Only the first entry's remaining advance is read, as a string, and
                        // parsed later by the sheet.
                        String remainingAdvance = response.body().getAdvancePaymentData().getAdvancePayments().get(0).getRemainingAdvance();
                        showUpdatePaymentStatusBottomSheet(remainingAdvance, amount, buyerName, buyerId, buyerAvatarUrl, orderId, position, order);
                    } else {
                        // With no advance entries, the full due amount is marked paid without
                        // asking.
                        editPaymentStatus(amount, orderId, 3, position, order);
                    }
                } else {
                    // An unsuccessful or empty response also falls through to marking the order
                    // paid directly.
                    editPaymentStatus(amount, orderId, 3, position, order);
                }

            }

            @Override
            public void onFailure(Call<FreeToolsAdvancePaymentData> call, Throwable t) {
                // A transport failure only shows an error; no payment status is sent.
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, could not fetch advance amount", "OKAY");
                CustomLog.e("Error GET AdvanceAmount", t.toString());
            }
        });
    }

    /**
     * Sends a deduction from the buyer's advance with payment mode 2. The parameter shadows the
     * field of the same name, but the caller passes that field. The status sent comes from
     * paymentStatusToUpdate.
     */
    private void deductFromAdvance(double deductAmount, int foodyId, int orderId, int position, MergedOrder order) {

        AdvancePaymentSendData data = new AdvancePaymentSendData();
        data.setPaymentMode(2);
        data.setAmount(deductAmount);
        data.setBuyerId(foodyId);
        data.setPaymentStatus(paymentStatusToUpdate);

        DeductAdvancePaymentParentSendData parentSendData = new DeductAdvancePaymentParentSendData();
        parentSendData.setAdvancePaymentSendData(data);

        Map<String, String> map = BaseActivity.getHeaderMap(new Preferences(context).getAccessToken());
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class)
                .deductFromAdvance(map, new Preferences(context).getUserID(), orderId, parentSendData);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();

                // On success the order takes the status from the field, 3 or 2. The row then
                // rebinds to PAID or PARTIALLY PAID.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {

                    if (paymentStatusToUpdate == 3) {
                        showCustomToast("Marked as Paid", "DONE");
                    } else if (paymentStatusToUpdate == 2) {
                        showCustomToast("Marked as Partially Paid", "DONE");
                    }
                    order.setPaymentStatus(paymentStatusToUpdate);
                    notifyItemChanged(position);

                } else {
                    // The failure messages also depend on the field, so they match what the sheet
                    // offered.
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
                showCustomToast("Sorry, something went wrong", "OKAY");
                CustomLog.e("Error POST Payment", t.toString());
            }
        });
    }

    // Update payment status bottom sheet
    private void showUpdatePaymentStatusBottomSheet(String remainingAdvance, Double amount, String buyerName, int buyerId,
                                                    String buyerAvatarUrl, int orderId, int position, MergedOrder order) {
        // Builds one sheet with two panes: a receipt-confirmation pane shown first, and an
        // adjust-from-advance pane that replaces it when the deduct option is tapped.
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.update_order_status_bottom_sheet_layout, null);
        LinearLayout updatePaymentStatusLayout = (LinearLayout) bottomSheetView.findViewById(R.id.update_payment_status_layout);

        TextView description = (TextView) bottomSheetView.findViewById(R.id.payment_desc_text);
        TextView rupeesAmount = (TextView) bottomSheetView.findViewById(R.id.amount_text);
        CircleImageView buyerImage = (CircleImageView) bottomSheetView.findViewById(R.id.buyer_avatar);

        TextView cancelBtn = (TextView) bottomSheetView.findViewById(R.id.cancel_text);
        TextView collectLater = (TextView) bottomSheetView.findViewById(R.id.collect_later_text);
        TextView deductFromAdvance = (TextView) bottomSheetView.findViewById(R.id.deduct_from_advance_text);
        TextView receivedBtn = (TextView) bottomSheetView.findViewById(R.id.received_text);

        // DEDUCT FROM ADVANCE LAYOUT OBJECTS

        LinearLayout adjustFromAdvanceLayout = (LinearLayout) bottomSheetView.findViewById(R.id.adjust_from_advance_layout);
        TextView advanceAmountText = (TextView) bottomSheetView.findViewById(R.id.advance_paid_text);

        RelativeLayout deductAdvanceSwitchLayout = (RelativeLayout) bottomSheetView.findViewById(R.id.deduct_advance_switch_layout);
        SwitchCompat deductAdvanceSwitch = (SwitchCompat) bottomSheetView.findViewById(R.id.deduct_advance_switch);
        TextView deductAmountText = (TextView) bottomSheetView.findViewById(R.id.deduct_amount_text);
        TextView deductFromWalletText = (TextView) bottomSheetView.findViewById(R.id.deduct_title_text);

        TextView proceedText = (TextView) bottomSheetView.findViewById(R.id.proceed_text);

        updatePaymentStatusLayout.setVisibility(View.VISIBLE);
        adjustFromAdvanceLayout.setVisibility(View.GONE);

        // Amounts on screen are rounded to whole rupees with Math.round. For example, 299.6 shows
        // as 300, while the value sent in requests keeps its fraction.
        rupeesAmount.setText(context.getResources().getString(R.string.rupee_symboll) + (int) Math.round(amount));
        description.setText("Did you receive the payment of " + context.getResources().getString(R.string.rupee_symboll) + (int) Math.round(amount) + " from " + buyerName + "?");
        Glide.with(context).load(buyerAvatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.private_kitchen_default_contact_icon)
                .into(buyerImage);
        receivedBtn.setText("YES, RECEIVED " + context.getResources().getString(R.string.rupee_symboll) + (int) Math.round(amount));

        // The remaining advance is rounded into the remainingAdvanceAmount field, for example
        // "150.4" becomes 150. The deduct option appears only when that result is above zero.
        if (remainingAdvance != null && !remainingAdvance.isEmpty()) {
            try {
                remainingAdvanceAmount = (int) Math.round(Double.parseDouble(remainingAdvance));
                if (remainingAdvanceAmount > 0) {
                    deductFromAdvance.setVisibility(View.VISIBLE);
                    deductFromAdvance.setText("DEDUCT FROM ADVANCE (" + context.getResources().getString(R.string.rupee_symboll) + remainingAdvanceAmount + ")");
                    advanceAmountText.setText(buyerName + " has an advance amount of " + context.getResources().getString(R.string.rupee_symboll) + remainingAdvanceAmount);
                } else {
                    deductFromAdvance.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                deductFromAdvance.setVisibility(View.GONE);
            }
        } else {
            deductFromAdvance.setVisibility(View.GONE);
        }

        // The switch gates the proceed button. Unchecked dims the labels and button to 0.4 opacity
        // and disables the button; checked restores full opacity and enables it.
        deductAdvanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    deductFromWalletText.setAlpha(1);
                    deductAmountText.setAlpha(1);


                    proceedText.setClickable(true);
                    proceedText.setEnabled(true);
                    proceedText.setAlpha(1);

                } else {
                    deductFromWalletText.setAlpha(0.4f);
                    deductAmountText.setAlpha(0.4f);

                    proceedText.setClickable(false);
                    proceedText.setEnabled(false);
                    proceedText.setAlpha(0.4f);
                }

            }
        });

        // Set after the listener is attached, so if the switch starts unchecked the listener runs
        // and the proceed button begins enabled.
        deductAdvanceSwitch.setChecked(true);

        // Deducts the smaller of the amount due and the advance. Due 300 with advance 500 deducts
        // 300.0 as paid (3); with advance 120 it deducts 120 as partially paid (2). The text shows
        // "Rs 300.0" or "Rs 120", since one is a Double and the other an int.
        if (remainingAdvanceAmount >= amount) {
            deductAmountText.setText("Rs " + amount);
            deductAmount = amount;
            paymentStatusToUpdate = 3;
        } else {
            deductAmountText.setText("Rs " + remainingAdvanceAmount);
            deductAmount = remainingAdvanceAmount;
            paymentStatusToUpdate = 2;
        }

        // Proceed dismisses the sheet and then sends the deduction using the deductAmount field.
        proceedText.setOnClickListener(view -> {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            deductFromAdvance(deductAmount, buyerId, orderId, position, order);
        });

        cancelBtn.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // Swaps panes inside the same dialog, so the adjust pane appears without opening a new
        // sheet.
        deductFromAdvance.setOnClickListener(view -> {
            updatePaymentStatusLayout.setVisibility(View.GONE);
            adjustFromAdvanceLayout.setVisibility(View.VISIBLE);
        });

        // Confirming receipt marks the order paid (3) with the full due amount and does not touch
        // the advance.
        receivedBtn.setOnClickListener(view -> {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            editPaymentStatus(amount, orderId, 3, position, order);
        });

        // setContentView wraps the view in the bottom-sheet container, which is why its parent is
        // passed to BottomSheetBehavior. Requesting the expanded state before show opens the sheet
        // at full height.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(bottomSheetView);
        BottomSheetBehavior.from((View) bottomSheetView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

}
