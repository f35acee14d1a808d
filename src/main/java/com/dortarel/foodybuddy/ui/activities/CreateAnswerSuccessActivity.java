/*
 * Shows a confirmation of a posted answer. The topic, question, author name and picture, and
 * answer text all come from intent extras and are only displayed, and the screen reports RESULT_OK
 * to whoever started it.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;

public class CreateAnswerSuccessActivity extends BaseActivity {

    public String topicName;
    public String questionId;
    public String answerId;
    public String userName;
    public String userProfileUrl;
    public String question;
    public String answer;
    public TextView topicNameTextView, questionTextView, userNameTextView, answerTextView;
    public ImageView userImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_answer_success);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_create_answer_success));
        topicName = getIntent().getStringExtra("topicName");
        questionId = getIntent().getStringExtra("questionId");
        answerId = getIntent().getStringExtra("answerId");
        userName = getIntent().getStringExtra("userName");
        userProfileUrl = getIntent().getStringExtra("userProfileUrl");
        question = getIntent().getStringExtra("question");
        answer = getIntent().getStringExtra("answer");
        topicNameTextView = findViewById(R.id.topic_name_text_view);
        questionTextView = findViewById(R.id.question_text_view);
        userImageView = findViewById(R.id.user_image_view);
        userNameTextView = findViewById(R.id.user_name_text_view);
        answerTextView = findViewById(R.id.answer_text_view);
        topicNameTextView.setText(topicName);
        questionTextView.setText(question);
        userNameTextView.setText(userName);
        answerTextView.setText(answer);
        // Glide fetches the picture at userProfileUrl asynchronously and fills the image view when
        // it arrives; the text fields are already set by then.
        Glide.with(mContext).load(userProfileUrl).into(userImageView);
        // The result is set as soon as the screen opens, so the caller receives RESULT_OK however
        // the user leaves this screen; no data intent goes with it.
        setResult(RESULT_OK);
    }
}
