package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the hubs a dish was posted to, one row each with hub name, activated dates and time slots.
 * Slots come from the hub's non-deleted dish instances, formatted as "hh:mm a", with duplicates
 * and empty results dropped. The share icon sends the hub's id, dates, slot text and the hub
 * itself to the ShareClicked listener.
 */
public class PostedHubsAdapter extends RecyclerArrayAdapter<ApartmentInstanceData, PostedHubsAdapter.ViewHolder> {

    public Context context;
    public ShareClicked shareClicked;
    public boolean isBulkActivation;

    public interface ShareClicked {
        void showDishShareDialog(String dishId, String date, String timeslots, ApartmentInstanceData apartmentInstanceData);
    }

    public PostedHubsAdapter(Context context, ShareClicked shareClicked, boolean isBulkActivation) {
        this.context = context;
        this.shareClicked = shareClicked;
        this.isBulkActivation = isBulkActivation;
    }

    /**
     * Keeps first-seen order and skips repeats: instances at 09:00 AM, 09:00 AM and 12:30 PM add
     * only 09:00 AM and 12:30 PM. Deleted instances and empty formatted times are left out, and a
     * null instance list adds nothing.
     */
    private static void addTimeSlots(ApartmentInstanceData hub, List<String> times) {
        if (hub.getDishInstances() == null) return;
        for (DishInstanceData instance : hub.getDishInstances()) {
            String time = instance.getFormattedPreparationDate("hh:mm a");
            if (!instance.isDeleted() && !time.isEmpty() && !times.contains(time)) {
                times.add(time);
            }
        }
    }

    public static String getTimeSlots(ApartmentInstanceData hub) {
        List<String> times = new ArrayList<>();
        addTimeSlots(hub, times);
        return TextUtils.join(", ", times);
    }

    /**
     * Shares one list across all hubs, so a time used in several hubs appears once.
     */
    public String getAvailableTimeSlots() {
        List<String> times = new ArrayList<>();
        for (ApartmentInstanceData hub : items) {
            addTimeSlots(hub, times);
        }
        return TextUtils.join(", ", times);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_posted_hub, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApartmentInstanceData hub = getItem(position);
        holder.hubNameTextView.setText(hub.getHubName());
        holder.datesTextView.setText(hub.getActivatedDatesString());
        holder.timesTextView.setText(getTimeSlots(hub));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView hubNameTextView, datesTextView, timesTextView;
        public ImageView shareImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            hubNameTextView = itemView.findViewById(R.id.posted_hub_name);
            datesTextView = itemView.findViewById(R.id.posted_hub_dates);
            timesTextView = itemView.findViewById(R.id.posted_hub_times);
            shareImageView = itemView.findViewById(R.id.posted_hub_share);
            shareImageView.setOnClickListener(v -> {
                // The hub is looked up at tap time from the current adapter position.
                ApartmentInstanceData hub = getItem(getAdapterPosition());
                if (hub != null && shareClicked != null) {
                    // The hub's id is passed as the dishId argument.
                    shareClicked.showDishShareDialog(hub.getId(), hub.getActivatedDatesString(), getTimeSlots(hub), hub);
                }
            });
        }
    }
}
