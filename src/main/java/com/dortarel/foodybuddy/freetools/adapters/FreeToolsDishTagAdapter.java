package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsDishTagSelectionListener;
import com.dortarel.foodybuddy.retrofit.responses.TagSuggestionData;

import java.util.ArrayList;

public class FreeToolsDishTagAdapter extends RecyclerView.Adapter<FreeToolsDishTagAdapter.ViewHolder> {

    public ArrayList<TagSuggestionData> tags;
    public Context context;

    public FreeToolsDishTagAdapter(ArrayList<TagSuggestionData> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_text_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(tags.get(position).getTagName());
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.option_name);
            itemView.setOnClickListener(v -> ((FreeToolsDishTagSelectionListener) context).onDishTagClicked(tags.get(getAdapterPosition())));
        }
    }
}
