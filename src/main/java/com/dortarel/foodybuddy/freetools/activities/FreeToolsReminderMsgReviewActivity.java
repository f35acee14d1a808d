/*
 * Shows one buyer's payment reminder for review, lets the user add saved payment details to it,
 * and sends it through WhatsApp, Telegram, SMS or any app that accepts plain text. onCreate reads
 * the buyer from the intent, binds the views, then starts a chain of network calls: first the
 * saved reminder, then the default template if no saved one came back, then the payment detail
 * text. The user can change the reminder text in the editor, and the payment details can be
 * replaced by text returned in onActivityResult. Each share handler builds the outgoing text at
 * click time from the editor, the payment text and the include flag.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetPaymentDetailMsgResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPaymentReminderMessageResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPaymentReminderTemplateResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsReminderMsgReviewActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView header;
    public RobotoMediumTextView msg;
    public TextInputLayout reminderMessageTIL;
    public RobotoRegularEditText reminderMessage;
    public LinearLayout noPaymntDetailsLayout;
    public RobotoMediumTextView addPaymentDetails;
    public LinearLayout paymntDetailsLayout;
    public RobotoRegularTextView includePaymntDetails;
    public RobotoMediumTextView editDetails;
    public LinearLayout bottomView;
    public View buttonDivider;
    public TextView share;
    public RobotoRegularTextView paymentDetails;
    /**
     * Starts false, so payment details are left out of every share until the user taps the include
     * row; each share handler reads it when clicked.
     */
    public boolean includePaymntMsg = false;
    public View shareDishSheetView;
    public BottomSheetDialog shareDishBottomSheetDialog;
    public LinearLayout shareDishWhatsap;
    public LinearLayout shareDishTelegram;
    public LinearLayout shareDishSMS;
    public LinearLayout shareDishOther;
    public FreeToolsBuyer freeToolsBuyer;
    /**
     * Rebuilt by each share handler just before sending, so it always holds the text of the most
     * recent share.
     */
    public String shareText = null;
    /**
     * Stays -1 when no buyer extra arrives; it is sent to the server as text in the reminder and
     * template requests and passed to the editor screen.
     */
    public Integer buyerId = -1;

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());
        header = findViewById(R.id.header);
        msg = findViewById(R.id.msg);
        reminderMessageTIL = findViewById(R.id.reminderMessageTIL);
        reminderMessage = findViewById(R.id.reminderMessage);
        noPaymntDetailsLayout = findViewById(R.id.noPaymntDetailsLayout);
        addPaymentDetails = findViewById(R.id.addPaymentDetails);
        paymntDetailsLayout = findViewById(R.id.paymntDetailsLayout);
        includePaymntDetails = findViewById(R.id.includePaymntDetails);
        paymentDetails = findViewById(R.id.paymentDetails);
        editDetails = findViewById(R.id.editDetails);
        // Opens the editor in PAYMENT_MSG mode for this buyer; a non-empty MESSAGE returned to
        // this activity is shown by onActivityResult.
        editDetails.setOnClickListener(view -> navigator.gotoFreeToolsEditReminderPaymntMsgActivity("PAYMENT_MSG", buyerId));
        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        share = findViewById(R.id.share);

        // Toggles the flag and shows the state with the checked or unchecked icon; alpha 0.40 dims
        // the payment text to show it will be left out.
        includePaymntDetails.setOnClickListener(view -> {
            includePaymntMsg = !includePaymntMsg;
            if (includePaymntMsg) {
                includePaymntDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                paymentDetails.setAlpha(1.0f);
            }
            else {
                includePaymntDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                paymentDetails.setAlpha(0.40f);
            }
        });

        // Shown only when the server had no payment details, and it opens the same editor as
        // editDetails.
        addPaymentDetails.setOnClickListener(view -> navigator.gotoFreeToolsEditReminderPaymntMsgActivity("PAYMENT_MSG", buyerId));

        reminderMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes only how the share button looks: 1.0 when the editor has text and 0.37
                // when it is empty. The click listener below still opens the sheet either way.
                if (reminderMessage != null && reminderMessage.getText() != null && reminderMessage.getText().length() > 0) {
                    share.setAlpha(1.0f);
                }
                else {
                    share.setAlpha(0.37f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        share.setOnClickListener(view -> shareMessage());
    }

    /**
     * Loads this buyer's saved reminder. buyerId is sent as a string, e.g. 42 becomes "42", and
     * with no buyer it is "-1".
     */
    private void getPaymentRemiderMessages() {
        Call<FreeToolsPaymentReminderMessageResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getPaymentRemiderMessages(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), "" + buyerId);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<FreeToolsPaymentReminderMessageResponse>() {
            @Override
            public void onResponse(Call<FreeToolsPaymentReminderMessageResponse> call, Response<FreeToolsPaymentReminderMessageResponse> response) {
                progressDialog.hide();
                // Uses the saved message only if every level of the response is present and the
                // text is non-empty; otherwise it falls back to the template call.
                if(response != null && response.isSuccessful() && response.body() != null && response.body().getData() !=  null && response.body().getData().getFreeToolsPaymentReminderMessage() != null && response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage() != null && response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage().length() > 0) {
                    reminderMessage.setText(response.body().getData().getFreeToolsPaymentReminderMessage().getReminderMessage());
                }
                else
                    getPaymentRemiderMsgTemplate();

                // Runs after any server reply, whether or not a saved message came back, so the
                // payment section is filled in the same pass.
                getPaymntDetailMsg();
            }

            @Override
            public void onFailure(Call<FreeToolsPaymentReminderMessageResponse> call, Throwable t) {
                progressDialog.hide();
                // A failed request also falls back to the template, so the editor can still get
                // default text.
                getPaymentRemiderMsgTemplate();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsReminderMsgReviewActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the default reminder template for this buyer and shows its own spinner.
     */
    private void getPaymentRemiderMsgTemplate() {
        Call<FreeToolsPaymentReminderTemplateResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getPaymentRemiderMsgTemplate(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), "" + buyerId);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<FreeToolsPaymentReminderTemplateResponse>() {
            @Override
            public void onResponse(Call<FreeToolsPaymentReminderTemplateResponse> call, Response<FreeToolsPaymentReminderTemplateResponse> response) {
                progressDialog.hide();
                // Writes to the editor only when the template text is non-empty, so an empty or
                // broken reply leaves the editor as it was.
                if(response != null && response.isSuccessful() && response.body() != null && response.body().getTemplateData() !=  null && response.body().getTemplateData().getFreeToolsPaymentReminderTemplate() != null && response.body().getTemplateData().getFreeToolsPaymentReminderTemplate().getReminderMessage() != null && response.body().getTemplateData().getFreeToolsPaymentReminderTemplate().getReminderMessage().length() > 0) {
                    {
                        reminderMessage.setText(response.body().getTemplateData().getFreeToolsPaymentReminderTemplate().getReminderMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsPaymentReminderTemplateResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsReminderMsgReviewActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPaymntDetailMsg() {
        // Sends only the access token and user id, with no buyerId, so the payment details do not
        // change from buyer to buyer.
        Call<FreeToolsGetPaymentDetailMsgResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getPaymntDetailMsg(new Preferences(this).getAccessToken(), new Preferences(this).getUserID());
        System.out.println(call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<FreeToolsGetPaymentDetailMsgResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetPaymentDetailMsgResponse> call, Response<FreeToolsGetPaymentDetailMsgResponse> response) {
                progressDialog.hide();
                // Non-empty payment text shows the details layout and hides the "add details"
                // layout; any other reply does the reverse. The two layouts are always set
                // together, so only one of them shows.
                if(response != null && response.isSuccessful() && response.body() != null && response.body().getData() !=  null && response.body().getData().getPaymentDetail() != null && response.body().getData().getPaymentDetail().getPaymentData() != null && response.body().getData().getPaymentDetail().getPaymentData().length() > 0) {
                   paymntDetailsLayout.setVisibility(View.VISIBLE);
                   noPaymntDetailsLayout.setVisibility(View.GONE);
                   paymentDetails.setText(response.body().getData().getPaymentDetail().getPaymentData());
                }
                else {
                    noPaymntDetailsLayout.setVisibility(View.VISIBLE);
                    paymntDetailsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetPaymentDetailMsgResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsReminderMsgReviewActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the share sheet once and attaches a handler to each channel. onCreate calls it after
     * findViews, and shareMessage does nothing until it has run.
     */
    private void initBottomSheet() {
        shareDishSheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_share_dish, null);
        shareDishWhatsap = shareDishSheetView.findViewById(R.id.shareDishWhatsap);
        shareDishTelegram = shareDishSheetView.findViewById(R.id.shareDishTelegram);
        shareDishSMS = shareDishSheetView.findViewById(R.id.shareDishSMS);
        shareDishOther = shareDishSheetView.findViewById(R.id.shareDishOther);
        RobotoMediumTextView header = shareDishSheetView.findViewById(R.id.header);
        header.setText("Remind the Buyer via");

        shareDishWhatsap.setOnClickListener(view -> {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                String countryCode = "91";

                // If no buyer came in the intent, freeToolsBuyer is null, and the exception this
                // throws is caught and logged below.
                String phone = freeToolsBuyer.getPhone();
                if (phone != null && phone.length() > 0) {
                    // Removes '+', spaces and leading zeros, keeping one zero if the number is all
                    // zeros ("000" becomes "0"). Above 10 digits only the last 10 are kept, then
                    // countryCode goes in front: "+91 98765 43210" becomes "919876543210", then
                    // "9876543210", then "919876543210". A shorter "98765" becomes "9198765". A
                    // null or empty phone is left as it is.
                    phone = phone.replace("+", "").replace(" ", "").replaceFirst("^0+(?!$)", "");
                    if (phone.length() > 10)
                        phone = countryCode + phone.substring(phone.length() - 10);
                    else
                        phone = countryCode + phone;
                }

                // With the flag set, the payment details follow the reminder on a new line.
                // Appending "" turns the Editable into a String.
                if (includePaymntMsg)
                    shareText = reminderMessage.getText() + "\n" + paymentDetails.getText();
                else
                    shareText = reminderMessage.getText() + "";

                // URLEncoder turns spaces into '+' and escapes newlines, so the message fits in
                // the query string. If WhatsApp is not installed, startActivity throws and the
                // catch logs it.
                String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode(shareText, "UTF-8");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);

            } catch (Exception e) {
                CustomLog.e("FreeToolsReminderMsgRvw", "" + e.getMessage());
            }
        });

        shareDishTelegram.setOnClickListener(view -> {
            try {
                Intent sendIntent = new Intent();
                // Sends plain text to the Telegram app with no phone number, so the user picks the
                // chat there.
                sendIntent.setAction(Intent.ACTION_SEND);

                if (includePaymntMsg)
                    shareText = reminderMessage.getText() + "\n" + paymentDetails.getText();
                else
                    shareText = reminderMessage.getText() + "";

                sendIntent.setPackage("org.telegram.messenger");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            } catch (Exception e) {
                CustomLog.e("FreeToolsReminderMsgRvw", "" + e.getMessage());
            }
        });

        shareDishSMS.setOnClickListener(view -> {
            try {
                String countryCode = "91";

                String phone = freeToolsBuyer.getPhone();

                if (phone != null && phone.length() > 0) {
                    phone = phone.replace("+", "").replace(" ", "").replaceFirst("^0+(?!$)", "");
                    if (phone.length() > 10)
                        phone = countryCode + phone.substring(0, 10);
                    else
                        phone = countryCode + phone;
                }

                if (includePaymntMsg)
                    shareText = reminderMessage.getText() + "\n" + paymentDetails.getText();
                else
                    shareText = reminderMessage.getText() + "";

                // "smsto:" has no number, so the SMS app opens with the body from the sms_body
                // extra and the user picks the recipient.
                Uri sendIntentUri = Uri.parse("smsto:");
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, sendIntentUri);
                sendIntent.putExtra("sms_body", shareText);
                startActivity(sendIntent);

            } catch (Exception e) {
                CustomLog.e("FreeToolsReminderMsgRvw", "" + e.getMessage());
            }
        });

        shareDishOther.setOnClickListener(view -> {
            try {
                // With no package set, the system lets the user choose any app that handles plain
                // text.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                if (includePaymntMsg)
                    shareText = reminderMessage.getText() + "\n" + paymentDetails.getText();
                else
                    shareText = reminderMessage.getText() + "";

                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                mContext.startActivity(sendIntent);

            } catch (Exception e) {
                CustomLog.e("FreeToolsReminderMsgRvw", "" + e.getMessage());
            }
        });

        // The dialog is created after all the listeners are attached to the inflated view, and it
        // takes that view as its content.
        shareDishBottomSheetDialog = new BottomSheetDialog(this);
        shareDishBottomSheetDialog.setContentView(shareDishSheetView);
    }

    /**
     * Does nothing if the sheet has not been built yet.
     */
    private void shareMessage() {
        if(shareDishBottomSheetDialog != null) {
            shareDishBottomSheetDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked and requestCode is ignored, so any RESULT_OK carrying a
        // non-empty MESSAGE replaces the payment text. A missing or empty MESSAGE leaves the
        // screen unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if(data != null && data.hasExtra("MESSAGE")) {
                    if(data.getStringExtra("MESSAGE") != null && data.getStringExtra("MESSAGE").length() > 0) {
                        paymntDetailsLayout.setVisibility(View.VISIBLE);
                        noPaymntDetailsLayout.setVisibility(View.GONE);
                        paymentDetails.setText(data.getStringExtra("MESSAGE"));
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_reminder_msg_review_activity);

        // The buyer and buyerId are set only when the intent has the freeToolsBuyer extra;
        // otherwise buyerId stays -1 and freeToolsBuyer stays null.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent() != null && getIntent().hasExtra("freeToolsBuyer")) {
            this.freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
            this.buyerId = freeToolsBuyer.getId();
        }
        // Views must be bound before the network calls start, because their callbacks write into
        // reminderMessage and the payment layouts.
        findViews();
        getPaymentRemiderMessages();
        initBottomSheet();
    }
}
