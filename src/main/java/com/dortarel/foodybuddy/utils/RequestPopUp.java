/*
 * Shows a modal tooltip above the anchor view, built from a layout holding a button with id
 * request_dish_dialog_got_it. Clicking that button dismisses the tooltip, touches outside it also
 * dismiss it, and touches inside leave it open.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dortarel.foodybuddy.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class RequestPopUp {

    public static void showPopUp(View view,Context context, ViewGroup viewGroup){


        final SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                .anchorView(view)
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .contentView(R.layout.tooltip_top_layout)
                .focusable(true)
                .build();
        tooltip.findViewById(R.id.request_dish_dialog_got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check skips dismiss when the tooltip has already closed, such as
                // after an outside touch.
                if(tooltip.isShowing()){
                    tooltip.dismiss();
                }
            }
        });
        tooltip.show();
    }
}
