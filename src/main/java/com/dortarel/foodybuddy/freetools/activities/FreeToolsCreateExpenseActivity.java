/*
 * Lets the user enter an expense name, a whole-number amount and a date, then posts the expense to
 * the free-tools service. Typing three or more characters in the name field either fetches
 * matching names from the server or filters the names already loaded, and a pick from that
 * dropdown comes back through expenseNameOnClick. On proceed the typed name is resolved to a known
 * name id, and if none is found, postExpenseName creates the name first and then chains into
 * postExpense. The date picker fills the shared calendar field, which postExpense later sends as a
 * UTC timestamp. checkAllFields runs after every edit and sets the proceed button's opacity.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsExpenseNameAutoCompleteAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsExpenseNameAutoCompleteListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsExpenseNameObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostExpenseData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostExpenseNameRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostExpenseRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetExpenseNameResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPostExpenseName;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPostExpenseNameResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsCreateExpenseActivity extends BaseActivity implements FreeToolsExpenseNameAutoCompleteListener {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public AutoCompleteTextView expenseName;
    public RobotoRegularEditText expenseAmount;
    public RobotoRegularTextView expenseDate;
    public LinearLayout bottomView;
    public View buttonDivider;
    public Button proceed;

    /**
     * Stays null until a date is picked in onDateSetListener; postExpense reads it, and
     * checkAllFields only passes once the date text, which is set in the same step, is non-empty.
     */
    public Calendar calendar;

    /**
     * Holds the name text from the last change of three or more characters, whether or not that
     * change went to the server; afterTextChanged compares new text against it to choose between
     * local filtering and a new fetch.
     */
    public String serverSearchTerm = "";

    /**
     * Replaced only by a non-empty server result in getExpenseNames; local filtering builds a
     * separate list and leaves this one whole, so the proceed handler matches against the full
     * last fetched set.
     */
    public ArrayList<FreeToolsPostExpenseName> expenseNameArrayList = new ArrayList<>();
    public FreeToolsExpenseNameAutoCompleteAdapter freeToolsExpenseNameAutoCompleteAdapter;
    /**
     * The name the expense will be posted under: a dropdown pick, a case-insensitive match of the
     * typed text, or the name returned by postExpenseName.
     */
    public FreeToolsPostExpenseName freeToolsPostExpenseName;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.freetools_create_expense_activity);
        findViews();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
        });
        toolbarTitle = findViewById(R.id.toolbar_title);
        expenseName = findViewById(R.id.expenseName);
        expenseAmount = findViewById(R.id.expenseAmount);
        expenseDate = findViewById(R.id.expenseDate);
        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        proceed = findViewById(R.id.proceed);

        // Passing the activity as the last argument makes it the listener for dropdown picks,
        // delivered to expenseNameOnClick.
        freeToolsExpenseNameAutoCompleteAdapter = new FreeToolsExpenseNameAutoCompleteAdapter(this, -1, -1, expenseNameArrayList, this);
        expenseName.setAdapter(freeToolsExpenseNameAutoCompleteAdapter);


        expenseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shorter text neither searches nor updates serverSearchTerm or the button state,
                // so the last list stays in place.
                if (s != null && s.length() >= 3) {

                    // Filter the loaded names locally when the text narrows the last server search
                    if (serverSearchTerm.length() >= 3 && s.toString().toLowerCase().contains(serverSearchTerm.toLowerCase())) {
                        ArrayList<FreeToolsPostExpenseName> filteredExpenseNames = new ArrayList<>();
                        for (FreeToolsPostExpenseName expenseName :
                                expenseNameArrayList) {
                            if (expenseName.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredExpenseNames.add(expenseName);
                            }
                        }
                        freeToolsExpenseNameAutoCompleteAdapter = new FreeToolsExpenseNameAutoCompleteAdapter(FreeToolsCreateExpenseActivity.this, -1, -1, filteredExpenseNames, FreeToolsCreateExpenseActivity.this);
                        expenseName.setAdapter(freeToolsExpenseNameAutoCompleteAdapter);
                        freeToolsExpenseNameAutoCompleteAdapter.notifyDataSetChanged();
                    } else {
                        // Example: typing "piz" with an empty serverSearchTerm fetches from the
                        // server; "pizz" contains "piz", so it is filtered locally; deleting back
                        // to "piz" no longer contains the stored "pizz" and fetches again.
                        getExpenseNames(s.toString());
                    }

                    serverSearchTerm = s.toString();
                    checkAllFields(false);
                }
            }
        });

        expenseAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });

        expenseDate.setOnClickListener(v -> {
            callCalendarDialog();
        });

        proceed.setOnClickListener(v -> {
            // The button stays clickable at any opacity, so this call re-checks the fields and
            // shows a toast naming the first missing one.
            if (checkAllFields(true)) {
                // The typed name is matched case-insensitively against the loaded names. A match,
                // or an earlier dropdown pick of the same name, supplies the id to post with.
                if (freeToolsPostExpenseName != null && !this.expenseName.getText().toString().equalsIgnoreCase(freeToolsPostExpenseName.getName())) {
                    freeToolsPostExpenseName = null;
                }
                // Every element is checked without breaking, so if several loaded names match
                // case-insensitively, the last one wins.
                for (FreeToolsPostExpenseName expenseName :
                        expenseNameArrayList) {
                    if (this.expenseName.getText() != null && this.expenseName.getText().toString() != null && this.expenseName.getText().toString().equalsIgnoreCase(expenseName.getName())) {
                        freeToolsPostExpenseName = expenseName;
                    }
                }
                // A missing id or -1 is treated as an unknown name, so the name is created first
                // and postExpense runs from that call's success callback.
                if (freeToolsPostExpenseName != null && freeToolsPostExpenseName.getId() != null && freeToolsPostExpenseName.getId() != -1) {
                    postExpense();
                } else {
                    postExpenseName();
                }
            }
        });

    }

    private void postExpense() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        FreeToolsPostExpenseRequestObject freeToolsPostExpenseRequestObject = new FreeToolsPostExpenseRequestObject();
        FreeToolsPostExpenseData freeToolsPostExpenseData = new FreeToolsPostExpenseData();
        // Integer.parseInt rejects decimals such as "12.5" and values beyond int range; any
        // exception in this block shows the amount toast and returns before a request is built.
        try {
            freeToolsPostExpenseData.setAmount(Integer.parseInt(expenseAmount.getText().toString()));
            freeToolsPostExpenseData.setExpenseNameId(freeToolsPostExpenseName.getId());
            freeToolsPostExpenseData.setExpenseDate(getUTCStrig(calendar.getTime()));
        } catch (Exception e) {
            Toast.makeText(this, "Please enter a valid whole-number amount", Toast.LENGTH_SHORT).show();
            return;
        }
        freeToolsPostExpenseRequestObject.setExpense(freeToolsPostExpenseData);
        // The access token for the headers and the user id for the path are read from Preferences
        // on each call.
        Call<SuccessAndMessageResponseOnly> callback = freeToolsService.postExpense(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), freeToolsPostExpenseRequestObject);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        callback.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // The screen closes only on a successful body; any other response just dismisses
                // the progress dialog and the user stays on the form.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() && response.body().getSuccess()) {

                    finish();

                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsCreateExpenseActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();

            }


        });

    }

    private void postExpenseName() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        FreeToolsPostExpenseNameRequestObject freeToolsPostExpenseNameRequestObject = new FreeToolsPostExpenseNameRequestObject();
        FreeToolsExpenseNameObject freeToolsExpenseNameObject = new FreeToolsExpenseNameObject();
        // The text is sent as typed, without trimming or case changes.
        freeToolsExpenseNameObject.setName(expenseName.getText().toString());
        freeToolsPostExpenseNameRequestObject.setExpenseName(freeToolsExpenseNameObject);

        Call<FreeToolsPostExpenseNameResponse> callback = freeToolsService.postExpenseName(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), freeToolsPostExpenseNameRequestObject);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        callback.enqueue(new Callback<FreeToolsPostExpenseNameResponse>() {
            @Override
            public void onResponse(Call<FreeToolsPostExpenseNameResponse> call, Response<FreeToolsPostExpenseNameResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() && response.body().getData() != null && response.body().getData().getExpenseName() != null) {
                    // Storing the created name means a retry after a failed postExpense can match
                    // it by id, if the loaded list or a later pick supplies it.
                    freeToolsPostExpenseName = response.body().getData().getExpenseName();
                    postExpense();
                } else {
                    Toast.makeText(FreeToolsCreateExpenseActivity.this, "Sorry, something went wrong ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsPostExpenseNameResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsCreateExpenseActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callCalendarDialog() {
        // This local calendar shadows the field, so the dialog always opens on today rather than
        // on a date picked earlier.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }

    public DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Starting from getInstance keeps the current seconds and milliseconds; only the day,
            // hour and minute are overwritten.
            calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The time is set to local midnight, which getUTCStrig then shifts, so in a zone ahead
            // of UTC the server gets an evening time on the previous day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);

            // If formatting fails, null is set, the date text is empty and checkAllFields keeps
            // the form invalid.
            expenseDate.setText(formatDateToString(calendar.getTime(), getDayOfMonthSuffix(calendar.get(Calendar.DATE))));
            checkAllFields(false);
        }
    };

    /**
     * Fields are checked in order name, amount, date, and only the first empty one gets a toast;
     * the result also sets the button's opacity to 1 or 0.4.
     */
    private Boolean checkAllFields(Boolean showToast) {
        Boolean returnVal = false;
        if (expenseName.getText() != null && expenseName.getText().length() > 0) {
            if (expenseAmount.getText() != null && expenseAmount.getText().length() > 0) {
                if (expenseDate.getText() != null && expenseDate.getText().length() > 0) {
                    returnVal = true;
                } else {
                    if (showToast) {
                        Toast.makeText(this, "Please expense date", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (showToast) {
                    Toast.makeText(this, "Please expense amount", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (showToast) {
                Toast.makeText(this, "Please enter expense name", Toast.LENGTH_SHORT).show();
            }
        }

        if (returnVal) {
            proceed.setAlpha(1f);
        } else {
            proceed.setAlpha(0.4f);
        }
        return returnVal;
    }

    private String formatDateToString(Date date, String dayOfMonthSuffix) {
        String dayOfTheWeek = null;
        try {
            // The suffix is quoted as literal text, and dd pads the day to two digits, so the
            // first of a month shows as "01st" followed by the month abbreviation in the default
            // locale.
            dayOfTheWeek = new SimpleDateFormat("dd'" + dayOfMonthSuffix + "' MMM").format(date);
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + e);
        }
        return dayOfTheWeek;
    }

    private void getExpenseNames(String str) {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        // The typed text goes to the server as the search term, together with the token and user
        // id from Preferences.
        Call<FreeToolsGetExpenseNameResponse> callback = freeToolsService.getExpenseNames(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), str);

        callback.enqueue(new Callback<FreeToolsGetExpenseNameResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetExpenseNameResponse> call, Response<FreeToolsGetExpenseNameResponse> response) {
                // Failed, empty or name-less results are ignored, so the previous list and adapter
                // remain in use.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() && response.body().getData() != null && response.body().getData().getExpenseNames() != null && response.body().getData().getExpenseNames().size() > 0) {

                    expenseNameArrayList = response.body().getData().getExpenseNames();
                    // A fresh adapter is built instead of updating the old one, because local
                    // filtering may have replaced the adapter with one bound to a filtered copy.
                    if (!isFinishing()) {
                        FreeToolsCreateExpenseActivity.this.runOnUiThread(() -> {
                            freeToolsExpenseNameAutoCompleteAdapter = new FreeToolsExpenseNameAutoCompleteAdapter(FreeToolsCreateExpenseActivity.this, -1, -1, expenseNameArrayList, FreeToolsCreateExpenseActivity.this);
                            expenseName.setAdapter(freeToolsExpenseNameAutoCompleteAdapter);
                            freeToolsExpenseNameAutoCompleteAdapter.notifyDataSetChanged();
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetExpenseNameResponse> call, Throwable t) {
                Toast.makeText(FreeToolsCreateExpenseActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();

            }


        });
    }

    /**
     * Example: 1, 21 and 31 give "st"; 2 and 22 give "nd"; 3 and 23 give "rd"; 11, 12 and 13 are
     * caught first and give "th"; values outside 1 to 31 give an empty suffix.
     */
    public String getDayOfMonthSuffix(final int n) {
        if (n >= 1 && n <= 31) {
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
        } else {
            return "";
        }
    }

    /**
     * Formats the instant in UTC as "yyyy-MM-dd HH:mm:ss"; a new formatter is made on each call.
     */
    public String getUTCStrig(Date preConvertedDateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        return format.format(preConvertedDateString);
    }

    @Override
    public void expenseNameOnClick(Object object) {
        // Other object types are ignored, leaving the current selection unchanged.
        if (object instanceof FreeToolsPostExpenseName) {
            freeToolsPostExpenseName = (FreeToolsPostExpenseName) object;

            // Setting the text still fires the name TextWatcher, so a name of three or more
            // characters runs a local filter or fetch and refreshes serverSearchTerm and the
            // button state.
            expenseName.setText(freeToolsPostExpenseName.getName(), null);
            // Moving focus to the amount field lets the user enter the next value right after
            // picking a name.
            expenseAmount.requestFocus();

        }
    }
}
