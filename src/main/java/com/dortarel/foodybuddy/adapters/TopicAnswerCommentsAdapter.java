/*
 * Shows the comments under one topic answer. Each row has the author's picture and name, the time,
 * the unescaped body, an expertise badge, a reply-count link and a moderation banner. Only one
 * item is counted until showAll is on, either from the five-argument constructor or after
 * updateCount. Each bound item is stamped with this adapter's answerId, so both reply navigations
 * pass it on. Reply taps go to the reply screen through Navigator, the options icon reports to the
 * TopicQuestionsAnsweredListener, and removal banners open a FeedBackDialog.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.TopicAnswerComments;
import com.dortarel.foodybuddy.ui.dialogs.FeedBackDialog;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionsAnsweredListener;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.text.StringEscapeUtils;

public class TopicAnswerCommentsAdapter extends RecyclerArrayAdapter<TopicAnswerComments, TopicAnswerCommentsAdapter.ViewHolder> {

    public Context context;
    public TopicQuestionsAnsweredListener topicQuestionsAnsweredListener;
    public String answerId;
    public String topicId;
    /**
     * Starts false, so the four-argument constructor gives a list that shows a single comment. The
     * five-argument constructor can set it true from the start, without a call to updateCount.
     */
    public Boolean showAll = false;

    public TopicAnswerCommentsAdapter(Context ctx, TopicQuestionsAnsweredListener topicQuestionsAnsweredListener, String answerId, String topicId){

        this.context = ctx;
        this.topicQuestionsAnsweredListener = topicQuestionsAnsweredListener;
        this.answerId = answerId;
        this.topicId = topicId;
    }

    public TopicAnswerCommentsAdapter(Context ctx, TopicQuestionsAnsweredListener topicQuestionsAnsweredListener, String answerId, String topicId, Boolean showAll){

        this.context = ctx;
        this.topicQuestionsAnsweredListener = topicQuestionsAnsweredListener;
        this.answerId = answerId;
        this.topicId = topicId;
        this.showAll = showAll;
    }

    /**
     * Builds the feedback dialog on the adapter's context and shows it. It is the click action of
     * the removal banners, whose text ends in "Contact Us".
     */
    private void sendFeedback() {

        FeedBackDialog feedBackDialog = new FeedBackDialog(context);
        feedBackDialog.show();

    }

    // Only the first comment is shown until updateCount() is called
    @Override
    public int getItemCount() {

        // With showAll off, the count is 1 whatever items holds, so RecyclerView only asks to bind
        // position 0.
        if (showAll)
            return items.size();
        else
            return 1;
    }

    /**
     * Sets showAll and rebinds the whole list, so the count jumps from 1 to items.size(). No
     * method here turns showAll back off.
     */
    public void updateCount() {

        showAll = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        TopicAnswerComments topicAnswerComments = getItem(position);

        // A null item binds nothing, so its row keeps whatever the recycled holder last showed.
        if (topicAnswerComments != null) {

            // Stamping the item here is what lets both reply navigations below read this adapter's
            // answer id through getAnswerId.
            topicAnswerComments.setAnswerId(answerId);



            // Without a profile URL no load starts, and the placeholder image is shown.
            if (topicAnswerComments.getCommentedByProfile() != null) {

                FoodyBuddyApplication.getInstance().loadImage(
                        holder.commentPostedUserImg, topicAnswerComments.getCommentedByProfile(), R.drawable.buyer_profile_ph);

            } else {

                holder.commentPostedUserImg.setImageResource(R.drawable.buyer_profile_ph);
            }

            holder.commentPostedUserName.setText(topicAnswerComments.getCommentedBy());

            holder.commentPostedDated.setText(topicAnswerComments.getCommentedAt());

            // A null or zero count hides the link. A count of 1 gives "View 1 Reply", and 4 gives
            // "View 4 Replies".
            if (topicAnswerComments.getCommentCount() != null && topicAnswerComments.getCommentCount() > 0) {

                holder.subCommentCount.setVisibility(View.VISIBLE);

                if (topicAnswerComments.getCommentCount() == 1) {

                    holder.subCommentCount.setText("View 1 Reply");

                } else {

                    holder.subCommentCount.setText("View " + topicAnswerComments.getCommentCount() + " " + "Replies");
                }

                // Opens the reply screen with this comment's author, picture, raw text, time, id
                // and rank, plus the topic and answer ids. Its final argument is false, while the
                // reply icon passes true; that flag is the only difference between the two calls.
                holder.subCommentCount.setOnClickListener(view -> new Navigator(context).gotoTopicReplyActivity(
                        topicAnswerComments.getCommentedBy(), topicAnswerComments.getCommentedByProfile(),
                        topicAnswerComments.getComment(), topicAnswerComments.getCommentedAt(),
                        topicAnswerComments.getCommentId(), topicAnswerComments.getExpertiseRank(),
                        false, false, topicId,
                        topicAnswerComments.getAnswerId(), false));
            } else {

                holder.subCommentCount.setVisibility(View.GONE);
            }

            // Ranks 1 to 3 each show the badge with their own icon and colour. Any other rank,
            // e.g. 0 or 4, hides the badge.
            int expertiseRank = topicAnswerComments.getExpertiseRank();

            switch (expertiseRank) {

                case 1:

                    holder.expert.setVisibility(View.VISIBLE);
                    holder.expert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_expert_one,0,0,0);
                    // From API 23 (M), the theme-aware getColor(int, Theme) is called with a null
                    // theme. Older releases use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_1,null));

                    }else{

                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_1));
                    }

                    break;

                case 2:

                    holder.expert.setVisibility(View.VISIBLE);
                    holder.expert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_expert_two,0,0,0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_2,null));

                    }else{

                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_2));
                    }

                    break;

                case 3:

                    holder.expert.setVisibility(View.VISIBLE);
                    holder.expert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_expert_three,0,0,0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_3,null));

                    }else{

                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_3));
                    }

                    break;

                default:

                    holder.expert.setVisibility(View.GONE);

                    break;
            }

            // Modifiable comments take their banner from the general abuse and irrelevant flags.
            // Other comments use the ByYou flags instead. Every leaf branch sets the reply icon,
            // the banner visibility and both alphas, so a recycled row never keeps an earlier
            // row's dimming or banner.
            if (topicAnswerComments.getCommentModifiable()) {

                if (topicAnswerComments.getCommentReportedAbused()) {

                    holder.reply.setVisibility(View.GONE);

                    holder.reportedComment.setVisibility(View.VISIBLE);

                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

                    SpannableString spannableString = new SpannableString("Contact Us");
                    // Both spans cover characters 0 to 10, which is all of "Contact Us". Appending
                    // the SpannableString keeps them, so only that tail of the banner is bold and
                    // underlined.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    stringBuilder.append("This answer has been removed as many people found it abusive. Not" +
                            " sure?").append(" ").append(spannableString);

                    // The whole banner view opens the feedback dialog, not just the styled
                    // "Contact Us" text.
                    holder.reportedComment.setOnClickListener(v -> sendFeedback());

                    holder.reportedComment.setText(stringBuilder);

                    // An alpha of 0.4 dims the author row and the body to mark the comment as
                    // removed. The other branches restore it to 1.
                    holder.postedCommentUserLayout.setAlpha((float) 0.4);

                    holder.postedComment.setAlpha((float) 0.4);

                } else {

                    // The visible state is written first. The irrelevant check below then decides
                    // the final state, so reply, banner and alphas are set again either way.
                    holder.reply.setVisibility(View.VISIBLE);

                    holder.reportedComment.setVisibility(View.GONE);

                    holder.postedCommentUserLayout.setAlpha((float) 1);

                    holder.postedComment.setAlpha((float) 1);

                    if (topicAnswerComments.getCommentMarkedIrrelevant()) {

                        holder.reply.setVisibility(View.GONE);

                        holder.reportedComment.setVisibility(View.VISIBLE);

                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

                        SpannableString spannableString = new SpannableString("Contact Us");
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        stringBuilder.append("This answer has been removed as many people found it irrelevant." +
                                " Not sure?").append(" ").append(spannableString);

                        holder.reportedComment.setOnClickListener(v -> sendFeedback());

                        holder.reportedComment.setText(stringBuilder);

                        holder.postedCommentUserLayout.setAlpha((float) 0.4);

                        holder.postedComment.setAlpha((float) 0.4);

                    } else {

                        holder.reply.setVisibility(View.VISIBLE);

                        holder.reportedComment.setVisibility(View.GONE);

                        holder.postedCommentUserLayout.setAlpha((float) 1);

                        holder.postedComment.setAlpha((float) 1);
                    }
                }
            } else {

                if (topicAnswerComments.getCommentReportedAbusedByYou()) {

                    holder.reply.setVisibility(View.GONE);

                    holder.reportedComment.setVisibility(View.VISIBLE);

                    // A plain text notice with no link or styling, unlike the removal banners.
                    holder.reportedComment.setText("Marked as abuse by you. This comment wont be visible to" +
                            " anyone until further inspection.");

                    holder.postedCommentUserLayout.setAlpha((float) 0.4);

                    holder.postedComment.setAlpha((float) 0.4);

                } else {

                    holder.reply.setVisibility(View.VISIBLE);

                    holder.reportedComment.setVisibility(View.GONE);

                    holder.postedCommentUserLayout.setAlpha((float) 1);

                    holder.postedComment.setAlpha((float) 1);

                    // The same override order as the modifiable branch: the irrelevant-by-you
                    // check runs only after the abuse-by-you check has passed.
                    if (topicAnswerComments.getCommentMarkedIrrelevantByYou()) {

                        holder.reply.setVisibility(View.GONE);

                        holder.reportedComment.setVisibility(View.VISIBLE);

                        holder.reportedComment.setText("Marked irrelevant by you");

                        holder.postedCommentUserLayout.setAlpha((float) 0.4);

                        holder.postedComment.setAlpha((float) 0.4);
                    } else {

                        holder.reply.setVisibility(View.VISIBLE);

                        holder.reportedComment.setVisibility(View.GONE);

                        holder.postedCommentUserLayout.setAlpha((float) 1);

                        holder.postedComment.setAlpha((float) 1);
                    }
                }
            }

            holder.postedComment.setText(StringEscapeUtils.unescapeJava(topicAnswerComments.getComment()));

            // Listeners are set again on every bind, so each lambda acts on the item most recently
            // bound to this holder.
            holder.reply.setOnClickListener(view -> new Navigator(context).gotoTopicReplyActivity(
                    topicAnswerComments.getCommentedBy(), topicAnswerComments.getCommentedByProfile(),
                    topicAnswerComments.getComment(), topicAnswerComments.getCommentedAt(),
                    topicAnswerComments.getCommentId(),topicAnswerComments.getExpertiseRank(),
                    false, false, topicId,
                    topicAnswerComments.getAnswerId(), true));

            // The options icon hands the whole item, answer id included, to the listener.
            holder.options.setOnClickListener(view -> topicQuestionsAnsweredListener.optionsClicked(topicAnswerComments));

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topic_answer_comment_item,
                viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Inner holder that finds the row's ten views once per inflated row, so each bind only sets
     * content, visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout postedCommentUserLayout;

        public CircleImageView commentPostedUserImg;

        public RobotoRegularTextView commentPostedUserName;

        public RobotoMediumTextView expert;

        public RobotoMediumTextView subCommentCount;

        public RobotoRegularTextView commentPostedDated;

        public RobotoRegularTextView postedComment;

        public RobotoMediumTextView reportedComment;

        public ImageView reply;

        public ImageView options;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            postedCommentUserLayout = itemView.findViewById(R.id.postedCommentUserLayout);

            commentPostedUserImg = itemView.findViewById(R.id.commentPostedUserImg);

            commentPostedUserName = itemView.findViewById(R.id.commentPostedUserName);

            expert = itemView.findViewById(R.id.expert);

            subCommentCount = itemView.findViewById(R.id.subCommentCount);

            commentPostedDated = itemView.findViewById(R.id.commentPostedDated);

            postedComment = itemView.findViewById(R.id.postedComment);

            reportedComment = itemView.findViewById(R.id.reportedComment);

            reply = itemView.findViewById(R.id.reply);

            options = itemView.findViewById(R.id.options);

        }
    }
}
