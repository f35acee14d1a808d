/*
 * Shows reviews as coloured cards. Each bind copies the dish name, review text and reviewer name,
 * reformats the review time for display, picks card colours by position and loads the reviewer's
 * picture. Items come from RecyclerArrayAdapter through getItem. Tapping the picture opens the
 * reviewer's buyer profile through Navigator. The single DateUtil built in the constructor is
 * reused for every bind.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.text.ParseException;
import java.util.Date;

public class TestimonialsAdapter extends RecyclerArrayAdapter<ReviewsData, RecyclerView.ViewHolder> {

    public DateUtil dateUtil;
    public String userId;
    public Context context;

    public TestimonialsAdapter(String userId, Context context) {

        this.userId = userId;
        this.context = context;
        dateUtil = new DateUtil();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ReviewsData testimonialsdata = getItem(position);
        final ViewHolder myHolder = (ViewHolder) holder;

        // Starts empty so that a time which fails to parse leaves the date view blank. This also
        // stops a recycled card from keeping an older date.
        String date = "";

        // Appending "" makes a null from any of these getters show as the text "null" rather than
        // passing null to setText.
        myHolder.dishName.setText(testimonialsdata.getDishName()+"");
        myHolder.reviewDescriptionTextview.setText(testimonialsdata.getReview()+"");
        myHolder.foodyNameTextview.setText(testimonialsdata.getName()+"");

        try {
            // The stored time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" as GMT. It is then
            // written back as an abbreviated month, a two-digit day and a four-digit year. A
            // ParseException is only printed, and the empty date is kept.
            Date day = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", testimonialsdata.getTime());
            date = dateUtil.getDate(day, "MMM dd, yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Cycle the card colours yellow, red, blue by position
        if (position % 3 == 0){
            myHolder.bgTestimonialLayout.setImageResource(R.drawable.yellow);
            myHolder.chefDetailsLinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.yellow_bottom));
        }else if (position % 3 == 1){
            myHolder.bgTestimonialLayout.setImageResource(R.drawable.red);
            myHolder.chefDetailsLinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.pink_bottom));
        }else{
            myHolder.bgTestimonialLayout.setImageResource(R.drawable.blue);
            myHolder.chefDetailsLinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_bottom));
        }

        myHolder.dateTextview.setText(date);

        // The reviewer's profile URL is loaded into the round picture, with the buyer profile
        // drawable passed to the loader.
        FoodyBuddyApplication.getInstance().loadImage(myHolder.foodyImageview, testimonialsdata.getProfile(), R.drawable.buyer_profile_ph);

        myHolder.foodyImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the position captured at bind time, looks the item up again
                // through getItem, and passes its foody id to the buyer profile screen.
                new Navigator(context).gotoBuyerProfile(getItem(position).getFoodyId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_buddy_testimonials, parent, false);
        return new ViewHolder(listItem, context);
    }


    /**
     * Static holder that finds the row's views once when the row is inflated, so each bind only
     * sets text, images and colours.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {



        public TextView dishName;
        public TextView reviewDescriptionTextview;
        public TextView foodyNameTextview;
        public TextView dateTextview;
        public ImageView foodyImageview;
        public LinearLayout chefDetailsLinearLayout;
        public LinearLayout testimonialLayout;
        public LinearLayout reviewDetailsLayout;
        public ImageView bgTestimonialLayout;


        public ViewHolder(View itemView, Context context) {
            super(itemView);

            dishName = itemView.findViewById(R.id.dish_name);
            reviewDescriptionTextview = itemView.findViewById(R.id.review_description_textview);
            foodyNameTextview = itemView.findViewById(R.id.foody_name_textview);
            dateTextview = itemView.findViewById(R.id.date_textview);
            foodyImageview = itemView.findViewById(R.id.foody_imageview);
            bgTestimonialLayout = itemView.findViewById(R.id.bgTestimonialLayout);

            testimonialLayout = itemView.findViewById(R.id.testimonials_row_layout);
            chefDetailsLinearLayout = itemView.findViewById(R.id.chef_details_layout);
            reviewDetailsLayout = itemView.findViewById(R.id.review_details_layout);


        }

    }


}
