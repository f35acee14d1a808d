/*
 * Renders one row per active order of a single buyer and lets the seller pay each order's unpaid
 * balance out of that buyer's prepaid advance. Binding a row fills in the order details and turns
 * on a deduct switch, whose listener works out how much of the advance covers the balance; when
 * the advance falls short, a bottom sheet records whether the buyer paid the rest or will pay it
 * later. Proceed opens a confirmation dialog, and its Proceed button posts the deduction. Success
 * shows a done dialog, and Done refetches the remaining advance before passing the row position
 * and the new advance to the ProceedClickListener. The switch listener, the sheet and Proceed all
 * write the shared amount and status fields, and the context must be the capture activity because
 * it is cast to that type.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerProfileCaptureFromAdvanceActivity;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderMenuItem;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.BottomSheetData;
import com.dortarel.foodybuddy.retrofit.pojo.DeductAdvancePaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FreeToolsBuyerProfileCaptureFromAdvanceAdapter extends RecyclerView.Adapter<FreeToolsBuyerProfileCaptureFromAdvanceAdapter.ViewHolder> {

    /**
     * Orders shown one per row, kept by reference; getAdvanceAmount adds a deducted amount into an
     * entry's paid total after the server confirms it.
     */
    public List<FreeToolsActiveOrdersDatum> dataList;
    public Context context;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Holds whichever was opened last, the pay-extra bottom sheet or the success dialog, so that
     * the sheet's item handler and the Done button can dismiss it.
     */
    public Dialog dialog;
    /**
     * advanceAmount is the buyer's advance in whole rupees and is replaced by the server's
     * remaining figure after each deduction. paymentStatusToUpdate is set to 3 when the advance
     * covers the balance or the buyer paid the extra, and to 2 when the buyer will pay the extra
     * later.
     */
    public int advanceAmount,paymentStatusToUpdate=0;
    /**
     * Shared by every row: they hold what the most recent switch change, sheet choice or Proceed computed,
     * not per-row values.
     */
    public double deductAmount=0, amountToPay=0;

    /**
     * Receives the hand-off to the next row, both when a deduction is skipped and after one
     * completes.
     */
    public ProceedClickListener proceedClickListener;

    public interface ProceedClickListener {
        /**
         * position is the row just handled, and advanceAmount is the advance available for the
         * next order.
         */
        void onProceedClicked(int position,int advanceAmount);
    }

    public FreeToolsBuyerProfileCaptureFromAdvanceAdapter(List<FreeToolsActiveOrdersDatum> dataList, Context context, int advanceAmount, ProceedClickListener proceedClickListener){
        this.dataList = dataList;
        this.context = context;
        this.advanceAmount = advanceAmount;
        this.proceedClickListener = proceedClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.advance_payment_status_update_item_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Every listener set below captures this order and this holder, so a recycled holder gets
        // fresh listeners on each bind.
        FreeToolsActiveOrdersDatum currentOrder = dataList.get(position);

        if (currentOrder.getActiveOrderBuyer() != null) {
            holder.buyerNameText.setText(currentOrder.getActiveOrderBuyer().getFullName());
            if (currentOrder.getActiveOrderBuyer().getActiveOrderAddress() != null) {
                holder.buyerAddressText.setText(currentOrder.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber()+", "+currentOrder.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality());
            }
            Glide.with(context).load(currentOrder.getActiveOrderBuyer().getImageUrl()).dontAnimate().placeholder(R.drawable.private_kitchen_default_contact_icon).into(holder.buyerAvatar);
        }

        // A null merged string hides the delivery time row, so no empty line is left in its place.
        String mergedTime = BaseActivity.getOrderMergedDateString(currentOrder.getDeliveryStartTime(), currentOrder.getDeliveryEndTime(), "yyyy-MM-dd HH:mm:ss");

        if (mergedTime != null) {
            holder.deliveryTimeText.setVisibility(View.VISIBLE);
            holder.deliveryTimeText.setText(mergedTime);
        } else {
            holder.deliveryTimeText.setVisibility(View.GONE);
        }


        StringBuilder items = new StringBuilder();

        if (currentOrder.getActiveOrderMenuItems() != null && currentOrder.getActiveOrderMenuItems().size() > 0) {

            holder.orderItemsText.setVisibility(View.VISIBLE);

            // Joins items as "name x quantity" separated by commas, for example "Tea x 2, Bun x
            // 1", with no comma after the last item.
            for (int i = 0; i < currentOrder.getActiveOrderMenuItems().size(); i++) {
                ActiveOrderMenuItem item = currentOrder.getActiveOrderMenuItems().get(i);
                items.append(item.getMenuItemData().getName());
                items.append(" x ");
                items.append(item.getQuantity());

                if (i != currentOrder.getActiveOrderMenuItems().size() - 1) {
                    items.append(", ");
                }
            }

            holder.orderItemsText.setText(items.toString());
        } else {
            holder.orderItemsText.setVisibility(View.GONE);
        }

        // The total is rounded to whole rupees for display only, so 249.6 shows as 250; the
        // deduction math below uses the unrounded value.
        holder.amountText.setText(context.getResources().getString(R.string.rupee_symboll)+(int)Math.round(dataList.get(position).getTotalAmount()));

        // The paid line and its divider appear only when something has already been paid toward
        // the order.
        if(currentOrder.getTotalAmountPaid()>0){
            holder.paidDivider.setVisibility(View.VISIBLE);
            holder.paidLayout.setVisibility(View.VISIBLE);
            holder.partialPaymentAmountText.setText(context.getResources().getString(R.string.rupee_symboll)+(int)Math.round(dataList.get(position).getTotalAmountPaid()));
        }else{
            holder.paidDivider.setVisibility(View.GONE);
            holder.paidLayout.setVisibility(View.GONE);
        }


        if(currentOrder.getBuyerNotes()!=null && !dataList.get(position).getBuyerNotes().isEmpty()){
            holder.buyerNoteText.setVisibility(View.VISIBLE);
            holder.buyerNoteText.setText(dataList.get(position).getBuyerNotes());
        }else{
            holder.buyerNoteText.setVisibility(View.GONE);
        }

        // This text reads the advance from the activity, while the deduction math uses this
        // adapter's advanceAmount field.
        holder.advanceAmountText.setText("Buyer has an advance amount of Rs "+((FreeToolsBuyerProfileCaptureFromAdvanceActivity)context).getAdvanceAmount());

        // With 3 orders, row 0 reads "PROCEED TO NEXT ORDER (1/3)" and row 2 reads "UPDATE ORDER
        // (3/3)".
        if((position+1) != dataList.size()){
            holder.proceedText.setText("PROCEED TO NEXT ORDER ("+(position+1)+"/"+dataList.size()+")");
        }else{
            holder.proceedText.setText("UPDATE ORDER ("+(position+1)+"/"+dataList.size()+")");
        }

        // Toggles the details block and swaps the label and arrow to match its new visibility.
        holder.viewDetailsLayout.setOnClickListener(view -> {
            if(holder.detailsLayout.getVisibility()==View.VISIBLE){
                holder.detailsLayout.setVisibility(View.GONE);
                holder.viewDetailsText.setText("View Order Details");
                holder.arrowIcon.setImageResource(R.drawable.arrow_down_red_primary_icon);
            }else{
                holder.detailsLayout.setVisibility(View.VISIBLE);
                holder.viewDetailsText.setText("Hide Order Details");
                holder.arrowIcon.setImageResource(R.drawable.arrow_up_primary_red_icon);
            }
        });


        // Detaches the listener left on a recycled holder before resetting it to off, so the reset
        // cannot open the skip-confirmation alert for a stale order.
        holder.deductAdvanceSwitch.setOnCheckedChangeListener(null);
        holder.deductAdvanceSwitch.setChecked(false);
        // Proceed compares against this exact text to tell whether a pay-extra option has been
        // chosen yet, so the two strings must stay identical.
        holder.remainingAmountText.setText("Choose an option");
        holder.deductAdvanceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if(isChecked){
                holder.deductAmountText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                holder.deductTitleText.setAlpha(1.0f);
                // The balance is what remains unpaid. For example, a total of 500 with 100 already
                // paid gives 400.
                amountToPay = currentOrder.getTotalAmount()-currentOrder.getTotalAmountPaid();

                 // When the advance covers the balance, exactly the balance is deducted and no
                 // extra payment is asked for. With an advance of 500 against 400, 400 is
                 // deducted.
                 if(advanceAmount>=amountToPay){
                    paymentStatusToUpdate=3;
                    holder.deductAmountText.setText("Rs "+amountToPay);
                    deductAmount=amountToPay;
                    holder.payExtraLayout.setVisibility(View.GONE);
                }else{
                    holder.deductAmountText.setText("Rs "+advanceAmount);
                    deductAmount=advanceAmount;
                    holder.payExtraLayout.setVisibility(View.VISIBLE);
                    // With an advance of 300 against a balance of 400, all 300 is deducted and the
                    // extra is 100.0, which the pay-extra row asks about.
                    double extraAmount = amountToPay-advanceAmount;
                    holder.remainingAmountTitleText.setText("Did the buyer pay remaining Rs "+extraAmount+" extra?");
                    // This click listener is attached only when the advance falls short, and it
                    // carries the extra computed at that moment into the sheet.
                    holder.remainingAmountLayout.setOnClickListener(view -> {
                        displayBottomSheet(extraAmount,holder.remainingAmountText);
                    });
                }
            }else {
                // Turning the switch off asks for confirmation to skip the deduction. If the order
                // has no buyer, no alert appears and the switch stays off.
                if(currentOrder.getActiveOrderBuyer()!=null){
                    displayAlert(position,currentOrder.getActiveOrderBuyer().getFullName(),advanceAmount,buttonView);
                }
            }


        });

        // Because the switch was just reset to off, this change to on always fires the listener,
        // filling in the deduction for this row during binding.
        holder.deductAdvanceSwitch.setChecked(true);


        holder.proceedText.setOnClickListener(v -> {

            // With the switch off, the order is skipped with no deduction and the unchanged
            // advance is passed on.
            if(!holder.deductAdvanceSwitch.isChecked()){
                proceedClickListener.onProceedClicked(position,advanceAmount);
                return;
            }
            // Recomputes from this row's order, because the shared fields may hold values written
            // while binding or tapping another row.
            amountToPay = currentOrder.getTotalAmount()-currentOrder.getTotalAmountPaid();
            deductAmount = Math.min(advanceAmount, amountToPay);
            // Status is 2 only when the advance falls short and the sheet's "Buyer will pay"
            // option was chosen; otherwise it is 3.
            paymentStatusToUpdate = (advanceAmount>=amountToPay || !holder.remainingAmountText.getText().toString().startsWith("Buyer will pay")) ? 3 : 2;

            // A negative result means the buyer still owes money. An advance of 300 against a
            // balance of 400 gives -100.
            double updatedAmount = advanceAmount-amountToPay;

            // When an extra payment applies, Proceed stays blocked until a sheet option replaces
            // the placeholder text.
            if(holder.payExtraLayout.getVisibility()==View.VISIBLE && holder.remainingAmountText.getText()!=null && holder.remainingAmountText.getText().toString().equals("Choose an option")){
                Toast.makeText(context,"Please select an option",Toast.LENGTH_SHORT).show();
            }else {
                showUpdatedBalanceDialog(advanceAmount, deductAmount, updatedAmount, currentOrder.getActiveOrderBuyer() != null ? currentOrder.getActiveOrderBuyer().getFullName() : "",currentOrder.getOrderId(),currentOrder.getBuyerId(),paymentStatusToUpdate,position);

            }
        });




    }


    /**
     * Shows the advance before, the amount used and the resulting balance. Only its Proceed button
     * starts the deduction request; Cancel just closes the dialog.
     */
    private void showUpdatedBalanceDialog(int currentAdvance, double deductAmount, double updatedBalance, String buyerName, int orderId,int buyerId,int paymentStatus,int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.free_tools_updated_balance_dialog_layout, null);

        TextView titleText = view.findViewById(R.id.updated_balance_title_text);
        TextView prevAmountText = view.findViewById(R.id.prev_amount_text);
        TextView usedAmountText = view.findViewById(R.id.used_amount_text);
        TextView updatedAmountText = view.findViewById(R.id.updated_amount_text);
        TextView updatedAmountTitle = view.findViewById(R.id.updated_amount_title);
        TextView proceedText = view.findViewById(R.id.proceed_text);
        TextView cancelText = view.findViewById(R.id.cancel_text);

        prevAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + currentAdvance);
        usedAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + deductAmount);
        // The sign is dropped here because the title and color below show whether the figure is
        // owed or left over.
        updatedAmountText.setText(context.getResources().getString(R.string.rupee_symboll) + Math.abs(updatedBalance));

        // For -100, the dialog reads "Buyer owes you" with 100.0 and titles the buyer's balance as
        // "(-)" followed by the rupee symbol and 100.0.
        if (updatedBalance < 0) {
            updatedAmountTitle.setText(context.getResources().getString(R.string.buyer_owes_you));
            updatedAmountTitle.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
            updatedAmountText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));

            String str1 = "Updated balance for " + buyerName + " is ";
            String str2 = "(-)" + context.getResources().getString(R.string.rupee_symboll) + Math.abs(updatedBalance);
            String cs = str1 + str2;
            Spannable wordtoSpan = new SpannableString(cs);
            // The color span starts where the first part ends, so only the "(-)" amount is
            // colored, not the leading sentence.
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_golden_yellow)), str1.length(), (str1 + str2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
            titleText.setHighlightColor(Color.TRANSPARENT);
            titleText.setPaintFlags(Paint.DITHER_FLAG);


        }else{
            updatedAmountTitle.setText(context.getResources().getString(R.string.updated_advance_amount));
            updatedAmountTitle.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
            updatedAmountText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
            titleText.setText("Updated balance for " + buyerName + " is " + context.getResources().getString(R.string.rupee_symboll) + updatedBalance);
        }

        // A local dialog, unlike the shared field, so showing it does not replace the bottom sheet
        // or success dialog held there.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps are ignored, so the seller must pick Proceed or Cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        proceedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes before the request so that the progress dialog shown by
                // deductFromAdvance is not hidden behind it.
                deductFromAdvance(deductAmount,orderId,buyerId,paymentStatus,position);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the deduction for one order and, on success, opens the done dialog, which leads on to
     * refreshing the advance.
     */
    private void deductFromAdvance(double deductAmount, int orderId, int buyerId, int paymentStatus,int position) {


        AdvancePaymentSendData advancePaymentSendData1 = new AdvancePaymentSendData();
        // The deduction body is built with a fixed payment mode of 2, the amount and the buyer id.
        // The status passed in is included, and the body is then wrapped in a parent object.
        advancePaymentSendData1.setPaymentMode(2);
        advancePaymentSendData1.setAmount(deductAmount);
        advancePaymentSendData1.setBuyerId(buyerId);
        advancePaymentSendData1.setPaymentStatus(paymentStatus);


        DeductAdvancePaymentParentSendData advancePaymentParentSendData1 = new DeductAdvancePaymentParentSendData();
        advancePaymentParentSendData1.setAdvancePaymentSendData(advancePaymentSendData1);

        // Authorization headers come from the stored access token. The seller's user id and the
        // order id go in as call arguments beside the body.
        retrofit2.Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class).deductFromAdvance(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),new Preferences(context).getUserID(),orderId,advancePaymentParentSendData1);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new retrofit2.Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(retrofit2.Call<SuccessAndMessageResponseOnly> call, retrofit2.Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // The done dialog opens only when the response body reports success. Any other
                // response just hides the progress dialog.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    showUpdateSuccessDialog(1,position,deductAmount);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // On a network failure the row is left unchanged, so the seller can tap Proceed
                // again.
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context,"Sorry, something went wrong",Toast.LENGTH_SHORT).show();
                CustomLog.e("Error POST Payment", t.toString());
            }
        });
    }

    /**
     * Shows the completion message in the shared dialog field; Done then leads to the advance
     * refetch for the same row.
     */
    private void showUpdateSuccessDialog(int numberOfOrdersUpdated,int position,double deductAmount) {

        View view = LayoutInflater.from(context).inflate(R.layout.order_update_success_layout, null);
        TextView orderUpdatedText = view.findViewById(R.id.order_updated_text);
        TextView doneText = view.findViewById(R.id.done_text);

        // The only call in this class passes 1, which selects the singular wording.
        if (numberOfOrdersUpdated > 1) {
            orderUpdatedText.setText("" + numberOfOrdersUpdated + " Orders Updated Successfully");
        } else {
            orderUpdatedText.setText("" + numberOfOrdersUpdated + " Order Updated Successfully");
        }

        doneText.setOnClickListener(v -> {
            if(dialog!=null && dialog.isShowing()){
                dialog.dismiss();
            }

            // The amount just deducted is carried along so that getAdvanceAmount can add it to the
            // order's paid total.
            FreeToolsBuyerProfileCaptureFromAdvanceAdapter.this.getAdvanceAmount(position,deductAmount);
        });

        // Stored in the shared field so that Done's own check can find it and dismiss it.
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Asks whether the shortfall was paid now or will be paid later. The choice is written into
     * the row's text and the shared status, and Proceed reads both.
     */
    private void displayBottomSheet(double extra,TextView remainingAmountText) {

        final View sheetView = LayoutInflater.from(context).inflate(R.layout.private_kitchen_add_people_bottom_sheet, null);

        TextView headerText = sheetView.findViewById(R.id.choose_action_header);
        TextView headerTextNotSuspending = sheetView.findViewById(R.id.choose_action_header_remove_buyer);

        headerText.setVisibility(View.VISIBLE);
        headerTextNotSuspending.setVisibility(View.INVISIBLE);

        List<BottomSheetData> mDataList = new ArrayList<>();
        // The extra is formatted as a double string, so 100 shows as "100.0" in both option
        // labels.
        mDataList.add(new BottomSheetData(context.getResources().getString(R.string.buyer_paid_remaining,extra+""),R.string.private_kitchen_empty,R.drawable.paid_icon));
        mDataList.add(new BottomSheetData(context.getResources().getString(R.string.buyer_will_pay_later,extra+""),R.string.private_kitchen_empty,R.drawable.payment_pending_icon));

        FreeToolsPayExtraBottomSheetAdapter adapter = new FreeToolsPayExtraBottomSheetAdapter(mDataList);

        adapter.setOnItemClickListener(new FreeToolsPayExtraBottomSheetAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(FreeToolsPayExtraBottomSheetAdapter.ItemHolder holder, int position) {

                ((Activity)context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                    }
                });

                // Index 0 is the "paid" option and index 1 is the "pay later" option, matching the
                // order the entries were added.
                int pos = holder.getAdapterPosition();
                switch (pos) {
                    case 0:
                        // Proceed checks only whether this text starts with "Buyer will pay", so
                        // this wording counts as status 3.
                        remainingAmountText.setText("Buyer paid Rs "+extra+" extra");
                        remainingAmountText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                        paymentStatusToUpdate=3;
                        if(dialog!=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        break;

                    case 1:
                        // This wording starts with "Buyer will pay", which makes Proceed send
                        // status 2.
                        remainingAmountText.setText("Buyer will pay Rs "+extra+" later");
                        remainingAmountText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                        paymentStatusToUpdate=2;
                        if(dialog!=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        break;

                }
            }
        });

        RecyclerView mRecyclerView = sheetView.findViewById(R.id.add_people_bottom_sheet_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(adapter);

        // The sheet goes into the shared dialog field, which is what each option's handler
        // dismisses.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * Refetches the buyer's advance after a deduction. It then either hands the new amount to the
     * listener or closes the activity when none is left.
     */
    private void getAdvanceAmount(int position, double deductAmount) {

        retrofit2.Call<FreeToolsAdvancePaymentData> call = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class).getFreeToolsAdvancePayment(BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),new Preferences(context).getUserID(),String.valueOf(dataList.get(position).getBuyerId()));

        FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");

        call.enqueue(new retrofit2.Callback<FreeToolsAdvancePaymentData>() {
            @Override
            public void onResponse(retrofit2.Call<FreeToolsAdvancePaymentData> call, retrofit2.Response<FreeToolsAdvancePaymentData> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                    if (response.body().getAdvancePaymentData() != null && response.body().getAdvancePaymentData().getAdvancePayments() != null && response.body().getAdvancePaymentData().getAdvancePayments().size() > 0) {
                        // Only the first advance entry is read, and its remaining amount arrives
                        // as a string.
                        String remainingAdvance = response.body().getAdvancePaymentData().getAdvancePayments().get(0).getRemainingAdvance();

                        // Updates the local order to match the server, so a rebind shows the new
                        // paid amount.
                        dataList.get(position).setTotalAmountPaid(dataList.get(position).getTotalAmountPaid()+deductAmount);

                        // The cast truncates, so a remaining advance of "150.75" becomes 150.
                        advanceAmount = (int)Double.parseDouble(remainingAdvance);
                        try {

                            // A remaining advance of 0 or less ends the flow: a toast is shown and
                            // the activity finishes after a 100 ms post.
                            if (Double.parseDouble(remainingAdvance) <= 0) {
                                Toast.makeText(context, "The advance amount for buyer is now Rs 0. Please add advance amount to continue.", Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(() -> ((Activity) context).finish(), 100);

                            } else {
                                proceedClickListener.onProceedClicked(position,advanceAmount);

                            }

                        } catch (Exception e) {
                            Toast.makeText(context, "The advance amount for buyer is now Rs 0. Please add advance amount to continue.", Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(() -> ((Activity) context).finish(), 100);

                        }
                    } else {
                        // An empty or missing advance list is handled the same way as a zero
                        // balance.
                        Toast.makeText(context, "The advance amount for buyer is now Rs 0. Please add advance amount to continue.", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(() -> ((Activity) context).finish(), 100);

                    }
                }else{
                    // An unsuccessful response also closes the activity with the zero-balance
                    // message.
                    Toast.makeText(context, "The advance amount for buyer is now Rs 0. Please add advance amount to continue.", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> ((Activity) context).finish(), 100);

                }
            }

            @Override
            public void onFailure(retrofit2.Call<FreeToolsAdvancePaymentData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // On a network failure only a toast appears; the listener is not called and the
                // activity stays open.
                Toast.makeText(context,"Sorry, something went wrong",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Confirms skipping the deduction. YES passes the row on without deducting, and NO turns the
     * switch back on, which re-runs the listener's deduction branch.
     */
    private void displayAlert(int position,String buyerName,int advanceAmount,CompoundButton compoundButton){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle("Are you Sure?");
        alertBuilder.setMessage(buyerName + " has an advance amount of Rs "+advanceAmount+". Are you sure you don't want to deduct from the advance amount?");

        alertBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                proceedClickListener.onProceedClicked(position,advanceAmount);
            }
        });

        alertBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int o) {
                dialog.cancel();
                // Re-checking fires the switch listener again, so the deduction text and the
                // shared fields are recomputed.
                compoundButton.setChecked(true);
            }
        });

        final AlertDialog alert = alertBuilder.create();
        // The negative button's color is set in the show listener because the button exists only
        // once the dialog is shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.edit_profile_hint));
            }
        });

        alert.show();
    }

    /**
     * Caches the row's views once so that onBindViewHolder can refill and rewire them on each bind
     * without further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView buyerAvatar;
        public TextView buyerNameText, buyerAddressText, deliveryTimeText, amountText, partialPaymentAmountText;
        public LinearLayout paidLayout;
        public View paidDivider;

        public LinearLayout detailsLayout;
        public TextView orderItemsText, buyerNoteText;

        public LinearLayout viewDetailsLayout;
        public TextView viewDetailsText;
        public ImageView arrowIcon;
        public TextView advanceAmountText;

        public RelativeLayout deductAdvanceSwitchLayout;
        public SwitchCompat deductAdvanceSwitch;

        public TextView deductTitleText, deductAmountText;
        public RelativeLayout remainingAmountLayout;

        public LinearLayout payExtraLayout;
        public TextView remainingAmountTitleText,remainingAmountText;

        public TextView proceedText;

        /**
         * Every view is looked up in the row layout by id, so each id must exist in the item
         * layout.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            buyerAvatar = itemView.findViewById(R.id.buyer_avatar);
            buyerNameText = itemView.findViewById(R.id.buyer_name_text);
            buyerAddressText = itemView.findViewById(R.id.buyer_address_text);
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);
            amountText = itemView.findViewById(R.id.amount_text);
            paidDivider = itemView.findViewById(R.id.paid_divider);
            paidLayout = itemView.findViewById(R.id.paid_layout);
            partialPaymentAmountText = itemView.findViewById(R.id.partial_payment_amount_text);

            detailsLayout = itemView.findViewById(R.id.details_layout);
            orderItemsText = itemView.findViewById(R.id.order_items_text);
            buyerNoteText = itemView.findViewById(R.id.buyer_note_text);

            viewDetailsLayout = itemView.findViewById(R.id.view_details_layout);
            viewDetailsText = itemView.findViewById(R.id.view_details_text);
            arrowIcon = itemView.findViewById(R.id.arrow_icon);

            advanceAmountText = itemView.findViewById(R.id.advance_amount_text);

            deductAdvanceSwitchLayout = itemView.findViewById(R.id.deduct_advance_switch_layout);
            deductAdvanceSwitch = itemView.findViewById(R.id.deduct_advance_switch);
            deductTitleText = itemView.findViewById(R.id.deduct_title_text);
            deductAmountText = itemView.findViewById(R.id.deduct_amount_text);

            payExtraLayout = itemView.findViewById(R.id.pay_extra_layout);
            remainingAmountTitleText = itemView.findViewById(R.id.remaining_amount_title_text);
            remainingAmountLayout = itemView.findViewById(R.id.remaining_amount_layout);
            remainingAmountText = itemView.findViewById(R.id.remaining_amount_text);

            proceedText = itemView.findViewById(R.id.proceed_text);
        }
    }
}
