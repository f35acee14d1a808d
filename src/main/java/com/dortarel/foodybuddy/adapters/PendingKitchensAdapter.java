package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Shows a header at position 0 followed by one row per kitchen, so every kitchen sits one position
 * after its index in items. The header shows the count text and an explore-more link, while each
 * kitchen row has a more-options icon; both taps go to the optional OnViewClickListener.
 */
public class PendingKitchensAdapter extends RecyclerArrayAdapter<PrivateKitchen, RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_KITCHEN = 1;

    public Context context;
    public OnViewClickListener viewClickListener;
    /**
     * Shown as given in the header; null shows as empty text.
     */
    public String kitchensCount;

    public interface OnViewClickListener {
        void onExploreMore();

        void onMoreOptions(int position);
    }

    public PendingKitchensAdapter(Context context, OnViewClickListener viewClickListener) {
        this.context = context;
        this.viewClickListener = viewClickListener;
    }

    public void setKitchensCount(String kitchensCount) {
        this.kitchensCount = kitchensCount;
        // Only the header row is rebound when the count changes.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows it.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_KITCHEN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.list_item_pending_kitchens_header, parent, false));
        }
        return new KitchenHolder(inflater.inflate(R.layout.list_item_pending_kitchen, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).kitchenCountTextView.setText(kitchensCount == null ? "" : kitchensCount);
            return;
        }
        // Undoes the header offset: adapter position 1 is item 0.
        PrivateKitchen kitchen = getItem(position - 1);
        KitchenHolder kitchenHolder = (KitchenHolder) holder;
        kitchenHolder.kitchenNameTextView.setText(kitchen.getName());
        kitchenHolder.chefNameTextView.setText(context.getString(R.string.chef_name, kitchen.getBuddyName()));
        kitchenHolder.hubNameTextView.setText(kitchen.getHubName());
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView kitchenCountTextView, exploreMoreTextView;

        public HeaderHolder(View itemView) {
            super(itemView);
            kitchenCountTextView = itemView.findViewById(R.id.kitchen_count);
            exploreMoreTextView = itemView.findViewById(R.id.explore_more);
            exploreMoreTextView.setOnClickListener(v -> {
                if (viewClickListener != null) viewClickListener.onExploreMore();
            });
        }
    }

    public class KitchenHolder extends RecyclerView.ViewHolder {
        public TextView kitchenNameTextView, chefNameTextView, hubNameTextView;
        public ImageView moreImageView;

        public KitchenHolder(View itemView) {
            super(itemView);
            kitchenNameTextView = itemView.findViewById(R.id.kitchen_name);
            chefNameTextView = itemView.findViewById(R.id.chef_name);
            hubNameTextView = itemView.findViewById(R.id.hub_name);
            moreImageView = itemView.findViewById(R.id.more_options);
            moreImageView.setOnClickListener(v -> {
                // Reports the adapter position, which includes the header, so the first kitchen
                // reports 1 and the listener must subtract 1 to reach its index in items.
                if (viewClickListener != null) viewClickListener.onMoreOptions(getAdapterPosition());
            });
        }
    }
}
