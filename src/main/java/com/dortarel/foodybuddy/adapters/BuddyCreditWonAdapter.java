/*
 * Lists credits the user has won, one row per CreditHistory entry, showing its date and its amount
 * prefixed with the rupee symbol from string resources.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.CreditHistory;

import java.util.List;

public class BuddyCreditWonAdapter extends RecyclerView.Adapter<BuddyCreditWonAdapter.ViewHolder> {
    public List<CreditHistory> creditHistoryList;
    public Context context;

    public BuddyCreditWonAdapter(List<CreditHistory> creditHistoryList, Context context) {
        this.creditHistoryList = creditHistoryList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.buddy_credit_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return creditHistoryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.dateText.setText(creditHistoryList.get(i).getDate());
        // The amount is shown after the resource symbol and a space, so an amount of 50 shows the
        // symbol, a space, then "50".
        viewHolder.amountText.setText(context.getResources().getString(R.string.rupee_symboll)+" "+String.valueOf(creditHistoryList.get(i).getAmount()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView amountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            amountText = itemView.findViewById(R.id.credit_amount_text);
        }
    }
}
