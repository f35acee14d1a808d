/*
 * Lets the user edit an account holder name, an account number and an IFSC code, with each number
 * entered twice, and submit them to a server. initializeViews looks up the fields, pre-fills them
 * from a parcelable intent extra when present, wires the back and save controls, and only then
 * attaches the text and focus listeners. Every edit clears that field's error and re-runs
 * checkAllFields(false), which only recolours the save control. Tapping save runs
 * checkAllFields(true), which also shows errors and compares the pairs; when all pass it asks for
 * confirmation through submitDialog before postBankDetails sends the request. Leaving the screen
 * goes through a confirmation dialog.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyBankAccountDetailsPostData;
import com.dortarel.foodybuddy.retrofit.responses.BuddyBankAccountDetails;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.BuddyBankAccountServices;
import com.dortarel.foodybuddy.ui.filters.AlphaNumericInputEditTextFilter;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditBuddyBankAccountDetailsActivity extends BaseActivity {

    /**
     * Outer layouts that display the error messages; each pairs with the text field of the same
     * name on the next line.
     */
    public TextInputLayout fullName, bankAccNumber, confirmBankAccNumber, ifscCode, confirmIfscCode;
    public TextView fullNameText,   bankAccNumberText,   confirmBankAccNumberText, ifscCodeText, confirmIfscCodeText;
    /**
     * Pre-fill data read from the "BANK_ACCOUNT_DETAILS" intent extra; stays null when the extra
     * is absent.
     */
    public BuddyBankAccountDetails buddyBankAccountDetails;
    /**
     * Acts as the submit button. Its background is the primary colour when the form passes
     * checkAllFields and the lighter primary colour otherwise.
     */
    public TextView saveChanges;

    /**
     * Builds a new filter array for each field, starting from the filters that field already has.
     */
    private void applyFilters() {

        // Adding input type filters to input fields
        List<InputFilter> bankAccFilter = new ArrayList<InputFilter>(Arrays.asList(bankAccNumberText.getFilters()));
        // Inserting at indexes 0 and 1 places the alphanumeric filter and then the all-caps filter
        // ahead of any filters the field already had, and a TextView applies its filters in array
        // order.
        bankAccFilter.add(0,new AlphaNumericInputEditTextFilter());
        bankAccFilter.add(1,new InputFilter.AllCaps());
        // toArray fills the presized array, so its length equals the combined filter count.
        InputFilter[] newBankAccFilter = new InputFilter[bankAccFilter.size()];
        newBankAccFilter = bankAccFilter.toArray(newBankAccFilter);
        bankAccNumberText.setFilters(newBankAccFilter);

        List<InputFilter> confirmBankAccFilter = new ArrayList<InputFilter>(Arrays.asList(confirmBankAccNumberText.getFilters()));
        confirmBankAccFilter.add(0,new AlphaNumericInputEditTextFilter());
        confirmBankAccFilter.add(1,new InputFilter.AllCaps());
        InputFilter[] newConfirmBankAccFilter = new InputFilter[confirmBankAccFilter.size()];
        newConfirmBankAccFilter = confirmBankAccFilter.toArray(newConfirmBankAccFilter);
        bankAccNumberText.setFilters(newConfirmBankAccFilter);

        List<InputFilter> ifscFilter = new ArrayList<InputFilter>(Arrays.asList(ifscCodeText.getFilters()));
        ifscFilter.add(0,new AlphaNumericInputEditTextFilter());
        ifscFilter.add(1,new InputFilter.AllCaps());
        InputFilter[] newIfscFilter = new InputFilter[ifscFilter.size()];
        newIfscFilter = ifscFilter.toArray(newIfscFilter);
        bankAccNumberText.setFilters(newIfscFilter);

        List<InputFilter> confirmIfscFilter = new ArrayList<InputFilter>(Arrays.asList(confirmIfscCodeText.getFilters()));
        confirmIfscFilter.add(0,new AlphaNumericInputEditTextFilter());
        confirmIfscFilter.add(1,new InputFilter.AllCaps());
        InputFilter[] newConfirmIfscFilter = new InputFilter[confirmIfscFilter.size()];
        newConfirmIfscFilter = confirmIfscFilter.toArray(newConfirmIfscFilter);
        bankAccNumberText.setFilters(newConfirmIfscFilter);
    }

    /**
     * Hides the soft keyboard from the focused view's window. The null checks make this do nothing
     * when the service is unavailable or no view holds focus.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Registers all listeners. It is called at the end of initializeViews so that the pre-fill
     * setText calls made there do not fire the watchers.
     */
    private void textWatcherForFields() {

        // Shows the account number in plain text only while its field is focused and masks it
        // again when focus is lost. Gaining focus here also masks the IFSC field.
        bankAccNumberText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus() && hasFocus) {
                    //-- EditText has focus
                    bankAccNumberText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ifscCodeText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //-- EditText has NO focus
                    bankAccNumberText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Mirror of the account-number listener: the IFSC code is readable only while its field is
        // focused, and focusing it masks the account number.
        ifscCodeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus() && hasFocus) {
                    //-- EditText has focus
                    ifscCodeText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    bankAccNumberText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //-- EditText has NO focus
                    ifscCodeText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        fullNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charS, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charS, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                fullName.setError(null);
                checkAllFields(false);
            }
        });

        bankAccNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charS, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charS, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                bankAccNumber.setError(null);
                checkAllFields(false);
            }
        });

        confirmBankAccNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charS, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charS, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmBankAccNumber.setError(null);
                checkAllFields(false);
            }
        });

        ifscCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charS, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charS, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ifscCode.setError(null);
                checkAllFields(false);
            }
        });

        confirmIfscCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charS, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charS, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmIfscCode.setError(null);
                checkAllFields(false);
            }
        });
    }

    /**
     * Asks before leaving: EXIT finishes the activity without saving and STAY just dismisses.
     * setCancelable(false) means the user must pick one of the two buttons.
     */
    public void backNavDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Are you Sure?");
        builder.setMessage("If you exit now, your changes will not be saved.");
        builder.setCancelable(false);
        builder.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.setPositiveButton("STAY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create();
        final AlertDialog alert = builder.create();
        alert.show();
        // getButton returns the buttons only after show() has built the dialog, so the recolouring
        // has to come after it.
        Button yesButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        Button noButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        yesButton.setTextColor(getResources().getColor(R.color.primary));
        noButton.setTextColor(getResources().getColor(R.color.darker_grey));
    }

    /**
     * Validates the five fields in on-screen order and returns whether the form is ready. A false
     * argument is the silent mode used by the watchers and the pre-fill, and it only recolours the
     * save control. A true argument is the submit mode: the first empty field gets its error and
     * focus, the two pairs are compared, and a full pass clears focus, hides the keyboard and
     * opens submitDialog.
     */
    public Boolean checkAllFields(Boolean closeKeyboard) {

        boolean allGood = false;

        String nameF = fullNameText.getText().toString();
        if (TextUtils.isEmpty(nameF)) {
            if (closeKeyboard) {
                fullName.setError("Please fill Account Name to proceed");
                fullNameText.requestFocus();
            }
            allGood = false;
        } else {
            allGood = true;
        }

        // Each later check runs only while allGood is still true, so only the first empty field is
        // reported. For example, with the name and account number filled but the confirmation
        // empty, the IFSC fields are never examined and only the confirmation field gets an error.
        if (allGood) {

            String bankAccDets = bankAccNumberText.getText().toString();
            if (TextUtils.isEmpty(bankAccDets)) {
                if (closeKeyboard) {
                    bankAccNumber.setError("Please fill Account Number to proceed");
                    bankAccNumberText.requestFocus();
                }
                allGood = false;
            } else {
                allGood = true;
            }
        }

        if (allGood) {
            String bankAccDets2 = confirmBankAccNumberText.getText().toString();
            if (TextUtils.isEmpty(bankAccDets2)) {
                if (closeKeyboard) {
                    confirmBankAccNumber.setError("Please re-fill Account number to proceed");
                    confirmBankAccNumberText.requestFocus();
                }
                allGood = false;
            } else {
                allGood = true;
            }
        }

        if (allGood) {
            String ifscCodeField1 = ifscCodeText.getText().toString();
            if (TextUtils.isEmpty(ifscCodeField1)) {

                if (closeKeyboard) {
                    ifscCode.setError("Please fill Bank IFSC to proceed");
                    ifscCodeText.requestFocus();
                }
                allGood = false;
            } else {
                allGood = true;
            }
        }

        if (allGood) {
            String ifscCodeField2 = confirmIfscCodeText.getText().toString();
            if (TextUtils.isEmpty(ifscCodeField2)) {

                if (closeKeyboard) {
                    confirmIfscCode.setError("Please re-fill Bank IFSC to proceed");
                    confirmIfscCodeText.requestFocus();
                }
                allGood = false;
            } else {
                allGood = true;
            }
        }
        CustomLog.e("Kiran >>>", "allGood : " + allGood);

        // Pairs are compared only on submit, so typing a partial confirmation does not wipe the
        // fields. The match ignores case, so "ab12" and "AB12" count as equal.
        if (allGood && closeKeyboard) {
            if ((bankAccNumberText.getText() != null) && (confirmBankAccNumberText.getText() != null) && bankAccNumberText.getText().toString().equalsIgnoreCase(confirmBankAccNumberText.getText().toString())) {
                allGood = true;
            } else {
                // Both fields are emptied first and the error is set afterwards. Each setText
                // fires the field's TextWatcher, which clears the error and re-runs the silent
                // check, so an error set before the setText calls would be erased.
                bankAccNumberText.setText("");
                confirmBankAccNumberText.setText("");
                bankAccNumberText.requestFocus();
                allGood = false;
                bankAccNumber.setError("Mismatch in the Account numbers entered, please enter the correct Account number");

            }

        }

        if (allGood && closeKeyboard) {
            if ((ifscCodeText.getText() != null) && (confirmIfscCodeText.getText() != null) && ifscCodeText.getText().toString().equalsIgnoreCase(confirmIfscCodeText.getText().toString())) {
                allGood = true;
            } else {
                // Same order as for the account numbers, so the IFSC error survives the watchers
                // triggered by clearing the fields.
                ifscCodeText.setText("");
                confirmIfscCodeText.setText("");
                ifscCodeText.requestFocus();
                allGood = false;
                ifscCode.setError("Mismatch in the IFSC codes entered, please enter the correct IFSC Code");

            }

        }

        // On a fully valid submit every field loses focus before the keyboard is hidden, which
        // also lets the focus listeners return a focused number field to its masked form.
        if(allGood && closeKeyboard) {
            fullNameText.clearFocus();
            bankAccNumberText.clearFocus();
            confirmBankAccNumberText.clearFocus();
            ifscCodeText.clearFocus();
            confirmIfscCodeText.clearFocus();
            closeKeyboard();
        }

        CustomLog.e("Kiran >>>", "allGood : " + allGood);

        if(allGood){
            saveChanges.setBackgroundColor(getResources().getColor(R.color.primary));
        }
        else{
            saveChanges.setBackgroundColor(getResources().getColor(R.color.primary_light));
        }

        // The confirmation dialog opens only for a submit-mode call that passed every check; the
        // network request then waits for its SUBMIT button.
        if (allGood && closeKeyboard) {
            submitDialog();
        }

        return allGood;
    }

    /**
     * Must run after setContentView, since every lookup here resolves against the inflated layout.
     */
    public void initializeViews() {
        fullName = findViewById(R.id.fullName);
        bankAccNumber = findViewById(R.id.bankAccNumber);
        confirmBankAccNumber = findViewById(R.id.confirmBankAccNumber);
        ifscCode = findViewById(R.id.ifscCode);
        confirmIfscCode = findViewById(R.id.confirmIfscCode);

        fullNameText = findViewById(R.id.fullNameText);
        bankAccNumberText = findViewById(R.id.bankAccNumberText);
        confirmBankAccNumberText = findViewById(R.id.confirmBankAccNumberText);
        ifscCodeText = findViewById(R.id.ifscCodeText);
        confirmIfscCodeText = findViewById(R.id.confirmIfscCodeText);
        saveChanges = findViewById(R.id.saveChanges);

        // With pre-fill data, both confirmation fields receive the same values as their originals.
        // The form therefore starts valid, and the pair checks pass unless the user changes one
        // side.
        if ((getIntent() != null) && getIntent().hasExtra("BANK_ACCOUNT_DETAILS")) {
            buddyBankAccountDetails = getIntent().getParcelableExtra("BANK_ACCOUNT_DETAILS");

            if (buddyBankAccountDetails != null) {

                fullNameText.setText(buddyBankAccountDetails.getAccount_holder_name());
                bankAccNumberText.setText(buddyBankAccountDetails.getAccount_number());
                ifscCodeText.setText(buddyBankAccountDetails.getIfsc());
                confirmIfscCodeText.setText(buddyBankAccountDetails.getIfsc());
                confirmBankAccNumberText.setText(buddyBankAccountDetails.getAccount_number());

                // Both numbers start masked; the focus listeners unmask each one while it is being
                // edited.
                bankAccNumberText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ifscCodeText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                // Colours the save control for the pre-filled values. The watchers are not
                // attached yet, so this explicit call is needed.
                checkAllFields(false);
            }
            else{
                // Without usable pre-fill data the form starts empty, and the save control gets
                // the lighter, not-ready colour.
                saveChanges.setBackgroundColor(getResources().getColor(R.color.primary_light));
            }
        }
        else {
            saveChanges.setBackgroundColor(getResources().getColor(R.color.primary_light));
        }

        findViewById(R.id.back).setOnClickListener(view -> backNavDialog());

        saveChanges.setOnClickListener(view -> {
            // Runs the check in submit mode and ignores the result, because checkAllFields itself
            // opens the confirmation dialog when everything passes.
            checkAllFields(true);
        });
        textWatcherForFields();

    }

    /**
     * Routes the system back action through the same confirmation dialog as the toolbar back
     * control.
     */
    @Override
    public void onBackPressed() {
        backNavDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_bank_account_details_activity);
        initializeViews();
        setUpToolBar();
    }

    /**
     * Sends the stored access token and the text of the name, account number and IFSC fields. The
     * confirmation fields are not sent because checkAllFields has already matched them against
     * their originals. Appending "" turns each field's text into a String.
     */
    public void postBankDetails(){
        BuddyBankAccountServices buddyServices = TrendingImageApiClient.getClient(this).create(BuddyBankAccountServices.class);
        BuddyBankAccountDetailsPostData buddyBankAccountDetailsPostData = new BuddyBankAccountDetailsPostData();
        buddyBankAccountDetailsPostData.setToken(preferences.getAccessToken());
        buddyBankAccountDetailsPostData.setAccount_holder_name(fullNameText.getText()+"");
        buddyBankAccountDetailsPostData.setAccount_number(bankAccNumberText.getText()+"");
        buddyBankAccountDetailsPostData.setIfsc(ifscCodeText.getText()+"");

        Call<SuccessAndMessageResponseOnly> POSTCall = buddyServices.updateBuddyBankAccountDetails(buddyBankAccountDetailsPostData);
        System.out.println(POSTCall.request().url().toString());

        // The progress dialog is shown before enqueueing and hidden in both callbacks, so it
        // closes whatever the outcome.
        FoodyBuddyApplication.showProgressDialog("Loading");

        POSTCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();

                // Only an HTTP success whose body reports success moves on to the success screen,
                // and finish() removes the form from the back stack. Any other response just hides
                // the progress dialog and leaves the form as it was.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    Intent intent = new Intent(EditBuddyBankAccountDetailsActivity.this, BankDetailsUpdateSuccessActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // Network or conversion failures are only logged; the user stays on the form and
                // can submit again.
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error", t.toString());
            }
        });
    }

    /**
     * Last confirmation before the request: SUBMIT calls postBankDetails, and CANCEL dismisses and
     * leaves the form untouched. The dialog cannot be cancelled by touching outside it or by
     * pressing back.
     */
    public void submitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Update Bank Account Details");
        builder.setMessage("Are you sure you want to update your Bank account details now? Payment will be reflected in this account from next cycle.");
        builder.setCancelable(false);
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                postBankDetails();

            }
        }).create();
        final AlertDialog alert = builder.create();
        alert.show();
        // Colours are set after show() for the same reason as in backNavDialog.
        Button yesButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        Button noButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        yesButton.setTextColor(getResources().getColor(R.color.primary));
        noButton.setTextColor(getResources().getColor(R.color.darker_grey));

    }
}
