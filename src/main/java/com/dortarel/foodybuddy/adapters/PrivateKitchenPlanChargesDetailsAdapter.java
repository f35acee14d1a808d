/*
 * Shows plan charges in the same four-column row as gateway charges, reusing that adapter's
 * ViewHolder and the same row layout.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchenPlanCharges;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class PrivateKitchenPlanChargesDetailsAdapter extends RecyclerArrayAdapter<PrivateKitchenPlanCharges, PrivateKitchenGatewayChargesDetailsAdapter.ViewHolder> {

    public Context context;
    public boolean isDemandHub;
    public boolean isGst;

    public PrivateKitchenPlanChargesDetailsAdapter(Context context, boolean isDemandHub, boolean isGst) {
        this.context = context;
        this.isDemandHub = isDemandHub;
        this.isGst = isGst;
    }

    @Override
    public PrivateKitchenGatewayChargesDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivateKitchenGatewayChargesDetailsAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_account_summary_charges, parent, false));
    }

    @Override
    public void onBindViewHolder(PrivateKitchenGatewayChargesDetailsAdapter.ViewHolder holder, int position) {
        // Column mapping: duration dates on top with the plan name under them, then cost per day
        // and total cost, both after the rupee symbol with no space.
        PrivateKitchenPlanCharges charges = getItem(position);
        String rupee = context.getString(R.string.rupee_symbol);
        holder.col1TextView.setText(charges.getDurationDates());
        holder.col1SubTextView.setText(charges.getPlanName());
        holder.col2TextView.setText(rupee + charges.getCostPerDay());
        holder.col3TextView.setText(rupee + charges.getTotalCost());
    }
}
