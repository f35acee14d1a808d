/*
 * Shows expense history rows read-only, reusing the parent's binding with no options listener.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.View;

public class FreeToolsExpensesSummaryAdapter extends FreeToolsExpenseHistoryAdapter {

    public FreeToolsExpensesSummaryAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Hidden after every parent bind, so the icon never shows here and its handler, which
        // would call the null listener, cannot be tapped.
        holder.optionsImageView.setVisibility(View.GONE);
    }
}
