/*
 * Renders a mixed list of pending orders for a RecyclerView in which filter-slot headers, date
 * headers and Order rows share one Object-typed item list. getItemViewType and onBindViewHolder
 * both choose a row's kind by the item's class, so each item reaches the holder built for it and
 * the matching bind method. Header rows use HeaderViewHolder, and everything else uses
 * OrderViewHolder. A tap on an order's ripple layout passes the adapter position to the shared
 * orderClicks listener, which re-reads the item and opens the order details screen. The isBuddy
 * string fixed at construction switches each order row between an address-and-hub view and a chef
 * details view.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTimeViewDateHeaderItem;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTimeViewFilterHeaderItem;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.text.ParseException;

/**
 * The item type is Object because headers and orders live in one list; any item that is not one of
 * the two header classes is treated as an order row.
 */
public class PendingOrdersTimeAdapter extends RecyclerArrayAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; they are
     * instance fields, so each adapter holds its own copy of the same three values.
     */
    public int TYPE_FILTER_HEADER = 1;
    public int TYPE_DATE_HEADER = 2;
    public int TYPE_ORDER = 3;

    public Context context;
    public DateUtil dateUtil;
    /**
     * Compared with "1" in onBindOrder, and any other value selects the chef details layout;
     * equals is called on it for every order row, so it must not be null.
     */
    public final String isBuddy ;

    public PendingOrdersTimeAdapter(Context context, String isBuddy) {
        this.context = context;
        dateUtil = new DateUtil();
        this.isBuddy = isBuddy;
    }

    /**
     * Header classes are checked first; every other item, including null (instanceof is false for
     * null), maps to TYPE_ORDER.
     */
    @Override
    public int getItemViewType(int position) {
        if(getItem(position) instanceof OrderTimeViewFilterHeaderItem){
            return TYPE_FILTER_HEADER;
        }
        else if(getItem(position) instanceof OrderTimeViewDateHeaderItem){
            return TYPE_DATE_HEADER;
        }
        else{
            return TYPE_ORDER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header types inflate the same layout into a HeaderViewHolder; only the bind method
        // that fills it differs.
        if(viewType == TYPE_FILTER_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_order_time_view, parent,
                    false);
            return new HeaderViewHolder(view);
        }
        else if(viewType == TYPE_DATE_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_order_time_view, parent,
                    false);
            return new HeaderViewHolder(view);
        }
        else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_date_view, parent,
                    false);
            // orderClicks is a field initializer, so it is already set before the constructor body
            // runs and before the first holder is created; every order holder shares that one
            // listener.
            return new OrderViewHolder(view, orderClicks);
        }

    }

    /**
     * Dispatches on the item's class, case for case the same tests as getItemViewType, so the
     * casts match the holder classes that onCreateViewHolder built for each type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItem(position) instanceof OrderTimeViewFilterHeaderItem)
            onBindTimeFilterHeader((HeaderViewHolder) holder, position);
        else if(getItem(position) instanceof OrderTimeViewDateHeaderItem)
            onBindTimeDateHeader((HeaderViewHolder) holder, position);
        else
            onBindOrder((OrderViewHolder) holder, position);
    }

    private void onBindOrder(OrderViewHolder holder, int position) {
        Object item = getItem(position);
        // Items that are not Order instances, including null, fall through without touching any
        // view.
        if (item != null && item instanceof Order) {
            Order order = (Order) item;
            holder.dishNameTextView.setText(order.getName());

            // The note is hidden for a null or empty suggestion. Both branches set visibility
            // because holders are recycled and would otherwise keep the previous row's state; the
            // same pattern repeats for every optional view below.
            if (order.getSuggestion() != null && !TextUtils.isEmpty(order.getSuggestion())) {
                holder.noteToChefTextView.setText(order.getSuggestion());
                holder.noteToChefTextView.setVisibility(View.VISIBLE);
            } else
                holder.noteToChefTextView.setVisibility(View.GONE);

            holder.servingCountTextView.setText(order.getOrderedUnits());

            // Only the exact, case-sensitive string "vegetarian" gets the veg icon; any other dish
            // type gets the non-veg icon.
            if(order.getDishType().equals("vegetarian"))
            {
                holder.vegNonVegImageView.setImageResource(R.drawable.veg_icon_image);

            }else {
                holder.vegNonVegImageView.setImageResource(R.drawable.non_veg_icon);
            }

            // Both times are parsed as GMT with the yyyy-MM-dd HH:mm:ss pattern and formatted as
            // h:mm a. When the exact-slot flag is "0" (any case) and a start time exists, the row
            // shows a "start - end" range; otherwise it shows only the delivery time. A
            // ParseException from any of these values blanks the whole time text.
            try {
                if (order.getIsExactDeliverySlot() != null && order.getIsExactDeliverySlot().equalsIgnoreCase("0") && order.getDeliveryStartTime() != null) {
                    holder.deliveryTimeTextView.setText(dateUtil.getStringOfDate("h:mm a",
                            dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", order.getDeliveryStartTime())) +
                            " - " + dateUtil.getStringOfDate("h:mm a",
                            dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", order.getDeliveryTime())));
                } else {
                    holder.deliveryTimeTextView.setText(dateUtil.getStringOfDate("h:mm a",
                            dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", order.getDeliveryTime())));
                }
            } catch (ParseException e) {
                holder.deliveryTimeTextView.setText("");
            }


            // Only the exact string "home_delivery" gets the delivery label and scooter icon;
            // every other address type is shown as pick-up.
            if (order.getAddressType().equals("home_delivery")) {
                holder.deliveryTypeTextView.setText(context.getString(R.string.home_delivery));
                holder.deliveryTypeImageView.setImageResource(R.drawable.home_delivery_scooter_image_big);
            } else {
                holder.deliveryTypeTextView.setText(context.getString(R.string.pick_up));
                holder.deliveryTypeImageView.setImageResource(R.drawable.pickup_icon_big);
            }

            // Only the integer part is compared, so an amount whose intValue() is 0 hides both the
            // divider and the row, while the shown text uses toString() of the full value.
            if (order.getAmountAlreadyPaid().intValue() > 0) {
                holder.alreadyCollectedDivider.setVisibility(View.VISIBLE);
                holder.alreadyCollectedLayout.setVisibility(View.VISIBLE);
                holder.alreadyCollectedTextView.setText(order.getAmountAlreadyPaid().toString());
            }
            else {
                holder.alreadyCollectedDivider.setVisibility(View.GONE);
                holder.alreadyCollectedLayout.setVisibility(View.GONE);
            }

            if (order.getAmountToBeCollected().intValue() > 0) {
                holder.amountToCollectDivider.setVisibility(View.VISIBLE);
                holder.amountToCollectLayout.setVisibility(View.VISIBLE);
                holder.amountToCollectTextView.setText(order.getAmountToBeCollected().toString());
            }
            else {
                holder.amountToCollectDivider.setVisibility(View.GONE);
                holder.amountToCollectLayout.setVisibility(View.GONE);
            }

           // Taken only when isBuddy is exactly "1". The private kitchen badge shows for orders
           // whose flag is "1" in any case, chef details are hidden, and address and hub text are
           // filled in.
           if (isBuddy.equals("1"))
           {
               CustomLog.e("Sam >>>","order.getIsPrivateKitchenOrder() : " + order.getIsPrivateKitchenOrder());
               if (order.getIsPrivateKitchenOrder() != null && order.getIsPrivateKitchenOrder().equalsIgnoreCase("1"))
               {
                   holder.pkOrderLayout.setVisibility(View.VISIBLE);
               }else {
                   holder.pkOrderLayout.setVisibility(View.GONE);
               }

               holder.chefDetailsLinearLayout.setVisibility(View.GONE);

               // The address line appears only for home delivery with a non-null address.
               if (order.getAddressType().equals("home_delivery") && order.getAddress() != null) {

                   holder.flatDetailsTextView.setVisibility(View.VISIBLE);
                   holder.flatDetailsTextView.setText(order.getAddress());
               } else {
                   holder.flatDetailsTextView.setVisibility(View.GONE);
               }


               // Pick-up shows just the foody name; other types append " @" and the hub name, so
               // foody name X with hub H becomes "X @H".
               if (order.getAddressType().equals("pick_up")) {
                   holder.hubDetailsTextView.setText(order.getFoodyName());
               } else {
                   holder.hubDetailsTextView.setText(order.getFoodyName() + " " + "@" + order.getHubName());
               }

               holder.hubDetailsTextView.setVisibility(View.VISIBLE);
           }
           else
           {
               // Any other isBuddy value shows the chef card with name, image, follower and meal
               // counts, and hides the private kitchen badge and flat details whatever the order's
               // flags are.
               holder.pkOrderLayout.setVisibility(View.GONE);

               holder.chefDetailsLinearLayout.setVisibility(View.VISIBLE);

               holder.chefNameTV.setText(context.getString(R.string.chef) +" " + order.getBuddyName());
               FoodyBuddyApplication.getInstance().loadImage(holder.chefImage, order.getBuddyProfile(), R.drawable.place_holder);

               // The count strings are parsed only to pick singular or plural wording: "1" is
               // followed by the follower string and "3" by the followers string. A non-numeric
               // count throws NumberFormatException here.
               if (Integer.parseInt(order.getFollowersCount()) == 1) {
                   holder.chefFollowersTV.setText(order.getFollowersCount() + " " +
                           context.getString(R.string.follower));
               } else {
                   holder.chefFollowersTV.setText(order.getFollowersCount() + " " +
                           context.getString(R.string.followers));
               }

               if (Integer.parseInt(order.getBuddyTotalServings()) == 1) {
                   holder.chefOrdersTV.setText(order.getBuddyTotalServings() + " " +
                           context.getString(R.string.meal_sold));
               } else {
                   holder.chefOrdersTV.setText(order.getBuddyTotalServings() + " " +
                           context.getString(R.string.meals_sold));
               }

               holder.flatDetailsTextView.setVisibility(View.GONE);



               // Pick-up orders show "Block <block> @<hub>"; for every other address type the hub
               // line is hidden in this branch.
               if (order.getAddressType().equals("pick_up")) {
                   holder.hubDetailsTextView.setText("Block " + order.getBlock() + " " + "@" + order.getHubName());
                   holder.hubDetailsTextView.setVisibility(View.VISIBLE);
               } else {
                   holder.hubDetailsTextView.setVisibility(View.GONE);
               }
           }
        }
    }

    /**
     * Caches each view of list_item_order_date_view once per holder so onBindOrder can set them
     * without lookups; the results are used without null checks, so the layout must contain all
     * these ids.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView amountToCollectTextView;
        public RelativeLayout amountToCollectLayout;
        public View amountToCollectDivider;
        public TextView alreadyCollectedTextView;
        public RelativeLayout alreadyCollectedLayout;
        public View alreadyCollectedDivider;
        public ImageView deliveryTypeImageView;
        public TextView deliveryTypeTextView;
        public TextView deliveryTimeTextView;
        public TextView servingCountTextView;
        public TextView dishNameTextView;
        public TextView noteToChefTextView;
        public ImageView vegNonVegImageView;
        public TextView flatDetailsTextView;
        public TextView hubDetailsTextView;
        public ImageView chefImage;
        public TextView chefNameTV;
        public TextView chefOrdersTV;
        public TextView chefFollowersTV;
        public LinearLayout chefDetailsLinearLayout;
        public LinearLayout pkOrderLayout;

        public OrderClicks orderClicks;

        public OrderViewHolder(View itemView, OrderClicks orderClicks) {
            super(itemView);
            amountToCollectTextView = (TextView) itemView.findViewById(R.id.pending_order_collect_money_amount);
            amountToCollectLayout = (RelativeLayout) itemView.findViewById(R.id.pending_order_collect_money_layout);
            amountToCollectDivider = itemView.findViewById(R.id.pending_order_collect_money_divider);
            alreadyCollectedTextView = (TextView) itemView.findViewById(R.id.pending_order_already_collected_amount);
            alreadyCollectedLayout = (RelativeLayout) itemView.findViewById(R.id.pending_order_already_collected_layout);
            alreadyCollectedDivider = itemView.findViewById(R.id.pending_order_already_collected_divider);
            deliveryTypeImageView = (ImageView) itemView.findViewById(R.id.pending_order_delivery_type);
            deliveryTypeTextView = (TextView) itemView.findViewById(R.id.pending_order_delivery_type_title);
            deliveryTimeTextView = (TextView) itemView.findViewById(R.id.pending_order_delivery_time);
            servingCountTextView = (TextView) itemView.findViewById(R.id.pending_order_serving_count);
            dishNameTextView = (TextView) itemView.findViewById(R.id.pending_order_dish_name);
            noteToChefTextView = (TextView) itemView.findViewById(R.id.pending_order_note_to_chef);
            vegNonVegImageView = itemView.findViewById(R.id.pending_orders_veg_non_veg_icon);
            flatDetailsTextView = itemView.findViewById(R.id.pending_order_flat_details_text);
            hubDetailsTextView = itemView.findViewById(R.id.pending_order_hub_details_text);
            chefImage=itemView.findViewById(R.id.foody_landing_chef_image);
            chefNameTV=itemView.findViewById(R.id.foody_landing_chef_name);
            chefOrdersTV=itemView.findViewById(R.id.foody_landing_chef_orders);
            chefFollowersTV=itemView.findViewById(R.id.foody_landing_chef_followers);
            chefDetailsLinearLayout = itemView.findViewById(R.id.chef_details_linear_layout);
            pkOrderLayout = itemView.findViewById(R.id.pkOrderLayout);
            // Only the ripple layout is clickable, not the whole item view; onClick checks the id
            // so other sources are ignored.
            itemView.findViewById(R.id.pending_order_ripple_layout).setOnClickListener(this);
            this.orderClicks = orderClicks;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.pending_order_ripple_layout) {
                // The adapter position is read at click time, so it reflects inserts or removals
                // made since the row was bound.
                orderClicks.onOrderClicked(getAdapterPosition());
            }
        }
    }

    /**
     * The title comes from the filter slot's calculateTimeString using the adapter's context; the
     * count shows the header's order total.
     */
    private void onBindTimeFilterHeader(HeaderViewHolder viewHolder, int position){
        Object object = getItem(position);
        if(object != null && object instanceof OrderTimeViewFilterHeaderItem){
            OrderTimeViewFilterHeaderItem headerItem = (OrderTimeViewFilterHeaderItem) object;
            viewHolder.headerTitle.setText(headerItem.getFilterTimeSlot().calculateTimeString(context));
            viewHolder.servingsCount.setText(headerItem.getNumOfOrders().toString());

        }
    }

    /**
     * Works like the filter header, but the title is the header's pre-formatted date string.
     */
    private void onBindTimeDateHeader(HeaderViewHolder viewHolder, int position){
        Object object = getItem(position);
        if(object != null && object instanceof OrderTimeViewDateHeaderItem){
            OrderTimeViewDateHeaderItem headerItem = (OrderTimeViewDateHeaderItem) object;
            viewHolder.headerTitle.setText(headerItem.getFormattedDate());
            viewHolder.servingsCount.setText(headerItem.getNumOfOrders().toString());

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        public TextView headerTitle;
        public TextView servingsCount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.pending_order_header_title);
            servingsCount = (TextView) itemView.findViewById(R.id.pending_order_header_serving_count);
        }
    }

    /**
     * Default click handling re-reads the item at the clicked position. If it is an Order, it
     * opens order details with isBuddy and with true only when the private kitchen flag is "1" in
     * any case. Header positions are ignored.
     */
    public OrderClicks orderClicks = new OrderClicks() {
        @Override
        public void onOrderClicked(int position) {
            Object object = getItem(position);
            if (object instanceof Order) {
                Order order = (Order) object;
                if(order.getIsPrivateKitchenOrder() != null && order.getIsPrivateKitchenOrder().equalsIgnoreCase("1"))
                {
                    new Navigator(context).gotoOrderDetailsActivity(order, isBuddy, true);
                }
                else {
                    new Navigator(context).gotoOrderDetailsActivity(order, isBuddy, false);
                }
            }
        }
    };

    /**
     * Callback from OrderViewHolder to the adapter, carrying only the row position.
     */
    public interface OrderClicks{
        void onOrderClicked(int position);
    }
}
