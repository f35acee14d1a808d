/*
 * Shows four choices (today, tomorrow, weekly planner, multiple dates) as text views on one
 * layout. All four share one click handler, which closes the dialog and then calls the matching
 * method of DateSelectedListener. The listener and a flag are stored at construction, and the
 * texts and click handlers are set in onCreate.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/** Lets the seller choose which days to post a dish for; each choice goes to the listener. */
public class DateOptionsDialog extends Dialog implements View.OnClickListener {

    /**
     * Exactly one of these is called for each tap, after the dialog has closed.
     */
    public interface DateSelectedListener {
        void todaySlected();

        void tomorrowSelected();

        void weeklyPlannerSelected();

        void multipleDatesSelected();
    }

    public Context mContext;
    public DateSelectedListener dateSelectedListener;
    public boolean areHubsAndStoreLocalitiesOne;
    public TextView todayTextView;
    public TextView tomorrowTextView;
    public TextView weeklyTextView;
    public TextView multipleTextView;

    public DateOptionsDialog(Context mContext, DateSelectedListener dateSelectedListener, boolean areHubsAndStoreLocalitiesOne) {
        super(mContext);
        this.mContext = mContext;
        this.dateSelectedListener = dateSelectedListener;
        this.areHubsAndStoreLocalitiesOne = areHubsAndStoreLocalitiesOne;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_options);
        todayTextView = (TextView) findViewById(R.id.date_options_today_text_view);
        tomorrowTextView = (TextView) findViewById(R.id.date_options_tomorrow_text_view);
        weeklyTextView = (TextView) findViewById(R.id.date_options_weekly_text_view);
        multipleTextView = (TextView) findViewById(R.id.date_options_multiple_text_view);
        // Three labels come from string resources; the fourth is a fixed English string.
        todayTextView.setText(mContext.getString(R.string.tab_today));
        tomorrowTextView.setText(mContext.getString(R.string.tab_tomorrow));
        weeklyTextView.setText(mContext.getString(R.string.title_weekly_planner));
        multipleTextView.setText("Select multiple dates");
        todayTextView.setOnClickListener(this);
        tomorrowTextView.setOnClickListener(this);
        weeklyTextView.setOnClickListener(this);
        multipleTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener can open its next screen or dialog without this one
        // still showing.
        dismiss();
        if (v == todayTextView) {
            dateSelectedListener.todaySlected();
        } else if (v == tomorrowTextView) {
            dateSelectedListener.tomorrowSelected();
        } else if (v == weeklyTextView) {
            dateSelectedListener.weeklyPlannerSelected();
        } else {
            dateSelectedListener.multipleDatesSelected();
        }
    }
}
