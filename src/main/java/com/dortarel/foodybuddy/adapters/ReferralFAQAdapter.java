/*
 * Lists question-and-answer pairs; each row shows its question and opens or closes its answer when
 * tapped. Binding always resets the answer to hidden with the down arrow, so a recycled row never
 * carries an expanded state over. The holder's click handler then flips the answer's visibility
 * and the arrow icon together. The open state lives only in the views, not in the data, so a row
 * scrolled away and back comes back closed.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.ReferralFAQData;

import java.util.List;

public class ReferralFAQAdapter extends RecyclerView.Adapter<ReferralFAQAdapter.ViewHolder> {

    public List<ReferralFAQData> dataList;
    public Context context;

    public ReferralFAQAdapter(List<ReferralFAQData> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.questionText.setText(dataList.get(position).getQuestion());
        holder.answerText.setText(dataList.get(position).getAnswer());

        holder.answerText.setVisibility(View.GONE);
        holder.toggleIcon.setImageResource(R.drawable.toggle_down);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referral_item_layout, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView questionText, answerText;
        public ImageView toggleIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            questionText = (TextView) itemView.findViewById(R.id.question_text);
            answerText = (TextView) itemView.findViewById(R.id.answer_text);

            toggleIcon = (ImageView) itemView.findViewById(R.id.toggle_btn);

            // The whole row takes the tap, not just the arrow icon.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            getAdapterPosition();

            // The answer's current visibility is the only toggle state. Visible becomes gone with
            // the down arrow, and anything else becomes visible with the up arrow.
            if (answerText.getVisibility() == View.VISIBLE) {
                answerText.setVisibility(View.GONE);
                toggleIcon.setImageResource(R.drawable.toggle_down);
            } else {
                answerText.setVisibility(View.VISIBLE);
                toggleIcon.setImageResource(R.drawable.toggle_up);
            }
        }
    }
}
