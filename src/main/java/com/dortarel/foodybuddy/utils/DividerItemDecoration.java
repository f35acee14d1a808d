/*
 * Subclasses the RecyclerView library's DividerItemDecoration with no added behaviour. Context and
 * orientation go straight to the library constructor.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;

/**
 * The RecyclerView library's divider under the name the screens import.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
