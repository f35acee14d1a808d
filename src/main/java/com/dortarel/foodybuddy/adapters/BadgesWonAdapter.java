/*
 * Binds a list of badges, held by reference, to tiles showing each badge's name and an image
 * loaded by Glide with a grey placeholder. Changes the owner makes to the list show only after a
 * notify call. Clicks are wired once per holder, and the badge is looked up by the holder's
 * adapter position when the click happens.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.UserProfileBadgeData;

import java.util.List;

/**
 * Row of the badges a seller has won; a tap hands the badge to BadgeClicked.
 */
public class BadgesWonAdapter extends RecyclerView.Adapter<BadgesWonAdapter.ViewHolder> {

    public interface BadgeClicked {
        void onItemClick(UserProfileBadgeData data);
    }

    public Context context;
    public List<UserProfileBadgeData> badges;
    public BadgeClicked badgeClicked;

    public BadgesWonAdapter(Context context, List<UserProfileBadgeData> badges, BadgeClicked badgeClicked) {
        this.context = context;
        this.badges = badges;
        this.badgeClicked = badgeClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge_won, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserProfileBadgeData badge = badges.get(position);
        holder.title.setText(badge.getName());
        // Glide ties the load to the ImageView and cancels an earlier one into it, so a recycled
        // tile does not end up with the previous badge.
        Glide.with(context).load(badge.getImageUrl()).placeholder(R.drawable.grey_rectangle_corner_2_dp).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so it must be non-null from construction.
        return badges.size();
    }

    /**
     * Non-static so the click listener can reach the adapter's badges and badgeClicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.badge_won_icon);
            title = view.findViewById(R.id.badge_won_title);
            // Set once in the holder instead of on every bind. The badge is resolved from the
            // current adapter position, so it follows the row even after items move.
            view.setOnClickListener(v -> badgeClicked.onItemClick(badges.get(getAdapterPosition())));
        }
    }
}
