/*
 * A DialogFragment around a RadialPickerLayout clock, set up through newInstance, which stores
 * every option in plain fields. In single mode one OK tap reports the time at once. In range mode
 * the first OK, labelled "Next", stores the start in startHour and startMinute and relabels the
 * dialog for the end, and the second OK reports both. Cancel reaches the caller through onCancel
 * and the optional onCancelListener.
 */
package com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/**
 * Picks one time or, in range mode, a start and then an end time. The listener gets
 * (start hour, start minute, end hour, end minute); for a single time the start is -1, -1 and the
 * time comes as the end.
 */
public class CustomTimePickerDialog extends DialogFragment implements View.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(Context context, RadialPickerLayout view, int startHourOfDay, int startMinute, int endHourOfDay, int endMinute);
    }

    /**
     * Called once, on the final OK, just before the fragment dismisses.
     */
    public OnTimeSetListener onTimeSetListener;
    public DialogInterface.OnCancelListener onCancelListener;
    public Context mContext;
    public int initialHour;
    public int initialMinute;
    public boolean is24HourMode;
    public boolean isTimeRange;
    public String title;
    /**
     * -1 means "no start chosen yet"; onClick uses it to tell the first range tap from the second.
     */
    public int startHour = -1;
    public int startMinute = -1;
    public RadialPickerLayout timePicker;
    public TextView titleTextView;
    public TextView okTextView;
    public TextView cancelTextView;

    public static CustomTimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode,
                                                     boolean isTimeRange, Context context) {
        // Same as the full factory with no title, so the heading falls back to "Select time".
        return newInstance(listener, hourOfDay, minute, is24HourMode, isTimeRange, context, null);
    }

    public static CustomTimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode,
                                                     boolean isTimeRange, Context context, String title) {
        CustomTimePickerDialog dialog = new CustomTimePickerDialog();
        dialog.onTimeSetListener = listener;
        dialog.initialHour = hourOfDay;
        dialog.initialMinute = minute;
        dialog.is24HourMode = is24HourMode;
        dialog.isTimeRange = isTimeRange;
        dialog.mContext = context;
        dialog.title = title;
        return dialog;
    }

    /**
     * Also fired by the Cancel text, because getDialog().cancel() reaches this fragment's
     * onCancel.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_custom_time_picker, container, false);
        titleTextView = (TextView) view.findViewById(R.id.time_picker_title_text_view);
        timePicker = (RadialPickerLayout) view.findViewById(R.id.time_picker);
        okTextView = (TextView) view.findViewById(R.id.time_picker_ok_text_view);
        cancelTextView = (TextView) view.findViewById(R.id.time_picker_cancel_text_view);
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setCurrentHour(initialHour);
        timePicker.setCurrentMinute(initialMinute);
        // A custom title only shows in single mode; range mode always starts with "Start time".
        titleTextView.setText(isTimeRange ? "Start time" : (title != null ? title : "Select time"));
        okTextView.setText(isTimeRange ? "Next" : "OK");
        cancelTextView.setText(getString(R.string.cancel));
        okTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelTextView) {
            getDialog().cancel();
            return;
        }
        // TimePicker reports the hour from 0 to 23 whether or not 24-hour display is on.
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        // First tap in range mode: for example, 9:30 is stored as the start, the heading becomes
        // "End time" and the dialog stays open for a second pick.
        if (isTimeRange && startHour == -1) {
            startHour = hour;
            startMinute = minute;
            titleTextView.setText("End time");
            okTextView.setText("OK");
            return;
        }
        // In single mode startHour and startMinute are still -1, so the caller gets (-1, -1, hour,
        // minute).
        onTimeSetListener.onTimeSet(mContext, timePicker, startHour, startMinute, hour, minute);
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The fragment's own cancel handling runs before the caller's listener.
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
