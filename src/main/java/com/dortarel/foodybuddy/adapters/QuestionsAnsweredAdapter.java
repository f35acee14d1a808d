/*
 * Shows questions the user answered, grouped under text headings, in one list where Strings are
 * headings and every other item is a TopicQuestionsAnswered. Each answer row shows the topic,
 * question, answer, answer time and upvote count. Taps on the upvote count and on the options icon
 * go to TopicQuestionsAnsweredListener. The listener gets the raw list item and has to cast it
 * itself.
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
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionsAnswered;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionsAnsweredListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import org.apache.commons.text.StringEscapeUtils;

public class QuestionsAnsweredAdapter extends RecyclerArrayAdapter<Object, RecyclerView.ViewHolder> {

    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ANSWER = 1;

    public Context context;
    public TopicQuestionsAnsweredListener listener;

    public QuestionsAnsweredAdapter(Context context, TopicQuestionsAnsweredListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the item's class; anything that is not a String is cast to
        // TopicQuestionsAnswered when bound.
        return getItem(position) instanceof String ? TYPE_LABEL : TYPE_ANSWER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LABEL) {
            return new LabelHolder(inflater.inflate(R.layout.list_item_followed_question_label, parent, false));
        }
        return new AnswerHolder(inflater.inflate(R.layout.list_item_question_answered, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LabelHolder) {
            ((LabelHolder) holder).labelTextView.setText((String) getItem(position));
            return;
        }
        TopicQuestionsAnswered answered = (TopicQuestionsAnswered) getItem(position);
        AnswerHolder answerHolder = (AnswerHolder) holder;
        answerHolder.topicNameTextView.setText(answered.getTopicName());
        // Question and answer go through Apache Commons Text unescapeJava, which turns Java-style
        // escape sequences, such as a backslash followed by n, into the real characters before
        // display.
        answerHolder.questionTextView.setText(StringEscapeUtils.unescapeJava(answered.getQuestion()));
        answerHolder.answerTextView.setText(StringEscapeUtils.unescapeJava(answered.getAnswer()));
        answerHolder.answeredAtTextView.setText(answered.getAnsweredAt());
        // A null upvote count shows as 0.
        answerHolder.upvotesTextView.setText(String.valueOf(answered.getUpvotesCount() == null ? 0 : answered.getUpvotesCount()));
    }

    public class LabelHolder extends RecyclerView.ViewHolder {
        public TextView labelTextView;

        public LabelHolder(View itemView) {
            super(itemView);
            labelTextView = itemView.findViewById(R.id.followed_label);
        }
    }

    public class AnswerHolder extends RecyclerView.ViewHolder {
        public TextView topicNameTextView, questionTextView, answerTextView, answeredAtTextView, upvotesTextView;
        public ImageView optionsImageView;

        public AnswerHolder(View itemView) {
            super(itemView);
            topicNameTextView = itemView.findViewById(R.id.answered_topic_name);
            questionTextView = itemView.findViewById(R.id.answered_question);
            answerTextView = itemView.findViewById(R.id.answered_answer);
            answeredAtTextView = itemView.findViewById(R.id.answered_at);
            upvotesTextView = itemView.findViewById(R.id.answered_upvotes);
            optionsImageView = itemView.findViewById(R.id.answered_options);
            // The upvote count text itself is the tap target; both listeners read the item at the
            // holder's current position at click time.
            upvotesTextView.setOnClickListener(v -> listener.upvoteClicked(getItem(getAdapterPosition())));
            optionsImageView.setOnClickListener(v -> listener.optionsClicked(getItem(getAdapterPosition())));
        }
    }
}
