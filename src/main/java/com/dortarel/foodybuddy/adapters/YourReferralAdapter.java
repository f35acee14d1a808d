/*
 * Shows one row per referred person with their credits and a strip of progress bars, one per
 * referral task, built in code on every bind. onBindViewHolder sums task reward credits into the
 * shared totalReferralBonus field and hands each row's own sum to the CallbackListener when that
 * row's notify area is tapped. openBottomSheet inflates a share layout into a BottomSheetDialog
 * and shows it.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.responses.ReferralListItem;
import com.dortarel.foodybuddy.retrofit.responses.ReferredBuddyTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class YourReferralAdapter extends RecyclerView.Adapter<YourReferralAdapter.ViewHolder> {


    public BottomSheetDialog dialog;
    public List<ReferralListItem> dataList;
    public Context context;
    public Boolean isWhatsApp = true;
    public CallbackListener callbackListener;
    /**
     * Accumulator reset at the start of each bind; only the final local copy taken after the loop
     * belongs to a given row, since the next bind overwrites this field.
     */
    public int totalReferralBonus = 0;
    /**
     * Implemented by the host; receives the tapped row's name and the sum of that row's task
     * reward credits.
     */
    public interface CallbackListener{
        void notifyShare(String name, int totalBonus);
    }

    public YourReferralAdapter(List<ReferralListItem> dataList, Context context, CallbackListener callbackListener) {
        this.dataList = dataList;
        this.context = context;
        this.callbackListener = callbackListener;
    }




    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        holder.nameText.setText(dataList.get(position).getName());
        holder.phoneText.setText(dataList.get(position).getPhone());
        holder.creditWonText.setText(String.valueOf(dataList.get(position).getEarnedCredit()));
        // Shown as a slash-prefixed total after the earned credit, so earned 20 of 50 displays as
        // "20" and "/50".
        holder.totalCreditText.setText("/"+dataList.get(position).getTotalCredit());

        int referralTasksSize = dataList.get(position).getReferredBuddyTasks().size();

        // The weight sum equals the task count and each column below has weight 1.0, so 3 tasks
        // each take a third of the width.
        holder.progressLayout.setWeightSum(referralTasksSize);
        // recycled holders still carry the task views of their previous item
        holder.progressLayout.removeAllViews();
        // Reset per row so the sum below covers only this item's tasks.
        totalReferralBonus = 0;

        for(int i = 0;i<referralTasksSize;i++) {

            LinearLayout linearLayout = new LinearLayout(context);
            // Widths come from the weights; the margins here and the bar height below are raw
            // pixel values, because LayoutParams take pixels.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            layoutParams2.rightMargin = 8;
            linearLayout.setLayoutParams(layoutParams2);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20));
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_0_dp));
            // Percentage is truncated by intValue before being used as the progress value.
            progressBar.setProgress(dataList.get(position).getReferredBuddyTasks().get(i).getPercentage().intValue());

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParams.topMargin = 2;
            textView.setLayoutParams(textViewParams);

            // Centred text alignment exists only from API 17, so older devices keep the default
            // alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }

            textView.setTextSize(9);
            textView.setTextColor(context.getResources().getColor(R.color.grey_inactive));
            textView.setTypeface(Typeface.create("fonts/SourceSansPro-Semibold.ttf", Typeface.NORMAL));
            textView.setText(dataList.get(position).getReferredBuddyTasks().get(i).getTaskDesc());

            linearLayout.addView(progressBar);
            linearLayout.addView(textView);

            holder.progressLayout.addView(linearLayout);

            // Overwritten on every iteration, so after the loop it reflects the last task only:
            // 100 or more shows the completed icon and makes the notify area INVISIBLE (keeping
            // its space); with no tasks neither view is touched.
            if (dataList.get(position).getReferredBuddyTasks().get(i).getPercentage().intValue() >= 100){
                holder.completedIcon.setVisibility(View.VISIBLE);
                holder.notifyLayout.setVisibility(View.INVISIBLE);
            }
            else{
                holder.completedIcon.setVisibility(View.GONE);
                holder.notifyLayout.setVisibility(View.VISIBLE);
            }
            totalReferralBonus+=dataList.get(position).getReferredBuddyTasks().get(i).getRewardCredit().intValue();
        }

        // Copied into a final local so the listener keeps this row's sum; rewards of 50 and 100
        // give 150 even after a later bind resets the field.
        final int itemReferralBonus = totalReferralBonus;
        holder.notifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the name through the bind-time position captured in the final parameter.
                callbackListener.notifyShare(dataList.get(position).getName(), itemReferralBonus);
            }
        });

    }

    /**
     * Builds the sheet from the share layout on each call and keeps the latest dialog in the
     * dialog field.
     */
    private void openBottomSheet() {
        View view = LayoutInflater.from(context).inflate(R.layout.share_bottom_sheet_layout, null);
        LinearLayout whatsapp = view.findViewById(R.id.shareDishWhatsap);
        LinearLayout telegram = view.findViewById(R.id.shareDishTelegram);
        LinearLayout sms = view.findViewById(R.id.shareDishSMS);
        LinearLayout other = view.findViewById(R.id.shareDishOther);

        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_items_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only the views set in onBindViewHolder are looked up here; task columns are added to
     * progressLayout at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar1,progressBar2,progressBar3;
        public TextView nameText;
        public TextView phoneText;
        public TextView creditWonText;
        public TextView totalCreditText;
        public LinearLayout progressLayout;
        public ImageView completedIcon;
        public LinearLayout notifyLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            phoneText = itemView.findViewById(R.id.phone);
            creditWonText = itemView.findViewById(R.id.credit_won);
            totalCreditText = itemView.findViewById(R.id.total_credit);
            completedIcon = itemView.findViewById(R.id.completed_icon);
            notifyLayout = itemView.findViewById(R.id.notify_layout);
            progressLayout = itemView.findViewById(R.id.progress_layout);
        }



    }


}
