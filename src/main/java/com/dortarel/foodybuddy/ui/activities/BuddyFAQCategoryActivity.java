/*
 * Shows the questions of the FAQ category at the given position in the HelpData passed by the
 * caller, titled with the category name. A tapped question opens the answer screen with the same
 * HelpData and both the category and question positions, marked as not coming from search.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyFaqQuestionAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;

/**
 * The questions of one FAQ category of HelpData; a question opens its answer screen.
 */
public class BuddyFAQCategoryActivity extends BaseActivity {

    public String category;
    public HelpData helpData;
    public int position;
    public RecyclerView questionsRecyclerView;
    public BuddyFaqQuestionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_f_a_q_category);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_f_a_q_category));
        category = getIntent().getStringExtra("category");
        helpData = (HelpData) getIntent().getSerializableExtra("helpData");
        position = getIntent().getIntExtra("position", 0);
        // Overrides the generic title set just above, so the category name is what shows.
        setToolBarTitle(category);
        questionsRecyclerView = findViewById(R.id.faq_questions_recycler_view);
        questionsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // position defaults to 0, so without the extra the first category is shown. helpData must
        // be passed, because it is dereferenced here.
        adapter = new BuddyFaqQuestionAdapter(helpData.getFaq().get(position).getQuestions(), mContext);
        adapter.setAdapterListener((innerPosition, question) ->
                navigator.gotoBuddyFAQAnswer(question, helpData, position, innerPosition, false));
        questionsRecyclerView.setAdapter(adapter);
    }
}
