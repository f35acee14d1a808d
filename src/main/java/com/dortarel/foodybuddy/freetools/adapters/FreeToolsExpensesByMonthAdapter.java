/*
 * Lists monthly expense totals as "Month, Year" with the amount, and tapping a row opens the
 * monthly expense summary screen for that month and year. The month name comes from a Calendar set
 * to that month and is rendered in the default locale.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpenseSummaryByMonthResponse.ExpensesByMonth;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.Calendar;
import java.util.Locale;

public class FreeToolsExpensesByMonthAdapter extends RecyclerArrayAdapter<ExpensesByMonth, FreeToolsExpensesByMonthAdapter.ViewHolder> {

    public Context context;

    public FreeToolsExpensesByMonthAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_expense_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExpensesByMonth item = getItem(position);
        // The calendar starts at the current date and only its day and month are changed; the year
        // shown comes from the item, not the calendar.
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 first so that changing the month never overflows. On the 31st,
        // setting a 30-day month would otherwise roll into the next month and show the wrong name.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Item months are 1-based while Calendar.MONTH is 0-based, so month 4 becomes index 3 and
        // shows as "April" in an English locale.
        cal.set(Calendar.MONTH, item.getMonth() - 1);
        holder.monthText.setText(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + ", " + item.getYear());
        holder.amountText.setText(context.getResources().getString(R.string.rupee_symboll) + item.getTotalAmount());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView monthText, amountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.month_text);
            amountText = itemView.findViewById(R.id.amount_text);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time, and the item's own month and year are passed
                // on, not the calendar values.
                ExpensesByMonth item = getItem(getAdapterPosition());
                new Navigator(context).gotoFreeToolsMonthlyExpenseSummaryActivity(item.getMonth(), item.getYear());
            });
        }
    }
}
