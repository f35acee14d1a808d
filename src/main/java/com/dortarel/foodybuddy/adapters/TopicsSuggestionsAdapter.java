/*
 * Lists topic search results with their name, type name and image, and reports a tapped topic to
 * TopicSuggestionOnClickListener. The isSelectable flag is fixed at construction and decides
 * whether taps do anything at all. When it is false, or when no listener is given, the rows are
 * display-only.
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
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListData;
import com.dortarel.foodybuddy.ui.interfaces.TopicSuggestionOnClickListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class TopicsSuggestionsAdapter extends RecyclerArrayAdapter<TopicsSearchListData, TopicsSuggestionsAdapter.ViewHolder> {

    public Context context;
    public TopicSuggestionOnClickListener listener;
    public boolean isSelectable;

    public TopicsSuggestionsAdapter(Context context, TopicSuggestionOnClickListener listener, boolean isSelectable) {
        this.context = context;
        this.listener = listener;
        this.isSelectable = isSelectable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_topic_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopicsSearchListData topic = getItem(position);
        holder.topicNameTextView.setText(topic.getTopic());
        holder.topicTypeTextView.setText(topic.getTopic_type_name());
        // The image goes through the app-wide loader, with the signature-dish background as
        // placeholder.
        FoodyBuddyApplication.getInstance().loadImage(holder.topicImageView, topic.getImg_url(), R.drawable.signature_dish_bg);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView topicNameTextView, topicTypeTextView;
        public ImageView topicImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            topicNameTextView = itemView.findViewById(R.id.suggestion_topic_name);
            topicTypeTextView = itemView.findViewById(R.id.suggestion_topic_type);
            topicImageView = itemView.findViewById(R.id.suggestion_topic_image);
            // The listener is set once per holder. The topic is fetched by the adapter position at
            // tap time.
            itemView.setOnClickListener(v -> {
                // All three checks must pass. A non-selectable list ignores every tap even when a
                // listener is set, and a null listener or a null item is skipped rather than
                // called.
                if (isSelectable && listener != null && getItem(getAdapterPosition()) != null) {
                    listener.topicSuggestionOnClick(getItem(getAdapterPosition()));
                }
            });
        }
    }
}
