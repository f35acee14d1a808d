/*
 * Loads the survey questions for the buddy or foody type, checks that each is answered and posts
 * the answers as a JSON array. onCreate reads "is_buddy", binds the views and calls callService,
 * and surveyListener stores the reply and fills the adapter. Proceed first runs
 * checkIfSurveyFilled, which copies the adapter's question-to-option map into questionOption.
 * getJsonObject then serializes that map, so the check must run before it. On a successful send,
 * the thank-you screen opens and this one finishes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CharitySurveyQuestionsAdapter;
import com.dortarel.foodybuddy.newmappers.CharitySurveyMapper;
import com.dortarel.foodybuddy.newmappers.SendCharitySurveyDataMapper;
import com.dortarel.foodybuddy.retrofit.pojo.SurveyQuestionData;
import com.dortarel.foodybuddy.retrofit.responses.RegistrationSurvayResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CharitySurveyActivity extends BaseActivity {

    public String isBuddy = "0";
    public TextView description1TextView, description2TextView, proceedTextView;
    public RecyclerView questionsRecyclerView;
    public LinearLayoutManager linearLayoutManager;
    public CharitySurveyQuestionsAdapter charitySurveyQuestionsAdapter;
    public final String JSON_QUESTION_ID = "question_id";
    public final String JSON_SELECTED_OPTION_ID = "selected_option_id";
    /**
     * Maps question id to selected option id. It is filled in checkIfSurveyFilled and read by
     * getJsonObject.
     */
    public HashMap<String,String> questionOption = new HashMap<>();
    public RegistrationSurvayResponse response;

    public SendCharitySurveyDataMapper.SurveyListener sendSurveyListener = new SendCharitySurveyDataMapper.SurveyListener() {
        @Override
        public void onSuccess() {
            navigator.gotoThankyouCharitySurvey();
            finish();
        }
    };

    public CharitySurveyMapper.SurveyListener surveyListener = new CharitySurveyMapper.SurveyListener() {
        @Override
        public void onSuccess(RegistrationSurvayResponse response) {
            // The reply is stored even when it is null or unsuccessful, so checkIfSurveyFilled
            // tests the latest result.
            CharitySurveyActivity.this.response = response;
            if(response!=null && response.isSuccess() && response.getData()!=null && !response.getData().isEmpty()) {
                charitySurveyQuestionsAdapter.addAll(response.getData());
            }
        }
    };

    private void callService() {
        CharitySurveyMapper charitySurveyMapper = new CharitySurveyMapper(this);
        // isBuddy picks which question set the request asks for.
        charitySurveyMapper.getSurveyQuestions(surveyListener, isBuddy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity_survey);
        // A placeholder until the questions arrive.
        response = new RegistrationSurvayResponse();

        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.survey));
        charitySurveyQuestionsAdapter = new CharitySurveyQuestionsAdapter(this);

        // isBuddy must be set before callService runs at the end of onCreate.
        if(getIntent().hasExtra("is_buddy")) {
            isBuddy = getIntent().getExtras().getString("is_buddy");
        }

        questionsRecyclerView = findViewById(R.id.qstns_recyclerview);
        description1TextView = findViewById(R.id.survey_main_description);
        description2TextView = findViewById(R.id.survey_description_2);
        proceedTextView = findViewById(R.id.proceed_button);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        questionsRecyclerView.setLayoutManager(linearLayoutManager);
        questionsRecyclerView.setAdapter(charitySurveyQuestionsAdapter);
        description1TextView.setText(getSpannedText(getString(R.string.survey_desc_1)));
        description2TextView.setText(getSpannedText(getString(R.string.survey_desc_2)));
        proceedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkIfSurveyFilled()) {
                    // checkIfSurveyFilled refreshes questionOption, which getJsonObject then
                    // reads, so the two must run in this order.
                    new SendCharitySurveyDataMapper(mContext).fetchData(sendSurveyListener, getJsonObject(), isBuddy);
                } else {
                    Toast.makeText(mContext,"Please complete the survey",Toast.LENGTH_SHORT).show();
                }
            }
        });

        callService();
    }

    // Every loaded question must have a non-empty selected option
    private boolean checkIfSurveyFilled() {
        // With no questions loaded or no answer map, the loop is skipped and the check returns
        // true; questionOption then keeps its earlier contents, initially empty, giving "[]".
        if(response!=null && response.getData()!=null && !response.getData().isEmpty()
                && charitySurveyQuestionsAdapter.getOnOptionClickedListener()!=null) {
            questionOption = charitySurveyQuestionsAdapter.getOnOptionClickedListener();
            for(SurveyQuestionData data: response.getData()) {
                // A question counts as unanswered if its key is missing or its value is null or
                // empty; the first such question returns false.
                if(!questionOption.containsKey(data.getQuestionId())
                        || questionOption.get(data.getQuestionId())==null || questionOption.get(data.getQuestionId()).isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getJsonObject() {
        JSONArray array = new JSONArray();
        try {
            // The array follows HashMap order, not question order. For example, {"q1":"o2"} gives
            // [{"question_id":"q1","selected_option_id":"o2"}].
            for(String questionId: questionOption.keySet()) {
                String optionId = questionOption.get(questionId);
                JSONObject object = new JSONObject();
                object.put(JSON_QUESTION_ID,questionId);
                object.put(JSON_SELECTED_OPTION_ID,optionId);
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    private Spanned getSpannedText(String text) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }
}
