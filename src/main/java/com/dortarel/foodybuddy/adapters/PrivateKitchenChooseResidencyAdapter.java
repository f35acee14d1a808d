/*
 * Same area list and delete flow as its parent, but with the delete icon shown on every row, the
 * first one included, so any area can be removed.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.utils.PrivateKitchenAreaData;

import java.util.List;

public class PrivateKitchenChooseResidencyAdapter extends PrivateKitchenChooseAreaAdapter {

    public PrivateKitchenChooseResidencyAdapter(List<PrivateKitchenAreaData> residencyDataList, Context context, OnItemDeleteListener onItemDeleteListener) {
        super(residencyDataList, context, onItemDeleteListener);
    }

    @Override
    public boolean canDelete(int position) {
        return true;
    }
}
