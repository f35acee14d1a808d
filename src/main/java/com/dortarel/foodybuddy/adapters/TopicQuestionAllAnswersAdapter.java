/*
 * Shows every answer to a topic question as a row in a RecyclerView, with the author's photo and
 * name, posting time, answer text, upvote count, expert rank, a top-answer label and a nested list
 * of comments. onBindViewHolder resets each view for recycled rows, then picks one of several
 * display states from the item's report and irrelevance flags: normal, dimmed with a removal
 * notice, or dimmed with a note about the user's own mark. Share, options and upvote taps go to
 * the shared TopicQuestionsAnsweredListener. Reply taps open the reply screen through Navigator.
 * The upvote tap also writes the new count and flag back into the item, so later binds show the
 * toggled state.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionAllAnswers;
import com.dortarel.foodybuddy.ui.dialogs.FeedBackDialog;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionsAnsweredListener;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.text.StringEscapeUtils;

public class TopicQuestionAllAnswersAdapter extends RecyclerArrayAdapter<TopicQuestionAllAnswers, TopicQuestionAllAnswersAdapter.ViewHolder> {
    /**
     * Receives share, options and upvote taps, and is also handed to each nested comments adapter,
     * so comment events reach the same listener.
     */
    public TopicQuestionsAnsweredListener topicQuestionsAnsweredListener;
    /**
     * Used for colour lookups, the nested comments layout manager and adapter, Navigator and the
     * feedback dialog.
     */
    public Context context;
    /**
     * Not read by this adapter itself; it is only passed on to each comments adapter and to the
     * reply screen.
     */
    public String topicId;

    /**
     * No items are passed in here; rows come from the inherited list, filled through methods such
     * as addAll, which is also used for the comments below.
     */
    public TopicQuestionAllAnswersAdapter(Context context, TopicQuestionsAnsweredListener topicQuestionsAnsweredListener,
                                          String topicId) {
        this.context=context;
        this.topicQuestionsAnsweredListener=topicQuestionsAnsweredListener;
        this.topicId=topicId;
    }

    @NonNull
    @Override
    public TopicQuestionAllAnswersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets proper layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new TopicQuestionAllAnswersAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_answer_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the inherited items list, so it matches what getItem can
        // return.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // If getItem returns null, the whole content block below is skipped and only the divider
        // is set, so the row keeps whatever a previous bind left in it.
        TopicQuestionAllAnswers myItem = getItem(position);

        // The first row has no divider, so separators appear only between answers.
        if (position == 0){
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }


        if (myItem != null){

            // Both avatar views get the same picture. With no profile value, the placeholder is
            // set directly instead of going through the loader.
            if (myItem.getAnswered_by_profile() != null){
                FoodyBuddyApplication.getInstance().loadImage(holder.answerPostedUserImg, myItem.getAnswered_by_profile(), R.drawable.buyer_profile_ph);
                FoodyBuddyApplication.getInstance().loadImage(holder.answerPostedUserImg1, myItem.getAnswered_by_profile(), R.drawable.buyer_profile_ph);
            }
            else {
                holder.answerPostedUserImg.setImageResource(R.drawable.buyer_profile_ph);
                holder.answerPostedUserImg1.setImageResource(R.drawable.buyer_profile_ph);
            }



            // The label is hidden first because holders are reused. Only row 0 with at least one
            // upvote shows it: a count of 0 or null keeps it hidden. The item is also flagged as
            // top answer, and that flag is later sent to the reply screen. Nothing here sets the
            // flag back to false.
            holder.topAnswer.setVisibility(View.GONE);
            if (position == 0){
                if (myItem.getUpvotes_count() != null){
                    if (myItem.getUpvotes_count() > 0){
                        holder.topAnswer.setVisibility(View.VISIBLE);
                        myItem.setTopAnswer(true);
                    }
                }

            }


            // Ranks 1, 2 and 3 each pick their own badge icon and text colour. Any other rank
            // hides the expert label.
            switch (myItem.getExpertiseRank()) {
                case 1:
                    holder.expert.setVisibility(View.VISIBLE);
                    holder.expert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_expert_one, 0, 0, 0);
                    // From API 23 (M), getColor takes a theme argument, and null means no theme.
                    // Older releases only have the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_1, null));
                    } else {
                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_1));
                    }
                    break;
                case 2:
                    holder.expert.setVisibility(View.VISIBLE);
                    holder.expert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_expert_two, 0, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_2, null));
                    } else {
                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_2));
                    }
                    break;
                case 3:
                    holder.expert.setVisibility(View.VISIBLE);
                    holder.expert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_expert_three, 0, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_3, null));
                    } else {
                        holder.expert.setTextColor(context.getResources().getColor(R.color.expert_level_3));
                    }
                    break;
                default:
                    holder.expert.setVisibility(View.GONE);
                    break;
            }



                // For modifiable answers, the removal notices come from the answer's abuse and
                // irrelevance flags. Otherwise the notes about the user's own abuse or irrelevance
                // mark are used. Every branch sets the same action views and both alphas, because
                // a recycled holder may still carry another row's state.
                if (myItem.getIs_answer_modifiable()){

                    if (myItem.getAnswerReportedAbused()){

                        holder.upvoteCount.setVisibility(View.GONE);
                        holder.upvoteImageView.setVisibility(View.GONE);
                        holder.share.setVisibility(View.GONE);
                        holder.reply.setVisibility(View.GONE);
                        holder.reportedAnswer.setVisibility(View.VISIBLE);
                        holder.options.setVisibility(View.VISIBLE);

                        // The notice is the sentence, a space, then "Contact Us" in bold and
                        // underlined. The span range 0 to 10 covers exactly the 10 characters of
                        // "Contact Us".
                        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                        SpannableString ss = new SpannableString("Contact Us");
                        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
                        ss.setSpan(bss, 0,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        UnderlineSpan uss = new UnderlineSpan();
                        ss.setSpan(uss, 0,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssBuilder.append("This answer has been removed as many people found it abusive. Not sure?");
                        ssBuilder.append(" ");
                        ssBuilder.append(ss);
                        // The listener sits on the whole notice view, not just the "Contact Us"
                        // part, so a tap anywhere on it opens the feedback dialog.
                        holder.reportedAnswer.setOnClickListener(v -> {

                            sendFeedback();
                        });

                        holder.reportedAnswer.setText(ssBuilder);
                        // Alpha 0.4 dims the author row and the answer text to mark the answer as
                        // removed. The other branches set it back to 1.0.
                        holder.postedAnswerUserLayout.setAlpha(0.4f);
                        holder.postedAnswer.setAlpha(0.4f);
                    }
                    else {

                        // The normal state is set first, and the irrelevance check below may hide
                        // parts of it again.
                        holder.share.setVisibility(View.VISIBLE);
                        holder.options.setVisibility(View.VISIBLE);
                        holder.reply.setVisibility(View.VISIBLE);
                        holder.upvoteCount.setVisibility(View.VISIBLE);
                        holder.upvoteImageView.setVisibility(View.VISIBLE);
                        holder.reportedAnswer.setVisibility(View.GONE);
                        holder.postedAnswerUserLayout.setAlpha(1.0f);
                        holder.postedAnswer.setAlpha(1.0f);


                        // An answer marked irrelevant gets the same layout as the abuse case:
                        // actions hidden, options kept, and a notice with the feedback link.
                        if (myItem.getAnswerMarkedIrrelevant()){

                            holder.share.setVisibility(View.GONE);
                            holder.reply.setVisibility(View.GONE);
                            holder.options.setVisibility(View.VISIBLE);
                            holder.upvoteCount.setVisibility(View.GONE);
                            holder.upvoteImageView.setVisibility(View.GONE);
                            holder.reportedAnswer.setVisibility(View.VISIBLE);

                            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                            SpannableString ss = new SpannableString("Contact Us");
                            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
                            ss.setSpan(bss, 0,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            UnderlineSpan uss = new UnderlineSpan();
                            ss.setSpan(uss, 0,10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssBuilder.append("This answer has been removed as many people found it irrelevant. Not sure?");
                            ssBuilder.append(" ");
                            ssBuilder.append(ss);
                            holder.reportedAnswer.setOnClickListener(v -> {

                                sendFeedback();
                            });

                            holder.reportedAnswer.setText(ssBuilder);
                            holder.postedAnswerUserLayout.setAlpha(0.4f);
                            holder.postedAnswer.setAlpha(0.4f);

                        }
                        else {
                            // This repeats the normal state, so this leaf does not depend on the
                            // reset above.
                            holder.upvoteCount.setVisibility(View.VISIBLE);
                            holder.upvoteImageView.setVisibility(View.VISIBLE);
                            holder.reply.setVisibility(View.VISIBLE);
                            holder.options.setVisibility(View.VISIBLE);
                            holder.share.setVisibility(View.VISIBLE);
                            holder.reportedAnswer.setVisibility(View.GONE);
                            holder.postedAnswerUserLayout.setAlpha(1.0f);
                            holder.postedAnswer.setAlpha(1.0f);
                        }
                    }

                }
                else {

                    // The user's own abuse mark shows plain text with no link, and share, reply
                    // and upvote are hidden so the user cannot interact with it further.
                    if (myItem.getAnswerReportedAbusedByYou()){
                        holder.reply.setVisibility(View.GONE);
                        holder.share.setVisibility(View.GONE);
                        holder.options.setVisibility(View.VISIBLE);
                        holder.upvoteCount.setVisibility(View.GONE);
                        holder.upvoteImageView.setVisibility(View.GONE);
                        holder.reportedAnswer.setVisibility(View.VISIBLE);
                        holder.reportedAnswer.setText("Marked as abuse by you. This answer won’t be visible to anyone until further inspection.");
                        holder.postedAnswerUserLayout.setAlpha(0.4f);
                        holder.postedAnswer.setAlpha(0.4f);
                    }
                    else{

                        // The normal state is set first, and the user's own irrelevance mark below
                        // may hide parts of it again.
                        holder.reportedAnswer.setVisibility(View.GONE);
                        holder.postedAnswerUserLayout.setAlpha(1.0f);
                        holder.postedAnswer.setAlpha(1.0f);
                        holder.reply.setVisibility(View.VISIBLE);
                        holder.share.setVisibility(View.VISIBLE);
                        holder.options.setVisibility(View.VISIBLE);
                        holder.upvoteCount.setVisibility(View.VISIBLE);
                        holder.upvoteImageView.setVisibility(View.VISIBLE);

                        // An answer the user marked irrelevant keeps only options, and shows a
                        // short plain note with the row dimmed.
                        if (myItem.getAnswerMarkedIrrelevantByYou()){

                            holder.reply.setVisibility(View.GONE);
                            holder.share.setVisibility(View.GONE);
                            holder.upvoteCount.setVisibility(View.GONE);
                            holder.upvoteImageView.setVisibility(View.GONE);
                            holder.reportedAnswer.setVisibility(View.VISIBLE);
                            holder.options.setVisibility(View.VISIBLE);
                            holder.reportedAnswer.setText("Marked irrelevant by you");
                            holder.postedAnswerUserLayout.setAlpha(0.4f);
                            holder.postedAnswer.setAlpha(0.4f);
                        }
                        else {
                            holder.upvoteCount.setVisibility(View.VISIBLE);
                            holder.upvoteImageView.setVisibility(View.VISIBLE);
                            holder.reply.setVisibility(View.VISIBLE);
                            holder.share.setVisibility(View.VISIBLE);
                            holder.options.setVisibility(View.VISIBLE);
                            holder.reportedAnswer.setVisibility(View.GONE);
                            holder.postedAnswerUserLayout.setAlpha(1.0f);
                            holder.postedAnswer.setAlpha(1.0f);
                        }

                    }
                }



                holder.answerPostedUserName.setText(myItem.getAnswered_by());
                holder.answerPostedDated.setText(myItem.getAnswered_at());


                // unescapeJava turns escape sequences stored in the answer into real characters,
                // so a stored backslash followed by n shows as a line break.
                holder.postedAnswer.setText(StringEscapeUtils.unescapeJava(myItem.getAnswer()));


                // The count text is cleared, then written only when it is above zero.
                holder.upvoteCount.setText("");
                if (myItem.getUpvotes_count() != null){
                    if (myItem.getUpvotes_count() > 0){
                        holder.upvoteCount.setText(myItem.getUpvotes_count() + "");
                    }
                }


                // The thumb icon and count colour reflect whether the user has upvoted: a red icon
                // with the primary colour if so, a grey icon with the inactive colour if not.
                if (myItem.getIs_upvoted_by_you()){
                    holder.upvoteImageView.setImageResource(R.drawable.thumbs_up_red);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.primary, null));
                    } else {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.primary));
                    }
                }
                else {
                    holder.upvoteImageView.setImageResource(R.drawable.thumbs_up_grey);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.inactive_text, null));
                    } else {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.inactive_text));
                    }
                }


                // The click lambdas capture this bound item, so the listener gets the object that
                // was on screen when the row was bound.
                holder.share.setOnClickListener(v -> {
                    topicQuestionsAnsweredListener.shareClicked(myItem);
                });

                holder.options.setOnClickListener(v -> {
                    topicQuestionsAnsweredListener.optionsClicked(myItem);
                });

                // Toggles the upvote and updates the view before the listener is told. With 3
                // upvotes and already upvoted, the count becomes 2 and the icon turns grey. With 3
                // and not upvoted, it becomes 4 and turns red. With 1 and upvoted, it becomes 0.
                holder.upvoteImageView.setOnClickListener(v -> {

                    int uv = 0;
                    if (myItem.getIs_upvoted_by_you()){
                        uv = myItem.getUpvotes_count() - 1;
                        holder.upvoteImageView.setImageResource(R.drawable.thumbs_up_grey);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.inactive_text, null));
                        } else {
                            holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.inactive_text));
                        }

                    }
                    else {

                        holder.upvoteImageView.setImageResource(R.drawable.thumbs_up_red);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.primary, null));
                        } else {
                            holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.primary));
                        }

                        uv = myItem.getUpvotes_count() + 1;

                    }

                    // A count of 0 shows no number, which matches the bind rule above.
                    if (uv > 0){
                        holder.upvoteCount.setText(uv + "");
                    }
                    else {
                        holder.upvoteCount.setText("");
                    }

                    // The new count and the upvoted flag are written back to the item here. The
                    // flag is flipped before the listener call, so the listener receives the new
                    // state.
                    myItem.setUpvotes_count(uv);
                    myItem.setIs_upvoted_by_you(!myItem.getIs_upvoted_by_you());


                    topicQuestionsAnsweredListener.upvoteClicked(myItem);
                });


                // A null list and an empty list both hide the comments area and its view-more
                // link.
                if (myItem.getComments() != null){

                    if (myItem.getComments().size() > 0){

                        holder.comments.setVisibility(View.VISIBLE);
                        // A new layout manager and comments adapter are built on every bind, and
                        // the adapter is given this answer's id and the topic id.
                        holder.comments.setLayoutManager(new LinearLayoutManager(context));

                        TopicAnswerCommentsAdapter topicAnswerCommentsAdapter=new TopicAnswerCommentsAdapter(context,topicQuestionsAnsweredListener, myItem.getAnswer_id(), topicId);
                        topicAnswerCommentsAdapter.addAll(myItem.getComments());
                        holder.comments.setAdapter(topicAnswerCommentsAdapter);

                        // The link appears only with two or more comments. Tapping it calls
                        // updateCount on the comments adapter and hides the link.
                        if (myItem.getComments().size() > 1){
                            holder.viewMoreComments.setVisibility(View.VISIBLE);
                            holder.viewMoreComments.setOnClickListener(v -> {
                                topicAnswerCommentsAdapter.updateCount();
                                holder.viewMoreComments.setVisibility(View.GONE);
                            });


                            // The label counts every comment but one: 2 comments gives "View 1
                            // More Comment", and 5 gives "View 4 More Comments".
                            if (myItem.getComments().size() == 2){
                                holder.viewMoreComments.setText("— View 1 More Comment");
                            }
                            else if (myItem.getComments().size() > 2){
                                holder.viewMoreComments.setText("— View " + (myItem.getComments().size() - 1) + " More Comments");
                            }

                        }
                        else {
                            holder.viewMoreComments.setVisibility(View.GONE);
                        }

                    }
                    else {
                        holder.comments.setVisibility(View.GONE);
                        holder.viewMoreComments.setVisibility(View.GONE);
                    }


                }
                else {
                    holder.comments.setVisibility(View.GONE);
                    holder.viewMoreComments.setVisibility(View.GONE);
                }

                // Opens the reply screen with the answer's author, photo, text, time, id, expert
                // rank and top-answer flag, plus the topic id. The answer id is passed twice.
                holder.reply.setOnClickListener(v -> {

                    new Navigator(context).gotoTopicReplyActivity(myItem.getAnswered_by(), myItem.getAnswered_by_profile(), myItem.getAnswer(),
                            myItem.getAnswered_at(), myItem.getAnswer_id(), myItem.getExpertiseRank(), true, myItem.getTopAnswer(), topicId, myItem.getAnswer_id(), false);

                });



        }






    }


    /**
     * Looks up each row view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout postedAnswerUserLayout;
        public CircleImageView answerPostedUserImg, answerPostedUserImg1;
        public RobotoRegularTextView answerPostedUserName, answerPostedDated, postedAnswer, upvoteCount;
        public RobotoMediumTextView topAnswer, expert, reportedAnswer, viewMoreComments;
        public ImageView upvoteImageView, share, reply, options, topExpertImg;
        public RecyclerView comments;
        public View divider;
        public RelativeLayout topExpertLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.divider);
            postedAnswerUserLayout = itemView.findViewById(R.id.postedAnswerUserLayout);
            answerPostedUserImg = itemView.findViewById(R.id.answerPostedUserImg);
            topExpertLayout = itemView.findViewById(R.id.topExpertLayout);
            answerPostedUserImg1 = itemView.findViewById(R.id.answerPostedUserImg1);
            answerPostedUserName = itemView.findViewById(R.id.answerPostedUserName);
            topAnswer = itemView.findViewById(R.id.topAnswer);
            expert = itemView.findViewById(R.id.expert);
            viewMoreComments = itemView.findViewById(R.id.viewMoreComments);
            reportedAnswer = itemView.findViewById(R.id.reportedAnswer);
            answerPostedDated = itemView.findViewById(R.id.answerPostedDated);
            postedAnswer = itemView.findViewById(R.id.postedAnswer);
            upvoteImageView = itemView.findViewById(R.id.upvoteImageView);
            upvoteCount = itemView.findViewById(R.id.upvoteCount);
            share = itemView.findViewById(R.id.share);
            options = itemView.findViewById(R.id.options);
            reply = itemView.findViewById(R.id.reply);
            topExpertImg = itemView.findViewById(R.id.topExpertImg);
            comments = itemView.findViewById(R.id.comments);
        }
    }


    /**
     * Shows a new feedback dialog on this adapter's context. The "Contact Us" notices call it.
     */
    private void sendFeedback() {
        FeedBackDialog feedBackDialog = new FeedBackDialog(context);
        feedBackDialog.show();
    }


}
