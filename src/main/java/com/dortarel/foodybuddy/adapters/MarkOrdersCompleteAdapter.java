/*
 * Shows a flat list that mixes time-slot header items with the orders that fall under them, and
 * lets the user tick orders to mark them complete. Each item's runtime class picks its row type
 * and holder. Selection state lives on the model objects in the shared items list. Ticking a
 * header sets every order with the same slot id to match it. Unticking an order clears its
 * header's tick. After either change the whole list is redrawn and markListener.onMark fires, and
 * getSelectedOrderIds later collects every ticked order.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTimeViewFilterHeaderItem;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adapter to show filter which contains filter time and existing orders under it
 * like header and items under header
 */
public class MarkOrdersCompleteAdapter extends RecyclerArrayAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; any item that is not a header gets TYPE_ORDER.
     */
    public int TYPE_HEADER = 1, TYPE_ORDER = 2;
    public MarkListener markListener;
    public Context context;
    public DateUtil dateUtil;

    public MarkOrdersCompleteAdapter(Context context, MarkListener markListener) {
        this.context = context;
        this.markListener = markListener;
        // One DateUtil is reused by every order bind to reformat delivery times.
        dateUtil = new DateUtil();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the item's class, so headers and orders can sit in any order in
        // the same list.
        Object object = getItem(position);
        if (object instanceof OrderTimeViewFilterHeaderItem) {
            return TYPE_HEADER;
        } else
            return TYPE_ORDER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object object = getItem(position);
        // The casts hold because onCreateViewHolder built the holder from getItemViewType, which
        // uses this same instanceof test.
        if (object instanceof OrderTimeViewFilterHeaderItem)
            onBindHeader((HeaderViewHolder) holder, position);
        else
            onBindOrder((OrderViewHolder) holder, position);
    }

    /**
     * Render all orders under filter time header
     */
    private void onBindOrder(OrderViewHolder viewHolder, int position) {
        Object orderItem = getItem(position);
        if (orderItem != null && orderItem instanceof Order) {
            Order order = (Order) orderItem;
            viewHolder.dishNameTextView.setText(order.getName());

            // Both branches set visibility, so a recycled row never keeps a note from the order it
            // showed before; a null or empty suggestion hides the field.
            if (order.getSuggestion() != null && !TextUtils.isEmpty(order.getSuggestion())) {
                viewHolder.noteToChefTextView.setText(order.getSuggestion());
                viewHolder.noteToChefTextView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noteToChefTextView.setVisibility(View.GONE);
            }

            // The tick icon reflects the order's own selected flag, which the click listener
            // toggles.
            viewHolder.servingCountTextView.setText(order.getOrderedUnits());
            if (order.isSelected()) {
                viewHolder.vegNonVegImageView.setImageResource(R.drawable.check_state_image);
            } else {
                viewHolder.vegNonVegImageView.setImageResource(R.drawable.uncheck_state_image);
            }
            try {
                // Parses the stored delivery time as a GMT "yyyy-MM-dd HH:mm:ss" string and shows
                // it as hour, minutes and an AM/PM marker.
                viewHolder.deliveryTimeTextView.setText(dateUtil.getStringOfDate("h:mm a", dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", order.getDeliveryTime())));

            } catch (ParseException e) {
                // An unparseable time blanks the field instead of failing the bind.
                viewHolder.deliveryTimeTextView.setText("");
            }
            // Only the exact value "home_delivery" gets the scooter label and icon; any other
            // address type shows the pick-up label and icon.
            if (order.getAddressType().equals("home_delivery")) {
                viewHolder.deliveryTypeTextView.setText(context.getString(R.string.home_delivery));
                viewHolder.deliveryTypeImageView.setImageResource(R.drawable.home_delivery_scooter_image_big);
            } else {
                viewHolder.deliveryTypeTextView.setText(context.getString(R.string.pick_up));
                viewHolder.deliveryTypeImageView.setImageResource(R.drawable.pickup_icon_big);
            }
            // The address line shows only for home delivery with a non-null address, and is hidden
            // otherwise so recycled rows stay correct.
            if (order.getAddressType().equals("home_delivery") && order.getAddress() != null) {
                viewHolder.flatDetailsTextView.setVisibility(View.VISIBLE);
                viewHolder.flatDetailsTextView.setText(order.getAddress());
            } else
                viewHolder.flatDetailsTextView.setVisibility(View.GONE);
            // "pick_up" shows the foody name alone; every other type appends the hub, for example
            // foody "A" and hub "B" give "A @B".
            if (order.getAddressType().equals("pick_up")) {
                viewHolder.hubDetailsTextView.setText(order.getFoodyName());
            } else
                viewHolder.hubDetailsTextView.setText(order.getFoodyName() + " @" + order.getHubName());
            viewHolder.hubDetailsTextView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Render filter time header
     */
    private void onBindHeader(HeaderViewHolder viewHolder, int position) {
        Object headerItem = getItem(position);
        if (headerItem != null && headerItem instanceof OrderTimeViewFilterHeaderItem) {
            viewHolder.filterTime.setText(((OrderTimeViewFilterHeaderItem) headerItem).getFilterTimeSlot().calculateTimeString(context));
            viewHolder.servingsCount.setText(((OrderTimeViewFilterHeaderItem) headerItem).getNumOfOrders().toString());
            if (((OrderTimeViewFilterHeaderItem) headerItem).isSelected()) {
                viewHolder.checkBoxImageView.setImageResource(R.drawable.check_state_image);
            } else {
                viewHolder.checkBoxImageView.setImageResource(R.drawable.uncheck_state_image);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Both holder kinds get the adapter's single listener, so clicks come back to this adapter
        // with the row's position.
        if (type == TYPE_HEADER) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_mark_orders_complete, parent, false);
            return new HeaderViewHolder(header, listener);
        } else {
            View order = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mark_order_complete, parent, false);
            return new OrderViewHolder(order, listener);
        }
    }


    /**
     * Shared click handler for every row. It changes the model objects, redraws everything, then
     * notifies markListener.
     */
    public CLickListener listener = new CLickListener() {
        @Override
        public void onHeaderCheckCLick(int position) {
            Object object = getItem(position);
            if (object instanceof OrderTimeViewFilterHeaderItem) {
                OrderTimeViewFilterHeaderItem header = (OrderTimeViewFilterHeaderItem) object;
                //toggle
                header.setSelected(!header.isSelected());
                // Selecting a header selects all orders in its slot, and unselecting it unselects
                // them all. The match is by slot id, not by list position.
                changeAllItemsUnderHeader(header.isSelected(), header.getFilterTimeSlot().getId());
                // A full refresh is used because one tap can change many rows, including the
                // header itself.
                notifyDataSetChanged();
                markListener.onMark();
            }
        }

        @Override
        public void onItemCHeckCLick(int position) {
            Object object = getItem(position);
            if (object instanceof Order) {
                //mark selected item
                Order order = (Order) object;
                order.setSelected(!order.isSelected());
                // Selecting an order never ticks its header, even when all its siblings are
                // ticked. Only an unselect clears the header.
                changeHeaderSelection(order.isSelected(), order.getFilterTimeSlotId());
                notifyDataSetChanged();
                markListener.onMark();
            }
        }

    };

    /**
     * Change header selection tio unselect , whenever a order is unselected  , header should not contain check mark
     */
    private void changeHeaderSelection(boolean isOrderSelected, String filterTimeSlotId) {
        // Scans every item. Nothing changes when the order was selected; when it was unselected,
        // each header whose slot id matches loses its tick.
        for (Object object : items) {
            if (object instanceof OrderTimeViewFilterHeaderItem) {
                OrderTimeViewFilterHeaderItem filterItem = (OrderTimeViewFilterHeaderItem) object;
                if (!isOrderSelected && filterItem.getFilterTimeSlot().getId().equals(filterTimeSlotId)) {
                    filterItem.setSelected(false);
                }
            }
        }
    }


    /**
     * Change all items selection matching to the headerSelection id
     */
    private void changeAllItemsUnderHeader(boolean isHeaderSelected, String filterTimeSlotId) {
        // Every order whose slot id matches takes the header's new state, wherever it sits in the
        // list.
        for (Object object : items) {
            if (object instanceof Order) {
                Order order = (Order) object;
                if (order.getFilterTimeSlotId().equals(filterTimeSlotId)) {
                    order.setSelected(isHeaderSelected);
                }
            }
        }
    }

    /**
     * Get all the selected order ids
     */
    public ArrayList<Order> getSelectedOrderIds() {
        // Collects the ticked Order objects themselves, in list order.
        ArrayList<Order> selectedOrders = new ArrayList<>();
        for (Object object : items) {
            if (object instanceof Order) {
                Order order = (Order) object;
                if (order.isSelected()) {
                    selectedOrders.add(order);
                }
            }
        }
        return selectedOrders;
    }

    /**
     * Header row holder; only its checkbox image reacts to taps.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView filterTime, servingsCount;
        public ImageView checkBoxImageView;
        public CLickListener listener;

        public HeaderViewHolder(View itemView, CLickListener listener) {
            super(itemView);
            filterTime = itemView.findViewById(R.id.mark_complete_header_filter_time);
            servingsCount = itemView.findViewById(R.id.mark_complete_header_serving_count);
            checkBoxImageView = itemView.findViewById(R.id.mark_complete_header_check_box);
            checkBoxImageView.setOnClickListener(this);
            this.listener = listener;

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mark_complete_header_check_box) {
                // getAdapterPosition gives the row's position at tap time, so the listener reads
                // the current item.
                listener.onHeaderCheckCLick(getAdapterPosition());
            }

        }
    }

    /**
     * Order row holder; the whole ripple layout is the tap target that toggles the order.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView amountTextView, alreadyCollectedTextView, deliveryTypeTextView, deliveryTimeTextView, servingCountTextView, dishNameTextView;
        public View amountDivider, alreadyCollectedDivider;
        public RelativeLayout amountLayout, alreadyCollectedLayout;
        public TextView noteToChefTextView;
        public ImageView deliveryTypeImageView, vegNonVegImageView;
        public TextView flatDetailsTextView, hubDetailsTextView;
        public CLickListener listener;

        public OrderViewHolder(View itemView, CLickListener listener) {
            super(itemView);
            amountTextView = itemView.findViewById(R.id.mark_complete_collect_money_amount);
            amountLayout = itemView.findViewById(R.id.mark_complete_collect_money_layout);
            amountDivider = itemView.findViewById(R.id.mark_complete_collect_money_divider);
            alreadyCollectedTextView = itemView.findViewById(R.id.mark_complete_already_collected_amount);
            alreadyCollectedLayout = itemView.findViewById(R.id.mark_complete_already_collected_layout);
            alreadyCollectedDivider = itemView.findViewById(R.id.mark_complete_already_collected_divider);
            deliveryTypeImageView = itemView.findViewById(R.id.mark_complete_delivery_type);
            deliveryTypeTextView = itemView.findViewById(R.id.mark_complete_delivery_type_title);
            deliveryTimeTextView = itemView.findViewById(R.id.mark_complete_delivery_time);
            servingCountTextView = itemView.findViewById(R.id.mark_complete_serving_count);
            dishNameTextView = itemView.findViewById(R.id.mark_complete_dish_name);
            noteToChefTextView = itemView.findViewById(R.id.mark_complete_note_to_chef);
            vegNonVegImageView = itemView.findViewById(R.id.mark_completes_veg_non_veg_icon);
            flatDetailsTextView = itemView.findViewById(R.id.mark_complete_flat_details_text);
            hubDetailsTextView = itemView.findViewById(R.id.mark_complete_hub_details_text);

            itemView.findViewById(R.id.mark_complete_ripple_layout).setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mark_complete_ripple_layout) {
                // Forwards the tap with the row's current position so the shared listener can
                // toggle that order.
                listener.onItemCHeckCLick(getAdapterPosition());
            }
        }
    }


    /**
     * Called after every header or order toggle so the owner can react to the new selection.
     */
    public interface MarkListener {
        void onMark();
    }

    /**
     * Routes header and order taps from the holders back to the adapter by position.
     */
    public interface CLickListener {

        void onHeaderCheckCLick(int position);

        void onItemCHeckCLick(int position);
    }
}
