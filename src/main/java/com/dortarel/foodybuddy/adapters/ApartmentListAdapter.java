/*
 * Binds hub rows with a radio button and an address line that may be hidden. The selection lives
 * in the adapter. A tap on the row or the radio stores the hub and its id as a string, then
 * redraws every row so only one radio stays checked, and finally calls the optional click
 * listener. Callers read selectedApartmentData or selectedApartment afterwards.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Single-choice list of hubs; the tapped row becomes selectedApartmentData and the listener is told.
 */
public class ApartmentListAdapter extends RecyclerArrayAdapter<ApartmentListData, ApartmentListAdapter.ViewHolder> {
    public Context context;
    public ApartmentListData selectedApartmentData;
    public String selectedApartment;
    public ApartmentClickListener apartmentClickListener;

    public interface ApartmentClickListener {
        void onClicked();
    }

    public ApartmentListAdapter(Context context) {
        this.context = context;
    }

    public void setOnApartmentClickListener(ApartmentClickListener apartmentClickListener) {
        this.apartmentClickListener = apartmentClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apartment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApartmentListData data = getItem(position);
        holder.name.setText(data.getHubName());
        // Falls back to locality only when address1 is null. An empty address1 is kept, and the
        // next lines then hide the line.
        String address = data.getAddress1() != null ? data.getAddress1() : data.getLocality();
        holder.address.setText(address);
        holder.address.setVisibility(address == null || address.isEmpty() ? View.GONE : View.VISIBLE);
        // Checked by reference identity, so after the list is replaced with equal copies no row
        // shows as checked.
        holder.radio.setChecked(data == selectedApartmentData);
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedApartmentData = data;
                // A hub id of 42 is stored as "42".
                selectedApartment = String.valueOf(data.getHubId());
                // The full redraw is what unchecks the previously selected row. The listener runs
                // after it and already sees the new selection.
                notifyDataSetChanged();
                if (apartmentClickListener != null) {
                    apartmentClickListener.onClicked();
                }
            }
        };
        // The same listener goes on both views, so tapping the radio itself also updates the
        // stored selection.
        holder.itemView.setOnClickListener(select);
        holder.radio.setOnClickListener(select);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radio;
        public TextView name;
        public TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            radio = itemView.findViewById(R.id.apartment_radio);
            name = itemView.findViewById(R.id.apartment_name);
            address = itemView.findViewById(R.id.apartment_address);
        }
    }
}
