/*
 * Collects a delivery date, a delivery time and an optional delivery charge for one menu item and
 * a list of buyers received through the launching intent, then turns them into one bulk-order
 * request and hands it to the navigator's bulk order preview call. The today, tomorrow and
 * calendar controls write orderDateCal, while the four fixed slot buttons and the custom time
 * dialog write startTimeCal, endTimeCal and the shown time text. The proceed handler reads that
 * shared state and takes the day from orderDateCal but only the clock times from the time
 * calendars, so date and time can be picked in either order. Each buyer gets its own order with
 * UTC start and end strings. A -113 result delivered to onActivityResult is passed up and closes
 * this screen too.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostBulkOrdersData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostBulkOrdersRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderMenuItem;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.RadialPickerLayout;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Keeps its widgets and selection state in public fields. The calendars and flags are changed by
 * click listeners, the date picker callback and the time picker callback, and are only combined
 * into orders when proceed is tapped.
 */
public class FreeToolsBulkOrderAddDetailsActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public RobotoRegularTextView orderDeliveryDate, orderDeliveryTime, deliverSlotToggle;
    public LinearLayout bottomView;
    public Button proceed;
    public RobotoMediumTextView morningTime, noonTime, eveningTime, nightTime, today, tomorrow, other, exactTime,
            addDeliveryCharge, deliveryChargeHeader;
    public RobotoRegularEditText deliveryCharge;
    /**
     * orderDateCal supplies the day, and startTimeCal and endTimeCal the clock time (endTimeCal
     * also a roll-over to the next day), when orders are built. endTimeCal is null when a single
     * exact time was picked.
     */
    public Calendar orderDateCal, startTimeCal, endTimeCal;
    public View buttonDivider, orderDateDivider, deliveryTimeDivider;
    /**
     * Labels produced by DateUtil for the time text. A non-empty deliveryStartTimeStr is what the
     * date and time setters check before brightening proceed. deliveryEndTimeStr is emptied for an
     * exact time, which makes the label show the start alone.
     */
    public String deliveryStartTimeStr = "", deliveryEndTimeStr = "";
    /**
     * Built afresh on each proceed tap that passes validation and passed to the preview call;
     * nothing here reads it back.
     */
    public FreeToolsPostBulkOrdersRequestObject freeToolsPostBulkOrdersRequestObject;
    /**
     * The menu item from the "selectedItem" extra. Proceed reads its id and price for every
     * buyer's order.
     */
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    /**
     * Buyers chosen earlier; one order is created per entry, with the quantity taken from the
     * buyer. It starts empty and is replaced by the "SELECTED_BUYERS" extra when that extra is
     * present.
     */
    public ArrayList<FreeToolsBuyer> freeToolsBuyerArrayList = new ArrayList<>();
    /**
     * deliverySlotEnabled makes proceed require endTimeCal; addDeliveryChargeToggle switches the
     * charge field's visibility and whether its charge is applied.
     */
    public Boolean deliverySlotEnabled = false,
            addDeliveryChargeToggle = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_bulk_order_add_details_activity);
        // With no extras at all, both fields keep their defaults: an empty buyer list and no menu
        // item.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("selectedItem")) {
                freeToolsPostMenuItemRequestData = getIntent().getParcelableExtra("selectedItem");
            }

            if (getIntent().hasExtra("SELECTED_BUYERS")) {
                freeToolsBuyerArrayList = getIntent().getParcelableArrayListExtra("SELECTED_BUYERS");
                // A null or empty buyer list would produce no orders, so the screen closes.
                // finish() does not return early, so findViews below still runs and the layout is
                // wired before the activity goes away.
                if (freeToolsBuyerArrayList == null || freeToolsBuyerArrayList.size() <= 0) {
                    finish();
                }
            }
        }
        findViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode. Calling setResult with the same code
        // before finish lets the caller receive -113 in its own onActivityResult, if it started
        // this screen for a result.
        if (resultCode == -113) {
            setResult(-113);
            finish();
        }
    }

    /**
     * Looks up every view in the inflated layout and attaches all listeners, so it must run after
     * setContentView. The proceed listener at the end does the validation, formatting and order
     * building. The other listeners only update selection state and styling.
     */
    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        toolbarTitle = findViewById(R.id.toolbar_title);
        orderDeliveryDate = (RobotoRegularTextView) findViewById(R.id.orderDeliveryDate);
        orderDeliveryTime = (RobotoRegularTextView) findViewById(R.id.orderDeliveryTime);
        deliverSlotToggle = (RobotoRegularTextView) findViewById(R.id.deliverSlotToggle);
        bottomView = (LinearLayout) findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        proceed = (Button) findViewById(R.id.proceed);
        today = (RobotoMediumTextView) findViewById(R.id.today);
        tomorrow = (RobotoMediumTextView) findViewById(R.id.tomorrow);
        other = (RobotoMediumTextView) findViewById(R.id.other);
        orderDateDivider = findViewById(R.id.orderDateDivider);
        morningTime = (RobotoMediumTextView) findViewById(R.id.morningTime);
        noonTime = (RobotoMediumTextView) findViewById(R.id.noonTime);
        eveningTime = (RobotoMediumTextView) findViewById(R.id.eveningTime);
        nightTime = (RobotoMediumTextView) findViewById(R.id.nightTime);
        exactTime = (RobotoMediumTextView) findViewById(R.id.exactTime);
        deliveryTimeDivider = findViewById(R.id.deliveryTimeDivider);
        addDeliveryCharge = (RobotoMediumTextView) findViewById(R.id.addDeliveryCharge);
        deliveryChargeHeader = (RobotoMediumTextView) findViewById(R.id.deliveryChargeHeader);
        deliveryCharge = (RobotoRegularEditText) findViewById(R.id.deliveryCharge);
        // Flips the charge flag and swaps the check icon. The header and input are shown only
        // while the flag is on. The typed text is kept while they are hidden, so switching back on
        // restores the earlier amount.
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
        deliveryCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                }
            }
        });
        // Opens the platform date picker. The chosen day arrives in onDateSetListener, which also
        // highlights this button.
        other.setOnClickListener(v -> {
            callCalendarDialog();
        });
        // Opens the custom time dialog. Its result arrives in addTimeListener, which sets either a
        // single time or a start and end range.
        exactTime.setOnClickListener(v -> {
            showTimePickerDialog();
        });
        // Each fixed slot button passes its index to timeHandler, which maps 1 to hours 6-12, 2 to
        // 12-16, 3 to 16-19 and 4 to 19-24.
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
        // 1 selects today and 2 tomorrow. dateHandler sets orderDateCal through setDate and
        // restyles the three date buttons.
        today.setOnClickListener(v -> {
            dateHandler(1);
        });
        tomorrow.setOnClickListener(v -> {
            dateHandler(2);
        });
        // Clearing the time label makes the next proceed tap stop with the order-time toast,
        // because that check reads the label text, even though startTimeCal and endTimeCal keep
        // their old values. The flag decides whether proceed demands an endTimeCal.
        deliverSlotToggle.setOnClickListener(v -> {
            orderDeliveryTime.setText("");
            deliverySlotEnabled = !deliverySlotEnabled;
            if (deliverySlotEnabled) {
                deliverSlotToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            } else {
                deliverSlotToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
            }
        });
        // Validates the selection, builds the preview label and the per-buyer orders, then
        // navigates. Nothing is sent from here; the request object is only passed to the preview
        // call.
        proceed.setOnClickListener(v -> {
            // Without a date or a start time, the tap does nothing and shows no message. In slot
            // mode an end time is also required. An exact time leaves endTimeCal null and passes
            // this check.
            if (orderDateCal == null || startTimeCal == null) {
                return;
            }
            if (deliverySlotEnabled && endTimeCal == null) {
                return;
            }
            // This is reached only when the calendars exist, so a toast shows when a label is
            // empty anyway, for example the time label after the slot toggle cleared it. The date
            // is checked first, so at most one toast appears per tap. The alpha change is only
            // visual.
            if (orderDeliveryDate != null && orderDeliveryDate.getText() != null && orderDeliveryDate.getText().length() > 0
                    && orderDeliveryTime != null && orderDeliveryTime.getText() != null && orderDeliveryTime.getText().length() > 0) {
                proceed.setAlpha(1.0f);
            } else {
                proceed.setAlpha(0.4f);
                if (orderDeliveryDate.getText() == null || orderDeliveryDate.getText().length() <= 0) {
                    orderDeliveryDate.requestFocus();
                    Toast.makeText(this, "Please enter Order Date to proceed", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderDeliveryTime.getText() == null || orderDeliveryTime.getText().length() <= 0) {
                    orderDeliveryTime.requestFocus();
                    Toast.makeText(this, "Please enter Order Time to proceed", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Label for the preview. Its form depends only on whether endTimeCal is null, not on
            // deliverySlotEnabled.
            String displayTimeRangeString = "";
            // Exact time: the date and the clock time are joined as yyyy-MM-dd HH:mm:ss and
            // reparsed. With an English default locale, a start of 18:30 yields "06:30 PM, "
            // followed by the day, the month abbreviation and a trailing space.
            if (orderDateCal != null && endTimeCal == null && startTimeCal != null) {
                displayTimeRangeString = getDateObjectFromString(formatDateToFreeToolsDateString(orderDateCal.getTime()) + " " + formatTimeToFreeToolsDateString(startTimeCal.getTime()));
            } else if (orderDateCal != null && endTimeCal != null && startTimeCal != null) {
                // Range: start and end in 12-hour form, then the day and month. For example, the
                // 19 to 24 slot gives "07:00 PM - 12:00 AM" followed by the order day, since
                // endTimeCal's midnight formats as 12:00 AM.
                displayTimeRangeString = formatTimeToFreeToolsTimeString(startTimeCal.getTime()) + " - " + formatTimeToFreeToolsTimeString(endTimeCal.getTime()) + " " + formatDateToFreeToolsDatenMonthString(orderDateCal.getTime());
            } else {
                return;
            }

            int deliveryChargeInt = 0;
            // The field is read only while the delivery charge toggle is on, so text typed
            // before hiding it does not count. Non-numeric or overflowing input, such as "12.5" or
            // "99999999999", is swallowed and leaves 0.
            if (addDeliveryChargeToggle && deliveryCharge.getText() != null && deliveryCharge.getText().length() > 0) {
                try {
                    deliveryChargeInt = Integer.parseInt(deliveryCharge.getText().toString());
                } catch (Exception e) {
                }
            }
            // A new request and a new list are made on each tap. Returning from the preview and
            // tapping again therefore rebuilds the orders from the current selection instead of
            // appending to the old ones.
            freeToolsPostBulkOrdersRequestObject = new FreeToolsPostBulkOrdersRequestObject();
            ArrayList<FreeToolsPostBulkOrdersData> freeToolsPostBulkOrdersDataArrayList = new ArrayList<>();
            // One order per buyer. Every order shares the same times and charge and differs only
            // in buyer id and quantity.
            for (FreeToolsBuyer buyer : freeToolsBuyerArrayList) {
                FreeToolsPostBulkOrdersData freeToolsPostBulkOrdersData = new FreeToolsPostBulkOrdersData();
                // Only a positive charge is set on an order. Zero, a parse failure, or a negative
                // entry such as "-5" (which Integer.parseInt accepts) leaves the order's charge
                // unset. deliveryChargeInt itself is still handed to the preview unchanged.
                if (deliveryChargeInt > 0) {
                    freeToolsPostBulkOrdersData.setDeliveryCharge(deliveryChargeInt);
                }
                freeToolsPostBulkOrdersData.setBuyerId(buyer.getId());
                // The start string is converted from the device zone to UTC by
                // getUTCTimeFromDateString. startTimeCal's own date is ignored, so a time picked
                // before the date still lands on the chosen day.
                freeToolsPostBulkOrdersData.setDeliveryStartTime(getUTCTimeFromDateString(formatDateToFreeToolsDateString(orderDateCal.getTime()) + " " + formatTimeToFreeToolsDateString(startTimeCal.getTime())));
                // An exact time has no end, so setDeliveryEndTime is not called and the order
                // carries only a start.
                if (orderDateCal != null && endTimeCal != null) {
                    // Like the start, this takes orderDateCal's day with endTimeCal's clock time,
                    // a day later when endTimeCal rolled past its start's day (a slot up to 24:00).
                    Calendar endDateCal = (Calendar) orderDateCal.clone();
                    endDateCal.add(Calendar.DATE, endTimeCal.get(Calendar.DAY_OF_YEAR) == startTimeCal.get(Calendar.DAY_OF_YEAR) ? 0 : 1);
                    freeToolsPostBulkOrdersData.setDeliveryEndTime(getUTCTimeFromDateString(formatDateToFreeToolsDateString(endDateCal.getTime()) + " " + formatTimeToFreeToolsDateString(endTimeCal.getTime())));
                }

                // Each order's menu list holds exactly one entry: the selected item's id, the
                // buyer's quantity and the item's price as a whole number.
                FreeToolsPostOrderMenuItem freeToolsPostOrderMenuItem = new FreeToolsPostOrderMenuItem();
                freeToolsPostOrderMenuItem.setId(freeToolsPostMenuItemRequestData.getId());
                freeToolsPostOrderMenuItem.setQuantity(buyer.getQuantity());
                // Math.round on the float price rounds to the nearest int, with halves going up,
                // so 49.5 becomes 50 and 49.49 becomes 49.
                freeToolsPostOrderMenuItem.setUnitPriceAtOrder(Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()));
                ArrayList<FreeToolsPostOrderMenuItem> arr = new ArrayList<>();
                arr.add(freeToolsPostOrderMenuItem);
                freeToolsPostBulkOrdersData.setMenuItems(arr);
                freeToolsPostBulkOrdersDataArrayList.add(freeToolsPostBulkOrdersData);
            }
            freeToolsPostBulkOrdersRequestObject.setOrders(freeToolsPostBulkOrdersDataArrayList);
            // The preview receives the built request, the menu item, the buyer list, the display
            // label and the parsed charge. navigator is inherited from BaseActivity.
            navigator.gotoFreeToolsBulkOrderPreviewActivity(freeToolsPostBulkOrdersRequestObject, freeToolsPostMenuItemRequestData, freeToolsBuyerArrayList, displayTimeRangeString, deliveryChargeInt);
        });
    }

    /**
     * Day and month label for the date text view, using the month abbreviation of the default
     * locale. A format failure, such as a null date, is logged and null is returned, which setText
     * shows as empty text.
     */
    private String formatDateToString(Date date) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("dd MMM");
            String dateStr = fmt.format(date);
            return dateStr;
        } catch (Exception ex) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + ex);
        }
        return null;
    }

    /**
     * yyyy-MM-dd in the device zone, the date half of the strings that getUTCTimeFromDateString
     * parses. A null return here turns into the text "null" once concatenated, so that later parse
     * fails and also yields null.
     */
    private String formatDateToFreeToolsDateString(Date date) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = fmt.format(date);
            return dateStr;
        } catch (Exception ex) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + ex);
        }
        return null;
    }

    /**
     * Same dd MMM pattern as formatDateToString. It is used for the day-and-month tail of the
     * range label.
     */
    private String formatDateToFreeToolsDatenMonthString(Date date) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("dd MMM");
            String dateStr = fmt.format(date);
            return dateStr;
        } catch (Exception ex) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + ex);
        }
        return null;
    }

    /**
     * 24-hour HH:mm:ss, the time half of the strings built for parsing. The seconds come out as 00
     * for the time calendars, because setTime and addTimeListener reset SECOND.
     */
    private String formatTimeToFreeToolsDateString(Date date) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
            String dateStr = fmt.format(date);
            return dateStr;
        } catch (Exception ex) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + ex);
        }
        return null;
    }

    /**
     * 12-hour hh:mm aa with a leading zero, used only for the range label. For example, 19:00
     * becomes "07:00 PM" in an English locale.
     */
    private String formatTimeToFreeToolsTimeString(Date date) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("hh:mm aa");
            String dateStr = fmt.format(date);
            return dateStr;
        } catch (Exception ex) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + ex);
        }
        return null;
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the device zone and reformats it as hh:mm aa, dd MMM
     * with a trailing space, for the exact-time label. Malformed input prints the stack trace and
     * returns null.
     */
    private String getDateObjectFromString(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTemp;
        try {
            dateTemp = simpleDateFormat.parse(dateString);
            String convertedDateString = new SimpleDateFormat("hh:mm aa, dd MMM ").format(dateTemp);
            return convertedDateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both formatters use the same pattern and differ only in zone, so the result is the same
     * instant rewritten in UTC. With a device zone of UTC+05:30, a local 06:00:00 becomes 00:30:00
     * on the same day, and a local 02:00:00 becomes 20:30:00 on the previous day. Unparseable
     * input returns null, including a string that contains "null" from a failed format.
     */
    private String getUTCTimeFromDateString(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        Date dateTemp;
        try {
            dateTemp = sdf.parse(date);
            SimpleDateFormat convertDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            convertDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String convertedDateString = convertDateFormat.format(dateTemp);
            return convertedDateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the platform date picker preset to today. No minimum or maximum is set, so past days
     * can be chosen. The result goes to onDateSetListener.
     */
    private void callCalendarDialog() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, onDateSetListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show();
    }

    /**
     * Sets orderDateCal to the given day at 00:00 in the device zone. month is zero-based, as
     * Calendar.MONTH expects, and matches the values dateHandler reads from Calendar.getInstance.
     * Seconds and milliseconds keep what getInstance gave; only the yyyy-MM-dd part is read later.
     * The time calendars are left unchanged.
     */
    public void setDate(int year, int month, int day) {
        orderDateCal = Calendar.getInstance();
        orderDateCal.set(Calendar.YEAR, year);
        orderDateCal.set(Calendar.MONTH, month);
        orderDateCal.set(Calendar.DAY_OF_MONTH, day);
        orderDateCal.set(Calendar.HOUR_OF_DAY, 0);
        orderDateCal.set(Calendar.MINUTE, 0);
        orderDeliveryDate.setText(formatDateToString(orderDateCal.getTime()));
        orderDeliveryDate.setVisibility(View.VISIBLE);
        orderDateDivider.setVisibility(View.VISIBLE);
        // The alpha is only a visual cue: proceed stays clickable and does its own checks. It is
        // brightened only once a start time string also exists.
        if (deliveryStartTimeStr.length() > 0 && orderDateCal != null) {
            proceed.setAlpha(1.0f);
        } else {
            proceed.setAlpha(0.4f);
        }
    }

    /**
     * Highlights one date button and greys the other two. Cases 1 and 2 also set the date. Case 3
     * only restyles, because the calendar dialog has already set orderDateCal. Any other value
     * greys all three without touching the date. The two getColor branches use the theme-aware
     * overload on API 23 and later.
     */
    private void dateHandler(int caseValue) {
        switch (caseValue) {
            case 1:
                Calendar now = Calendar.getInstance();
                setDate(now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                today.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                tomorrow.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                other.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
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
                Calendar newTomorrow = Calendar.getInstance();
                // Adding to DAY_OF_YEAR rolls into the next month or year when needed, so tomorrow
                // from the last day of a month is the first day of the next month.
                newTomorrow.add(Calendar.DAY_OF_YEAR, 1);
                setDate(newTomorrow.get(Calendar.YEAR),
                        newTomorrow.get(Calendar.MONTH),
                        newTomorrow.get(Calendar.DAY_OF_MONTH));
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
            // Only styling; the date for this button comes from onDateSetListener before it calls
            // here.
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

                break;
        }
    }

    /**
     * Receives the calendar dialog's choice, with a zero-based month like Calendar.MONTH. The body
     * repeats setDate's steps, then calls dateHandler(3) to mark the other button.
     */
    public DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            orderDateCal = Calendar.getInstance();
            orderDateCal.set(Calendar.YEAR, year);
            orderDateCal.set(Calendar.MONTH, month);
            orderDateCal.set(Calendar.DAY_OF_MONTH, day);
            orderDateCal.set(Calendar.HOUR_OF_DAY, 0);
            orderDateCal.set(Calendar.MINUTE, 0);
            orderDeliveryDate.setText(formatDateToString(orderDateCal.getTime()));
            orderDeliveryDate.setVisibility(View.VISIBLE);
            orderDateDivider.setVisibility(View.VISIBLE);
            if (deliveryStartTimeStr.length() > 0 && orderDateCal != null) {
                proceed.setAlpha(1.0f);
            } else {
                proceed.setAlpha(0.4f);
            }
            dateHandler(3);
        }
    };

    /**
     * Shows the custom time dialog starting at the current hour and minute, through the platform
     * fragment manager. Results go to addTimeListener.
     */
    private void showTimePickerDialog() {
        Calendar now = Calendar.getInstance();
        CustomTimePickerDialog dpd = CustomTimePickerDialog.newInstance(
                addTimeListener, now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), false, false, this);
        // Cancelling does nothing, so any earlier time selection and its calendars stay in place.
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dpd.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Sets a fixed slot from whole hours, with both minute offsets at 0. Both calendars start from
     * orderDateCal's day, or today if no date has been picked yet. That day matters only for the
     * start-versus-end day comparison at build time, because proceed reads clock times.
     * deliverySlotEnabled is set, so proceed requires the end time this method supplies.
     */
    public void setTime(int startHours, int endHours) {
        deliverySlotEnabled = true;
        int startHour = startHours;
        int endHour = endHours;
        int startMin = 0, endMin = 0;
        startTimeCal = Calendar.getInstance();
        if (orderDateCal != null) {
            startTimeCal.setTime(orderDateCal.getTime());
        }
        startTimeCal.set(Calendar.HOUR_OF_DAY, 0);
        startTimeCal.set(Calendar.MINUTE, 0);
        startTimeCal.set(Calendar.SECOND, 0);
        // Adding hours to midnight, instead of setting HOUR_OF_DAY, lets 24 roll over. setTime(19,
        // 24) leaves endTimeCal at 00:00 of the next day, and the proceed build detects that
        // through the changed DAY_OF_YEAR.
        startTimeCal.add(Calendar.HOUR_OF_DAY, startHour);
        startTimeCal.add(Calendar.MINUTE, startMin);
        deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", startTimeCal.getTime());

        endTimeCal = Calendar.getInstance();
        if (orderDateCal != null) {
            endTimeCal.setTime(orderDateCal.getTime());
        }
        endTimeCal.set(Calendar.HOUR_OF_DAY, 0);
        endTimeCal.set(Calendar.MINUTE, 0);
        endTimeCal.set(Calendar.SECOND, 0);
        endTimeCal.add(Calendar.HOUR_OF_DAY, endHour);
        endTimeCal.add(Calendar.MINUTE, endMin);
        deliveryEndTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", endTimeCal.getTime());
        // The label reads "start - end" when an end string exists, otherwise the start alone. Both
        // branches make the label and its divider visible.
        if (deliveryEndTimeStr.length() > 0) {
            orderDeliveryTime.setVisibility(View.VISIBLE);
            deliveryTimeDivider.setVisibility(View.VISIBLE);
            orderDeliveryTime.setText(deliveryStartTimeStr + " - " + deliveryEndTimeStr);
        } else {
            orderDeliveryTime.setVisibility(View.VISIBLE);
            deliveryTimeDivider.setVisibility(View.VISIBLE);
            orderDeliveryTime.setText(deliveryStartTimeStr);
        }
        if (deliveryStartTimeStr.length() > 0 && orderDateCal != null) {
            proceed.setAlpha(1.0f);
        } else {
            proceed.setAlpha(0.4f);
        }
    }

    /**
     * Highlights the chosen time option and greys the rest. Cases 1 to 4 set the slot hours
     * through setTime before restyling. Case 5 is called from addTimeListener after it has already
     * set the times. Any other value greys all five.
     */
    private void timeHandler(int caseValue) {
        switch (caseValue) {
            case 1:
                deliverySlotEnabled = true;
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
                // The 19 to 24 slot is the only fixed slot whose end lands on the next day, at
                // midnight.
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
                // Clearing deliverySlotEnabled also applies when the dialog returned a start and
                // end range, so proceed stops requiring endTimeCal. The range is still used,
                // because proceed chooses its label and end time by whether endTimeCal is null.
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
            // Not reached by any caller here with another value; it greys all five options and
            // leaves the times as they are.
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

                break;
        }
    }

    // A start of -1/-1 means only an exact time was picked, carried in the end hour and minute.
    public CustomTimePickerDialog.OnTimeSetListener addTimeListener =
            new CustomTimePickerDialog.OnTimeSetListener() {
                // Builds startTimeCal and endTimeCal from the dialog's values on orderDateCal's
                // day, or today if no date is picked yet. It then marks the exact-time button,
                // refreshes the time label and sets proceed's brightness.
                @Override
                public void onTimeSet(Context context, RadialPickerLayout view, int hourOfDay, int minute,
                                      int hourOfDayEnd, int minuteEnd) {
                    // A range needs both start values; if either one is -1, the else branch takes
                    // the end values as the single time. The end is placed by adding hours and
                    // minutes to midnight, so only totals of 24 hours or more move it to the next
                    // day.
                    if (hourOfDay != -1 && minute != -1) {
                        startTimeCal = Calendar.getInstance();
                        if (orderDateCal != null) {
                            startTimeCal.setTime(orderDateCal.getTime());
                        }
                        startTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                        startTimeCal.set(Calendar.MINUTE, 0);
                        startTimeCal.set(Calendar.SECOND, 0);
                        startTimeCal.add(Calendar.HOUR_OF_DAY, hourOfDay);
                        startTimeCal.add(Calendar.MINUTE, minute);
                        deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", startTimeCal.getTime());

                        endTimeCal = Calendar.getInstance();
                        if (orderDateCal != null) {
                            endTimeCal.setTime(orderDateCal.getTime());
                        }
                        endTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                        endTimeCal.set(Calendar.MINUTE, 0);
                        endTimeCal.set(Calendar.SECOND, 0);
                        endTimeCal.add(Calendar.HOUR_OF_DAY, hourOfDayEnd);
                        endTimeCal.add(Calendar.MINUTE, minuteEnd);
                        deliveryEndTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", endTimeCal.getTime());
                    } else {
                        // Exact time: the end hour and minute become the start, and endTimeCal is
                        // nulled. Proceed then formats the single-time label and sends no end
                        // time.
                        startTimeCal = Calendar.getInstance();
                        if (orderDateCal != null) {
                            startTimeCal.setTime(orderDateCal.getTime());
                        }
                        startTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                        startTimeCal.set(Calendar.MINUTE, 0);
                        startTimeCal.set(Calendar.SECOND, 0);
                        startTimeCal.add(Calendar.HOUR_OF_DAY, hourOfDayEnd);
                        startTimeCal.add(Calendar.MINUTE, minuteEnd);
                        deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", startTimeCal.getTime());
                        deliveryEndTimeStr = "";
                        endTimeCal = null;
                        deliverySlotEnabled = false;
                    }
                    // Called after the calendars are set, because case 5 only restyles and clears
                    // deliverySlotEnabled.
                    timeHandler(5);
                    if (deliveryEndTimeStr.length() > 0) {
                        orderDeliveryTime.setVisibility(View.VISIBLE);
                        deliveryTimeDivider.setVisibility(View.VISIBLE);
                        orderDeliveryTime.setText(deliveryStartTimeStr + " - " + deliveryEndTimeStr);
                    } else {
                        orderDeliveryTime.setVisibility(View.VISIBLE);
                        deliveryTimeDivider.setVisibility(View.VISIBLE);
                        orderDeliveryTime.setText(deliveryStartTimeStr);
                    }
                    // Same brightness rule as setDate and setTime: dimmed until a date has also
                    // been chosen.
                    if (deliveryStartTimeStr.length() > 0 && orderDateCal != null) {
                        proceed.setAlpha(1.0f);
                    } else {
                        proceed.setAlpha(0.4f);
                    }
                }
            };
}
