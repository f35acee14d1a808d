/*
 * Binds each order of a month to a three-column row. Column 1 is the dish name, with the buyer's
 * name on a second line for a demand hub. Column 2 is always the net amount exactly as received.
 * Column 3 is either the received service charge string or, for a demand hub, a figure computed
 * from three amount strings and formatted to two decimals.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.AccountSummaryNodeOrder;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * A month's orders in the account summary: dish (and buyer, for a demand hub), net amount, and the
 * service charge, or for a demand hub what is due to the buddy after charges.
 */
public class AccountSummaryDetailsAdapter extends RecyclerArrayAdapter<AccountSummaryNodeOrder, AccountSummaryDetailsAdapter.ViewHolder> {
    public Context context;
    public boolean isDemandHub;
    public boolean isGst;

    public AccountSummaryDetailsAdapter(Context context, boolean isDemandHub, boolean isGst) {
        this.context = context;
        this.isDemandHub = isDemandHub;
        this.isGst = isGst;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_summary_details, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountSummaryNodeOrder order = getItem(position);
        String rupee = context.getString(R.string.rupee_symbol);
        String dishName = order.getDish() != null ? order.getDish().getName() : "";
        // A demand-hub order with no user falls into the else branch, so it shows the service
        // charge instead of the amount due.
        if (isDemandHub && order.getUser() != null) {
            holder.col1.setText(dishName + "\n" + order.getUser().getName());
            // Net minus service charge minus online transaction charges. For example, "500", "50"
            // and "10.5" give 439.5, shown as "439.50", and a missing or empty amount counts as 0.
            double due = parse(order.getNetAmount()) - parse(order.getTotalServiceCharge()) - parse(order.getOnlineTransactionCharges());
            holder.col3.setText(rupee + String.format("%.2f", due));
        } else {
            holder.col1.setText(dishName);
            // Outside the demand-hub case, the charge string is appended unformatted, so its
            // decimals are whatever the server sent.
            holder.col3.setText(rupee + order.getTotalServiceCharge());
        }
        holder.col2.setText(rupee + order.getNetAmount());
    }

    /**
     * Null or empty text is taken as 0. Any other non-numeric text reaches Double.parseDouble,
     * which throws NumberFormatException.
     */
    private double parse(String amount) {
        return amount == null || amount.isEmpty() ? 0 : Double.parseDouble(amount);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView col1;
        public TextView col2;
        public TextView col3;

        public ViewHolder(View itemView) {
            super(itemView);
            col1 = itemView.findViewById(R.id.summary_col1);
            col2 = itemView.findViewById(R.id.summary_col2);
            col3 = itemView.findViewById(R.id.summary_col3);
        }
    }
}
