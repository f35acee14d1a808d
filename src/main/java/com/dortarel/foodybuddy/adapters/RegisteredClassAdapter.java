/*
 * Lists classes the user has registered for, showing title, locality, start time, ordered units,
 * chef name, amount paid and banner image. One flag, fixed at construction, decides how every row
 * is drawn. Past rows are dimmed, disabled and lose the action bar; upcoming rows are at full
 * opacity with the action bar shown. Upcoming rows offer three actions: open Google Maps at the
 * class's coordinates, open the dialer with the chef's phone, or open the class screen through
 * Navigator. The context must be an Activity, because the map and dial handlers cast it to one.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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
import com.dortarel.foodybuddy.retrofit.pojo.UpcomingClas;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

public class RegisteredClassAdapter extends RecyclerView.Adapter<RegisteredClassAdapter.ViewHolder> {

    public List<UpcomingClas> dataList;
    public Context context;
    /**
     * Applies to every row alike, so one adapter never mixes past and upcoming styling.
     */
    public boolean isPast = false;
    public Navigator navigator;

    public RegisteredClassAdapter(List<UpcomingClas> dataList, Context context, boolean isPast) {
        this.dataList = dataList;
        this.context = context;
        this.isPast = isPast;
        this.navigator = new Navigator(context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.titleText.setText(dataList.get(position).getTitle());
        // The title is capped at two lines and the locality below at one, each ending in an
        // ellipsis when cut.
        holder.titleText.setMaxLines(2);
        holder.titleText.setEllipsize(TextUtils.TruncateAt.END);

        holder.locationText.setText(dataList.get(position).getLocality());
        holder.locationText.setMaxLines(1);
        holder.locationText.setEllipsize(TextUtils.TruncateAt.END);

        holder.dateText.setText(dataList.get(position).getStartTime());
        // String.valueOf hands setText text; an int passed straight to setText would be read as a
        // string resource id.
        holder.orderedUnitText.setText(String.valueOf(dataList.get(position).getOrderedUnit()));
        holder.chefName.setText("By Chef " + dataList.get(position).getBuddyName());
        // The grand total is appended exactly as the data returns it, with no currency or number
        // formatting.
        holder.paidText.setText("You have already paid " + dataList.get(position).getGrandTotal());

        Glide.with(context).load(dataList.get(position).getBannerImage()).placeholder(R.color.app_theme_background).into(holder.imageView);

        // Both branches set every property, so how a row looks never depends on what a reused
        // holder showed before.
        if (isPast) {
            holder.itemView.setAlpha((float) 0.8);
            holder.itemView.setClickable(false);
            holder.itemView.setEnabled(false);
            holder.dateText.setBackgroundResource(R.drawable.dark_grey_rectangle_2_dp);
            holder.interactionLayout.setVisibility(View.GONE);
            holder.underLine.setVisibility(View.GONE);
            holder.extraSpace.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setAlpha(1);
            holder.itemView.setClickable(true);
            holder.itemView.setEnabled(true);
            holder.dateText.setBackgroundResource(R.drawable.rectangle_green_2_dp);
            holder.interactionLayout.setVisibility(View.VISIBLE);
            holder.underLine.setVisibility(View.VISIBLE);
            holder.extraSpace.setVisibility(View.GONE);
        }

        holder.directionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The geo URI is centred at 0,0 with a query of "lat,lng", for example
                // geo:0,0?q=12.9,77.6, and asks the map app to search for that point. The position
                // captured at bind time is used here, not the live adapter position.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + dataList.get(position).getLat() + "," + dataList.get(position).getLng());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                System.out.println(gmmIntentUri);
                // The intent is limited to the Google Maps package. resolveActivity returns null
                // when no such activity exists, and then the tap does nothing instead of throwing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                    ((Activity) context).startActivity(mapIntent);
                }
            }
        });

        holder.contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = dataList.get(position).getBuddyPhone();
                // Uri.fromParts builds a tel URI and escapes the number as needed. ACTION_DIAL
                // opens the dialer with the number filled in but does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                ((Activity) context).startActivity(intent);
            }
        });

        holder.classInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.gotoClassActivity(dataList.get(position).getItemId(), null, true);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.class_list_registered_item_layout, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Every child view is looked up once per holder, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, locationText, dateText, orderedUnitText, chefName, paidText;
        public ImageView imageView;
        public LinearLayout interactionLayout, directionLayout, contactLayout;
        public RelativeLayout classInfoLayout;
        public View underLine, extraSpace;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title);
            locationText = (TextView) itemView.findViewById(R.id.location_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
            orderedUnitText = (TextView) itemView.findViewById(R.id.ordered_unit_text);
            chefName = (TextView) itemView.findViewById(R.id.chef_name);
            paidText = (TextView) itemView.findViewById(R.id.paid_text);
            imageView = (ImageView) itemView.findViewById(R.id.image);

            interactionLayout = (LinearLayout) itemView.findViewById(R.id.interaction_layout);
            directionLayout = (LinearLayout) itemView.findViewById(R.id.direction_layout);
            contactLayout = (LinearLayout) itemView.findViewById(R.id.contact_layout);
            classInfoLayout = (RelativeLayout) itemView.findViewById(R.id.class_info_layout);

            // These two are plain View references because only their visibility is switched.
            underLine = itemView.findViewById(R.id.underline);
            extraSpace = itemView.findViewById(R.id.extra_space);
        }
    }
}
