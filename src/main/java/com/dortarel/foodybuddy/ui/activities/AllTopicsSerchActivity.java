/*
 * Searches topics across types. The intent's TopicTypeIds map decides which keys in
 * topic_type_keys get a tab, and each tab is an AllTopicsSearchResultFragment built with its type,
 * its id and the bookmark flag. A FragmentPagerAdapter shows the fragments in a ViewPager tied to
 * a TabLayout. Every change in the search field is pushed to all fragments. The adapter and the
 * text watcher share the fragments list, which has to stay in the same order as topicTypes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.fragments.AllTopicsSearchResultFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches topics of every topic type (or only bookmarked ones), one AllTopicsSearchResultFragment tab per type.
 */
public class AllTopicsSerchActivity extends BaseActivity {

    /**
     * Maps a topic type key to its id, and the extra must be present because the loop below reads
     * it without a null check.
     */
    public HashMap<String, String> topicTypeIds;
    public boolean bookMarkedTopicsSearch;
    public EditText searchEditText;
    public TabLayout topicTypesTabLayout;
    public ViewPager topicTypesViewPager;
    public List<String> topicTypes = new ArrayList<>();
    public List<AllTopicsSearchResultFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_topics_serch);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_all_topics_serch));
        topicTypeIds = (HashMap<String, String>) getIntent().getSerializableExtra("TopicTypeIds");
        bookMarkedTopicsSearch = getIntent().getBooleanExtra("bookMarkedTopicsSearch", false);
        // Tab order follows the resource array, not the map, and keys missing from the map get no
        // tab; keys [a, b, c] with the map {c, a} give the tabs a then c.
        for (String topicType : getResources().getStringArray(R.array.topic_type_keys)) {
            if (topicTypeIds.containsKey(topicType)) {
                topicTypes.add(topicType);
                fragments.add(newSearchFragment(topicType, topicTypeIds.get(topicType), bookMarkedTopicsSearch));
            }
        }
        searchEditText = findViewById(R.id.topic_search_edit_text);
        topicTypesTabLayout = findViewById(R.id.topic_types_tab_layout);
        topicTypesViewPager = findViewById(R.id.topic_types_view_pager);
        // The limit equals the tab count, so no page is torn down while the user swipes between
        // tabs.
        topicTypesViewPager.setOffscreenPageLimit(fragments.size());
        topicTypesViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the fragment manager may return a restored fragment in place of
                // the one built in onCreate. Storing it in the list makes the text watcher reach
                // the fragment that is actually on screen.
                AllTopicsSearchResultFragment fragment = (AllTopicsSearchResultFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTopicTypeName(topicTypes.get(position));
            }
        });
        topicTypesTabLayout.setupWithViewPager(topicTypesViewPager);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (AllTopicsSearchResultFragment fragment : fragments) {
                    // Each change goes to every tab, not only the visible one.
                    fragment.getSearchTerm(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Finds the key's index in topic_type_keys and returns the entry at that index in
     * topic_type_names, so both arrays must list types in the same order. A key that is not found
     * is returned unchanged.
     */
    public String getTopicTypeName(String topicType) {
        String[] keys = getResources().getStringArray(R.array.topic_type_keys);
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(topicType)) {
                return getResources().getStringArray(R.array.topic_type_names)[i];
            }
        }
        return topicType;
    }

    /**
     * The type, id and flag travel as fragment arguments, which the framework keeps when it
     * recreates the fragment.
     */
    public static AllTopicsSearchResultFragment newSearchFragment(String topicType, String topicTypeId, boolean bookMarkedTopicsSearch) {
        Bundle args = new Bundle();
        args.putString("topicType", topicType);
        args.putString("topicTypeId", topicTypeId);
        args.putBoolean("bookMarkedTopicsSearch", bookMarkedTopicsSearch);
        AllTopicsSearchResultFragment fragment = new AllTopicsSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
