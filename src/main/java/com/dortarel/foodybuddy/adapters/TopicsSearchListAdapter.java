/*
 * Binds topic search results into rows showing a bookmark marker, title, image, and expert,
 * discussion and reply counts separated by dots. onCreateViewHolder inflates the row, the
 * ViewHolder looks up its views, and onBindViewHolder fills them from the item at the position.
 * Each row opens the topic's details through Navigator. Each count is shown only when it is above
 * zero, and each separator dot appears only when the counts on both of its sides are shown.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListData;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class TopicsSearchListAdapter extends RecyclerArrayAdapter<TopicsSearchListData, TopicsSearchListAdapter.ViewHolder> {
    public Context context;

    public TopicsSearchListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Returns the plain list size, with no cap on the number of rows.
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topics_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Declared final so the row's click lambda can capture it.
        final TopicsSearchListData topics = getItem(position);


        if (topics != null) {

            // Only the value 1 counts as bookmarked; null, 0 or any other number hides the marker.
            if (topics.getIs_bookmarked() != null && topics.getIs_bookmarked() == 1) {
                holder.isBookmarked.setVisibility(View.VISIBLE);
            } else {
                holder.isBookmarked.setVisibility(View.GONE);
            }
            holder.topicsItemTitle.setText(topics.getTopic());

            // Unlike the expertise adapters, a count of zero hides the label here; 1 gives "1
            // Expert" and 3 gives "3 Experts". Both paths hide dot1, and only the discussions step
            // below may turn it back on.
            if (topics.getExpert_count() != null && topics.getExpert_count() > 0) {
                StringBuilder experts = new StringBuilder();
                experts.append(topics.getExpert_count());

                if (topics.getExpert_count() == 1) {
                    experts.append(" Expert");
                } else {
                    experts.append(" Experts");
                }
                holder.topicsItemExperts.setVisibility(View.VISIBLE);
                holder.topicsItemExperts.setText(experts);
                holder.dot1.setVisibility(View.GONE);
            } else {
                holder.topicsItemExperts.setVisibility(View.GONE);
                holder.dot1.setVisibility(View.GONE);
            }

            // dot1 sits between experts and discussions, so it shows only when both counts are
            // above zero. dot2 is hidden here first and then settled by the replies step.
            if (topics.getDiscussion_count() != null && topics.getDiscussion_count() > 0) {
                StringBuilder discussions = new StringBuilder();
                discussions.append(topics.getDiscussion_count());

                if (topics.getDiscussion_count() == 1) {
                    discussions.append(" Discussion");
                } else {
                    discussions.append(" Discussions");
                }
                holder.topicsItemDiscussions.setVisibility(View.VISIBLE);
                holder.topicsItemDiscussions.setText(discussions);
                if (topics.getExpert_count() != null && topics.getExpert_count() > 0) {
                    holder.dot1.setVisibility(View.VISIBLE);
                } else {
                    holder.dot1.setVisibility(View.GONE);
                }
                holder.dot2.setVisibility(View.GONE);
            } else {
                holder.topicsItemDiscussions.setVisibility(View.GONE);
                holder.dot1.setVisibility(View.GONE);
            }

            // With a null or empty URL, no image call is made for this row.
            if (topics.getImg_url() != null && topics.getImg_url().length() > 0) {
                FoodyBuddyApplication.getInstance().loadImage(holder.topicsItemImg, topics.getImg_url(), R.drawable.notif_dish_placeholder);
            }

            // dot2 sits between discussions and replies. For example, experts 3, discussions 0 and
            // replies 5 show "3 Experts" and "5 Replies" with both dots gone.
            if (topics.getReply_count() != null && topics.getReply_count() > 0) {
                StringBuilder replies = new StringBuilder();
                replies.append(topics.getReply_count());

                if (topics.getReply_count() == 1) {
                    replies.append(" Reply");
                } else {
                    replies.append(" Replies");
                }

                holder.topicsItemReplies.setVisibility(View.VISIBLE);
                holder.topicsItemReplies.setText(replies);
                if (topics.getDiscussion_count() != null && topics.getDiscussion_count() > 0) {
                    holder.dot2.setVisibility(View.VISIBLE);
                } else {
                    holder.dot2.setVisibility(View.GONE);
                }
            } else {
                holder.topicsItemReplies.setVisibility(View.GONE);
                holder.dot2.setVisibility(View.GONE);
            }

            // Tapping anywhere on the row passes the topic's id straight to the details screen.
            holder.topicsSearchItemLayout.setOnClickListener(v -> {

                Navigator navigation = new Navigator(context);
                navigation.gotoTopicDetailsActivity(topics.getId());
            });


        }


    }

    /**
     * Caches the row's child views from topics_search_item, found by id once, so binding does not
     * search the view tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topicsSearchItemLayout;

        public ImageView topicsItemImg;
        public TextView topicsItemTitle;
        public TextView topicsItemReplies;
        public TextView topicsItemExperts;
        public TextView topicsItemDiscussions;
        public View dot1, dot2;
        public ImageView isBookmarked;

        public ViewHolder(View itemView) {
            super(itemView);
            topicsSearchItemLayout = itemView.findViewById(R.id.topicsSearchItemLayout);

            topicsItemImg = itemView.findViewById(R.id.topicsItemImg);
            topicsItemTitle = itemView.findViewById(R.id.topicsItemTitle);
            topicsItemReplies = itemView.findViewById(R.id.topicsItemReplies);
            topicsItemExperts = itemView.findViewById(R.id.topicsItemExperts);
            topicsItemDiscussions = itemView.findViewById(R.id.topicsItemDiscussions);
            dot1 = itemView.findViewById(R.id.dot1);
            dot2 = itemView.findViewById(R.id.dot2);
            isBookmarked = itemView.findViewById(R.id.isBookmarked);

        }
    }
}
