/*
 * Collects delivery details for a list of selected free-tools menu items and passes them to the
 * preview screen through navigator. The details are a delivery date and time (exact or range), an
 * optional order-till cutoff, delivery mode, residence and address, and notes. Date chips and a
 * DatePickerDialog feed setDate or onDateSetListener, and a CustomTimePickerDialog feeds
 * addTimeListener. The flags deliveryDateSelection and deliveryTimeSelection are set just before a
 * dialog opens and decide whether its result is a delivery or an order-till value. All of these
 * write to shared Calendar fields and cross-check delivery against order-till, rejecting a pick
 * with a Toast when the order-till would fall after the delivery. Each change ends in
 * checkAllFields, which dims the proceed button until a delivery date and start time exist; the
 * proceed click runs it again with errors shown before building the preview call.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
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

/**
 * Keeps all screen state in public fields shared by the listeners below. The Calendar fields stay
 * null until the user picks the matching value, and most checks test those nulls, while setDate
 * and isBeforeOrderTillDate look at orderTillDateStr instead.
 */
public class FreeToolsAutoCollectOrderDetailsActivity extends BaseActivity {

    /**
     * Read from the "SelectedItems" extra in onCreate; this screen never reads the items itself
     * and hands the same list to the preview screen on proceed.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList;

    /**
     * When true, the delivery-time picker opens in range mode and reports a start and an end; only
     * the timeRange click handler flips it.
     */
    public Boolean deliveryTimeRangeToggle = false;
    /**
     * homeDeliveryToggle and pickUpToggle are independent. Proceed maps both true to the both
     * type, one true to that type, and neither to an empty type string.
     */
    public Boolean homeDeliveryToggle = false;
    public Boolean pickUpToggle = false;
    /**
     * Starts true, and findViews sets it true again; while true, a successful proceed writes the
     * notes text to preferences.
     */
    public Boolean saveForNextTimeToggle = true;

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public RobotoMediumTextView today;
    public RobotoMediumTextView tomorrow;
    public RobotoMediumTextView other;
    public RobotoRegularTextView deliveryDate;
    public View deliveryDateDivider;
    public RobotoMediumTextView deliveryTime;
    public RobotoRegularTextView timeRange;
    public RobotoMediumTextView orderTillTime;
    public RobotoMediumTextView orderTillDate;
    public RobotoMediumTextView homeDelivery;
    public RobotoMediumTextView pickUp;
    public RobotoRegularEditText additionalComments;
    public RobotoMediumTextView saveForNextTime;
    public LinearLayout bottomView;
    public LinearLayout pickUpLayout;
    public View buttonDivider;
    public RobotoMediumTextView residenceHeader;
    public RobotoRegularEditText residenceName;
    public RobotoMediumTextView addressHeader;
    public RobotoRegularEditText address;
    public Button proceed;

    /**
     * Set by the click handlers just before a dialog opens. deliveryDateSelection sends a picked
     * date to the delivery date (true) or the order-till date (false); deliveryTimeSelection does
     * the same for picked times.
     */
    public Boolean deliveryDateSelection = true;
    public Boolean deliveryTimeSelection = true;

    /**
     * orderTillDateStr is assigned only in onDateSetListener, so it stays null while dates come
     * from the today/tomorrow chips; null or empty means no explicit order-till date.
     */
    public String deliveryDateStr = null;
    public String orderTillTimeStr = null;
    public String orderTillDateStr = null;

    /**
     * deliveryDateCal holds the delivery day and, once a start time is chosen, that start's hour
     * and minute, so it compares directly with order-till values. orderTillDateCal holds the
     * order-till day, with the order-till time merged in by the date picker and by proceed.
     */
    public Calendar deliveryDateCal = null;
    public Calendar orderTillDateCal = null;

    /**
     * Each time calendar sits on a concrete day: delivery start and end on the delivery day, and
     * the order-till time on the order-till day if one exists, otherwise on the current day.
     * deliveryEndTimeCal is null for an exact time.
     */
    public Calendar orderTillTimeCal = null;
    public Calendar deliveryStartTimeCal = null;
    public Calendar deliveryEndTimeCal = null;

    /**
     * Labels in "h:mm a" form; the end string is reset to empty whenever the end calendar is
     * cleared.
     */
    public String deliveryStartTimeStr = "";
    public String deliveryEndTimeStr = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code passed back once the free tools order has been posted
        if (resultCode == -113){
            // Passes the same code on to this activity's caller before closing, so the result
            // keeps travelling back through the stack; other result codes are ignored here.
            setResult(-113);
            finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_auto_collect_order_details_activity);

        // The item list is required. Without the extra the screen shows a Toast and calls
        // finish(), which does not return early, so findViews and dateHandler below still run
        // before the activity closes.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("SelectedItems")) {

            freeToolsPostMenuItemRequestDataArrayList = getIntent().getParcelableArrayListExtra("SelectedItems");

        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        findViews();
        // Mode 0 reaches the default case: all three date chips are greyed, and the proceed button
        // is dimmed because no delivery date is set yet.
        dateHandler(0);

    }

    /**
     * Opens the platform date picker at today's date. The result goes to onDateSetListener, which
     * reads deliveryDateSelection to decide which date it sets, so callers set that flag first.
     */
    private void callCalendarDialog() {

        final Calendar calendar = Calendar.getInstance();
        //DatePickerDialog to select date
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    /**
     * Applies a delivery day chosen by the today or tomorrow chip. The calendar starts from now,
     * so only the hour and minute are zeroed; seconds and milliseconds keep their current values.
     */
    public void setDate(int year, int month, int dayOfMonth) {

        deliveryDateCal = Calendar.getInstance();
        deliveryDateCal.set(Calendar.YEAR, year);
        deliveryDateCal.set(Calendar.MONTH, month);
        deliveryDateCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        deliveryDateCal.set(Calendar.HOUR_OF_DAY, 0);
        deliveryDateCal.set(Calendar.MINUTE, 0);

        // Two-digit day, ordinal suffix and short month; for example, day 2 becomes "02nd"
        // followed by the month.
        deliveryDateStr = formatDateToString(deliveryDateCal.getTime(), getDayOfMonthSuffix(deliveryDateCal.get(Calendar.DAY_OF_MONTH)));
        deliveryDate.setText(deliveryDateStr);
        deliveryDate.setVisibility(View.VISIBLE);
        deliveryDateDivider.setVisibility(View.VISIBLE);

        // Moves an already chosen delivery time onto the new day. The end only needs its date
        // moved, and deliveryDateCal takes its hour and minute from the start so it stays
        // comparable with the order-till values.
        if (deliveryStartTimeCal != null){

            if (deliveryEndTimeCal != null){
                deliveryEndTimeCal.set(year, month, dayOfMonth);
            }

            deliveryStartTimeCal.set(Calendar.YEAR, deliveryDateCal.get(Calendar.YEAR));
            deliveryStartTimeCal.set(Calendar.MONTH, deliveryDateCal.get(Calendar.MONTH));
            deliveryStartTimeCal.set(Calendar.DAY_OF_MONTH, deliveryDateCal.get(Calendar.DAY_OF_MONTH));

            deliveryDateCal.set(Calendar.HOUR_OF_DAY, deliveryStartTimeCal.get(Calendar.HOUR_OF_DAY));
            deliveryDateCal.set(Calendar.MINUTE, deliveryStartTimeCal.get(Calendar.MINUTE));

        }

        // With no explicit order-till date, the order-till date follows the delivery day and its
        // label shows the delivery string. orderTillDateStr itself is left null, so each later
        // chip pick repeats this sync.
        if (orderTillDateStr == null || orderTillDateStr.length() <= 0){

            orderTillDateCal = Calendar.getInstance();
            // Copied after the start time was merged, then reset to midnight, so the order-till
            // date compares as the start of the delivery day.
            orderTillDateCal.setTime(deliveryDateCal.getTime());
            orderTillDateCal.set(Calendar.HOUR_OF_DAY, 0);
            orderTillDateCal.set(Calendar.MINUTE, 0);

            orderTillDate.setText(deliveryDateStr);

            orderTillDate.setBackgroundResource(R.drawable.green_border_bg_2_dp);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                orderTillDate.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
            } else {
                orderTillDate.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
            }

        }

        // Refreshes the proceed button's alpha without showing a Toast.
        checkAllFields(false);

    }

    /**
     * Receives every time picker result. The outer first branch handles a delivery time and is
     * split by whether the picker reported a start (a range) or -1 for the start (an exact time
     * carried in the end fields). The last branch handles the order-till time. A rejected pick
     * returns early with a Toast, leaving fields and labels as they were and skipping
     * checkAllFields.
     */
    public CustomTimePickerDialog.OnTimeSetListener addTimeListener = (dialog, view, hourOfDayStart, minuteStart, hourOfDayEnd, minuteEnd) -> {

        if (deliveryTimeSelection){

            if (hourOfDayStart != -1 && minuteStart != -1){

                // Builds the start on the delivery day, or on today if no delivery date exists
                // yet, by zeroing the time and then adding hours and minutes. For example, 14 and
                // 30 give 14:30 on that day; Calendar.add would carry larger values into the next
                // day.
                Calendar startCal = Calendar.getInstance();
                if (deliveryDateCal != null){
                    startCal.setTime(deliveryDateCal.getTime());
                }

                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);

                startCal.add(Calendar.HOUR_OF_DAY, hourOfDayStart);
                startCal.add(Calendar.MINUTE, minuteStart);

                // Cross-checks apply only once a delivery date exists. With an order-till time,
                // the start may not be earlier than that moment; with only an order-till date, it
                // may not be earlier than that date's stored time, which is midnight unless a time
                // was merged in.
                if (deliveryDateCal != null){
                    if (orderTillTimeCal != null && orderTillDateCal != null){

                        if (startCal.getTimeInMillis() < orderTillTimeCal.getTimeInMillis()){

                            Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Delivery Time should be after than order till time", Toast.LENGTH_SHORT).show();
                            return;

                        }

                    }else if (orderTillDateCal != null){

                        if (startCal.getTimeInMillis() < orderTillDateCal.getTimeInMillis()){

                            Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Delivery Time should be after order till time", Toast.LENGTH_SHORT).show();
                            return;

                        }

                    }

                }

                // The start is kept only after it passes the checks. Its date is pinned to the
                // delivery day, and its hour and minute are copied into deliveryDateCal, which
                // later order-till checks compare against.
                deliveryStartTimeCal = startCal;
                if (deliveryDateCal != null){

                    deliveryStartTimeCal.set(Calendar.YEAR, deliveryDateCal.get(Calendar.YEAR));
                    deliveryStartTimeCal.set(Calendar.MONTH, deliveryDateCal.get(Calendar.MONTH));
                    deliveryStartTimeCal.set(Calendar.DAY_OF_MONTH, deliveryDateCal.get(Calendar.DAY_OF_MONTH));

                    deliveryDateCal.set(Calendar.HOUR_OF_DAY, deliveryStartTimeCal.get(Calendar.HOUR_OF_DAY));
                    deliveryDateCal.set(Calendar.MINUTE, deliveryStartTimeCal.get(Calendar.MINUTE));

                }

                deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", deliveryStartTimeCal.getTime());

                // The end is built the same way from the end fields and pinned to the same day;
                // the order-till checks above look only at the start.
                Calendar endCal = Calendar.getInstance();
                if (deliveryDateCal != null){
                    endCal.setTime(deliveryDateCal.getTime());
                }

                endCal.set(Calendar.HOUR_OF_DAY, 0);
                endCal.set(Calendar.MINUTE, 0);
                endCal.set(Calendar.SECOND, 0);

                endCal.add(Calendar.HOUR_OF_DAY, hourOfDayEnd);
                endCal.add(Calendar.MINUTE, minuteEnd);

                deliveryEndTimeCal = endCal;
                if (deliveryDateCal != null){

                    deliveryEndTimeCal.set(Calendar.YEAR, deliveryDateCal.get(Calendar.YEAR));
                    deliveryEndTimeCal.set(Calendar.MONTH, deliveryDateCal.get(Calendar.MONTH));
                    deliveryEndTimeCal.set(Calendar.DAY_OF_MONTH, deliveryDateCal.get(Calendar.DAY_OF_MONTH));

                }

                deliveryEndTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", deliveryEndTimeCal.getTime());

                // Shows both times joined by " : ", then styles the label green as a chosen value.
                deliveryTime.setText(deliveryStartTimeStr+" : "+deliveryEndTimeStr);

                deliveryTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    deliveryTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                } else {
                    deliveryTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                }

            }else {

                // Exact-time case: the picker gave -1 for the start, so the single chosen time is
                // read from the end fields and stored as the start, with the same order-till
                // checks as the range case.
                Calendar startCal = Calendar.getInstance();
                if (deliveryDateCal != null){
                    startCal.setTime(deliveryDateCal.getTime());
                }

                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);

                startCal.add(Calendar.HOUR_OF_DAY, hourOfDayEnd);
                startCal.add(Calendar.MINUTE, minuteEnd);

                if (deliveryDateCal != null){
                    if (orderTillTimeCal != null && orderTillDateCal != null){

                        if (startCal.getTimeInMillis() < orderTillTimeCal.getTimeInMillis()){

                            Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Delivery Time should be after order till time", Toast.LENGTH_SHORT).show();
                            return;

                        }

                    }else if (orderTillDateCal != null){

                        if (startCal.getTimeInMillis() < orderTillDateCal.getTimeInMillis()){

                            Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Delivery Time should be after order till time", Toast.LENGTH_SHORT).show();
                            return;

                        }

                    }

                }

                deliveryStartTimeCal = startCal;
                if (deliveryDateCal != null){

                    deliveryStartTimeCal.set(Calendar.YEAR, deliveryDateCal.get(Calendar.YEAR));
                    deliveryStartTimeCal.set(Calendar.MONTH, deliveryDateCal.get(Calendar.MONTH));
                    deliveryStartTimeCal.set(Calendar.DAY_OF_MONTH, deliveryDateCal.get(Calendar.DAY_OF_MONTH));

                    deliveryDateCal.set(Calendar.HOUR_OF_DAY, deliveryStartTimeCal.get(Calendar.HOUR_OF_DAY));
                    deliveryDateCal.set(Calendar.MINUTE, deliveryStartTimeCal.get(Calendar.MINUTE));

                }

                deliveryStartTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", deliveryStartTimeCal.getTime());

                // An exact time clears any earlier range end, so proceed sends no end time.
                deliveryEndTimeStr = "";
                deliveryEndTimeCal = null;

                deliveryTime.setText(deliveryStartTimeStr);

                deliveryTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    deliveryTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                } else {
                    deliveryTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                }


            }

        }else {

            // Order-till time: built on the order-till day, or on today if none is set, from the
            // end fields, which carry the single time from the exact-mode picker.
            Calendar startCal = Calendar.getInstance();
            if (orderTillDateCal != null){
                startCal.setTime(orderTillDateCal.getTime());
            }

            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);

            startCal.add(Calendar.HOUR_OF_DAY, hourOfDayEnd);
            startCal.add(Calendar.MINUTE, minuteEnd);

            // Checked only when an order-till date exists. The order-till moment may not be after
            // the delivery start; with no start yet, it may not be after deliveryDateCal, which is
            // at midnight unless a start was merged into it earlier.
            if (orderTillDateCal != null){
                if (deliveryStartTimeCal != null && deliveryDateCal != null){

                    if (startCal.getTimeInMillis() > deliveryStartTimeCal.getTimeInMillis()){

                        Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Order till time should be before delivery time", Toast.LENGTH_SHORT).show();
                        return;

                    }

                }else if (deliveryDateCal != null){

                    if (startCal.getTimeInMillis() > deliveryDateCal.getTimeInMillis()){

                        Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Order till time should be before delivery time", Toast.LENGTH_SHORT).show();
                        return;

                    }

                }

            }

            // Stored on its own. orderTillDateCal gets this hour and minute only when the date
            // picker next sets it or when proceed runs.
            orderTillTimeCal = startCal;

            orderTillTimeStr = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", orderTillTimeCal.getTime());

            orderTillTime.setText(orderTillTimeStr);

            orderTillTime.setBackgroundResource(R.drawable.green_border_bg_2_dp);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                orderTillTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
            } else {
                orderTillTime.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
            }

        }

        checkAllFields(false);

    };

    /**
     * Receives the platform date picker result. The month is zero-based, as Calendar expects, so
     * it is set directly.
     */
    public DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            // Starts at midnight of the picked day, with seconds keeping their current value, and
            // then takes the relevant time, so comparisons are between full moments.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);

            // Delivery date: a day whose start moment would fall before the order-till date is
            // rejected.
            if (deliveryDateSelection){

                if (deliveryStartTimeCal != null){
                    cal.set(Calendar.HOUR_OF_DAY, deliveryStartTimeCal.get(Calendar.HOUR_OF_DAY));
                    cal.set(Calendar.MINUTE, deliveryStartTimeCal.get(Calendar.MINUTE));
                }

                if (orderTillDateCal != null){
                    if (orderTillDateCal.getTimeInMillis() > cal.getTimeInMillis()){

                        Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Delivery date should be after than order till date", Toast.LENGTH_SHORT).show();
                        return;

                    }

                }

                // Once the day is accepted, existing start and end times move onto it;
                // Calendar.set(year, month, day) leaves their hour and minute unchanged.
                deliveryDateCal = cal;
                if (deliveryStartTimeCal != null){
                    deliveryStartTimeCal.set(year, month, dayOfMonth);
                }
                if (deliveryEndTimeCal != null){
                    deliveryEndTimeCal.set(year, month, dayOfMonth);
                }

                deliveryDateStr = formatDateToString(cal.getTime(), getDayOfMonthSuffix(cal.get(Calendar.DAY_OF_MONTH)));
                deliveryDate.setText(deliveryDateStr);

                // Picking a delivery date also moves the order-till date, its string and label to
                // the same day.
                orderTillDateStr = formatDateToString(cal.getTime(), getDayOfMonthSuffix(cal.get(Calendar.DAY_OF_MONTH)));
                orderTillDate.setText(orderTillDateStr);
                orderTillDateCal = Calendar.getInstance();
                orderTillDateCal.setTime(cal.getTime());
                // The order-till date takes the order-till time if one exists, otherwise midnight.
                // Unlike setDate, this path assigns orderTillDateStr, so later chip picks no
                // longer overwrite the order-till date and are checked against it instead.
                orderTillDateCal.set(Calendar.HOUR_OF_DAY, orderTillTimeCal != null ? orderTillTimeCal.get(Calendar.HOUR_OF_DAY) : 0);
                orderTillDateCal.set(Calendar.MINUTE, orderTillTimeCal != null ? orderTillTimeCal.get(Calendar.MINUTE) : 0);
                orderTillDate.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    orderTillDate.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                } else {
                    orderTillDate.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                }

                deliveryDate.setVisibility(View.VISIBLE);
                deliveryDateDivider.setVisibility(View.VISIBLE);

                // Only highlights the Other chip, because case 3 sets no date; dateHandler also
                // calls checkAllFields, which runs again below.
                dateHandler(3);

            }else {

                // Order-till date: takes the order-till time if one exists and is rejected if it
                // would fall after the delivery moment.
                if (orderTillTimeCal != null){
                    cal.set(Calendar.HOUR_OF_DAY, orderTillTimeCal.get(Calendar.HOUR_OF_DAY));
                    cal.set(Calendar.MINUTE, orderTillTimeCal.get(Calendar.MINUTE));
                }

                if (deliveryDateCal != null){
                    if (deliveryDateCal.getTimeInMillis() < cal.getTimeInMillis()){

                        Toast.makeText(FreeToolsAutoCollectOrderDetailsActivity.this, "Order till date should be before than delivery date", Toast.LENGTH_SHORT).show();
                        return;

                    }

                }

                // Unlike the delivery branch, this leaves the delivery values and the order-till
                // time untouched.
                orderTillDateCal = cal;

                orderTillDateStr = formatDateToString(cal.getTime(), getDayOfMonthSuffix(cal.get(Calendar.DAY_OF_MONTH)));
                orderTillDate.setText(orderTillDateStr);

                orderTillDate.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    orderTillDate.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                } else {
                    orderTillDate.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                }

            }

            checkAllFields(false);

        }

    };

    /**
     * Builds the pattern on each call because the suffix is quoted into it as literal text; for
     * example, "th" gives "dd'th' MMM". Month names follow the default locale. On a formatting
     * error it logs and returns null, which callers pass straight to setText.
     */
    private String formatDateToString(Date date, String suffix){
        try {
            return new SimpleDateFormat("dd'" + suffix + "' MMM").format(date);
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * Returns true with a Toast when the given day, at the delivery start time or at midnight,
     * would fall before an explicitly picked order-till date; without orderTillDateStr it always
     * returns false. For example, an order-till of the 10th at 18:00 rejects the 10th with a 17:00
     * start.
     */
    private boolean isBeforeOrderTillDate(Calendar day){

        Calendar cal = Calendar.getInstance();
        cal.setTime(day.getTime());
        cal.set(Calendar.HOUR_OF_DAY, deliveryStartTimeCal != null ? deliveryStartTimeCal.get(Calendar.HOUR_OF_DAY) : 0);
        cal.set(Calendar.MINUTE, deliveryStartTimeCal != null ? deliveryStartTimeCal.get(Calendar.MINUTE) : 0);
        if (orderTillDateStr != null && orderTillDateStr.length() > 0 && orderTillDateCal != null && orderTillDateCal.getTimeInMillis() > cal.getTimeInMillis()){
            Toast.makeText(this, "Delivery date should be after than order till date", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;

    }

    /**
     * Binds every view, wires all click handlers, then prefills notes and address from
     * preferences. It must run before dateHandler, which touches the chips and the proceed button;
     * mContext, preferences and navigator are inherited fields.
     */
    private void findViews(){

        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);

        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        toolbarTitle = findViewById(R.id.toolbar_title);

        today = findViewById(R.id.today);
        tomorrow = findViewById(R.id.tomorrow);
        other = findViewById(R.id.other);
        deliveryDate = findViewById(R.id.deliveryDate);
        deliveryDateDivider = findViewById(R.id.deliveryDateDivider);
        deliveryTime = findViewById(R.id.deliveryTime);
        timeRange = findViewById(R.id.timeRange);
        orderTillTime = findViewById(R.id.orderTillTime);
        orderTillDate = findViewById(R.id.orderTillDate);
        homeDelivery = findViewById(R.id.homeDelivery);
        pickUp = findViewById(R.id.pickUp);
        additionalComments = findViewById(R.id.additionalComments);
        saveForNextTime = findViewById(R.id.saveForNextTime);
        bottomView = findViewById(R.id.bottom_view);
        pickUpLayout = findViewById(R.id.pickUpLayout);
        buttonDivider = findViewById(R.id.button_divider);
        residenceHeader = findViewById(R.id.residenceHeader);
        residenceName = findViewById(R.id.residenceName);
        addressHeader = findViewById(R.id.addressHeader);
        address = findViewById(R.id.address);
        // The residence and address section stays hidden until pick-up is switched on.
        pickUpLayout.setVisibility(View.GONE);
        proceed = findViewById(R.id.proceed);

        // Saving notes starts enabled, matching saveForNextTimeToggle, and any saved notes are
        // restored into the comments box.
        saveForNextTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
        saveForNextTime.setTextColor(ContextCompat.getColor(mContext, R.color.primary));

        saveForNextTimeToggle = true;
        if (preferences.getFreeToolsAutoCollectNotes() != null && preferences.getFreeToolsAutoCollectNotes().length() > 0){

            additionalComments.setText(preferences.getFreeToolsAutoCollectNotes());

        }

        // Only flips the flag and its checkbox look; notes are written or cleared when proceed
        // succeeds.
        saveForNextTime.setOnClickListener(v -> {

            saveForNextTimeToggle = !saveForNextTimeToggle;
            if (saveForNextTimeToggle){

                saveForNextTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                saveForNextTime.setTextColor(ContextCompat.getColor(mContext, R.color.primary));

            }
            else {

                saveForNextTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                saveForNextTime.setTextColor(ContextCompat.getColor(mContext, R.color.profile_font));

            }

        });

        // Switching between exact and range mode discards the chosen delivery time, because the
        // picker reports different fields in each mode, and the label becomes a placeholder.
        // deliveryStartTimeStr and the hour and minute already merged into deliveryDateCal are
        // left as they were.
        timeRange.setOnClickListener(v -> {

            deliveryTimeRangeToggle = !deliveryTimeRangeToggle;

            if (deliveryTimeRangeToggle){

                deliveryTime.setText("Time Range");
                timeRange.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
                timeRange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);

            }else {
                deliveryTime.setText("Exact Time");
                timeRange.setTextColor(ContextCompat.getColor(mContext, R.color.profile_milestones_grey));
                timeRange.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);

            }

            // Clearing delivery time module
            deliveryTime.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                deliveryTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
            } else {
                deliveryTime.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            }

            // With the start cleared, checkAllFields reports the delivery time as missing until a
            // new time is picked.
            deliveryStartTimeCal = null;
            deliveryEndTimeCal = null;
            deliveryEndTimeStr = "";

        });

        // Marks the next picker result as a delivery time and opens the picker in the current
        // range mode.
        deliveryTime.setOnClickListener(v -> {
            deliveryTimeSelection = true;
            if (deliveryTimeRangeToggle){
                showTimePickerDialog(true);
            }
            else {
                showTimePickerDialog(false);
            }
        });
        // Toggles home delivery with green or grey styling; checkAllFields does not require a
        // delivery mode.
        homeDelivery.setOnClickListener(v -> {

            homeDeliveryToggle = !homeDeliveryToggle;
            if (homeDeliveryToggle){

                homeDelivery.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    homeDelivery.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                } else {
                    homeDelivery.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                }

            }
            else {
                homeDelivery.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    homeDelivery.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    homeDelivery.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
            }

            checkAllFields(false);

        });

        // Pick-up also shows or hides the residence and address fields, whose text is sent on
        // proceed whatever this toggle's state.
        pickUp.setOnClickListener(v -> {

            pickUpToggle = !pickUpToggle;
            if (pickUpToggle){

                pickUp.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    pickUp.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                } else {
                    pickUp.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                }

                pickUpLayout.setVisibility(View.VISIBLE);

            }
            else {
                pickUp.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    pickUp.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    pickUp.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }

                pickUpLayout.setVisibility(View.GONE);

            }

            checkAllFields(false);

        });

        // Today and tomorrow go through dateHandler; Other and the order-till date share one date
        // dialog, told apart by deliveryDateSelection.
        today.setOnClickListener(v -> dateHandler(1));
        tomorrow.setOnClickListener(v -> dateHandler(2));
        other.setOnClickListener(v -> {
            deliveryDateSelection = true;
            callCalendarDialog();
        });

        // The order-till time always uses the single-time picker.
        orderTillTime.setOnClickListener(v -> {
            deliveryTimeSelection = false;
            showTimePickerDialog(false);
        });

        orderTillDate.setOnClickListener(v -> {
            deliveryDateSelection = false;
            callCalendarDialog();
        });

        proceed.setOnClickListener(v -> {

            // checkAllFields(true) ensures deliveryDateCal and deliveryStartTimeCal are non-null
            // before the getTime() calls below; otherwise it shows a Toast naming the first
            // missing value.
            if (checkAllFields(true)){

                // Empty notes clear the stored value instead of saving an empty string; with the
                // toggle off, stored notes stay unchanged.
                if (saveForNextTimeToggle){

                    if (additionalComments.getText() != null && additionalComments.getText().length() > 0){

                        preferences.setFreeToolsAutoCollectNotes(additionalComments.getText().toString());

                    }
                    else {

                        preferences.setFreeToolsAutoCollectNotes(null);

                    }

                }

                // Stays empty when neither mode is selected.
                String deliveryType = "";
                if (homeDeliveryToggle && pickUpToggle){

                    deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_BOTH;

                }
                else if (homeDeliveryToggle){

                    deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_HOME_DELIVERY;

                }
                else if (pickUpToggle){

                    deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_PICK_UP;

                }

                // The order-till moment is sent only when both a date and a time exist, and the
                // time is merged into orderTillDateCal here, so a date without a time sends null.
                // The four calls differ only in passing null for the end time, the order-till
                // moment, or both.
                if (orderTillDateCal != null && orderTillTimeCal != null){

                    orderTillDateCal.set(Calendar.HOUR_OF_DAY, orderTillTimeCal.get(Calendar.HOUR_OF_DAY));
                    orderTillDateCal.set(Calendar.MINUTE, orderTillTimeCal.get(Calendar.MINUTE));

                    if (deliveryEndTimeCal != null){ // Order Time Range i.e 12am to 2am

                        navigator.gotoFreeToolsAutoCollectOrderPreviewActivity(
                                deliveryDateCal.getTime(),
                                deliveryStartTimeCal.getTime(),
                                deliveryEndTimeCal.getTime(),
                                orderTillDateCal.getTime(),
                                deliveryType,
                                residenceName.getText() + "",
                                address.getText() + "",
                                additionalComments.getText() + "",
                                freeToolsPostMenuItemRequestDataArrayList
                        );

                    }
                    else { // Order Time Exact i.e 12am

                        navigator.gotoFreeToolsAutoCollectOrderPreviewActivity(
                                deliveryDateCal.getTime(),
                                deliveryStartTimeCal.getTime(),
                                null,
                                orderTillDateCal.getTime(),
                                deliveryType,
                                residenceName.getText() + "",
                                address.getText() + "",
                                additionalComments.getText() + "",
                                freeToolsPostMenuItemRequestDataArrayList
                        );

                    }

                }
                else { // Order without Order till date and time

                    if (deliveryEndTimeCal != null){ // Order Time Range i.e 12am to 2am

                        navigator.gotoFreeToolsAutoCollectOrderPreviewActivity(
                                deliveryDateCal.getTime(),
                                deliveryStartTimeCal.getTime(),
                                deliveryEndTimeCal.getTime(),
                                null,
                                deliveryType,
                                residenceName.getText() + "",
                                address.getText() + "",
                                additionalComments.getText() + "",
                                freeToolsPostMenuItemRequestDataArrayList
                        );

                    }
                    else { // Order Time Exact i.e 12am

                        navigator.gotoFreeToolsAutoCollectOrderPreviewActivity(
                                deliveryDateCal.getTime(),
                                deliveryStartTimeCal.getTime(),
                                null,
                                null,
                                deliveryType,
                                residenceName.getText() + "",
                                address.getText() + "",
                                additionalComments.getText() + "",
                                freeToolsPostMenuItemRequestDataArrayList
                        );

                    }

                }

            }

        });

        // Apartment hubs, matched case-insensitively on hub type, get apartment and flat prompts;
        // all others get locality and street prompts. Both prefill the address as door number,
        // comma, block address, and the else branch checks the apartment data for null before
        // reading the hub name.
        if (preferences.getApartmentData() != null && preferences.getApartmentData().getHubType() != null && preferences.getApartmentData().getHubType().equalsIgnoreCase("apartment")) {

            residenceHeader.setText("What's your Apartment name?");
            residenceName.setText(preferences.getApartmentData().getHubName());

            addressHeader.setText("What's your Block and Flat Number ?");
            address.setText(preferences.getUserDoorNo()+", "+preferences.getUserBlockAddress());

        } else {

            residenceHeader.setText("What's your Locality name?");
            if (preferences.getApartmentData() != null) {
                residenceName.setText(preferences.getApartmentData().getHubName());
            }

            addressHeader.setText("What's your Door Number and Street Address?");
            address.setText(preferences.getUserDoorNo()+", "+preferences.getUserBlockAddress());

        }

    }

    /**
     * Applies a date chip. Mode 0 clears all highlights; 1 and 2 set today or tomorrow through
     * setDate and highlight that chip; 3 only highlights Other after the date dialog has set the
     * date. A rejected day breaks out before any change, and every mode ends with
     * checkAllFields(false).
     */
    private void dateHandler(int i){

        switch (i){

            case 1:
                Calendar todayCal = Calendar.getInstance();
                if (isBeforeOrderTillDate(todayCal)) break;
                setDate(todayCal.get(Calendar.YEAR), todayCal.get(Calendar.MONTH), todayCal.get(Calendar.DAY_OF_MONTH));

                today.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                tomorrow.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                other.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
                Calendar cal = Calendar.getInstance();
                // Adding to DAY_OF_YEAR rolls across month and year ends; for example, 31 December
                // becomes 1 January of the next year.
                cal.add(Calendar.DAY_OF_YEAR, 1);
                if (isBeforeOrderTillDate(cal)) break;
                setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                tomorrow.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                today.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                other.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    tomorrow.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color, null));
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey, null));
                } else {
                    tomorrow.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
                    today.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                    other.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                }
                break;
            case 3:
                other.setBackgroundResource(R.drawable.green_border_bg_2_dp);
                tomorrow.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                today.setBackgroundResource(R.drawable.grey_border_radius_2_dp_no_fill);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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

        checkAllFields(false);

    }

    /**
     * Returns the English ordinal suffix used by formatDateToString. 11, 12 and 13 take "th"
     * before the last-digit rule, so 12 gives "th" while 22 gives "nd"; values outside 1 to 31
     * give an empty string.
     */
    public String getDayOfMonthSuffix(int day) {

        if (day < 1 || day > 31) {
            return "";
        }

        if (day >= 11 && day <= 13) {
            return "th";
        }

        switch (day % 10) {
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
     * Opens the custom time picker at the current time. Results go to addTimeListener, which reads
     * deliveryTimeSelection, so callers set that flag first; cancelling does nothing and earlier
     * choices stay as they were.
     */
    private void showTimePickerDialog(boolean isTimeRangePicker) {

        final Calendar calendar = Calendar.getInstance();

        CustomTimePickerDialog customTimePickerDialog = CustomTimePickerDialog.newInstance(addTimeListener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false, isTimeRangePicker, FreeToolsAutoCollectOrderDetailsActivity.this);

        customTimePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        customTimePickerDialog.show(getFragmentManager(), "Timepickerdialog");

    }

    /**
     * Only a delivery date and a delivery start time are required; delivery mode, address and
     * order-till values are optional. With showError it reports only the first missing value. It
     * sets proceed to full or 0.4 alpha, but the button stays clickable either way, so the proceed
     * handler calls this again before continuing.
     */
    public Boolean checkAllFields(Boolean showError){

        Boolean fineToMove = false;

        if (deliveryDateCal == null){
            if (showError){
                Toast.makeText(this, "Please select a date for Delivery", Toast.LENGTH_SHORT).show();
            }
        }else if (deliveryStartTimeCal == null){
            if (showError){
                Toast.makeText(this, "Please select a Delivery time", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            fineToMove = true;
        }

        if (fineToMove){
            proceed.setAlpha(1.0f);
        }
        else {
            proceed.setAlpha(0.4f);
        }

        return fineToMove;

    }

}
