/*
 * Lists topic types by name, one per row, and passes the tapped TopicTypes item to a
 * TopicTypeClickListener.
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
import com.dortarel.foodybuddy.retrofit.responses.TopicTypes;
import com.dortarel.foodybuddy.ui.interfaces.TopicTypeClickListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class TopicTypeAdapter extends RecyclerArrayAdapter<TopicTypes, TopicTypeAdapter.ViewHolder> {
    public TopicTypeClickListener topicTypeClickListener;
    public Context context;

    public TopicTypeAdapter(Context context,TopicTypeClickListener topicTypeClickListener) {
        this.context=context;
        this.topicTypeClickListener=topicTypeClickListener;
    }


    @NonNull
    @Override
    public TopicTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicTypeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_type_text_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count comes from the inherited items list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the topic name is shown. The rest of the item goes to the listener on a tap.
        holder.topicType.setText(getItem(position).getTopic_name());

        // The click reads the item again at the position captured at bind time, then passes the
        // whole item to the listener.
        holder.topicType.setOnClickListener(v -> {
            topicTypeClickListener.topicTypeOnClick(getItem(position));
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView topicType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topicType = itemView.findViewById(R.id.topicType);
        }
    }
}
