package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingData;
import com.dortarel.foodybuddy.retrofit.pojo.DishRating;
import com.dortarel.foodybuddy.retrofit.pojo.RatingDish;
import com.dortarel.foodybuddy.utils.StarAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds one rating row per RatingDish in dishOrders, each with a star bar and a review box that
 * only shows for 1 to 3 stars. Ratings are not stored in the rows but in ratingDataMap, keyed by
 * order id and created on first use by getOrCreateRating. The map, the dishRatings groups and the
 * blank-review id list are the caller's own objects, so other adapters and the caller see the same
 * state. Each holder's bound flag is cleared while binding so that setting the bar and text there
 * is not written back as user input.
 */
public class PendingDishRatingChildAdapter extends RecyclerView.Adapter<PendingDishRatingChildAdapter.ViewHolder> {

    /**
     * Rating type stored in every CreateRatingData this adapter creates.
     */
    public static final String TYPE_DISH = "dish";

    public Context context;
    public List<RatingDish> dishOrders;
    public RatingListener ratingListener;
    public List<DishRating> dishRatings;
    /**
     * Keyed by order id; entries outlive row recycling, which is why a rebound row shows the
     * rating the user already gave.
     */
    public HashMap<Integer, CreateRatingData> ratingDataMap;
    public StarAnimationView mAnimationView;
    /**
     * Order ids whose review must be filled in; binding shows the required-review error on those
     * rows and clears it on all others.
     */
    public ArrayList<Integer> reviewBlankOrderIdList;

    public interface RatingListener {
        void onRatingBarChange(String id, int position);
    }

    public PendingDishRatingChildAdapter(Context context, List<RatingDish> dishOrders, RatingListener ratingListener, List<DishRating> dishRatings,
                                         HashMap<Integer, CreateRatingData> ratingDataMap, StarAnimationView mAnimationView,
                                         ArrayList<Integer> reviewBlankOrderIdList) {
        this.context = context;
        this.dishOrders = dishOrders;
        this.ratingListener = ratingListener;
        this.dishRatings = dishRatings;
        this.ratingDataMap = ratingDataMap;
        this.mAnimationView = mAnimationView;
        this.reviewBlankOrderIdList = reviewBlankOrderIdList;
    }

    public HashMap<Integer, CreateRatingData> getRatingDataList() {
        return ratingDataMap;
    }

    /**
     * Looks the entry up by order id and, if there is none, stores a new one with rating 0 and a
     * null review, so two dishes with the same order id share one entry.
     */
    public CreateRatingData getOrCreateRating(RatingDish dish) {
        CreateRatingData data = ratingDataMap.get(dish.getOrderId());
        if (data == null) {
            data = new CreateRatingData(dish.getBuddyId(), dish.getOrderId(), TYPE_DISH, 0, null);
            ratingDataMap.put(dish.getOrderId(), data);
        }
        return data;
    }

    /**
     * Walks every group in dishRatings rather than only this adapter's dishOrders, so dishes shown
     * by other lists sharing the map are also set to 5; only this adapter is redrawn.
     */
    public void rateAll5Stars() {
        for (DishRating dishRating : dishRatings) {
            for (RatingDish dish : dishRating.getDishOrders()) {
                getOrCreateRating(dish).setRating(5);
                dish.setRatingDone(true);
                dish.setRatedFive(true);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pending_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RatingDish dish = dishOrders.get(position);
        CreateRatingData data = ratingDataMap.get(dish.getOrderId());
        // Cleared first because setRating and setText below fire the listeners; the text watcher
        // checks only this flag, so without it a rebind would overwrite the stored review.
        holder.bound = false;
        holder.dishNameTextView.setText(dish.getDishName());
        holder.nameTextView.setText(dish.getName());
        holder.ratingBar.setRating(data == null ? 0 : data.getRating());
        holder.reviewEditText.setText(data == null ? null : data.getReview());
        // Shown only for 1 to 3 stars: a rating of 3 shows the box, 4 or 0 hides it.
        holder.reviewEditText.setVisibility(data != null && data.getRating() > 0 && data.getRating() <= 3 ? View.VISIBLE : View.GONE);
        holder.reviewEditText.setError(reviewBlankOrderIdList.contains(dish.getOrderId()) ? context.getString(R.string.rating_review_required) : null);
        holder.bound = true;
    }

    @Override
    public int getItemCount() {
        return dishOrders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dishNameTextView, nameTextView;
        public RatingBar ratingBar;
        public EditText reviewEditText;
        public boolean bound;

        public ViewHolder(View itemView) {
            super(itemView);
            dishNameTextView = itemView.findViewById(R.id.rating_dish_name);
            nameTextView = itemView.findViewById(R.id.rating_name);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            reviewEditText = itemView.findViewById(R.id.rating_review);
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                // Ignores changes made by code and changes arriving while the row is being bound.
                if (!bound || !fromUser) return;
                RatingDish dish = dishOrders.get(getAdapterPosition());
                // The float is truncated to an int, so a value of 3.5 is stored as 3.
                getOrCreateRating(dish).setRating((int) rating);
                dish.setRatingDone(rating > 0);
                dish.setRatedFive(rating == 5);
                reviewEditText.setVisibility(rating > 0 && rating <= 3 ? View.VISIBLE : View.GONE);
                // Only a 5-star pick starts the animation, and only when an animation view was
                // supplied.
                if (rating == 5 && mAnimationView != null) {
                    mAnimationView.setVisibility(View.VISIBLE);
                    mAnimationView.startAnimationStar();
                }
                // The order id goes out as a String together with the row's current position.
                ratingListener.onRatingBarChange(String.valueOf(dish.getOrderId()), getAdapterPosition());
            });
            reviewEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!bound) return;
                    RatingDish dish = dishOrders.get(getAdapterPosition());
                    // An emptied box stores null rather than an empty string.
                    getOrCreateRating(dish).setReview(s.length() > 0 ? s.toString() : null);
                }
            });
        }
    }
}
