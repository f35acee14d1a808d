/*
 * Shows the given trending topics, one card per entry, with the topic picture, its title and the
 * count of engaged users; tapping a card opens that topic's details by id.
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
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryTrendingTopic;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

/**
 * Trending Dishtionary topics: picture, name and how many people engage; a tap opens the topic.
 */
public class DishtionaryTrendingTopicsAdapter extends RecyclerView.Adapter<DishtionaryTrendingTopicsAdapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes appear after a notify call.
     */
    public List<DishtionaryTrendingTopic> topics;
    public Context context;

    public DishtionaryTrendingTopicsAdapter(List<DishtionaryTrendingTopic> topics, Context context) {
        this.topics = topics;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The caller must supply a non-null list, because its size is read directly.
        return topics.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dishtionary_trending_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DishtionaryTrendingTopic topic = topics.get(position);
        // Loaded with no placeholder drawable, unlike the dish and profile images in the other
        // lists.
        FoodyBuddyApplication.getInstance().loadImage(holder.image, topic.getImageUrl());
        holder.name.setText(topic.getTopic());
        // The count is a number, so it is turned into text first; passing the number itself to
        // setText would be read as a string resource id.
        holder.engaged.setText(String.valueOf(topic.getUsersEngaged()));
        // Topic details take the id as a string, hence the conversion.
        holder.itemView.setOnClickListener(v -> new Navigator(context).gotoTopicDetailsActivity(String.valueOf(topic.getId())));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView engaged;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.trending_topic_image);
            name = itemView.findViewById(R.id.trending_topic_name);
            engaged = itemView.findViewById(R.id.trending_topic_engaged);
        }
    }
}
