/*
 * Shows followed questions under text headings in one list, telling the two apart by whether an
 * item is a String. Question rows show the question, its topic name and, when answers came in
 * since the user last looked, a plural count. Tapping a row opens all answers for that question
 * through Navigator. Headings use list_item_followed_question_label, the same layout the contacts
 * adapter uses for letters.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionFollowed;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class QuerstionFollowedAdapter extends RecyclerArrayAdapter<Object, RecyclerView.ViewHolder> {

    public static final int TYPE_LABEL = 0;
    public static final int TYPE_QUESTION = 1;

    public Context context;

    public QuerstionFollowedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any String is a heading; everything else is cast to TopicQuestionFollowed when bound or
        // clicked, so the list must hold only these two types.
        return getItem(position) instanceof String ? TYPE_LABEL : TYPE_QUESTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LABEL) {
            return new LabelHolder(inflater.inflate(R.layout.list_item_followed_question_label, parent, false));
        }
        return new QuestionHolder(inflater.inflate(R.layout.list_item_followed_question, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LabelHolder) {
            ((LabelHolder) holder).labelTextView.setText((String) getItem(position));
            return;
        }
        TopicQuestionFollowed question = (TopicQuestionFollowed) getItem(position);
        QuestionHolder questionHolder = (QuestionHolder) holder;
        questionHolder.questionTextView.setText(question.getQuestion());
        questionHolder.topicNameTextView.setText(question.getTopicName());
        Integer newAnswers = question.getAnswerCountSinceLastSeen();
        // Null or zero hides the badge; with 3 the plural form for quantity 3 is picked and 3 is
        // also passed as its format argument.
        if (newAnswers != null && newAnswers > 0) {
            questionHolder.newAnswersTextView.setVisibility(View.VISIBLE);
            questionHolder.newAnswersTextView.setText(context.getResources().getQuantityString(R.plurals.new_answers_count, newAnswers, newAnswers));
        } else {
            // Hiding here matters for reuse, since a recycled holder may still show an earlier
            // question's badge.
            questionHolder.newAnswersTextView.setVisibility(View.GONE);
        }
    }

    public class LabelHolder extends RecyclerView.ViewHolder {
        public TextView labelTextView;

        public LabelHolder(View itemView) {
            super(itemView);
            labelTextView = itemView.findViewById(R.id.followed_label);
        }
    }

    public class QuestionHolder extends RecyclerView.ViewHolder {
        public TextView questionTextView, topicNameTextView, newAnswersTextView;

        public QuestionHolder(View itemView) {
            super(itemView);
            questionTextView = itemView.findViewById(R.id.followed_question);
            topicNameTextView = itemView.findViewById(R.id.followed_topic_name);
            newAnswersTextView = itemView.findViewById(R.id.followed_new_answers);
            itemView.setOnClickListener(v -> {
                TopicQuestionFollowed question = (TopicQuestionFollowed) getItem(getAdapterPosition());
                // Without a question id there is nowhere to go, so the tap does nothing; the id
                // goes on as a String along with the topic name.
                if (question != null && question.getQuestionId() != null) {
                    new Navigator(context).gotoTopicQuestionAllAnswersActivity(String.valueOf(question.getQuestionId()), question.getTopicName());
                }
            });
        }
    }
}
