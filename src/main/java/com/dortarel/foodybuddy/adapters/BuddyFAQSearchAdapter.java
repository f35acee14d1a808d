/*
 * Shows a list of FAQ questions that can be narrowed by search. filterList replaces the held list
 * with a filtered one and rebinds every row. A tap reports the row's position in the list
 * currently shown, together with its question text, to the AdapterListener set through
 * setAdapterListener.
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

import java.util.ArrayList;
import java.util.List;

public class BuddyFAQSearchAdapter extends RecyclerView.Adapter<BuddyFAQSearchAdapter.ViewHolder>{

    public List<Question> allQuestionList;
    public Context context;
    public AdapterListener adapterListener;

    public BuddyFAQSearchAdapter(List<Question> allQuestionList, Context context){
        this.allQuestionList = allQuestionList;
        this.context = context;
    }

    /**
     * Replaces the list reference rather than copying into it, so after filtering the adapter no
     * longer holds the full list; the caller keeps it to filter again.
     */
    public void filterList(ArrayList<Question> filteredAllQuestionList){
        this.allQuestionList = filteredAllQuestionList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return allQuestionList.size();
    }

    public void setAdapterListener(AdapterListener adapterListener){
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.questionText.setText(allQuestionList.get(position).getQuestion());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buddy_faq_category_item_layout,parent,false);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView questionText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = (TextView)itemView.findViewById(R.id.question_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The index refers to the filtered list; if a filter leaves two questions and the
            // second is tapped, the index is 1.
            adapterListener.onItemClick(position,allQuestionList.get(position).getQuestion());

        }
    }

    public interface AdapterListener{
        void onItemClick(int index, String question);
    }
}
