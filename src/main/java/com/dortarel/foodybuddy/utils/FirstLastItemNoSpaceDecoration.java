/*
 * Adds an equal pixel gap around each RecyclerView item but leaves no space at the list's left and
 * right ends.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FirstLastItemNoSpaceDecoration extends RecyclerView.ItemDecoration {

    public int mItemOffset;

    public FirstLastItemNoSpaceDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * Resolves the dimension resource to whole pixels once, at construction.
     */
    public FirstLastItemNoSpaceDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With offset 8, the first item gets left 0 and the last gets right 0. Neighbouring items
        // each add 8, giving a 16 pixel gap. A one-item list matches only the first branch, so
        // that item keeps a right margin.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0){
            outRect.set(0, mItemOffset, mItemOffset, mItemOffset);
        } else if (itemPosition == (state.getItemCount()-1)){
            outRect.set(mItemOffset, mItemOffset, 0, mItemOffset);
        } else {
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
