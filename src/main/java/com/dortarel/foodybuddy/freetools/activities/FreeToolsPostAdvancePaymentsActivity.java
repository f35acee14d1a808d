/*
 * Records an advance amount received from a buyer on a chosen past date and posts it to the
 * server. onCreate reads the buyer id and buyer object from the launching intent, then findViews
 * wires up the amount field, a date label that opens a date picker, and a save button. Picking a
 * date fills the label's text for display and its tag with a UTC timestamp for the request. Save
 * checks both fields and shows a confirmation dialog; only that dialog's positive button calls
 * postAdvAmount. On success, postAdvAmount returns the amount to the caller with RESULT_OK and
 * closes the screen.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvanceAmountData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvanceAmountPostRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsPostAdvancePaymentsActivity extends BaseActivity {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;

    public RobotoBoldTextView header;
    public RobotoMediumTextView msg;
    public RobotoRegularEditText advAmount;
    public RobotoRegularTextView date;

    public LinearLayout bottomView;
    public View buttonDivider;
    public TextView save;

    /**
     * Stays -1 when the intent has no buyerId extra, and is sent to the server as text.
     */
    public Integer buyerId = -1;
    public FreeToolsBuyer freeToolsBuyer;

    /**
     * Holds the picked date in the device time zone and seeds the picker; because it starts as the
     * current time, the picker opens on today until a date is picked.
     */
    public Calendar myCalendar = Calendar.getInstance();
    /**
     * Gets the same instant as myCalendar in onDateSet, with its zone set to UTC; only the zone
     * differs, not the moment.
     */
    public Calendar utcCalendar = Calendar.getInstance();

    private void findViews() {

        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        header = (RobotoBoldTextView) findViewById(R.id.header);
        msg = (RobotoMediumTextView) findViewById(R.id.msg);
        advAmount = (RobotoRegularEditText) findViewById(R.id.advAmount);
        date = (RobotoRegularTextView) findViewById(R.id.date);
        bottomView = (LinearLayout) findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        save = (TextView) findViewById(R.id.save);

        // A new dialog is built on each tap so it opens on the last picked date, and the max date
        // blocks choosing any day after now.
        date.setOnClickListener(view -> {
            mDatePicker = new DatePickerDialog(FreeToolsPostAdvancePaymentsActivity.this, onDateSetListener, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Disable all future dates.
            mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            mDatePicker.show();
        });

        advAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                    int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only dims the save button to 0.4 alpha until both fields have text; clicks are
                // still handled, and the save listener checks the fields again.
                if (advAmount != null && advAmount.getText() != null && advAmount.getText().length()>0 && date != null && date.getText() != null && date.getText().length() > 0) {
                    save.setAlpha(1);
                } else {
                    save.setAlpha(0.4F);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The same check is repeated on the date label because updateLabel changes its text, which
        // fires this watcher.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                    int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (advAmount != null && advAmount.getText() != null && advAmount.getText().length()>0 && date != null && date.getText() != null && date.getText().length() > 0) {
                    save.setAlpha(1);
                } else {
                    save.setAlpha(0.4F);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Checks run in order: both filled opens the confirmation, then an empty amount, then an
        // empty date each show their own toast; the last branch is reached only if one of the
        // views is null.
        save.setOnClickListener((view) -> {
            if (advAmount != null && advAmount.getText() != null && advAmount.getText().length() > 0 && date != null && date.getText() != null && date.getText().length() > 0) {
                showAdvAmountAddAlert("Are you sure you want to add Rs "+advAmount.getText()+" advance to "+freeToolsBuyer.getFullName()+"'s account?");
            } else if(advAmount != null && (advAmount.getText() == null || advAmount.getText().length() == 0)) {
                Toast.makeText(this, "Please select enter the advance amount to proceed", Toast.LENGTH_SHORT).show();
            } else if(date != null && (date.getText() == null || date.getText().length() == 0)) {
                Toast.makeText(this, "Please select the date when you received the advance amount to proceed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Please select enter all details to proceed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the request from the amount text and the date label's tag, shows a spinner, and posts
     * asynchronously; the outcome arrives in the callback on the main thread.
     */
    private void postAdvAmount() {
        FreeToolsService syncService = NodeTSApiClient.getFreeToolsClient(this)
                .create(FreeToolsService.class);
        FreeToolsAdvanceAmountPostRequestObject freeToolsAdvanceAmountPostRequestObject = new FreeToolsAdvanceAmountPostRequestObject();

        FreeToolsAdvanceAmountData freeToolsAdvanceAmountData = new FreeToolsAdvanceAmountData();

        try {
            // Integer.valueOf rejects decimals, signs in odd places, or values beyond int range,
            // e.g. "12.5" or "3000000000"; the catch then shows a toast and no request is sent.
            freeToolsAdvanceAmountData.setAmount(Integer.valueOf(advAmount.getText()+""));
            // The tag is the UTC "yyyy-MM-dd HH:mm:ss" string written by updateLabel, not the
            // displayed label text.
            freeToolsAdvanceAmountData.setReceivedAt((date.getTag()+""));
        } catch (Exception e) {
            Toast.makeText(this, "Please enter a valid advance amount to proceed", Toast.LENGTH_SHORT).show();
            return;
        }

        freeToolsAdvanceAmountPostRequestObject.setAdvancePayment(freeToolsAdvanceAmountData);

        // The access token and user id are read from Preferences on each call; buyerId is
        // concatenated into a string.
        Call<SuccessAndMessageResponseOnly> call = syncService.postAdvAmount(
                new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(),
                buyerId+"",
                freeToolsAdvanceAmountPostRequestObject);
        System.out.println(call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(FreeToolsPostAdvancePaymentsActivity.this);
        // Being cancelable, back can dismiss the spinner, but the enqueued request still runs and
        // its callback still fires.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                    Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // Only a successful HTTP status with a body whose success flag is true ends the
                // screen; any other response just hides the spinner and leaves the user on the
                // form with no message.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess()) {
                        Intent resultIntent = new Intent();
                        // Returns the amount exactly as typed, not the parsed integer.
                        resultIntent.putExtra("advAmount", (advAmount.getText()+""));
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();

                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // A network or conversion failure shows the throwable's text in a toast and keeps
                // the form open for another try.
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsPostAdvancePaymentsActivity.this,
                        "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call loads the font from assets again; nothing is cached.
     */
    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }

    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * The dialog is shown before it is styled because AlertDialog creates its message view and
     * buttons only when shown; before that, getButton would return null.
     */
    private void showAdvAmountAddAlert(String advAddMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FreeToolsPostAdvancePaymentsActivity.this);
        builder.setMessage(advAddMsg);
        builder
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Add Rs "+advAmount.getText(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        postAdvAmount();
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialog = builder.create();

        dialog.show();

        //null check in case the message view is not found
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setTextSize(16);
            messageText.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            messageText.setTypeface(setSansProRegularTypeface());
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setTextSize(12);
        cancel.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        cancel.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button allow = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        allow.setTextSize(14);
        allow.setTextColor(getResources().getColor(R.color.primary));
        allow.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);


        // Set after show so back and outside taps cannot close the dialog; the user must pick
        // Cancel or Add.
        dialog.setCancelable(false);


    }

    public DatePickerDialog mDatePicker;
    public DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog
            .OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                int dayOfMonth) {

            // monthOfYear from the picker is zero-based, which matches Calendar.MONTH, so it is
            // stored unchanged.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Hour and minute are zeroed to local midnight, but seconds and milliseconds keep the
            // values from when myCalendar was created. For example, at UTC+5:30, picking day 10
            // gives day 9 at 18:30 UTC.
            myCalendar.set(Calendar.HOUR_OF_DAY, 0);
            myCalendar.set(Calendar.MINUTE, 0);
            utcCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            utcCalendar.setTime(myCalendar.getTime());

            updateLabel();

        }
    };

    /**
     * The suffix is wrapped in quotes inside the pattern so SimpleDateFormat treats it as literal
     * text. For example, day 22 gives the pattern "d'nd', MMM yyyy" and a label like "22nd, Mar"
     * followed by the year. Month names follow the default locale.
     */
    private void updateLabel() {
        String myFormat = "d'" + getDayOfMonthSuffix(myCalendar.get(Calendar.DAY_OF_MONTH)) +
                "', MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Without this zone setting the tag would be written in local time, even though
        // utcCalendar's zone was set.
        sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

        date.setTag(sdf2.format(utcCalendar.getTime()));
        date.setText(sdf.format(myCalendar.getTime()));
    }

    public String getDayOfMonthSuffix(final int n) {
        // Out-of-range days give an empty suffix rather than an error.
        if (n < 1 || n > 31) {
            return "";
        }
        // 11, 12 and 13 take "th" even though they end in 1, 2 and 3; other days go by their last
        // digit, so 21 gives "st", 22 "nd" and 23 "rd".
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_post_advance_payment_activity);
        // Both extras are optional; a missing buyerId leaves the -1 default.
        if(getIntent() != null && getIntent().hasExtra("buyerId")) {
            buyerId = getIntent().getIntExtra("buyerId", -1);
        }

        if(getIntent() != null && getIntent().hasExtra("freeToolsBuyer")) {
            freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
        }
        // finish only schedules the activity to close, so onCreate continues and findViews still
        // runs.
        if(freeToolsBuyer == null) {
            finish();
        }
        findViews();
    }
}
