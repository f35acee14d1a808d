/*
 * A CalendarView where taps fill selectedDates, each day normalised to midnight. In single mode
 * the list always holds one day, starting with today; in multiple mode each tap adds the day or
 * removes it again. After each change the list is sorted and shown as text, and Done passes that
 * same list to the listener as long as it is not empty. An optional label sits above the calendar.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar from today on. In multiple mode each tapped day is added or removed again; otherwise
 * the last tapped day is the pick. Done hands the picked days, in order, to the listener.
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

    public interface MultipleDatesSelectedListener {
        /**
         * Receives the dialog's own selectedDates list, sorted ascending.
         */
        void getMultipleDates(ArrayList<Date> selectedDates, Context context);
    }

    public Context mContext;
    public boolean isMultipleSelection;
    public boolean showLabel;
    public String label;
    public MultipleDatesSelectedListener multipleDatesSelectedListener;
    /**
     * Shared by the tap handler, showSelectedDates and onClick; it is sorted in place on every
     * refresh.
     */
    public ArrayList<Date> selectedDates = new ArrayList<>();
    public CalendarView calendarView;
    public TextView selectedTextView;
    public TextView doneTextView;

    public DatePickerDialog(Context mContext, boolean isMultipleSelection, MultipleDatesSelectedListener multipleDatesSelectedListener) {
        // No label: showLabel is false, so the label view is hidden.
        this(mContext, isMultipleSelection, false, multipleDatesSelectedListener, null);
    }

    public DatePickerDialog(Context mContext, boolean isMultipleSelection, boolean showLabel, MultipleDatesSelectedListener multipleDatesSelectedListener, String label) {
        super(mContext);
        this.mContext = mContext;
        this.isMultipleSelection = isMultipleSelection;
        this.showLabel = showLabel;
        this.multipleDatesSelectedListener = multipleDatesSelectedListener;
        this.label = label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        TextView labelTextView = (TextView) findViewById(R.id.date_picker_label_text_view);
        calendarView = (CalendarView) findViewById(R.id.date_picker_calendar_view);
        selectedTextView = (TextView) findViewById(R.id.date_picker_selected_text_view);
        doneTextView = (TextView) findViewById(R.id.date_picker_done_text_view);
        if (showLabel) {
            labelTextView.setText(label);
        } else {
            labelTextView.setVisibility(View.GONE);
        }
        // Midnight today; using it as the minimum date keeps earlier days from being picked.
        Calendar today = startOfDay(Calendar.getInstance());
        calendarView.setMinDate(today.getTimeInMillis());
        if (!isMultipleSelection) {
            // In single mode today is picked in advance, so Done works without a tap.
            selectedDates.add(today.getTime());
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // set keeps the current time of day, so startOfDay must clear it; Date.equals
                // compares milliseconds, and the toggle below only finds the same day if it maps
                // to the same instant.
                cal.set(year, month, dayOfMonth);
                Date date = startOfDay(cal).getTime();
                if (!isMultipleSelection) {
                    selectedDates.clear();
                    selectedDates.add(date);
                } else if (!selectedDates.remove(date)) {
                    selectedDates.add(date);
                }
                showSelectedDates();
            }
        });
        doneTextView.setText("Done");
        doneTextView.setOnClickListener(this);
        showSelectedDates();
    }

    /**
     * Changes the given Calendar in place and returns it, so calls can be chained.
     */
    private static Calendar startOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private void showSelectedDates() {
        // Sorting the field itself means the listener also receives the days in order.
        Collections.sort(selectedDates);
        // For example "05 Mar, 12 Mar" for two days, with month names from the device locale.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.getDefault());
        StringBuilder text = new StringBuilder();
        for (Date date : selectedDates) {
            text.append(text.length() > 0 ? ", " : "").append(format.format(date));
        }
        selectedTextView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Only possible in multiple mode after every tapped day was removed again; Done does
        // nothing then.
        if (selectedDates.isEmpty()) {
            return;
        }
        dismiss();
        multipleDatesSelectedListener.getMultipleDates(selectedDates, mContext);
    }
}
