/*
 * Shows one FAQ question and its answers, which it locates in the passed HelpData by category
 * position and question position. The question text is shown as passed in, not read from HelpData.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyFaqAnswerAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;

/**
 * The answers of one FAQ question, found in HelpData by category and question position.
 */
public class BuddyFaqAnswerActivity extends BaseActivity {

    public String question;
    public HelpData helpData;
    public int position;
    public int innerPosition;
    public boolean isFromSearch;
    public TextView questionTextView;
    public RecyclerView answersRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_faq_answer);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_faq_answer));
        question = getIntent().getStringExtra("question");
        helpData = (HelpData) getIntent().getSerializableExtra("helpData");
        // Both positions default to 0, so missing extras show the answers to the first question of
        // the first category.
        position = getIntent().getIntExtra("position", 0);
        // Read under the key inner_position; an extra stored under any other key falls back to 0.
        innerPosition = getIntent().getIntExtra("inner_position", 0);
        isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        questionTextView = findViewById(R.id.faq_question_text_view);
        questionTextView.setText(question);
        answersRecyclerView = findViewById(R.id.faq_answers_recycler_view);
        answersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // For example, position 1 and innerPosition 2 show the answers to the third question of
        // the second category.
        answersRecyclerView.setAdapter(new BuddyFaqAnswerAdapter(
                helpData.getFaq().get(position).getQuestions().get(innerPosition).getAnswers(), mContext));
    }
}
