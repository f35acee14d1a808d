/*
 * Shows one row per ActiveOrderPaymentData entry, with a payment-mode label and the amount placed
 * after the rupee_symboll string resource. The list is held by reference, and the Context is used
 * only to read that resource.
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
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderPaymentData;

import java.util.List;

public class FreeToolsPaymentModeAdapter extends RecyclerView.Adapter<FreeToolsPaymentModeAdapter.ViewHolder> {

    public List<ActiveOrderPaymentData> dataList;
    public Context context;

    public FreeToolsPaymentModeAdapter(List<ActiveOrderPaymentData> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only mode 1 gets the cash label. Every other value, including 0 or any unknown code,
        // falls to the advance payment label. For example, mode 1 with amount 250 shows "CASH - "
        // in one view and the rupee string followed by 250 in the other.
        if (dataList.get(position).getPaymentMode() == 1) {
            holder.paymentModeText.setText("CASH - ");
        } else {
            holder.paymentModeText.setText("ADVANCE PAYMENT - ");
        }
        // The amount is joined to the symbol by string concatenation, so it appears exactly as its
        // toString form, with no number formatting.
        holder.paymentAmountText.setText(context.getResources().getString(R.string.rupee_symboll)+dataList.get(position).getAmount());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_payment_mode_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView paymentModeText, paymentAmountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            paymentModeText = itemView.findViewById(R.id.payment_mode_text);
            paymentAmountText = itemView.findViewById(R.id.payment_amount_text);
        }
    }
}
