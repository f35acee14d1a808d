/*
 * Keeps two lists: allDishes, the full menu given at construction, and the inherited items, which
 * is what the list shows. filter rebuilds items from allDishes, while update and remove change
 * both lists, so a later filter still reflects the edits. Binding wires each row's switch, tap and
 * long press to navigation or to the EventsListener.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A buddy's dishes (tab 0: whole menu, tab 1: active dishes) with an on/off switch. A tap or
 * switching on opens the dish's hub details for the parent fragment's result, switching off asks to
 * disable hubs, and a long press asks for the dish options. filter() narrows the list by name.
 */
public class MenuDishesAdapter extends RecyclerArrayAdapter<MenuDish, MenuDishesAdapter.ViewHolder> {
    public Context context;
    public EventsListener eventsListener;
    public Fragment parentFragment;
    public int tab;
    /**
     * The master copy that filter reads from, kept apart from the displayed items.
     */
    public List<MenuDish> allDishes = new ArrayList<>();
    public Navigator navigator;

    public interface EventsListener {
        void swipe();

        void refreshData(MenuDish item, int position);

        void dishLongPressed(MenuDish item, int position);

        void manageRequests();

        void disableMultipleHubs(int position);
    }

    public MenuDishesAdapter(Context context, List<MenuDish> dishes, EventsListener eventsListener, Fragment parentFragment, int tab) {
        this.context = context;
        this.eventsListener = eventsListener;
        this.parentFragment = parentFragment;
        this.tab = tab;
        this.navigator = new Navigator(context);
        // A null dish list starts both lists empty.
        if (dishes != null) {
            allDishes.addAll(dishes);
            items.addAll(dishes);
        }
    }

    public void filter(String text) {
        items.clear();
        // Trimmed and lower-cased; for example, " Pan " becomes "pan" and keeps a dish named
        // "Paneer Tikka". A null or blank query keeps every dish that has a name.
        String query = text == null ? "" : text.trim().toLowerCase();
        for (MenuDish dish : allDishes) {
            // Dishes with no name never match, even for an empty query.
            if (dish.getName() != null && dish.getName().toLowerCase().contains(query)) {
                items.add(dish);
            }
        }
        notifyDataSetChanged();
    }

    public void update(int position, MenuDish dish) {
        if (position >= 0 && position < items.size()) {
            // Finds the old dish in the master list by equality with the shown one, so the edit
            // survives the next filter; if no match is found, only the visible list changes.
            int index = allDishes.indexOf(items.get(position));
            if (index != -1) {
                allDishes.set(index, dish);
            }
            items.set(position, dish);
            notifyItemChanged(position);
        }
    }

    public void remove(int position, MenuDish dish) {
        if (position >= 0 && position < items.size()) {
            // Removes the shown entry from both lists. The next call also removes the given dish
            // from the master list, which matters when the position is out of range or holds a
            // different object.
            allDishes.remove(items.remove(position));
        }
        allDishes.remove(dish);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MenuDish dish = getItem(position);
        // Only the string "1" counts as enabled; anything else, null included, shows as inactive.
        final boolean enabled = "1".equals(dish.getIsEnable());
        FoodyBuddyApplication.getInstance().loadImage(holder.image, dish.getImageThumb(), R.drawable.placeholder_dish_thumb);
        holder.name.setText(dish.getName());
        holder.cost.setText(context.getString(R.string.rupee_symbol) + dish.getCost());
        holder.status.setText(enabled ? context.getString(R.string.menu_dish_active_hubs, dish.getActiveHubCount()) : context.getString(R.string.menu_dish_inactive));
        // Detaching the listener before setChecked stops a recycled holder's old listener from
        // firing for this row's state.
        holder.enableSwitch.setOnCheckedChangeListener(null);
        holder.enableSwitch.setChecked(enabled);
        holder.enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Rebinding puts the switch back to the dish's stored state, so turning it on only
                // opens the dish screen and changes nothing by itself.
                notifyItemChanged(holder.getAdapterPosition());
                openDish(dish);
            } else {
                // Turning the switch off leaves it off and passes the current position to the
                // listener.
                eventsListener.disableMultipleHubs(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> openDish(dish));
        holder.itemView.setOnLongClickListener(v -> {
            eventsListener.dishLongPressed(dish, holder.getAdapterPosition());
            return true;
        });
    }

    private void openDish(MenuDish dish) {
        // Started through the parent fragment, so the result comes back to that fragment.
        navigator.gotoBuddyDishDetailsMultiApartmentActivity(dish.getId(), parentFragment, dish);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView cost;
        public TextView status;
        public SwitchCompat enableSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.menu_dish_image);
            name = itemView.findViewById(R.id.menu_dish_name);
            cost = itemView.findViewById(R.id.menu_dish_cost);
            status = itemView.findViewById(R.id.menu_dish_status);
            enableSwitch = itemView.findViewById(R.id.menu_dish_enable_switch);
        }
    }
}
