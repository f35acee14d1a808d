/*
 * Lists menu items held by a RecyclerArrayAdapter. Each row shows the item name, a 1-based "ITEM
 * n" label and the price after the rupee_symbol string resource. Every row uses the same
 * free_tools_unsaved_menu_item layout and ViewHolder, whatever the view type, and the Context is
 * used only to read the symbol.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsUnsavedItemsAdapter extends RecyclerArrayAdapter<FreeToolsPostMenuItemRequestData, RecyclerView.ViewHolder> {
    public Context context;

    public FreeToolsUnsavedItemsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.free_tools_unsaved_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem comes from RecyclerArrayAdapter, which owns the backing data for this adapter.
        FreeToolsPostMenuItemRequestData item = getItem(position);
        // The cast holds because onCreateViewHolder builds this ViewHolder for every view type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.dishName.setText(item.getName());
        // The label comes from the row position, not from the item. Position 0 shows "ITEM 1", so
        // the labels follow row order rather than any field of the data.
        viewHolder.dishDesc.setText("ITEM "+(position+1));
        viewHolder.dishPrice.setText(context.getResources().getString(R.string.rupee_symbol)+ item.getPrice());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public RobotoRegularTextView dishName;
        public RobotoRegularTextView dishDesc;
        public RobotoRegularTextView dishPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parentLayout);
            dishName = itemView.findViewById(R.id.dishName);
            dishDesc = itemView.findViewById(R.id.dishDesc);
            dishPrice = itemView.findViewById(R.id.dishPrice);
        }
    }
}
