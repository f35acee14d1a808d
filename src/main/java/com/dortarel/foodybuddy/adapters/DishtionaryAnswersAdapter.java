/*
 * Shows the answers to one question as a RecyclerView list: at most five answer cards, then a
 * sixth "view all" tile when there are more than five answers. Binding an answer card unescapes
 * the answer text, trims long text to five lines with a bold "Read More" suffix, and shows the
 * answerer's name, avatar and like state. Tapping a card opens a dialog with the full answer, the
 * question, the topic badge and the asker. Like taps on a card or in the dialog go to
 * postEntityAction or deleteEntityAction. On success these update the shared FeedAnswer and call
 * notifyItemChanged, so the card rebinds with the new state. The Context must be an Activity,
 * because view creation casts it to read the display metrics.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FeedAnswer;
import com.dortarel.foodybuddy.retrofit.pojo.PostActionToEntityTopic;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses two view types: answer cards and one trailing tile that links to the full answer list.
 */
public class DishtionaryAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the first five entries are ever bound. The like callbacks change these entries in
     * place, so the card and the dialog read the same objects.
     */
    public List<FeedAnswer>dataList;
    public int askedByUserId;
    /**
     * These values are used only by the full-answer dialog. topicName also chooses the topic badge
     * background and is passed to the all-answers screen.
     */
    public String question, askedByUserName, askedByUserProfile, topic, topicName;
    /**
     * Sent as a string to the all-answers screen when the "view all" tile is tapped.
     */
    public int questionId;
    public final static int VIEW_TYPE_ANSWERS = 0;
    public final static int VIEW_TYPE_VIEW_ALL = 1;
    /**
     * Line cap for a card preview. MAX_LINES - 1 is also the zero-based index of the last line
     * kept when the text is trimmed.
     */
    public int MAX_LINES = 5;
    /**
     * Supplies the access token that both vote requests send.
     */
    public Preferences preferences;
    public Context context;

    public DishtionaryAnswersAdapter(List<FeedAnswer>dataList, int askedByUserId, String question, String askedByUserName,
                                     String askedByUserProfile, String topic, int questionId, String topicName, Context context){
        this.dataList = dataList;
        this.askedByUserId = askedByUserId;
        this.question = question;
        this.askedByUserName = askedByUserName;
        this.askedByUserProfile = askedByUserProfile;
        this.topic = topic;
        this.questionId = questionId;
        this.topicName = topicName;
        this.context = context;
        preferences = new Preferences(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 5 is the sixth slot. getItemCount only reports six items when there are more
        // than five answers, so with exactly five answers this slot never exists.
        if(position == 5){
            return VIEW_TYPE_VIEW_ALL;
        }else return VIEW_TYPE_ANSWERS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Each answer card is the screen width divided by 1.4 and wraps its height. For example, a
        // 1080 px screen gives (int) 771.43 = 771 px.
        if(viewType == VIEW_TYPE_ANSWERS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dishtionary_answer_item_layout, parent, false);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            view.setLayoutParams(new RecyclerView.LayoutParams((int) ((double) width / 1.4), RecyclerView.LayoutParams.WRAP_CONTENT));
            viewHolder = new ViewHolder(view);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dishtionary_view_all_answers_item_layout, parent, false);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            // The tile is half the screen wide, for example 540 px on a 1080 px screen, with a
            // fixed height taken from the size_130 dimension.
            int itemWidth = width / 2;
            int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.size_130);

            view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
            viewHolder = new ViewAllAnswersViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Caps the count at five answers plus the tile. Seven answers give 6, three answers give
        // 3, and an empty list gives 0.
        if(dataList.size() > 5) return 6;
        else return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rvHolder, int position) {
        if(rvHolder instanceof ViewHolder) {

            // The content area is pinned to the size_130 height on every bind, so recycled cards
            // do not keep a height from earlier content.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.size_130));

            final ViewHolder holder = (ViewHolder) rvHolder;

            holder.contentLayout.setLayoutParams(params);

            // Answers are stored with Java escape sequences. unescapeJava turns, for example, a
            // backslash-n pair into a real line break before display.
            holder.answerText.setText(org.apache.commons.text.StringEscapeUtils.unescapeJava(dataList.get(position).getAnswer()));

            // Runs after layout, because getLineCount and getLayout give no usable values until
            // the TextView has been measured.
            holder.answerText.post(() -> {
                if (holder.answerText.getLineCount() > MAX_LINES) {
                    String ourText = holder.answerText.getText().toString().trim();
                    // Gets the character offset where the fifth visible line ends, which is the
                    // point the trimmed text must fit within.
                    int lineEndIndex = holder.answerText.getLayout().getLineVisibleEnd(MAX_LINES - 1);

                    holder.answerText.setMaxLines(MAX_LINES);

                    String readMoreText = "  " + "Read More";
                    // Removes 14 characters from the end point to make room for the added "..."
                    // (3) plus "  Read More" (11). For example, with lineEndIndex 200, 186
                    // characters are kept and 14 appended. Math.max stops a negative cut when the
                    // end point is below 14.
                    if (ourText != null && !ourText.equals("") && ourText.length() > lineEndIndex - readMoreText.length() - 3) {
                        ourText = ourText.substring(0, Math.max(0, lineEndIndex - readMoreText.length() - 3)) + "..."
                                + readMoreText;
                        Spannable spannable = new SpannableString(ourText);
                        int readMoreStartIndex = ourText.indexOf("Read More");
                        // 9 is the length of "Read More", so the span covers the words but not the
                        // two leading spaces.
                        int readMoreEndIndex = readMoreStartIndex + 9;

                        spannable.setSpan(
                                new ForegroundColorSpan(
                                        context.getResources().getColor(R.color.primary)),
                                readMoreStartIndex, readMoreEndIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(
                                new StyleSpan(Typeface.BOLD), readMoreStartIndex,
                                readMoreEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.answerText.setText(spannable);
                    }
                }
            });

            String firstWord = "Answered By";
            String name = dataList.get(position).getAnsweredByName();
            String positionWithEmp = firstWord + " " + name;

            Spannable spannable = new SpannableString(positionWithEmp);
            // Characters 0 to 12 are "Answered By " including the trailing space. Only that prefix
            // is greyed; the name keeps the default colour.
            spannable.setSpan(
                    new ForegroundColorSpan(
                            context.getResources().getColor(R.color.profile_milestones_grey)),
                    0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.chefNameText.setText(spannable, TextView.BufferType.SPANNABLE);

            Glide.with(context).load(dataList.get(position).getAnsweredByProfile())
                    .dontAnimate()
                    .placeholder(R.drawable.private_kitchen_default_contact_icon)
                    .into(holder.chefAvatar);

            // Any exception while reading or formatting the count hides the like row. It uses
            // INVISIBLE rather than GONE, so the row keeps its space.
            try {
                holder.likeCountText.setText(String.valueOf(dataList.get(position).getUpvotesCount()));
            } catch (Exception e) {
                holder.likeLayout.setVisibility(View.INVISIBLE);
            }

            // Only the value 1 shows the filled icon. Any other value shows the outline.
            if(dataList.get(position).getIsUpVoted() == 1) holder.likeIcon.setImageResource(R.drawable.like_black_fill);
            else holder.likeIcon.setImageResource(R.drawable.like_black_border);

            // The listener captures the position from bind time, and the dialog receives the
            // FeedAnswer held at that index.
            holder.itemView.setOnClickListener(v -> showFullAnswerDialog(dataList.get(position), position));

            // A value of 0 sends an upvote; any other value removes it. Null views are passed
            // because notifyItemChanged rebinds the whole card after success.
            holder.likeLayout.setOnClickListener(v -> {
                if(dataList.get(position).getIsUpVoted() == 0) postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_ANSWER,
                        PostActionToEntityTopic.ACTION_TYPE_UPVOTE, String.valueOf(dataList.get(position).getId()),
                        dataList.get(position), position, null, null);
                else deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_ANSWER, PostActionToEntityTopic.ACTION_TYPE_UPVOTE,
                        String.valueOf(dataList.get(position).getId()), dataList.get(position), position, null , null);
            });
        }else {
            ViewAllAnswersViewHolder holder = (ViewAllAnswersViewHolder) rvHolder;
            // The tile has no content to bind. It only opens the all-answers screen for this
            // question.
            holder.itemView.setOnClickListener(v -> {
                Navigator navigator = new Navigator(context);
                navigator.gotoTopicQuestionAllAnswersActivity(String.valueOf(questionId), topicName);
            });
        }
    }

    /**
     * Caches the card's child views once, so binding does not repeat findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView answerText, chefNameText, likeCountText;
        public ImageView likeIcon;
        public CircleImageView chefAvatar;
        public LinearLayout likeLayout;
        public RelativeLayout contentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            answerText = (TextView) itemView.findViewById(R.id.answer_text);
            chefAvatar = (CircleImageView) itemView.findViewById(R.id.chef_avatar);
            chefNameText = (TextView) itemView.findViewById(R.id.chef_name_text);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.like_layout);
            likeCountText = (TextView) itemView.findViewById(R.id.like_count_text);
            likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
        }
    }

    /**
     * Holds no view references, because the tile's only behaviour is the click set in
     * onBindViewHolder.
     */
    public class ViewAllAnswersViewHolder extends RecyclerView.ViewHolder {

        public ViewAllAnswersViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Sends the action as a request body along with the access token. On success it marks the
     * answer as upvoted, adds one to its count, updates the optional dialog views and rebinds the
     * card. A server-side failure or a network failure only shows a toast and leaves the local
     * state unchanged.
     */
    private void postEntityAction(String entityType, String actionType, String entityId, FeedAnswer feedAnswer,
                                  int position, TextView likeCountText, ImageView likeIcon){
        TopicsTSService topicsTSService = NodeTSApiClient.getClient(context).create(TopicsTSService.class);

        PostActionToEntityTopic action = new PostActionToEntityTopic(entityType, actionType, entityId);

        Call<SuccessAndMessageResponseOnly> call = topicsTSService.postEntityAction(preferences.getAccessToken(), action);

        // The progress dialog opens before the call is enqueued, and each callback path hides it
        // first.
        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getSuccess()) {

                        // This is the same object stored in dataList, so the rebind that
                        // notifyItemChanged triggers shows the new state.
                        feedAnswer.setIsUpVoted(1);
                        // likeIcon and likeCountText are non-null only when the dialog made the
                        // call; card taps rely on the rebind instead.
                        if(likeIcon != null) likeIcon.setImageResource(R.drawable.like_black_fill);
                        feedAnswer.setUpvotesCount(feedAnswer.getUpvotesCount() + 1);
                        if(likeCountText != null)
                            likeCountText.setText(String.valueOf(feedAnswer.getUpvotesCount()));
                        notifyItemChanged(position);

                    }else {
                        Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error Upvote: ", t.toString());
                // The failure toast adds the throwable's text after the generic message.
                Toast.makeText(context, "Sorry, something went wrong" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Mirror of postEntityAction. It sends entity type, action type and id as separate request
     * arguments instead of a body. On success it clears the upvote flag and subtracts one from the
     * count.
     */
    private void deleteEntityAction(String entityType, String actionType, String entityId, FeedAnswer feedAnswer,
                                    int position, TextView likeCountText, ImageView likeIcon){
        TopicsTSService topicsTSService = NodeTSApiClient.getClient(context).create(TopicsTSService.class);

        Call<SuccessAndMessageResponseOnly> call = topicsTSService.deleteEntityAction(preferences.getAccessToken(),
                entityType, actionType, entityId);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();

                if(response.isSuccessful() && response.body() != null){

                    if(response.body().getSuccess()){

                        feedAnswer.setIsUpVoted(0);
                        if(likeIcon != null) likeIcon.setImageResource(R.drawable.like_black_border);
                        feedAnswer.setUpvotesCount(feedAnswer.getUpvotesCount() - 1);
                        if(likeCountText != null)
                            likeCountText.setText(String.valueOf(feedAnswer.getUpvotesCount()));
                        notifyItemChanged(position);

                    }else {
                        Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error Delete Upvote ", t.toString());
                Toast.makeText(context, "Sorry, something went wrong" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Colours the half-open range [startIndex, endIndex) of text and sets it as spannable text.
     */
    private void setTextSpanColor(TextView textView, String text, int startIndex, int endIndex, int color){
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(
                new ForegroundColorSpan(color),
                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds the full-answer dialog. It has two versions of the answerer and like rows, a full one
     * and a compact one, and chooses between them after layout.
     */
    private void showFullAnswerDialog(FeedAnswer feedAnswer, int position){

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dishtionary_read_answer_dialog_layout, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);

        TextView answerText = (TextView) view.findViewById(R.id.answer_text);
        TextView topicText = (TextView) view.findViewById(R.id.topic_text);
        TextView questionText = (TextView) view.findViewById(R.id.question_text);
        CircleImageView chefAvatar = (CircleImageView) view.findViewById(R.id.chef_avatar);
        TextView chefNameText = (TextView) view.findViewById(R.id.chef_name_text);
        LinearLayout chefDetailsLayout = (LinearLayout) view.findViewById(R.id.chef_details_layout);
        CircleImageView answerAvatar = (CircleImageView) view.findViewById(R.id.answer_avatar);
        TextView answerNameText = (TextView) view.findViewById(R.id.answer_name_text);
        LinearLayout likeLayout = (LinearLayout) view.findViewById(R.id.like_layout);
        TextView likeCountText = (TextView) view.findViewById(R.id.like_count_text);
        ImageView likeIcon = (ImageView) view.findViewById(R.id.like_icon);
        TextView closeText = (TextView) view.findViewById(R.id.close_text);
        LinearLayout shortAnsChefDetailsLayout = (LinearLayout) view.findViewById(R.id.short_ans_chef_details_layout);
        LinearLayout shortAnsLikeLayout = (LinearLayout) view.findViewById(R.id.short_ans_like_layout);

        CircleImageView shortAnswerAvatar = (CircleImageView) view.findViewById(R.id.short_answer_avatar);
        TextView shortAnswerNameText = (TextView) view.findViewById(R.id.short_answer_name_text);
        TextView shortAnsLikeCountText = (TextView) view.findViewById(R.id.short_ans_like_count_text);
        ImageView shortAnsLikeIcon = (ImageView) view.findViewById(R.id.short_ans_like_icon);

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        // Long answers that need scrolling show the full details/like rows, short ones the compact rows
        vto.addOnGlobalLayoutListener(() -> {

            // The content height is the inner RelativeLayout's height plus the scroll view's
            // vertical padding. The listener is not removed, so it runs again on every layout pass
            // of the dialog.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relative_layout);

            boolean flag;

            int totalHeight = relativeLayout.getHeight()
                    + scrollView.getPaddingTop() + scrollView.getPaddingBottom();

            // For example, a scroll view 800 px high with 600 px of content and 16 px padding top
            // and bottom gives 632 px. 800 is not less than 632, so flag is false and the compact
            // rows show.
            flag = (scrollView.getHeight() < (totalHeight));

            if(flag){
                shortAnsChefDetailsLayout.setVisibility(View.GONE);
                shortAnsLikeLayout.setVisibility(View.GONE);

                chefDetailsLayout.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.VISIBLE);
            }else {
                shortAnsChefDetailsLayout.setVisibility(View.VISIBLE);
                shortAnsLikeLayout.setVisibility(View.VISIBLE);

                chefDetailsLayout.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
            }
        });

        answerText.setText(org.apache.commons.text.StringEscapeUtils.unescapeJava(feedAnswer.getAnswer()));

        Glide.with(context).load(feedAnswer.getAnsweredByProfile())
                .dontAnimate()
                .placeholder(R.drawable.private_kitchen_default_contact_icon)
                .into(answerAvatar);

        Glide.with(context).load(feedAnswer.getAnsweredByProfile())
                .dontAnimate()
                .placeholder(R.drawable.private_kitchen_default_contact_icon)
                .into(shortAnswerAvatar);

        String name = feedAnswer.getAnsweredByName();
        String concatenatedText = "Answered By" + " " + name;

        int profileMilestoneGrey = context.getResources().getColor(R.color.profile_milestones_grey);

        // End 12 covers "Answered By " with its trailing space, the same prefix that is greyed on
        // the card.
        setTextSpanColor(answerNameText, concatenatedText, 0, 12, profileMilestoneGrey);
        setTextSpanColor(shortAnswerNameText, "Answered By" + " " + name, 0, 12,
                context.getResources().getColor(R.color.profile_milestones_grey));

        if(feedAnswer.getIsUpVoted() == 1) {
            likeIcon.setImageResource(R.drawable.like_black_fill);
            shortAnsLikeIcon.setImageResource(R.drawable.like_black_fill);
        }else {
            likeIcon.setImageResource(R.drawable.like_black_border);
            shortAnsLikeIcon.setImageResource(R.drawable.like_black_border);
        }

        likeCountText.setText(String.valueOf(feedAnswer.getUpvotesCount()));
        shortAnsLikeCountText.setText(String.valueOf(feedAnswer.getUpvotesCount()));

        // Each like row passes its own count and icon views, so the row that was tapped updates at
        // once. notifyItemChanged also refreshes the card behind the dialog.
        likeLayout.setOnClickListener(v -> {
            if(feedAnswer.getIsUpVoted() == 0) postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_ANSWER,
                    PostActionToEntityTopic.ACTION_TYPE_UPVOTE, String.valueOf(feedAnswer.getId()),
                    feedAnswer, position, likeCountText, likeIcon);
            else deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_ANSWER, PostActionToEntityTopic.ACTION_TYPE_UPVOTE,
                    String.valueOf(feedAnswer.getId()), feedAnswer, position, likeCountText, likeIcon);
        });

        shortAnsLikeLayout.setOnClickListener(v -> {
            if(feedAnswer.getIsUpVoted() == 0) postEntityAction(PostActionToEntityTopic.ENTITY_TYPE_ANSWER,
                    PostActionToEntityTopic.ACTION_TYPE_UPVOTE, String.valueOf(feedAnswer.getId()),
                    feedAnswer, position, shortAnsLikeCountText, shortAnsLikeIcon);
            else deleteEntityAction(PostActionToEntityTopic.ENTITY_TYPE_ANSWER, PostActionToEntityTopic.ACTION_TYPE_UPVOTE,
                    String.valueOf(feedAnswer.getId()), feedAnswer, position, shortAnsLikeCountText, shortAnsLikeIcon);
        });

        topicText.setText(topic);
        // The badge background depends on an exact match on topicName: "Dishes" gives yellow,
        // "Cooking Styles" gives blue, and anything else gives orange.
        if (topicName.equals("Dishes")) topicText.setBackgroundResource(R.drawable.yellow_rectangle_fill_border_9_dp);
        else if (topicName.equals("Cooking Styles")) topicText.setBackgroundResource(R.drawable.blue_rectangle_fill_border_9_dp);
        else topicText.setBackgroundResource(R.drawable.orange_rectangle_fill_border_9_dp);

        questionText.setText(org.apache.commons.text.StringEscapeUtils.unescapeJava(question));

        Glide.with(context).load(askedByUserProfile)
                .dontAnimate()
                .placeholder(R.drawable.private_kitchen_default_contact_icon)
                .into(chefAvatar);

        // End 9 covers "Asked By " with its trailing space.
        setTextSpanColor(chefNameText, "Asked By" + " " + askedByUserName , 0, 9,
                context.getResources().getColor(R.color.profile_milestones_grey));

        closeText.setOnClickListener(v -> {
            // Dismisses the dialog only while it is showing, so a repeated tap during closing does
            // nothing.
            if(alertDialog.isShowing()) alertDialog.dismiss();
        });

        alertDialog.show();
    }

}
