/*
 * Shows FAQ topics as cards with a title, a description and an image, which Glide loads with a
 * placeholder. The list is held by reference, so getItemCount reads its current size. A tap on a
 * card reports that card's topic and adapter position to the AdapterListener given through
 * setAdapterListener.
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

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Faq;

import java.util.List;

public class BuddyFAQAdapter extends RecyclerView.Adapter<BuddyFAQAdapter.ViewHolder> {

    public List<Faq> faqList;
    public Context context;
    /**
     * Stays null until setAdapterListener is called; it must be set before any card can be tapped.
     */
    public AdapterListener adapterListener;

    public BuddyFAQAdapter(List<Faq> faqList, Context context){
        this.faqList = faqList;
        this.context = context;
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

        holder.topicHeaderText.setText(faqList.get(position).getTopic());
        holder.topicDescText.setText(faqList.get(position).getDescription());
        // faq_placeholder is shown until Glide has loaded the image URL or resource from the Faq.
        Glide.with(context).load(faqList.get(position).getImage()).placeholder(R.drawable.faq_placeholder).into(holder.topicImageView);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buddy_faq_item_layout,parent,false);

       return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView topicImageView;
        public TextView topicHeaderText;
        public TextView topicDescText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topicImageView = (ImageView)itemView.findViewById(R.id.faq_image);
            topicHeaderText = (TextView)itemView.findViewById(R.id.topic_text_view);
            topicDescText = (TextView)itemView.findViewById(R.id.topic_desc_text_view);
            // The whole card is clickable, not only the text or image.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            // Passes both the topic text and its position, so the listener can look up the Faq by
            // either.
            adapterListener.onItemClick(faqList.get(position).getTopic(),position);

        }
    }

    public interface AdapterListener{
        void onItemClick(String topicName, int position);
    }
}
