/*
 * Lists buyers with name and phone, with two optional modes fixed at construction: showDues adds a
 * dues line, and showSelection turns the list into a single-choice picker. selectedBuyer is the
 * state that binding and tapping share. onBindViewHolder draws the checkmark from it, and the row
 * click handler changes it, reports the change to the selection listener, then redraws every row.
 * Without selection mode, a tap opens the buyer's profile screen instead.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsBuyerSelectionListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsBuyersAdapter extends RecyclerArrayAdapter<FreeToolsBuyer, FreeToolsBuyersAdapter.ViewHolder> {

    public Context context;
    /**
     * Both flags are unboxed in if-conditions, so they must be non-null.
     */
    public Boolean showDues;
    public Boolean showSelection;
    public FreeToolsBuyerSelectionListener selectionListener;
    /**
     * The one buyer currently checked, or null; it is compared with equals, so the buyer class's
     * own equality decides which row shows the checkmark.
     */
    public FreeToolsBuyer selectedBuyer;

    public FreeToolsBuyersAdapter(Context context, Boolean showDues, Boolean showSelection, FreeToolsBuyerSelectionListener selectionListener) {
        this.context = context;
        this.showDues = showDues;
        this.showSelection = showSelection;
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_buyer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsBuyer buyer = getItem(position);
        holder.buyerName.setText(buyer.getFullName());
        holder.buyerPhoneNumber.setText(buyer.getPhone());
        // When a buyer has both a positive owes-you and a positive you-owe amount, only "Owes you"
        // is shown because that branch is tested first. Zero, negative or null amounts fall
        // through and the line is hidden.
        if (showDues && buyer.getOwesYou() != null && buyer.getOwesYou() > 0) {
            holder.buyerDues.setVisibility(View.VISIBLE);
            holder.buyerDues.setText("Owes you " + context.getResources().getString(R.string.rupee_symboll) + buyer.getOwesYou());
        } else if (showDues && buyer.getYouOwe() != null && buyer.getYouOwe() > 0) {
            holder.buyerDues.setVisibility(View.VISIBLE);
            holder.buyerDues.setText("You owe " + context.getResources().getString(R.string.rupee_symboll) + buyer.getYouOwe());
        } else {
            holder.buyerDues.setVisibility(View.GONE);
        }
        if (showSelection) {
            holder.itemSelect.setVisibility(View.VISIBLE);
            holder.itemSelect.setImageResource(buyer.equals(selectedBuyer) ? R.drawable.checked : R.drawable.unchecked);
        } else {
            holder.itemSelect.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView buyerName, buyerPhoneNumber, buyerDues;
        public ImageView itemSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            buyerName = itemView.findViewById(R.id.buyerName);
            buyerPhoneNumber = itemView.findViewById(R.id.buyerPhoneNumber);
            buyerDues = itemView.findViewById(R.id.buyerDues);
            itemSelect = itemView.findViewById(R.id.itemSelect);
            itemView.setOnClickListener(v -> {
                // A holder with no position, such as one being removed, is ignored, so getItem is
                // never called with NO_POSITION.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                FreeToolsBuyer buyer = getItem(getAdapterPosition());
                if (!showSelection) {
                    new Navigator(context).gotoFreeToolsBuyerProfileActivity(buyer);
                } else if (buyer.equals(selectedBuyer)) {
                    selectedBuyer = null;
                    selectionListener.deSelect(buyer);
                } else {
                    selectedBuyer = buyer;
                    selectionListener.onSelect(buyer);
                }
                // Rebinds all rows so the old checkmark turns off and the new one turns on; it
                // also runs after navigation, where it only redraws.
                notifyDataSetChanged();
            });
        }
    }
}
