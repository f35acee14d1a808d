package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.PreeferenceData;
import com.dortarel.foodybuddy.retrofit.pojo.PreferenceTimeslotData;
import com.dortarel.foodybuddy.utils.Navigator;

/**
 * Shows the timeslots of one PreeferenceData object, held by reference, one row each. A tap opens
 * the filters screen with that timeslot and its position. The edited timeslot comes back through
 * updatePreferenceFilters, which replaces it in place, so getUpdatedDataItem returns the same
 * object with every edit applied.
 */
public class PreferencesAdapter extends RecyclerView.Adapter<PreferencesAdapter.ViewHolder> {

    public Context context;
    public PreeferenceData preeferenceData;

    public PreferencesAdapter(Context context, PreeferenceData preeferenceData) {
        this.context = context;
        this.preeferenceData = preeferenceData;
    }

    public PreeferenceData getUpdatedDataItem() {
        return preeferenceData;
    }

    public void updatePreferenceFilters(PreferenceTimeslotData timeslotData, int position) {
        // getItemCount is 0 when timeslots is null, so this check also prevents writing to a null
        // list.
        if (position >= 0 && position < getItemCount()) {
            // Replaces the entry in the shared object's list, not in a copy.
            preeferenceData.getTimeslots().set(position, timeslotData);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_planner_preference, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PreferenceTimeslotData timeslot = preeferenceData.getTimeslots().get(position);
        holder.nameTextView.setText(timeslot.getName());
        // Shown as "start - end".
        holder.timeTextView.setText(timeslot.getStartTimeConverted() + " - " + timeslot.getEndTimeConverted());
        // No categories shows as empty text.
        holder.categoriesTextView.setText(timeslot.getDishCategories() == null ? "" : TextUtils.join(", ", timeslot.getDishCategories()));
    }

    @Override
    public int getItemCount() {
        return preeferenceData.getTimeslots() == null ? 0 : preeferenceData.getTimeslots().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView, timeTextView, categoriesTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.preference_name);
            timeTextView = itemView.findViewById(R.id.preference_time);
            categoriesTextView = itemView.findViewById(R.id.preference_categories);
            // The position is read at tap time and sent along so the result can be written back to
            // the same row.
            itemView.setOnClickListener(v -> new Navigator(context).gotoPreferenceFilters(
                    preeferenceData.getTimeslots().get(getAdapterPosition()), getAdapterPosition()));
        }
    }
}
