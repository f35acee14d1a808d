/*
 * Binds each hub instance to a checkbox labelled with the hub name, plus a line of its activated
 * dates. The checkbox writes straight to the instance's selected flag, so the data objects hold
 * the choice and no separate selection list is kept.
 */
package com.dortarel.foodybuddy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Hubs a dish can be activated in together; ticking a row marks its instance selected.
 */
public class BulkActivationAdapter extends RecyclerArrayAdapter<ApartmentInstanceData, BulkActivationAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulk_hub_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApartmentInstanceData data = getItem(position);
        // The listener is detached first, so setChecked on a recycled box cannot write this row's
        // state into the previous row's instance.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(data.getHubName());
        holder.checkBox.setChecked(data.isSelected());
        // The lambda captures this row's instance and is replaced on every bind.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> data.setSelected(isChecked));
        holder.info.setText(data.getActivatedDatesString());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.bulk_hub_checkbox);
            info = itemView.findViewById(R.id.bulk_hub_info);
        }
    }
}
