/*
 * Flattens every question of every FAQ category into one list, remembering each question's
 * category and question index. It then filters that list by case-insensitive substring as the user
 * types. Each search builds a new adapter together with resultPositions, the positions of the
 * results shown. A tapped row can then be mapped back to its place in HelpData for the answer
 * screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyFAQSearchAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;
import com.dortarel.foodybuddy.retrofit.pojo.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the questions of every FAQ category; a match opens its answer screen.
 */
public class BuddyFAQSearchActivity extends BaseActivity {

    public HelpData helpData;
    public EditText searchEditText;
    public RecyclerView resultsRecyclerView;
    /**
     * allQuestionList and allQuestionPositions are parallel: entry k holds a question and its
     * {category, question} index pair.
     */
    public List<Question> allQuestionList = new ArrayList<>();
    public List<int[]> allQuestionPositions = new ArrayList<>();
    /**
     * Row-aligned with the current adapter, and replaced on each search rather than cleared in
     * place.
     */
    public List<int[]> resultPositions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_f_a_q_search);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_f_a_q_search));
        helpData = (HelpData) getIntent().getSerializableExtra("helpData");
        for (int i = 0; i < helpData.getFaq().size(); i++) {
            List<Question> questions = helpData.getFaq().get(i).getQuestions();
            for (int j = 0; j < questions.size(); j++) {
                allQuestionList.add(questions.get(j));
                // For example, the third question of the second category is stored as {1, 2}.
                allQuestionPositions.add(new int[]{i, j});
            }
        }
        searchEditText = findViewById(R.id.faq_search_edit_text);
        resultsRecyclerView = findViewById(R.id.faq_search_recycler_view);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty query matches every question, so the full list shows before any typing.
        search("");
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and rebuilds the adapter each time.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void search(String text) {
        List<Question> results = new ArrayList<>();
        resultPositions = new ArrayList<>();
        for (int i = 0; i < allQuestionList.size(); i++) {
            if (allQuestionList.get(i).getQuestion().toLowerCase().contains(text.toLowerCase())) {
                results.add(allQuestionList.get(i));
                resultPositions.add(allQuestionPositions.get(i));
            }
        }
        BuddyFAQSearchAdapter adapter = new BuddyFAQSearchAdapter(results, mContext);
        // The listener reads resultPositions when a row is tapped. That field is replaced together
        // with the adapter, so the index matches the list on screen.
        adapter.setAdapterListener((index, question) -> navigator.gotoBuddyFAQAnswer(question, helpData,
                resultPositions.get(index)[0], resultPositions.get(index)[1], true));
        resultsRecyclerView.setAdapter(adapter);
    }
}
