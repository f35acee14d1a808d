/*
 * Lists areas by name with a delete icon per row, and removes a row from its list when that row's
 * icon is tapped. canDelete decides per position whether the icon shows; here the first area never
 * gets one, and subclasses may override it. The list is the caller's own object, so a delete also
 * shrinks the caller's list before onItemDelete reports the removed index.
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
import com.dortarel.foodybuddy.utils.PrivateKitchenAreaData;

import java.util.List;

public class PrivateKitchenChooseAreaAdapter extends RecyclerView.Adapter<PrivateKitchenChooseAreaAdapter.ViewHolder> {

    public List<PrivateKitchenAreaData> areaDataList;
    public Context context;
    public OnItemDeleteListener onItemDeleteListener;

    public interface OnItemDeleteListener {
        void onItemDelete(int item);
    }

    public PrivateKitchenChooseAreaAdapter(List<PrivateKitchenAreaData> areaDataList, Context context, OnItemDeleteListener onItemDeleteListener) {
        this.areaDataList = areaDataList;
        this.context = context;
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Only rows after the first are deletable: position 0 returns false, 1 and up return true.
     */
    public boolean canDelete(int position) {
        return position > 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_private_kitchen_area, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.areaNameTextView.setText(areaDataList.get(position).getAreaName());
        // GONE rather than INVISIBLE, so a row that cannot be deleted leaves no gap where the icon
        // would be.
        holder.deleteImageView.setVisibility(canDelete(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return areaDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView areaNameTextView;
        public ImageView deleteImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            areaNameTextView = itemView.findViewById(R.id.area_name);
            deleteImageView = itemView.findViewById(R.id.area_delete);
            deleteImageView.setOnClickListener(v -> {
                // The position is read at click time rather than captured when binding, because
                // earlier removals shift rows; NO_POSITION means the row is leaving the list, so
                // the tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                areaDataList.remove(position);
                // Notifying before the callback means the list and the RecyclerView already agree
                // when the listener runs; the index it gets is where the area used to be.
                notifyItemRemoved(position);
                onItemDeleteListener.onItemDelete(position);
            });
        }
    }
}
