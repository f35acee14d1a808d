/*
 * A text view that forces the bold Roboto face from Fonts in every constructor, replacing whatever
 * typeface the layout attributes gave it.
 */
package com.dortarel.foodybuddy.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView in the app's Roboto-Bold font.
 */
public class RobotoBoldTextView extends AppCompatTextView {

    public RobotoBoldTextView(Context context) {
        super(context);
        // Set after super in each constructor, so it overrides any typeface that super applied
        // from attrs or the style.
        setTypeface(Fonts.get(context, Fonts.ROBOTO_BOLD));
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, Fonts.ROBOTO_BOLD));
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Fonts.get(context, Fonts.ROBOTO_BOLD));
    }
}
