/*
 * Lists the preparation times of dish instances for one day, identified by dayIndex. A tap on a
 * row's delete icon goes from DishInstanceHolder to the adapter's dishInstanceClicks. That handler
 * looks up the item at the tapped position and reports it, together with dayIndex, to the
 * DishInstanceDayClicks given to the constructor.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class InstanceAdapter extends RecyclerArrayAdapter<DishInstanceData, RecyclerView.ViewHolder> {


    public DishInstanceDayClicks dishInstanceDayClicks;
    public Context context;
    /**
     * Passed back unchanged with every delete tap, so the receiver knows which day's list the item
     * came from.
     */
    public int dayIndex = -1;

    public InstanceAdapter(Context context, DishInstanceDayClicks dishInstanceDayClicks, int dayIndex) {
        this.context = context;
        this.dishInstanceDayClicks = dishInstanceDayClicks;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The time is formatted as "h:mm a", then dots are stripped and the result upper-cased, so
        // "9:30 p.m." becomes "9:30 PM". A null result leaves the row's text as it was.
        String date = getItem(position).getFormattedPreparationDate("h:mm a");
        if (date != null) {
            date = date.replace(".", "");
            DishInstanceHolder dishInstanceHolder = (DishInstanceHolder) holder;
            dishInstanceHolder.timeTextView.setText(date.toUpperCase());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // dishInstanceClicks is a field initialised at construction, so it is already set when
        // holders are created.
        return new DishInstanceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.
                        list_item_dish_instance, parent, false),
                dishInstanceClicks);
    }

    public DishInstanceClicks dishInstanceClicks = new DishInstanceClicks() {
        @Override
        public void onDishInstanceDelete(int position) {
            // The position comes from getAdapterPosition, so it reflects the row's current place
            // after any insertions or removals.
            if (getItem(position) != null) {
                DishInstanceData dishInstanceData = getItem(position);
                dishInstanceDayClicks.onDaySelected(dayIndex, dishInstanceData);
            }
        }
    };

    public class DishInstanceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final DishInstanceClicks dishInstanceClicks;
        public TextView timeTextView;
        public ImageView deleteInstanceImageView;

        public DishInstanceHolder(View itemView,
                                  DishInstanceClicks dishInstanceClicks) {
            super(itemView);
            timeTextView = (TextView) itemView.findViewById(R.id.dish_instance_day);
            deleteInstanceImageView = (ImageView) itemView.findViewById(R.id.dish_instance_delete);
            this.dishInstanceClicks = dishInstanceClicks;
            deleteInstanceImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dish_instance_delete) {
                // getAdapterPosition reads the holder's position at tap time rather than the one
                // it was bound with.
                this.dishInstanceClicks.onDishInstanceDelete(getAdapterPosition());
            }
        }
    }

    public interface DishInstanceClicks {
        void onDishInstanceDelete(int position);
    }

    public interface DishInstanceDayClicks {

        void onDaySelected(int dayIndex, DishInstanceData dishInstanceData);
    }


}
