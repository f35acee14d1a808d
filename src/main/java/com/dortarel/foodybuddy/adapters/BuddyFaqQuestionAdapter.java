/*
 * Lists FAQ questions as rows of text and reports a tapped row to the AdapterListener given
 * through setAdapterListener, passing its position and question text. The click handler is
 * installed once per ViewHolder in its constructor and finds the row with getAdapterPosition at
 * tap time, so it follows the holder through recycling.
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
import com.dortarel.foodybuddy.retrofit.pojo.Question;

import java.util.List;

public class BuddyFaqQuestionAdapter extends RecyclerView.Adapter<BuddyFaqQuestionAdapter.ViewHolder> {

    public List<Question> questionList;
    public Context context;
    /**
     * Must be set before any row is tapped, because onClick calls it without a null check and a
     * tap with no listener throws NullPointerException.
     */
    public AdapterListener adapterListener;


    public BuddyFaqQuestionAdapter(List<Question> questionList, Context context) {
        this.questionList = questionList;
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView questionText;

        public ViewHolder(View itemView) {
            super(itemView);
            questionText = (TextView)itemView.findViewById(R.id.question_text);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position is taken at click time rather than captured at bind, so it matches the
            // list as it is when tapped.
            int position = getAdapterPosition();
            adapterListener.onItemClick(position,questionList.get(position).getQuestion());
        }
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buddy_faq_category_item_layout,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.questionText.setText(questionList.get(position).getQuestion());

    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Receives the tapped row's adapter position and the question string read from questionList at
     * that position.
     */
    public interface AdapterListener{
        void onItemClick(int position, String question);
    }
}
