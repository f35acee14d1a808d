package com.dortarel.foodybuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.retrofit.responses.AdditionalPreferences;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * Additional food preferences as tick rows; an "Other" entry shows or hides the free-text field.
 */
public class AdditionalPrefsAdapter extends RecyclerArrayAdapter<AdditionalPreferences, AdditionalPrefsAdapter.ViewHolder> {
    public Context context;
    public PrefrencesListener listener;
    public ArrayList<AdditionalPreferences> selectedPrefs = new ArrayList<>();

    public AdditionalPrefsAdapter(Context context, ArrayList<AdditionalPreferences> additionalPreferences, PrefrencesListener listener) {
        this.context = context;
        this.listener = listener;
        for (AdditionalPreferences prefs : additionalPreferences) {
            if (prefs.isSelected()) {
                selectedPrefs.add(prefs);
            }
        }
        addAll(additionalPreferences);
    }

    public ArrayList<AdditionalPreferences> getSelectedAdditionalPreferencesArrayList() {
        return selectedPrefs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefs_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AdditionalPreferences prefs = getItem(position);
        holder.prefsName.setText(prefs.getName());
        holder.selectPrefs.setImageResource(prefs.isSelected() ? R.drawable.dish_enabled_checkbox : R.drawable.dish_disabled_checkbox);
        View.OnClickListener toggle = v -> onPrefsClicked(holder.getAdapterPosition());
        holder.itemView.findViewById(R.id.prefsSelectLayout).setOnClickListener(toggle);
        holder.selectPrefs.setOnClickListener(toggle);
    }

    private void onPrefsClicked(int position) {
        AdditionalPreferences prefs = getItem(position);
        prefs.setSelected(!prefs.isSelected());
        if (prefs.isSelected()) {
            if (!selectedPrefs.contains(prefs)) {
                selectedPrefs.add(prefs);
            }
        } else {
            selectedPrefs.remove(prefs);
        }
        if (prefs.getName() != null && prefs.getName().contains("Other")) {
            listener.showHideOtherPrefs("ADDITIONALPREFS", prefs.isSelected());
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
