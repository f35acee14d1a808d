/*
 * Shows frequently asked questions as a collapsible list. Each question's own selected flag
 * decides whether its answer is shown and which arrow it gets. Tapping the question row flips that
 * flag and asks RecyclerView to rebind only that row, so open and closed states live in the data
 * items rather than in the views.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.FbDiscussionsFrequentlyAskedQuestion;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class TopicRewardsFAQAdapter extends RecyclerArrayAdapter<FbDiscussionsFrequentlyAskedQuestion, RecyclerView.ViewHolder> {

    public Context context;

    public TopicRewardsFAQAdapter(Context context) {
        this.context = context;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FbDiscussionsFrequentlyAskedQuestion myItem = getItem(position);
        // The cast holds because onCreateViewHolder only ever creates
        // TopicRewardsFAQAdapterViewHolder.
        final TopicRewardsFAQAdapterViewHolder topicRewardsFAQAdapterViewHolder = (TopicRewardsFAQAdapterViewHolder) holder;
        // Concatenating with an empty string turns the value into text before it is set.
        topicRewardsFAQAdapterViewHolder.questionTextView.setText("" + myItem.getQuestion());

        topicRewardsFAQAdapterViewHolder.answerTextView.setText("" + myItem.getAnswer());

        // The view state is set in both branches, so a recycled holder never keeps another row's
        // open answer.
        if (myItem.isSelected()) {

            topicRewardsFAQAdapterViewHolder.answerTextView.setVisibility(View.VISIBLE);

            topicRewardsFAQAdapterViewHolder.arrowImageView.setImageResource(R.drawable.faq_up_arrow);

        } else {
            topicRewardsFAQAdapterViewHolder.answerTextView.setVisibility(View.GONE);
            topicRewardsFAQAdapterViewHolder.arrowImageView.setImageResource(R.drawable.faq_down_arrow);
        }

        // Flipping the flag on the item, then calling notifyItemChanged, makes onBindViewHolder
        // redraw that row from the new flag. Tapping an open question closes it, and tapping a
        // closed one opens it.
        topicRewardsFAQAdapterViewHolder.questionLayout.setOnClickListener(v -> {
            if (getItem(position).isSelected()) {
                getItem(position).setSelected(false);
            } else {
                getItem(position).setSelected(true);
            }
            notifyItemChanged(position);
        });


    }

    @Override
    public TopicRewardsFAQAdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View baseview = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_rewards_faq_question_item, parent, false);

        TopicRewardsFAQAdapter.TopicRewardsFAQAdapterViewHolder topicRewardsFAQAdapterViewHolder = new TopicRewardsFAQAdapter.TopicRewardsFAQAdapterViewHolder(baseview);
        return topicRewardsFAQAdapterViewHolder;
    }

    /**
     * Static because it only holds view references and does not need the adapter instance.
     */
    public static class TopicRewardsFAQAdapterViewHolder extends RecyclerView.ViewHolder{

        public TextView questionTextView, answerTextView;
        public ImageView arrowImageView;
        public LinearLayout questionLayout;

        public TopicRewardsFAQAdapterViewHolder(View view) {
            super(view);


            questionTextView = view.findViewById(R.id.question);
            answerTextView = view.findViewById(R.id.answer);
            arrowImageView = view.findViewById(R.id.arrow);
            questionLayout = view.findViewById(R.id.question_layout);

        }
    }


    public interface Clicks {
         void onQuestionSelected(int index);
    }

}
