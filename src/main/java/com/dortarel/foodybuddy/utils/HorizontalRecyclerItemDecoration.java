/*
 * Spaces RecyclerView items with a fixed pixel offset on every side, doubling the outer margin at
 * the list's left and right ends.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    public int mItemOffset;

    public HorizontalRecyclerItemDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public HorizontalRecyclerItemDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With offset 8, adjacent items add 8 + 8 for a 16 pixel gap, and the ends get 2 × 8 = 16,
        // so the outer margins match the gaps between items. A single item takes only the first
        // branch and keeps 8 on its right.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0){
            outRect.set(2 * mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        } else if (itemPosition == (state.getItemCount()-1)){
            outRect.set(mItemOffset, mItemOffset, 2 * mItemOffset, mItemOffset);
        } else {
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
