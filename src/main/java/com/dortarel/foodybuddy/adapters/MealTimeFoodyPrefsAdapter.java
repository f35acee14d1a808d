/*
 * Lists food-preference categories, each with its buyer count and two buttons whose taps pass the
 * row's item to a BuddyNotifyAllViewBuyerListeners. The item's notified flag picks the notify
 * button background: red while not yet notified, light primary once notified. The first notify tap
 * sets the flag, switches the background and calls notifyAllBuyers. Later taps only show a toast.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.GetFoodiesByPrefsData;
import com.dortarel.foodybuddy.ui.interfaces.BuddyNotifyAllViewBuyerListeners;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Items are GetFoodiesByPrefsData rows, held by the base RecyclerArrayAdapter.
 */
public class MealTimeFoodyPrefsAdapter extends RecyclerArrayAdapter<GetFoodiesByPrefsData, RecyclerView.ViewHolder> {
    public Context context;
    public BuddyNotifyAllViewBuyerListeners buddyNotifyAllViewBuyerListeners;

    public MealTimeFoodyPrefsAdapter(Context context, BuddyNotifyAllViewBuyerListeners buddyNotifyAllViewBuyerListeners) {
        this.buddyNotifyAllViewBuyerListeners = buddyNotifyAllViewBuyerListeners;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.foodyPrefCategory.setText(getItem(position).getName());
        // For example, a count of 3 and the name "Pizza" give "3 Buyers looking for Pizza".
        holder.noOfFoodies.setText(getItem(position).getFoody_count() + " " + "Buyers" + " " + "looking for" + " " + getItem(position).getName());

        // The background is set on every bind, so a recycled button always matches its current
        // item's notified flag.
        if (!getItem(position).getIs_notified_all()) {
            // getDrawable with a theme argument exists from Lollipop on, so older releases use the
            // one-argument form; the same check repeats below.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.notifyAll.setBackground(context.getResources().getDrawable(R.drawable.btn_red_2dp_radius, null));
            }else{
                holder.notifyAll.setBackground(context.getResources().getDrawable(R.drawable.btn_red_2dp_radius));
            }
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.notifyAll.setBackground(context.getResources().getDrawable(R.drawable.primary_light_btn,null));
            }else{
                holder.notifyAll.setBackground(context.getResources().getDrawable(R.drawable.primary_light_btn));
            }
        }

        // The listeners are set again on each bind and capture the position this row was bound at.
        holder.notifyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getItem(position).getIs_notified_all()) {
                    // The flag is set before the callback, so a second tap goes to the toast
                    // branch and does not notify again.
                    getItem(position).setIs_notified_all(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((ViewHolder) viewHolder).notifyAll.setBackground(context.getResources().getDrawable(R.drawable.primary_light_btn, null));
                    }else{
                        ((ViewHolder) viewHolder).notifyAll.setBackground(context.getResources().getDrawable(R.drawable.primary_light_btn));
                    }
                    buddyNotifyAllViewBuyerListeners.notifyAllBuyers(getItem(position));
                } else {
                    // Repeat taps only inform the user and re-apply the notified background.
                    Toast.makeText(context, "Buyers already Notified!", Toast.LENGTH_SHORT).show();
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((ViewHolder) viewHolder).notifyAll.setBackground(context.getResources().getDrawable(R.drawable.primary_light_btn,null));
                    }else{
                        ((ViewHolder) viewHolder).notifyAll.setBackground(context.getResources().getDrawable(R.drawable.primary_light_btn));
                    }
                }
            }
        });


        holder.viewBuyers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Viewing buyers forwards the item whatever its notified state.
                buddyNotifyAllViewBuyerListeners.viewAllBuyers(getItem(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_food_pref_notify_buyers, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Static holder that caches the four text views of a row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView foodyPrefCategory;
        public TextView noOfFoodies;
        public TextView notifyAll;
        public TextView viewBuyers;


        public ViewHolder(View v) {
            super(v);
            foodyPrefCategory = (TextView) v.findViewById(R.id.foodyPrefCategory);
            noOfFoodies = (TextView) v.findViewById(R.id.noOfFoodies);
            notifyAll = (TextView) v.findViewById(R.id.notifyAll);
            viewBuyers = (TextView) v.findViewById(R.id.viewBuyers);
        }
    }
}
