/*
 * Lists suggested question texts, one string per row, and passes the tapped string to a
 * TopicQuestionSuggestionListener so the screen can act on it.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.interfaces.TopicQuestionSuggestionListener;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class TopicQuestionSuggestionAdapter extends RecyclerArrayAdapter<String, TopicQuestionSuggestionAdapter.ViewHolder> {
    public TopicQuestionSuggestionListener topicQuestionSuggestionListener;
    public Context context;
    public TopicQuestionSuggestionAdapter(Context context,TopicQuestionSuggestionListener topicQuestionSuggestionListener) {
        this.context=context;
        this.topicQuestionSuggestionListener=topicQuestionSuggestionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicQuestionSuggestionAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_question_suggestion_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count comes from the inherited items list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each item is already a String, so it is shown as is.
        holder.suggestion.setText(getItem(position));
        // The click reads the item again using the position captured at bind time, then hands that
        // string to the listener.
        holder.suggestion.setOnClickListener(v -> {

            // The two log calls record the clicked position and its string before the listener is
            // called.
            CustomLog.e("Sam >>>", "position : " + position);
            CustomLog.e("Sam >>>", "getItem(position) : " + getItem(position));
            topicQuestionSuggestionListener.suggestion(getItem(position));
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView suggestion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestion = itemView.findViewById(R.id.suggestion);
        }
    }
}
