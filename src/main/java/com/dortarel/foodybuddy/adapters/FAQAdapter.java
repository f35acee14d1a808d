/*
 * Shows a list of FAQ entries whose answers expand and collapse on tap. The open or closed state
 * lives on each FrequentlyAskedQuestion through isSelected, so onBindViewHolder redraws it from
 * the model, not from the recycled view. A tap goes from the holder's question layout through the
 * Clicks callback that onCreateViewHolder passes in. That callback flips the flag and asks
 * RecyclerView to rebind just that row.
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
import com.dortarel.foodybuddy.retrofit.pojo.FrequentlyAskedQuestion;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FAQAdapter extends RecyclerArrayAdapter<FrequentlyAskedQuestion, RecyclerView.ViewHolder> {

    public Context context;

    public FAQAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrequentlyAskedQuestion faq = getItem(position);
        ViewHolder vh = (ViewHolder) holder;
        // Concatenating with an empty string turns each value into text through String.valueOf
        // before it reaches setText.
        vh.questionTextView.setText("" + faq.getQuestion());
        vh.answerTextView.setText("" + faq.getAnswer());
        // Both the answer visibility and the arrow are set in each branch, so a recycled row never
        // shows another entry's state.
        if (faq.isSelected()) {
            vh.answerTextView.setVisibility(View.VISIBLE);
            vh.arrowImageView.setImageResource(R.drawable.faq_up_arrow);
        } else {
            vh.answerTextView.setVisibility(View.GONE);
            vh.arrowImageView.setImageResource(R.drawable.faq_down_arrow);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_charity_faq, parent, false);
        return new ViewHolder(view, clicks);
    }

    /**
     * Initialised when the adapter is constructed, so it is already set when onCreateViewHolder
     * hands it to each holder.
     */
    public Clicks clicks = new Clicks() {
        @Override
        public void onQuestionSelected(int position) {
            // The model is toggled first, then notifyItemChanged makes onBindViewHolder redraw
            // only this row. Without the notify, the flag would change but the row would stay as
            // drawn.
            getItem(position).setSelected(!getItem(position).isSelected());
            notifyItemChanged(position);
        }
    };

    /**
     * Static, so it reaches the adapter only through the Clicks instance it is given.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView questionTextView, answerTextView;
        public ImageView arrowImageView;
        public LinearLayout questionLayout;
        public Clicks clicks;

        public ViewHolder(View itemView, Clicks clicks) {
            super(itemView);
            questionTextView = (TextView) itemView.findViewById(R.id.question);
            answerTextView = (TextView) itemView.findViewById(R.id.answer);
            arrowImageView = (ImageView) itemView.findViewById(R.id.arrow);
            questionLayout = (LinearLayout) itemView.findViewById(R.id.question_layout);
            this.clicks = clicks;
            questionLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only taps on the question layout toggle the entry. getAdapterPosition gives the
            // row's index at the moment of the click.
            if (view == questionLayout) {
                clicks.onQuestionSelected(getAdapterPosition());
            }
        }
    }

    public interface Clicks {
        void onQuestionSelected(int position);
    }
}
