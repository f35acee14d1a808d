/*
 * Collects a new topic's name and type, then sends both to the suggestions screen. findViews wires
 * every listener and ends by calling getTopicTypes, which fills a bottom-sheet list from the
 * server. Picking an entry calls topicTypeOnClick, and typing fires the text watcher; both write
 * the shared fields newTopicNameString, topicTypeId and topicTypeString and recolor the proceed
 * button. Proceed and the bottom bar run the same check before navigating, and a RESULT_OK coming
 * back closes this screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicTypeAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.TopicTypes;
import com.dortarel.foodybuddy.retrofit.responses.TopicTypesResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.interfaces.TopicTypeClickListener;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTopicActivity extends BaseActivity implements TopicTypeClickListener {


    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public LinearLayout topicNAmeLayout;
    public RobotoRegularEditText newTopicName;
    public LinearLayout chooseCategoryLayout;
    public LinearLayout bottomView;
    public View buttonDivider;
    public RobotoMediumTextView proceed;
    public BottomSheetDialog bottomSheetDialog;
    public TextView chooseTopicType;
    public View sheetView;
    public RecyclerView topicTypes;
    /**
     * These start null. The text watcher fills the name and topicTypeOnClick fills the type id and
     * label, and the click handlers read them to decide whether to navigate.
     */
    public String newTopicNameString = null;
    public String topicTypeId = null;
    public String topicTypeString = null;
    public TopicTypeAdapter topicTypeAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_topic_activity);
        // findViews must run after setContentView, because every lookup searches the inflated
        // layout.
        findViews();
    }

    private void findViews(){
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        toolbarTitle = findViewById(R.id.toolbar_title);
        topicNAmeLayout = findViewById(R.id.topicNAmeLayout);
        newTopicName = findViewById(R.id.newTopicName);
        chooseCategoryLayout = findViewById(R.id.chooseCategoryLayout);
        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        proceed = findViewById(R.id.proceed);
        chooseTopicType = findViewById(R.id.chooseTopicType);
        // Navigation needs both the name and the type id to be non-empty. The toasts then check
        // the name before the type, so with neither set only the name message appears.
        proceed.setOnClickListener(view ->
        {
            if (newTopicNameString != null && newTopicNameString.length() > 0 && topicTypeId != null && topicTypeId.length() > 0) {
                navigator.gotoCreateTopicSuggestionsActivity(topicTypeString, topicTypeId, newTopicNameString);
            }

            if (newTopicNameString == null) {
                Toast.makeText(CreateTopicActivity.this, "Please enter a valid New Topic name", Toast.LENGTH_SHORT).show();
            } else if (topicTypeId == null) {
                Toast.makeText(CreateTopicActivity.this, "Please select a topic type to proceed", Toast.LENGTH_SHORT).show();
            }


        });
        // The bottom bar repeats the proceed logic, so a tap anywhere on it behaves like the
        // button.
        bottomView.setOnClickListener(view ->
        {
            if (newTopicNameString != null && newTopicNameString.length() > 0 && topicTypeId != null && topicTypeId.length() > 0) {
                navigator.gotoCreateTopicSuggestionsActivity(topicTypeString, topicTypeId, newTopicNameString);
            }
            if (newTopicNameString == null) {
                Toast.makeText(CreateTopicActivity.this, "Please enter a valid New Topic name", Toast.LENGTH_SHORT).show();
            } else if (topicTypeId == null) {
                Toast.makeText(CreateTopicActivity.this, "Please select a topic type to proceed", Toast.LENGTH_SHORT).show();
            }

        });
        // The sheet is built once here and reused on every open. Its RecyclerView has no adapter
        // until getTopicTypes receives a usable response.
        bottomSheetDialog = new BottomSheetDialog(CreateTopicActivity.this);
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_topic_type_list, null);
        bottomSheetDialog.setContentView(sheetView);
        topicTypes = sheetView.findViewById(R.id.topicTypes);
        topicTypes.setLayoutManager(new LinearLayoutManager(this));

        chooseCategoryLayout.setOnClickListener(view -> {
            // The sheet is assigned above before this listener can fire; the null check only
            // guards the show call.
            Dialog dialog = bottomSheetDialog;
            if (dialog != null) {
                dialog.show();
            }
        });
        newTopicName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Concatenating with an empty string turns the Editable into a String. After the
                // field is cleared, the stored name is therefore the empty string rather than
                // null.
                newTopicNameString = editable + "";
                // The button turns red only when a type is picked and the text is non-empty. For
                // example, deleting the last character while a type is chosen switches it back to
                // the light background.
                if (topicTypeId != null && editable != null && editable.length() > 0) {
                    proceed.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_red_2dp_radius));
                } else {
                    proceed.setBackgroundDrawable(getResources().getDrawable(R.drawable.primary_light_2dp_radius));
                }
            }
        });

        // The fetch runs last, after the sheet's RecyclerView exists, because the response handler
        // sets the adapter on it.
        getTopicTypes();
    }

    private void getTopicTypes() {
        // The request carries the stored access token, and its URL is printed to standard output
        // before the call is sent.
        Call<TopicTypesResponse> convertReceiptToListCall = NodeTSApiClient.getClient(CreateTopicActivity.this).create(TopicsTSService.class).getTopicsTypes(preferences.getAccessToken());
        System.out.println(convertReceiptToListCall.request().url().toString());
        // A cancelable spinner shows while the call runs. Both callbacks dismiss it unless the
        // activity is already finishing.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        convertReceiptToListCall.enqueue(new Callback<TopicTypesResponse>() {
            @Override
            public void onResponse(Call<TopicTypesResponse> call, Response<TopicTypesResponse> response) {
                if (!isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Entries appear only when HTTP succeeds, the body's own success flag is true and
                // the metadata list has at least one item. Any other response leaves the sheet
                // without an adapter and shows no message.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().isSuccess()
                        && response.body().getData() != null && response.body().getData().getMetaData() != null && response.body().getData().getMetaData().size() > 0) {

                    // Each usable response builds a new adapter that replaces any earlier one. The
                    // activity is passed for both arguments and implements TopicTypeClickListener.
                    topicTypeAdapter = new TopicTypeAdapter(CreateTopicActivity.this, CreateTopicActivity.this);
                    topicTypeAdapter.addAll(response.body().getData().getMetaData());
                    topicTypes.setAdapter(topicTypeAdapter);


                }
            }

            @Override
            public void onFailure(Call<TopicTypesResponse> call, Throwable t) {

                if (!isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Transport and conversion errors are logged and shown to the user with the
                // throwable's text.
                CustomLog.e("Error Loading Recipe", t.toString());
                Toast.makeText(CreateTopicActivity.this, "Error Loading Recipe : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void topicTypeOnClick(TopicTypes topicTypes) {
        // The sheet closes on every click. If the entry is null, the earlier choice and label stay
        // as they were.
        bottomSheetDialog.hide();
        if (topicTypes != null) {
            topicTypeId = topicTypes.getId();
            topicTypeString = topicTypes.getTopic_name();
            chooseTopicType.setText(topicTypeString);
            // Context.getColor exists from API 23 onward; older versions get the same color
            // through ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                chooseTopicType.setTextColor(getColor(R.color.profile_font));
            } else {
                chooseTopicType.setTextColor(ContextCompat.getColor(this, R.color.profile_font));
            }

        }

        // Recolors the button here too, so a type picked after the name was typed also updates its
        // state.
        if (topicTypeId != null && newTopicNameString != null) {
            proceed.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_red_2dp_radius));
        } else {
            proceed.setBackgroundDrawable(getResources().getDrawable(R.drawable.primary_light_2dp_radius));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a screen started from here reports RESULT_OK, this screen finishes as well, and the
        // whole creation flow closes back to whatever opened it.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

}
