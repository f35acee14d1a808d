/*
 * Final step of topic creation: takes the name, type id and type label from intent extras,
 * collects a description and posts the new topic. onCreate reads the extras, findViews wires the
 * views and requests the soft keyboard, and the submit button copies the text and calls
 * postAnswer. A successful HTTP response opens the success screen. When that screen returns
 * RESULT_OK, this activity passes RESULT_OK back and finishes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PostNewTopicRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.utils.CustomLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTopicAddDetailsActivity extends BaseActivity {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public LinearLayout topicDescLayout;
    public RobotoRegularEditText newTopicDesc;
    public LinearLayout bottomView;
    public View buttonDivider;
    public RobotoMediumTextView submit;
    public String topicName;
    public String topicTypeId;
    public String topicType;
    public String topicDescString;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_topic_add_details_activity);
        // All three extras are read only when the intent has TopicTypeId. Otherwise the fields
        // stay null when postAnswer builds the request.
        if (getIntent() != null) {
            if (getIntent().hasExtra("TopicTypeId")) {
                topicTypeId = getIntent().getStringExtra("TopicTypeId");
            }

            if (getIntent().hasExtra("TopicTypeId")) {
                topicType = getIntent().getStringExtra("TopicType");
            }

            if (getIntent().hasExtra("TopicTypeId")) {
                topicName = getIntent().getStringExtra("TopicName");
            }
        }
        findViews();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        toolbarTitle = findViewById(R.id.toolbar_title);
        topicDescLayout = findViewById(R.id.topicDescLayout);
        newTopicDesc = findViewById(R.id.newTopicDesc);
        // getSystemService can return null, hence the check. SHOW_IMPLICIT is only a request, so
        // the system may leave the keyboard hidden.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null)
        {
            imm.showSoftInput(newTopicDesc, InputMethodManager.SHOW_IMPLICIT);

        }
        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        submit = findViewById(R.id.submit);

        submit.setOnClickListener(view -> {
            // The description is read at tap time, so an empty field posts the empty string. Each
            // tap sends a new request.
            topicDescString = newTopicDesc.getText() + "";

            postAnswer();
        });

    }


    private void postAnswer() {

        // Only the name, type id and description go into the request object; the type label is not
        // sent.
        Call<SuccessAndStatusCodeResponse> convertReceiptToListCall = NodeTSApiClient.getClient(this).create(TopicsTSService.class).postNewTopic(preferences.getAccessToken(), new PostNewTopicRequestObject(topicName, topicTypeId, topicDescString));
        System.out.println(convertReceiptToListCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        convertReceiptToListCall.enqueue(new Callback<SuccessAndStatusCodeResponse>() {
            @Override
            public void onResponse(Call<SuccessAndStatusCodeResponse> call, Response<SuccessAndStatusCodeResponse> response) {
                // The spinner is hidden in both callbacks before any navigation or message.
                progressDialog.hide();
                // Success here needs only an HTTP 2xx with a body; the body's own success flag is
                // not read. Any other response closes the spinner and shows nothing.
                if (response != null && response.body() != null && response.isSuccessful()) {
                    navigator.gotoCreateNewTopicSuccessActivity();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndStatusCodeResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(CreateTopicAddDetailsActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes RESULT_OK on to the screen that started this one, so each screen in the chain
        // finishes in turn.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
