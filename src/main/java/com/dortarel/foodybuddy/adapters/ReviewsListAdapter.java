/*
 * Lists reviews from the RecyclerArrayAdapter's items with the reviewer's name, the dish, rating,
 * text, time and profile picture. The userId given at construction is used only to suppress one
 * kind of tap. A tap on a reviewer's picture opens that reviewer's chef profile through Navigator,
 * unless the review's FoodyId equals userId.
 */
package com.dortarel.foodybuddy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewsListAdapter extends RecyclerArrayAdapter<ReviewsData, ReviewsListAdapter.ViewHolder> {

    public String userId;

    public ReviewsListAdapter(String userId) {
        this.userId = userId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReviewsData review = getItem(position);
        holder.nameTextView.setText(review.getName());
        holder.dishNameTextView.setText(review.getDishName());
        holder.ratingTextView.setText(review.getRating());
        holder.reviewTextView.setText(review.getReview());
        holder.timeTextView.setText(review.getTime());
        // The image goes through the app-wide loader on every bind, with the buyer placeholder. A
        // recycled row therefore never keeps the previous reviewer's picture as its request.
        FoodyBuddyApplication.getInstance().loadImage(holder.profileImageView, review.getProfile(), R.drawable.buyer_profile_ph);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView, dishNameTextView, ratingTextView, reviewTextView, timeTextView;
        public CircleImageView profileImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.review_name);
            dishNameTextView = itemView.findViewById(R.id.review_dish_name);
            ratingTextView = itemView.findViewById(R.id.review_rating);
            reviewTextView = itemView.findViewById(R.id.review_text);
            timeTextView = itemView.findViewById(R.id.review_time);
            profileImageView = itemView.findViewById(R.id.review_profile);
            // The listener is set once per holder. The review is looked up by the current adapter
            // position at the moment of the tap.
            profileImageView.setOnClickListener(v -> {
                ReviewsData review = getItem(getAdapterPosition());
                // With userId "42", tapping a review whose FoodyId is "42" does nothing, while
                // "17" opens the chef profile for "17". A null review or a null FoodyId also does
                // nothing.
                if (review != null && review.getFoodyId() != null && !review.getFoodyId().equals(userId)) {
                    new Navigator(itemView.getContext()).goToChefProfileScreen(review.getFoodyId());
                }
            });
        }
    }
}
