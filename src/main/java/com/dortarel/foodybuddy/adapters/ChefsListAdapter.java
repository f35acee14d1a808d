/*
 * Lists chefs as check boxes with their total servings and keeps the ticked ones in selectedChefs,
 * keyed by buddy id. An earlier pick can be restored with setSelectedChefs and read back with
 * getSelectedChefs. Ticks change the map directly and notify nobody.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Chef;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.HashMap;

/**
 * Chef filter list; ticked chefs are kept by buddy id.
 */
public class ChefsListAdapter extends RecyclerArrayAdapter<Chef, ChefsListAdapter.ViewHolder> {
    public Context context;
    public HashMap<String, Chef> selectedChefs = new HashMap<>();

    public ChefsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's map object itself, so later ticks change that same map. Rows already
     * bound keep their old ticks until they are rebound.
     */
    public void setSelectedChefs(HashMap<String, Chef> selectedChefs) {
        this.selectedChefs = selectedChefs;
    }

    public HashMap<String, Chef> getSelectedChefs() {
        return selectedChefs;
    }

    /**
     * Rebinding after the clear leaves every row unticked.
     */
    public void clearSelectedChefs() {
        selectedChefs.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chef_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Chef chef = getItem(position);
        // The listener is removed first, so setting the tick from the map on a recycled row does
        // not put or remove another chef.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(chef.getBuddyName());
        // Membership is checked by buddy id, so two chefs that share an id are ticked together.
        holder.checkBox.setChecked(selectedChefs.containsKey(chef.getBuddyId()));
        holder.servings.setText(chef.getBuddyTotalServings());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedChefs.put(chef.getBuddyId(), chef);
            } else {
                selectedChefs.remove(chef.getBuddyId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView servings;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chef_filter_checkbox);
            servings = itemView.findViewById(R.id.chef_filter_servings);
        }
    }
}
