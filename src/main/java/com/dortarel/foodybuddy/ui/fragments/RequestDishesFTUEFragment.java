/*
 * Keeps its texts and image in the argument bundle, which the framework keeps when the fragment is
 * recreated. newInstance and the last-page subclass both build that bundle through getArgs.
 * onCreate reads it back into fields, and onCreateView puts those fields into the inflated layout.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dortarel.foodybuddy.R;

/**
 * One page of the request-dishes walkthrough: a title, a description and a picture.
 */
public class RequestDishesFTUEFragment extends BaseFragment {
    /**
     * Bundle keys written by getArgs and read back in onCreate.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_DESCRIPTION = "description";
    public static final String ARG_IMAGE = "image";

    public String title;
    public String description;
    /**
     * Stays 0, and the texts stay null, when the fragment has no arguments.
     */
    public int imageResId;

    public static RequestDishesFTUEFragment newInstance(String title, String description, @DrawableRes int imageResId) {
        RequestDishesFTUEFragment fragment = new RequestDishesFTUEFragment();
        fragment.setArguments(getArgs(title, description, imageResId));
        return fragment;
    }

    /**
     * Package-private so that RequestDishFTUELastFragment can build identical arguments.
     */
    static Bundle getArgs(String title, String description, int imageResId) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putInt(ARG_IMAGE, imageResId);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            description = getArguments().getString(ARG_DESCRIPTION);
            imageResId = getArguments().getInt(ARG_IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate has already run by this point, so title, description and imageResId are filled
        // in.
        View view = inflater.inflate(R.layout.fragment_request_dishes_ftue, container, false);
        ((TextView) view.findViewById(R.id.request_ftue_title)).setText(title);
        ((TextView) view.findViewById(R.id.request_ftue_description)).setText(description);
        ((ImageView) view.findViewById(R.id.request_ftue_image)).setImageResource(imageResId);
        return view;
    }
}
