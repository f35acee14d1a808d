/*
 * Lists favourite chefs. Each row gets the chef's name, follower and serving counts, avatar and
 * follow label. It also gets a last-active label, worked out by comparing an ISO-8601 timestamp
 * with the device clock. Tapping a row opens that chef's profile through the shared Navigator,
 * using the row's buddy ID. A private helper builds another last-active text from DateUtil output,
 * with a smaller prefix.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.FavChefDatum;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FavChefsAdapter extends RecyclerArrayAdapter<FavChefDatum, RecyclerView.ViewHolder> {
    public Navigator navigator;
    public Context context;
    /**
     * Used by getLastActiveString to reformat dates and add ordinal suffixes.
     */
    public DateUtil dateUtil;

    public FavChefsAdapter(Context context) {
        this.context = context;
        this.navigator = new Navigator(context);
        dateUtil = new DateUtil();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            FavChefDatum chef = getItem(position);
            ViewHolder vh = (ViewHolder) holder;
            vh.nameText.setText("Chef " + chef.getName());
            vh.followerCountText.setText(String.valueOf(chef.getTotalFollowers()));
            vh.mealCountText.setText(String.valueOf(chef.getTotalServings()));
            // Glide shows the placeholder until the thumbnail arrives, and dontAnimate turns off
            // its load animation.
            Glide.with(context).load(chef.getUserProfileThumb()).dontAnimate().placeholder(R.drawable.private_kitchen_default_contact_icon).into(vh.avatar);
            if (chef.getLastActive() != null) {
                // The pattern expects milliseconds and an ISO zone such as Z. A string that does
                // not match throws ParseException and the label reads INACTIVE. startDate then
                // stays null, so the elapsed-time block below is skipped.
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                Date startDate = null;
                try {
                    startDate = myFormat.parse(chef.getLastActive());
                } catch (ParseException e) {
                    e.printStackTrace();
                    vh.activeText.setText("INACTIVE");
                }

                if (startDate != null) {
                Date expireDate = Calendar.getInstance().getTime();
                // Milliseconds from the last activity to now, measured on the device clock.
                long different = expireDate.getTime() - startDate.getTime();

                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;

                // Seconds and minutes are remainders within their unit, but hours is a full count.
                // Hours is only used when days is 0, and then it is below 24.
                long seconds = different / secondsInMilli % 60;
                long minutes = different / minutesInMilli % 60;
                long hours = different / hoursInMilli;
                int days = (int) (different / daysInMilli);

                String currentDate = "";
                // The largest non-zero unit wins. Example: 90,061,000 ms is 1 day, 1 h, 1 min and
                // 1 s, so days is 1 and the text is "1 DAY". For 185,000 ms, days and hours are 0
                // and minutes is 3, giving "3 MINUTES".
                if (days != 0) {
                    if (days == 1) {
                        currentDate = String.valueOf(days) + " DAY";
                    } else {
                        currentDate = String.valueOf(days) + " DAYS";
                    }
                } else if (hours != 0) {
                    if (hours == 1) {
                        currentDate = String.valueOf(hours) + " HOUR";
                    } else {
                        currentDate = String.valueOf(hours) + " HOURS";
                    }
                } else if (minutes != 0) {
                    if (minutes == 1) {
                        currentDate = String.valueOf(minutes) + " MINUTE";
                    } else {
                        currentDate = String.valueOf(minutes) + " MINUTES";
                    }
                } else if (seconds != 0) {
                    if (seconds == 1) {
                        currentDate = String.valueOf(seconds) + " SECOND";
                    } else {
                        currentDate = String.valueOf(seconds) + " SECONDS";
                    }
                }
                // Under ten seconds (or no measurable difference) counts as active now
                if (currentDate.length() == 0 || (currentDate.contains("SECOND") && seconds < 10)) {
                    // Green styling marks a chef as active now. Example: 7 s elapsed gives "7
                    // SECONDS", which lands here; 12 s takes the grey branch and reads "ACTIVE 12
                    // SECONDS AGO".
                    vh.activeText.setBackgroundColor(context.getResources().getColor(R.color.yes_green));
                    vh.activeText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_button_text_color));
                    vh.activeText.setText("ACTIVE NOW");
                } else {
                    vh.activeText.setBackgroundColor(context.getResources().getColor(R.color.app_theme_background));
                    vh.activeText.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
                    vh.activeText.setText("ACTIVE " + currentDate + " AGO");
                }
                }
            } else {
                vh.activeText.setText("INACTIVE");
            }
            // Only the value 1 sets the FOLLOWING text; any other value leaves the label untouched
            // here.
            if (chef.getIsFollowing() == 1) {
                vh.followingText.setText("FOLLOWING");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_chef_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's navigator and getItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CircleImageView avatar;
        public TextView nameText, activeText, followerCountText, mealCountText, followingText, badgeText;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.chef_imageview);
            nameText = (TextView) itemView.findViewById(R.id.chef_name_textview);
            badgeText = (TextView) itemView.findViewById(R.id.new_badge_textview);
            followerCountText = (TextView) itemView.findViewById(R.id.followers_count_textView1);
            mealCountText = (TextView) itemView.findViewById(R.id.meals_sold_textView3);
            followingText = (TextView) itemView.findViewById(R.id.following_textview);
            activeText = (TextView) itemView.findViewById(R.id.last_active_textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The position is read at click time, so the profile opened matches the row's current
            // item. The buddy ID is passed as a string.
            navigator.goToChefProfileScreen(String.valueOf(getItem(position).getBuddyId()));
        }
    }

    /**
     * With isServer, inputText is read as dd-MM-yyyy and rebuilt as the day with an ordinal
     * suffix, a comma, the short month name, an apostrophe and a two-digit year. Otherwise
     * inputText is used as it is. In both cases the first 14 characters, exactly "Last Active : ",
     * are drawn at 0.8 of normal size.
     */
    private SpannableString getLastActiveString(String inputText, boolean isServer) {
        String text;
        if (isServer) {
            String day = dateUtil.getDate(FoodyBuddyApplication.getCurrentActivityContext(), inputText, "dd-MM-yyyy", "dd");
            // Integer.parseInt throws NumberFormatException unless the day text from DateUtil is
            // numeric; the parsed day is what getOrdinal receives.
            text = day + dateUtil.getOrdinal(Integer.parseInt(day)) + ", " + dateUtil.getDate(FoodyBuddyApplication.getCurrentActivityContext(), inputText, "dd-MM-yyyy", "MMM") + "'" + dateUtil.getDate(FoodyBuddyApplication.getCurrentActivityContext(), inputText, "dd-MM-yyyy", "yy");
            text = "Last Active : " + text;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 14, 0);
            return spannableString;
        } else {
            text = "Last Active : " + inputText;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 14, 0);
            return spannableString;
        }
    }
}
