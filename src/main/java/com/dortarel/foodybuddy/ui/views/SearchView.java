/*
 * Extends the library search widget so that every closeSearch call also notifies one optional
 * CloseListener, after the library has closed the search.
 */
package com.dortarel.foodybuddy.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * MaterialSearchView that also tells a CloseListener when the search is closed.
 */
public class SearchView extends MaterialSearchView {

    public interface CloseListener {
        void onClose();
    }

    /**
     * Holds a single listener. Setting a new one replaces the old one, and null means nobody is
     * told.
     */
    public CloseListener closeListener;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCloseClickListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void closeSearch() {
        // The library's close runs first, so the listener always sees the search already closed.
        super.closeSearch();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
