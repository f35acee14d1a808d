/*
 * Serves a fixed list of fragments as pager pages, one per position in list order, so the page
 * count always equals the list size. The state-saving pager base class may destroy off-screen
 * pages and keep only their saved state.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dortarel.foodybuddy.ui.fragments.BaseFragment;

import java.util.List;

public class FreeToolsMenuPreviewPagerAdapter extends FragmentStatePagerAdapter {

    public Context context;
    public List<BaseFragment> fragments;

    public FreeToolsMenuPreviewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check: the position comes from the pager and stays below getCount, so
        // the list must not shrink unless the adapter is notified.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
