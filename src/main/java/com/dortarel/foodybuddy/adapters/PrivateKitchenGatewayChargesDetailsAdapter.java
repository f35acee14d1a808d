/*
 * Fills one four-column row per order held by the RecyclerArrayAdapter base. The columns are the
 * dish name with the buyer's name under it, then the net amount and the online transaction
 * charges, each money value led by the rupee symbol. The ViewHolder is public and static so the
 * plan charges adapter reuses it with the same layout.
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

public class PrivateKitchenGatewayChargesDetailsAdapter extends RecyclerArrayAdapter<AccountSummaryNodeOrder, PrivateKitchenGatewayChargesDetailsAdapter.ViewHolder> {

    public Context context;
    public boolean isDemandHub;
    public boolean isGst;

    public PrivateKitchenGatewayChargesDetailsAdapter(Context context, boolean isDemandHub, boolean isGst) {
        this.context = context;
        this.isDemandHub = isDemandHub;
        this.isGst = isGst;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_account_summary_charges, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountSummaryNodeOrder order = getItem(position);
        // Read once per bind and put in front of both amounts by string concatenation, with no
        // space between symbol and number.
        String rupee = context.getString(R.string.rupee_symbol);
        // A missing dish or user shows empty text rather than failing on a null lookup.
        holder.col1TextView.setText(order.getDish() != null ? order.getDish().getName() : "");
        holder.col1SubTextView.setText(order.getUser() != null ? order.getUser().getName() : "");
        holder.col2TextView.setText(rupee + order.getNetAmount());
        holder.col3TextView.setText(rupee + order.getOnlineTransactionCharges());
    }

    /**
     * Static, so it can be created without an instance of this adapter, which the plan charges
     * adapter relies on.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView col1TextView, col1SubTextView, col2TextView, col3TextView;

        public ViewHolder(View itemView) {
            super(itemView);
            col1TextView = itemView.findViewById(R.id.charges_col1);
            col1SubTextView = itemView.findViewById(R.id.charges_col1_sub);
            col2TextView = itemView.findViewById(R.id.charges_col2);
            col3TextView = itemView.findViewById(R.id.charges_col3);
        }
    }
}
