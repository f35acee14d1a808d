/*
 * Binds a topic's ranked expert list to a RecyclerView, choosing for each position among three row
 * layouts: a claim-expertise prompt, the signed-in user's own expert row, and a plain expert row.
 * getItemViewType picks the type from the constructor flags and the stored user ID.
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills the row
 * by checking the holder's class. The three type ids must stay distinct and must agree between
 * those methods. Clicks leave the adapter two ways: the own row's share button opens a share
 * screen through Navigator, and the claim row calls the ExpertsClickListener passed to the
 * constructor.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.responses.ExpertsOfATopic;
import com.dortarel.foodybuddy.ui.interfaces.ExpertsClickListener;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExpertsOfATopicAdapter extends RecyclerArrayAdapter<ExpertsOfATopic, RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder. Their values
     * only need to differ from one another; if two ever matched, onCreateViewHolder would build
     * the wrong holder for one of the types.
     */
    public int SelfExpertViewType = 111;
    public int RowThreeClaimExpertViewType = 112;
    public int ExpertViewType = 113;
    public String topicId, topicType, topicName;
    public Context context;
    public Preferences preferences;
    /**
     * Index of the row that shows the claim prompt instead of an expert. The default -1 means no
     * such row, even when showClaimExpert is true.
     */
    public int claimExpertPosition = -1;
    /**
     * When true, any item whose user ID matches the stored user ID, ignoring case, gets the
     * own-row layout. That layout has the distance-to-rank-3 hint and the share button.
     */
    public boolean isSelfExpert = false;
    public boolean showClaimExpert = false;
    /**
     * Feeds the slot-count label on the claim row; the threshold and wording are chosen in
     * onBindViewHolder.
     */
    public int remainingExpertClaimSpots = -1;
    public ExpertsClickListener expertsClickListener;

    public ExpertsOfATopicAdapter(String topicId, Context context, boolean isSelfExpert, boolean showClaimExpert, int claimExpertPosition, int remainingExpertClaimSpots, ExpertsClickListener expertsClickListener, String topicType, String topicName) {
        this.topicId = topicId;
        this.context = context;
        // Built once here and read on every getItemViewType call to get the signed-in user's ID.
        this.preferences = new Preferences(context);
        this.showClaimExpert = showClaimExpert;
        this.isSelfExpert = isSelfExpert;
        this.claimExpertPosition = claimExpertPosition;
        this.remainingExpertClaimSpots = remainingExpertClaimSpots;
        this.topicType = topicType;
        this.topicName = topicName;
        this.expertsClickListener = expertsClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts every backing item. The claim row adds no extra position; it takes the slot at
        // claimExpertPosition in place of an expert row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The claim row takes priority over the other types, but it needs both the flag and a
        // matching index. Example: showClaimExpert true and claimExpertPosition 3 make position 3
        // a claim row, whoever's item sits there.
        if (showClaimExpert) {
            if (claimExpertPosition != -1 && position == claimExpertPosition) {
                return RowThreeClaimExpertViewType;
            }
        }
        // Otherwise the own-row layout is used only when self mode is on and the item's user ID
        // equals the stored one, ignoring case. Every other row gets the plain expert layout.
        if (isSelfExpert && getItem(position).getUserId().equalsIgnoreCase(preferences.getUserID())) {
            return SelfExpertViewType;
        } else {
            return ExpertViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, fixed by onCreateViewHolder from the view type, decides which branch
        // fills the row.
        if (holder instanceof SelfExpertViewHolder) {
            ExpertsOfATopic expert = getItem(position);
            if (expert != null) {
                // The hint is computed only for experts ranked below the top three who also sit
                // past index 2. The item at index 2 is taken as the rank-3 score.
                if (expert.getRank() > 3 && position > 2) {
                    int pointsForTopThree = getItem(2).getExpertisePoint();
                    // pointsNeeded : Number of points needed to be in top three
                    int pointsNeeded = pointsForTopThree - expert.getExpertisePoint();
                    // Example: item 2 has 40 points and this expert has 25, so pointsNeeded is 15
                    // and the hint reads "You need 15 more upvotes to reach rank 3". A tie or a
                    // lead hides it. Visibility is set in every branch, so a recycled row never
                    // keeps an old hint.
                    if (pointsNeeded > 0) {
                        ((SelfExpertViewHolder) holder).pointsFromTopThree.setVisibility(View.VISIBLE);
                        ((SelfExpertViewHolder) holder).pointsFromTopThree.setText("You need " + pointsNeeded + " more upvotes to reach rank 3");
                    } else {
                        ((SelfExpertViewHolder) holder).pointsFromTopThree.setVisibility(View.GONE);
                    }
                } else {
                    ((SelfExpertViewHolder) holder).pointsFromTopThree.setVisibility(View.GONE);
                }
                // Without a profile URL the placeholder is set directly, so the image view never
                // keeps a picture from an earlier binding.
                if (expert.getUserProfileUrl() != null) {
                    FoodyBuddyApplication.getInstance().loadImage(((SelfExpertViewHolder) holder).expertsImg, expert.getUserProfileUrl(), R.drawable.buyer_profile_ph);
                } else {
                    ((SelfExpertViewHolder) holder).expertsImg.setImageResource(R.drawable.buyer_profile_ph);
                }
                ((SelfExpertViewHolder) holder).expertName.setText(expert.getName());
                ((SelfExpertViewHolder) holder).noOfReplies.setVisibility(View.VISIBLE);
                ((SelfExpertViewHolder) holder).dot1.setVisibility(View.VISIBLE);
                ((SelfExpertViewHolder) holder).noOfExpertisePoints.setVisibility(View.VISIBLE);
                // The count is boxed, so a null or negative value skips the text update. A count
                // of 1 gets the singular word ("1 Reply"); 0 and 7 give "0 Replies" and "7
                // Replies".
                if (expert.getReplyCount() != null && expert.getReplyCount() >= 0) {
                    if (expert.getReplyCount() == 0) {
                        ((SelfExpertViewHolder) holder).noOfReplies.setText(0 + " Replies");
                    } else if (expert.getReplyCount() == 1) {
                        ((SelfExpertViewHolder) holder).noOfReplies.setText(1 + " Reply");
                    } else {
                        ((SelfExpertViewHolder) holder).noOfReplies.setText(expert.getReplyCount() + " Replies");
                    }
                }
                // Points follow the same rule: exactly 1 gives "1 Point", and any other
                // non-negative value gives "N Points".
                if (expert.getExpertisePoint() != null && expert.getExpertisePoint() >= 0) {
                    if (expert.getExpertisePoint() == 0) {
                        ((SelfExpertViewHolder) holder).noOfExpertisePoints.setText(0 + " Points");
                    } else if (expert.getExpertisePoint() == 1) {
                        ((SelfExpertViewHolder) holder).noOfExpertisePoints.setText(1 + " Point");
                    } else {
                        ((SelfExpertViewHolder) holder).noOfExpertisePoints.setText(expert.getExpertisePoint() + " Points");
                    }
                }
                // Ranks 1 to 3 show a medal image and hide the numeric badge. Any other rank,
                // including 0 or a negative one, shows the number in the badge layout instead.
                // Both views are set in every case, so a recycled row switches cleanly between the
                // two looks.
                switch (expert.getRank()) {
                    case 1:
                        ((SelfExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.GONE);
                        ((SelfExpertViewHolder) holder).topThreeExpert.setVisibility(View.VISIBLE);
                        ((SelfExpertViewHolder) holder).topThreeExpert.setImageResource(R.drawable.top_expert_one);
                        break;
                    case 2:
                        ((SelfExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.GONE);
                        ((SelfExpertViewHolder) holder).topThreeExpert.setVisibility(View.VISIBLE);
                        ((SelfExpertViewHolder) holder).topThreeExpert.setImageResource(R.drawable.top_expert_two);
                        break;
                    case 3:
                        ((SelfExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.GONE);
                        ((SelfExpertViewHolder) holder).topThreeExpert.setVisibility(View.VISIBLE);
                        ((SelfExpertViewHolder) holder).topThreeExpert.setImageResource(R.drawable.top_expert_three);
                        break;
                    default:
                        ((SelfExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.VISIBLE);
                        ((SelfExpertViewHolder) holder).topThreeExpert.setVisibility(View.GONE);
                        ((SelfExpertViewHolder) holder).topExpertBelowThree.setText("" + expert.getRank());
                        break;
                }
                ((SelfExpertViewHolder) holder).shareYourRank.setOnClickListener(view -> {
                    Navigator navigator = new Navigator(context);
                    navigator.gotoTopicExpertiseShareActivity(topicId, topicName, topicType, expert.getRank());
                });
            }
        } else if (holder instanceof ExpertViewHolder) {
            // Plain rows repeat the own-row image, count and rank formatting, but they have no
            // hint and no share button.
            ExpertsOfATopic expert = getItem(position);
            if (expert != null) {
                if (expert.getUserProfileUrl() != null) {
                    FoodyBuddyApplication.getInstance().loadImage(((ExpertViewHolder) holder).expertsImg, expert.getUserProfileUrl(), R.drawable.buyer_profile_ph);
                } else {
                    ((ExpertViewHolder) holder).expertsImg.setImageResource(R.drawable.buyer_profile_ph);
                }
                ((ExpertViewHolder) holder).expertName.setText(expert.getName());
                ((ExpertViewHolder) holder).noOfReplies.setVisibility(View.VISIBLE);
                ((ExpertViewHolder) holder).dot1.setVisibility(View.VISIBLE);
                ((ExpertViewHolder) holder).noOfExpertisePoints.setVisibility(View.VISIBLE);
                if (expert.getReplyCount() != null && expert.getReplyCount() >= 0) {
                    if (expert.getReplyCount() == 0) {
                        ((ExpertViewHolder) holder).noOfReplies.setText(0 + " Replies");
                    } else if (expert.getReplyCount() == 1) {
                        ((ExpertViewHolder) holder).noOfReplies.setText(1 + " Reply");
                    } else {
                        ((ExpertViewHolder) holder).noOfReplies.setText(expert.getReplyCount() + " Replies");
                    }
                }
                if (expert.getExpertisePoint() != null && expert.getExpertisePoint() >= 0) {
                    if (expert.getExpertisePoint() == 0) {
                        ((ExpertViewHolder) holder).noOfExpertisePoints.setText(0 + " Points");
                    } else if (expert.getExpertisePoint() == 1) {
                        ((ExpertViewHolder) holder).noOfExpertisePoints.setText(1 + " Point");
                    } else {
                        ((ExpertViewHolder) holder).noOfExpertisePoints.setText(expert.getExpertisePoint() + " Points");
                    }
                }
                switch (expert.getRank()) {
                    case 1:
                        ((ExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.GONE);
                        ((ExpertViewHolder) holder).topThreeExpert.setVisibility(View.VISIBLE);
                        ((ExpertViewHolder) holder).topThreeExpert.setImageResource(R.drawable.top_expert_one);
                        break;
                    case 2:
                        ((ExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.GONE);
                        ((ExpertViewHolder) holder).topThreeExpert.setVisibility(View.VISIBLE);
                        ((ExpertViewHolder) holder).topThreeExpert.setImageResource(R.drawable.top_expert_two);
                        break;
                    case 3:
                        ((ExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.GONE);
                        ((ExpertViewHolder) holder).topThreeExpert.setVisibility(View.VISIBLE);
                        ((ExpertViewHolder) holder).topThreeExpert.setImageResource(R.drawable.top_expert_three);
                        break;
                    default:
                        ((ExpertViewHolder) holder).topExpertBelowThreeLayout.setVisibility(View.VISIBLE);
                        ((ExpertViewHolder) holder).topThreeExpert.setVisibility(View.GONE);
                        ((ExpertViewHolder) holder).topExpertBelowThree.setText("" + expert.getRank());
                        break;
                }
            }
        } else if (holder instanceof ClaimExpertViewHolder) {
            // Logs the remaining spot count on each bind of the claim row.
            CustomLog.e("Sam >>>", "remainingExpertClaimSpots : " + remainingExpertClaimSpots);
            // The slot label shows only when fewer than 17 spots remain. Example: 5 gives "ONLY 5
            // EXPERT SLOTS LEFT". The values 1, 0 and the default -1 all fall to the singular
            // text, and 17 or more hides the label.
            if (remainingExpertClaimSpots < 17) {
                ((ClaimExpertViewHolder) holder).noOfExpertSlotLeft.setVisibility(View.VISIBLE);
                if (remainingExpertClaimSpots > 1) {
                    ((ClaimExpertViewHolder) holder).noOfExpertSlotLeft.setText("ONLY " + remainingExpertClaimSpots + " EXPERT SLOTS LEFT");
                } else {
                    ((ClaimExpertViewHolder) holder).noOfExpertSlotLeft.setText("ONLY 1 EXPERT SLOT LEFT");
                }
            } else {
                ((ClaimExpertViewHolder) holder).noOfExpertSlotLeft.setVisibility(View.GONE);
            }
            ((ClaimExpertViewHolder) holder).claimExpertise.setOnClickListener(view -> {
                // Claiming is handed to the listener given to the constructor; the adapter itself
                // changes none of its rows here.
                expertsClickListener.claimExpertiseClicked();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than self or claim gets the plain expert layout, so every type
        // returned by getItemViewType gets a holder that onBindViewHolder can fill.
        if (viewType == SelfExpertViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_expert_of_a_topic_item, parent, false);
            return new SelfExpertViewHolder(view);
        } else if (viewType == RowThreeClaimExpertViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_expertise_item, parent, false);
            return new ClaimExpertViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.experts_of_a_topic_item, parent, false);
            return new ExpertViewHolder(view);
        }
    }

    /**
     * Holds the own-row views, including the distance-to-rank-3 hint and the share button that the
     * plain row does not have.
     */
    public class SelfExpertViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topicsSearchItemLayout;
        public CircleImageView expertsImg;
        public RobotoRegularTextView expertName, noOfReplies, noOfExpertisePoints, pointsFromTopThree;
        public View dot1;
        public ImageView topThreeExpert;
        public RobotoMediumTextView topExpertBelowThree, shareYourRank;
        public RelativeLayout topExpertBelowThreeLayout;

        public SelfExpertViewHolder(View itemView) {
            super(itemView);
            topicsSearchItemLayout = (LinearLayout) itemView.findViewById(R.id.topicsSearchItemLayout);
            expertsImg = (CircleImageView) itemView.findViewById(R.id.expertsImg);
            expertName = (RobotoRegularTextView) itemView.findViewById(R.id.expertName);
            noOfReplies = (RobotoRegularTextView) itemView.findViewById(R.id.noOfReplies);
            dot1 = itemView.findViewById(R.id.dot1);
            noOfExpertisePoints = (RobotoRegularTextView) itemView.findViewById(R.id.noOfExpertisePoints);
            pointsFromTopThree = (RobotoRegularTextView) itemView.findViewById(R.id.pointsFromTopThree);
            topThreeExpert = (ImageView) itemView.findViewById(R.id.topThreeExpert);
            topExpertBelowThree = (RobotoMediumTextView) itemView.findViewById(R.id.topExpertBelowThree);
            shareYourRank = (RobotoMediumTextView) itemView.findViewById(R.id.shareYourRank);
            topExpertBelowThreeLayout = (RelativeLayout) itemView.findViewById(R.id.topExpertBelowThreeLayout);
        }
    }

    /**
     * Holds the plain row's views. It looks up the same view IDs as the own-row holder, which lets
     * the bind code mirror that branch.
     */
    public class ExpertViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView expertsImg;
        public RobotoRegularTextView expertName, noOfReplies, noOfExpertisePoints;
        public View dot1;
        public ImageView topThreeExpert;
        public RobotoMediumTextView topExpertBelowThree;
        public RelativeLayout topExpertBelowThreeLayout;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            expertsImg = (CircleImageView) itemView.findViewById(R.id.expertsImg);
            expertName = (RobotoRegularTextView) itemView.findViewById(R.id.expertName);
            noOfReplies = (RobotoRegularTextView) itemView.findViewById(R.id.noOfReplies);
            dot1 = itemView.findViewById(R.id.dot1);
            noOfExpertisePoints = (RobotoRegularTextView) itemView.findViewById(R.id.noOfExpertisePoints);
            topThreeExpert = (ImageView) itemView.findViewById(R.id.topThreeExpert);
            topExpertBelowThreeLayout = (RelativeLayout) itemView.findViewById(R.id.topExpertBelowThreeLayout);
            topExpertBelowThree = (RobotoMediumTextView) itemView.findViewById(R.id.topExpertBelowThree);
        }
    }

    /**
     * Holds the claim prompt's button and its slot-count label.
     */
    public class ClaimExpertViewHolder extends RecyclerView.ViewHolder {
        public TextView claimExpertise, noOfExpertSlotLeft;

        public ClaimExpertViewHolder(View itemView) {
            super(itemView);
            claimExpertise = (TextView) itemView.findViewById(R.id.claimExpertise);
            noOfExpertSlotLeft = (TextView) itemView.findViewById(R.id.noOfExpertSlotLeft);
        }
    }
}
