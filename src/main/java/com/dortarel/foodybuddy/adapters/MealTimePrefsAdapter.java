/*
 * Shows a checklist of RegularLookouts meal-time preferences for the user to pick from. The
 * constructor records the already selected entries in selectedPrefs and loads the whole list into
 * the adapter. A tap on a row or its checkbox toggles that entry's flag and keeps selectedPrefs in
 * step without duplicates. For entries named with "Other" it also asks the listener to show or
 * hide the extra input. It then rebinds the row and calls onPrefsClicked.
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
import com.dortarel.foodybuddy.retrofit.responses.RegularLookouts;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter for MealTime prefs , used for setting meal-time preferences
 */
public class MealTimePrefsAdapter extends RecyclerArrayAdapter<Object, RecyclerView.ViewHolder> {

    public int selectedIndex = -1;
    public PrefrencesListener listener;
    /**
     * The list passed to the constructor. It drives getItemCount, while getItem reads the copy
     * added to the base adapter.
     */
    public ArrayList<RegularLookouts> regularLookoutsArrayList = new ArrayList<>();
    /**
     * Entries currently ticked. It starts from the constructor list's flags and is then kept in
     * step by the click handler.
     */
    public ArrayList<RegularLookouts> selectedPrefs = new ArrayList<>();
    public Context context;

    public MealTimePrefsAdapter(Context context, ArrayList<RegularLookouts> regularLookoutsArrayList , PrefrencesListener listener) {
        this.context = context;
        this.regularLookoutsArrayList = regularLookoutsArrayList;
        this.listener= listener;
        // Pre-fills selectedPrefs so entries that arrive already ticked are returned by the getter
        // before any tap.
        for(RegularLookouts prefs : regularLookoutsArrayList){
            if(prefs.isSelected())
                selectedPrefs.add(prefs);
        }
        addAll(regularLookoutsArrayList);
    }

    @Override
    public int getItemCount() {
        // The count comes from the constructor list, not the base adapter's items; a null list
        // gives 0.
        return regularLookoutsArrayList != null ? regularLookoutsArrayList.size() : 0;
    }

    public ArrayList<RegularLookouts> getSelectedRegularLookoutsArrayList() {
        // Returns the adapter's own list, so later taps also change what a caller already holds.
        return selectedPrefs;
    }

    /**
     * Interface to handle selection of meal time prefs
     */
    public MealTimesPrefsClick mealTimesPrefsClick = new MealTimesPrefsClick() {
        @Override
        public void mealTimesPrefsOnClick(int position) {
            if (getItem(position) instanceof RegularLookouts) {
                RegularLookouts prefs = (RegularLookouts) getItem(position);
                // The old state is saved before toggling: true means remove the entry from
                // selectedPrefs, false means add it if absent.
                Boolean isSelected = prefs.isSelected();
                prefs.setSelected(!prefs.isSelected());
                if (isSelected) {
                    if (selectedPrefs.contains(prefs)) {
                        selectedPrefs.remove(prefs);
                    }
                } else if(!selectedPrefs.contains(prefs)){
                    selectedPrefs.add(prefs);
                }
                // Substring match, so any name containing "Other" triggers it. The "MEALTIMEPREFS"
                // tag and the new state go to the listener.
                if (prefs.getName() != null && prefs.getName().contains("Other")) {
                    listener.showHideOtherPrefs("MEALTIMEPREFS",prefs.isSelected());

                }
                // Only this row is rebound, since a tap changes just one entry.
                notifyItemChanged(position);
                listener.onPrefsClicked();
            }
        }

    };


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder is a MealTimePrefsHolder, and each item is cast to RegularLookouts.
        if (holder instanceof MealTimePrefsHolder) {
            RegularLookouts prefs = (RegularLookouts) getItem(position);
            ((MealTimePrefsHolder) holder).prefsName.setText(prefs.getName());
            if (prefs.isSelected()) {
                ((MealTimePrefsHolder) holder).selectPrefs.setImageResource(R.drawable.dish_enabled_checkbox);
            } else {
                ((MealTimePrefsHolder) holder).selectPrefs.setImageResource(R.drawable.dish_disabled_checkbox);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // One layout serves all rows, and each holder shares the adapter's click handler.
        View prefsItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefs_selection, parent, false);
        return new MealTimePrefsHolder(prefsItem, mealTimesPrefsClick);
    }

    /**
     * Row holder; both the whole row and the checkbox image are tap targets.
     */
    public class MealTimePrefsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView selectPrefs;
        public TextView prefsName;
        public LinearLayout prefsSelectLayout;
        public final MealTimesPrefsClick mealTimesPrefsClick;

        public MealTimePrefsHolder(View itemView, MealTimesPrefsClick mealTimesPrefsClick) {
            super(itemView);
            this.mealTimesPrefsClick = mealTimesPrefsClick;
            selectPrefs = (ImageView) itemView.findViewById(R.id.selectPrefs);
            prefsName = (TextView) itemView.findViewById(R.id.prefsName);
            prefsSelectLayout = (LinearLayout) itemView.findViewById(R.id.prefsSelectLayout);
            prefsSelectLayout.setOnClickListener(this);
            selectPrefs.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The row and its checkbox send the same toggle, using the row's position at tap time.
            if (id == R.id.prefsSelectLayout || id == R.id.selectPrefs) {
                mealTimesPrefsClick.mealTimesPrefsOnClick(getAdapterPosition());
            }
        }
    }


    /**
     * Callback from holders to the adapter carrying the tapped row's position.
     */
    public interface MealTimesPrefsClick {

        void mealTimesPrefsOnClick(int position);
    }

}
