/*
 * Receives a map from topic-type key to id and filters the app's ordered array of topic-type keys
 * down to those present in the map. Their display names fill a simple list. The parallel
 * topicTypes list keeps each row's key, so a tap can pass both the key and its id to the
 * bookmarked search.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortarel.foodybuddy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The topic types of the Dishtionary; each opens the search of its bookmarked topics.
 */
public class BookMarkedTopicsActivity extends BaseActivity {

    public HashMap<String, String> topicTypeIdsMap;
    public ListView topicTypesListView;
    /**
     * Row-aligned with the adapter's names: index n holds the key of the n-th row shown.
     */
    public List<String> topicTypes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_marked_topics);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_book_marked_topics));
        // The caller must supply this extra, because the loop below calls containsKey on it.
        topicTypeIdsMap = (HashMap<String, String>) getIntent().getSerializableExtra("topicTypeIdsMap");
        List<String> names = new ArrayList<>();
        // Names come from topic_type_names at the same index i, so the two arrays must stay
        // aligned in order and length.
        String[] keys = getResources().getStringArray(R.array.topic_type_keys);
        for (int i = 0; i < keys.length; i++) {
            if (topicTypeIdsMap.containsKey(keys[i])) {
                topicTypes.add(keys[i]);
                names.add(getResources().getStringArray(R.array.topic_type_names)[i]);
            }
        }
        topicTypesListView = findViewById(R.id.topic_types_list_view);
        topicTypesListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        // If the map holds only the keys at array positions 0 and 2, rows 0 and 1 map to those
        // keys, which is why the lookup goes through topicTypes and not the array index.
        topicTypesListView.setOnItemClickListener((parent, view, position, id) -> navigator.gotoBookmarkedTopicTypeSearchActivity(
                topicTypes.get(position), topicTypeIdsMap.get(topicTypes.get(position))));
    }
}
