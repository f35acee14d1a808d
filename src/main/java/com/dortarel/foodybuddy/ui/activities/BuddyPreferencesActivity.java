/*
 * Runs the registration survey screen. It fetches the questions through RegistrationSurveyMapper
 * and builds a bold label plus a vertical radio group for each question. Each pick is stored in
 * questionOptionId as question id to option id. Once the questions load, the OK button checks that
 * every question has an answer. If so, it sends the answers as a JSON array string through
 * SendSurveyDataMapper and opens UploadDocumentsActivity straight away, without waiting for the
 * send result. Otherwise it shows a toast.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.RegistrationSurveyMapper;
import com.dortarel.foodybuddy.newmappers.SendSurveyDataMapper;
import com.dortarel.foodybuddy.retrofit.pojo.SurveyQuestionData;
import com.dortarel.foodybuddy.retrofit.responses.RegistrationSurvayResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuddyPreferencesActivity extends com.dortarel.foodybuddy.ui.BaseActivity implements View.OnClickListener {

    public View actionBarView;
    public TextView actionBarNextTextView;
    public TextView actionBarTitleTextView;


    public Button button;

    /**
     * setQuestions makes both arrays again for each question, so after the loop they hold only the
     * last question's buttons and a single filled group slot.
     */
    public RadioButton[] radioButton;
    public RadioGroup[] radioGroup ;

    public int finalSs;

    static {
        // Runs once when the class loads. It turns on AppCompat support for loading vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Keys of each answer object in the array built by getJsonObject.
     */
    public static final String JSON_QUESTION_ID = "question_id";
    public static final String JSON_SELECTED_OPTION_ID = "selected_option_id";




    /**
     * The listener's onSuccess stores the response and builds the questions. No failure callback
     * is given here.
     */
    private void callService() {
        new RegistrationSurveyMapper(mContext).fetchData(listener);
    }

    /**
     * Holds question id to selected option id. Picking again in the same group overwrites the
     * entry, and unanswered questions have no key.
     */
    public HashMap<String,String> questionOptionId = new HashMap<>();

    public RegistrationSurvayResponse response;

    /**
     * Needs response to be loaded. Every question must map to a non-null, non-empty option id. An
     * empty question list returns true.
     */
    private boolean checkIfSurveyFilled() {
        for (SurveyQuestionData data : response.getData()) {
            if (!questionOptionId.containsKey(data.getQuestionId()) || questionOptionId.get(data.getQuestionId()) == null ||
                    questionOptionId.get(data.getQuestionId()).isEmpty())
                return false;
        }
        return true;
    }

    /**
     * Stores the response before building the views, because the radio listeners and
     * checkIfSurveyFilled read that field.
     */
    public RegistrationSurveyMapper.SurveyListener listener = new RegistrationSurveyMapper.SurveyListener() {
        @Override
        public void onSuccess(RegistrationSurvayResponse response) {
            BuddyPreferencesActivity.this.response = response;

            setQuestions();
        }
    };
    /**
     * Empty callback, so the result of sending the answers is not acted on.
     */
    public SendSurveyDataMapper.SurveyListener sendDataListener = new SendSurveyDataMapper.SurveyListener() {
        @Override
        public void onSuccess() {
        }
    };

    private void setQuestions() {

        LinearLayout linearLayout = findViewById(R.id.l);

        // Clearing the container first means a repeated onSuccess rebuilds the questions instead
        // of adding them twice.
        linearLayout.removeAllViews();
        for (int i= 0; i < response.getData().size(); i++) {

            TextView textView = new TextView(this);
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTypeface(null,Typeface.BOLD);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, 20, 0, 0);
            textView.setLayoutParams(llp);
            String questionString = response.getData().get(i).getQuestion();
            // The label is the question id, then ") ", then the text. For example, id "3" and
            // "Spicy?" give "3) Spicy?".
            textView.setText(response.getData().get(i).getQuestionId() +") " +questionString);

            LinearLayout linearLayout1 = new LinearLayout(this);
            linearLayout1.removeAllViews();

            linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout1.setOrientation(LinearLayout.VERTICAL);

            int optionsSize = response.getData().get(i).getOptions().size();

            radioButton  = new RadioButton[optionsSize];
            radioGroup = new RadioGroup[response.getData().size()];
            radioGroup[i] = new RadioGroup(this);
            // Group id is the question index plus 100, and the listener subtracts 100 to get the
            // index back. For example, id 102 gives question index 2.
            radioGroup[i].setId(i+100);
            radioGroup[i].setOrientation(LinearLayout.VERTICAL);

            LinearLayout qn_answer_layout_lb = new LinearLayout(this);
            LinearLayout.LayoutParams qn_answer_lay_lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            qn_answer_layout_lb.setOrientation(LinearLayout.VERTICAL);
            // The left spacer gets a weight sum equal to the number of options. The row below gets
            // a fixed weight sum of 4.
            qn_answer_layout_lb.setWeightSum(optionsSize);
            qn_answer_layout_lb.setGravity(Gravity.CENTER);
            qn_answer_layout_lb.setPadding(10, 0, 0, 0);
            qn_answer_layout_lb.setLayoutParams(qn_answer_lay_lp);

            LinearLayout qn_answer_layout = new LinearLayout(this);
            LinearLayout.LayoutParams qn_answer_lay_lp2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            qn_answer_layout.setLayoutParams(qn_answer_lay_lp2);
            qn_answer_layout.setOrientation(LinearLayout.HORIZONTAL);

            qn_answer_layout.setWeightSum(4f);
            qn_answer_layout.setGravity(Gravity.CENTER);

            for(int j=0; j < optionsSize;j++) {

                String optionsListString = response.getData().get(i).getOptions().get(j).getOption();

                radioButton[j] = new RadioButton(this);
                // Each button's id is its option index within the question, so checkedId in the
                // listener is also the index into getOptions(). The ids repeat from 0 in every
                // group.
                radioButton[j].setId(j);
                radioButton[j].setText(optionsListString);
                radioButton[j].setTextSize(14);
                radioButton[j].setPadding(20,2,2,2);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    radioButton[j].setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary)));
                }
                radioButton[j].setHighlightColor(getResources().getColor(R.color.primary));
                LinearLayout.LayoutParams radioParams;

                // KitKat and later use wrap_content with weight 1. Older versions use
                // match_parent. Both then get 10px margins and weight 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    radioParams = new LinearLayout.LayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0f));
                } else{
                    radioParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                }
                radioParams.setMargins(10, 10, 10, 10);
                radioParams.weight = 1.0f;
                // The same params are set on the group once per option, so the result is the same
                // as setting them once.
                radioGroup[i].setLayoutParams(radioParams);
                radioGroup[i].addView(radioButton[j]);
            }

            finalSs = i;
            radioGroup[i].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // checkedId is the RadioButton selected
                    int groupid = group.getId() - 100;
                    // Turns the group and button back into ids. For example, group 101 with button
                    // 1 checked stores question 1's id mapped to its option 1's id.
                    String q = response.getData().get(groupid).getQuestionId();
                    String opt = response.getData().get(groupid).getOptions().get(checkedId).getOptionId();

                    questionOptionId.put(q,opt);
                }
            });

            // Each row has the spacer on the left and the radio group on the right. The row is
            // wrapped in linearLayout1 and added after the question label.
            qn_answer_layout.addView(qn_answer_layout_lb);
            qn_answer_layout.addView(radioGroup[i]);
            linearLayout1.addView(qn_answer_layout);
            linearLayout.addView(textView);
            linearLayout.addView(linearLayout1);

        }
        for (int i = 0 ; i< response.getData().size(); i++) {

            String optionsString = response.getData().get(i).getOptions().toString();
            String questionId = response.getData().get(i).getQuestionId();

            TextView questionText  = new TextView(this);
            questionText.setTextSize(18);
            questionText.setTextColor(getResources().getColor(R.color.black));
            questionText.setText(optionsString);
        }

        // The listener is attached only after the questions arrive, so before that the button does
        // nothing. button is looked up in onCreate.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIfSurveyFilled()) {
                    // Sending starts and navigation follows at once, before the send callback
                    // runs.
                    new SendSurveyDataMapper(mContext).fetchData(
                            sendDataListener,getJsonObject());

                    Intent intent = new Intent(BuddyPreferencesActivity.this,UploadDocumentsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

                }
                else {
                    Toast.makeText(mContext, "Please complete the survey", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds one object per answered question, in HashMap key order rather than question order.
     * For example, {"1":"7"} becomes [{"question_id":"1","selected_option_id":"7"}]. If a
     * JSONException occurs, it is printed and whatever has been built so far is returned.
     */
    public String getJsonObject(){

        JSONArray jsonArray = new JSONArray();


        try {
            List<String> questionsList = new ArrayList<>(questionOptionId.keySet());
            for (String qn : questionsList) {
                String option = questionOptionId.get(qn);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put(JSON_QUESTION_ID, qn);
                jsonObject.put(JSON_SELECTED_OPTION_ID, option);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }


    /**
     * Receives the title clicks registered in setActionBar. The switch has no cases, so these
     * clicks do nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bussy_preferences_activity);
        setActionBar();

        // The fetch is asynchronous, so the button lookup below runs before its callback fires.
        callService();


        button = findViewById(R.id.ok_button);



    }


    /**
     * Replaces the platform ActionBar's title with a custom view showing "Registration" and a logo
     * on its left, and hides the "next" text.
     */
    public void setActionBar() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        ActionBar actionBar = getActionBar();

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBarView = inflater.inflate(R.layout.actionbar_with_icon, null);

        actionBarTitleTextView = (TextView) actionBarView
                .findViewById(R.id.title_textView1);
        actionBarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_logo, 0, 0, 0);


        actionBarNextTextView = (TextView) actionBarView
                .findViewById(R.id.next_textView2);

        actionBarTitleTextView.setText("Registration");
        actionBarNextTextView.setVisibility(View.GONE);

        actionBarTitleTextView.setOnClickListener(this);

        actionBar.setCustomView(actionBarView);

        // The view is read back from the action bar because setCustomView gives it layout params.
        // Inflating with a null parent leaves it with none. The width is then stretched to fill
        // the bar.
        View view = actionBar.getCustomView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);

    }
}
