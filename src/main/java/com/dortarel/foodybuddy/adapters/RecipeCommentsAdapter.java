/*
 * Binds recipe comments from the RecyclerArrayAdapter's item list into rows that show the author,
 * text, date, avatar and a like label. onBindViewHolder fills the fixed fields and hands the like
 * display to showLikes. Each holder wires its like tap once, in ViewHolder, to likeClicked.
 * likeClicked changes the bound RecipeComments in place, redraws through the same showLikes, and
 * only then reports to likeUnlikeListener. The item object is the only store of like state, so a
 * later rebind shows the toggled value.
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

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.RecipeComments;
import com.dortarel.foodybuddy.ui.interfaces.LikeUnlikeListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Comments under a recipe. A like tap flips the comment's like state and count on the row and
 * tells the listener the new state.
 */
public class RecipeCommentsAdapter extends RecyclerArrayAdapter<RecipeComments, RecipeCommentsAdapter.ViewHolder> {
    public Context context;
    public LikeUnlikeListener likeUnlikeListener;

    public RecipeCommentsAdapter(Context context, LikeUnlikeListener likeUnlikeListener) {
        this.context = context;
        this.likeUnlikeListener = likeUnlikeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecipeComments comment = getItem(position);
        holder.userName.setText(comment.getUser_name());
        holder.comment.setText(comment.getComment());
        holder.date.setText(comment.getCommented_on());
        // A missing avatar URL skips the image loader and sets the placeholder directly, which
        // also replaces any picture left on a recycled holder.
        if (comment.getUser_profile() != null) {
            FoodyBuddyApplication.getInstance().loadImage(holder.userImage, comment.getUser_profile(), R.drawable.chef_placeholder);
        } else {
            holder.userImage.setImageResource(R.drawable.chef_placeholder);
        }
        showLikes(holder, comment);
    }

    private void showLikes(ViewHolder holder, RecipeComments comment) {
        // The count arrives as a string, and anything unparsable, null included, leaves it at 0,
        // so the label reads "Like" with no number. For example, "1" gives "1 Like" and "12" gives
        // "12 Likes".
        int likes = 0;
        try {
            likes = Integer.parseInt(comment.getLikes_count());
        } catch (Exception ignored) {
        }
        holder.likes.setText(likes == 1 ? "1 Like" : likes > 0 ? likes + " Likes" : "Like");
        // A null like flag is treated as not liked.
        boolean liked = Boolean.TRUE.equals(comment.getIs_liked());
        holder.likes.setCompoundDrawablesWithIntrinsicBounds(liked ? R.drawable.heart_filled_33 : R.drawable.vote_heart, 0, 0, 0);
    }

    private void likeClicked(ViewHolder holder) {
        RecipeComments comment = getItem(holder.getAdapterPosition());
        // The new state is the opposite of the current one, and null counts as not liked.
        boolean liked = !Boolean.TRUE.equals(comment.getIs_liked());
        int likes = 0;
        try {
            likes = Integer.parseInt(comment.getLikes_count());
        } catch (Exception ignored) {
        }
        // The count is clamped at zero, so unliking a comment whose count is 0 or unparsable
        // stores "0" and never "-1". Liking a comment at "4" stores "5".
        comment.setLikes_count(String.valueOf(Math.max(0, liked ? likes + 1 : likes - 1)));
        comment.setIs_liked(liked);
        showLikes(holder, comment);
        // The listener is told only after the row already shows the new state and count.
        likeUnlikeListener.likeUnlikeComment(liked, comment.getComment_id());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;
        public TextView userName;
        public TextView comment;
        public TextView date;
        public TextView likes;

        public ViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.recipe_comment_user_image);
            userName = view.findViewById(R.id.recipe_comment_user_name);
            comment = view.findViewById(R.id.recipe_comment_text);
            date = view.findViewById(R.id.recipe_comment_date);
            likes = view.findViewById(R.id.recipe_comment_likes);
            // The listener is set once per holder, not on every bind. likeClicked reads the
            // current adapter position, so a recycled holder acts on whatever comment it now
            // shows.
            likes.setOnClickListener(v -> likeClicked(this));
        }
    }
}
