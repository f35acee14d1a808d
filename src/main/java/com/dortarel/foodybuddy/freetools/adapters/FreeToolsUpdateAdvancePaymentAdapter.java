/*
 * Lists a buyer's orders, one row each, and lets the seller pay each order from the buyer's
 * advance balance. Binding sends any order whose remaining advance is missing, empty or not above
 * zero to the listener's addToNoAdvanceList. Other rows show buyer, delivery time, items and
 * totals, with a deduct switch that starts on. Proceed computes the deduction and shows a
 * confirmation dialog, then deductFromAdvance posts it and a success dialog's Done calls
 * onProceedClicked. Turning the switch off asks for confirmation and, on YES, routes the order to
 * addToNoAdvanceList. Rows after the first read the advance from the hosting
 * FreeToolsUpdateAdvancePaymentStatusActivity, so context has to be that activity.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUpdateAdvancePaymentStatusActivity;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveOrderMenuItem;
import com.dortarel.foodybuddy.retrofit.pojo.AdvancePaymentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.BottomSheetData;
import com.dortarel.foodybuddy.retrofit.pojo.DeductAdvancePaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderAdvancePaymentMergedData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the list, context and listener passed in by plain field assignment, so it reads the
 * caller's own list and not a copy.
 */
public class FreeToolsUpdateAdvancePaymentAdapter
    extends RecyclerView.Adapter<FreeToolsUpdateAdvancePaymentAdapter.ViewHolder> {


  /**
   * Read by position in onBindViewHolder and getItemCount; getAdvanceAmount also writes
   * totalAmountPaid back into an entry.
   */
  public List<FreeToolsOrderAdvancePaymentMergedData> dataList;
  public Context context;
  public ProceedClickListener proceedClickListener;
  /**
   * Read only by the bottom-sheet item click, which dismisses it if it is set and showing; the
   * sheet this class opens is kept in dialog instead.
   */
  public BottomSheetDialog bottomSheetDialog;
  /**
   * Holds the most recently opened bottom sheet or success dialog. displayBottomSheet and
   * showUpdateSuccessDialog each overwrite it, so it only refers to the latest one.
   */
  public Dialog dialog;
  /**
   * These fields are shared by every row, not kept per row. Whichever row's switch was last turned
   * on sets them, and a proceed click works out its own row's values.
   */
  public int paymentStatusToUpdate=0; // 3=>PAYMENT_SUCCESS
  // 2=>PAYMENT_PENDING

  public double deductAmount=0;
  /**
   * Set by the switch listener to the order total minus what is already paid; the proceed click
   * works out its own copy instead of reading this.
   */
  public double amountToPay=0.00;
  /**
   * Kept as text because the remaining advance arrives as a String, and parsed with
   * Double.parseDouble wherever it is compared, so non-numeric text throws NumberFormatException
   * there. It is passed to displayAlert and overwritten by getAdvanceAmount.
   */
  public String advanceAmount="0.00";
  public int buyerId;

  /**
   * Stores the arguments as given. context is later cast to Activity and to
   * FreeToolsUpdateAdvancePaymentStatusActivity, and either cast throws ClassCastException if it
   * is some other Context.
   */
  public FreeToolsUpdateAdvancePaymentAdapter(
      List<FreeToolsOrderAdvancePaymentMergedData> dataList,
      Context context, ProceedClickListener proceedClickListener){
    this.dataList=dataList;
    this.context=context;
    this.proceedClickListener=proceedClickListener;
  }

  /**
   * Inflates the single row layout; every view lookup for the row happens once, in ViewHolder.
   */
  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View v= LayoutInflater.from(parent.getContext())
        .inflate(R.layout.advance_payment_status_update_item_layout,
            parent,false);
    return new ViewHolder(v);
  }

  /**
   * Gates the row on the remaining advance. Null, empty or a value not above zero hands the order
   * to addToNoAdvanceList from inside binding and fills none of the views. A non-numeric string
   * throws from parseDouble. RecyclerView binds a position again when it scrolls back into view,
   * so addToNoAdvanceList can be called more than once for the same position.
   */
  @Override public void onBindViewHolder(@NonNull final ViewHolder holder,
      final int position) {
    final FreeToolsOrderAdvancePaymentMergedData data=dataList.get(position);

    if(dataList.get(position).getRemainingAdvance()!=null &&
      !dataList.get(position).getRemainingAdvance().isEmpty()){
      // For "150.00" the row is filled in; for "0" or "-20" it is handed off.
      if( Double.parseDouble(dataList.get(position).getRemainingAdvance()) > 0 ){
        // Name, address and avatar are set only when a buyer object exists.
        if(dataList.get(position).getActiveOrderBuyer() !=null){
          holder.buyerNameText.setText(dataList.get(position).
              getActiveOrderBuyer().getFullName());
          // The address line needs both door number and locality to be non-empty and shows them as
          // "door, locality". Otherwise the view is made INVISIBLE, which keeps its space in the
          // layout, unlike GONE.
          if(data.getActiveOrderBuyer().getActiveOrderAddress()!=null &&
              data.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber()!=null
              && !data.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber().isEmpty()
              && data.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality()!=null
              && !data.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality().isEmpty()){
            holder.buyerAddressText.setVisibility(View.VISIBLE);
            holder.buyerAddressText.setText(data.getActiveOrderBuyer().getActiveOrderAddress().getDoorNumber()
                +", "+data.getActiveOrderBuyer().getActiveOrderAddress().getApartmentLocality());
          }else{
            holder.buyerAddressText.setVisibility(View.INVISIBLE);
          }
          // Glide loads the buyer image into the circular avatar, showing the default contact icon
          // while it loads; dontAnimate skips the fade-in.
          Glide.with(context)
              .load(data.getActiveOrderBuyer().getImageUrl())
              .dontAnimate()
              .placeholder(R.drawable.private_kitchen_default_contact_icon)
              .into(holder.buyerAvatar);
        }

        // BaseActivity merges the start and end times, parsed with the given pattern, into one
        // label; a null result hides the time view with GONE.
        String timeString=BaseActivity.getOrderMergedDateString(data.getDeliveryStartTime(),
            data.getDeliveryEndTime(),"yyyy-MM-dd HH:mm:ss");

        if(timeString!=null) {
          holder.deliveryTimeText.setVisibility(View.VISIBLE);
          holder.deliveryTimeText.setText(timeString);
        }else{
          holder.deliveryTimeText.setVisibility(View.GONE);
        }
        // Builds "name x qty" entries joined by ", " with no separator after the last one. For
        // example, two items give "Dosa x 2, Idli x 3".
        StringBuilder stringBuilder=new StringBuilder();
        if (data.getActiveOrderMenuItems()!=null && data.getActiveOrderMenuItems().size()>0) {
          holder.orderItemsText.setVisibility(View.VISIBLE);
          for(int i = 0; i<data.getActiveOrderMenuItems().size(); i++){
            ActiveOrderMenuItem activeOrderMenuItem=data.getActiveOrderMenuItems()
                .get(i);
            stringBuilder.append(activeOrderMenuItem.getMenuItemData().getName());
            stringBuilder.append(" x ");
            stringBuilder.append(activeOrderMenuItem.getQuantity());
            if(i!=data.getActiveOrderMenuItems().size()-1){
              stringBuilder.append(", ");
            }
          }
          holder.orderItemsText.setText(stringBuilder.toString());
        }else{
          holder.orderItemsText.setVisibility(View.GONE);
        }
        // The shown total is rounded to the nearest whole rupee and cast to int, so 249.5 displays
        // as 250.
        holder.amountText.setText(context.getResources().getString(R.string.rupee_symboll)+
            (int) Math.round(dataList.get(position).getTotalAmount()));
        // The paid section and its divider appear only when something is already paid. For
        // example, a total of 500 with 200 paid shows a paid line of 200.
        if(data.getTotalAmountPaid()>0){
          holder.paidDivider.setVisibility(View.VISIBLE);
          holder.paidLayout.setVisibility(View.VISIBLE);
          holder.partialPaymentAmountText.setText(context.getResources()
              .getString(R.string.rupee_symboll)+
              (int)Math.round(dataList.get(position).getTotalAmountPaid()));
        }else{
          holder.paidDivider.setVisibility(View.GONE);
          holder.paidLayout.setVisibility(View.GONE);
        }
        if(data.getBuyerNotes()!=null && !dataList.get(position).getBuyerNotes().isEmpty()){
        holder.buyerNoteText.setVisibility(View.VISIBLE);
        holder.buyerNoteText.setText(dataList.get(position).getBuyerNotes());
        }else{
          holder.buyerNoteText.setVisibility(View.GONE);
        }
        // Only the first row reads the advance from its own data. Later rows show whatever the
        // hosting activity's getRemainingAdvanceAmount returns, which needs context to be that
        // activity.
        if(position==0){
          holder.advanceAmountText.setText("Buyer has an advance amount of Rs "+
              dataList.get(position).getRemainingAdvance());
        }else{
          holder.advanceAmountText.setText("Buyer has an advance amount of Rs "+
              ((FreeToolsUpdateAdvancePaymentStatusActivity)context).getRemainingAdvanceAmount());
        }

          // The label counts from 1. With 3 rows, positions 0 and 1 read "PROCEED TO NEXT ORDER
          // (1/3)" and "(2/3)", and position 2 reads "UPDATE ORDER (3/3)".
          if((position+1)!=dataList.size()){
            holder.proceedText.setText("PROCEED TO NEXT ORDER ("+(position+1)+"/"+dataList.size()+")");
          }else{
            holder.proceedText.setText("UPDATE ORDER ("+(position+1)+"/"+dataList.size()+")");
          }

        // Toggles the details section and flips its label and arrow. The open or closed state is
        // read from detailsLayout's visibility, which binding does not reset.
        holder.viewDetailsLayout.setOnClickListener(view->{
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

        // The old listener is removed first so that resetting a recycled switch to off does not
        // fire the previous row's listener, which would open displayAlert for that earlier order.
        holder.deductAdvanceSwitch.setOnCheckedChangeListener(null);
        holder.deductAdvanceSwitch.setChecked(false);
        // The text "Choose an option" and a null tag mark that no extra-payment choice has been
        // made yet. The proceed click compares against this exact string, so the two literals must
        // stay identical.
        holder.remainingAmountText.setText("Choose an option");
        holder.remainingAmountText.setTag(null);
        // Checking works out how much of the advance covers this order and writes the shared
        // fields; unchecking asks the seller to confirm skipping the deduction.
        holder.deductAdvanceSwitch.setOnCheckedChangeListener((compoundButton, b)->{
          if(b){
            holder.deductAmountText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
            holder.deductTitleText.setAlpha(1.0f);


            // Unpaid part of the order: a total of 500 with 200 paid leaves 300.
            amountToPay=data.getTotalAmount()- data.getTotalAmountPaid();
            if(position==0){
              advanceAmount=data.getRemainingAdvance();
            }else{
              advanceAmount=((FreeToolsUpdateAdvancePaymentStatusActivity)context)
                  .getRemainingAdvanceAmount();
            }
            // Chooses the case by comparing the advance with the unpaid amount. Advance 400
            // against 300 due: deduct 300, status 3, extra section hidden. Advance 100 against
            // 300: deduct 100, and the extra section asks about the remaining 200.
            if(Double.parseDouble(advanceAmount) >= amountToPay){
              paymentStatusToUpdate=3;
              holder.deductAmountText.setText("Rs "+amountToPay);
              deductAmount=amountToPay;
              holder.payExtraLayout.setVisibility(View.GONE);
            }else{
              holder.deductAmountText.setText("Rs "+advanceAmount);
              deductAmount=Double.parseDouble(advanceAmount);
              holder.payExtraLayout.setVisibility(View.VISIBLE);
              // extraAmount is a double, so the prompt shows it with Java's default formatting,
              // for example 200.0 rather than 200.
              double extraAmount=amountToPay-Double.parseDouble(advanceAmount);
              holder.remainingAmountTitleText.setText("Did the buyer pay remaining Rs "+extraAmount+" extra?");
              // Tapping this row opens the bottom sheet that records whether the remainder was
              // paid now or later; the sheet writes its choice into remainingAmountText.
              holder.remainingAmountLayout.setOnClickListener(view->{
                displayBottomSheet(extraAmount,holder.remainingAmountText);
              });
            }
          }else{
            // Without a buyer object no confirmation appears, and the switch simply stays off.
            if(data.getActiveOrderBuyer()!=null) {
              // advanceAmount here is the shared field, holding whatever the last checked switch
              // in any row stored.
              displayAlert(position, data.getActiveOrderBuyer().getFullName(),
                  advanceAmount,compoundButton);
            }
          }
        });
        // The listener is attached before this call so that checking the switch runs it and fills
        // amountToPay, advanceAmount and deductAmount. setChecked fires the listener only when the
        // state actually changes, which is why the switch is cleared above without a listener.
        holder.deductAdvanceSwitch.setChecked(true);
        // An unchecked switch skips the deduction and hands the order to addToNoAdvanceList.
        holder.proceedText.setOnClickListener(view->{
          if(!holder.deductAdvanceSwitch.isChecked()){
            proceedClickListener.addToNoAdvanceList(data,position);
            return;
          }
          // Recomputed from this row's own data instead of the shared fields, which another row's
          // switch may have overwritten since this row was bound.
          double rowAmountToPay=data.getTotalAmount()- data.getTotalAmountPaid();
          String rowAdvanceAmount=position==0?data.getRemainingAdvance():
              ((FreeToolsUpdateAdvancePaymentStatusActivity)context).getRemainingAdvanceAmount();
          // Deducts no more than is due and no more than the advance holds. Advance 400 with 300
          // due gives 300; advance 100 gives 100.
          double rowDeductAmount=Math.min(Double.parseDouble(rowAdvanceAmount),rowAmountToPay);
          int rowPaymentStatus=3;
          // Status defaults to 3. When the extra section is showing, the tag set by the bottom
          // sheet (3 for paid now, 2 for pay later) is used, and the shared field is the fallback
          // if there is no tag.
          if(holder.payExtraLayout.getVisibility()==View.VISIBLE){
            rowPaymentStatus=holder.remainingAmountText.getTag() instanceof Integer
                ?(Integer)holder.remainingAmountText.getTag():paymentStatusToUpdate;
          }
          String buyerName=data.getActiveOrderBuyer()!=null?
              data.getActiveOrderBuyer().getFullName():"";
          // Advance left after covering the whole order, where a negative value means the buyer
          // still owes. Advance 100 with 300 due gives -200; advance 400 gives 100.
          double updateBalance=Double.parseDouble(rowAdvanceAmount)-rowAmountToPay;
          // With the extra section showing, the seller must pick an option first. The check relies
          // on the text still being the placeholder that binding set.
          if(holder.payExtraLayout.getVisibility()==View.VISIBLE){
            if(holder.remainingAmountText.getText()!=null &&
                holder.remainingAmountText.getText().toString().equals("Choose an option")){
              Toast.makeText(context,"Please select an option",Toast.LENGTH_SHORT).show();
            }else{
              showUpdatedBalanceDialog(rowAdvanceAmount,rowDeductAmount,updateBalance,
                  buyerName,data.getOrderId(),
                  data.getBuyerId(),rowPaymentStatus,position);
            }
          }else{
            showUpdatedBalanceDialog(rowAdvanceAmount,rowDeductAmount,updateBalance,
                buyerName,data.getOrderId(),
                data.getBuyerId(),rowPaymentStatus,position);
          }
        });
      }else{
        // Reached when the remaining advance parses to zero or less.
        proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
      }
    }else{
      proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
    }
  }

  /**
   * Shows the previous advance, the amount used and the resulting balance for confirmation. Only
   * its proceed button goes on to deductFromAdvance; cancel just closes it, leaving the switch and
   * row unchanged.
   */
  private void showUpdatedBalanceDialog(String prevAmount, double usedForOrderAmount,
      double updatedAmount, String buyerName,int orderId,int buyerId,int paymentStatusToUpdate,
      int position){
    View customView=LayoutInflater.from(context).inflate(R.layout.free_tools_updated_balance_dialog_layout,null);
    TextView updatedBalanceTitleText=customView.findViewById(R.id.updated_balance_title_text);
    TextView prevAmountText=customView.findViewById(R.id.prev_amount_text);
    TextView usedAmountText=customView.findViewById(R.id.used_amount_text);
    TextView updatedAmountText=customView.findViewById(R.id.updated_amount_text);
    TextView updatedAmountTitleText=customView.findViewById(R.id.updated_amount_title);
    TextView proceedText=customView.findViewById(R.id.proceed_text);
    TextView cancelText=customView.findViewById(R.id.cancel_text);
    prevAmountText.setText(context.getResources().getString(R.string.rupee_symboll)+
        prevAmount);
    usedAmountText.setText(context.getResources().getString(R.string.rupee_symboll)+
        usedForOrderAmount);
    // The absolute value is shown, and the sign is carried by the title and colour instead, so
    // -200.0 appears as 200.0 under the owes-you title.
    updatedAmountText.setText(context.getResources().getString(R.string.rupee_symboll)+
        Math.abs(updatedAmount));

    // Negative balance: the title says the buyer owes you, and the figure is coloured. For
    // example, -200.0 gives "Updated balance for <name> is (-)<rupee>200.0", and the span colours
    // only the part from "(-)" onward, since it starts at begin.length().
    if(updatedAmount < 0){
      updatedAmountTitleText.setText(context.getResources().getString(R.string.buyer_owes_you));
      updatedAmountTitleText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));
      updatedAmountText.setTextColor(context.getResources().getColor(R.color.dark_golden_yellow));

      String begin="Updated balance for "+buyerName+" is ";
      String end="(-)"+context.getResources().getString(R.string.rupee_symboll)+Math.abs(updatedAmount);
      String combinedString=begin+end;
      SpannableString spannableString=new SpannableString(combinedString);
      spannableString.setSpan(new ForegroundColorSpan(context.getResources()
          .getColor(R.color.dark_golden_yellow)),begin.length(),(begin+end).length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      updatedBalanceTitleText.setText(spannableString, TextView.BufferType.SPANNABLE);
      updatedBalanceTitleText.setHighlightColor(Color.TRANSPARENT);
      updatedBalanceTitleText.setPaintFlags(Paint.DITHER_FLAG);

    }else{
      updatedAmountTitleText.setText(context.getResources().getString(R.string.updated_advance_amount));
      updatedAmountTitleText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
      updatedAmountText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
      updatedBalanceTitleText.setText("Updated balance for "+buyerName+" is "+
          context.getResources().getString(R.string.rupee_symboll)+updatedAmount);
    }

    // The window is set to full width after show. Cancel and outside touches are turned off, so
    // only the two buttons close this dialog.
    Dialog dialog=new Dialog(context);
    dialog.setContentView(customView);
    dialog.show();
    Window window=dialog.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    // Confirming closes this dialog and sends the deduction using the values that were computed
    // when proceed was tapped.
    proceedText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        deductFromAdvance(usedForOrderAmount,orderId,buyerId,paymentStatusToUpdate,
            position);
      }
    });

    cancelText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  /**
   * Offers two choices for the part not covered by the advance. The chosen position is recorded as
   * status 3 or 2, both in the shared field and in the given TextView's tag, which the proceed
   * click reads back.
   */
  private void displayBottomSheet(double extraAmount,TextView remainingAmountText){
    View customBottomSheetView= LayoutInflater.from(context)
        .inflate(R.layout.private_kitchen_add_people_bottom_sheet,null);
    TextView chooseActionHeader=customBottomSheetView.findViewById(R.id.choose_action_header);
    TextView chooseActionHeaderRemoveBuyer=customBottomSheetView.
        findViewById(R.id.choose_action_header_remove_buyer);
    // The sheet reuses a general bottom-sheet layout: one header is shown and the other is hidden
    // with INVISIBLE.
    chooseActionHeader.setVisibility(View.VISIBLE);
    chooseActionHeaderRemoveBuyer.setVisibility(View.INVISIBLE);

    // Item order matters: index 0 means paid now and index 1 means pay later, matching the switch
    // cases below.
    List<BottomSheetData> bottomSheetDataList=new ArrayList<>();
    // extraAmount is turned into text by concatenation before formatting into the string resource,
    // for example "200.0".
    bottomSheetDataList.add(new BottomSheetData(context.getResources()
        .getString(R.string.buyer_paid_remaining,""+extraAmount),
        R.string.private_kitchen_empty,R.drawable.paid_icon));

    bottomSheetDataList.add(new BottomSheetData(context.getResources()
        .getString(R.string.buyer_will_pay_later,""+extraAmount),
        R.string.private_kitchen_empty,R.drawable.payment_pending_icon));


    FreeToolsPayExtraBottomSheetAdapter bottomSheetAdapter=new FreeToolsPayExtraBottomSheetAdapter(bottomSheetDataList);


    bottomSheetAdapter.setOnItemClickListener(new FreeToolsPayExtraBottomSheetAdapter.OnItemClickListener() {
      @Override public void onItemClick(FreeToolsPayExtraBottomSheetAdapter.ItemHolder itemHolder,
          int position) {
        ((Activity)context).runOnUiThread(new Runnable() {
          @Override
          public void run() {

            if(bottomSheetDialog!=null){
              if(bottomSheetDialog.isShowing()){
                bottomSheetDialog.dismiss();
              }
            }
          }
        });
        // The position is taken from the holder; any value other than 0 or 1 matches neither case
        // and records nothing.
        int i=itemHolder.getAdapterPosition();
        switch (i){
          case 0:
            remainingAmountText.setText("Buyer paid Rs "+extraAmount+ " extra");
            remainingAmountText.setTextColor(context.getResources()
                .getColor(R.color.private_kitchen_tutorial_text_color));
            paymentStatusToUpdate=3;
            remainingAmountText.setTag(3);
            // dialog holds this same bottom sheet, because it is assigned below when the sheet is
            // shown, so this dismissal is what closes the sheet after a choice.
            if(dialog!=null){
              if(dialog.isShowing()){
                dialog.dismiss();
              }
            }
            break;
            case 1:
              remainingAmountText.setText("Buyer will pay Rs "+extraAmount+ " later");
              remainingAmountText.setTextColor(context.getResources()
                  .getColor(R.color.private_kitchen_tutorial_text_color));
              paymentStatusToUpdate=2;
              remainingAmountText.setTag(2);
              if(dialog!=null){
                if(dialog.isShowing()){
                  dialog.dismiss();
                }
              }
        }
      }
    });

    RecyclerView recyclerView=customBottomSheetView.findViewById(R.id.add_people_bottom_sheet_recycler_view);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(bottomSheetAdapter);

    // Stored in the shared dialog field so the item click above can dismiss it.
    dialog=new BottomSheetDialog(context);
    dialog.setContentView(customBottomSheetView);
    dialog.show();
  }

  /**
   * Confirms turning off the deduction. YES hands the order to addToNoAdvanceList and leaves the
   * switch off. NO checks the switch again, which reruns its listener and restores the deduction
   * values. Back or an outside tap does neither, so the switch stays off and the order is not
   * handed off.
   */
  private void displayAlert(int position,String buyerName,
      String oldAdvancePayment,CompoundButton compoundButton) {
    AlertDialog.Builder bld = new AlertDialog.Builder(context);
    bld.setTitle("Are you Sure?");
    bld.setMessage(buyerName+" has an advance amount of Rs "+
        oldAdvancePayment+
        ". Are you sure you don't want to deduct from the advance amount?");
    bld.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
      }
    });
    bld.setNegativeButton("NO", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        compoundButton.setChecked(true);
      }
    });
    AlertDialog alert = bld.create();
    // getButton is read in onShow, when the dialog's buttons have been created.
    alert.setOnShowListener( new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface arg0) {
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.edit_profile_hint));
      }
    });
    alert.show();
  }

  /**
   * Counts every entry, including orders whose rows are handed to addToNoAdvanceList during
   * binding.
   */
  @Override public int getItemCount() {
    return dataList.size();
  }

  /**
   * Looks up each view once per inflated row, so binding never calls findViewById; an id missing
   * from the row layout leaves its field null.
   */
  public class ViewHolder extends RecyclerView.ViewHolder{

    public CircleImageView buyerAvatar;
    public TextView buyerNameText;
    public TextView buyerAddressText;
    public TextView deliveryTimeText;
    public TextView amountText;
    public View paidDivider;
    public LinearLayout paidLayout;
    public TextView partialPaymentAmountText;
    public LinearLayout detailsLayout;
    public TextView orderItemsText;
    public TextView buyerNoteText;
    public LinearLayout viewDetailsLayout;
    public TextView viewDetailsText;
    public ImageView arrowIcon;
    public TextView advanceAmountText;
    public RelativeLayout deductAdvanceSwitchLayout;
    public SwitchCompat deductAdvanceSwitch;
    public TextView deductTitleText;
    public TextView deductAmountText;
    public LinearLayout payExtraLayout;
    public TextView remainingAmountTitleText;
    public RelativeLayout remainingAmountLayout;
    public TextView remainingAmountText;
    public TextView proceedText;


    public ViewHolder(
        @NonNull View itemView) {
      super(itemView);

      buyerAvatar=itemView.findViewById(R.id.buyer_avatar);
      buyerNameText=itemView.findViewById(R.id.buyer_name_text);
      buyerAddressText=itemView.findViewById(R.id.buyer_address_text);
      deliveryTimeText=itemView.findViewById(R.id.delivery_time_text);
      amountText=itemView.findViewById(R.id.amount_text);
      paidDivider=itemView.findViewById(R.id.paid_divider);
      paidLayout=itemView.findViewById(R.id.paid_layout);
      partialPaymentAmountText=itemView.findViewById(R.id.partial_payment_amount_text);
      detailsLayout=itemView.findViewById(R.id.details_layout);
      orderItemsText=itemView.findViewById(R.id.order_items_text);
      buyerNoteText=itemView.findViewById(R.id.buyer_note_text);
      viewDetailsLayout=itemView.findViewById(R.id.view_details_layout);
      viewDetailsText=itemView.findViewById(R.id.view_details_text);
      arrowIcon=itemView.findViewById(R.id.arrow_icon);
      advanceAmountText=itemView.findViewById(R.id.advance_amount_text);
      deductAdvanceSwitchLayout=itemView.findViewById(R.id.deduct_advance_switch_layout);
      deductAdvanceSwitch=itemView.findViewById(R.id.deduct_advance_switch);
      deductTitleText=itemView.findViewById(R.id.deduct_title_text);
      deductAmountText=itemView.findViewById(R.id.deduct_amount_text);
      payExtraLayout=itemView.findViewById(R.id.pay_extra_layout);
      remainingAmountTitleText=itemView.findViewById(R.id.remaining_amount_title_text);
      remainingAmountLayout=itemView.findViewById(R.id.remaining_amount_layout);
      remainingAmountText=itemView.findViewById(R.id.remaining_amount_text);
      proceedText=itemView.findViewById(R.id.proceed_text);
    }
  }

  /**
   * Posts the deduction for one order. The body wraps the amount, buyer, payment mode 2 and status
   * in the parent object; headers come from the stored access token, and the stored user id and
   * orderId go to the service. A progress dialog covers the call. On success the success dialog
   * follows; an unsuccessful response or a false success flag only hides the progress.
   */
  private void deductFromAdvance(double deductAmount,final int orderId,int buyerId,
      int paymentStatusToUpdate,int position){
    AdvancePaymentSendData advancePaymentSendData=new AdvancePaymentSendData();
    advancePaymentSendData.setPaymentMode(2);
    advancePaymentSendData.setAmount(deductAmount);
    advancePaymentSendData.setBuyerId(buyerId);
    advancePaymentSendData.setPaymentStatus(paymentStatusToUpdate);

    DeductAdvancePaymentParentSendData deductAdvancePaymentParentSendData=
        new DeductAdvancePaymentParentSendData();
    deductAdvancePaymentParentSendData.setAdvancePaymentSendData(advancePaymentSendData);

    final Call<SuccessAndMessageResponseOnly> successCall=
        NodeTSApiClient.getFreeToolsClient(context)
            .create(TrendingImageService.class)
            .deductFromAdvance(
                BaseActivity
                    .getHeaderMap(
                        new Preferences(
                            context)
                            .getAccessToken()),
                new Preferences(
                    context).getUserID(),
                orderId,
                deductAdvancePaymentParentSendData);

    // Shown once the call is built and hidden again in both callbacks.
    FoodyBuddyApplication.showProgressDialog("Please wait...");

    successCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
      @Override
      public void onResponse(Call<SuccessAndMessageResponseOnly> call,
          Response<SuccessAndMessageResponseOnly> response) {
        FoodyBuddyApplication.hideProgressDialog();
        if (response.isSuccessful() && response.body()!=null){
          SuccessAndMessageResponseOnly successResponse=response.body();
          if (successResponse.getSuccess()){
            // The count is 1 because each call covers a single order.
            showUpdateSuccessDialog(1,position,deductAmount);
          }
        }
      }
      @Override
      public void onFailure(Call<SuccessAndMessageResponseOnly> call,
          Throwable t) {
        FoodyBuddyApplication.hideProgressDialog();
        // A network failure shows a short toast and logs the throwable; the row and switch are
        // left as they were.
        Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
        CustomLog.e("Error POST Payment", t.toString());
      }
    });
  }

  /**
   * Reports the update and, on Done, closes itself and tells the listener to move past position.
   * count picks singular or plural wording, so 1 gives "1 Order Updated Successfully" and 3 gives
   * "3 Orders Updated Successfully".
   */
  private void showUpdateSuccessDialog(int count,int position,double deductAmount){
    View customView=LayoutInflater.from(context).inflate(R.layout.order_update_success_layout,null);
    TextView orderUpdatedText=customView.findViewById(R.id.order_updated_text);
    TextView doneText=customView.findViewById(R.id.done_text);

    if(count >1 ){
      orderUpdatedText.setText(count+" Orders Updated Successfully");
    }else{
      orderUpdatedText.setText(count+" Order Updated Successfully");
    }


    // The listener reads dialog only when tapped, by which time it holds this success dialog,
    // assigned below.
    doneText.setOnClickListener(v -> {
      if(dialog!=null && dialog.isShowing()){
        dialog.dismiss();
      }
      proceedClickListener.onProceedClicked(position);
    });

    dialog=new Dialog(context);
    dialog.setContentView(customView);
    dialog.show();
    Window window=dialog.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Back and outside touches are turned off, so Done is the only way onward to onProceedClicked.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
  }

  /**
   * Fetches the buyer's current advance, stores the first record's remaining value in
   * advanceAmount and adds deductAmount to the row's totalAmountPaid. It then sends the order
   * onward: onProceedClicked if the advance is still above zero, otherwise addToNoAdvanceList.
   * That second branch also covers zero or less, unparsable text, an empty list, a false flag, an
   * unsuccessful response and a network failure.
   */
  private void getAdvanceAmount(int position, double deductAmount){
    final Call<FreeToolsAdvancePaymentData> successCall=
      NodeTSApiClient.
        getFreeToolsClient(context)
        .create(TrendingImageService.class)
        .getFreeToolsAdvancePayment(
          BaseActivity.getHeaderMap(new Preferences(context).getAccessToken()),
          new Preferences(context).getUserID(),
          String.valueOf(dataList.get(position).getBuyerId()));

    FoodyBuddyApplication.showProgressDialog("Fetching Advance Payment...");

    successCall.enqueue(new Callback<FreeToolsAdvancePaymentData>() {
      @Override
      public void onResponse(Call<FreeToolsAdvancePaymentData> call,
        Response<FreeToolsAdvancePaymentData> response) {
      FoodyBuddyApplication.hideProgressDialog();
      if (response.isSuccessful() && response.body()!=null){
          if(response.body().isSuccess()){
            if(response.body().getAdvancePaymentData()!=null &&
              response.body().getAdvancePaymentData().getAdvancePayments()!=null &&
              response.body().getAdvancePaymentData().getAdvancePayments().size()>0){
              // Only the first advance record is read.
              advanceAmount = response.body().getAdvancePaymentData().getAdvancePayments()
                .get(0).getRemainingAdvance();
              // Marks the deducted sum as paid before deciding, so 200 paid plus a deduction of
              // 100 becomes 300.
              dataList.get(position).setTotalAmountPaid(dataList.get(position).getTotalAmountPaid()+deductAmount);
              // A null or non-numeric advance throws inside parseDouble and is caught here, so it
              // is treated as no advance.
              try{
                if(Double.parseDouble(advanceAmount)<=0){
                  proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
                }else{
                  proceedClickListener.onProceedClicked(position);
                }
              }catch (Exception e){
                proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
              }
            }else{
              proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
            }
          }else{
            proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
          }
        }else{
          proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
        }
      }
      @Override
      public void onFailure(Call<FreeToolsAdvancePaymentData> call,
          Throwable t) {
        FoodyBuddyApplication.hideProgressDialog();
        proceedClickListener.addToNoAdvanceList(dataList.get(position),position);
      }
    });
  }

  /**
   * Subtracts a positive advance from the paid total and otherwise returns the total unchanged:
   * 500 and 200 give 300, while 500 with 0 or -50 gives 500. Passing null for either boxed
   * argument throws NullPointerException when it is unboxed.
   */
  private double getAmountToBePaid(Double totalAmountPaid, Double advancePaid){
    if(advancePaid>0){
      return (totalAmountPaid-advancePaid);
    }else{
      return totalAmountPaid;
    }
  }

  /**
   * Callbacks to the host. addToNoAdvanceList receives an order that ends up with no deduction;
   * onProceedClicked fires once the order at that position is finished and the flow moves on.
   */
  public interface ProceedClickListener{
    void addToNoAdvanceList(FreeToolsOrderAdvancePaymentMergedData data,int position);
    void onProceedClicked(int position);
  }
}
