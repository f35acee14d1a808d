/*
 * Binds a list of BottomSheetData entries into rows of the private_kitchen_bottom_sheet_items
 * layout, each showing a title, a subtitle and an icon, and passes row taps back to one
 * caller-supplied listener. The adapter keeps the caller's list by reference, so the caller must
 * call a notify method after changing it. Each ItemHolder keeps a link to its adapter and looks up
 * the listener at click time, so a listener set after the rows exist still gets their clicks.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.BottomSheetData;

import java.util.List;

public class FreeToolsPayExtraBottomSheetAdapter extends RecyclerView.Adapter<FreeToolsPayExtraBottomSheetAdapter.ItemHolder> {
    public OnItemClickListener onItemClickListener;
    public List<BottomSheetData> bottomSheetData;

    public FreeToolsPayExtraBottomSheetAdapter(List<BottomSheetData> bottomSheetData) {
        this.bottomSheetData = bottomSheetData;
    }

    @Override
    public int getItemCount() {
        return bottomSheetData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ItemHolder item, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.titleText.setText(bottomSheetData.get(position).getTitle());
        holder.subtitleText.setText(bottomSheetData.get(position).getSubtitleId());
        // getImageId is passed to setImageResource, so it must hold a drawable resource id.
        holder.imageView.setImageResource(bottomSheetData.get(position).getImageId());
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.private_kitchen_bottom_sheet_items, parent, false);
        return new ItemHolder(view, this);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FreeToolsPayExtraBottomSheetAdapter adapter;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView imageView;

        public ItemHolder(View view, FreeToolsPayExtraBottomSheetAdapter adapter) {
            super(view);

            // The holder itself handles clicks on the whole row view, not only on one of its
            // children.
            view.setOnClickListener(this);
            this.adapter = adapter;

            titleText = view.findViewById(R.id.add_people_action_title);
            subtitleText = view.findViewById(R.id.add_people_action_subtitle);
            imageView = view.findViewById(R.id.add_people_action_icon);
        }

        @Override
        public void onClick(View v) {
            // The listener is read on each click rather than stored in the holder, and with none
            // set the tap is ignored. getAdapterPosition can return RecyclerView.NO_POSITION (-1)
            // while a layout is pending, so the listener may receive -1.
            final FreeToolsPayExtraBottomSheetAdapter.OnItemClickListener listener = adapter.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(this, getAdapterPosition());
            }
        }
    }
}
