/*
 * Lets the user pick a time. The hour, minutes and 12/24-hour mode come from the intent, and Done
 * returns the picker's hour and minute in a RESULT_OK intent.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dortarel.foodybuddy.R;

public class AdvanceTimePickerActivity extends BaseActivity {

    public int hour;
    public int minutes;
    public boolean is24Mode;
    public TimePicker timePicker;
    public TextView doneTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_time_picker);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_advance_time_picker));
        // When extras are missing, the picker starts at 0:00 in the 12-hour view.
        hour = getIntent().getIntExtra("hour", 0);
        minutes = getIntent().getIntExtra("minutes", 0);
        is24Mode = getIntent().getBooleanExtra("is24Mode", false);
        timePicker = findViewById(R.id.advance_time_picker);
        timePicker.setIs24HourView(is24Mode);
        // setHour takes 0 to 23 in either mode, so a 12-hour view shows an hour of 13 as 1 PM.
        timePicker.setHour(hour);
        timePicker.setMinute(minutes);
        doneTextView = findViewById(R.id.done_text_view);
        doneTextView.setText(R.string.done_text_view);
        // Leaving with back instead of Done keeps the result at RESULT_CANCELED with no data.
        doneTextView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("hour", timePicker.getHour());
            intent.putExtra("minutes", timePicker.getMinute());
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
