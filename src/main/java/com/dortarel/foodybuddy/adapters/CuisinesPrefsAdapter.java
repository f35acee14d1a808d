package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuisine preferences as tick rows. With selectedOnly (the preferences summary) only cuisines
 * already chosen are listed; the full picker lists them all.
 */
public class CuisinesPrefsAdapter extends RecyclerArrayAdapter<CuisineData, CuisinesPrefsAdapter.ViewHolder> {
    public Context context;
    public boolean selectedOnly;
    public PrefrencesListener listener;
    public ArrayList<CuisineData> selectedCuisines = new ArrayList<>();

    public CuisinesPrefsAdapter(Context context, List<CuisineData> cuisines, boolean selectedOnly, PrefrencesListener listener) {
        this.context = context;
        this.selectedOnly = selectedOnly;
        this.listener = listener;
        if (cuisines != null) {
            for (CuisineData cuisine : cuisines) {
                if (cuisine.isSelected()) {
                    selectedCuisines.add(cuisine);
                }
            }
            addAll(selectedOnly ? selectedCuisines : cuisines);
        }
    }

    public ArrayList<CuisineData> getSelectedCuisines() {
        return selectedCuisines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefs_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CuisineData cuisine = getItem(position);
        holder.prefsName.setText(cuisine.getName());
        holder.selectPrefs.setImageResource(cuisine.isSelected() ? R.drawable.dish_enabled_checkbox : R.drawable.dish_disabled_checkbox);
        View.OnClickListener toggle = v -> onCuisineClicked(holder.getAdapterPosition());
        holder.itemView.findViewById(R.id.prefsSelectLayout).setOnClickListener(toggle);
        holder.selectPrefs.setOnClickListener(toggle);
    }

    private void onCuisineClicked(int position) {
        CuisineData cuisine = getItem(position);
        cuisine.setSelected(!cuisine.isSelected());
        if (cuisine.isSelected()) {
            if (!selectedCuisines.contains(cuisine)) {
                selectedCuisines.add(cuisine);
            }
        } else {
            selectedCuisines.remove(cuisine);
        }
        notifyItemChanged(position);
        listener.onPrefsClicked();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectPrefs;
        public TextView prefsName;

        public ViewHolder(View itemView) {
            super(itemView);
            selectPrefs = itemView.findViewById(R.id.selectPrefs);
            prefsName = itemView.findViewById(R.id.prefsName);
        }
    }
}
