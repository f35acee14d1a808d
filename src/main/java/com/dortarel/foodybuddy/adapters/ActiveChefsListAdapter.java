/*
 * Shows each ActiveSeller as a card built from the thumbnail, name, counts and last-active text.
 * The picture is loaded through the application's shared image loader, with a default contact
 * icon. A tap builds a Navigator on the adapter's context and opens the chef profile by the
 * seller's buddy id. The items come from RecyclerArrayAdapter's list, and this class holds no
 * other state.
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
import com.dortarel.foodybuddy.retrofit.pojo.ActiveSeller;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Sellers active around the user: picture, name, followers / meals sold and when last selling. A
 * tap opens the chef's profile; showStats also shows the counts line.
 */
public class ActiveChefsListAdapter extends RecyclerArrayAdapter<ActiveSeller, ActiveChefsListAdapter.ViewHolder> {
    public Context context;
    public boolean showStats;

    public ActiveChefsListAdapter(Context context, boolean showStats) {
        this.context = context;
        this.showStats = showStats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_chef, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActiveSeller seller = getItem(position);
        // Loads into the recycled ImageView on every bind, so the previous seller's picture is
        // replaced rather than kept.
        FoodyBuddyApplication.getInstance().loadImage(holder.image, seller.getProfileThumb(), R.drawable.private_kitchen_default_contact_icon);
        holder.name.setText(seller.getBuddyName());
        // Visibility is set on every bind because holders are recycled. The text below is filled
        // even when hidden, so changing showStats needs only a rebind.
        holder.stats.setVisibility(showStats ? View.VISIBLE : View.GONE);
        // For example, 12 followers and 40 meals read "12 followers, 40 meals sold".
        holder.stats.setText(seller.getFollowersCount() + " followers, " + seller.getMealsSold() + " meals sold");
        holder.lastActive.setText(seller.getLastActiveString());
        // The lambda captures this row's seller, so rebinding a recycled holder replaces the
        // listener with one for the new seller.
        holder.itemView.setOnClickListener(v -> new Navigator(context).goToChefProfileScreen(seller.getBuddyId()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView stats;
        public TextView lastActive;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.active_chef_image);
            name = itemView.findViewById(R.id.active_chef_name);
            stats = itemView.findViewById(R.id.active_chef_stats);
            lastActive = itemView.findViewById(R.id.active_chef_last_active);
        }
    }
}
