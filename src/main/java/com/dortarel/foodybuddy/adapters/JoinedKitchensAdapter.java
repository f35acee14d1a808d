/*
 * Puts one header row above the joined kitchens held by RecyclerArrayAdapter. View type 0 is the
 * header with the kitchen count, and type 1 is a kitchen card with picture, chef name, members and
 * meals sold. Adapter positions are offset by one from the item list, both when binding and in the
 * position the more-options callback receives.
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
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Kitchens the user has joined, under a header row; so adapter position n shows item n - 1. The
 * more icon reports the adapter position.
 */
public class JoinedKitchensAdapter extends RecyclerArrayAdapter<PrivateKitchen, RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_KITCHEN = 1;
    public Context context;
    public OnViewClickListener viewClickListener;

    public interface OnViewClickListener {
        void onMoreOptions(int position);
    }

    public JoinedKitchensAdapter(Context context, OnViewClickListener viewClickListener) {
        this.context = context;
        this.viewClickListener = viewClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gets no header row; for example, three kitchens give four rows and no
        // kitchens give zero.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other position maps to a kitchen.
        return position == 0 ? TYPE_HEADER : TYPE_KITCHEN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // The header needs no fields of its own, so an empty anonymous holder is enough; its
            // title is looked up at bind time.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.header_joined_kitchens, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.item_joined_kitchen, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are told apart by holder class, not by view type.
        if (!(holder instanceof ViewHolder)) {
            ((TextView) holder.itemView.findViewById(R.id.joined_kitchens_title)).setText(context.getString(R.string.joined_kitchens_count, items.size()));
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Steps back over the header; for example, adapter position 2 shows kitchen 1.
        PrivateKitchen kitchen = getItem(position - 1);
        FoodyBuddyApplication.getInstance().loadImage(viewHolder.image, kitchen.getProfile(), R.drawable.dish_details_chef_placeholder);
        viewHolder.chefName.setText(context.getString(R.string.chef_name, kitchen.getBuddyName()));
        viewHolder.stats.setText(context.getString(R.string.kitchen_members_meals, kitchen.getMembersCount(), kitchen.getMealsSold()));
        // The listener receives the adapter position with the header counted, so it must subtract
        // one to reach the kitchen; reading the position at tap time keeps it current after
        // changes.
        viewHolder.more.setOnClickListener(v -> viewClickListener.onMoreOptions(viewHolder.getAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView chefName;
        public TextView stats;
        public ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.joined_kitchen_image);
            chefName = itemView.findViewById(R.id.joined_kitchen_chef_name);
            stats = itemView.findViewById(R.id.joined_kitchen_stats);
            more = itemView.findViewById(R.id.joined_kitchen_more);
        }
    }
}
