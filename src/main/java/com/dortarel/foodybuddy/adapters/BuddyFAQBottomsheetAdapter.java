/*
 * Lists FAQ topic names in a bottom sheet and marks the one equal to currentSelected, ignoring
 * case, with an icon and a highlight text color. A tap reports the topic and its position to the
 * AdapterListener set through setAdapterListener.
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
import com.dortarel.foodybuddy.retrofit.pojo.Faq;

import java.util.List;

public class BuddyFAQBottomsheetAdapter extends RecyclerView.Adapter<BuddyFAQBottomsheetAdapter.ViewHolder> {

    public List<Faq> faqList;
    public Context context;
    public AdapterListener adapterListener;
    /**
     * Set only in the constructor; changing the highlighted topic needs this field updated and the
     * rows rebound.
     */
    public String currentSelected;

    public BuddyFAQBottomsheetAdapter(List<Faq> faqList, Context context, String currentSelected){
        this.faqList = faqList;
        this.context = context;
        this.currentSelected = currentSelected;
    }

    @Override
    public int getItemCount() {
        return faqList.size();
    }

    public void setAdapterListener(AdapterListener adapterListener){
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.topicText.setText(faqList.get(position).getTopic());
        // Matching ignores case, so a currentSelected of "Payments" highlights a topic "payments";
        // only topics that match get the icon.
        if(faqList.get(position).getTopic().equalsIgnoreCase(currentSelected)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.topicText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color));
        }
        else{
            // The else branch resets the icon and color, because a reused holder may still carry
            // the highlight from another topic.
            holder.selectedIcon.setVisibility(View.GONE);
            holder.topicText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buddy_faq_bottomsheet_item_layout,parent,false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView topicText;
        public ImageView selectedIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topicText = (TextView)itemView.findViewById(R.id.topic_text_view);
            selectedIcon = (ImageView)itemView.findViewById(R.id.topic_selected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            // Reports the tapped topic; the highlight itself does not move until currentSelected
            // changes and the rows are rebound.
            adapterListener.onItemClick(faqList.get(position).getTopic(),position);

        }
    }

    public interface AdapterListener{
        void onItemClick(String topicName, int position);
    }
}
