/*
 * Presents dish names behind a synthetic first row, so adapter positions run one ahead of the item
 * list. Binding resolves the label, bolds it when it equals selectedDish, and routes taps to the
 * listener. Row 0 goes to onAllDishesSelected. Other rows go to onDishSelected with the adapter
 * position, so the listener must subtract one to index the dish list.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Dish filter for a buddy's reviews: an "all dishes" row first, then the dish names. Row n > 0 is
 * dish n - 1; the current filter is shown in bold.
 */
public class AllTestimonialDishesAdapter extends RecyclerArrayAdapter<String, AllTestimonialDishesAdapter.ViewHolder> {
    public String userId;
    public Context context;
    public OnDishSelectedListener onDishSelectedListener;
    public String selectedDish;

    public interface OnDishSelectedListener {
        void onAllDishesSelected();

        void onDishSelected(int position);
    }

    public AllTestimonialDishesAdapter(String userId, Context context, OnDishSelectedListener onDishSelectedListener, String selectedDish) {
        this.userId = userId;
        this.context = context;
        this.onDishSelectedListener = onDishSelectedListener;
        this.selectedDish = selectedDish;
    }

    @Override
    public int getItemCount() {
        // One more than the items, for the leading row, so an empty list still shows "all dishes".
        return items.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_testimonial_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Position 2 shows the dish at index 1.
        String name = position == 0 ? context.getString(R.string.all_dishes) : getItem(position - 1);
        holder.name.setText(name);
        // The comparison is by label, so the first row is bold only when selectedDish holds the
        // same localized string. A null selectedDish bolds nothing.
        holder.name.setTypeface(null, name.equals(selectedDish) ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so the reported row
            // stays right after the list shifts.
            if (holder.getAdapterPosition() == 0) {
                onDishSelectedListener.onAllDishesSelected();
            } else {
                onDishSelectedListener.onDishSelected(holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.testimonial_dish_name);
        }
    }
}
