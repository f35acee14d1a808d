/*
 * Lists expense entries with name, amount and date, and hands the expense behind a row's options
 * icon to the listener given at construction. Each row is bound from the adapter's items by
 * position. The summary subclass reuses this binding and hides the icon.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsExpenseHistoryOptionsListener;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpense;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsExpenseHistoryAdapter extends RecyclerArrayAdapter<FreeToolsExpense, FreeToolsExpenseHistoryAdapter.ViewHolder> {

    public Context context;
    /**
     * May be null, as the summary subclass passes it; that subclass hides the icon, so this
     * listener is not reached there.
     */
    public FreeToolsExpenseHistoryOptionsListener optionsListener;

    public FreeToolsExpenseHistoryAdapter(Context context, FreeToolsExpenseHistoryOptionsListener optionsListener) {
        this.context = context;
        this.optionsListener = optionsListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_expense, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FreeToolsExpense expense = getItem(position);
        // An expense with no name object shows an empty name instead of throwing.
        holder.nameTextView.setText(expense.getExpenseName() != null ? expense.getExpenseName().getName() : "");
        // Uses the rupee_symbol resource followed by the raw amount.
        holder.amountTextView.setText(context.getString(R.string.rupee_symbol) + expense.getAmount());
        holder.dateTextView.setText(expense.getExpenseDate());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView, amountTextView, dateTextView;
        public ImageView optionsImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.expense_name);
            amountTextView = itemView.findViewById(R.id.expense_amount);
            dateTextView = itemView.findViewById(R.id.expense_date);
            optionsImageView = itemView.findViewById(R.id.expense_options);
            // The position is read at tap time, so the listener gets the expense this reused row
            // currently shows.
            optionsImageView.setOnClickListener(v -> optionsListener.optionClicked(getItem(getAdapterPosition())));
        }
    }
}
