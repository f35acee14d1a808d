/*
 * Gives the app's fragments the context they were attached to, plus a helper that hides the soft
 * keyboard. mContext stays null until onAttach runs, so subclasses may read it only from that
 * point on.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: keeps the host activity as mContext once attached.
 */
public class BaseFragment extends Fragment {

    public Context mContext;
    /** This fragment, for subclasses that test which kind they are. */
    public Fragment mFragment = this;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set after super.onAttach. Nothing clears the field on detach, so it keeps referring to
        // the last host.
        mContext = context;
    }

    /**
     * Does nothing while detached or when no view of the host has focus.
     */
    public void hideSoftKeyboard() {
        Activity activity = getActivity();
        // getCurrentFocus is checked here because the window token below is taken from the focused
        // view.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The focused view's token identifies the window whose keyboard is hidden. Flag 0
            // requests no special hide behaviour.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
