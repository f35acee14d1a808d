/*
 * Gives every RecyclerView item the same padding on all four sides, taken either as raw pixels or
 * from a dimension resource.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PhotoItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public int mItemOffset;

    public PhotoItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public PhotoItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // getDimensionPixelSize turns the resource into whole pixels for the current screen
        // density before this delegates to the pixel constructor.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring offsets add up: with 8 px, two adjacent items sit 16 px apart, while the
        // outer edges of the list get 8 px.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
