/*
 * Dialog that picks an order lead time on a radial picker. newInstance stores the listener, start
 * hour and minute, clock mode and context in fields; onCreateView builds the picker from them;
 * onClick reports the picked values only when OK is tapped.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.RadialPickerLayout;

/** Picks how many hours and minutes before delivery orders close. */
public class AdvacneOrderTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the picked hour and minute, read as how long before delivery orders stay open,
     * together with the context given to newInstance.
     */
    public interface OnTimeSetListener {
        void onTimeSet(Context context, int hourOfDay, int minute);
    }

    public OnTimeSetListener onTimeSetListener;
    public Context mContext;
    public int initialHour;
    public int initialMinute;
    public boolean is24HourMode;
    public RadialPickerLayout timePicker;
    public TextView okTextView;
    public TextView cancelTextView;

    public static AdvacneOrderTimeDialog newInstance(OnTimeSetListener listener, int hour, int minute, boolean is24HourMode, Context context) {
        AdvacneOrderTimeDialog dialog = new AdvacneOrderTimeDialog();
        dialog.onTimeSetListener = listener;
        dialog.initialHour = hour;
        dialog.initialMinute = minute;
        dialog.is24HourMode = is24HourMode;
        dialog.mContext = context;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the content is shown, since the layout carries its own
        // title.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_custom_time_picker, container, false);
        timePicker = (RadialPickerLayout) view.findViewById(R.id.time_picker);
        okTextView = (TextView) view.findViewById(R.id.time_picker_ok_text_view);
        cancelTextView = (TextView) view.findViewById(R.id.time_picker_cancel_text_view);
        ((TextView) view.findViewById(R.id.time_picker_title_text_view)).setText("Take orders till (hours : minutes before delivery)");
        timePicker.setIs24HourView(is24HourMode);
        // The picker starts from the values passed to newInstance, in 24-hour or 12-hour form per
        // is24HourMode.
        timePicker.setCurrentHour(initialHour);
        timePicker.setCurrentMinute(initialMinute);
        okTextView.setText("OK");
        cancelTextView.setText(getString(R.string.cancel));
        okTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // OK passes the picker's current values to the listener, which must be set; both buttons
        // then dismiss, so cancel only closes.
        if (v == okTextView) {
            onTimeSetListener.onTimeSet(mContext, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        dismiss();
    }
}
