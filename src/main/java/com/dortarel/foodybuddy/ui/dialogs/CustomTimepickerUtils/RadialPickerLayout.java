/*
 * Android's TimePicker under its own name, with just the view and XML constructors, so
 * CustomTimePickerDialog's layout can inflate it as a time picker.
 */
package com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/** The clock the time picker dialogs show: Android's own TimePicker. */
public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
    }

    /**
     * The inflater uses this constructor when the view comes from a layout file.
     */
    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
