/*
 * Binds a list of class agenda events to rows, showing each event's time and title. The list is
 * held by reference, so rows reflect changes to it only after the owner calls a RecyclerView
 * notify method.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ClassEventDetail;

import java.util.List;

/**
 * The agenda of a cooking class: one row per event, its time and title.
 */
public class ClassWorkShopAgendaAdapter extends RecyclerView.Adapter<ClassWorkShopAgendaAdapter.ViewHolder> {
    public List<ClassEventDetail> eventDetails;
    public Context context;

    public ClassWorkShopAgendaAdapter(List<ClassEventDetail> eventDetails, Context context) {
        this.eventDetails = eventDetails;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return eventDetails.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_workshop_agenda, parent, false));
    }

    /**
     * Binding only copies text and sets no click handlers, so a recycled row needs no cleanup.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassEventDetail detail = eventDetails.get(position);
        holder.time.setText(detail.getTime());
        holder.title.setText(detail.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.agenda_time);
            title = itemView.findViewById(R.id.agenda_title);
        }
    }
}
