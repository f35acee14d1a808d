/*
 * Lists the timeslots of one SchedulerDay, showing each slot's name, its from-to time range, how
 * many dishes it holds and whether it is already in the cart. It reads its rows straight from
 * schedulerDay.getSchedulerTimeslots() in both getItemCount and onBindViewHolder. That list must
 * therefore be non-null, and any change to it needs a notify call from the caller. Tapping a
 * slot's bar hands the timeslot, the fragment and the position to Navigator to show all of that
 * slot's dishes.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerTimeslot;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;

public class SchedulerAdapter extends RecyclerView.Adapter<SchedulerAdapter.ViewHolder> {

    public Context context;
    public SchedulerDay schedulerDay;
    public CartItemsChanged cartItemsChanged;
    public Fragment fragment;
    public int fragmentPosition;
    public DateUtil dateUtil = new DateUtil();

    public SchedulerAdapter(Context context, SchedulerDay schedulerDay, CartItemsChanged cartItemsChanged, Fragment fragment, int fragmentPosition) {
        this.context = context;
        this.schedulerDay = schedulerDay;
        this.cartItemsChanged = cartItemsChanged;
        this.fragment = fragment;
        this.fragmentPosition = fragmentPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_scheduler_timeslot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SchedulerTimeslot timeslot = schedulerDay.getSchedulerTimeslots().get(position);
        holder.slotNameTextView.setText(timeslot.getSlotName());
        // Both ends use the 12-hour "h:mm a" pattern, giving a range shaped like "7:00 PM - 9:30
        // PM".
        holder.slotTimeTextView.setText(dateUtil.getDate(context, timeslot.getFromDateTime(), "h:mm a") + " - "
                + dateUtil.getDate(context, timeslot.getToDateTime(), "h:mm a"));
        // A null dish list counts as zero so the plural still resolves. dishCount is passed twice:
        // once to pick the plural form and once as the number in the text.
        int dishCount = timeslot.getDishes() == null ? 0 : timeslot.getDishes().size();
        holder.dishCountTextView.setText(context.getResources().getQuantityString(R.plurals.scheduler_dish_count, dishCount, dishCount));
        // A null added-to-cart flag hides the marker, and GONE makes it take no space in the row.
        holder.addedToCartTextView.setVisibility(Boolean.TRUE.equals(timeslot.getAddedToCart()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return schedulerDay.getSchedulerTimeslots().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout barLayout;
        public TextView slotNameTextView, slotTimeTextView, dishCountTextView, addedToCartTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            barLayout = itemView.findViewById(R.id.schedular_adapter_bar_layout);
            slotNameTextView = itemView.findViewById(R.id.scheduler_slot_name);
            slotTimeTextView = itemView.findViewById(R.id.scheduler_slot_time);
            dishCountTextView = itemView.findViewById(R.id.scheduler_dish_count);
            addedToCartTextView = itemView.findViewById(R.id.scheduler_added_to_cart);
            // The position is read at tap time. The same value picks the timeslot and is passed on
            // alongside the fragment.
            barLayout.setOnClickListener(v -> new Navigator(context).gotoViewAllDishes(
                    schedulerDay.getSchedulerTimeslots().get(getAdapterPosition()), fragment, getAdapterPosition()));
        }
    }
}
