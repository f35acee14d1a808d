/*
 * Reuses the parent's page layout and arguments and adds only the done button's behaviour on top
 * of the view the parent inflates.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.Navigator;

/**
 * Last page of the request-dishes walkthrough: also shows the button that goes back to the buyer
 * landing page and closes the walkthrough.
 */
public class RequestDishFTUELastFragment extends RequestDishesFTUEFragment {

    /**
     * Builds its arguments with the parent's getArgs, so the parent's onCreate reads title,
     * description and image the same way.
     */
    public static RequestDishFTUELastFragment newInstance(String title, String description, @DrawableRes int imageResId) {
        RequestDishFTUELastFragment fragment = new RequestDishFTUELastFragment();
        fragment.setArguments(getArgs(title, description, imageResId));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent has already inflated the view and filled in title, description and image.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View doneButton = view.findViewById(R.id.request_ftue_done_button);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(v -> {
            // Opens the landing page first, then finishes this activity so the walkthrough is not
            // left behind it.
            new Navigator(mContext).gotoFoodyLandingPage();
            getActivity().finish();
        });
        return view;
    }
}
