/*
 * Binds topic-expertise records into RecyclerView rows, each showing the topic title, banner
 * image, reply and point counts, and a medal for ranks one to three. onCreateViewHolder inflates
 * the row layout, and the ViewHolder looks up its views once. onBindViewHolder then fills those
 * views from the item at the position and wires taps that pass the topic id to Navigator. The two
 * constructor flags shape the list: showOnlyTwo caps the row count and showLeaderBoard decides
 * whether each row shows its leaderboard link.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertise;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicWiseExpertiseAdapter extends RecyclerArrayAdapter<TopicWiseExpertise, TopicWiseExpertiseAdapter.ViewHolder> {
    /**
     * Kept only for building a Navigator inside the click listeners; the inflater uses the
     * parent's context instead.
     */
    public Context context;
    public boolean showOnlyTwo = false;
    public boolean showLeaderBoard = false;

    public TopicWiseExpertiseAdapter(Context context, boolean showOnlyTwo, boolean showLeaderBoard) {
        this.context = context;
        this.showOnlyTwo = showOnlyTwo;
        this.showLeaderBoard = showLeaderBoard;
    }

    /**
     * Overrides the inherited count, which otherwise follows the items list, so that showOnlyTwo
     * can shorten it.
     */
    @Override
    public int getItemCount() {
        // For example, five items give two rows and one item gives one row; with the flag off,
        // every item gets a row.
        if (showOnlyTwo) {
            // At most two rows, never more than there are items
            return Math.min(2, items.size());
        } else {
            return items.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expert_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Declared final so the click lambdas below can capture it; each bind installs new
        // listeners, so a recycled holder navigates for the item it now shows.
        final TopicWiseExpertise topicWiseExpertise = getItem(position);


        if (topicWiseExpertise != null) {
            holder.topicsItemTitle.setText(topicWiseExpertise.getTopicName());

            // Shown only for a non-null count of zero or more: 1 reads "1 Reply", while 0 or 4
            // read "0 Replies" and "4 Replies". Either this count or the point count makes dot1
            // visible.
            if (topicWiseExpertise.getReplyCount() != null && topicWiseExpertise.getReplyCount() >= 0) {
                StringBuilder replies = new StringBuilder();
                replies.append(topicWiseExpertise.getReplyCount());

                if (topicWiseExpertise.getReplyCount() == 1) {
                    replies.append(" Reply");
                } else {
                    replies.append(" Replies");
                }

                holder.topicsItemReplies.setText(replies);
                holder.dot1.setVisibility(View.VISIBLE);
            }


            // Pluralised the same way as replies, so 1 gives "1 Point" and 12 gives "12 Points".
            if (topicWiseExpertise.getExpertisePoint() != null && topicWiseExpertise.getExpertisePoint() >= 0) {
                StringBuilder discussions = new StringBuilder();
                discussions.append(topicWiseExpertise.getExpertisePoint());

                if (topicWiseExpertise.getExpertisePoint() == 1) {
                    discussions.append(" Point");
                } else {
                    discussions.append(" Points");
                }

                holder.topicExpertPoints.setText(discussions);
                holder.dot1.setVisibility(View.VISIBLE);
            }

            // Ranks 1, 2 and 3 each pick their own medal drawable and show the icon; any other
            // rank hides it with GONE so it takes no space in the row.
            switch (topicWiseExpertise.getExpertiseRank()) {
                case 1:
                    holder.isTopThreeExpert.setImageResource(R.drawable.top_expert_one);
                    holder.isTopThreeExpert.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.isTopThreeExpert.setImageResource(R.drawable.top_expert_two);
                    holder.isTopThreeExpert.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.isTopThreeExpert.setImageResource(R.drawable.top_expert_three);
                    holder.isTopThreeExpert.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.isTopThreeExpert.setVisibility(View.GONE);
                    break;
            }

            // A null or empty banner URL sets the placeholder directly and skips loadImage, which
            // itself receives the same placeholder as its third argument.
            if (topicWiseExpertise.getTopicBannerImageUrl() != null && topicWiseExpertise.getTopicBannerImageUrl().length() > 0) {
                FoodyBuddyApplication.getInstance().loadImage(holder.topicsItemImg, topicWiseExpertise.getTopicBannerImageUrl(), R.drawable.notif_dish_placeholder);
            } else {
                holder.topicsItemImg.setImageResource(R.drawable.notif_dish_placeholder);
            }

            holder.topicsSearchItemLayout.setOnClickListener(v -> {

                Navigator navigation = new Navigator(context);
                // Prefixing "" turns the topic id into the String the navigator call takes.
                navigation.gotoTopicDetailsActivity("" + topicWiseExpertise.getTopicId());

            });

            // Visibility follows the constructor flag, but the click listener below is attached
            // either way; a GONE view receives no taps.
            if (showLeaderBoard) {
                holder.viewLeaderBoard.setVisibility(View.VISIBLE);
            } else {
                holder.viewLeaderBoard.setVisibility(View.GONE);
            }
            holder.viewLeaderBoard.setOnClickListener(v -> {
                Navigator navigation = new Navigator(context);
                // Opens the topic's experts list, passing the id as a string together with the
                // topic name and type name.
                navigation.gotoExpertsOfATopicActivity("" + topicWiseExpertise.getTopicId(), topicWiseExpertise.getTopicName(),topicWiseExpertise.getTopicTypeName());
            });
        }

    }

    /**
     * Caches the row's child views from expert_topic_item, found by id once, so binding does not
     * search the view tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topicsSearchItemLayout;
        public CircleImageView topicsItemImg;
        public RobotoMediumTextView topicsItemTitle;
        public RobotoRegularTextView topicsItemReplies;
        public View dot1;
        public RobotoRegularTextView topicExpertPoints;
        public RobotoMediumTextView viewLeaderBoard;
        public ImageView isTopThreeExpert;

        public ViewHolder(View itemView) {
            super(itemView);
            topicsSearchItemLayout = itemView.findViewById(R.id.topicsSearchItemLayout);
            topicsItemImg = itemView.findViewById(R.id.topicsItemImg);
            topicsItemTitle = itemView.findViewById(R.id.topicsItemTitle);
            topicsItemReplies = itemView.findViewById(R.id.topicsItemReplies);
            dot1 = itemView.findViewById(R.id.dot1);
            topicExpertPoints = itemView.findViewById(R.id.topicExpertPoints);
            isTopThreeExpert = itemView.findViewById(R.id.isTopThreeExpert);
            viewLeaderBoard = itemView.findViewById(R.id.viewLeaderBoard);
        }
    }
}
