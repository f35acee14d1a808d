// Stand-in for overscroll-decor (me.everything.android.ui.overscroll), which no registry serves: only the members this app calls.
package me.everything.android.ui.overscroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns on the platform's over-scroll effect on the list in place of the library's bounce.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * Orientation is ignored; the library attaches its own bounce effect instead.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
