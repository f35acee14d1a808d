/*
 * Supplies fragment pages for a ViewPager: one TopicExpertInFragment per BuddyRecentQuestions
 * item, plus one extra page at the end. Each item page receives its item as a Parcelable argument,
 * while the extra page receives the isRecentQuestions and lastPage flags instead. getItemPosition
 * makes the pager rebuild its pages after a data change, and saveState returns null while
 * restoreState does nothing.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dortarel.foodybuddy.retrofit.responses.BuddyRecentQuestions;
import com.dortarel.foodybuddy.ui.fragments.TopicExpertInFragment;

import java.util.ArrayList;

public class TopicExpertsInPagerAdapter extends FragmentStatePagerAdapter {

    public Context context;
    public ArrayList<BuddyRecentQuestions> topicExpertsInArrayList;
    public boolean isRecentQuestions;
    public Boolean lastPage;



    public TopicExpertsInPagerAdapter(Context context, FragmentManager fm, ArrayList<BuddyRecentQuestions> topicExpertsInArrayList, boolean isRecentQuestions, Boolean lastPage) {
        super(fm);
        this.context = context;
        this.topicExpertsInArrayList = topicExpertsInArrayList;
        this.isRecentQuestions = isRecentQuestions;
        this.lastPage = lastPage;

    }

    @Override
    public int getCount() {
        // One page more than the list: 3 items give 4 pages, with position 3 as the extra page; a
        // null list gives only that page.
        return (topicExpertsInArrayList != null)? topicExpertsInArrayList.size()+1 : 1;
    }

    @Override
    public Fragment getItem(int position) {
        TopicExpertInFragment expertFragment = new TopicExpertInFragment();
        Bundle args = new Bundle();
        // Positions past the last item, which here means only the extra final page, get the two
        // flags instead of an item.
        if(topicExpertsInArrayList != null && position < topicExpertsInArrayList.size()) {
            args.putParcelable("TopicExpertsIn", topicExpertsInArrayList.get(position));
        }else {
            args.putBoolean("RecentQuestions", isRecentQuestions);
            args.putBoolean("lastPage", lastPage);
        }

        expertFragment.setArguments(args);
        return expertFragment;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat each existing page as gone after
        // notifyDataSetChanged, so getItem builds fresh fragments from the current list.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
