/*
 * Shows horizontal "explore" cards, each with a title, a description, a call-to-action label, an
 * optional reward amount and an image. The card's type string decides what the call-to-action
 * opens: the photo gallery, the Dishtionary landing screen, or nothing. Each card is sized to a
 * fraction of the parent's width so that cards fit side by side in a horizontal list. Stored
 * Preferences supply the apartment status on construction, and the SharedPreferences indices are
 * read when a gallery card is tapped.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.responses.FoodyCarouselCellsData;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class FoodyHomeExploreFBAdapter extends RecyclerView.Adapter<FoodyHomeExploreFBAdapter.ViewHolder> {

    public List<FoodyCarouselCellsData> dataList;
    public Context context;
    public Navigator navigator;
    public Preferences preferences;
    /**
     * True only when stored apartment data exists and its status equals "VERIFIED", ignoring case.
     * Stays false when no apartment data is stored.
     */
    public boolean isBuddyVerified = false;

    public FoodyHomeExploreFBAdapter(List<FoodyCarouselCellsData> data, Context context) {
        this.dataList = data;
        this.context = context;
        navigator = new Navigator(context);
        preferences = new Preferences(context);

        ApartmentListData apartmentListData = preferences.getApartmentData();
        if (apartmentListData != null) {
            isBuddyVerified = apartmentListData.getStatus().equalsIgnoreCase("VERIFIED");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buddy_home_featured_item_layout,parent,false);
        ViewGroup.LayoutParams params=view.getLayoutParams();
        // Each card is 87% of the parent's measured width at creation time: a 1000px parent gives
        // 870px cards.
        params.width=(int)(parent.getMeasuredWidth() * 0.87);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.titleText.setText(dataList.get(position).getTitle());
        holder.descText.setText(dataList.get(position).getDescription());
        // The description is limited to four lines, and longer text ends in an ellipsis.
        holder.descText.setMaxLines(4);
        holder.descText.setEllipsize(TextUtils.TruncateAt.END);
        holder.viewDetailsText.setText(dataList.get(position).getCta());
        // A reward of "500" shows "WIN RS 500". When it is null, the space view goes INVISIBLE
        // instead of GONE, so it still takes up its room in the layout.
        if (dataList.get(position).getRewardAmount() != null) {
            holder.winAmount.setText("WIN RS " + dataList.get(position).getRewardAmount());
            holder.winAmount.setVisibility(View.VISIBLE);
            holder.space.setVisibility(View.GONE);
        } else {
            holder.winAmount.setVisibility(View.GONE);
            holder.space.setVisibility(View.INVISIBLE);
        }

        // A null type would throw here, because a switch on a String needs a non-null value. Types
        // other than these two clear the click listener and the image.
        switch (dataList.get(position).getType()) {
            case "photo_component":
                holder.viewDetailsText.setOnClickListener(v -> {
                    // Both indices are read from the "com.foodybuddy" preferences when the card is
                    // tapped, not when it is bound. Each defaults to 0 if absent, and both go to
                    // the gallery with an empty list.
                    SharedPreferences masterPrefs = context.getSharedPreferences("com.foodybuddy", Context.MODE_PRIVATE);
                    int newImageIndex = masterPrefs.getInt("new_image_index", 0);
                    int topImageIndex = masterPrefs.getInt("top_image_index", 0);
                    navigator.gotoPhotoGalleryPage(false, false, new ArrayList<>(),newImageIndex,topImageIndex);
                });
                // The call gets a different drawable resource for each card type as its last
                // argument. With a null URL no load starts.
                if (dataList.get(position).getImage() != null) {
                    FoodyBuddyApplication.getInstance().loadImage(holder.imageView,dataList.get(position).getImage(), R.drawable.fb_explore_photos);
                }
                break;
            case "dish_tionary":
                holder.viewDetailsText.setOnClickListener(v -> navigator.gotoDishtionaryLandingActivity());
                if (dataList.get(position).getImage() != null) {
                    FoodyBuddyApplication.getInstance().loadImage(holder.imageView,dataList.get(position).getImage(), R.drawable.fb_discuss);
                }
                break;
            default:
                holder.viewDetailsText.setOnClickListener(null);
                holder.imageView.setImageDrawable(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One card for each data item.
        return dataList.size();
    }

    /**
     * space is a TextView, used only to reserve or release room next to the reward label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, descText, viewDetailsText, winAmount, space;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.request_header);
            descText = view.findViewById(R.id.request_desc);
            winAmount = view.findViewById(R.id.winAmount);
            space = view.findViewById(R.id.space);
            viewDetailsText = view.findViewById(R.id.know_more_text);
            imageView = view.findViewById(R.id.request_icon);
        }
    }
}
