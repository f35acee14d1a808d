/*
 * Feeds a RecyclerView of community question-and-answer posts: a header card, a trending-topics
 * row, leaderboard updates and questions with inline answers. The constructor inserts two
 * placeholder items into the caller's list, so positions 0 and 5 become fixed slots.
 * getItemViewType maps those slots, and each other datum's type string, to a view type;
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Question rows
 * open a dialog for writing an answer. postAnswer sends it through the topics service, then adds
 * the new answer to the row's data and rebinds that row. The inner holders share the adapter's
 * context, item decoration and preferences.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryFeedDatum;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryTrendingTopic;
import com.dortarel.foodybuddy.retrofit.pojo.FeedAnswer;
import com.dortarel.foodybuddy.retrofit.pojo.FeedData;
import com.dortarel.foodybuddy.retrofit.pojo.PostAnswerToTopicQuestion;
import com.dortarel.foodybuddy.retrofit.responses.AnswerPostedToQuestionResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionAllAnswersActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.HorizontalRecyclerItemDecoration;
import com.dortarel.foodybuddy.utils.Navigator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Produces four kinds of row: header, trending, leaderboard and question. Which kind each position
 * gets depends both on its index and on the datum stored there.
 */
public class DishtionaryHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct from each other.
     */
    public final int TYPE_ASK_QUESTION = 2;
    public final int TYPE_ASKED_QUESTIONS = 3;
    public final int TYPE_TRENDING_TOPICS = 4;
    public final int TYPE_LEADER_BOARD = 5;
    public final int TYPE_QUESTION = 1;
    public final int TYPE_HEADER_CARD = 6;
    /**
     * Stored as given, so the constructor's placeholder inserts change the caller's list, and
     * postAnswer changes FeedData objects held inside it.
     */
    public List<DishtionaryFeedDatum> dataList;
    public List<DishtionaryTrendingTopic> trendingTopicList;
    public Context context;
    public Navigator navigator;
    /**
     * A value of -1 hides the expert count on the header card; any other value is formatted into
     * the header text.
     */
    public int communityExpertsCount;
    /**
     * Maps the keys "dishes_tag", "cooking_styles" and "diets" to the ids passed on when a header
     * shortcut is tapped. A missing key yields null for that id.
     */
    public HashMap<String, String> topicTypeIdsMap;
    /**
     * One decoration instance, added to every horizontal inner list the holders create.
     */
    public HorizontalRecyclerItemDecoration decoration;
    /**
     * Supplies the access token for posting, plus the current user's id, name and picture, which
     * are used to build new answers and to gate the answer controls.
     */
    public Preferences preferences;


    public DishtionaryHomeAdapter(List<DishtionaryFeedDatum> dataList, List<DishtionaryTrendingTopic> trendingTopicList,
                                  HashMap<String, String> topicTypeIdsMap,
                                  int communityExpertsCount,Context context) {
        this.dataList = dataList;
        this.trendingTopicList = trendingTopicList;
        this.topicTypeIdsMap = topicTypeIdsMap;
        this.communityExpertsCount = communityExpertsCount;
        this.context = context;
        // Helpers are built once per adapter and reused by every bind and click listener.
        navigator = new Navigator(context);
        decoration = new HorizontalRecyclerItemDecoration(context, R.dimen.ef_spacing_half);
        preferences = new Preferences(context);
        // Runs on every construction, so each list passed in gains two extra entries, and
        // getItemCount counts them.
        addHeaderDummyDataToList();
    }

    // Placeholder items for the header card (position 0) and the trending topics row (position 5)
    private void addHeaderDummyDataToList() {
        // Index 0 is filled first, so the second insert lands after four real items. For example,
        // six real items r0..r5 become [P, r0, r1, r2, r3, P, r4, r5], eight entries. A list with
        // fewer than four real items makes add(5, ...) throw IndexOutOfBoundsException.
        dataList.add(0, new DishtionaryFeedDatum());
        dataList.add(5, new DishtionaryFeedDatum());
    }
    /**
     * Blocks taps and dims an answer control to 40% opacity. Holders are recycled, so every bind
     * path calls either this or enableView to reset the state left by an earlier item.
     */
    private void disableView(View view){
        view.setClickable(false);
        view.setEnabled(false);
        view.setAlpha(0.4f);
    }
    private void enableView(View view){
        view.setClickable(true);
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    /**
     * Sends an answer that has already been escaped for the given question id, using the stored
     * access token, while a global progress dialog is shown. On success it builds a FeedAnswer
     * from the returned id and the current user's stored profile, attaches it to the row's
     * FeedData, and rebinds the given position. Both callbacks hide the progress dialog first, so
     * it is dismissed on every outcome.
     */
    private void postAnswer(String answer, String questionId, RobotoRegularEditText postAnswerEditText,
                            FeedData data, int position){
        Call<AnswerPostedToQuestionResponse> call = NodeTSApiClient.getClient(context).create(TopicsTSService.class).postAnswer(preferences.getAccessToken(), questionId,
                new PostAnswerToTopicQuestion(answer));
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<AnswerPostedToQuestionResponse>() {
            @Override
            public void onFailure(Call<AnswerPostedToQuestionResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<AnswerPostedToQuestionResponse> call, Response<AnswerPostedToQuestionResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // All four checks are needed because a 2xx status can still carry a null body, a
                // false success flag or no data.
                if (response.isSuccessful() && response.body() != null &&
                        response.body().getSuccess()
                        && response.body().getData() != null){

                    postAnswerEditText.setText("");
                    // The cast requires the adapter's context to be an Activity; any other Context
                    // throws ClassCastException here, outside the try block.
                    TopicQuestionAllAnswersActivity.hideKeyboard((Activity)context);
                    // Both Integer.valueOf calls throw NumberFormatException on non-numeric ids.
                    // In that case the catch leaves the answer list unchanged and the row is not
                    // rebound, even though the server accepted the answer.
                    try {
                        FeedAnswer feedAnswer = new FeedAnswer();
                        feedAnswer.setId(Integer.valueOf(response.body().getData().getAnswer_id()));
                        feedAnswer.setAnswer(answer);
                        // A fresh answer starts with zero upvotes and is not upvoted by the
                        // current user.
                        feedAnswer.setUpvotesCount(0);
                        feedAnswer.setIsUpVoted(0);
                        feedAnswer.setAnsweredBy(Integer.valueOf(preferences.getUserID()));
                        feedAnswer.setAnsweredByName(preferences.getUserName());
                        feedAnswer.setAnsweredByProfile(preferences.getUserProfilePicUrl());
                        // Putting the new answer at index 0 makes it the entry the binding loop
                        // inspects, so after the rebind this user's answer controls come back
                        // disabled. A null or empty list is replaced by a new one-item list.
                        if (data.getFeedAnswers() != null && data.getFeedAnswers().size()>0){
                            data.getFeedAnswers().add(0, feedAnswer);
                        }else{
                            List<FeedAnswer> feedAnswers = new ArrayList<>();
                            feedAnswers.add(feedAnswer);
                            data.setFeedAnswers(feedAnswers);
                        }
                        // Rebinding runs onBindViewHolder again, which builds a fresh answers
                        // adapter from the updated list.
                        notifyItemChanged(position);

                    }catch (Exception e){

                    }




                } else{
                    Toast.makeText(context, "Sorry, could not post your answer", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }



    /**
     * Builds a one-off dialog that shows the question card above an answer field. The topic badge
     * colour follows the same rule as in onBindViewHolder: "Dishes" is yellow, "Cooking Styles" is
     * blue, anything else is orange. getTopicName must not be null, or equals throws.
     */
    private void showPostAnswerDialog(FeedData feedData, int position){

        Dialog dialog= new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_answer_for_topic);
        // The window's current attributes are copied first so that only width and height change;
        // MATCH_PARENT stretches the dialog across the screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null){
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        RobotoMediumTextView topicTitle = dialog.findViewById(R.id.topicTitle);
        LinearLayout btbDishesLayout = dialog.findViewById(R.id.btbDishesLayout);
        CircleImageView questionPostedUserImg = dialog.findViewById(R.id.questionPostedUserImg);
        RobotoRegularTextView questionPostedUserName = dialog.findViewById(R.id.questionPostedUserName);
        RobotoRegularTextView postedDate = dialog.findViewById(R.id.postedDate);
        RobotoMediumTextView postedQuestion = dialog.findViewById(R.id.postedQuestion);
        RobotoRegularEditText postedAnswerEditText = dialog.findViewById(R.id.postedAnswer);
        RobotoMediumTextView saveAndPost = dialog.findViewById(R.id.saveAndPost);
        topicTitle.setText(feedData.getTopic());
        topicTitle.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        if (feedData.getTopicName().equals("Dishes")){
            topicTitle.setBackgroundResource(R.drawable.yellow_rectangle_fill_border_9_dp);

        }else if (feedData.getTopicName().equals("Cooking Styles")){
            topicTitle.setBackgroundResource(R.drawable.blue_rectangle_fill_border_9_dp);

        }else{
            topicTitle.setBackgroundResource(R.drawable.orange_rectangle_fill_border_9_dp);

        }

        Glide.with(context).load(feedData.getAskedByProfile()).dontAnimate()
                .placeholder(R.drawable.private_kitchen_default_contact_icon).into(questionPostedUserImg);
        questionPostedUserName.setText(feedData.getAskedByName());
        // The question's date is not shown in this dialog.
        postedDate.setVisibility(View.GONE);
        postedQuestion.setText(feedData.getQuestion());
        saveAndPost.setOnClickListener(v->{
            // The dialog closes on every tap, so an empty answer only leaves the toast behind and
            // the user has to reopen the dialog.
            dialog.cancel();
            if (postedAnswerEditText.getText() !=null && postedAnswerEditText.getText().length()>0) {
                String postAnswer = postedAnswerEditText.getText() + "";
                // escapeJava turns control characters and quotes into backslash sequences. For
                // example, "Yes", a newline, then "salt" is sent as Yes\nsalt with a literal
                // backslash. Question text is passed through unescapeJava before display, which
                // reverses this.
                String escapedPostAnswer = StringEscapeUtils.escapeJava(postAnswer);
                postAnswer(escapedPostAnswer, String.valueOf(feedData.getFbConversationsTopicQuestionId()),
                        postedAnswerEditText, feedData, position);
            }else{
                Toast.makeText(context, "Please fill the answer to post", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();

    }



    @Override
    public int getItemCount() {
        // Includes the two placeholders, so it is the real item count plus 2.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The fixed slots are tested before the datum is read, so getType is never called on a
        // placeholder. Any other datum whose type is not "expert_leaderboard_update" renders as a
        // question; a null type throws.
        if (position == 0){
            return TYPE_HEADER_CARD;
        }
        if(position == 5){
            return TYPE_TRENDING_TOPICS;
        }
        if (dataList.get(position).getType().equals("expert_leaderboard_update")){
            return TYPE_LEADER_BOARD;
        }else{
            return TYPE_QUESTION;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // feedData is fetched for every position but only read by the question and leaderboard
        // branches.
        DishtionaryFeedDatum datum = dataList.get(position);
        FeedData feedData = datum.getFeedData();
        if (holder instanceof QuestionViewHolder){
            ((QuestionViewHolder) holder).questionText.setText(StringEscapeUtils.unescapeJava(feedData.getQuestion()));
            ((QuestionViewHolder) holder).topicLayout.setText(feedData.getTopic());
            if (feedData.getTopicName().equals("Dishes")){
                ((QuestionViewHolder) holder).topicLayout.setBackgroundResource(R.drawable.yellow_rectangle_fill_border_9_dp);

            }else if (feedData.getTopicName().equals("Cooking Styles")){
                ((QuestionViewHolder) holder).topicLayout.setBackgroundResource(R.drawable.blue_rectangle_fill_border_9_dp);

            }else{
                ((QuestionViewHolder) holder).topicLayout.setBackgroundResource(R.drawable.orange_rectangle_fill_border_9_dp);

            }
            ((QuestionViewHolder) holder).topicLayout.setOnClickListener(v->{
                navigator.gotoTopicDetailsActivity(String.valueOf(feedData.getTopicId()));
            });
            // Index 9 in the span below is the length of "Asked By ", so only the name is
            // coloured. For example, the name "Chef" gives "Asked By Chef" with characters 9 to 13
            // coloured.
            String askedByText = "Asked By ";
            String expertName = feedData.getAskedByName();
            String intro = askedByText + expertName;
            Spannable spannable = new SpannableString(intro);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color)), 9, (askedByText+expertName).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((QuestionViewHolder) holder).chefNameText.setText(spannable, TextView.BufferType.SPANNABLE);
            Glide.with(context).load(feedData.getAskedByProfile()).dontAnimate()
                    .placeholder(R.drawable.private_kitchen_default_contact_icon).into(((QuestionViewHolder) holder).chefAvatar);
            // With answers present, more than one shows the "View Other Answers (n)" link; for
            // example, 3 answers give "View Other Answers (3)". Exactly one answer hides the link.
            if (feedData.getFeedAnswers()!= null && feedData.getFeedAnswers().size()>0){
                if (feedData.getFeedAnswers().size()>1){
                    ((QuestionViewHolder) holder).viewOtherAnswersLayout.setVisibility(View.VISIBLE);
                    ((QuestionViewHolder) holder).viewAnswerText.setText("View Other Answers ("+feedData.getFeedAnswers().size()+")");
                }else{
                    ((QuestionViewHolder) holder).viewOtherAnswersLayout.setVisibility(View.GONE);
                }

                // The asker can never answer their own question, whatever answers already exist.
                // Ids are compared as strings, so getAskedBy goes through String.valueOf to match
                // the stored user id.
                if(String.valueOf(feedData.getAskedBy()).equals(preferences.getUserID())){
                    disableView(((QuestionViewHolder) holder).firstToRespondLayout);
                    disableView(((QuestionViewHolder) holder).addAnswerLayout);
                } else{
                    // Only the latest answer decides whether the user may answer again
                    for (FeedAnswer feedAnswer:feedData.getFeedAnswers()){
                        if (String.valueOf(feedAnswer.getAnsweredBy()).equals(preferences.getUserID())){
                            disableView(((QuestionViewHolder) holder).firstToRespondLayout);
                            disableView(((QuestionViewHolder) holder).addAnswerLayout);
                        }else{
                            enableView(((QuestionViewHolder) holder).firstToRespondLayout);
                            enableView(((QuestionViewHolder) holder).addAnswerLayout);
                        }
                        break;
                    }
                }

                ( (QuestionViewHolder) holder).answersRecyclerView.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).addViewAnswerLayout.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).firstToRespondLayout.setVisibility(View.GONE);
                // A new answers adapter is built on every bind, so each rebind reflects the
                // current list, including answers added by postAnswer.
                DishtionaryAnswersAdapter answersAdapter = new DishtionaryAnswersAdapter(feedData.getFeedAnswers(),
                        feedData.getAskedBy(),  feedData.getQuestion(), feedData.getAskedByName(),
                        feedData.getAskedByProfile(), feedData.getTopic(),feedData.getFbConversationsTopicQuestionId(),
                        feedData.getTopicName(), context);
                ( (QuestionViewHolder) holder).answersRecyclerView.setAdapter(answersAdapter);
                // Stops the inner horizontal list from handling the outer feed's vertical
                // scrolling.
                ViewCompat.setNestedScrollingEnabled(((QuestionViewHolder) holder).answersRecyclerView, false);
            }else{
                // With no answers yet, the asker gets disabled controls and anyone else gets
                // enabled ones. The first-to-respond prompt then replaces the answer list and the
                // add/view bar.
                if(String.valueOf(feedData.getAskedBy()).equals(preferences.getUserID())){
                    disableView(((QuestionViewHolder) holder).firstToRespondLayout);
                    disableView(((QuestionViewHolder) holder).addAnswerLayout);
                }else{
                    enableView(((QuestionViewHolder) holder).firstToRespondLayout);
                    enableView(((QuestionViewHolder) holder).addAnswerLayout);
                }
                ((QuestionViewHolder) holder).answersRecyclerView.setVisibility(View.GONE);
                ((QuestionViewHolder) holder).addViewAnswerLayout.setVisibility(View.GONE);
                ((QuestionViewHolder) holder).firstToRespondLayout.setVisibility(View.VISIBLE);
            }

        ( (QuestionViewHolder) holder).firstToRespondLayout.setOnClickListener(v->{
            // Listeners are reassigned on every bind, so the feedData and position they capture
            // belong to the item currently shown in this holder.
            showPostAnswerDialog(feedData, position);
        });
            ( (QuestionViewHolder) holder).addAnswerLayout.setOnClickListener(v->{
                showPostAnswerDialog(feedData, position);
            });
            ( (QuestionViewHolder) holder).addViewAnswerLayout.setOnClickListener(v ->{
                // The add/view bar and the question text both open the full answers screen,
                // passing the question id and the topic name.
                navigator.gotoTopicQuestionAllAnswersActivity
                        (String.valueOf(feedData.getFbConversationsTopicQuestionId()), feedData.getTopicName());
            });
            ( (QuestionViewHolder) holder).questionText.setOnClickListener(v ->{
                navigator.gotoTopicQuestionAllAnswersActivity
                        (String.valueOf(feedData.getFbConversationsTopicQuestionId()), feedData.getTopicName());
            });



        }else if (holder instanceof LeaderBoardViewHolder){
            // This starting text is overwritten in both branches below.
            String leaderBoardText = " moved up the Expert Leaderboard";
            String expertName = feedData.getExpertName();
            // A smaller rank number is higher on the board. Going from rank 7 to rank 3 shows the
            // green up arrow and "moved up"; an unchanged rank falls into the down branch.
            if (feedData.getToRank() < feedData.getFromRank()){
                ((LeaderBoardViewHolder) holder).upDownIcon.setImageResource(R.drawable.up_arrow_green);
                leaderBoardText = " moved up the Expert Leaderboard";

            }else {
                ((LeaderBoardViewHolder) holder).upDownIcon.setImageResource(R.drawable.down_arrow_border_red);
                leaderBoardText = " moved down the Expert Leaderboard";

            }
            Spannable spannable = new SpannableString(expertName+leaderBoardText);
            // Only the name, from index 0 to its length, is coloured. For example, "Chef" colours
            // characters 0 to 4 of "Chef moved up the Expert Leaderboard".
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color)), 0, expertName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((LeaderBoardViewHolder) holder).chefNameText.setText(spannable, TextView.BufferType.SPANNABLE);
            Glide.with(context).load(feedData.getExpertProfile()).dontAnimate()
                    .placeholder(R.drawable.private_kitchen_default_contact_icon).into(((LeaderBoardViewHolder) holder).chefAvatar);
            ((LeaderBoardViewHolder) holder).topicText.setText(feedData.getTopic());
            ((LeaderBoardViewHolder) holder).topicText.setOnClickListener(v->{
                navigator.gotoTopicDetailsActivity(feedData.getTopicId()+"");
            });
            if (feedData.getTopicName().equals("Dishes")){
                ((LeaderBoardViewHolder) holder).topicText.setBackgroundResource(R.drawable.yellow_rectangle_fill_border_9_dp);

            }else if (feedData.getTopicName().equals("Cooking Styles")){
                ((LeaderBoardViewHolder) holder).topicText.setBackgroundResource(R.drawable.blue_rectangle_fill_border_9_dp);

            }else{
                ((LeaderBoardViewHolder) holder).topicText.setBackgroundResource(R.drawable.orange_rectangle_fill_border_9_dp);

            }
            ((LeaderBoardViewHolder) holder).upDownText.setText(String.valueOf(feedData.getToRank()));
            ((LeaderBoardViewHolder) holder).itemView.setOnClickListener(v->{
                // Tapping the whole card opens the experts list for this topic; tapping only the
                // topic badge opens the topic details instead.
                navigator.gotoExpertsOfATopicActivity(String.valueOf(feedData.getTopicId()),
                        feedData.getTopic(), feedData.getTopicType());
            });


        }else if (holder instanceof TrendingTopicViewHolder){
            // The trending row keeps its fixed slot 5 even when there are no topics. It is hidden
            // rather than removed, so the positions of the other items do not change.
            if (trendingTopicList != null && trendingTopicList.size()> 0){
                ((TrendingTopicViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                // A new inner adapter is built on every bind from the shared trendingTopicList.
                DishtionaryTrendingTopicsAdapter trendingTopicsAdapter = new
                        DishtionaryTrendingTopicsAdapter(trendingTopicList, context);
                ((TrendingTopicViewHolder) holder).trendingRecyclerView.setAdapter(trendingTopicsAdapter);
                ViewCompat.setNestedScrollingEnabled(((TrendingTopicViewHolder) holder).trendingRecyclerView, false);
            }else{
                ((TrendingTopicViewHolder) holder).itemView.setVisibility(View.GONE);
            }

        }else if (holder instanceof HeaderCardViewHolder){
            // The count is passed to the format string as text. The -1 sentinel hides the line
            // entirely.
            if (communityExpertsCount != -1){
                ((HeaderCardViewHolder) holder).noOfExperts.setVisibility(View.VISIBLE);
                ((HeaderCardViewHolder) holder).noOfExperts.
                        setText(context.getResources().getString(R.string.ask_the_community_of_over,communityExpertsCount+""));
            }else{
                ((HeaderCardViewHolder) holder).noOfExperts.setVisibility(View.GONE);
            }
            ((HeaderCardViewHolder) holder).askCommunity.setOnClickListener(v->
                    navigator.gotoPostQuestionToTopicActivity()
                    );
            ((HeaderCardViewHolder) holder).dishesText.setOnClickListener(v->{
                // Each shortcut passes its key and the matching id from topicTypeIdsMap. If a key
                // is absent, null is passed as the id.
                navigator.gotoRecommendedTopicTypeWiseResultsActivity("dishes_tag",topicTypeIdsMap.get("dishes_tag"));
            });
            ((HeaderCardViewHolder) holder).topicText.setOnClickListener(v->{
                navigator.gotoRecommendedTopicTypeWiseResultsActivity("cooking_styles",topicTypeIdsMap.get("cooking_styles"));
            });

            ((HeaderCardViewHolder) holder).dietsText.setOnClickListener(v->{
                navigator.gotoRecommendedTopicTypeWiseResultsActivity("diets",topicTypeIdsMap.get("diets"));
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its layout without attaching it to the parent, because RecyclerView
        // attaches holders itself.
        switch (viewType) {
            case TYPE_QUESTION:
                return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dishtionary_question_item_layout, parent, false));

            case TYPE_ASK_QUESTION:
                return new AskQuestionViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dishtionary_ask_a_question_item_layout, parent, false));

            case TYPE_ASKED_QUESTIONS:
                return new AskedByPeopleViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dishtionary_people_asked_about_item_layout, parent, false));
            case TYPE_TRENDING_TOPICS:
                return new TrendingTopicViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dishtionary_trending_view_layout, parent, false));

            case TYPE_LEADER_BOARD:
                return new LeaderBoardViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dishtionary_leaderboard_item_layout, parent, false));

            case TYPE_HEADER_CARD:
                return new HeaderCardViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dishtionary_home_header_view_layout, parent, false));
        }
        return null;
    }

    /**
     * An inner class, not static, because its constructor reads the adapter's context and shared
     * decoration.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView topicLayout;
        public TextView questionText;
        public CircleImageView chefAvatar;
        public TextView chefNameText;
        public LinearLayout firstToRespondLayout;
        public RecyclerView answersRecyclerView;
        public RelativeLayout addViewAnswerLayout;
        public LinearLayout addAnswerLayout;
        public LinearLayout viewOtherAnswersLayout;
        public TextView viewAnswerText;


        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            topicLayout = (TextView)itemView.findViewById(R.id.topic_layout);
            questionText = (TextView)itemView.findViewById(R.id.question_text);
            chefAvatar = (CircleImageView)itemView.findViewById(R.id.chef_avatar);
            chefNameText = (TextView)itemView.findViewById(R.id.chef_name_text);
            firstToRespondLayout = (LinearLayout)itemView.findViewById(R.id.first_to_respond_layout);
            answersRecyclerView = (RecyclerView)itemView.findViewById(R.id.answers_recycler_view);
            addViewAnswerLayout = (RelativeLayout)itemView.findViewById(R.id.add_view_answer_layout);
            addAnswerLayout = (LinearLayout)itemView.findViewById(R.id.add_answer_layout);
            viewOtherAnswersLayout = (LinearLayout)itemView.findViewById(R.id.view_other_answers_layout);
            viewAnswerText = (TextView)itemView.findViewById(R.id.view_answer_text);

            // Configured once per holder rather than on each bind, so recycling a holder never
            // adds a second decoration to the same list.
            answersRecyclerView.setNestedScrollingEnabled(false);
            answersRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            answersRecyclerView.addItemDecoration(decoration);

        }
    }

    /**
     * Holds no views, and onBindViewHolder has no branch for it.
     */
    public class AskQuestionViewHolder extends RecyclerView.ViewHolder {
        public AskQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds no views, and onBindViewHolder has no branch for it.
     */
    public class AskedByPeopleViewHolder extends RecyclerView.ViewHolder {
        public AskedByPeopleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    public class TrendingTopicViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView trendingRecyclerView;
        public TrendingTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            trendingRecyclerView = (RecyclerView)itemView.findViewById(R.id.recycler_view);
            // Set up once per holder, like the answers list, so the shared decoration is added
            // only once per list.
            trendingRecyclerView.setNestedScrollingEnabled(false);
            trendingRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            trendingRecyclerView.addItemDecoration(decoration);
        }
    }


    /**
     * The views of a leaderboard update card; they are filled by the leaderboard branch of
     * onBindViewHolder.
     */
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView chefAvatar;
        public TextView chefNameText;
        public TextView upDownText;
        public ImageView upDownIcon;
        public TextView topicText;


        public LeaderBoardViewHolder(@NonNull View itemView) {
            super(itemView);
            chefAvatar = (CircleImageView)itemView.findViewById(R.id.chef_avatar);
            chefNameText = (TextView) itemView.findViewById(R.id.chef_name_text);
            upDownText = (TextView) itemView.findViewById(R.id.up_down_text);
            upDownIcon = (ImageView)itemView.findViewById(R.id.up_down_icon);
            topicText = (TextView)itemView.findViewById(R.id.topic_text);


        }
    }

    /**
     * The views of the header card at position 0. topicText here is the cooking-styles shortcut,
     * not a topic title.
     */
    public class HeaderCardViewHolder extends RecyclerView.ViewHolder{
        public TextView noOfExperts;
        public TextView askCommunity;
        public TextView dishesText;
        public TextView topicText;
        public TextView dietsText;

        public HeaderCardViewHolder(@NonNull View itemView) {
            super(itemView);
            noOfExperts = (TextView)itemView.findViewById(R.id.noOfExperts);
            askCommunity = (TextView)itemView.findViewById(R.id.askCommunity);
            dishesText = (TextView)itemView.findViewById(R.id.dishes_text);
            topicText = (TextView)itemView.findViewById(R.id.topic_text);
            dietsText = (TextView)itemView.findViewById(R.id.diets_text);
        }
    }

}
