package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dortarel.foodybuddy.R;

/**
 * All answers to question "questionId" of topic "topicName". Opens with its title.
 */
public class TopicQuestionAllAnswersActivity extends BaseActivity {

    public String questionId, topicName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_question_all_answers);
        questionId = getIntent().getStringExtra("questionId");
        topicName = getIntent().getStringExtra("topicName");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_topic_question_all_answers));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
