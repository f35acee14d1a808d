package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.fragments.AllTopicsSearchResultFragment;

/**
 * Searches the bookmarked topics of one topic type in an AllTopicsSearchResultFragment.
 */
public class BookmarkedTopicTypeSearchActivity extends BaseActivity {

    public String topicType;
    public String topicTypeId;
    public EditText searchEditText;
    public AllTopicsSearchResultFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked_topic_type_search);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_bookmarked_topic_type_search));
        topicType = getIntent().getStringExtra("TopicType");
        topicTypeId = getIntent().getStringExtra("TopicTypeId");
        fragment = AllTopicsSerchActivity.newSearchFragment(topicType, topicTypeId, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.topic_search_container, fragment).commit();
        searchEditText = findViewById(R.id.topic_search_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.getSearchTerm(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
