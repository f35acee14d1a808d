/*
 * Searches topics of one type: the type, its id and the bookmarked flag come from the intent and
 * build an AllTopicsSearchResultFragment, and each change in the search field hands the full text
 * to that fragment. isBookmarkedSearch and titleId are read during onCreate, before the fragment
 * is made and the title is set.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.fragments.AllTopicsSearchResultFragment;

/**
 * Searches the topics of one type ("TopicType", "TopicTypeId"; bookmarked ones when "bookMarkedTopicsSearch") in an
 * AllTopicsSearchResultFragment.
 */
public class SearchTopicTypeWiseResultsActivity extends BaseActivity {

    public String topicType, topicTypeId;
    public boolean bookMarkedTopicsSearch;
    public EditText searchEditText;
    public AllTopicsSearchResultFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked_topic_type_search);
        topicType = getIntent().getStringExtra("TopicType");
        topicTypeId = getIntent().getStringExtra("TopicTypeId");
        // Read before the fragment is built, since the fragment gets this flag when created.
        bookMarkedTopicsSearch = isBookmarkedSearch();
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(titleId()));
        // The fragment is made by a static method on AllTopicsSerchActivity and kept here so the
        // text watcher can reach it.
        fragment = AllTopicsSerchActivity.newSearchFragment(topicType, topicTypeId, bookMarkedTopicsSearch);
        // Replaces whatever is in the container on every create, including after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.topic_search_container, fragment).commit();
        searchEditText = findViewById(R.id.topic_search_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text on each change, not just the typed characters; the
                // fragment is assigned above, so it exists before any typing.
                fragment.getSearchTerm(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public boolean isBookmarkedSearch() {
        return getIntent().getBooleanExtra("bookMarkedTopicsSearch", false);
    }

    public int titleId() {
        return R.string.title_search_topic_type_wise_results;
    }
}
