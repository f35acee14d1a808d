/*
 * Binds the questions of a topic, with their first answer, into a RecyclerView list, one row per
 * TopicDetailsQAData. onCreateViewHolder inflates the row layout and ViewHolder caches its child
 * views once. onBindViewHolder then fills them from the item: asker and answerer names, dates and
 * images, the expert badge, upvote count, remaining-answer label, follow bell and moderation
 * notices. Row and icon clicks go out through the TopicQuestionsAnsweredListener or open another
 * screen through Navigator, while the removal notice opens a FeedBackDialog. Because rows are
 * recycled, binding sets most visibilities, opacities and icons explicitly in both states so they
 * do not carry over from the item a holder showed before.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.graphics.Typeface;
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
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsQAData;
import com.dortarel.foodybuddy.ui.dialogs.FeedBackDialog;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionsAnsweredListener;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Items come from the RecyclerArrayAdapter base, read through its items list and getItem; this
 * class only adds row creation and binding.
 */
public class TopicDetailsQuestionsAdapter extends RecyclerArrayAdapter<TopicDetailsQAData, TopicDetailsQuestionsAdapter.ViewHolder> {

    /**
     * Used for colour resources, for the Navigator that opens the all-answers screen and for the
     * FeedBackDialog.
     */
    public Context context;
    /**
     * Receives the options and notify-me clicks together with the bound item; it is called from
     * the click lambdas, not while binding.
     */
    public TopicQuestionsAnsweredListener topicQuestionsAnsweredListener;
    /**
     * Passed unchanged to the all-answers screen together with the tapped question's id.
     */
    public String topicName;

    public TopicDetailsQuestionsAdapter(Context context, TopicQuestionsAnsweredListener topicQuestionsAnsweredListener, String topicName) {
        this.context = context;
        this.topicQuestionsAnsweredListener = topicQuestionsAnsweredListener;
        this.topicName = topicName;
    }

    /**
     * Opens a new feedback dialog on the adapter's context; wired to the removal notices that end
     * in the bold, underlined Contact Us text.
     */
    private void sendFeedback() {
        FeedBackDialog dialog = new FeedBackDialog(context);
        dialog.show();

    }

    @Override
    public int getItemCount() {
        // Counts the inherited items list directly.
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null item leaves the holder untouched, so a recycled row would keep the previous
        // item's content.
        final TopicDetailsQAData datum = getItem(position);

        if (datum != null) {

            // loadImage is only called with a non-null profile URL; with null, the view shows
            // the placeholder image.
            if (datum.getQuestioned_by_profile() != null) {
                FoodyBuddyApplication.getInstance().loadImage(holder.questionPostedUserImg,
                        datum.getQuestioned_by_profile(), R.drawable.buyer_profile_ph);
            } else {
                holder.questionPostedUserImg.setImageResource(R.drawable.buyer_profile_ph);
            }

            holder.questionPostedUserName.setText(datum.getQuestioned_by());
            holder.questionPostedDated.setText(datum.getQuestion_asked_at());
            holder.question.setText(StringEscapeUtils.unescapeJava(datum.getQuestion()));

            // Both answerer image views get the same URL and the same chef placeholder.
            if (datum.getAnswered_by_profile() != null) {
                FoodyBuddyApplication.getInstance().loadImage(holder.answerPostedUserImg,
                        datum.getAnswered_by_profile(), R.drawable.chef_placeholder);
                FoodyBuddyApplication.getInstance().loadImage(holder.answerPostedUserImg1,
                        datum.getAnswered_by_profile(), R.drawable.chef_placeholder);
            } else {
                holder.answerPostedUserImg.setImageResource(R.drawable.chef_placeholder);
                holder.answerPostedUserImg1.setImageResource(R.drawable.chef_placeholder);
            }


            // Only ranks 1 to 3 show the badge, each with its own icon and colour; any other rank,
            // such as 0 or 4, hides it.
            switch (datum.getExpertiseRank()) {
                case 1:
                    holder.expert.setVisibility(View.VISIBLE);
                    holder.expert.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_expert_one, 0, 0, 0);
                    // Resources.getColor(int, Theme) exists from API 23 on; older devices use the
                    // one-argument form. The same check repeats for every colour below.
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

            holder.answerPostedUserName.setText(datum.getAnswered_by());
            holder.answerPostedDated.setText(datum.getAnswered_at());

            // The top-answer label appears for any answer with at least one upvote, so a count of
            // 1 is enough; a null or zero count hides it.
            if (datum.getUpvotes_count() != null && datum.getUpvotes_count() > 0) {
                holder.topAnswer.setVisibility(View.VISIBLE);
            } else {
                holder.topAnswer.setVisibility(View.GONE);
            }

            // First pass at the answer section; each moderation branch below sets it again, either
            // hiding it or repeating this same choice.
            if (datum.getAnswer() != null && datum.getAnswer().length() > 0) {
                holder.answersLayout.setVisibility(View.VISIBLE);
                holder.noAnswerForQuestion.setVisibility(View.GONE);
                holder.postedAnswer.setText(StringEscapeUtils.unescapeJava(datum.getAnswer()));
            } else {
                holder.answersLayout.setVisibility(View.GONE);
                holder.noAnswerForQuestion.setVisibility(View.VISIBLE);
            }

            // Count text, thumb icon and colour show the count only when it is above zero, and are
            // reset otherwise. A red thumb with the primary colour marks the current user's own
            // upvote.
            if (datum.getUpvotes_count() != null && datum.getUpvotes_count() > 0) {
                // Concatenating with an empty string turns the Integer into text, so a count of 12
                // shows as 12.
                holder.upvoteCount.setText("" + datum.getUpvotes_count());
                if (datum.getUpvotedByYou() != null && datum.getUpvotedByYou()) {
                    holder.upvoteCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumb_up_red_2x, 0, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.primary, null));
                    } else {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.primary));
                    }
                } else {
                    holder.upvoteCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_grey, 0, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey, null));
                    } else {
                        holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
                    }
                }
            } else {
                holder.upvoteCount.setText("");
                holder.upvoteCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_grey, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    holder.upvoteCount.setTextColor(context.getResources().getColor(R.color.profile_milestones_grey));
                }
            }

            // With a count of 1 the label reads 1 more answer; with 4 it reads 4 more answers. A
            // null or zero count hides it.
            if (datum.getRemaining_answer_count() != null && datum.getRemaining_answer_count() > 0) {
                holder.moreAnswers.setVisibility(View.VISIBLE);
                if (datum.getRemaining_answer_count() == 1) {
                    holder.moreAnswers.setText("1 more answer");
                } else if (datum.getRemaining_answer_count() > 1) {
                    holder.moreAnswers.setText(datum.getRemaining_answer_count() + " more answers");
                }else {
                    holder.moreAnswers.setVisibility(View.GONE);
                }

            } else {
                holder.moreAnswers.setVisibility(View.GONE);
            }

            // Tapping the row opens the all-answers screen for this question, unless the current
            // user reported it as abuse, in which case the tap does nothing.
            holder.parentLayout.setOnClickListener(view -> {
                if(datum.getQuestion_reported_abused_by_you()) {
                    return;
                } else {
                    Navigator navigator = new Navigator(context);
                    navigator.gotoTopicQuestionAllAnswersActivity(getItem(position).getQuestion_id(), topicName);
                }

            });
            // The options icon hands the whole item to the listener's optionsClicked.
            holder.options.setOnClickListener(view -> {

                topicQuestionsAnsweredListener.optionsClicked(datum);
            });




            // Red bell for a followed question, grey otherwise.
            if (datum.getFollowed_by()) {
                holder.notifyMe.setImageResource(R.drawable.notifications_red);
            } else {
                holder.notifyMe.setImageResource(R.drawable.notifications_grey);
            }

            holder.notifyMe.setOnClickListener(view -> {
                // The follow flag is flipped on the item itself before the listener is called, so
                // the listener sees the new state; the bell image is not changed here and shows
                // the new state only when the row is bound again.
                datum.setFollowed_by(!datum.getFollowed_by());
                topicQuestionsAnsweredListener.notifyMeClicked(datum);
            });




            // Two moderation paths: for a modifiable question the notices say it was removed after
            // many reports and end in a Contact Us link; otherwise they report only the current
            // user's own abuse or irrelevance marking, as plain text. In both paths abuse is
            // checked before irrelevance, so an item with both flags shows the abuse notice.
            if(datum.getIs_question_modifiable() != null && datum.getIs_question_modifiable()) {

                if(datum.getIs_question_reported_abused() != null && datum.getIs_question_reported_abused()) {
                    holder.reportedAnswer.setVisibility(View.VISIBLE);

                    // Builds the notice from the plain sentence followed by Contact Us, whose bold
                    // and underline spans cover all 10 of its characters; SPAN_EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge out of the styling, and appending the
                    // SpannableString to the builder keeps those spans.
                    SpannableStringBuilder sb = new SpannableStringBuilder();

                    SpannableString spaString = new SpannableString("Contact Us");
                    int spanLength = spaString.length();
                    spaString
                            .setSpan(new StyleSpan(Typeface.BOLD), 0, spanLength,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spaString
                            .setSpan(new UnderlineSpan(), 0, spaString.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    String retVal = "This question has been removed as many people found it abusive. Not sure?"+" " ;

                    sb.append(retVal).append(spaString);
                    // The click handler is on the whole notice view, so tapping anywhere on it,
                    // not only on Contact Us, opens the feedback dialog.
                    holder.reportedAnswer.setOnClickListener(view -> sendFeedback());

                    holder.reportedAnswer.setText(sb);
                    // A removed question is dimmed to 40% opacity, its answer section, no-answer
                    // label and more-answers row are hidden, and binding ends here.
                    holder.questionPostedUserLayout.setAlpha(0.40f);
                    holder.noAnswerForQuestion.setVisibility(View.GONE);
                    holder.question.setAlpha(0.40f);
                    holder.answersLayout.setVisibility(View.GONE);
                    holder.moreAnswerLayout.setVisibility(View.GONE);
                    return;
                }else {
                    // Not removed for abuse: full opacity and visibility come back, undoing any
                    // dimming left from an earlier item in this holder.
                    holder.reportedAnswer.setVisibility(View.GONE);
                    holder.questionPostedUserLayout.setAlpha(1.0f);
                    holder.question.setAlpha(1.0f);
                    holder.answersLayout.setVisibility(View.VISIBLE);
                    holder.moreAnswerLayout.setVisibility(View.VISIBLE);

                    // Re-applies the answer rule, since answersLayout was just forced visible:
                    // with no answer text it is hidden again and the no-answer label shown.
                    if (datum.getAnswer() != null && datum.getAnswer().length() > 0) {
                        holder.answersLayout.setVisibility(View.VISIBLE);
                        holder.noAnswerForQuestion.setVisibility(View.GONE);
                        holder.postedAnswer.setText(StringEscapeUtils.unescapeJava(datum.getAnswer()));
                    } else {
                        holder.answersLayout.setVisibility(View.GONE);
                        holder.noAnswerForQuestion.setVisibility(View.VISIBLE);
                    }

                    // Same notice and dimming as for abuse, with the irrelevant wording; the
                    // notice is made visible here because the branch above had just hidden it.
                    if(datum.getIs_question_marked_irrelevant() != null && datum.getIs_question_marked_irrelevant()) {
                        SpannableStringBuilder sb = new SpannableStringBuilder();

                        SpannableString spaString = new SpannableString("Contact Us");
                        int spanLength = spaString.length();
                        spaString
                                .setSpan(new StyleSpan(Typeface.BOLD), 0, spanLength,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spaString
                                .setSpan(new UnderlineSpan(), 0, spaString.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String retVal = "This question has been removed as many people found it irrelevant. Not sure?"+" " ;

                        sb.append(retVal).append(spaString);
                        holder.reportedAnswer.setOnClickListener(view -> sendFeedback());

                        holder.reportedAnswer.setVisibility(View.VISIBLE);
                        holder.reportedAnswer.setText(sb);
                        holder.questionPostedUserLayout.setAlpha(0.40f);
                        holder.noAnswerForQuestion.setVisibility(View.GONE);

                        holder.question.setAlpha(0.40f);
                        holder.answersLayout.setVisibility(View.GONE);
                        holder.moreAnswerLayout.setVisibility(View.GONE);
                        return;
                    }else {


                        // Neither removal flag is set, so the question shows at full opacity with
                        // its answer section.
                        holder.reportedAnswer.setVisibility(View.GONE);
                        holder.questionPostedUserLayout.setAlpha(1.0f);

                        holder.question.setAlpha(1.0f);
                        holder.answersLayout.setVisibility(View.VISIBLE);
                        holder.moreAnswerLayout.setVisibility(View.VISIBLE);

                        if (datum.getAnswer() != null && datum.getAnswer().length() > 0) {
                            holder.answersLayout.setVisibility(View.VISIBLE);
                            holder.noAnswerForQuestion.setVisibility(View.GONE);
                            holder.postedAnswer.setText(StringEscapeUtils.unescapeJava(datum.getAnswer()));
                        } else {
                            holder.answersLayout.setVisibility(View.GONE);
                            holder.noAnswerForQuestion.setVisibility(View.VISIBLE);
                        }
                    }
                }


            }else {



                // The user's own abuse report gets a plain notice without a link, plus the same
                // dimming and hiding as a removed question.
                if (datum.getQuestion_reported_abused_by_you() != null && datum.getQuestion_reported_abused_by_you()) {
                    holder.reportedAnswer.setVisibility(View.VISIBLE);
                    holder.reportedAnswer.setText("Marked as abuse by you. This question wont be visible to anyone until further inspection.");
                    holder.questionPostedUserLayout.setAlpha(0.40f);
                    holder.noAnswerForQuestion.setVisibility(View.GONE);
                    holder.question.setAlpha(0.40f);
                    holder.answersLayout.setVisibility(View.GONE);
                    holder.moreAnswerLayout.setVisibility(View.GONE);
                    return;
                } else {
                    holder.reportedAnswer.setVisibility(View.GONE);
                    holder.questionPostedUserLayout.setAlpha(1.0f);
                    holder.question.setAlpha(1.0f);
                    holder.answersLayout.setVisibility(View.VISIBLE);
                    holder.moreAnswerLayout.setVisibility(View.VISIBLE);

                    if (datum.getAnswer() != null && datum.getAnswer().length() > 0) {
                        holder.answersLayout.setVisibility(View.VISIBLE);
                        holder.noAnswerForQuestion.setVisibility(View.GONE);
                        holder.postedAnswer.setText(StringEscapeUtils.unescapeJava(datum.getAnswer()));
                    } else {
                        holder.answersLayout.setVisibility(View.GONE);
                        holder.noAnswerForQuestion.setVisibility(View.VISIBLE);
                    }

                    // Reached only when the abuse flag is false or null; the user's own
                    // irrelevance mark dims the row the same way, with a shorter notice.
                    if (datum.getQuestion_marked_irrelevant_by_you() != null && datum.getQuestion_marked_irrelevant_by_you()) {
                        holder.reportedAnswer.setVisibility(View.VISIBLE);
                        holder.reportedAnswer.setText("Marked irrelevant by you");
                        holder.questionPostedUserLayout.setAlpha(0.40f);
                        holder.question.setAlpha(0.40f);
                        holder.noAnswerForQuestion.setVisibility(View.GONE);
                        holder.answersLayout.setVisibility(View.GONE);
                        holder.moreAnswerLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        // No flags of the user's own: normal display, ending with the same
                        // answer-or-no-answer choice as the other paths.
                        holder.reportedAnswer.setVisibility(View.GONE);
                        holder.questionPostedUserLayout.setAlpha(1.0f);
                        holder.question.setAlpha(1.0f);
                        holder.moreAnswerLayout.setVisibility(View.VISIBLE);
                        holder.answersLayout.setVisibility(View.VISIBLE);
                        if (datum.getAnswer() != null && datum.getAnswer().length() > 0) {
                            holder.answersLayout.setVisibility(View.VISIBLE);
                            holder.noAnswerForQuestion.setVisibility(View.GONE);
                            holder.postedAnswer.setText(StringEscapeUtils.unescapeJava(datum.getAnswer()));
                        } else {
                            holder.answersLayout.setVisibility(View.GONE);
                            holder.noAnswerForQuestion.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row its layout params; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_details_questions_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView questionPostedUserImg;
        public RobotoRegularTextView noAnswerForQuestion;
        public RobotoRegularTextView questionPostedUserName;
        public RobotoRegularTextView questionPostedDated;
        public ImageView options;
        public ImageView notifyMe;
        public RobotoMediumTextView question;
        public LinearLayout answersLayout;
        public LinearLayout parentLayout;
        public LinearLayout questionPostedUserLayout;
        public LinearLayout moreAnswerLayout;
        public CircleImageView answerPostedUserImg;
        public RelativeLayout topExpertLayout;
        public CircleImageView answerPostedUserImg1;
        public RobotoRegularTextView answerPostedUserName;
        public RobotoMediumTextView topAnswer;
        public RobotoMediumTextView expert;
        public RobotoMediumTextView reportedAnswer;
        public RobotoRegularTextView answerPostedDated;
        public RobotoRegularTextView postedAnswer;
        public RobotoRegularTextView upvoteCount;
        public RobotoRegularTextView moreAnswers;

        public ViewHolder(View view) {
            super(view);

            questionPostedUserImg = (CircleImageView) view.findViewById(R.id.questionPostedUserImg);
            noAnswerForQuestion = (RobotoRegularTextView) view.findViewById(R.id.noAnswerForQuestion);
            questionPostedUserName = (RobotoRegularTextView) view.findViewById(R.id.questionPostedUserName);
            questionPostedDated = (RobotoRegularTextView) view.findViewById(R.id.questionPostedDated);
            options = (ImageView) view.findViewById(R.id.options);
            notifyMe = (ImageView) view.findViewById(R.id.notifyMe);
            question = (RobotoMediumTextView) view.findViewById(R.id.question);
            answersLayout = (LinearLayout) view.findViewById(R.id.answersLayout);
            parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
            questionPostedUserLayout = (LinearLayout) view.findViewById(R.id.questionPostedUserLayout);
            moreAnswerLayout = (LinearLayout) view.findViewById(R.id.moreAnswerLayout);
            answerPostedUserImg = (CircleImageView) view.findViewById(R.id.answerPostedUserImg);
            topExpertLayout = (RelativeLayout) view.findViewById(R.id.topExpertLayout);
            // Second answerer image, loaded with the same picture and placeholder as
            // answerPostedUserImg.
            answerPostedUserImg1 = (CircleImageView) view.findViewById(R.id.answerPostedUserImg1);
            answerPostedUserName = (RobotoRegularTextView) view.findViewById(R.id.answerPostedUserName);
            topAnswer = (RobotoMediumTextView) view.findViewById(R.id.topAnswer);
            expert = (RobotoMediumTextView) view.findViewById(R.id.expert);
            reportedAnswer = (RobotoMediumTextView) view.findViewById(R.id.reportedAnswer);
            answerPostedDated = (RobotoRegularTextView) view.findViewById(R.id.answerPostedDated);
            postedAnswer = (RobotoRegularTextView) view.findViewById(R.id.postedAnswer);
            upvoteCount = (RobotoRegularTextView) view.findViewById(R.id.upvoteCount);
            moreAnswers = (RobotoRegularTextView) view.findViewById(R.id.moreAnswers);
        }
    }
}
