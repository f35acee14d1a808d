/*
 * Collects the delivery date, the delivery time or time slot, the delivery charge, buyer notes and
 * a payment choice for an order that arrives in the launching intent, writes them into
 * freeToolsPostOrderData, and passes that object on through the navigator. onCreate reads the
 * order, buyer and selected items, turns the items into order menu items and computes
 * totalOrderAmount and amountToDeductFromAdv; findViews then wires every tab, toggle and the
 * payment bottom sheet. The date tabs and date picker fill orderDateCal, and the slot tabs and
 * time picker fill startTimeCal and endTimeCal. The proceed button joins the date of the first
 * with the times of the others into the strings sent as delivery start and end. The payment sheet
 * either clears payments, records a cash payment, or opens a payment screen whose result returns
 * through onActivityResult and decides whether a balance dialog appears before the preview screen.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderMenuItem;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderPayments;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.RadialPickerLayout;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FreeToolsOrderAddDetailsActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    /**
     * Show the chosen date and time; proceed treats empty text in either view as a missing
     * selection, even when the calendars behind them are set.
     */
    public RobotoRegularTextView orderDeliveryDate, orderDeliveryTime;
    /**
     * Flips deliverySlotEnabled and blanks the shown time, but leaves startTimeCal and endTimeCal
     * as they were.
     */
    public RobotoRegularTextView deliverSlotToggle;
    public RobotoRegularTextView priorBuyersNotes;
    public RobotoRegularEditText buyerRequest;
    public View buttonDivider, orderDateDivider, deliveryTimeDivider;
    public RobotoMediumTextView addBuyerNotes, addDeliveryCharge, addPaymentDetails;
    public RobotoMediumTextView deliveryChargeHeader;
    public RobotoRegularEditText deliveryCharge;
    public LinearLayout paymentStatusLayout, paymentDetailsLayout, buyerNotesLayout;
    /**
     * Shows the chosen payment option. The delivery-charge watcher finds out which option is
     * active by searching this text for "deduct" or "received", so the label wording and that
     * search have to stay in step.
     */
    public RobotoRegularTextView paymentStatus;
    public LinearLayout bottomView;
    public Button proceed;
    public RobotoMediumTextView today, tomorrow, other;
    public RobotoMediumTextView morningTime, noonTime, eveningTime, nightTime, exactTime;

    public RobotoRegularTextView collectLater, deductFromAdvance, received;

    /**
     * Built once at the end of findViews and reused; the option handlers hide it rather than
     * dismiss it, so the same sheet can be shown again.
     */
    public BottomSheetDialog bottomSheetDialog;

    /**
     * The single order object that every handler writes into; it is replaced whole when the
     * payment screen returns one in onActivityResult.
     */
    public FreeToolsPostOrderData freeToolsPostOrderData;

    /**
     * The cash payment created by the "received" option; it is the only entry put into the
     * payments list there.
     */
    public FreeToolsPostOrderPayments paidExtraPayment;

    /**
     * Set in onActivityResult when the returned order carries an advance payment; it makes proceed
     * show the balance dialog before going to the preview.
     */
    public Boolean showPopUpAdvAmount = false;
    /**
     * Whole-rupee amounts. The total is the positive delivery charge plus quantity times unit
     * price per item, and the deduction is the smaller of the total and the buyer's getYouOwe.
     * With items 2×150 and 1×80, charge 40 and getYouOwe 300, the total is 420 and the deduction
     * 300.
     */
    public Integer amountToDeductFromAdv = 0, totalOrderAmount = 0;

    /**
     * Decides whether proceed sends an end time. It is set true by the slot tabs and a ranged
     * pick, and set false by the exact-time tab, a single-time pick or the toggle.
     */
    public Boolean deliverySlotEnabled = false;

    /**
     * Only the calendar date of orderDateCal is used when sending, and only the time of day of
     * startTimeCal and endTimeCal, plus whether endTimeCal has rolled to a later day than its
     * start.
     */
    public Calendar orderDateCal, startTimeCal, endTimeCal;

    /**
     * Display strings in "h:mm a" form. An empty start string keeps proceed dimmed whenever a date
     * is picked.
     */
    public String deliveryStartTimeStr = "", deliveryEndTimeStr = "";

    public FreeToolsBuyer freeToolsBuyer;

    /**
     * The picked items. They are the source of the order's menu items and are passed on to the
     * next screens with the order.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> selectedItems = new ArrayList<>();

    /**
     * These flags mirror the check icons and only show or hide their sections. Proceed reads the
     * delivery charge and notes fields whatever these flags hold.
     */
    public Boolean addDeliveryChargeToggle = false, addBuyerNotesToggle = false,
            addPaymentDetailsToggle = false;

    @Override
    public void onCreate(@Nullable Bundle v) {
        super.onCreate(v);
        setContentView(R.layout.free_tools_order_add_details_activity);

        // Each extra is optional; a missing one leaves the field at its default, so
        // freeToolsPostOrderData and freeToolsBuyer may still be null afterwards.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("freeToolsPostOrderData")) {
                freeToolsPostOrderData = getIntent().getParcelableExtra("freeToolsPostOrderData");
            }
            if (getIntent().hasExtra("freeToolsBuyer")) {
                freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
            }
            if (getIntent().hasExtra("selectedItems")) {
                selectedItems = getIntent().getParcelableArrayListExtra("selectedItems");
                // The menu items are rebuilt only when the list is non-empty and an order arrived,
                // and they replace whatever list the order carried.
                if (selectedItems != null && selectedItems.size() > 0 && freeToolsPostOrderData != null) {
                    ArrayList<FreeToolsPostOrderMenuItem> menuItems = new ArrayList<>();
                    for (FreeToolsPostMenuItemRequestData past : selectedItems) {
                        FreeToolsPostOrderMenuItem newItem = new FreeToolsPostOrderMenuItem();
                        newItem.setId(past.getId());
                        newItem.setQuantity(past.getQuantity());
                        // Prices are rounded to whole units: 49.5 becomes 50 and 49.49 becomes 49.
                        newItem.setUnitPriceAtOrder(Math.round(past.getPrice().floatValue()));
                        menuItems.add(newItem);
                    }
                    freeToolsPostOrderData.setMenuItems(menuItems);
                }
            }
        }

        // A buyer id of -1 is handled like a missing order. finish() only schedules the close, so
        // the rest of onCreate, including findViews, still runs.
        if (freeToolsPostOrderData == null || freeToolsPostOrderData.getBuyerId() == -1) {
            finish();
        } else {
            if (freeToolsPostOrderData != null && freeToolsPostOrderData.getMenuItems() != null) {
                // Every order starts as not settled until a payment option changes it.
                freeToolsPostOrderData.setPaymentStatus(FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_NOT_SETTLED);
                // An incoming delivery charge counts only when positive: a charge of 40 starts the
                // total at 40, while 0 or null starts it at 0.
                if (freeToolsPostOrderData.getDeliveryCharge() != null && freeToolsPostOrderData.getDeliveryCharge() > 0) {
                    totalOrderAmount = freeToolsPostOrderData.getDeliveryCharge();
                }
                for (FreeToolsPostOrderMenuItem past : freeToolsPostOrderData.getMenuItems()) {
                    // Adds quantity times the rounded unit price per item; 2 × 150 adds 300.
                    totalOrderAmount += (past.getQuantity() * past.getUnitPriceAtOrder());
                }
                // Caps the deduction at the buyer's balance: a total of 420 against getYouOwe 300
                // deducts 300, and a total of 250 deducts 250.
                if (totalOrderAmount <= freeToolsBuyer.getYouOwe()) {
                    amountToDeductFromAdv = totalOrderAmount;
                } else {
                    amountToDeductFromAdv = freeToolsBuyer.getYouOwe();
                }
            }
        }

        CustomLog.e("Alex >>>", "freeToolsBuyer.getNotes() : " + freeToolsBuyer.getNotes());

        // Must come after the totals above, because the bottom-sheet labels built in findViews
        // print totalOrderAmount and amountToDeductFromAdv.
        findViews();
    }

    /**
     * Binds every view, attaches all click and text listeners, pre-fills buyer notes, and builds
     * the payment bottom sheet last. The sheet's option views are bound here too, so handlers that
     * touch them only work once this has run.
     */
    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        orderDeliveryDate = findViewById(R.id.orderDeliveryDate);
        orderDeliveryTime = findViewById(R.id.orderDeliveryTime);
        deliverSlotToggle = findViewById(R.id.deliverSlotToggle);
        priorBuyersNotes = findViewById(R.id.priorBuyersNotes);
        buyerRequest = findViewById(R.id.buyerRequest);
        paymentStatusLayout = findViewById(R.id.paymentStatusLayout);
        paymentStatus = findViewById(R.id.paymentStatus);
        addBuyerNotes = findViewById(R.id.addBuyerNotes);
        addDeliveryCharge = findViewById(R.id.addDeliveryCharge);
        deliveryChargeHeader = findViewById(R.id.deliveryChargeHeader);
        deliveryCharge = findViewById(R.id.deliveryCharge);
        addPaymentDetails = findViewById(R.id.addPaymentDetails);
        paymentDetailsLayout = findViewById(R.id.paymentDetailsLayout);
        buyerNotesLayout = findViewById(R.id.buyerNotesLayout);
        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        proceed = findViewById(R.id.proceed);

        //DATE TABS
        today = findViewById(R.id.today);
        tomorrow = findViewById(R.id.tomorrow);
        other = findViewById(R.id.other);
        orderDateDivider = findViewById(R.id.orderDateDivider);

        //TIME TABS
        morningTime = findViewById(R.id.morningTime);
        noonTime = findViewById(R.id.noonTime);
        eveningTime = findViewById(R.id.eveningTime);
        nightTime = findViewById(R.id.nightTime);
        exactTime = findViewById(R.id.exactTime);
        deliveryTimeDivider = findViewById(R.id.deliveryTimeDivider);

        back.setOnClickListener(v -> {
            finish();
        });

        // Each press flips the flag and swaps the check icon together with the section's
        // visibility; the same pattern is used for the notes and delivery-charge toggles.
        addPaymentDetails.setOnClickListener(v -> {
            addPaymentDetailsToggle = !addPaymentDetailsToggle;
            if (addPaymentDetailsToggle) {
                paymentDetailsLayout.setVisibility(View.VISIBLE);
                addPaymentDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            } else {
                addPaymentDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                paymentDetailsLayout.setVisibility(View.GONE);
            }
        });

        // The four slot tabs pass fixed slot numbers to timeHandler, which maps them to hour
        // windows; the exact-time tab opens the time picker instead.
        morningTime.setOnClickListener(v -> {
            timeHandler(1);
        });

        noonTime.setOnClickListener(v -> {
            timeHandler(2);
        });

        eveningTime.setOnClickListener(v -> {
            timeHandler(3);
        });

        nightTime.setOnClickListener(v -> {
            timeHandler(4);
        });

        // Today and tomorrow set the date directly; "other" opens the date picker, whose listener
        // sets the date.
        today.setOnClickListener(v -> {
            dateHandler(1);
        });

        tomorrow.setOnClickListener(v -> {
            dateHandler(2);
        });

        addBuyerNotes.setOnClickListener(v -> {
            addBuyerNotesToggle = !addBuyerNotesToggle;
            if (addBuyerNotesToggle) {
                buyerNotesLayout.setVisibility(View.VISIBLE);
                addBuyerNotes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            } else {
                addBuyerNotes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                buyerNotesLayout.setVisibility(View.GONE);
            }
        });

        addDeliveryCharge.setOnClickListener(v -> {
            addDeliveryChargeToggle = !addDeliveryChargeToggle;
            if (addDeliveryChargeToggle) {
                deliveryChargeHeader.setVisibility(View.VISIBLE);
                deliveryCharge.setVisibility(View.VISIBLE);
                addDeliveryCharge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            } else {
                addDeliveryCharge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                deliveryChargeHeader.setVisibility(View.GONE);
                deliveryCharge.setVisibility(View.GONE);
            }
        });

        // Recomputes both totals whenever the typed delivery charge changes, so the payment labels
        // always match the charge on screen.
        deliveryCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field leaves the last computed totals in
                // place.
                if (editable != null && editable.length() > 0) {
                    try {
                        // The total is reset before parsing, so text that is not a number, or is
                        // beyond int range, leaves the total at 0 and the deduction unchanged,
                        // because the exception is caught with no handling.
                        totalOrderAmount = 0;

                        // The typed charge replaces the one used in onCreate: typing 40 over items
                        // worth 380 gives 420, whatever charge the order arrived with.
                        totalOrderAmount += Integer.parseInt(editable.toString());

                        for (FreeToolsPostOrderMenuItem past : freeToolsPostOrderData.getMenuItems()) {
                            totalOrderAmount += (past.getQuantity() * past.getUnitPriceAtOrder());
                        }

                        if (totalOrderAmount <= freeToolsBuyer.getYouOwe()) {
                            amountToDeductFromAdv = totalOrderAmount;
                        } else {
                            amountToDeductFromAdv = freeToolsBuyer.getYouOwe();
                        }

                        // Only a label currently showing the deduct or received option is
                        // rewritten with the new amounts; the collect-later label and an empty
                        // label stay as they are.
                        if (paymentStatus != null && paymentStatus.getText() != null &&
                        paymentStatus.getText().length() > 0) {
                            if (paymentStatus.getText().toString().toLowerCase().contains("deduct")) {
                                paymentStatus.setText("Yes, Deduct from Advance (" +
                                        "\u20B9" + String.valueOf(amountToDeductFromAdv) + ")");
                            } else if (paymentStatus.getText().toString()
                                    .toLowerCase().contains("received")) {
                                paymentStatus.setText("Yes, Received " +
                                        "\u20B9" + String.valueOf(totalOrderAmount) +
                                        " from the Buyer");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        CustomLog.e("Alex >>>", "freeToolsBuyer.getNotes() : " + freeToolsBuyer.getNotes());
        // Existing buyer notes turn the notes section on, show the earlier notes and pre-fill the
        // request field, so proceed sends them unless they are edited.
        if (freeToolsBuyer != null && freeToolsBuyer.getNotes() != null && freeToolsBuyer.getNotes().length() > 0) {
            addBuyerNotesToggle = true;
            addBuyerNotes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            buyerNotesLayout.setVisibility(View.VISIBLE);
            priorBuyersNotes.setVisibility(View.VISIBLE);
            priorBuyersNotes.setText(freeToolsBuyer.getNotes());
            buyerRequest.setText(freeToolsBuyer.getNotes());
        } else {
            addBuyerNotes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
            buyerNotesLayout.setVisibility(View.GONE);
        }

        other.setOnClickListener(v -> {
            callCalendarDialog();
        });

        exactTime.setOnClickListener(v -> {
            showTimePickerDialog();
        });

        // Blanking the shown time makes proceed stop at its text check until a time is chosen
        // again, even though startTimeCal is still set.
        deliverSlotToggle.setOnClickListener(v -> {
            orderDeliveryTime.setText("");

            deliverySlotEnabled = !deliverySlotEnabled;
            if (deliverySlotEnabled) {
                deliverSlotToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            } else {
                deliverSlotToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
            }
        });

        proceed.setOnClickListener(v -> {
            // A date and a start time are required; the end time is checked only inside the slot
            // branch below.
            if (orderDateCal == null || startTimeCal == null) {
                Toast.makeText(this, "Please Enter Date and Time to proceed", Toast.LENGTH_SHORT).show();
            } else {
                freeToolsPostOrderData.setDeliveryStartTime(formatDateToFreeToolsDateString(orderDateCal.getTime()) + " " +
                formatTimeToFreeToolsDateString(startTimeCal.getTime()));
                // When a slot is enabled, an end time is required and is sent as deliveryEndTime
                // on the order date, a day later when endTimeCal rolled past its start's day (a
                // slot up to 24:00). Otherwise any earlier end time is cleared.
                if (deliverySlotEnabled) {
                    if (orderDateCal == null || endTimeCal == null) {
                        Toast.makeText(this, "Please Enter Date and Time to proceed", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Cloned so that adding a day for the end time does not move orderDateCal
                        // itself.
                        Calendar endDateCal = (Calendar) orderDateCal.clone();
                        endDateCal.add(Calendar.DATE, endTimeCal.get(Calendar.DAY_OF_YEAR) == startTimeCal.get(Calendar.DAY_OF_YEAR) ? 0 : 1);
                        freeToolsPostOrderData.setDeliveryEndTime(formatDateToFreeToolsDateString(endDateCal.getTime()) + " " +
                                formatTimeToFreeToolsDateString(endTimeCal.getTime()));
                    }
                } else {
                    freeToolsPostOrderData.setDeliveryEndTime(null);
                }

                // A typed charge overrides the order's charge and falls back to 0 when it cannot
                // be parsed; an empty field leaves the charge the order already had.
                if (deliveryCharge.getText() != null && deliveryCharge.getText().length() > 0) {
                    try {
                        freeToolsPostOrderData.setDeliveryCharge(Integer.parseInt(deliveryCharge.getText().toString()));
                    } catch (Exception e) {
                        freeToolsPostOrderData.setDeliveryCharge(0);
                    }
                }

                // Notes are written only when non-empty, so clearing the field keeps whatever
                // notes the order already held.
                if (buyerRequest != null && buyerRequest.getText() != null && buyerRequest.getText().length() > 0) {
                    freeToolsPostOrderData.setBuyerNotes(buyerRequest.getText().toString());
                }

                // This check runs after the start and end time, charge and notes are written, so
                // an early return here leaves those fields already updated on the order.
                if (orderDeliveryDate == null || orderDeliveryDate.getText() == null ||
                orderDeliveryDate.getText().length() <= 0 || orderDeliveryTime == null
                        || orderDeliveryTime.getText() == null || orderDeliveryTime.getText().length() <= 0) {
                    // Alpha only dims the button; it stays clickable, and these checks are what
                    // actually block moving on.
                    proceed.setAlpha(Float.parseFloat("0.4"));
                    if (orderDeliveryDate.getText() == null || orderDeliveryDate.getText().length() <= 0) {
                        orderDeliveryDate.requestFocus();
                        Toast.makeText(this, "Please enter Order Date to proceed", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (orderDeliveryTime.getText() == null || orderDeliveryTime.getText().length() <= 0) {
                        orderDeliveryTime.requestFocus();
                        Toast.makeText(this, "Please enter Order Time to proceed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    proceed.setAlpha(Float.parseFloat("1.0"));
                }

                // The balance dialog is shown first only after the payment screen returned an
                // advance payment; its proceed action leads to the same preview call.
                if (showPopUpAdvAmount) {
                    showUpdatedBalanceDialog("" + freeToolsBuyer.getYouOwe(), amountToDeductFromAdv, freeToolsBuyer.getYouOwe() - amountToDeductFromAdv, freeToolsBuyer.getFullName());
                } else {
                    navigator.gotoFreeToolsCreateOrderPreviewActivity(freeToolsPostOrderData, freeToolsBuyer, selectedItems, false);
                }
            }
        });

        // The sheet opens only once a date and time are chosen. Both labels are refreshed first
        // because the delivery charge may have changed the totals since the sheet was built.
        paymentStatusLayout.setOnClickListener(v -> {
            if (orderDateCal == null || startTimeCal == null) {
                Toast.makeText(this, "Please select delivery date and time to proceed", Toast.LENGTH_SHORT).show();
            } else {
                deductFromAdvance.setText("Yes, Deduct from Advance (" + "\u20B9" + amountToDeductFromAdv + ")");
                received.setText("Yes, Received " + "\u20B9" + totalOrderAmount + " from the Buyer");
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the bottom sheet created below becomes its container.
        View view = inflater.inflate(R.layout.bottom_sheet_free_tools_order_payment_details_action, null);

        collectLater = view.findViewById(R.id.collectLater);
        deductFromAdvance = view.findViewById(R.id.deductFromAdvance);
        received = view.findViewById(R.id.received);

        // The deduct option is offered only when the buyer has a positive advance balance.
        if (freeToolsBuyer == null || freeToolsBuyer.getYouOwe() <= 0) {
            deductFromAdvance.setVisibility(View.GONE);
        } else {
            deductFromAdvance.setVisibility(View.VISIBLE);
        }

        deductFromAdvance.setText("Yes, Deduct from Advance (" + "\u20B9" + amountToDeductFromAdv + ")");
        received.setText("Yes, Received " + "\u20B9" + totalOrderAmount + " from the Buyer");

        // Collecting later drops any payments and marks the order not settled again, undoing an
        // earlier "received" choice.
        collectLater.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }

            paymentStatus.setText("No, Will Collect from Buyer Later");

            freeToolsPostOrderData.setPayments(null);
            freeToolsPostOrderData.setPaymentStatus(FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_NOT_SETTLED);

            if (orderDeliveryDate == null || orderDeliveryDate.getText() == null ||
                    orderDeliveryDate.getText().length() <= 0 || orderDeliveryTime == null
                    || orderDeliveryTime.getText() == null || orderDeliveryTime.getText().length() <= 0) {
                proceed.setAlpha(Float.parseFloat("0.4"));
            } else {
                proceed.setAlpha(Float.parseFloat("1.0"));
            }
        });

        // Writes the start time, charge and notes, then moves to the payment screen. No end time
        // or payments are set here; the result returns through onActivityResult.
        deductFromAdvance.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }

            paymentStatus.setText("Yes, Deduct from Advance (" + "\u20B9" + amountToDeductFromAdv + ")");

            if (!(orderDateCal == null || startTimeCal == null)) {
                freeToolsPostOrderData.setDeliveryStartTime(formatDateToFreeToolsDateString(orderDateCal.getTime()) + " " +
                        formatTimeToFreeToolsDateString(startTimeCal.getTime()));

                if (deliveryCharge.getText() != null && deliveryCharge.getText().length() > 0) {
                    try {
                        freeToolsPostOrderData.setDeliveryCharge(Integer.parseInt(deliveryCharge.getText().toString()));
                    } catch (Exception e) {
                        freeToolsPostOrderData.setDeliveryCharge(0);
                    }
                }

                if (buyerRequest != null && buyerRequest.getText() != null && buyerRequest.getText().length() > 0) {
                    freeToolsPostOrderData.setBuyerNotes(buyerRequest.getText().toString());
                }

                navigator.gotoFreeToolsCreateOrderPaymentStatusActivity(freeToolsPostOrderData, freeToolsBuyer, selectedItems);
            }
        });

        // Marks the order settled with a single cash payment.
        received.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }

            paymentStatus.setText("Yes, Received " + "\u20B9" + totalOrderAmount + " from the Buyer");

            paidExtraPayment = new FreeToolsPostOrderPayments();
            paidExtraPayment.setPaymentMode(FreeToolsPostOrderPayments.FT_PAYMENT_MODE_CASH);

            // Only the part not covered by the advance is recorded: with total 420 and deduction
            // 300 the payment is 120, while the label shows 420.
            paidExtraPayment.setAmount(totalOrderAmount - amountToDeductFromAdv);
            freeToolsPostOrderData.setPaymentStatus(FreeToolsPostOrderPayments.FT_PAYMENT_STATUS_SETTLED);

            ArrayList<FreeToolsPostOrderPayments> payments = new ArrayList<>();
            // paidExtraPayment was just created, so the list always holds exactly this one entry.
            if (paidExtraPayment != null) {
                payments.add(paidExtraPayment);
            }

            if (payments.size() > 0) {
                freeToolsPostOrderData.setPayments(payments);
            }

            if (orderDeliveryDate == null || orderDeliveryDate.getText() == null ||
                    orderDeliveryDate.getText().length() <= 0 || orderDeliveryTime == null
                    || orderDeliveryTime.getText() == null || orderDeliveryTime.getText().length() <= 0) {
                proceed.setAlpha(Float.parseFloat("0.4"));
            } else {
                proceed.setAlpha(Float.parseFloat("1.0"));
            }
        });

        // Created last; the click handlers above check for null before using it.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
    }

    /**
     * Sets the date for slot 1 (today) or 2 (tomorrow), then highlights the chosen tab green and
     * greys the other two; 3 only highlights "other", and any other value greys all three.
     */
    private void dateHandler(int slot) {
        switch (slot) {
            case 1:
                Calendar calendar = Calendar.getInstance();
                setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                today.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                tomorrow.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                other.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                // From API level M (23) colors are read with a theme argument of null; older
                // devices use the one-argument getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    today.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    tomorrow.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    today.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    tomorrow.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            case 2:
                calendar = Calendar.getInstance();
                // Adding one day through Calendar also moves the month and year on the last day of
                // a month or year.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                tomorrow.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                today.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                other.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tomorrow.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    tomorrow.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            // The date for "other" is set by onDateSetListener before it calls here, so this case
            // only recolors.
            case 3:
                other.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                tomorrow.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                today.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    other.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    tomorrow.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    other.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    tomorrow.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            default:
                today.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                tomorrow.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                other.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    tomorrow.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    tomorrow.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
        }
    }

    /**
     * Slots 1 to 4 set a fixed window through setTime and highlight their tab; 5 only highlights
     * the exact-time tab and clears deliverySlotEnabled; any other value greys all five tabs.
     */
    private void timeHandler(int slot) {
        switch (slot) {
            case 1:
                deliverySlotEnabled = true;
                // Morning runs from 6 to 12, afternoon from 12 to 16, evening from 16 to 19 and
                // night from 19 to 24.
                setTime(6, 12);
                morningTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                noonTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                eveningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                nightTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                exactTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    morningTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    morningTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            case 2:
                deliverySlotEnabled = true;
                setTime(12, 16);
                noonTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                morningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                eveningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                nightTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                exactTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    noonTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    noonTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            case 3:
                deliverySlotEnabled = true;
                setTime(16, 19);
                eveningTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                morningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                noonTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                nightTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                exactTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    eveningTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    eveningTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            case 4:
                deliverySlotEnabled = true;
                // An end hour of 24 rolls endTimeCal to midnight of the next day, which proceed
                // detects through DAY_OF_YEAR and sends as 00:00:00 on the following date.
                setTime(19, 24);
                nightTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                morningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                noonTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                eveningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                exactTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    nightTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    nightTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            case 5:
                deliverySlotEnabled = false;
                exactTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                morningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                noonTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                eveningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                nightTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    exactTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    exactTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;

            default:
                morningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                noonTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                eveningTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                nightTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                exactTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    morningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    noonTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    eveningTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    nightTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    exactTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
        }
    }

    /**
     * Builds start and end calendars by adding whole hours to midnight of the order date, formats
     * them for display, shows the range and updates the proceed dimming. It also sets the slot
     * flag, so the caller does not have to.
     */
    public void setTime(int startHour, int endHour) {
        deliverySlotEnabled = true;

        // With no date chosen yet, today is the base day; only the time of day is used later, so a
        // date picked afterwards still gives the right times.
        startTimeCal = Calendar.getInstance();
        if (orderDateCal != null)
            startTimeCal.setTime(orderDateCal.getTime());
        startTimeCal.set(Calendar.HOUR_OF_DAY, 0);
        startTimeCal.set(Calendar.MINUTE, 0);
        startTimeCal.set(Calendar.SECOND, 0);
        // Hours are added rather than set so that 24 is allowed: setTime(19, 24) gives 7:00 PM to
        // 12:00 AM of the next day.
        startTimeCal.add(Calendar.HOUR_OF_DAY, startHour);
        startTimeCal.add(Calendar.MINUTE, 0);
        deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", startTimeCal.getTime());

        endTimeCal = Calendar.getInstance();
        if (orderDateCal != null)
            endTimeCal.setTime(orderDateCal.getTime());
        endTimeCal.set(Calendar.HOUR_OF_DAY, 0);
        endTimeCal.set(Calendar.MINUTE, 0);
        endTimeCal.set(Calendar.SECOND, 0);
        endTimeCal.add(Calendar.HOUR_OF_DAY, endHour);
        endTimeCal.add(Calendar.MINUTE, 0);
        deliveryEndTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", endTimeCal.getTime());

        // Shows "start - end" when an end string exists, otherwise the start time alone.
        if (deliveryEndTimeStr.length() > 0) {
            orderDeliveryTime.setVisibility(View.VISIBLE);
            deliveryTimeDivider.setVisibility(View.VISIBLE);
            orderDeliveryTime.setText(deliveryStartTimeStr + " - " + deliveryEndTimeStr);
        } else {
            orderDeliveryTime.setVisibility(View.VISIBLE);
            deliveryTimeDivider.setVisibility(View.VISIBLE);
            orderDeliveryTime.setText(deliveryStartTimeStr);
        }

        // Dimmed until both a start time and a date exist.
        if (deliveryStartTimeStr.length() <= 0 || orderDateCal == null) {
            proceed.setAlpha(Float.parseFloat("0.4"));
        } else {
            proceed.setAlpha(Float.parseFloat("1.0"));
        }
    }

    /**
     * Opens the platform date picker on today's date; the choice arrives in onDateSetListener.
     */
    private void callCalendarDialog() {
        // Here the current date is passed as a default date
        final Calendar c = Calendar.getInstance();

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(FreeToolsOrderAddDetailsActivity.this, onDateSetListener,
                // set DatePickerDialog to point to today's date when it loads up
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DATE));

        datePickerDialog.show();
    }

    public DatePickerDialog.OnDateSetListener onDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // Builds the order date from the picked values at midnight; seconds keep their
                    // current value, which does not matter because only the date is formatted and
                    // sent.
                    orderDateCal = Calendar.getInstance();
                    orderDateCal.set(Calendar.YEAR, year);
                    orderDateCal.set(Calendar.MONTH, monthOfYear);
                    orderDateCal.set(Calendar.DATE, dayOfMonth);
                    orderDateCal.set(Calendar.HOUR_OF_DAY, 0);
                    orderDateCal.set(Calendar.MINUTE, 0);

                    // Shown as a zero-padded day with its suffix and the short month name, for
                    // example "21st" followed by the month.
                    orderDeliveryDate.setText(formatDateToString(orderDateCal.getTime(), getDayOfMonthSuffix(orderDateCal.get(Calendar.DAY_OF_MONTH))));
                    orderDeliveryDate.setVisibility(View.VISIBLE);
                    orderDateDivider.setVisibility(View.VISIBLE);

                    // orderDateCal was just assigned, so only the start-time string decides the
                    // dimming here.
                    if (deliveryStartTimeStr.length() <= 0 || orderDateCal == null) {
                        proceed.setAlpha(Float.parseFloat("0.4"));
                    } else {
                        proceed.setAlpha(Float.parseFloat("1.0"));
                    }
                    // Only recolors the tabs so "other" is highlighted; it does not change the
                    // date.
                    dateHandler(3);
                }
            };

    /**
     * Same steps as the date picker listener, used by the today and tomorrow tabs; month is
     * zero-based, as Calendar expects.
     */
    public void setDate(int year, int month, int day) {
        orderDateCal = Calendar.getInstance();
        orderDateCal.set(Calendar.YEAR, year);
        orderDateCal.set(Calendar.MONTH, month);
        orderDateCal.set(Calendar.DATE, day);
        orderDateCal.set(Calendar.HOUR_OF_DAY, 0);
        orderDateCal.set(Calendar.MINUTE, 0);

        orderDeliveryDate.setText(formatDateToString(orderDateCal.getTime(), getDayOfMonthSuffix(orderDateCal.get(Calendar.DAY_OF_MONTH))));
        orderDeliveryDate.setVisibility(View.VISIBLE);
        orderDateDivider.setVisibility(View.VISIBLE);

        if (deliveryStartTimeStr.length() <= 0 || orderDateCal == null) {
            proceed.setAlpha(Float.parseFloat("0.4"));
        } else {
            proceed.setAlpha(Float.parseFloat("1.0"));
        }
    }

    /**
     * The suffix is put inside quotes in the pattern so it prints literally: day 3 with "rd" gives
     * "03rd" followed by the short month name. A formatting failure is logged and returns null.
     */
    private String formatDateToString(Date date, String suffix) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd'" + suffix + "' MMM");
            return dateFormat.format(date);
        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * The server date form, year-month-day with zero padding, in the default locale and time zone.
     */
    private String formatDateToFreeToolsDateString(Date date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            CustomLog.e("Alex >>>", "Server Date yyyy-MM-dd : " + dateFormat.format(date));
            return dateFormat.format(date);
        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * 24-hour server time: 7 PM becomes "19:00:00" and the rolled-over midnight end becomes
     * "00:00:00".
     */
    private String formatTimeToFreeToolsDateString(Date date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            CustomLog.e("Alex >>>", "Server Date yyyy-MM-dd : " + dateFormat.format(date));
            return dateFormat.format(date);
        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * English ordinal suffix for a day of the month: 1 gives "st", 2 "nd", 3 "rd", 11 to 13 "th",
     * 21 "st", 22 "nd", 23 "rd", 31 "st"; values outside 1 to 31 give an empty string.
     */
    public String getDayOfMonthSuffix(final int n) {
        if (n < 1 || n > 31) return "";
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Opens the custom time picker at the current hour and minute through the platform fragment
     * manager; the chosen times arrive in addTimeListener.
     */
    private void showTimePickerDialog() {
        Calendar c = Calendar.getInstance();

        CustomTimePickerDialog customTimePickerDialog = CustomTimePickerDialog.newInstance(addTimeListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false, false, this);

        // Cancelling does nothing, so any earlier time selection stays in effect.
        customTimePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        customTimePickerDialog.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Receives either a range or a single time from the picker and turns it into the same
     * calendars and strings that setTime produces.
     */
    public CustomTimePickerDialog.OnTimeSetListener addTimeListener =
            new CustomTimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(android.content.Context view, RadialPickerLayout v, int startHour, int startMinute, int endHour, int endMinute) {
                    // A start of -1 marks a single-time pick, which arrives in the end fields; any
                    // other start is treated as a range.
                    if (startHour != -1 && startMinute != -1) {
                        startTimeCal = Calendar.getInstance();
                        if (orderDateCal != null)
                            startTimeCal.setTime(orderDateCal.getTime());
                        startTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                        startTimeCal.set(Calendar.MINUTE, 0);
                        startTimeCal.set(Calendar.SECOND, 0);
                        // Same midnight-plus-offset method as setTime: a range of 9:00 to 11:30
                        // shows "9:00 AM - 11:30 AM".
                        startTimeCal.add(Calendar.HOUR_OF_DAY, startHour);
                        startTimeCal.add(Calendar.MINUTE, startMinute);
                        deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", startTimeCal.getTime());

                        endTimeCal = Calendar.getInstance();
                        if (orderDateCal != null)
                            endTimeCal.setTime(orderDateCal.getTime());
                        endTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                        endTimeCal.set(Calendar.MINUTE, 0);
                        endTimeCal.set(Calendar.SECOND, 0);
                        endTimeCal.add(Calendar.HOUR_OF_DAY, endHour);
                        endTimeCal.add(Calendar.MINUTE, endMinute);
                        deliveryEndTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", endTimeCal.getTime());
                    } else {
                        // A single pick such as (-1, -1, 14, 30) becomes a start of 2:30 PM with
                        // no end, so proceed sends no end time.
                        startTimeCal = Calendar.getInstance();
                        if (orderDateCal != null)
                            startTimeCal.setTime(orderDateCal.getTime());
                        startTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                        startTimeCal.set(Calendar.MINUTE, 0);
                        startTimeCal.set(Calendar.SECOND, 0);
                        startTimeCal.add(Calendar.HOUR_OF_DAY, endHour);
                        startTimeCal.add(Calendar.MINUTE, endMinute);
                        deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", startTimeCal.getTime());
                        deliveryEndTimeStr = "";
                        endTimeCal = null;
                        deliverySlotEnabled = false;
                    }

                    // Highlights the exact-time tab. timeHandler(5) clears deliverySlotEnabled, so it
                    // is set again when a range was picked, and that flag decides whether proceed
                    // sends an end time.
                    timeHandler(5);
                    deliverySlotEnabled = endTimeCal != null;

                    // Shows the range when an end string exists, otherwise the single time.
                    if (deliveryEndTimeStr.length() > 0) {
                        orderDeliveryTime.setVisibility(View.VISIBLE);
                        deliveryTimeDivider.setVisibility(View.VISIBLE);
                        orderDeliveryTime.setText(deliveryStartTimeStr + " - " + deliveryEndTimeStr);
                    } else {
                        orderDeliveryTime.setVisibility(View.VISIBLE);
                        deliveryTimeDivider.setVisibility(View.VISIBLE);
                        orderDeliveryTime.setText(deliveryStartTimeStr);
                    }

                    // Dimmed until a date is also chosen.
                    if (deliveryStartTimeStr.length() <= 0 || orderDateCal == null) {
                        proceed.setAlpha(Float.parseFloat("0.4"));
                    } else {
                        proceed.setAlpha(Float.parseFloat("1.0"));
                    }
                }
            };

    /**
     * Shows the previous advance, the amount used and the resulting balance. Proceed dismisses the
     * dialog and opens the preview, while cancel only dismisses it.
     */
    private void showUpdatedBalanceDialog(String prevAmount, double amountUsed, double updatedBalance, String buyerName) {
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.free_tools_updated_balance_dialog_layout, null);

        TextView titleText = view.findViewById(R.id.updated_balance_title_text);
        TextView prevAmountText = view.findViewById(R.id.prev_amount_text);
        TextView usedAmountText = view.findViewById(R.id.used_amount_text);
        TextView updatedAmountText = view.findViewById(R.id.updated_amount_text);
        TextView updatedAmountTitle = view.findViewById(R.id.updated_amount_title);
        TextView proceedText = view.findViewById(R.id.proceed_text);
        TextView cancelText = view.findViewById(R.id.cancel_text);

        // The amounts are appended as doubles, so a used amount of 300 is shown as 300.0.
        prevAmountText.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symboll)).append(prevAmount));
        usedAmountText.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symboll)).append(amountUsed));
        updatedAmountText.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symboll)).append(Math.abs(updatedBalance)));

        // A negative balance is shown as the buyer owing money: -50 prints as "(-)" before the
        // rupee sign and 50.0, in the golden color.
        if (updatedBalance < 0) {
            updatedAmountTitle.setText(getResources().getString(R.string.buyer_owes_you));
            updatedAmountTitle.setTextColor(getResources().getColor(R.color.dark_golden_yellow));
            updatedAmountText.setTextColor(getResources().getColor(R.color.dark_golden_yellow));

            String visibleStr = "Updated balance for " + buyerName + " is ";
            String visibleStr2 = "(-)" + getResources().getString(R.string.rupee_symboll) + Math.abs(updatedBalance);

            String totalStr = visibleStr + visibleStr2;
            Spannable spannableString = new SpannableString(totalStr);

            ForegroundColorSpan fcsBlue = new ForegroundColorSpan(getResources().getColor(R.color.dark_golden_yellow));

            // Only the amount at the end is colored; the span starts where the plain "Updated
            // balance for ... is " text ends.
            spannableString.setSpan(fcsBlue, visibleStr.length(), (visibleStr + visibleStr2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleText.setText(spannableString, TextView.BufferType.SPANNABLE);
            titleText.setHighlightColor(Color.TRANSPARENT);
            titleText.setPaintFlags(Paint.DITHER_FLAG);
        } else {
            updatedAmountTitle.setText(getResources().getString(R.string.updated_advance_amount));
            updatedAmountTitle.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
            updatedAmountText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));

            // A zero or positive balance is shown as the remaining advance, with no colored span.
            titleText.setText(new StringBuilder().append("Updated balance for ").append(buyerName).append(" is ").append(getResources().getString(R.string.rupee_symboll)).append(updatedBalance));
        }

        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.show();
        // Applied after show(); -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is as
        // wide as the screen and as tall as its content.
        dialog.getWindow().setLayout(-1, -2);

        // Back presses and outside taps do not close it; only the two text buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        proceedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                navigator.gotoFreeToolsCreateOrderPreviewActivity(freeToolsPostOrderData, freeToolsBuyer, selectedItems, false);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -113) {
            setResult(-113);
            finish();
        } else if (resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("freeToolsPostOrderData")) {
                freeToolsPostOrderData = data.getParcelableExtra("freeToolsPostOrderData");
            }

            if (data.hasExtra("freeToolsBuyer")) {
                freeToolsBuyer = data.getParcelableExtra("freeToolsBuyer");
            }

            if (data.hasExtra("selectedItems")) {
                selectedItems = data.getParcelableArrayListExtra("selectedItems");
            }

            // The flag turns on when any returned payment uses the advance mode and off when there
            // are no payments; a list with no advance payment leaves it unchanged.
            if (freeToolsPostOrderData != null && freeToolsPostOrderData.getPayments() != null) {
                for (FreeToolsPostOrderPayments payments : freeToolsPostOrderData.getPayments()) {
                    if (payments.getPaymentMode() != null && payments.getPaymentMode().equals(
                            FreeToolsPostOrderPayments.FT_PAYMENT_MODE_ADV_PAYMENT)) {
                        showPopUpAdvAmount = true;
                    }
                }
            } else {
                showPopUpAdvAmount = false;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Only the label is blanked; payments and status already written to the order stay as
            // they were.
            paymentStatus.setText("");
        }
    }
}
