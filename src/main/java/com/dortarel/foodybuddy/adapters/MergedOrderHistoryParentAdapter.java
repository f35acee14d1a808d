/*
 * Shows a RecyclerView list that mixes date header rows with order rows, and runs the actions
 * offered from each order row's overflow menu. The element type in dataList decides which view
 * holder a row gets. Header rows read their order counts from the hosting
 * MergedOrderHistoryActivity's date map, so the context must be that activity. The overflow icon
 * opens an action sheet whose choices call the server through Retrofit to change delivery or
 * payment status or to delete the order; each success updates the MergedOrder in place and
 * notifies its position so the row rebinds. Marking an order paid first fetches the buyer's
 * advance balance and, when there is one, opens a second sheet that can deduct from it, handing
 * the chosen amount and status to the request through shared fields.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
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
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePayment;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.DeductAdvancePaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryInfoData;
import com.dortarel.foodybuddy.retrofit.pojo.EditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDeleteOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrder;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderHistory;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderItem;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderParentData;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderWrapperData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.activities.MergedOrderHistoryActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network callbacks started from a row act on the position captured when that row was last bound,
 * so every change to dataList here is followed by a notify call that makes the affected rows bind
 * again.
 */
public class MergedOrderHistoryParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed row models: an element whose getType() is 0 is cast to MergedOrderHistory and one
     * whose type is 1 is cast to MergedOrderWrapperData. Each order row must come after its own
     * date header, because deleteOrder walks backwards from an order to find it.
     */
    public List<MergedOrderParentData> dataList;
    /**
     * Used for inflation, resources and the Retrofit clients, and cast to
     * MergedOrderHistoryActivity when headers are bound and when orders are deleted, so any other
     * context type would throw ClassCastException there.
     */
    public Context context;
    public Navigator navigator;

    /**
     * The bottom sheet shown most recently. Sheet actions dismiss it through this field, so it is
     * replaced each time either sheet opens.
     */
    public BottomSheetDialog dialog;
    /**
     * Payment status chosen by showUpdatePaymentStatusBottomSheet: 3 when the advance covers the
     * whole amount, 2 when it covers only part. deductFromAdvance reads it for the request body
     * and again in its callback to choose the toast and the local status.
     */
    public int paymentStatusToUpdate;
    /**
     * Amount to take from the advance, set in the same step as paymentStatusToUpdate and sent by
     * the proceed button.
     */
    public double deductAmount;
    /**
     * The buyer's remaining advance, parsed from the fetched string and rounded to a whole number,
     * for example "149.6" becomes 150.
     */
    public int remainingAdvanceAmount;
    public List<DeliveryInfoData> deliveryInfoList;
    public LinkedHashMap<String, List<MergedOrder>> dataMap;
    /**
     * Called once a deletion leaves dataList with no rows at all.
     */
    public ItemDeleteListener itemDeleteListener;

    /**
     * The Navigator is built from the same context, so row clicks open detail screens from the
     * hosting screen. deliveryInfoList starts empty rather than null.
     */
    public MergedOrderHistoryParentAdapter(List<MergedOrderParentData> dataList, Context context, ItemDeleteListener listener) {
        this.dataList = dataList;
        this.context = context;
        navigator = new Navigator(context);
        deliveryInfoList = new ArrayList<>();
        itemDeleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides the row kind. onCreateViewHolder and onBindViewHolder both branch on
        // this value, with 0 for a date header and 1 for an order.
        return dataList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder with no adapter position is left unbound; only a console line is printed.
        if(position != RecyclerView.NO_POSITION) {
            if (holder.getItemViewType() == 0) {
                // Safe to cast because view type 0 is only returned for MergedOrderHistory
                // elements.
                MergedOrderHistory orderHistory = (MergedOrderHistory) dataList.get(position);

                // The header date arrives as day-month-year digits and is parsed as midnight UTC.
                // It is then formatted in the device's default zone as a two-digit day, the short
                // month name, a comma and the four-digit year.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    Date resultDate = simpleDateFormat2.parse(orderHistory.getDate());
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd MMM, yyyy");
                    simpleDateFormat3.setTimeZone(TimeZone.getDefault());
                    String dateString = simpleDateFormat3.format(resultDate);
                    if (dateString != null) {
                        ((DateViewHolder) holder).dateText.setVisibility(View.VISIBLE);
                        ((DateViewHolder) holder).dateText.setText(dateString);
                    } else {
                        ((DateViewHolder) holder).dateText.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any parse failure, including a null date string, hides the date text so the
                    // recycled holder does not keep showing the date from its previous row.
                    e.printStackTrace();
                    ((DateViewHolder) holder).dateText.setVisibility(View.GONE);
                }

                // The count is looked up in the activity's date-to-orders map with the same raw
                // date string as the key. Three orders under a date read "3 Orders" and one reads
                // "1 Order"; a date missing from the map hides the count.
                List<MergedOrder> orderList = ((MergedOrderHistoryActivity) context).getOrdersByDateMap().get(orderHistory.getDate());
                if (orderList != null) {
                    ((DateViewHolder) holder).orderCountText.setVisibility(View.VISIBLE);
                    if (orderList.size() > 1) {
                        ((DateViewHolder) holder).orderCountText.setText(orderList.size() + " Orders");
                    } else {
                        ((DateViewHolder) holder).orderCountText.setText(orderList.size() + " Order");
                    }
                } else {
                    ((DateViewHolder) holder).orderCountText.setVisibility(View.GONE);
                }
            } else if (holder.getItemViewType() == 1) {
                // Order rows wrap their MergedOrder. The position is passed down so the row's
                // later callbacks can notify this exact row.
                MergedOrderWrapperData mergedOrderWrapperData = (MergedOrderWrapperData) dataList.get(position);
                bindOrderData((OrderViewHolder) holder, mergedOrderWrapperData.getOrder(), position);
            }
        } else {
            System.out.println("Exception");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout, and every other type gets the order layout, but
        // onBindViewHolder only binds type 1 among those.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merged_order_history_header_item_layout, parent, false);
            return new DateViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merged_order_history_item_layout, parent, false);
            return new OrderViewHolder(view);
        }
    }

    /**
     * Measures a view's natural width by attaching it to a temporary FrameLayout. The plain 1000
     * passed as both specs has its mode bits clear, which MeasureSpec reads as UNSPECIFIED, so the
     * cell measures to whatever width its content asks for. The buffer is emptied before returning
     * so the cell can be attached to another parent afterwards.
     */
    public int measureCellWidth(Context context, View cell) {
        FrameLayout buffer = new FrameLayout(context);
        buffer.addView(cell, new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Marks the cell for layout so it is measured again even if it was measured before.
        cell.forceLayout();
        int spec = 1000;
        cell.measure(spec, spec);
        int width = cell.getMeasuredWidth();
        buffer.removeAllViews();
        return width;
    }


    /**
     * Holds the views of an order row, which carries both a regular info block and a free-tools
     * info block. Binding shows exactly one of the two blocks when the order has a type, so a
     * recycled holder does not keep the other kind's views on screen.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView buyerAvatar;
        public TextView buyerNameText, buyerAddressText, pkText, amountText,
                orderItemsText, deliveredText, paidText, orderTypeText, paidAdvanceAmountText, ftPaymentModeTitle;
        public RobotoMediumTextView deliveryCharge;
        public ImageView orderTypeImage, deliveryModeIcon, overflowMenuIcon, ftPaymentModeIcon;
        public LinearLayout orderDetailsLayout, orderTypeLayout, deliveryModeLayout, orderAmountLayout, paymentModeAdvanceLayout, ftPaymentModeCodLayout;
        public RecyclerView deliveryRecyclerView;
        public GridView gridView;
        public TextView onlineAmountText;

        public TextView deliveryTimeText, deliveryModeTitle, regularDeliveryTimeText, regularDeliveryModeTitle;
        public ImageView regularDeliveryModeIcon;
        public LinearLayout regularOrderInfoLayout, regularDeliveryModeLayout, paymentModeOnlineLayout;

        public TextView paymentModeTitle, paidAmountText;
        public ImageView paymentModeIcon;

        public LinearLayout paymentModeCodLayout;
        public TextView codAmountText;
        public View deliveryModeDivider, orderAmountDivider, codPaymentDivider, deliveryTimeDivider, advancePaymentDivider;
        public LinearLayout freeToolsOrderInfoLayout;

        public TextView ftDeliveryTimeText, ftCodAmountText;


        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews();
        }

        /**
         * Looks up each child once per holder, so rebinding a recycled row only has to set values
         * and listeners.
         */
        private void findViews() {
            deliveryCharge = itemView.findViewById(R.id.deliveryCharge);
            orderDetailsLayout = itemView.findViewById(R.id.order_details_layout);
            orderTypeLayout = itemView.findViewById(R.id.order_type_layout);
            buyerAvatar = itemView.findViewById(R.id.buyer_avatar);
            buyerNameText = itemView.findViewById(R.id.buyer_name_text);
            buyerAddressText = itemView.findViewById(R.id.buyer_address_text);
            orderTypeImage = itemView.findViewById(R.id.order_type_image);
            orderTypeText = itemView.findViewById(R.id.order_type_text);
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);
            orderAmountLayout = itemView.findViewById(R.id.order_amount_layout);
            orderItemsText = itemView.findViewById(R.id.order_items_text);
            deliveredText = itemView.findViewById(R.id.delivered_text);
            paidText = itemView.findViewById(R.id.paid_text);
            pkText = itemView.findViewById(R.id.pk_text);
            overflowMenuIcon = itemView.findViewById(R.id.overflow_menu_icon);
            deliveryRecyclerView = itemView.findViewById(R.id.delivery_recycler_view);
            gridView = itemView.findViewById(R.id.grid_view);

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

    /**
     * Header row showing a date and how many orders fall under it.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView childRecyclerView;
        public TextView dateText, orderCountText;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.date_text);
            orderCountText = itemView.findViewById(R.id.order_count_text);
            childRecyclerView = itemView.findViewById(R.id.order_history_child_recycler_view);
        }
    }

    /**
     * Fills one order row and attaches its click and overflow listeners. The listeners capture
     * mergedOrder and pos from this binding. The network calls they start change that same object
     * and notify that position, which makes this method run again and redraw the row from the
     * updated fields.
     */
    private void bindOrderData(OrderViewHolder holder, MergedOrder mergedOrder, int pos) {
        holder.buyerNameText.setText(mergedOrder.getUserName());
        // Null, empty and the literal ", " all count as no address. INVISIBLE rather than GONE
        // keeps the address line's space, so rows keep the same height.
        if (mergedOrder.getUserAddress() == null || mergedOrder.getUserAddress().isEmpty() || mergedOrder.getUserAddress().equals(", ")) {
            holder.buyerAddressText.setVisibility(View.INVISIBLE);
        } else {
            holder.buyerAddressText.setVisibility(View.VISIBLE);
            holder.buyerAddressText.setText(mergedOrder.getUserAddress());
        }

        if(mergedOrder != null) {
            // The charge line appears only when the value is present and its integer part is above
            // zero. For example a charge of 30 reads "Rs. 30 delivery charge included".
            if(mergedOrder.getDeliveryCharge() != null && mergedOrder.getDeliveryCharge().intValue() > 0) {
                holder.deliveryCharge.setVisibility(View.VISIBLE);
                holder.deliveryCharge.setText("Rs. " + mergedOrder.getDeliveryCharge() + " delivery charge included");
            } else {
                holder.deliveryCharge.setVisibility(View.GONE);
            }
        }

        // Without an order type the row has no type badge, no overflow menu and no row click. The
        // old click listener is cleared because a recycled holder may still carry one from an
        // earlier order.
        if (mergedOrder.getOrderType() == null || mergedOrder.getOrderType().isEmpty()) {
            holder.orderTypeLayout.setVisibility(View.GONE);
            holder.overflowMenuIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.orderTypeLayout.setVisibility(View.VISIBLE);
            // Only FREE_TOOL_ORDER rows get the overflow menu and the paid badge. These are the
            // orders the action sheets and server calls below act on.
            if (mergedOrder.getOrderType().equals("FREE_TOOL_ORDER")) {
                holder.orderTypeImage.setImageResource(R.drawable.circle_grey);
                holder.orderTypeText.setTextColor(context.getResources().getColor(R.color.dark_grey));
                holder.orderTypeText.setText("YOUR \n ENTRY");

                holder.regularOrderInfoLayout.setVisibility(View.GONE);
                holder.overflowMenuIcon.setVisibility(View.VISIBLE);
                holder.freeToolsOrderInfoLayout.setVisibility(View.VISIBLE);

                // Payment status 1 reads NOT PAID, 2 reads PARTIALLY PAID and 3 reads PAID. Any
                // other value hides the badge entirely.
                if (mergedOrder.getPaymentStatus() == 1) {
                    holder.paidText.setVisibility(View.VISIBLE);
                    holder.paidText.setText("NOT PAID");
                    holder.paidText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                    holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
                } else if (mergedOrder.getPaymentStatus() == 2) {
                    holder.paidText.setVisibility(View.VISIBLE);
                    holder.paidText.setText("PARTIALLY PAID");
                    holder.paidText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                    holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
                } else if (mergedOrder.getPaymentStatus() == 3) {
                    holder.paidText.setVisibility(View.VISIBLE);
                    holder.paidText.setText("PAID");
                    holder.paidText.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
                    holder.paidText.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
                } else {
                    holder.paidText.setVisibility(View.GONE);
                }

                // The net amount string is shown as received after the currency symbol, without
                // being parsed or rounded.
                holder.amountText.setText((context.getResources().getString(R.string.rupee_symboll)) + mergedOrder.getNetAmount());

                // The advance section appears only when advancedPayment parses to a number above
                // zero. An empty string, zero or unparseable text hides the advance layout, its
                // divider and the free-tools cash layout alike.
                if (mergedOrder.getAdvancedPayment() == null || mergedOrder.getAdvancedPayment().isEmpty()) {
                    holder.paymentModeAdvanceLayout.setVisibility(View.GONE);
                    holder.ftPaymentModeCodLayout.setVisibility(View.GONE);
                    holder.advancePaymentDivider.setVisibility(View.GONE);
                } else {
                    try {
                        Double totalAmount = Double.parseDouble(mergedOrder.getNetAmount()) - Double.parseDouble(mergedOrder.getAdvancedPayment());
                        if (Double.parseDouble(mergedOrder.getAdvancedPayment()) > 0) {
                            holder.paymentModeAdvanceLayout.setVisibility(View.VISIBLE);
                            holder.advancePaymentDivider.setVisibility(View.VISIBLE);
                            holder.ftPaymentModeTitle.setText("PAID WITH ADVANCE");
                            holder.ftPaymentModeIcon.setImageResource(R.drawable.online);
                            holder.paidAdvanceAmountText.setText((context.getResources().getString(R.string.rupee_symboll)) + mergedOrder.getAdvancedPayment());
                        } else {
                            holder.paymentModeAdvanceLayout.setVisibility(View.GONE);
                            holder.ftPaymentModeCodLayout.setVisibility(View.GONE);
                            holder.advancePaymentDivider.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        holder.ftPaymentModeCodLayout.setVisibility(View.GONE);
                        holder.paymentModeAdvanceLayout.setVisibility(View.GONE);
                        holder.advancePaymentDivider.setVisibility(View.GONE);
                    }
                }
                // Tapping the row opens the free-tools order details by id, but only while
                // getIsCancelled() is 0. For a cancelled order the tap does nothing.
                holder.itemView.setOnClickListener(view -> {
                    if (mergedOrder.getIsCancelled() == 0) {
                        navigator.gotoFreeToolsOrderDetails(String.valueOf(mergedOrder.getOrderId()));
                    }
                });
            } else {
                // Every other non-empty order type uses the regular info block. The overflow menu
                // and paid badge are hidden, so these rows offer none of the status actions.
                holder.orderTypeImage.setImageResource(R.drawable.red_primary_circle);
                holder.orderTypeText.setTextColor(context.getResources().getColor(R.color.text_color_white));
                holder.orderTypeText.setText("FOODY \n BUDDY");

                holder.overflowMenuIcon.setVisibility(View.GONE);
                holder.paidText.setVisibility(View.GONE);
                holder.freeToolsOrderInfoLayout.setVisibility(View.GONE);
                holder.regularOrderInfoLayout.setVisibility(View.VISIBLE);
                // "home_delivery" shows the scooter icon. Any other non-empty delivery type is
                // shown as pick up.
                if (mergedOrder.getDeliveryType() != null && !mergedOrder.getDeliveryType().isEmpty()) {
                    if (mergedOrder.getDeliveryType().equals("home_delivery")) {
                        holder.regularDeliveryModeTitle.setText("HOME DELIVERY");
                        holder.regularDeliveryModeIcon.setImageResource(R.drawable.home_delivery_scooter_image);
                    } else {
                        holder.regularDeliveryModeTitle.setText("PICK UP");
                        holder.regularDeliveryModeIcon.setImageResource(R.drawable.pickup_icon);
                    }
                }
                // The payment row is shown for any non-empty payment type. The cash row is used
                // only for the split wallet-and-cash case.
                if (mergedOrder.getPaymentType() != null && !mergedOrder.getPaymentType().isEmpty()) {
                    holder.paymentModeOnlineLayout.setVisibility(View.VISIBLE);
                    // Cash on delivery shows the whole net amount as a single line and hides the
                    // second (cash) line.
                    if (mergedOrder.getPaymentType().equals("CASH_ON_DLY")) {
                        holder.paymentModeTitle.setText("CASH ON DELIVERY");
                        holder.paymentModeIcon.setImageResource(R.drawable.cod);
                        holder.paidAmountText.setText((context.getResources().getString(R.string.rupee_symboll)) + mergedOrder.getNetAmount());
                        holder.paymentModeCodLayout.setVisibility(View.GONE);
                    } else if (mergedOrder.getPaymentType().equals("WALLET_AND_CASH")) {
                        // A split payment needs both the wallet amount and the net amount; if
                        // either is missing, both payment rows are hidden.
                        if (mergedOrder.getWalletAmount() == null || mergedOrder.getWalletAmount().isEmpty() || mergedOrder.getNetAmount() == null || mergedOrder.getNetAmount().isEmpty()) {
                            holder.paymentModeCodLayout.setVisibility(View.GONE);
                            holder.paymentModeOnlineLayout.setVisibility(View.GONE);
                        } else {
                            holder.paymentModeCodLayout.setVisibility(View.VISIBLE);
                            try {
                                // The cash part is the net amount minus the wallet amount. For
                                // example a net of "450" and a wallet of "200" show 200 as paid
                                // online and 250.0 as cash. A value that will not parse hides both
                                // rows.
                                Double codAmount = Double.parseDouble(mergedOrder.getNetAmount()) - Double.parseDouble(mergedOrder.getWalletAmount());
                                holder.paymentModeTitle.setText("PAID ONLINE");
                                holder.paymentModeIcon.setImageResource(R.drawable.online);
                                holder.paidAmountText.setText((context.getResources().getString(R.string.rupee_symboll)) + mergedOrder.getWalletAmount());
                                holder.codAmountText.setText((context.getResources().getString(R.string.rupee_symboll)) + String.valueOf(codAmount));
                            } catch (Exception e) {
                                holder.paymentModeCodLayout.setVisibility(View.GONE);
                                holder.paymentModeOnlineLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any other payment type is treated as fully online and shows the whole
                        // net amount.
                        holder.paymentModeTitle.setText("PAID ONLINE");
                        holder.paymentModeIcon.setImageResource(R.drawable.online);
                        holder.paidAmountText.setText((context.getResources().getString(R.string.rupee_symboll)) + mergedOrder.getNetAmount());
                        holder.paymentModeCodLayout.setVisibility(View.GONE);
                    }

                }

                // Regular rows open the general order details screen, and only when the order is
                // not cancelled.
                holder.itemView.setOnClickListener(view -> {
                    if (mergedOrder.getIsCancelled() == 0) {
                        navigator.gotoOrderDetailsActivity(String.valueOf(mergedOrder.getOrderId()), "1");
                    }
                });
            }
        }

        // pkText is shown only when the flag equals 1. It is set on every bind so recycled rows do
        // not keep the badge.
        if (mergedOrder.getIsPrivateKitchenUser() == 1) {
            holder.pkText.setVisibility(View.VISIBLE);
        } else {
            holder.pkText.setVisibility(View.GONE);
        }


        if (mergedOrder.getOrderStatus() != null && !mergedOrder.getOrderStatus().isEmpty()) {
            // Both CONFIRMED and request_confirmed, in any letter case, count as not delivered.
            if (mergedOrder.getOrderStatus().equalsIgnoreCase("CONFIRMED") || mergedOrder.getOrderStatus().equalsIgnoreCase("request_confirmed")) {
                holder.itemView.setAlpha(1.0f);
                holder.deliveredText.setText("NOT DELIVERED");
                holder.deliveredText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
            } else if (mergedOrder.getOrderStatus().equalsIgnoreCase("CANCELLED")) {
                // Cancelled rows are drawn at half opacity. The other branches set the opacity
                // back to 1 so a recycled holder does not stay faded.
                holder.itemView.setAlpha(0.5f);
                holder.deliveredText.setText("CANCELLED");
                holder.deliveredText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
                holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.light_orange_rectangle_2_dp));
            } else {
                holder.itemView.setAlpha(1.0f);
                holder.deliveredText.setText("DELIVERED");
                holder.deliveredText.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
                holder.deliveredText.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle_2_dp_radius));
            }
        }



        // Before API 24 the pattern matches only a literal trailing Z. From API 24 on, the X
        // letter also accepts ISO offsets such as +05:30 as well as Z.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSX";
        }
        // Both time views get the same text because only one of the two info blocks is visible on
        // a row. A null result hides both views.
        String deliveryTime = BaseActivity.getOrderMergedDateString(mergedOrder.getDeliveryStartTime(), mergedOrder.getDeliveryTime(), pattern);
        if (deliveryTime != null) {
            holder.regularDeliveryTimeText.setVisibility(View.VISIBLE);
            holder.ftDeliveryTimeText.setVisibility(View.VISIBLE);
            holder.regularDeliveryTimeText.setText(deliveryTime);
            holder.ftDeliveryTimeText.setText(deliveryTime);
        } else {
            holder.regularDeliveryTimeText.setVisibility(View.GONE);
            holder.ftDeliveryTimeText.setVisibility(View.GONE);
        }

        // Builds text such as "Rice x 2, Dal x 1". The separator is skipped after the last item,
        // and an empty or missing item list hides the line.
        StringBuilder orderItems = new StringBuilder();
        if (mergedOrder.getMergedOrderItems() != null && mergedOrder.getMergedOrderItems().size() > 0) {
            holder.orderItemsText.setVisibility(View.VISIBLE);
            for (int i = 0; i < mergedOrder.getMergedOrderItems().size(); i++) {
                MergedOrderItem mergedOrderItem = mergedOrder.getMergedOrderItems().get(i);
                orderItems.append(mergedOrderItem.getName());
                orderItems.append(" x ");
                orderItems.append(mergedOrderItem.getQuantity());

                if (i != mergedOrder.getMergedOrderItems().size() - 1) {
                    orderItems.append(", ");
                }
            }
            holder.orderItemsText.setText(orderItems.toString());
        } else {
            holder.orderItemsText.setVisibility(View.GONE);
        }



        // The menu does nothing for a cancelled order. The status comparison is written
        // constant-first, so a null status does not throw here.
        holder.overflowMenuIcon.setOnClickListener(view -> {
            if (!"CANCELLED".equalsIgnoreCase(mergedOrder.getOrderStatus())) {
                int deliveryStatus; // 1 for not delivered, 2 for delivered
                // Only CONFIRMED, in any letter case, maps to 1. Every other non-cancelled status,
                // request_confirmed included, maps to 2, which makes the sheet offer "mark not
                // delivered".
                if ("CONFIRMED".equalsIgnoreCase(mergedOrder.getOrderStatus())) {
                    deliveryStatus = 1;
                } else {
                    deliveryStatus = 2;
                }
                try {
                    if (mergedOrder.getNetAmount() != null && !mergedOrder.getNetAmount().isEmpty()) {
                        Double advanceAmount;
                        if (mergedOrder.getAdvancedPayment() != null && !mergedOrder.getAdvancedPayment().isEmpty()) {
                            // Despite its name, this value is the amount still owed: the net
                            // amount minus any advance already applied. A net of "500" with an
                            // advance of "200" passes 300.0, and a missing advance passes the full
                            // net. Any parse failure is caught, and then no sheet opens.
                            advanceAmount = Double.parseDouble(mergedOrder.getNetAmount()) - Double.parseDouble(mergedOrder.getAdvancedPayment());

                        } else {
                            advanceAmount = Double.parseDouble(mergedOrder.getNetAmount());
                        }
                        // Nothing opens when the net amount is missing, because the sheet needs an
                        // amount to show and to send.
                        showActionsBottomSheet(deliveryStatus, mergedOrder.getPaymentStatus(), mergedOrder.getOrderId(), advanceAmount, pos,
                                mergedOrder.getFoodyId(), mergedOrder.getUserName(), mergedOrder.getImageUrl(), mergedOrder);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a deduction from the buyer's advance for this order. It must run after
     * showUpdatePaymentStatusBottomSheet has set paymentStatusToUpdate, because that field is read
     * both for the request body and in the callback.
     */
    private void deductFromAdvance(double deductAmount, int foodyId, int orderId, int pos, MergedOrder mergedOrder) {
        AdvancePaymentSendData advancePaymentSendData = new AdvancePaymentSendData();
        advancePaymentSendData.setPaymentMode(2);
        advancePaymentSendData.setAmount(deductAmount);
        advancePaymentSendData.setBuyerId(foodyId);
        advancePaymentSendData.setPaymentStatus(paymentStatusToUpdate);

        DeductAdvancePaymentParentSendData parentSendData = new DeductAdvancePaymentParentSendData();
        parentSendData.setAdvancePaymentSendData(advancePaymentSendData);

        // Each call in this class builds its service from the free-tools client and sends
        // access-token headers plus the current user's id from Preferences.
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class);

        Call<SuccessAndMessageResponseOnly> call = service.deductFromAdvance(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),
                new Preferences(context).getUserID(), orderId, parentSendData);
        // The shared progress dialog is shown before the call is queued. Both callbacks hide it
        // first, so every outcome closes it.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Success needs an HTTP 2xx response, a body and a true success flag. In every
                // other case the order keeps its status and only a failure toast appears.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {

                    if (paymentStatusToUpdate == 3) {
                        showCustomToast("Marked as Paid", "DONE");
                    } else if (paymentStatusToUpdate == 2) {
                        showCustomToast("Marked as Partially Paid", "DONE");
                    }
                    // The status is changed on the bound object and the row is notified, so the
                    // badge redraws without reloading the list.
                    mergedOrder.setPaymentStatus(paymentStatusToUpdate);
                    notifyItemChanged(pos);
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
                showCustomToast("Sorry, something went wrong", "OKAY");
                CustomLog.e("Error POST Payment", t.toString());
            }
        });
    }

    /**
     * This removes the row at the position captured when the row was bound, and its date header
     * when no order of that date is left. notifyItemRangeChanged rebinds the header and the rows
     * that follow, so the count is redrawn and their click lambdas capture their new positions.
     * When the list becomes empty, the listener is told so the screen can react.
     */
    private void deleteOrder(int orderId, int position) {
        // On success this removes the order row, updates the activity's date map, and possibly
        // removes the date header. On failure only a toast appears.
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class);

        Call<SuccessAndMessageResponseOnly> call = service.deleteActiveOrderFreeTools(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),
                new Preferences(context).getUserID(), orderId);

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {

                        showCustomToast("Deleted Order", "DONE");
                        // The row's model is kept so the same MergedOrder can be removed from the
                        // activity's per-date list below.
                        MergedOrder deleted = ((MergedOrderWrapperData) dataList.remove(position)).getOrder();
                        notifyItemRemoved(position);
                        // The order leaves its date's count, and a date left with no orders loses
                        // its header.
                        int header = position - 1;
                        // Steps back from the removed index to the nearest header. With rows [H,
                        // A, B, H2, C], deleting A at index 1 leaves [H, B, H2, C], and the search
                        // starts at index 0, which is already a header. This relies on a header
                        // always sitting above its orders.
                        while (dataList.get(header).getType() != 0) {
                            header--;
                        }
                        String date = ((MergedOrderHistory) dataList.get(header)).getDate();
                        List<MergedOrder> dateOrders = ((MergedOrderHistoryActivity) context).getOrdersByDateMap().get(date);
                        // remove(Object) drops the first element equal to the deleted order. The
                        // header is removed only when that date has no orders left.
                        dateOrders.remove(deleted);
                        if (dateOrders.isEmpty()) {
                            ((MergedOrderHistoryActivity) context).getOrdersByDateMap().remove(date);
                            dataList.remove(header);
                            notifyItemRemoved(header);
                        }
                        notifyItemRangeChanged(header, dataList.size());

                        // Checked after any header removal, so deleting the only order under the
                        // only date reports an empty list.
                        if(dataList.size() == 0) {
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
     * Sends the new delivery status for a free-tools order. The actions sheet passes 2 to mark
     * delivered and 1 to mark not delivered.
     */
    private void editOrderStatus(int orderId, int orderStatus, int pos, MergedOrder mergedOrder) {
        EditOrderStatusData editOrderStatusData = new EditOrderStatusData();
        editOrderStatusData.setOrderStatus(orderStatus);

        FreeToolsEditOrderStatusData freeToolsEditOrderStatusData = new FreeToolsEditOrderStatusData();
        freeToolsEditOrderStatusData.setEditOrderStatusData(editOrderStatusData);

        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class);

        Call<FreeToolsDeleteOrderResponse> call = service.editActiveOrderStatusFreeTools(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),
                new Preferences(context).getUserID(), orderId, freeToolsEditOrderStatusData);

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsDeleteOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsDeleteOrderResponse> call, Response<FreeToolsDeleteOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The local text is chosen to match what bindOrderData reads: "DELIVERED"
                    // falls into its delivered branch and "CONFIRMED" into not delivered. The row
                    // then rebinds from these values.
                    if (orderStatus == 2) {
                        mergedOrder.setOrderStatus("DELIVERED");
                        showCustomToast("Marked as Delivered", "DONE");
                    } else {
                        mergedOrder.setOrderStatus("CONFIRMED");
                        showCustomToast("Marked as Not Delivered", "DONE");
                    }
                    notifyItemChanged(pos);
                } else {
                    if (orderStatus == 2) {
                        showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                    } else {
                        showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsDeleteOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // The same failure message as an unsuccessful response is shown, chosen by the
                // direction of the change that was requested.
                if (orderStatus == 2) {
                    showCustomToast("Sorry, could not mark as Delivered", "OKAY");
                } else {
                    showCustomToast("Sorry, could not mark as Not Delivered", "OKAY");
                }

                CustomLog.e("Error PATCH Order", t.toString());
            }
        });
    }

    /**
     * Sends a payment status with an amount for a free-tools order. With isFromDeleteOrder true, a
     * success changes nothing locally and a failure always reports "Not Paid". All three calls in
     * this class pass false.
     */
    private void editPaymentStatus(Double amount, int orderId, int paymentStatus, int pos, boolean isFromDeleteOrder, MergedOrder mergedOrder) {
        FreeToolsPatchPaymentSendData freeToolsPatchPaymentSendData = new FreeToolsPatchPaymentSendData();
        freeToolsPatchPaymentSendData.setPaymentStatus(paymentStatus);
        freeToolsPatchPaymentSendData.setAmount(amount);

        FreeToolsPatchPaymentParentSendData freeToolsPatchPaymentParentSendData = new FreeToolsPatchPaymentParentSendData();
        freeToolsPatchPaymentParentSendData.setOrder(freeToolsPatchPaymentSendData);

        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class);

        Call<SuccessAndMessageResponseOnly> call = service.editActiveOrderPaymentStatusFreeTools(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),
                new Preferences(context).getUserID(), orderId, freeToolsPatchPaymentParentSendData);

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    // Status 3 is reported as paid, and any other value as not paid. The row then
                    // rebinds from the updated object.
                    if (!isFromDeleteOrder) {
                        if (paymentStatus == 3) {
                            showCustomToast("Marked as Paid", "DONE");
                        } else {
                            showCustomToast("Marked as Not Paid", "DONE");
                        }
                        mergedOrder.setPaymentStatus(paymentStatus);
                        notifyItemChanged(pos);

                    }

                } else {
                    if (isFromDeleteOrder) {
                        showCustomToast("Sorry, could not mark as Not Paid", "OKAY");

                    } else {
                        if (paymentStatus == 3) {
                            showCustomToast("Sorry, could not mark as Paid", "OKAY");
                        } else {
                            showCustomToast("Sorry, could not mark as Not Paid", "OKAY");

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, something went wrong", "OKAY");
                CustomLog.e("Error PATCH Payment Order", t.toString());
            }
        });
    }

    /**
     * Looks up the buyer's advance balance before marking the order paid. The network failure path
     * only shows a toast and changes nothing.
     */
    private void getAdvancePaymentData(int buyerId, Double amount, String buyerName, String buyerAvatar, int orderId, int pos, MergedOrder mergedOrder) {

        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class);
        Call<FreeToolsAdvancePaymentData> call = service.getFreeToolsAdvancePayment(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),
                new Preferences(context).getUserID(), String.valueOf(buyerId));
        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");
        call.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onResponse(Call<FreeToolsAdvancePaymentData> call, Response<FreeToolsAdvancePaymentData> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Every link in the response chain is checked, so a missing body, data object or
                // empty payment list all take the plain mark-paid path below.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getAdvancePaymentData() != null && response.body().getAdvancePaymentData().getAdvancePayments() != null
                        && response.body().getAdvancePaymentData().getAdvancePayments().size() > 0) {

                    // Only the first advance entry is used; its remaining amount is passed on as
                    // the raw string.
                    AdvancePayment advancePayment = response.body().getAdvancePaymentData().getAdvancePayments().get(0);
                    String advanceAmount = advancePayment.getRemainingAdvance();
                    showUpdatePaymentStatusBottomSheet(advanceAmount,amount, buyerName, buyerId, buyerAvatar, orderId, pos, mergedOrder);
                } else {
                    // With no advance on record, the order is marked paid (status 3) for the full
                    // outstanding amount without asking anything further.
                    editPaymentStatus(amount, orderId, 3, pos, false, mergedOrder);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsAdvancePaymentData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                showCustomToast("Sorry, could not fetch advance amount", "OKAY");
                CustomLog.e("Error GET AdvanceAmount", t.toString());
            }
        });
    }

    /**
     * Builds the per-order action sheet. Each pair of opposite actions shows only the one that
     * fits the current state. Every action dismisses the sheet before its request starts, so the
     * progress dialog is not shown on top of it.
     */
    private void showActionsBottomSheet(int deliveryStatus, int paymentStatus, int orderId, Double amount, int pos, int foodyId, String buyerName,
                                        String buyerAvatar, MergedOrder mergedOrder) {
        View sheetView = LayoutInflater.from(context).inflate(R.layout.orders_actions_bottom_sheet_layout, null);


        LinearLayout markDeliveredLayout = sheetView.findViewById(R.id.mark_delivered_layout);
        LinearLayout markNotDeliveredLayout = sheetView.findViewById(R.id.mark_not_delivered_layout);
        LinearLayout markPaidLayout = sheetView.findViewById(R.id.mark_paid_layout);
        LinearLayout markNotPaidLayout = sheetView.findViewById(R.id.mark_not_paid_layout);
        LinearLayout deleteOrderLayout = sheetView.findViewById(R.id.delete_order_layout);

        // A delivered state (2) offers only "mark not delivered" and sends 1; any other value
        // offers "mark delivered" and sends 2.
        if (deliveryStatus == 2) {
            markNotDeliveredLayout.setVisibility(View.VISIBLE);
            markDeliveredLayout.setVisibility(View.GONE);
            markNotDeliveredLayout.setOnClickListener(view1 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                editOrderStatus(orderId, 1, pos, mergedOrder);
            });
        } else {
            markNotDeliveredLayout.setVisibility(View.GONE);
            markDeliveredLayout.setVisibility(View.VISIBLE);
            markDeliveredLayout.setOnClickListener(view1 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                editOrderStatus(orderId, 2, pos, mergedOrder);
            });
        }

        // A paid order (3) offers only "mark not paid", which sends status 1 with the same
        // outstanding amount. Partially paid and not paid orders both offer "mark paid".
        if (paymentStatus == 3) {
            markNotPaidLayout.setVisibility(View.VISIBLE);
            markPaidLayout.setVisibility(View.GONE);
            markNotPaidLayout.setOnClickListener(view1 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                editPaymentStatus(amount, orderId, 1, pos, false, mergedOrder);
            });
        } else {
            markNotPaidLayout.setVisibility(View.GONE);
            markPaidLayout.setVisibility(View.VISIBLE);
            markPaidLayout.setOnClickListener(view1 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Marking paid goes through the advance lookup, which either opens the payment
                // sheet or marks the order paid directly.
                getAdvancePaymentData(foodyId, amount, buyerName, buyerAvatar, orderId, pos, mergedOrder);
            });
        }

        deleteOrderLayout.setOnClickListener(view1 -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Deletion uses the position captured at binding, which deleteOrder then uses to
            // remove the row.
            deleteOrder(orderId, pos);
        });

        // A new dialog is created for each sheet and stored in the shared field that the listeners
        // above dismiss through.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * Shows a toast built from a custom layout with a message and a button label. Tapping the
     * button cancels the toast early.
     */
    private void showCustomToast(String text, String buttonText) {
        Toast myToast;
        View viewDialog = LayoutInflater.from(context)
                .inflate(R.layout.rating_custom_toast_layout, null);
        TextView dialogText, okText;
        dialogText = viewDialog.findViewById(R.id.dialog_text);
        okText = viewDialog.findViewById(R.id.ok_text);

        dialogText.setText(text);
        okText.setText(buttonText);

        myToast = new Toast(context);
        myToast.setView(viewDialog);
        myToast.show();

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myToast.cancel();
            }
        });
    }

    /**
     * Asks whether the outstanding amount was received, and offers deducting it from the buyer's
     * advance. One sheet holds two panels: the question panel shows first, and the deduction panel
     * replaces it when the deduct text is tapped.
     */
    private void showUpdatePaymentStatusBottomSheet(String advanceAmount, Double amount, String buyerName, int foodyId, String buyerAvatar, int orderId,
                                                    int pos, MergedOrder mergedOrder) {

        View sheetView = LayoutInflater.from(context).inflate(R.layout.update_order_status_bottom_sheet_layout, null);

        LinearLayout updatePaymentStatusLayout = sheetView.findViewById(R.id.update_payment_status_layout);
        TextView paymentDescText = sheetView.findViewById(R.id.payment_desc_text);
        TextView amountText = sheetView.findViewById(R.id.amount_text);
        CircleImageView buyerAvatarImage = sheetView.findViewById(R.id.buyer_avatar);
        TextView cancelText = sheetView.findViewById(R.id.cancel_text);
        TextView collectLaterText = sheetView.findViewById(R.id.collect_later_text);
        TextView deductFromAdvanceText = sheetView.findViewById(R.id.deduct_from_advance_text);
        TextView receivedText = sheetView.findViewById(R.id.received_text);

        LinearLayout adjustFromAdvanceLayout = sheetView.findViewById(R.id.adjust_from_advance_layout);
        TextView advancePaidText = sheetView.findViewById(R.id.advance_paid_text);
        RelativeLayout deductAdvanceSwitchLayout = sheetView.findViewById(R.id.deduct_advance_switch_layout);
        SwitchCompat deductAdvanceSwitch = sheetView.findViewById(R.id.deduct_advance_switch);
        TextView deductAmountText = sheetView.findViewById(R.id.deduct_amount_text);
        TextView deductTitleText = sheetView.findViewById(R.id.deduct_title_text);
        TextView proceedText = sheetView.findViewById(R.id.proceed_text);

        // Starts on the question panel. Showing and hiding the two panels is how the sheet moves
        // between its two steps.
        updatePaymentStatusLayout.setVisibility(View.VISIBLE);
        adjustFromAdvanceLayout.setVisibility(View.GONE);

        // Amounts are rounded to whole units for display only, so 249.6 shows as 250. The
        // unrounded amount is still the value sent.
        amountText.setText(new StringBuilder().append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(amount)));
        paymentDescText.setText(new StringBuilder().append("Did you receive the payment of ").append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(amount)).append(" from ").append(buyerName).append("?"));
        Glide.with(context).load(buyerAvatar).dontAnimate().placeholder(R.drawable.private_kitchen_default_contact_icon).into(buyerAvatarImage);
        receivedText.setText(new StringBuilder().append("YES, RECEIVED ").append(context.getResources().getString(R.string.rupee_symboll)).append((int) Math.round(amount)));

        // The deduct option is shown only when the advance parses to a whole amount above zero. An
        // empty or unparseable advance hides it, leaving only received and the other choices.
        if (advanceAmount == null || advanceAmount.isEmpty()) {
            deductFromAdvanceText.setVisibility(View.GONE);
        } else {
            try {
                // Stored in the shared field because the comparison below and the deduction both
                // use it.
                remainingAdvanceAmount = (int) Math.round(Double.parseDouble(advanceAmount));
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
        }

        // The switch enables the proceed button while it is on and dims and disables it while it
        // is off. Registering the listener before setChecked(true) lets that call set the button's
        // starting state whenever it changes the switch.
        deductAdvanceSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                deductTitleText.setAlpha(1.0f);
                deductAmountText.setAlpha(1.0f);
                proceedText.setClickable(true);
                proceedText.setEnabled(true);
                proceedText.setAlpha(1.0f);
            } else {
                deductTitleText.setAlpha(0.4f);
                deductAmountText.setAlpha(0.4f);

                proceedText.setClickable(false);
                proceedText.setEnabled(false);
                proceedText.setAlpha(0.4f);
            }
        });
        deductAdvanceSwitch.setChecked(true);
        // Deduct the whole amount when the advance covers it, otherwise deduct all of the advance.
        // An amount of 300.0 with an advance of 500 deducts 300.0 and marks the order paid (3).
        // With an advance of 120 it deducts 120 and marks it partially paid (2).
        if (remainingAdvanceAmount >= amount) {
            deductAmountText.setText("Rs " + amount);
            deductAmount = amount;
            paymentStatusToUpdate = 3;
        } else {
            deductAmountText.setText("Rs " + remainingAdvanceAmount);
            deductAmount = remainingAdvanceAmount;
            paymentStatusToUpdate = 2;
        }


        // Sends the deduction with the values chosen just above, read from the shared fields.
        proceedText.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            deductFromAdvance(deductAmount, foodyId, orderId, pos, mergedOrder);
        });

        cancelText.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // Switches to the deduction panel without any network call; the request starts only from
        // proceed.
        deductFromAdvanceText.setOnClickListener(view -> {
            updatePaymentStatusLayout.setVisibility(View.GONE);
            adjustFromAdvanceLayout.setVisibility(View.VISIBLE);
        });

        // Received marks the order paid (3) for the full outstanding amount, without touching the
        // advance.
        receivedText.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            editPaymentStatus(amount, orderId, 3, pos, false, mergedOrder);
        });

        dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheetView);

        // The sheet's parent exists only after setContentView places the view in the dialog's
        // sheet container. Expanding it shows both panels' content at full height instead of the
        // default peek height.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

    /**
     * Called by deleteOrder once dataList has no rows left.
     */
    public interface ItemDeleteListener {
        void onItemDelete();
    }
}
