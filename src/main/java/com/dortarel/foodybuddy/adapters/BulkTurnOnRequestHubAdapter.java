/*
 * Lists hubs as check boxes and keeps the ticked hub ids in selectedHubIds. That one ArrayList is
 * shared by row taps and the bulk tick and untick methods. Every change, whether one row or all,
 * passes the same live list to OnItemCheckboxInteraction.onItemSelected, so the receiver holds a
 * view that later changes too. Each hub id must parse as an int, or Integer.parseInt throws on
 * bind or in setAllChecked.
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
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;

import java.util.ArrayList;
import java.util.List;

/**
 * Hubs to turn requests on for in bulk; every tick change reports the ticked hub ids.
 */
public class BulkTurnOnRequestHubAdapter extends RecyclerView.Adapter<BulkTurnOnRequestHubAdapter.ViewHolder> {
    /**
     * Typed as Object but only ever read through a cast to ManageApartmentData, so any other
     * element type fails on bind.
     */
    public List<Object> dataList;
    public Context context;
    public OnItemCheckboxInteraction onItemCheckboxInteraction;
    public ArrayList<Integer> selectedHubIds = new ArrayList<>();

    public interface OnItemCheckboxInteraction {
        void onItemSelected(List<Integer> list);
    }

    public BulkTurnOnRequestHubAdapter(List<Object> dataList, Context context, OnItemCheckboxInteraction onItemCheckboxInteraction) {
        this.dataList = dataList;
        this.context = context;
        this.onItemCheckboxInteraction = onItemCheckboxInteraction;
    }

    public void setAllFBGroupChecked() {
        setAllChecked(true);
    }

    public void setAllFBGroupUnChecked() {
        setAllChecked(false);
    }

    public void setAllPKGroupChecked() {
        setAllChecked(true);
    }

    public void setAllPKGroupUnChecked() {
        setAllChecked(false);
    }

    /**
     * Rebuilds the selection from scratch. Clearing first means ticking all never duplicates ids
     * that were already ticked, and with checked false the list is left empty.
     * notifyDataSetChanged rebinds every row so the boxes follow the list, and only then is the
     * listener told, once.
     */
    private void setAllChecked(boolean checked) {
        selectedHubIds.clear();
        if (checked) {
            for (Object data : dataList) {
                selectedHubIds.add(Integer.parseInt(((ManageApartmentData) data).getHubId()));
            }
        }
        notifyDataSetChanged();
        onItemCheckboxInteraction.onItemSelected(selectedHubIds);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulk_hub_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ManageApartmentData data = (ManageApartmentData) dataList.get(position);
        final Integer hubId = Integer.parseInt(data.getHubId());
        // Detach the listener before setChecked. Otherwise a recycled row's old listener would
        // fire for the state being restored and add or remove the id of a different hub.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(data.getName());
        holder.checkBox.setChecked(selectedHubIds.contains(hubId));
        holder.info.setText(data.getLocality());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedHubIds.add(hubId);
            } else {
                // hubId is an Integer, so this calls remove(Object) and drops that value. With an
                // int it would remove by index instead.
                selectedHubIds.remove(hubId);
            }
            onItemCheckboxInteraction.onItemSelected(selectedHubIds);
        });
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
