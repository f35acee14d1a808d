/*
 * Shows one titled page per title and lets a caller reload a single page. updateFragment stores a
 * position and calls notifyDataSetChanged, which makes the pager ask getItemPosition about every
 * live page. instantiateItem records each page by its position, so getItemPosition can tell which
 * page sits at the stored position and call that page's callService.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;

/** A titled pager whose updateFragment reloads only the page it is for. */
public abstract class FreeToolsReloadingPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    public int mUpdatablePosition;

    /** The page fragments by position. */
    private final SparseArray<Object> pages = new SparseArray<>();

    public FreeToolsReloadingPagerAdapter(FragmentManager fm, String... titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        // Recorded so that getItemPosition can match a live page to mUpdatablePosition.
        pages.put(position, page);
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof FoodyLandingFragment && object == pages.get(mUpdatablePosition)) {
            ((FoodyLandingFragment) object).callService(mUpdatablePosition);
        }
        // The superclass answer keeps every page in place, so a reload refreshes the fragment's
        // data without recreating it.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void updateFragment(int position) {
        // The position must be set before notifyDataSetChanged triggers getItemPosition.
        mUpdatablePosition = position;
        notifyDataSetChanged();
    }
}
