/*
 * Lets the user edit one piece of text in one of two modes, picked by an intent extra: a payment
 * reminder message for one buyer, or the user's payment details. onCreate sets the mode and labels
 * and starts a fetch. The fetch fills the shared edit field and sets messageId, and the reminder
 * fetch falls back to a default template when it finds nothing. The save button then reads mode
 * and messageId to choose an update call for an existing record or a create call for a new one. A
 * successful save returns the stored text to the launching activity under "MESSAGE" with
 * RESULT_OK.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPaymentDetailsData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPaymentDetailsRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPaymentsReminderMessageData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPaymentsReminderMessageRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetPaymentDetailMsgResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPaymentReminderMessageResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPaymentReminderTemplateResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds mode, buyerId and messageId as shared state. The network callbacks write to these fields
 * and the save listener reads them.
 */
public class FreeToolsEditReminderPaymntMsgActivity extends BaseActivity {

    public Toolbar foodyBuddyToolbar;

    public ImageView back;
    public RobotoBoldTextView header;
    /**
     * Prompt label above the input; its text is set per mode in onCreate.
     */
    public RobotoMediumTextView msg;
    public TextInputLayout reminderMessageTIL;
    /**
     * A single input field serves both modes. It holds either the reminder text or the payment
     * details text, depending on mode.
     */
    public RobotoRegularEditText reminderMessage;

    public TextView save;

    public LinearLayout bottomView;
    public View buttonDivider;

    /**
     * Stays empty if the intent has neither mode extra. In that case the save listener matches no
     * branch, so a tap neither sends anything nor shows a toast.
     */
    public String mode = "";

    /**
     * -1 means no stored record is known, so save takes the create path. Any other non-null value
     * is sent as the id of the record to update. Both modes share this one field.
     */
    public Integer messageId = -1;
    /**
     * Stays -1 when the extra is missing, and is then sent to the server as the string "-1".
     */
    public Integer buyerId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViews, because findViewById only finds views in the layout inflated
        // here.
        setContentView(R.layout.free_tools_edit_reminder_paymnt_msg_activity);

        findViews();

        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().hasExtra("buyerId")){
                // getIntExtra falls back to -1 if the extra's value is not an int.
                buyerId = getIntent().getIntExtra("buyerId", -1);
            }

            // Only the presence of the key matters, not its value. Reminder mode is checked first,
            // so an intent with both keys opens in reminder mode.
            if(getIntent().hasExtra("REMINDER_MSG")){
                mode = "REMINDER_MSG";

                header.setText("Your Reminder Message");
                msg.setText("What would you like to text the buyer?");
                save.setText("SAVE REMINDER MESSAGE");

                // The fetch is asynchronous. Until its response arrives, messageId stays -1, so a
                // save tapped in that window goes down the create path.
                getPaymentRemiderMessages();
            } else if(getIntent().hasExtra("PAYMENT_MSG")){
                mode = "PAYMENT_MSG";

                header.setText("Payment Details");
                msg.setText("How would you like to receive payments?");
                save.setText("SAVE PAYMENT DETAILS");

                // Payment details are fetched for the user alone; buyerId is not sent in this
                // mode.
                getPaymntDetailMsg();
            }
        }
    }

    /**
     * Looks up the views and attaches the back, save and text-change listeners.
     */
    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);

        back = findViewById(R.id.back);
        header = findViewById(R.id.header);
        msg = findViewById(R.id.msg);
        reminderMessageTIL = (TextInputLayout)findViewById(R.id.reminderMessageTIL);
        reminderMessage = findViewById(R.id.reminderMessage);

        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);

        back.setOnClickListener(v -> finish());

        save = findViewById(R.id.save);
        // The dimmed alpha is only a visual cue. The button stays clickable, and the real
        // empty-text check happens inside the click listener.
        save.setAlpha(0.37f);
        save.setOnClickListener(v -> {
            // Only the length is checked, so text made only of spaces still counts as filled in.
            if(reminderMessage != null
                    && reminderMessage.getText() != null
                    && reminderMessage.getText().length() > 0){

                if(mode.equalsIgnoreCase("REMINDER_MSG")){
                    // A loaded record id means the text is written back to that record. Otherwise
                    // a new record is created, for example when messageId was reset to -1 after
                    // the template fallback.
                    if(messageId != null && messageId != -1)
                        updatePaymentRemiderMessages();
                    else
                        createPaymentRemiderMessages();
                } else if(mode.equalsIgnoreCase("PAYMENT_MSG")){
                    if(messageId != null && messageId != -1)
                        updatePaymntDetailMsg();
                    else
                        createPaymntDetailMsg();
                }
            } else if(mode.equalsIgnoreCase("REMINDER_MSG")){
                // Empty text gets a mode-specific toast. With an empty mode no toast is shown.
                Toast.makeText(this, "Please enter Reminder message to proceed", Toast.LENGTH_SHORT).show();
            } else if(mode.equalsIgnoreCase("PAYMENT_MSG")){
                Toast.makeText(this, "Please enter Payment details message to proceed", Toast.LENGTH_SHORT).show();
            }
        });

        // setText calls made by the fetch callbacks also fire this watcher. Loaded text therefore
        // brightens the save button just as typing does.
        reminderMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(reminderMessage != null
                        && reminderMessage.getText() != null
                        && reminderMessage.getText().length() > 0){
                    // Full alpha marks the button as ready whenever the field holds at least one
                    // character.
                    save.setAlpha(1.0f);
                } else {
                    save.setAlpha(0.37f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills the field with the server's default reminder template for buyerId. It resets messageId
     * to -1 so the next save creates a record instead of updating one.
     */
    private void getPaymentRemiderMsgTemplate() {
        Call<FreeToolsPaymentReminderTemplateResponse> call_async =
                NodeTSApiClient.getFreeToolsClient(FreeToolsEditReminderPaymntMsgActivity.this).create(FreeToolsService.class).getPaymentRemiderMsgTemplate(
                        new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getAccessToken(),
                        new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getUserID(),
                        String.valueOf(buyerId));

        ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditReminderPaymntMsgActivity.this);
        // The user can cancel the dialog with back, but the request keeps running and its callback
        // still updates the field.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call_async.enqueue(new Callback<FreeToolsPaymentReminderTemplateResponse>() {
            @Override
            public void onFailure(Call<FreeToolsPaymentReminderTemplateResponse> call, Throwable t) {
                // On failure the field and messageId are left unchanged, so the user types into
                // whatever the field already holds.
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsEditReminderPaymntMsgActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsPaymentReminderTemplateResponse> call, Response<FreeToolsPaymentReminderTemplateResponse> response) {
                progressDialog.hide();
                // If any link in the chain is null or the template text is empty, nothing changes:
                // the field keeps its current text and messageId keeps its value.
                if (response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getTemplateData() != null
                        && response.body().getTemplateData().getFreeToolsPaymentReminderTemplate() != null
                        && response.body().getTemplateData().getFreeToolsPaymentReminderTemplate().getReminderMessage() != null
                        && response.body().getTemplateData().getFreeToolsPaymentReminderTemplate().getReminderMessage().length() > 0){
                    reminderMessage.setText(response.body().getTemplateData().getFreeToolsPaymentReminderTemplate().getReminderMessage());
                    // A template is not a stored record, so any id from an earlier fetch is
                    // cleared here.
                    messageId = -1;
                }
            }
        });
    }

    /**
     * Loads the reminder already saved for buyerId. On success it fills the field and keeps the
     * record id for a later update. On a failed call or an empty result it falls back to
     * getPaymentRemiderMsgTemplate.
     */
    private void getPaymentRemiderMessages() {
        Call<FreeToolsPaymentReminderMessageResponse> call_async =
                NodeTSApiClient.getFreeToolsClient(FreeToolsEditReminderPaymntMsgActivity.this).create(FreeToolsService.class).getPaymentRemiderMessages(
                        new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getAccessToken(),
                        new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getUserID(),
                        String.valueOf(buyerId));

        ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditReminderPaymntMsgActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call_async.enqueue(new Callback<FreeToolsPaymentReminderMessageResponse>() {
            @Override
            public void onFailure(Call<FreeToolsPaymentReminderMessageResponse> call, Throwable t) {
                progressDialog.hide();
                // A network failure also falls back to the template, so the user still gets
                // starting text. The template request runs alongside the error toast.
                getPaymentRemiderMsgTemplate();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsEditReminderPaymntMsgActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsPaymentReminderMessageResponse> call, Response<FreeToolsPaymentReminderMessageResponse> response) {
                progressDialog.hide();
                if (response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getFreeToolsPaymentReminderMessage() != null
                        && response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage() != null
                        && response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage().length() > 0){
                    reminderMessage.setText(response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage());
                    // A null id leaves messageId at its earlier value, which is -1 on first load.
                    // The saved text is then shown, but the next save creates a new record.
                    if(response.body().getData().getFreeToolsPaymentReminderMessage().getId() != null)
                        messageId = response.body().getData().getFreeToolsPaymentReminderMessage().getId();
                } else {
                    // No saved message for this buyer; fall back to the default template
                    getPaymentRemiderMsgTemplate();
                }
            }
        });
    }

    /**
     * Sends the edited text and buyerId, with messageId as the record id in string form. It closes
     * the screen once the server answers.
     */
    private void updatePaymentRemiderMessages() {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(FreeToolsEditReminderPaymntMsgActivity.this).create(FreeToolsService.class);
        FreeToolsPaymentsReminderMessageRequestObject object = new FreeToolsPaymentsReminderMessageRequestObject();
        FreeToolsPaymentsReminderMessageData reminderMessageData =  new FreeToolsPaymentsReminderMessageData();
        // String.valueOf turns the Editable into its current text. Later edits do not change the
        // request body.
        reminderMessageData.setReminderMessage(String.valueOf(reminderMessage.getText()));
        reminderMessageData.setBuyerId(buyerId);
        object.setPaymentReminderMessage(reminderMessageData);
        Call<FreeToolsPaymentReminderMessageResponse> call = service.updatePaymentRemiderMessages(
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getAccessToken(),
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getUserID(),
                String.valueOf(messageId),
                object
        );

        ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditReminderPaymntMsgActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<FreeToolsPaymentReminderMessageResponse>() {
            @Override
            public void onFailure(Call<FreeToolsPaymentReminderMessageResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsEditReminderPaymntMsgActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsPaymentReminderMessageResponse> call, Response<FreeToolsPaymentReminderMessageResponse> response) {
                progressDialog.hide();
                // Success only requires the message object. Its reminderMessage may still be null,
                // and that null is passed back as the result.
                if(response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getFreeToolsPaymentReminderMessage() != null){
                    setResultAndFinish(response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage());
                } else {
                    // An unsuccessful or empty response closes the screen without calling
                    // setResult, so the caller gets Activity.RESULT_CANCELED and no "MESSAGE"
                    // extra.
                    finish();
                }
            }
        });
    }

    /**
     * Same request body as the update but with no record id. Used when messageId is -1 or null.
     */
    private void createPaymentRemiderMessages() {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(FreeToolsEditReminderPaymntMsgActivity.this).create(FreeToolsService.class);
        FreeToolsPaymentsReminderMessageRequestObject object = new FreeToolsPaymentsReminderMessageRequestObject();
        FreeToolsPaymentsReminderMessageData reminderMessageData =  new FreeToolsPaymentsReminderMessageData();
        reminderMessageData.setReminderMessage(String.valueOf(reminderMessage.getText()));
        reminderMessageData.setBuyerId(buyerId);
        object.setPaymentReminderMessage(reminderMessageData);
        Call<FreeToolsPaymentReminderMessageResponse> call = service.createPaymentRemiderMessages(
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getAccessToken(),
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getUserID(),
                object
        );

        ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditReminderPaymntMsgActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<FreeToolsPaymentReminderMessageResponse>() {
            @Override
            public void onFailure(Call<FreeToolsPaymentReminderMessageResponse> call, Throwable t) {
                // On failure the screen stays open with the text intact, so the user can tap save
                // again.
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsEditReminderPaymntMsgActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsPaymentReminderMessageResponse> call, Response<FreeToolsPaymentReminderMessageResponse> response) {
                progressDialog.hide();
                if(response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getFreeToolsPaymentReminderMessage() != null){
                    // Returns the text the server stored, which may differ from what was typed.
                    setResultAndFinish(response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage());
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Loads the user's saved payment details. It fills the field and sets messageId when a record
     * exists, and otherwise prefills a starter prompt.
     */
    private void getPaymntDetailMsg() {
        Call<FreeToolsGetPaymentDetailMsgResponse> call_async =
                NodeTSApiClient.getFreeToolsClient(FreeToolsEditReminderPaymntMsgActivity.this).create(FreeToolsService.class).getPaymntDetailMsg(
                        new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getAccessToken(),
                        new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getUserID());

        // Writes the request URL to standard output before the call is sent.
        System.out.println(call_async.request().url().toString());

        ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditReminderPaymntMsgActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call_async.enqueue(new Callback<FreeToolsGetPaymentDetailMsgResponse>() {
            @Override
            public void onFailure(Call<FreeToolsGetPaymentDetailMsgResponse> call, Throwable t) {
                // Unlike the reminder fetch there is no fallback on failure. The field stays as
                // the layout left it and messageId stays -1.
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsEditReminderPaymntMsgActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsGetPaymentDetailMsgResponse> call, Response<FreeToolsGetPaymentDetailMsgResponse> response) {
                progressDialog.hide();
                // Empty payment text is treated the same as no record and goes to the prompt
                // branch below.
                if (response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getPaymentDetail() != null
                        && response.body().getData().getPaymentDetail().getPaymentData() != null
                        && response.body().getData().getPaymentDetail().getPaymentData().length() > 0){
                    reminderMessage.setText(response.body().getData().getPaymentDetail().getPaymentData());
                    // getId is assigned without a null check. A null id makes messageId null, and
                    // the save listener's null check then routes to createPaymntDetailMsg.
                    messageId = response.body().getData().getPaymentDetail().getId();
                } else {
                    // The prompt is non-empty, so the watcher brightens save at once. Saving it
                    // unchanged creates a record holding just this prompt.
                    reminderMessage.setText("Preferred Payment Method: ");
                    messageId = -1;
                }
            }
        });
    }

    /**
     * Sends the edited payment text for record messageId. Unlike the reminder requests, the body
     * carries no buyerId.
     */
    private void updatePaymntDetailMsg() {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(FreeToolsEditReminderPaymntMsgActivity.this).create(FreeToolsService.class);
        FreeToolsPaymentDetailsData data = new FreeToolsPaymentDetailsData();
        data.setPaymentData(String.valueOf(reminderMessage.getText()));
        FreeToolsPaymentDetailsRequestObject object = new FreeToolsPaymentDetailsRequestObject();
        object.setPaymentDetail(data);
        Call<FreeToolsGetPaymentDetailMsgResponse> call = service.updatePaymntDetailMsg(
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getAccessToken(),
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getUserID(),
                String.valueOf(messageId),
                object
        );

        ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditReminderPaymntMsgActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<FreeToolsGetPaymentDetailMsgResponse>() {
            @Override
            public void onFailure(Call<FreeToolsGetPaymentDetailMsgResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsEditReminderPaymntMsgActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsGetPaymentDetailMsgResponse> call, Response<FreeToolsGetPaymentDetailMsgResponse> response) {
                progressDialog.hide();
                // The same outcome rules as the reminder save apply: a payment detail object
                // returns its paymentData, possibly null, and any other response ends with
                // RESULT_CANCELED.
                if(response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getPaymentDetail() != null){
                    setResultAndFinish(response.body().getData().getPaymentDetail().getPaymentData());
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Creates a payment detail record from the current text. Used when no record id was loaded.
     */
    private void createPaymntDetailMsg() {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(FreeToolsEditReminderPaymntMsgActivity.this).create(FreeToolsService.class);
        FreeToolsPaymentDetailsData data = new FreeToolsPaymentDetailsData();
        data.setPaymentData(String.valueOf(reminderMessage.getText()));
        FreeToolsPaymentDetailsRequestObject object = new FreeToolsPaymentDetailsRequestObject();
        object.setPaymentDetail(data);
        Call<FreeToolsGetPaymentDetailMsgResponse> call = service.createPaymntDetailMsg(
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getAccessToken(),
                new Preferences(FreeToolsEditReminderPaymntMsgActivity.this).getUserID(),
                object
        );

        // Prints the create URL to standard output, as the fetch does.
        System.out.println(call.request().url().toString());

        ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditReminderPaymntMsgActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<FreeToolsGetPaymentDetailMsgResponse>() {
            @Override
            public void onFailure(Call<FreeToolsGetPaymentDetailMsgResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsEditReminderPaymntMsgActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsGetPaymentDetailMsgResponse> call, Response<FreeToolsGetPaymentDetailMsgResponse> response) {
                progressDialog.hide();
                if(response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getPaymentDetail() != null){
                    // The returned text comes from the server's response, not from the edit field.
                    setResultAndFinish(response.body().getData().getPaymentDetail().getPaymentData());
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * Puts the text under the "MESSAGE" key and marks the result RESULT_OK before closing. The
     * launching activity gets this intent only after finish runs. A null message is stored as a
     * null extra.
     */
    public void setResultAndFinish(String fetchedMessage){
        Intent returnIntent = new Intent();

        returnIntent.putExtra("MESSAGE", fetchedMessage);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
