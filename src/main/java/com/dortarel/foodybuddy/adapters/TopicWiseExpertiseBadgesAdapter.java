/*
 * Binds topic-expertise records into badge cards showing the topic name, reply and point counts,
 * and a badge image chosen by both rank and topic type. onCreateViewHolder inflates the card, the
 * ViewHolder looks up its views, and onBindViewHolder fills them from the item at the position.
 * The badge comes from a switch over expertise rank, with a keyword test on the lowercased topic
 * type name inside each branch. Ranks outside one to three also show the rank number as text. Each
 * card's leaderboard and share icons pass the topic's id, name and type to Navigator, and the
 * share icon is shown only when showShare is true.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertise;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class TopicWiseExpertiseBadgesAdapter extends RecyclerArrayAdapter<TopicWiseExpertise, TopicWiseExpertiseBadgesAdapter.ViewHolder> {
    /**
     * Used only to build a Navigator inside the click listeners.
     */
    public Context context;
    /**
     * Must be non-null by the time rows bind, because the check in onBindViewHolder unboxes it.
     */
    public Boolean showShare;

    public TopicWiseExpertiseBadgesAdapter(Context context, Boolean showShare) {
        this.context = context;
        this.showShare = showShare;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_expert_badges_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Declared final so the leaderboard and share lambdas can capture it; both listeners are
        // replaced on every bind.
        final TopicWiseExpertise topicWiseExpertise = getItem(position);


        if (topicWiseExpertise != null) {

            // A null name leaves both the text and its size exactly as they were.
            if(topicWiseExpertise.getTopicName()!=null){
                holder.topicName.setText(topicWiseExpertise.getTopicName());

                // Reads the line count right after setText: more than one line drops the size to
                // 14sp, and otherwise 18sp is used.
                if(holder.topicName.getLineCount()>1){
                    holder.topicName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }else{
                    holder.topicName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }



            // Any non-null count of zero or more is shown, so 1 gives "1 Reply" and 0 gives "0
            // Replies". Both this count and the point count make the shared dot visible.
            if (topicWiseExpertise.getReplyCount() != null && topicWiseExpertise.getReplyCount() >= 0) {
                StringBuilder replies = new StringBuilder();
                replies.append(topicWiseExpertise.getReplyCount());

                if (topicWiseExpertise.getReplyCount() == 1) {
                    replies.append(" Reply");
                } else {
                    replies.append(" Replies");
                }

                holder.noOfReplies.setText(replies);
                holder.dot.setVisibility(View.VISIBLE);
            }


            // Inside every branch, the type name is lowercased and tested in a fixed order: "dish"
            // first, then "cooking" or "style", then "diet". The first match wins, so a name
            // holding both "dish" and "diet" gets the dish badge. A null or unmatched name leaves
            // the badge image unchanged.
            switch (topicWiseExpertise.getExpertiseRank()) {
                case 1:
                    if(topicWiseExpertise.getTopicTypeName()!=null && topicWiseExpertise.getTopicTypeName().toLowerCase().contains("dish")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_one_dish);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null && (topicWiseExpertise.getTopicTypeName().toLowerCase().contains("cooking")|| topicWiseExpertise.getTopicTypeName().toLowerCase().contains("style"))){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_one_cooking_style);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null && topicWiseExpertise.getTopicTypeName().toLowerCase().contains("diet")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_one_diet);
                    }
                    // For the top three ranks the badge artwork alone carries the rank, so the
                    // numeric rank text is hidden.
                    holder.experRank.setVisibility(View.GONE);
                    break;
                case 2:
                    if(topicWiseExpertise.getTopicTypeName()!=null && topicWiseExpertise.getTopicTypeName().toLowerCase().contains("dish")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_two_dish);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null && (topicWiseExpertise.getTopicTypeName().toLowerCase().contains("cooking")|| topicWiseExpertise.getTopicTypeName().toLowerCase().contains("style"))){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_two_cooking_style);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null &&topicWiseExpertise.getTopicTypeName().toLowerCase().contains("diet")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_two_diet);
                    }

                    holder.experRank.setVisibility(View.GONE);
                    break;
                case 3:
                    if(topicWiseExpertise.getTopicTypeName()!=null && topicWiseExpertise.getTopicTypeName().toLowerCase().contains("dish")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_three_dish);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null && (topicWiseExpertise.getTopicTypeName().toLowerCase().contains("cooking")|| topicWiseExpertise.getTopicTypeName().toLowerCase().contains("style"))){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_three_cooking_style);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null && topicWiseExpertise.getTopicTypeName().toLowerCase().contains("diet")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_three_diet);
                    }

                    holder.experRank.setVisibility(View.GONE);
                    break;
                // Any other rank, for example 7, gets the rank-zero badge for its type, with "7"
                // written into experRank; the "" prefix turns the rank into a String for setText.
                default:
                    if(topicWiseExpertise.getTopicTypeName()!=null && topicWiseExpertise.getTopicTypeName().toLowerCase().contains("dish")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_zero_dish);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null &&( topicWiseExpertise.getTopicTypeName().toLowerCase().contains("cooking") || topicWiseExpertise.getTopicTypeName().toLowerCase().contains("style"))){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_zero_cooking_style);
                    }else if(topicWiseExpertise.getTopicTypeName()!=null &&topicWiseExpertise.getTopicTypeName().toLowerCase().contains("diet")){
                        holder.expertBadge.setImageResource(R.drawable.share_expert_rank_zero_diet);
                    }
                    holder.experRank.setText(""+topicWiseExpertise.getExpertiseRank());
                    holder.experRank.setVisibility(View.VISIBLE);
                    break;
            }


            // Follows the same rule as replies: 1 gives "1 Point" and 25 gives "25 Points".
            if (topicWiseExpertise.getExpertisePoint() != null && topicWiseExpertise.getExpertisePoint() >= 0) {
                StringBuilder discussions = new StringBuilder();
                discussions.append(topicWiseExpertise.getExpertisePoint());

                if (topicWiseExpertise.getExpertisePoint() == 1) {
                    discussions.append(" Point");
                } else {
                    discussions.append(" Points");
                }

                holder.noOfPoints.setText(discussions);
                holder.dot.setVisibility(View.VISIBLE);
            }


            // Opens the experts list for this topic, passing the id as a string plus the topic
            // name and type name.
            holder.leaderboard.setOnClickListener(v -> {
                Navigator navigation = new Navigator(context);
                navigation.gotoExpertsOfATopicActivity("" + topicWiseExpertise.getTopicId(), topicWiseExpertise.getTopicName(),  topicWiseExpertise.getTopicTypeName());
            });

            // Only visibility depends on showShare; the listener below is attached either way, and
            // a GONE icon receives no taps.
            if(showShare){
                holder.shareExpertise.setVisibility(View.VISIBLE);
            }else{
                holder.shareExpertise.setVisibility(View.GONE);
            }
            // Unlike the leaderboard tap, this one also passes the expertise rank alongside id,
            // name and type name.
            holder.shareExpertise.setOnClickListener(v -> {
                Navigator navigation = new Navigator(context);
                navigation.gotoTopicExpertiseShareActivity("" + topicWiseExpertise.getTopicId(), topicWiseExpertise.getTopicName(),  topicWiseExpertise.getTopicTypeName(), topicWiseExpertise.getExpertiseRank());
            });
        }

    }

    /**
     * Holds the card's child views from topic_expert_badges_item, looked up by id once in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RobotoMediumTextView topicName;
        public RobotoRegularTextView noOfReplies;
        public View dot;
        public RobotoRegularTextView noOfPoints;
        public ImageView leaderboard;
        public ImageView shareExpertise;
        public RobotoMediumTextView experRank;
        public ImageView expertBadge;
        
        public RelativeLayout expertBadgeShareLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            topicName = itemView.findViewById(R.id.topicName);
            noOfReplies = itemView.findViewById(R.id.noOfReplies);
            dot = itemView.findViewById(R.id.dot);
            noOfPoints = itemView.findViewById(R.id.noOfPoints);
            leaderboard = itemView.findViewById(R.id.leaderboard);
            shareExpertise = itemView.findViewById(R.id.shareExpertise);
            experRank = itemView.findViewById(R.id.experRank);
            expertBadge = itemView.findViewById(R.id.expertBadge);
        }
    }
}
