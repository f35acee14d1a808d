/*
 * Lists monthly earnings, one row per EarningsByMonth entry. Each row shows a localized month name
 * with its year and the total amount after the rupee_symboll string resource. The month name comes
 * from a new UTC Calendar built on every bind, and the list is held by reference.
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
import com.dortarel.foodybuddy.retrofit.pojo.EarningsByMonth;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FreeToolsTotalEarningDetailsAdapter extends RecyclerView.Adapter<FreeToolsTotalEarningDetailsAdapter.ViewHolder> {

    public List<EarningsByMonth> dataList;
    public Context context;

    public FreeToolsTotalEarningDetailsAdapter(List<EarningsByMonth> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The day is set to 1 before the month changes so a lenient Calendar cannot roll over. On
        // the 31st, setting February would otherwise normalize into March and show the wrong name.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // getMonth is treated as 1-based while Calendar months start at 0. For example, 3 becomes
        // index 2, which English names March. Values outside 1 to 12 would be normalized into a
        // neighbouring year's month.
        cal.set(Calendar.MONTH, dataList.get(position).getMonth() - 1);
        String monthName = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

        // Produces the month name, a comma and a space, then the year as returned by getYear.
        holder.monthText.setText(monthName+", "+dataList.get(position).getYear());
        holder.amountText.setText(context.getResources().getString(R.string.rupee_symboll)+dataList.get(position).getTotalAmount());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_total_earning_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView monthText, amountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            monthText = itemView.findViewById(R.id.month_text);
            amountText = itemView.findViewById(R.id.amount_text);
        }
    }
}
