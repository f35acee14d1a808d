/*
 * Feeds a RecyclerView with one mixed list of date headers and Order rows, plus one extra footer
 * row after the last item that opens the scheduler. getItemViewType and getItemCount work out the
 * row kinds: any item that is not an Order becomes a header, and the position equal to the item
 * count is the footer. Row taps go from OrderViewHolder to the shared orderClicks callback, which
 * opens either a request browser built from actualOrders or the order details screen. The isBuddy
 * value switches each order row between an address-and-hub layout and a chef-profile layout.
 * updateActualOrders has to be called before a request row is tapped, because the request list is
 * rebuilt from that list.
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
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are stored as plain Objects in the inherited items list so headers and orders can share one
 * list; the footer has no entry in that list.
 */
public class WeeklyOrderAdapter extends RecyclerArrayAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than HEADER_ITEM and ORDER_ITEM inflates the footer.
     */
    public static final int ORDER_ITEM = 0;
    public static final int HEADER_ITEM = 1;
    public static final int FOOTER_ITEM = 2;
    /**
     * Compared against "1" when binding rows, and passed unchanged to every navigation call so the
     * next screen gets the same mode.
     */
    public final String isBuddy;
    public Context context;
    public DateUtil dateUtil;
    /**
     * Used only to rebuild requestsList on a request tap; it must be set through
     * updateActualOrders before any open request row is tapped, because getRequests iterates it
     * directly.
     */
    public List<Order> actualOrders;
    /**
     * Both this index and requestsList are recomputed on each request tap rather than kept in step
     * with the displayed items.
     */
    public int selectedRequestIndex = 0;
    public ArrayList<Request> requestsList;
    public Preferences preferences;
    public Navigator navigator;

    /**
     * Builds its own DateUtil, Preferences and Navigator from the given context; the context is
     * also used later for string resources and for the footer's Navigator.
     */
    public WeeklyOrderAdapter(Context context, String isBuddy) {
        this.context = context;
        dateUtil = new DateUtil();
        preferences = new Preferences(context);
        this.isBuddy = isBuddy;
        navigator = new Navigator(context);
    }

    /**
     * One click handler shared by every OrderViewHolder created in onCreateViewHolder; it receives
     * an adapter position, re-reads the item there and ignores anything that is not an Order.
     */
    public OrderClicks orderClicks = new OrderClicks() {
        @Override
        public void onOrderClicked(int position) {
            Object object = getItem(position);
            if (object instanceof Order) {
                Order order = (Order) object;
                // An order counts as an open request when isRequest is "1" and its status is
                // neither request_confirmed nor completed; getRequests and onBindOrder use the
                // same test, and all three must stay identical or the tapped order may not be
                // found in requestsList.
                if (order.isRequest().equals("1") && !(order.getOrderStatus().equals("request_confirmed") ||
                        order.getOrderStatus().equals("completed"))) {
                    // Example: if actualOrders holds A (open request), B (normal) and C (open
                    // request) and C is tapped, requestsList becomes [A's request, C's request]
                    // and the index is 1, so the details screen can page across all open requests.
                    requestsList = getRequests();
                    selectedRequestIndex = getSelectedRequestIndex(order.getOrderId());
                    navigator.gotoRequestOrderDetails(requestsList, selectedRequestIndex, isBuddy);
                } else if ((order.getIsPrivateKitchenOrder() != null) && (order.getIsPrivateKitchenOrder().equalsIgnoreCase("1"))){
                    navigator.gotoOrderDetailsActivity(order, isBuddy, true);
                } else {
                    navigator.gotoOrderDetailsActivity(order, isBuddy, false);
                }
            }
        }
    };

    /**
     * Collects the Request objects of open requests in actualOrders order; the result is empty
     * when no order qualifies.
     */
    private ArrayList<Request> getRequests() {
        ArrayList<Request> requests = new ArrayList<>();
        for (Order order : actualOrders) {
            if (order.isRequest().equals("1") && !(order.getOrderStatus().equals("request_confirmed") ||
                    order.getOrderStatus().equals("completed"))) {
                requests.add(order.getRequest());
            }
        }
        return requests;
    }

    /**
     * Linear search by order id; when no request matches, it returns 0 instead of signalling a
     * miss, so an unmatched tap opens on the first request.
     */
    private int getSelectedRequestIndex(String orderId) {
        for (int i = 0; i < requestsList.size(); i++) {
            if (orderId.equals(requestsList.get(i).getOrderId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Stores the reference as given; it is not added to the displayed items, so the rows and this
     * list are maintained separately.
     */
    public void updateActualOrders(List<Order> actualOrders) {
        this.actualOrders = actualOrders;
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last item is the footer; with 5 items, positions 0 to 4 come
        // from the list and position 5 is the footer.
        if (position != items.size()) {
            if (getItem(position) instanceof Order) {
                return ORDER_ITEM;
            } else {
                return HEADER_ITEM;
            }
        } else {
            return FOOTER_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty items list still shows the footer.
        return items.size() + 1;
    }

    public interface OrderClicks {
        abstract void onOrderClicked(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type besides header and order falls through to the footer layout.
        if (viewType == HEADER_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_review_order, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == ORDER_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_weekly_order, parent, false);
            return new OrderViewHolder(view, orderClicks);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_card, parent, false);
            return new FooterHolder(view);
        }
    }

    /**
     * Holds the views of one order row; they are looked up once here and then reassigned on every
     * bind.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout amountToCollectLayout;
        public TextView amountToCollectTextView;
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
        public TextView chefNameTV;
        public ImageView chefImage;
        public TextView chefOrdersTV;
        public TextView chefFollowersTV;
        public LinearLayout chefDetailsLinearLayout;
        public ImageView requestImageView;
        public OrderClicks orderClicks;

        private OrderViewHolder(View itemView, OrderClicks orderClicks) {
            super(itemView);
            amountToCollectTextView = itemView.findViewById(R.id.weekly_order_collect_money_amount);
            amountToCollectLayout = itemView.findViewById(R.id.weekly_order_collect_money_layout);
            amountToCollectDivider = itemView.findViewById(R.id.weekly_order_collect_money_divider);
            alreadyCollectedTextView = itemView.findViewById(R.id.weekly_order_already_collected_amount);
            alreadyCollectedLayout = itemView.findViewById(R.id.weekly_order_already_collected_layout);
            alreadyCollectedDivider = itemView.findViewById(R.id.weekly_order_already_collected_divider);
            deliveryTypeImageView = itemView.findViewById(R.id.weekly_order_delivery_type);
            deliveryTypeTextView = itemView.findViewById(R.id.weekly_order_delivery_type_title);
            deliveryTimeTextView = itemView.findViewById(R.id.weekly_order_delivery_time);
            servingCountTextView = itemView.findViewById(R.id.weekly_order_serving_count);
            dishNameTextView = itemView.findViewById(R.id.weekly_order_dish_name);
            noteToChefTextView = itemView.findViewById(R.id.weekly_order_note_to_chef);
            vegNonVegImageView = itemView.findViewById(R.id.weekly_orders_veg_non_veg_icon);
            flatDetailsTextView = itemView.findViewById(R.id.weekly_order_flat_details_text);
            hubDetailsTextView = itemView.findViewById(R.id.weekly_order_hub_details_text);
            chefImage = itemView.findViewById(R.id.foody_landing_chef_image);
            chefNameTV = itemView.findViewById(R.id.foody_landing_chef_name);
            chefOrdersTV = itemView.findViewById(R.id.foody_landing_chef_orders);
            chefFollowersTV = itemView.findViewById(R.id.foody_landing_chef_followers);
            chefDetailsLinearLayout = itemView.findViewById(R.id.chef_details_linear_layout);
            requestImageView = itemView.findViewById(R.id.weekly_order_request_icon);
            // Only the ripple layout gets the click listener; taps elsewhere in the row are not
            // handled here.
            itemView.findViewById(R.id.weekly_order_ripple_layout).setOnClickListener(this);
            this.orderClicks = orderClicks;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.weekly_order_ripple_layout) {
                // Passes the current adapter position, so the handler reads whichever item sits at
                // that position when the tap happens.
                orderClicks.onOrderClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Shows a header item's string form in a single TextView.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView date;

        public HeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.header_review_order_date);
        }
    }

    /**
     * Footer row whose text link opens the scheduler for the hub id stored in preferences.
     */
    public class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView startNewPlan;

        public FooterHolder(View itemView) {
            super(itemView);
            startNewPlan = itemView.findViewById(R.id.add_new_dish_to_menu);
            startNewPlan.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == startNewPlan) {
               Navigator navigator = new Navigator(context);
               // A fresh Navigator is built on each tap; null goes in as the first argument and
               // the hub id is read from Preferences at click time.
               navigator.gotoSchedulerActivity(null, preferences.getHubID());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Order items go to onBindOrder; other positions are split by view type so the holder cast
        // matches what onCreateViewHolder built.
        if (getItem(position) instanceof Order) {
            onBindOrder((OrderViewHolder) holder, position);
        } else {
            // A header shows its item's toString value through string concatenation; the footer
            // text is reset from resources on every bind.
            if (getItemViewType(position) == HEADER_ITEM) {
                ((HeaderHolder) holder).date.setText(items.get(position) + "");
            } else if (getItemViewType(position) == FOOTER_ITEM) {
                ((FooterHolder) holder).startNewPlan.setText(context.getString(R.string.start_new_pln));
            }
        }
    }

    /**
     * Each visibility is set in both branches of its condition, because holders are recycled and
     * would otherwise keep the previous order's visible or hidden views.
     */
    private void onBindOrder(OrderViewHolder holder, int position) {
        Object object = getItem(position);
        if (object != null && object instanceof Order) {
            final Order order = (Order) object;
            holder.dishNameTextView.setText(order.getName());
            // The note to chef is shown only when the suggestion is non-empty and hidden
            // otherwise.
            if (order.getSuggestion() != null && !TextUtils.isEmpty(order.getSuggestion())) {
                holder.noteToChefTextView.setText(order.getSuggestion());
                holder.noteToChefTextView.setVisibility(View.VISIBLE);
            } else {
                holder.noteToChefTextView.setVisibility(View.GONE);
            }
            holder.servingCountTextView.setText(order.getOrderedUnits());
            // Any dish type other than exactly "vegetarian" gets the non-veg icon.
            if (order.getDishType().equals("vegetarian")) {
                holder.vegNonVegImageView.setImageResource(R.drawable.veg_icon_image);
            } else {
                holder.vegNonVegImageView.setImageResource(R.drawable.non_veg_icon);
            }
            // The request icon uses the same open-request test as the click handler, so an icon
            // shows exactly on rows that open the request browser.
            if (order.isRequest().equals("1") && !(order.getOrderStatus().equals("request_confirmed") ||
                    order.getOrderStatus().equals("completed"))) {
                holder.requestImageView.setVisibility(View.VISIBLE);
            } else {
                holder.requestImageView.setVisibility(View.GONE);
            }
            try {
                // Delivery time is parsed with the pattern yyyy-MM-dd HH:mm:ss as GMT and shown as
                // h:mm a, a 12-hour clock with an AM/PM marker; a ParseException blanks the field
                // so a recycled row does not keep the previous time.
                holder.deliveryTimeTextView.setText(dateUtil.getStringOfDate("h:mm a", dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", order.getDeliveryTime())));
            } catch (ParseException e) {
                holder.deliveryTimeTextView.setText("");
            }

            // Only "home_delivery" counts as home delivery; every other address type gets the
            // pick-up label and icon.
            if (order.getAddressType().equals("home_delivery")) {
                holder.deliveryTypeTextView.setText(context.getString(R.string.home_delivery));
                holder.deliveryTypeImageView.setImageResource(R.drawable.home_delivery_scooter_image_big);
            } else {
                holder.deliveryTypeTextView.setText(context.getString(R.string.pick_up));
                holder.deliveryTypeImageView.setImageResource(R.drawable.pickup_icon_big);
            }

            // Compared after intValue, so if the amount is fractional and below 1, such as 0.5, it
            // truncates to 0 and the row stays hidden, while a shown row prints the full value.
            if (order.getAmountAlreadyPaid().intValue() > 0) {
                holder.alreadyCollectedDivider.setVisibility(View.VISIBLE);
                holder.alreadyCollectedLayout.setVisibility(View.VISIBLE);
                holder.alreadyCollectedTextView.setText(order.getAmountAlreadyPaid().toString());
            } else {
                holder.alreadyCollectedDivider.setVisibility(View.GONE);
                holder.alreadyCollectedLayout.setVisibility(View.GONE);
            }

            if (order.getAmountToBeCollected().intValue() > 0) {
                holder.amountToCollectDivider.setVisibility(View.VISIBLE);
                holder.amountToCollectLayout.setVisibility(View.VISIBLE);
                holder.amountToCollectTextView.setText(order.getAmountToBeCollected().toString());
            } else {
                holder.amountToCollectDivider.setVisibility(View.GONE);
                holder.amountToCollectLayout.setVisibility(View.GONE);
            }
            // When isBuddy is "1" the chef block is hidden and the row shows the order's address
            // and foody name instead.
            if (isBuddy.equals("1")) {
                holder.chefDetailsLinearLayout.setVisibility(View.GONE);
                if (order.getAddressType().equals("home_delivery") && order.getAddress() != null) {
                    holder.flatDetailsTextView.setVisibility(View.VISIBLE);
                    holder.flatDetailsTextView.setText(order.getAddress());
                } else {
                    holder.flatDetailsTextView.setVisibility(View.GONE);
                }
                // Pick-up shows just the foody name; any other address type appends " @" and the
                // hub name, so foody X at hub Y gives "X @Y".
                if (order.getAddressType().equals("pick_up")) {
                    holder.hubDetailsTextView.setText(order.getFoodyName());
                } else {
                    holder.hubDetailsTextView.setText(order.getFoodyName() + " @" + order.getHubName());
                }
                holder.hubDetailsTextView.setVisibility(View.VISIBLE);
            } else {
                // In the other mode the chef block is shown with name, picture from
                // getBuddyProfile (place holder while loading), follower count and servings count.
                holder.chefDetailsLinearLayout.setVisibility(View.VISIBLE);
                holder.chefNameTV.setText(context.getString(R.string.chef) + " " + order.getBuddyName());
                FoodyBuddyApplication.getInstance().loadImage(holder.chefImage, order.getBuddyProfile(),
                        R.drawable.place_holder);
                // Counts arrive as strings and are parsed only to pick singular or plural: "1"
                // gives "1 follower", while "0" or "3" get the plural label; a non-numeric string
                // makes parseInt throw NumberFormatException during bind.
                if (Integer.parseInt(order.getFollowersCount()) == 1) {
                    holder.chefFollowersTV.setText(order.getFollowersCount() + " " + context.getString(R.string.follower));
                } else {
                    holder.chefFollowersTV.setText(order.getFollowersCount() + " " + context.getString(R.string.followers));
                }
                if (Integer.parseInt(order.getBuddyTotalServings()) == 1) {
                    holder.chefOrdersTV.setText(order.getBuddyTotalServings() + " " + context.getString(R.string.meal_sold));
                } else {
                    holder.chefOrdersTV.setText(order.getBuddyTotalServings() + " " + context.getString(R.string.meals_sold));
                }
                holder.flatDetailsTextView.setVisibility(View.GONE);
                if (order.getAddressType().equals("pick_up")) {
                    // Pick-up orders show "Block <block> @<hub>"; other address types hide this
                    // line entirely.
                    holder.hubDetailsTextView.setText("Block " + order.getBlock() + " @" + order.getHubName());
                    holder.hubDetailsTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.hubDetailsTextView.setVisibility(View.GONE);
                }
            }


        }
    }
}
