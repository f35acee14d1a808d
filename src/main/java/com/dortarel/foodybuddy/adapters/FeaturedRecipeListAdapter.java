/*
 * Fills a fixed four-row featured strip: rows 0 to 2 each bind one RecipeListItem (chef, location,
 * images, like and comment counts), and row 3 becomes a "view all" tile that opens
 * RecipeListActivity. A like tap changes the bound item in place (count text, liked flag) and
 * tells the LikeUnlikeListener the new state. A row tap opens the recipe detail screen through
 * Navigator. Every row uses the same RecipeViewHolder, and binding switches between the recipe
 * layout and the view-all layout by visibility.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.RecipeListItem;
import com.dortarel.foodybuddy.ui.activities.RecipeListActivity;
import com.dortarel.foodybuddy.ui.interfaces.LikeUnlikeListener;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FeaturedRecipeListAdapter extends RecyclerArrayAdapter<RecipeListItem, RecyclerView.ViewHolder> {

    /**
     * Used for colour lookups, Glide requests, Navigator and starting the list activity, so it
     * must be a Context that can start activities.
     */
    public Context context;
    /**
     * Told about every like toggle, with the new liked state and the article id.
     */
    public LikeUnlikeListener likeUnlikeListener;

    public FeaturedRecipeListAdapter(Context context, LikeUnlikeListener likeUnlikeListener) {
        this.context = context;
        this.likeUnlikeListener = likeUnlikeListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_recipe_item, null);
        return new RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions 0 to 2 are recipe rows and position 3 is the view-all row. Each branch sets
        // both layouts' visibility because a recycled holder may last have shown the other kind.
        if (position < 3) {
            ((RecipeViewHolder) holder).viewAllLayout.setVisibility(View.GONE);
            ((RecipeViewHolder) holder).parentLayout.setVisibility(View.VISIBLE);
            RecipeListItem item = getItem(position);
            ((RecipeViewHolder) holder).chefName.setText(item.getUser_name());
            if (item.getIs_liked()) {
                ((RecipeViewHolder) holder).likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                ((RecipeViewHolder) holder).likes.setTextColor(context.getResources().getColor(R.color.primary));
            } else {
                ((RecipeViewHolder) holder).likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                ((RecipeViewHolder) holder).likes.setTextColor(context.getResources().getColor(R.color.profile_font));
            }
            ((RecipeViewHolder) holder).chefHub.setText(item.getLocation());
            // With a null profile URL no load starts, so the view keeps whatever image it showed
            // before.
            if (item.getUser_profile() != null) {
                FoodyBuddyApplication.getInstance().loadImage(((RecipeViewHolder) holder).chefImg, item.getUser_profile(),
                        R.drawable.chef_placeholder);
            }
            // Counts stay 0 when the text is null or not a number, because any parse exception is
            // swallowed.
            int likes = 0;
            int comments = 0;
            try {
                likes = Integer.parseInt(item.getLikes_count());
            } catch (Exception ignored) { }
            try {
                comments = Integer.parseInt(item.getTotal_comments());
            } catch (Exception ignored) { }

            // "1" gives "1 Like" and "7" gives "7 Likes". Zero, a negative number or unparsable
            // text gives the bare word "Likes".
            if (likes == 1) {
                ((RecipeViewHolder) holder).likes.setText(likes + " Like");
            } else if (likes > 0) {
                ((RecipeViewHolder) holder).likes.setText(likes + " Likes");
            } else {
                ((RecipeViewHolder) holder).likes.setText("Likes");
            }

            if (comments == 1) {
                ((RecipeViewHolder) holder).comments.setText(comments + " Comment");
            } else if (comments > 0) {
                ((RecipeViewHolder) holder).comments.setText(comments + " Comments");
            } else {
                ((RecipeViewHolder) holder).comments.setText("Comments");
            }
            if (item.getImage() != null) {
                Glide.with(context).load(item.getImage())
                        .placeholder(R.drawable.notif_dish_placeholder)
                        .into(((RecipeViewHolder) holder).recipeImg);
            }
            ((RecipeViewHolder) holder).recipeName.setText(item.getTitle());
            ((RecipeViewHolder) holder).likes.setOnClickListener(view -> {
                // Traces: unliked with "4" gives 5; liked with "4" gives 3; liked with "0" stays
                // 0. The new count is written back to the item so a rebind shows it. If parsing
                // throws, likeCount stays 0 and the stored count is left unchanged.
                int likeCount = 0;
                try {
                    likeCount = Integer.parseInt(item.getLikes_count());
                    if (likeCount >= 0 && !item.getIs_liked()) {
                        ++likeCount;
                    } else if (likeCount >= 1 && item.getIs_liked()) {
                        --likeCount;
                    }
                    item.setLikes_count(likeCount + "");
                } catch (Exception ignored) {}
                if (likeCount == 1) {
                    ((RecipeViewHolder) holder).likes.setText(likeCount + " Like");
                } else if (likeCount > 0) {
                    ((RecipeViewHolder) holder).likes.setText(likeCount + " Likes");
                } else {
                    ((RecipeViewHolder) holder).likes.setText("Likes");
                }
                // The listener receives the state the item is moving to (an unliked item sends
                // true), so this call must come before the flag is flipped on the next line.
                likeUnlikeListener.likeUnlikeComment(!item.getIs_liked(), item.getArticle_id());
                // Flipping the shared item makes the next tap and any later rebind see the new
                // state.
                item.setIs_liked(!item.getIs_liked());
                if (item.getIs_liked()) {
                    ((RecipeViewHolder) holder).likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                    ((RecipeViewHolder) holder).likes.setTextColor(context.getResources().getColor(R.color.primary));
                } else {
                    ((RecipeViewHolder) holder).likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                    ((RecipeViewHolder) holder).likes.setTextColor(context.getResources().getColor(R.color.profile_font));
                }
            });
            ((RecipeViewHolder) holder).parentLayout.setOnClickListener(view -> {
                // Opens the detail screen for this row's article id.
                Navigator navigator = new Navigator(context);
                navigator.gotoRecipeDetailsScreen(item.getArticle_id());
            });
        } else {
            ((RecipeViewHolder) holder).viewAllLayout.setVisibility(View.VISIBLE);
            ((RecipeViewHolder) holder).parentLayout.setVisibility(View.GONE);
            ((RecipeViewHolder) holder).viewAllLayout.setOnClickListener(view -> {
                // The view-all tile starts the full recipe list from the adapter's context.
                Intent intent = new Intent(context, RecipeListActivity.class);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is always four, whatever the size of the backing list.
        return 4;
    }

    /**
     * Holds the views of both row kinds, which share one inflated layout; binding shows one and
     * hides the other.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public ImageView recipeImg;
        public TextView recipeName;
        public TextView likes;
        public TextView comments;
        public ImageView chefImg;
        public TextView chefName;
        public TextView chefHub;
        public RelativeLayout viewAllLayout;

        public RecipeViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);
            recipeImg = view.findViewById(R.id.recipeImg);
            recipeName = view.findViewById(R.id.recipeName);
            likes = view.findViewById(R.id.likes);
            comments = view.findViewById(R.id.comments);
            chefImg = view.findViewById(R.id.chefImg);
            chefName = view.findViewById(R.id.chefName);
            chefHub = view.findViewById(R.id.chefHub);
            viewAllLayout = view.findViewById(R.id.viewAllLayout);
        }
    }
}
