/*
 * Lets the user decide how a new order is paid out of a buyer's advance balance, and returns the
 * updated order to the screen that opened it. onCreate reads the order, buyer and selected items
 * from intent extras. It sums the order total and splits it into the part the advance covers and
 * any remainder. findViews wires the screen and builds the advance payment entry, which the deduct
 * switch rebuilds or clears. The bottom sheet from initBottomSheet records whether the remainder
 * was paid in cash or deferred. Proceed sends the order, items and buyer back with RESULT_OK,
 * while back sends RESULT_CANCELED.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderMenuItem;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderPayments;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Keeps payment choices in mutable fields shared by the switch, bottom sheet and proceed
 * listeners, so each listener reads whatever the last one wrote.
 */
public class FreeToolsCreateOrderPaymentStatusActivity extends BaseActivity {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;

    public NestedScrollView atleastOneResultLayout;
    public CircleImageView buyerAvatar;
    public TextView buyerNameText;
    public TextView buyerAddressText;
    public LinearLayout orderInfoLayout;
    public TextView deliveryTimeText;
    public TextView amountText;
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
    public TextView deductAmountRditText;
    public LinearLayout payExtraLayout;
    public TextView remainingAmountTitleText;
    public RelativeLayout remainingAmountLayout;
    public TextView remainingAmountText;
    public TextView proceedText;
    public View paidDivider;

    public FreeToolsPostOrderData freeToolsPostOrderData;
    public FreeToolsBuyer freeToolsBuyer;
    /**
     * fullPayment is the advance-deduction entry and paidExtraPayment the cash entry for the
     * remainder; either is null when that payment is not part of the order.
     */
    public FreeToolsPostOrderPayments fullPayment, paidExtraPayment;
    public ArrayList<FreeToolsPostOrderPayments> freeToolsPostOrderPaymentsArrayList = new ArrayList<>();
    /**
     * Mirrors the deduct switch; the switch listener writes it on every toggle.
     */
    public Boolean deductFromAdvance = true;
    /**
     * totalOrderAmount is delivery charge plus item prices; amountToDeductFromAdv is the part
     * taken from the buyer's advance, never more than the total.
     */
    public Integer totalOrderAmount = 0, amountToDeductFromAdv = 0;
    /**
     * True when the advance covers the whole total, and also set true once a bottom sheet option
     * is chosen, so proceed is allowed from then on.
     */
    public Boolean noAdditionalAmountRequired = true;
    public ArrayList<FreeToolsPostMenuItemRequestData> selectedItems = new ArrayList<>();
    public BottomSheetDialog bottomSheetDialog;
    public RobotoRegularTextView payLater, paidExtra;
    /**
     * Starts as not settled and is rewritten by the initial setup, the switch and the bottom sheet
     * options before proceed copies it into the order.
     */
    public Integer paymentStatus = FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_NOT_SETTLED;
    /**
     * Set only by the two bottom sheet options; together with noAdditionalAmountRequired it
     * decides whether proceed may close the screen.
     */
    public Boolean additionalAmountFlowCompleted = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_create_order_payment_status_activity);
        // Each extra is read only when present, so a missing "selectedItems" leaves the empty list
        // in place.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("freeToolsPostOrderData")) {
                freeToolsPostOrderData = (FreeToolsPostOrderData) getIntent().getParcelableExtra("freeToolsPostOrderData");
            }
            if (getIntent().hasExtra("freeToolsBuyer")) {
                freeToolsBuyer = (FreeToolsBuyer) getIntent().getParcelableExtra("freeToolsBuyer");
            }
            if (getIntent().hasExtra("selectedItems")) {
                selectedItems = getIntent().getParcelableArrayListExtra("selectedItems");
            }
        }

        //Finish if no valid Post Order Data was received.
        if (freeToolsPostOrderData != null && freeToolsPostOrderData.getBuyerId() != -1) {
            //Getting total Order Amount to check payment statuses.
            if (freeToolsPostOrderData.getMenuItems() != null) {
                // The delivery charge seeds the total only when it is positive; a null or zero
                // charge starts the sum at 0.
                if (freeToolsPostOrderData.getDeliveryCharge() != null && freeToolsPostOrderData.getDeliveryCharge() > 0) {
                    totalOrderAmount = freeToolsPostOrderData.getDeliveryCharge();
                }
                for (FreeToolsPostOrderMenuItem freeToolsPostOrderMenuItem : freeToolsPostOrderData.getMenuItems()) {
                    // Example: delivery 30 plus items 2 × 50 and 1 × 120 gives 30 + 100 + 120 =
                    // 250.
                    totalOrderAmount = totalOrderAmount + (freeToolsPostOrderMenuItem.getQuantity() * freeToolsPostOrderMenuItem.getUnitPriceAtOrder());
                }
                // With the total of 250, an advance of 300 deducts all 250 and needs nothing more.
                // An advance of 200 deducts 200 and leaves 50 to be settled through the bottom
                // sheet.
                if (totalOrderAmount <= freeToolsBuyer.getYouOwe()) {
                    noAdditionalAmountRequired = true;
                    amountToDeductFromAdv = totalOrderAmount;
                } else {
                    noAdditionalAmountRequired = false;
                    amountToDeductFromAdv = freeToolsBuyer.getYouOwe();
                }
            }
        } else {
            finish();
        }
        // findViews must run first because setDataToViews and initBottomSheet use the views it
        // looks up; initBottomSheet also reads the totals computed above.
        findViews();
        setDataToViews();
        initBottomSheet();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        // Routes the toolbar back icon through onBackPressed so it also returns RESULT_CANCELED.
        back.setOnClickListener(v -> {
            onBackPressed();
        });
        toolbarTitle = findViewById(R.id.toolbar_title);
        atleastOneResultLayout = findViewById(R.id.atleastOneResultLayout);
        buyerAvatar = findViewById(R.id.buyer_avatar);
        buyerNameText = findViewById(R.id.buyer_name_text);
        buyerAddressText = findViewById(R.id.buyer_address_text);
        orderInfoLayout = findViewById(R.id.order_info_layout);
        deliveryTimeText = findViewById(R.id.delivery_time_text);
        amountText = findViewById(R.id.amount_text);
        paidLayout = findViewById(R.id.paid_layout);
        partialPaymentAmountText = findViewById(R.id.partial_payment_amount_text);
        detailsLayout = findViewById(R.id.details_layout);
        orderItemsText = findViewById(R.id.order_items_text);
        buyerNoteText = findViewById(R.id.buyer_note_text);
        viewDetailsLayout = findViewById(R.id.view_details_layout);
        viewDetailsText = findViewById(R.id.view_details_text);
        arrowIcon = findViewById(R.id.arrow_icon);
        advanceAmountText = findViewById(R.id.advance_amount_text);
        deductAdvanceSwitchLayout = findViewById(R.id.deduct_advance_switch_layout);
        deductAdvanceSwitch = findViewById(R.id.deduct_advance_switch);
        deductTitleText = findViewById(R.id.deduct_title_text);
        deductAmountRditText = findViewById(R.id.deduct_amount_edit_text);
        payExtraLayout = findViewById(R.id.pay_extra_layout);
        remainingAmountTitleText = findViewById(R.id.remaining_amount_title_text);
        remainingAmountLayout = findViewById(R.id.remaining_amount_layout);
        remainingAmountText = findViewById(R.id.remaining_amount_text);
        proceedText = findViewById(R.id.proceed_text);
        paidDivider = findViewById(R.id.paid_divider);

        proceedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomLog.e("Dev >>>", "additionalAmountFlowCompleted : " + additionalAmountFlowCompleted);
                CustomLog.e("Dev >>>", "noAdditionalAmountRequired : " + noAdditionalAmountRequired);
                CustomLog.e("Dev >>>", "(!noAdditionalAmountRequired && additionalAmountFlowCompleted) : " + (!noAdditionalAmountRequired && additionalAmountFlowCompleted));
                // Only these two flags gate proceed; the dimmed alpha set elsewhere is visual and
                // does not block the click. A short advance therefore needs a bottom sheet choice
                // first.
                if (noAdditionalAmountRequired || additionalAmountFlowCompleted) {
                    freeToolsPostOrderData.setPaymentStatus(paymentStatus);
                    // A fresh list is built on each click from whichever payment entries are
                    // non-null. When both are null, setPayments is skipped and the order keeps
                    // whatever payments it already had.
                    ArrayList<FreeToolsPostOrderPayments> freeToolsPostOrderPaymentsArrayList = new ArrayList<>();
                    if (fullPayment != null) {
                        freeToolsPostOrderPaymentsArrayList.add(fullPayment);
                    }
                    if (paidExtraPayment != null) {
                        freeToolsPostOrderPaymentsArrayList.add(paidExtraPayment);
                    }
                    if (freeToolsPostOrderPaymentsArrayList.size() > 0) {
                        freeToolsPostOrderData.setPayments(freeToolsPostOrderPaymentsArrayList);
                    }
                    // Results go back under the same keys they were read from, so the caller can
                    // read them the same way it sent them.
                    Intent postOrderIntent = new Intent();
                    postOrderIntent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
                    postOrderIntent.putExtra("selectedItems", selectedItems);
                    postOrderIntent.putExtra("freeToolsBuyer", freeToolsBuyer);
                    setResult(RESULT_OK, postOrderIntent);
                    finish();
                }else {
                    Toast.makeText(FreeToolsCreateOrderPaymentStatusActivity.this, "Please select how the buyer paid remaining amount.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        viewDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.gotoFreeToolsCreateOrderPreviewActivity(freeToolsPostOrderData, freeToolsBuyer, selectedItems, true);
            }
        });


        // Builds text such as "Tea x 2, Cake x 1" with a separator only between items; a null or
        // empty list leaves the text empty.
        StringBuilder orderItems = new StringBuilder();
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = selectedItems.get(i);
                orderItems.append(freeToolsPostMenuItemRequestData.getName())
                        .append(" x ").append(freeToolsPostMenuItemRequestData.getQuantity());
                if (i != (selectedItems.size() - 1)) {
                    orderItems.append(", ");
                }
            }
        }
        orderItemsText.setText(orderItems.toString());

        if (freeToolsBuyer != null) {
            if (freeToolsBuyer.getImageUrl() != null) {
                FoodyBuddyApplication.getInstance().loadImage(buyerAvatar, freeToolsBuyer.getImageUrl(), R.drawable.buyer_profile_ph);
            }
            buyerNameText.setText(freeToolsBuyer.getFullName());
            // The address line appears only when both door number and locality are non-empty;
            // otherwise the view is removed from layout.
            if (freeToolsBuyer.getAddress() != null && freeToolsBuyer.getAddress().getDoorNumber() != null && !freeToolsBuyer.getAddress().getDoorNumber().isEmpty() && freeToolsBuyer.getAddress().getApartmentLocality() != null && !freeToolsBuyer.getAddress().getApartmentLocality().isEmpty()) {
                buyerAddressText.setVisibility(View.VISIBLE);
                buyerAddressText.setText(freeToolsBuyer.getAddress().getDoorNumber() + ", " + freeToolsBuyer.getAddress().getApartmentLocality());
            } else {
                buyerAddressText.setVisibility(View.GONE);
            }

            // Shows null text when the start time cannot be parsed, since getDateObjectFromString
            // returns null on failure.
            deliveryTimeText.setText(getDateObjectFromString(freeToolsPostOrderData.getDeliveryStartTime()));
        }
        amountText.setText(getResources().getString(R.string.rupee_symboll) + totalOrderAmount);


        if (noAdditionalAmountRequired) {
            payExtraLayout.setVisibility(View.GONE);
        } else {
            payExtraLayout.setVisibility(View.VISIBLE);
        }

        // Sets the initial advance payment and status here because setChecked(true) below notifies
        // the listener only if the switch was not already checked.
        fullPayment = new FreeToolsPostOrderPayments();
        fullPayment.setAmount(amountToDeductFromAdv);
        fullPayment.setPaymentMode(FreeToolsPostOrderPayments.FT_PAYMENT_MODE_ADV_PAYMENT);
        // A covered order starts as settled with proceed fully visible; a short one starts
        // partially settled and dimmed until the remainder is handled.
        if (noAdditionalAmountRequired) {
            paymentStatus = FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_SETTLED;
            proceedText.setAlpha(1.0f);
        } else {
            proceedText.setAlpha(0.4f);
            paymentStatus = FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_PARTIALLY_SETTLED;
        }
        // Toggling rebuilds fullPayment from the current totals instead of reusing it, so the
        // entry always matches the switch state.
        deductAdvanceSwitch.setOnCheckedChangeListener( (compoundButton, isChecked) -> {
            deductFromAdvance = isChecked;
            if (isChecked) {
                deductTitleText.setAlpha(1.0f);
                deductAmountRditText.setAlpha(1.0f);
                payExtraLayout.setAlpha(1.0f);
                // equals compares the Integer values; == would compare references and can fail for
                // amounts outside the small cached range.
                if (totalOrderAmount.equals(amountToDeductFromAdv)) {
                    proceedText.setAlpha(1.0f);
                    fullPayment = new FreeToolsPostOrderPayments();
                    fullPayment.setAmount(totalOrderAmount);
                    fullPayment.setPaymentMode(FreeToolsPostOrderPayments.FT_PAYMENT_MODE_ADV_PAYMENT);
                    paymentStatus = FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_SETTLED;
                    paidExtraPayment = null;
                } else {
                    fullPayment = new FreeToolsPostOrderPayments();
                    fullPayment.setAmount(amountToDeductFromAdv);
                    fullPayment.setPaymentMode(FreeToolsPostOrderPayments.FT_PAYMENT_MODE_ADV_PAYMENT);
                    // When turned back on for a short advance, the status becomes settled only if
                    // a cash payment for the remainder was already recorded.
                    paymentStatus = paidExtraPayment != null ? FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_SETTLED : FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_PARTIALLY_SETTLED;
                    proceedText.setAlpha(additionalAmountFlowCompleted ? 1.0f : 0.4f);
                }
            } else {
                // Turning the switch off drops the advance entry and marks the order not settled,
                // but keeps any recorded cash payment.
                fullPayment = null;
                proceedText.setAlpha(0.4f);
                deductTitleText.setAlpha(0.4f);
                deductAmountRditText.setAlpha(0.4f);
                payExtraLayout.setAlpha(0.4f);
                paymentStatus = FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_NOT_SETTLED;
            }
        });
        deductAdvanceSwitch.setChecked(true);


        // Tapping the remaining-amount row is the only way to open the bottom sheet with the two
        // remainder options.
        remainingAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC and formats it in the device's default time zone. For
     * example, 09:30:00 becomes "15:00, " plus day and month on a device at UTC+5:30. The output
     * pattern ends with a space. Any exception, including a null or malformed input, is caught and
     * yields null.
     */
    private String getDateObjectFromString(String deliveryStartTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = simpleDateFormat.parse(deliveryStartTime);
            SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm, dd MMM ");
            return formatTime.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void initBottomSheet() {
        // Inflated without a parent because the bottom sheet dialog supplies the container when
        // its content view is set below.
        final View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_pay_extra_options, null);
        payLater = view.findViewById(R.id.payLater);
        paidExtra = view.findViewById(R.id.paidExtra);
        // The remainder is total minus deduction, for example 250 − 200 = 50. When the advance
        // covers everything it is 0, but the sheet is then unreachable because its trigger row is
        // hidden.
        paidExtra.setText("Buyer Paid the remaining Rs " + (totalOrderAmount - amountToDeductFromAdv));
        payLater.setText("Buyer will pay  Rs " + (totalOrderAmount - amountToDeductFromAdv) + " later");
        payLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying later sets both flags so proceed passes its check, but records no cash
                // payment and leaves the order partially settled.
                additionalAmountFlowCompleted = true;
                noAdditionalAmountRequired = true;
                paidExtraPayment = null;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.hide();
                }
                paymentStatus = FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_PARTIALLY_SETTLED;
                remainingAmountText.setText("Buyer will pay Rs " + (totalOrderAmount - amountToDeductFromAdv) + " later");
                proceedText.setAlpha(1.0f);
            }
        });

        paidExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                additionalAmountFlowCompleted = true;
                noAdditionalAmountRequired = true;
                // Records the remainder as a separate cash payment, so the order carries the
                // advance entry plus this one and counts as settled.
                paidExtraPayment = new FreeToolsPostOrderPayments();
                paidExtraPayment.setPaymentMode(FreeToolsPostOrderPayments.FT_PAYMENT_MODE_CASH);
                paidExtraPayment.setAmount(totalOrderAmount - amountToDeductFromAdv);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.hide();
                }
                paymentStatus = FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_SETTLED;
                remainingAmountText.setText("Buyer Paid the remaining Rs " + (totalOrderAmount - amountToDeductFromAdv));
                proceedText.setAlpha(1.0f);
            }
        });
        // The dialog is created after the listeners reference it; they null-check it, and the row
        // listener does the same before showing it.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
    }

    private void setDataToViews() {

        //Setting advance amount balance.
        advanceAmountText.setText("Buyer has an advance amount of Rs " + freeToolsBuyer.getYouOwe());
        deductAmountRditText.setText("Rs " + amountToDeductFromAdv);

        /*Setting text and background color of statuses/amounts according to the sum of order amount */
        if (noAdditionalAmountRequired) {
            advanceAmountText.setBackgroundResource(R.drawable.light_green_fill_2dp_radius);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                advanceAmountText.setTextColor(getResources().getColor(R.color.available_green, null));
            } else {
                advanceAmountText.setTextColor(getResources().getColor(R.color.available_green));
            }
            payExtraLayout.setVisibility(View.GONE);
        } else {
            advanceAmountText.setBackgroundResource(R.drawable.light_yellow_bg_2_dp_corner);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                advanceAmountText.setTextColor(getResources().getColor(R.color.dark_golden_yellow, null));
            } else {
                advanceAmountText.setTextColor(getResources().getColor(R.color.dark_golden_yellow));
            }
            payExtraLayout.setVisibility(View.VISIBLE);
            // Shown only when the advance falls short; states the same remainder the bottom sheet
            // options use.
            remainingAmountTitleText.setText("Did the buyer pay remaining Rs " + (totalOrderAmount - amountToDeductFromAdv) + " extra?");
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of -113 from an activity launched here is passed on to this screen's
        // caller, and this screen closes too.
        if (resultCode == -113) {
            setResult(-113);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_CANCELED without any data, so none of the payment choices made here reach
        // the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

}
