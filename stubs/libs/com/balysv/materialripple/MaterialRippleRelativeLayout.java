// Stand-in for material-ripple's MaterialRippleRelativeLayout, which the served 1.0.2 library does not have: a
// RelativeLayout that shows the platform's ripple when pressed.
package com.balysv.materialripple;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class MaterialRippleRelativeLayout extends RelativeLayout {

    public MaterialRippleRelativeLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        // Ripple attributes in attrs are ignored: the press effect is the theme's
        // selectableItemBackground.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            setForeground(context.getDrawable(value.resourceId));
        }
        setClickable(true);
    }
}
