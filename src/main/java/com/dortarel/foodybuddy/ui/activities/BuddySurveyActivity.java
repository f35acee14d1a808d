/*
 * Runs the selling-preferences survey: it fetches the questions, records the option chosen for
 * each, and posts the answers before moving on to document upload. onCreate reads the
 * SELLER_INTERESTED_Q extra and then fetches the questions, which the listener loads into the
 * adapter and attaches to the RecyclerView. The adapter reports choices through
 * optionClickListener, which keeps the question-to-option map and the free-text "other" answer.
 * The proceed button checks completeness against the fetched questions and sends the map as a JSON
 * array; on success an analytics event is logged and document upload opens.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddySurveyAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.newmappers.RegistrationSurveyMapper;
import com.dortarel.foodybuddy.newmappers.SendSurveyDataMapper;
import com.dortarel.foodybuddy.retrofit.pojo.SurveyQuestionData;
import com.dortarel.foodybuddy.retrofit.responses.RegistrationSurvayResponse;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuddySurveyActivity extends BaseActivity implements View.OnClickListener {

    public TextView actionBarNextTextView;
    public TextView actionBarTitleTextView;
    public View actionBarView;
    public TextView proceedTextView;
    public BuddySurveyAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    public Navigator navigator;
    public RegistrationSurvayResponse response;
    /**
     * Maps question id to selected option id. It is replaced by the adapter's map on each click,
     * and getJsonObject sends one entry per key.
     */
    public HashMap<String, String> questionOptionId = new HashMap<>();
    /**
     * Used both as the map key removed when the other text is cleared and as the JSON field that
     * carries the other text.
     */
    public String OTHER_OPTION_KEY = "other_option_key";
    public String otherOptionString = null;
    public String otherOptionQuestionId = null;
    public boolean isOtherSelected = false;

    public static final String JSON_QUESTION_ID = "question_id";
    public static final String JSON_SELECTED_OPTION_ID = "selected_option_id";

    public int finalSs;
    public Button button;
    public Boolean SELLER_INTERESTED_Q = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle("Selling Preferences");
        navigator = new Navigator(mContext);
        initView();
        setListeners();

        // The adapter is created here but only attached to the RecyclerView when the questions
        // arrive.
        adapter = new BuddySurveyAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.survey_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Read the flag before fetching, since callService() depends on it
        if (getIntent() != null && getIntent().hasExtra("SELLER_INTERESTED_Q")) {
            SELLER_INTERESTED_Q = getIntent().getBooleanExtra("SELLER_INTERESTED_Q", false);
        }
        callService();
    }

    private void callService() {
        // When the flag is set, the fetch passes "2" as an extra argument; otherwise the mapper's
        // default overload is used.
        if (SELLER_INTERESTED_Q) {
            new RegistrationSurveyMapper(mContext).fetchData(listener, "2");
        }else {
            new RegistrationSurveyMapper(mContext).fetchData(listener);
        }
    }

    public RegistrationSurveyMapper.SurveyListener listener = new RegistrationSurveyMapper.SurveyListener() {

        @Override
        public void onSuccess(RegistrationSurvayResponse surveyResponse) {
            // The response is kept because checkIfSurveyFilled walks its questions; until it
            // arrives, that check returns true.
            response = surveyResponse;
            adapter.clear();
            adapter.addAll(response.getData());
            recyclerView.setAdapter(adapter);
            adapter.setOnOptionClickedListener(optionClickListener);
        }
    };

    public BuddySurveyAdapter.OptionClickListener optionClickListener = new BuddySurveyAdapter.OptionClickListener() {
        @Override
        public void onClicked(HashMap<String, String> questionOption) {
            if (questionOption != null) {
                // The adapter's map is stored as is, not copied.
                questionOptionId = questionOption;
                // The flag is true when any question has the other option selected.
                for (String key : questionOptionId.keySet()) {
                    // The value "6" is the option id that sets the flag, and the break keeps it
                    // set. If no entry matches, the last iteration leaves the flag false. An empty
                    // map leaves the flag unchanged.
                    if (questionOptionId.get(key).equals("6")) {
                        isOtherSelected = true;
                        break;
                    } else {
                        isOtherSelected = false;
                    }
                }
            }
        }

        @Override
        public void onOtherOptionSelected(String otherOption, String questionId) {
            Log.d("otherOption", otherOption);
            // Non-empty text is stored together with its question id. Empty or null text clears
            // the stored text but leaves isOtherSelected true, so checkIfSurveyFilled rejects the
            // survey until text is entered again.
            if (otherOption != null && !otherOption.equals("")) {
                isOtherSelected = true;
                otherOptionString = otherOption;
                otherOptionQuestionId = questionId;
            } else {
                isOtherSelected = true;
                otherOptionString = null;
                questionOptionId.remove(OTHER_OPTION_KEY);
            }
        }
    };

    private void initView() {
        proceedTextView = (TextView) findViewById(R.id.proceed_button);
    }

    private void setListeners() {
        proceedTextView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the survey for the dashboard instead of returning to the previous screen.
        navigator.gotoDashboard(false);
        finish();
    }

    public SendSurveyDataMapper.SurveyListener sendDataListener = new SendSurveyDataMapper.SurveyListener() {
        @Override
        public void onSuccess() {
            Analytics.logEvent("Seller_registers_proofs_not_uploaded");
            navigator.goToUploadDocuments();
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceed_button:
                if (checkIfSurveyFilled()) {
                    // The answers are sent as a JSON array string built from the current map.
                    new SendSurveyDataMapper(mContext).fetchData(sendDataListener, getJsonObject());
                } else {
                    Toast.makeText(mContext, "Please complete the survey", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Requires a non-empty option for every fetched question. While isOtherSelected is set, the
     * other text and its question id must both be present. For example, with three questions and
     * only two answered, the first unanswered one returns false. With no response yet, it returns
     * true.
     */
    private boolean checkIfSurveyFilled() {
        if (response != null) {
            Set key = questionOptionId.keySet();
            for (SurveyQuestionData data : response.getData()) {
                if (!key.contains(data.getQuestionId()) || questionOptionId.get(data.getQuestionId()) == null || questionOptionId.get(data.getQuestionId()).isEmpty()) {
                    return false;
                } else if (isOtherSelected == true) {
                    if (otherOptionQuestionId != null && otherOptionString != null) {
                        continue;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public String getJsonObject() {
        JSONObject object;
        JSONArray array = new JSONArray();
        try {
            // Produces one object per map entry; for example, question 3 with option 2 becomes
            // {"question_id":"3","selected_option_id":"2"}. The other text is added only to the
            // entry whose key matches otherOptionQuestionId, ignoring case. Array order follows
            // the HashMap's iteration order, which is unspecified.
            for (String key : questionOptionId.keySet()) {
                String value = questionOptionId.get(key);
                object = new JSONObject();
                object.put(JSON_QUESTION_ID, key);
                object.put(JSON_SELECTED_OPTION_ID, value);
                if (key != null && key.equalsIgnoreCase(otherOptionQuestionId) && otherOptionString != null && otherOptionString.length() > 0) {
                    object.put(OTHER_OPTION_KEY, otherOptionString);
                }
                array.put(object);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return array.toString();
    }


}
