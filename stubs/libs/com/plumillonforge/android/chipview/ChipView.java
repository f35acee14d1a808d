// Stand-in for ChipView (com.plumillonforge.android.chipview), which no registry serves: only the members this app calls.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The container the chips would be laid out in; the app places it in a layout and sets no chips.
 */
public class ChipView extends LinearLayout {

    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
