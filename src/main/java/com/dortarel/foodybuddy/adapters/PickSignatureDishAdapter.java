/*
 * Shows menu dishes as selectable rows, each with a radio image, and lets the user mark one of
 * them. Every row holder gets the adapter's dishClick callback when it is created and passes taps
 * on the row layout or the radio image to it, with the holder's adapter position. The callback
 * flips the isSelected flag on the previously recorded position and on the tapped one, asks
 * RecyclerView to rebind both rows, stores the new position and reports it to the EventsListener.
 * Binding then reads each dish's flag to draw the radio as checked or unchecked, so the selection
 * lives in the dish objects, not in the views.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class PickSignatureDishAdapter extends RecyclerArrayAdapter<MenuDish, RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;
    public Context mContext;
    /**
     * Position of the last dish passed to dishClick, or -1 before any tap; the next tap reads it
     * to flip that row back.
     */
    public int selectedPosition = -1;
    /**
     * Receives the tapped position after both affected rows have had their flags updated and been
     * notified.
     */
    public final EventsListener eventsListener;

    public interface DishClick {
        void onDishSelect(int position);
    }

    public interface EventsListener {
        void dishSelected(int position);
    }

    public PickSignatureDishAdapter(Context context, EventsListener eventsListener) {
        mContext = context;
        this.eventsListener = eventsListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes if the item moves in the list.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item;
        item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_pick_signature_dish, parent, false);
        // dishClick is set by a field initializer, so it already exists when RecyclerView asks for
        // holders, and all holders share that one instance.
        return new MenuItemHolder(item, dishClick);
    }

    public class MenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView vegIcon;
        public TextView dishName;
        public LinearLayout dishLayout;
        public ImageView dishLevelIndicator;
        public TextView dishInfo;
        public TextView bookMarkCountTV;
        public TextView price;
        public ImageView dishRadioImageView;
        public final DishClick dishClick;


        public MenuItemHolder(View itemView, DishClick events) {
            super(itemView);
            vegIcon = itemView.findViewById(R.id.buddy_landing_veg_non_veg_icon);
            dishName = itemView.findViewById(R.id.buddy_landing_dish_name);
            dishLevelIndicator = itemView.findViewById(R.id.buddy_landing_dish_level_indicator);
            dishInfo = itemView.findViewById(R.id.buddy_landing_dish_info);
            bookMarkCountTV = itemView.findViewById(R.id.buddy_landing_bookmark_count);
            price = itemView.findViewById(R.id.dish_price);
            dishRadioImageView = itemView.findViewById(R.id.radio);
            dishLayout = itemView.findViewById(R.id.dish_layout);
            dishClick = events;
            // The radio image and the whole row layout both select the dish, through the same
            // onClick.
            dishRadioImageView.setOnClickListener(this);
            dishLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both ids take the same path and report the holder's current adapter position.
            switch (v.getId()) {
                case R.id.dish_layout:
                    dishClick.onDishSelect(getAdapterPosition());
                    break;
                case R.id.radio:
                    dishClick.onDishSelect(getAdapterPosition());
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press on the radio image selects the dish like a tap and returns true to
            // consume the event; any other view returns false so the event goes on.
            switch (v.getId()) {
                case R.id.radio:
                    dishClick.onDishSelect(getAdapterPosition());
                    return true;
            }
            return false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuItemHolder)
            bindMenuItemHolder(((MenuItemHolder) holder), position);
    }

    private void bindMenuItemHolder(MenuItemHolder holder, int position) {
        // Only the exact string "non-vegetarian" gets the non-veg icon; any other dish type,
        // including other spellings or case, shows the veg icon.
        if (getItem(position).getDishType().equals("non-vegetarian")) {
            holder.vegIcon.setImageResource(R.drawable.non_veg_icon);
        } else {
            holder.vegIcon.setImageResource(R.drawable.veg_icon_image);
        }
        // Each branch sets visibility explicitly because holders are reused: a row whose level is
        // not GOLD, SILVER or BRONZE must hide a badge left from an earlier binding.
        if(getItem(position).getLevel().equals("GOLD")){
            holder.dishLevelIndicator.setVisibility(View.VISIBLE);
            holder.dishLevelIndicator.setImageResource(R.drawable.gold_badge);
        }else if(getItem(position).getLevel().equals("SILVER")){
            holder.dishLevelIndicator.setVisibility(View.VISIBLE);
            holder.dishLevelIndicator.setImageResource(R.drawable.silver_badge);
        }else if(getItem(position).getLevel().equals("BRONZE")){
            holder.dishLevelIndicator.setVisibility(View.VISIBLE);
            holder.dishLevelIndicator.setImageResource(R.drawable.bronze_badge);
        }else{
            holder.dishLevelIndicator.setVisibility(View.GONE);
        }
        holder.dishName.setText(getItem(position).getName());
        holder.dishInfo.setText(getItem(position).getDishContent());
        holder.bookMarkCountTV.setText(getItem(position).getBookmarksCount());
        // Strips a trailing decimal point followed only by zeros, so "120.00" shows as "120" and
        // "120.0" as "120", while "120.50" stays as it is.
        holder.price.setText(getItem(position).getNetCost().replaceFirst("\\.0+$", ""));
        // Both branches set the image, so a reused holder never keeps another dish's radio state.
        if (getItem(position).getIsSelected()) {
            holder.dishRadioImageView.setImageResource(R.drawable.radio_button_checked);
        } else {
            holder.dishRadioImageView.setImageResource(R.drawable.radio_button_unchecked);
        }
    }


    public PickSignatureDishAdapter.DishClick dishClick = new PickSignatureDishAdapter.DishClick() {
        @Override
        public void onDishSelect(int position) {
            // toggle the previously selected dish before toggling the new one
            if (selectedPosition != -1) {
                getItem(selectedPosition).setSelected(!getItem(selectedPosition).getIsSelected());
                notifyItemChanged(selectedPosition);
            }
            // Tapping the row that is already selected flips it twice, once above and once here,
            // so it stays selected: with selectedPosition 2, tapping 2 turns true into false and
            // back into true. Tapping 5 instead turns 2 false and 5 true.
            getItem(position).setSelected(!getItem(position).getIsSelected());
            notifyItemChanged(position);
            selectedPosition = position;
            eventsListener.dishSelected(position);
        }
    };
}
