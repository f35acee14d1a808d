/*
 * Shows preferences of any type that implements Item and keeps two records of the choice in step:
 * each item's own selected flag and the selected list. The constructor seeds the list from the
 * flags of the given prefs. On a tap, onPrefClicked flips the flag, adds or removes the item, lets
 * a subclass react in onToggled, rebinds the row and finally notifies the PrefrencesListener.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;

/** Preferences as tick rows; a tap on the row or its box toggles the preference. */
public class TickPrefsAdapter<T extends TickPrefsAdapter.Item> extends RecyclerArrayAdapter<T, TickPrefsAdapter.ViewHolder> {

    public interface Item {
        String getName();

        boolean isSelected();

        void setSelected(boolean selected);
    }

    public Context context;
    public PrefrencesListener listener;
    /**
     * Holds the items themselves, in the order they were first selected. contains and remove match
     * them through the item's equals.
     */
    public ArrayList<T> selected = new ArrayList<>();

    /**
     * Only seeds selected from prefs; it does not add them to the rows this adapter shows.
     */
    public TickPrefsAdapter(Context context, PrefrencesListener listener, Iterable<T> prefs) {
        this.context = context;
        this.listener = listener;
        for (T pref : prefs) {
            if (pref.isSelected()) {
                selected.add(pref);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefs_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        T pref = getItem(position);
        holder.prefsName.setText(pref.getName());
        holder.selectPrefs.setImageResource(pref.isSelected() ? R.drawable.dish_enabled_checkbox : R.drawable.dish_disabled_checkbox);
        // One listener, rebuilt on each bind, serves both the row layout and the box. It reads the
        // position at tap time.
        View.OnClickListener toggle = v -> onPrefClicked(holder.getAdapterPosition());
        holder.itemView.findViewById(R.id.prefsSelectLayout).setOnClickListener(toggle);
        holder.selectPrefs.setOnClickListener(toggle);
    }

    private void onPrefClicked(int position) {
        T pref = getItem(position);
        pref.setSelected(!pref.isSelected());
        if (pref.isSelected()) {
            // Guards against a second copy when the item was already in the list.
            if (!selected.contains(pref)) {
                selected.add(pref);
            }
        } else {
            selected.remove(pref);
        }
        onToggled(pref);
        // Rebinding redraws the checkbox from the flag just flipped. The listener is called last,
        // so it sees both the flag and the list already updated.
        notifyItemChanged(position);
        listener.onPrefsClicked();
    }

    /** Called after a preference is toggled, before its row is rebound. */
    protected void onToggled(T pref) {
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
