/*
 * Abstract base for landing-page fragments that receive FoodyLandingEvents callbacks. Its view
 * hooks only delegate to BaseFragment, so subclasses such as FeedFragment inflate their own layout
 * in onCreateView.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.ui.interfaces.FoodyLandingEvents;

/**
 * Base fragment for the landing page fragments (such as FeedFragment).
 */

public abstract class FoodyLandingFragment extends BaseFragment implements FoodyLandingEvents {
    public boolean isToday = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
