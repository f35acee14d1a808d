/*
 * Lists a buyer's advance-payment transactions, one row each, showing the type, amount and date
 * read from the transaction object. A row's options icon appears only for transactions flagged
 * deletable. Tapping the icon hands the transaction at the holder's current position to the
 * options listener given at construction.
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
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsTransactionOptionsListener;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsAdvancePaymentTxn;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsBuyerTransactionsAdapter extends RecyclerArrayAdapter<FreeToolsAdvancePaymentTxn, FreeToolsBuyerTransactionsAdapter.ViewHolder> {

    public Context context;
    public FreeToolsTransactionOptionsListener optionsListener;

    public FreeToolsBuyerTransactionsAdapter(Context context, FreeToolsTransactionOptionsListener optionsListener) {
        this.context = context;
        this.optionsListener = optionsListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_buyer_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsAdvancePaymentTxn txn = getItem(position);
        holder.transactionType.setText(txn.getTransactionType());
        // The amount is appended after the rupee_symboll resource string as is, with no number
        // formatting.
        holder.transactionAmount.setText(context.getResources().getString(R.string.rupee_symboll) + txn.getAmount());
        holder.transactionDate.setText(txn.getTransactionDate());
        // Boolean.TRUE.equals treats a null deletable flag as false, hiding the icon without
        // unboxing null; visibility is set both ways because holders are reused.
        holder.transactionOptions.setVisibility(Boolean.TRUE.equals(txn.getDeletable()) ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView transactionType, transactionAmount, transactionDate;
        public ImageView transactionOptions;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            transactionType = itemView.findViewById(R.id.transaction_type);
            transactionAmount = itemView.findViewById(R.id.transaction_amount);
            transactionDate = itemView.findViewById(R.id.transaction_date);
            transactionOptions = itemView.findViewById(R.id.transaction_options);
            // The position is read at tap time, so the listener gets whichever transaction this
            // recycled row now shows; the icon can be tapped only when the bind made it visible.
            transactionOptions.setOnClickListener(v -> optionsListener.optionClicked(getItem(getAdapterPosition())));
        }
    }
}
