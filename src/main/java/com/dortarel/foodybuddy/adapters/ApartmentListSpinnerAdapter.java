/*
 * Adapts a list of hubs to a Spinner using the platform's simple spinner layouts, whose root view
 * is a TextView. The closed view and the drop-down rows differ. The drop-down always lists hub
 * names, while the closed view shows the hint for every position until isSelected is true.
 */
package com.dortarel.foodybuddy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortarel.foodybuddy.gson.ApartmentListData;

import java.util.List;

/**
 * Spinner of apartments / offices by hub name. Until isSelected, the closed spinner shows hint.
 */
public class ApartmentListSpinnerAdapter extends BaseAdapter {
    public List<ApartmentListData> apartmentList;
    public String hint;
    public boolean isSelected;

    public ApartmentListSpinnerAdapter(List<ApartmentListData> apartmentList, String hint, boolean isSelected) {
        this.apartmentList = apartmentList;
        this.hint = hint;
        this.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the spinner never asks getItem for one.
        return apartmentList == null ? 0 : apartmentList.size();
    }

    @Override
    public ApartmentListData getItem(int position) {
        return apartmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids because the hubs carry no stable key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = row(convertView, parent, android.R.layout.simple_spinner_item);
        // While isSelected is false, the hint shows whatever position is selected, so the
        // spinner's default first row still reads as a prompt.
        view.setText(isSelected ? getItem(position).getHubName() : hint);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = row(convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        view.setText(getItem(position).getHubName());
        return view;
    }

    /**
     * Reuses convertView when one is given. The cast relies on both android layouts having a
     * TextView as their root.
     */
    private TextView row(View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        return (TextView) convertView;
    }
}
