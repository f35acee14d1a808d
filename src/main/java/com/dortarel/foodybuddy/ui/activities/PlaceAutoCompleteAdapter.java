/*
 * Adapts Places autocomplete predictions for a dropdown, drawing each one as two lines of text.
 * The predictions live in mResultList, which setmResultList replaces wholesale and then notifies.
 * getCount and getItem read that list instead of the ArrayAdapter's own storage. getView fills the
 * two lines from the prediction at that position.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;

public class PlaceAutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    public static final String TAG = "PlaceAutocompleteAdapter";
    public ArrayList<AutocompletePrediction> mResultList;
    public ArrayList<Place> place = new ArrayList<Place>();
    public Context mContext;
    public static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    public Preferences preference;

    public PlaceAutoCompleteAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        // The row layout and text view id are fixed here; the resource and textViewResourceId
        // arguments are not used.
        super(context, R.layout.item_two_list_places_autocomplete, android.R.id.text1);
        mContext = context;
        preference = new Preferences(mContext);
        mResultList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // super.getView inflates or reuses the two-line row; the text it puts in text1 is
        // overwritten below.
        View row = super.getView(position, convertView, parent);
        AutocompletePrediction item = getItem(position);
        TextView textView1 = (TextView) row.findViewById(android.R.id.text1);
        TextView textView2 = (TextView) row.findViewById(android.R.id.text2);
        // The Places library applies STYLE_BOLD to the parts of each text that match the query.
        textView1.setText(item.getPrimaryText(STYLE_BOLD));
        textView2.setText(item.getSecondaryText(STYLE_BOLD));

        return row;
    }

    public void setmResultList(ArrayList<AutocompletePrediction> mResultList) {
        this.mResultList = mResultList;
        notifyDataSetChanged();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

}
