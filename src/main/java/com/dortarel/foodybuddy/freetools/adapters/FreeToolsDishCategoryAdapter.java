package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.ui.interfaces.DishTypeClickListener;

import java.util.ArrayList;

public class FreeToolsDishCategoryAdapter extends RecyclerView.Adapter<FreeToolsDishCategoryAdapter.ViewHolder> {

    public ArrayList<FilterDishType> dishTypes;
    public Context context;

    public FreeToolsDishCategoryAdapter(ArrayList<FilterDishType> dishTypes, Context context) {
        this.dishTypes = dishTypes;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_text_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(dishTypes.get(position).getCategory());
    }

    @Override
    public int getItemCount() {
        return dishTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.option_name);
            itemView.setOnClickListener(v -> ((DishTypeClickListener) context).onDishTypeSelected(dishTypes.get(getAdapterPosition())));
        }
    }
}
