/*
 * A text view that forces the medium Roboto face from Fonts in every constructor, replacing
 * whatever typeface the layout attributes gave it.
 */
package com.dortarel.foodybuddy.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView in the app's Roboto-Medium font.
 */
public class RobotoMediumTextView extends AppCompatTextView {

    public RobotoMediumTextView(Context context) {
        super(context);
        // Set after super in each constructor, so it overrides any typeface that super applied
        // from attrs or the style.
        setTypeface(Fonts.get(context, Fonts.ROBOTO_MEDIUM));
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, Fonts.ROBOTO_MEDIUM));
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Fonts.get(context, Fonts.ROBOTO_MEDIUM));
    }
}
