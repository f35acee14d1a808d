/*
 * Renders each review row from the list held by RecyclerArrayAdapter. Text fields are copied
 * straight in, the stored timestamp is reformatted for display, and the reviewer picture loads
 * with a placeholder. Tapping the picture opens that reviewer's profile by their foody id.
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
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.text.ParseException;

/**
 * Reviews of one dish: reviewer, rating, text and date; the reviewer's picture opens their profile.
 */
public class DishTestimonialsAdapter extends RecyclerArrayAdapter<ReviewsData, DishTestimonialsAdapter.ViewHolder> {
    public Context context;
    /**
     * One formatting helper shared by every bind of this adapter.
     */
    public DateUtil dateUtil = new DateUtil();

    public DishTestimonialsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_testimonial, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReviewsData review = getItem(position);
        holder.name.setText(review.getName());
        holder.rating.setText(review.getRating());
        holder.review.setText(review.getReview());
        // Starts empty, so a timestamp that fails to parse shows a blank date instead of the text
        // left over from the recycled row.
        String date = "";
        try {
            // Parses the raw time with the pattern yyyy-MM-dd HH:mm:ss in GMT, then prints the
            // parsed value with MMM dd, yyyy: a short month name, a two-digit day and a four-digit
            // year.
            date = dateUtil.getDate(dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", review.getTime()), "MMM dd, yyyy");
        } catch (ParseException e) {
            // The failure is only logged, and binding goes on with the empty date.
            e.printStackTrace();
        }
        holder.date.setText(date);
        FoodyBuddyApplication.getInstance().loadImage(holder.image, review.getProfile(), R.drawable.buyer_profile_ph);
        // The listener captures this row's review, so each rebind replaces it with the current
        // one.
        holder.image.setOnClickListener(v -> new Navigator(context).gotoBuyerProfile(review.getFoodyId()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView rating;
        public TextView review;
        public TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.dish_testimonial_foody_image);
            name = itemView.findViewById(R.id.dish_testimonial_foody_name);
            rating = itemView.findViewById(R.id.dish_testimonial_rating);
            review = itemView.findViewById(R.id.dish_testimonial_review);
            date = itemView.findViewById(R.id.dish_testimonial_date);
        }
    }
}
