/*
 * Binds a list of SlotChallenge items to rows showing a 1-based number, the task name and the
 * description. When the item's completion flag equals 1, the number is swapped for a completed
 * icon. The holder looks up its four views once. Each bind then sets the text of all three text
 * views and the visibility of both the number and the icon, so a recycled row carries nothing over
 * from an earlier item.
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
import com.dortarel.foodybuddy.retrofit.pojo.SlotChallenge;

import java.util.List;

public class SlotInfoAdapter extends RecyclerView.Adapter<SlotInfoAdapter.ViewHolder> {

    public List<SlotChallenge> dataList;
    public Context context;


    /**
     * The shown number is taken from position plus one rather than from this counter. The first
     * three rows show 1, 2 and 3.
     */
    public int count = 1;
    public SlotInfoAdapter(List<SlotChallenge> dataList, Context ctx) {

        this.dataList = dataList;
        context = ctx;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        holder.slotTitleText.setText(dataList.get(position).getTaskName());
        holder.slotDescText.setText(dataList.get(position).getDescription());
        holder.slotNumText.setText(String.valueOf(position + 1));

        try{

            // Only the exact value 1 counts as completed. Any other value, such as 0 or 2, hides
            // the icon and shows the number.
            if (dataList.get(position).getIsCompleted() == 1){
                holder.completedIcon.setVisibility(View.VISIBLE);
                holder.slotNumText.setVisibility(View.INVISIBLE);
            }else{
                holder.completedIcon.setVisibility(View.GONE);
                holder.slotNumText.setVisibility(View.VISIBLE);

            }
        }catch (Exception e){
            holder.completedIcon.setVisibility(View.GONE);
            holder.slotNumText.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slot_info_item_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    /**
     * Inner holder that finds the number, title, description and icon views once per inflated row,
     * so binds only set their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView slotNumText;
        public TextView slotTitleText;
        public TextView slotDescText;

        public ImageView completedIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            slotNumText = itemView.findViewById(R.id.slot_number_text);
            slotTitleText = itemView.findViewById(R.id.slot_title);
            slotDescText = itemView.findViewById(R.id.slot_desc);
            completedIcon = itemView.findViewById(R.id.completed_icon);
        }
    }
}
