/*
 * Lets the seller choose between two delivery time modes and reports the choice through one of two
 * listener methods. The dialog closes before the callback fires.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/** Asks whether the dish is delivered at an exact time or within a time range. */
public class TimeOptionsDialog extends Dialog implements View.OnClickListener {

    public interface TimeSelectedListener {
        void exactTimeSlected();

        void timeRangeSelected();
    }

    public Context mContext;
    public TimeSelectedListener timeSelectedListener;
    public TextView exactTextView;
    public TextView rangeTextView;

    public TimeOptionsDialog(Context mContext, TimeSelectedListener timeSelectedListener) {
        super(mContext);
        this.mContext = mContext;
        this.timeSelectedListener = timeSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_options);
        exactTextView = (TextView) findViewById(R.id.time_options_exact_text_view);
        rangeTextView = (TextView) findViewById(R.id.time_options_range_text_view);
        exactTextView.setText("Exact time");
        rangeTextView.setText("Time range");
        exactTextView.setOnClickListener(this);
        rangeTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closing first means anything the callback opens appears after this dialog has gone.
        dismiss();
        if (v == exactTextView) {
            timeSelectedListener.exactTimeSlected();
        } else {
            // Any click other than on the exact view means range. Only the two views wired in
            // onCreate carry this listener.
            timeSelectedListener.timeRangeSelected();
        }
    }
}
