/*
 * Measures with the paint of the LabelToggle's own TextView, so widths match the font and size
 * that label draws with.
 */
package com.dortarel.foodybuddy.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.nex3z.togglebuttongroup.button.LabelToggle;

import java.util.List;

/**
 * A label toggle for one low-rating reason. Given the whole list of reasons, it sizes its label to
 * the widest one, so every reason button in the group has the same width.
 */
public class CustomToggleButton extends LabelToggle {

    public CustomToggleButton(Context context) {
        super(context);
    }

    public void setReasons(List<String> reasons) {
        TextView label = getTextView();
        float widest = 0;
        for (String reason : reasons) {
            widest = Math.max(widest, label.getPaint().measureText(reason));
        }
        // Rounds the widest text up and adds the left and right padding. For example, a widest
        // text of 80.2 px with 12 px padding on each side gives 105, and an empty list leaves only
        // the padding.
        label.setMinWidth((int) Math.ceil(widest) + label.getPaddingLeft() + label.getPaddingRight());
    }
}
