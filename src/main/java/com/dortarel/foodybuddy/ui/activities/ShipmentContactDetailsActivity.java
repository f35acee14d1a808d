/*
 * Collects the buyer's name, mobile number and email, prefilled from stored preferences, and
 * places a credit-store order in two network calls. initViews reads the cart, the credit totals
 * and any shipping data from the launching Intent, then wires field watchers and the proceed
 * button. Proceed validates the fields, asks for confirmation, rebuilds orderItems from cartItems
 * and calls updateAddress. That call saves the contact details into shppingAddressData and posts
 * it; only its success builds buddyCreditStorePostOrder with the returned address id and calls
 * postOrder, which opens the success screen or falls back to SplashActivity.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreItem;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStorePostOrder;
import com.dortarel.foodybuddy.retrofit.pojo.OrderItems;
import com.dortarel.foodybuddy.retrofit.pojo.ShppingAddressData;
import com.dortarel.foodybuddy.retrofit.responses.ShippingAddressUpdateResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.BuddyCreditStoreServices;
import com.dortarel.foodybuddy.ui.SplashActivity;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentContactDetailsActivity extends BaseActivity {

    /**
     * The TextViews hold the typed values, and the TextInputLayouts of the same name show the
     * error text for each of them.
     */
    public TextView fullNameText, mobileNumberText, emailIdText, proceed;
    public ArrayList<BuddyCreditStoreItem> cartItems = new ArrayList<>();
    /**
     * CART_CREDITS is the cart's cost, shown in the confirmation dialog and passed on to the
     * success screen; BUDDY_CREDITS is only passed on. Both stay 0 when their extra is missing.
     */
    public int CART_CREDITS = 0, BUDDY_CREDITS = 0;
    public TextInputLayout fullName, mobileNumber, emailId;
    public ShppingAddressData shppingAddressData;
    /**
     * Filled only when PROCEED is confirmed, and then read by updateAddress when it builds the
     * order request.
     */
    public ArrayList<OrderItems> orderItems = new ArrayList<>();
    public BuddyCreditStorePostOrder buddyCreditStorePostOrder;

    /**
     * Hides the soft keyboard using the focused view's window token, and does nothing when no view
     * has focus or no token exists.
     */
    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Must run after setContentView, because every lookup here needs the inflated layout.
     */
    private void initViews() {
        fullNameText = findViewById(R.id.fullNameText);
        mobileNumberText = findViewById(R.id.mobileNumberText);
        emailIdText = findViewById(R.id.emailIdText);
        proceed = findViewById(R.id.proceed);
        fullName = findViewById(R.id.fullName);
        mobileNumber = findViewById(R.id.mobileNumber);
        emailId = findViewById(R.id.emailId);

        // The prefilled values are set before textWatcherForFields attaches the watchers, so
        // filling them in does not trigger the empty-field errors.
        fullNameText.setText(preferences.getUserName());
        mobileNumberText.setText(preferences.getPhoneNumber());
        emailIdText.setText(preferences.getUserEmail());

        if (getIntent() != null && getIntent().hasExtra("CART_ITEMS")) {
            // Without this extra the user sees a toast and the screen is asked to finish, while
            // the missing credit extras below only show a toast and keep their 0 defaults.
            cartItems = getIntent().getParcelableArrayListExtra("CART_ITEMS");
        } else {
            Toast.makeText(this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("CART_CREDITS")) {
            CART_CREDITS = getIntent().getIntExtra("CART_CREDITS", 0);
        } else {
            Toast.makeText(this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
        }
        if (getIntent() != null && getIntent().hasExtra("BUDDY_CREDITS")) {
            BUDDY_CREDITS = getIntent().getIntExtra("BUDDY_CREDITS", 0);
        } else {
            Toast.makeText(this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
        }
        if (getIntent() != null && getIntent().hasExtra("SHIPPING_DATA")) {
            shppingAddressData = getIntent().getParcelableExtra("SHIPPING_DATA");
        } else {
            // The review screen opens this step directly: the order ships to the contact typed here.
            shppingAddressData = new ShppingAddressData(null, null, null, null, null, null, null, null, null, null, null);
        }

        textWatcherForFields();

        proceed.setOnClickListener(v -> {
            if (checkAllFields(true)) {
                // The credit count is turned into text for the dialog message, so 120 credits read
                // as "120".
                confirmationDialog(CART_CREDITS + "");
            }
        });
        // The button starts in the ready colour without any check; the first edit or tap works out
        // its real state.
        proceed.setBackgroundColor(getResources().getColor(R.color.dark_golden_yellow));
    }

    /**
     * Sends the order that updateAddress built, so buddyCreditStorePostOrder must be set before
     * this runs.
     */
    private void postOrder() {
        BuddyCreditStoreServices retrofitServices = TrendingImageApiClient.getClient(this).create(BuddyCreditStoreServices.class);
        Call<SuccessAndMessageResponseOnly> call = retrofitServices.postOrder(buddyCreditStorePostOrder);
        // call.request() only builds the HTTP request, so this prints the endpoint URL without
        // sending anything.
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // The body's success flag is read only when the HTTP status is successful, because
                // the && stops the check early.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    Intent intent = new Intent(ShipmentContactDetailsActivity.this, BuddyCreditStoreOrderSuccessfullActivity.class);
                    intent.putExtra("BUDDY_CREDITS", BUDDY_CREDITS);
                    intent.putExtra("CART_CREDITS", CART_CREDITS);
                    // This screen is not finished, so it stays on the back stack under the success
                    // screen.
                    startActivity(intent);
                } else {
                    CustomLog.e("Error posting Order", "code " + response.code());
                    Toast.makeText(ShipmentContactDetailsActivity.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                    // On any rejected order the flow restarts at SplashActivity and this screen
                    // closes.
                    Intent intent = new Intent(ShipmentContactDetailsActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting Order", t.toString());
                Toast.makeText(ShipmentContactDetailsActivity.this, "Error fetching list : " + t.toString(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ShipmentContactDetailsActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Each watcher reacts only after an edit: non-empty text clears that field's error and re-runs
     * checkAllFields quietly, which updates just the button colour, and empty text marks the field
     * and moves focus back to it.
     */
    private void textWatcherForFields() {

        fullNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    fullName.setError(null);
                    checkAllFields(false);
                } else {
                    fullName.setError("Please fill in your Full name to proceed");
                    fullNameText.requestFocus();
                }
            }
        });


        mobileNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mobileNumber.setError(null);
                    checkAllFields(false);
                } else {
                    mobileNumber.setError("Please fill Mobile Number to proceed");
                    mobileNumberText.requestFocus();
                }
            }
        });


        emailIdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    emailId.setError(null);
                    checkAllFields(false);
                } else {
                    emailId.setError("Please fill Email Id to proceed");
                    emailIdText.requestFocus();
                }
            }
        });
    }

    /**
     * Only the token, name, mobile and email are overwritten, so any other shipping fields keep
     * what came from the Intent or stay null from the fallback.
     */
    private void updateAddress() {
        shppingAddressData.setToken(preferences.getAccessToken());
        shppingAddressData.setName(fullNameText.getText().toString());
        shppingAddressData.setMobile(mobileNumberText.getText().toString());
        shppingAddressData.setEmail_id(emailIdText.getText().toString());
        BuddyCreditStoreServices retrofitServices = TrendingImageApiClient.getClient(this).create(BuddyCreditStoreServices.class);
        Call<ShippingAddressUpdateResponse> call = retrofitServices.updateShippingAddress(shppingAddressData);
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<ShippingAddressUpdateResponse>() {
            @Override
            public void onResponse(Call<ShippingAddressUpdateResponse> call, Response<ShippingAddressUpdateResponse> response) {
                progressDialog.hide();
                // The order is posted only after the address is stored, because the order must
                // carry the address_id the server returns here.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    buddyCreditStorePostOrder = new BuddyCreditStorePostOrder();
                    buddyCreditStorePostOrder.setToken(preferences.getAccessToken());
                    buddyCreditStorePostOrder.setOrder_items(orderItems);
                    buddyCreditStorePostOrder.setShipping_address_id(response.body().getData().getAddress_id());
                    postOrder();
                } else {
                    // On failure the user stays on this screen; tapping proceed again rebuilds
                    // orderItems and repeats both calls.
                    CustomLog.e("Error Notifying Buddies", "code " + response.code());
                    Toast.makeText(ShipmentContactDetailsActivity.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShippingAddressUpdateResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error Notifying Buddies", t.toString());
                Toast.makeText(ShipmentContactDetailsActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Checks name, then mobile, then email for emptiness only, with no format check, and reports
     * just the first empty one. For example, name "A", mobile "" and email "x" with showErrors
     * true sets the mobile error, focuses that field and returns false. With showErrors false
     * nothing is marked and only the button colour changes.
     */
    public Boolean checkAllFields(Boolean showErrors) {
        Boolean statusOk = false;
        if (TextUtils.isEmpty(fullNameText.getText().toString())) {
            if (showErrors) {
                fullName.setError("Please fill Full Name to proceed");
                fullNameText.requestFocus();
            }
        } else {
            if (TextUtils.isEmpty(mobileNumberText.getText().toString())) {
                if (showErrors) {
                    mobileNumber.setError("Please fill Mobile Number to proceed");
                    mobileNumberText.requestFocus();
                }
            } else if (TextUtils.isEmpty(emailIdText.getText().toString())) {
                if (showErrors) {
                    emailId.setError("Please fill EmailID to proceed");
                    emailIdText.requestFocus();
                }
            } else {
                statusOk = true;
            }
        }
        // When every field passes on a real submit, focus is cleared and the keyboard hidden so
        // the confirmation dialog is not covered.
        if (statusOk && showErrors) {
            fullNameText.clearFocus();
            mobileNumberText.clearFocus();
            emailIdText.clearFocus();
            closeKeyboard();
        }

        // Dark means ready and pale means a field is still empty; this runs on every check,
        // including the quiet ones from the watchers.
        if (statusOk) {
            proceed.setBackgroundColor(getResources().getColor(R.color.dark_golden_yellow));
        } else {
            proceed.setBackgroundColor(getResources().getColor(R.color.pale_golden_yellow_1));
        }
        return statusOk;
    }

    /**
     * The dialog cannot be cancelled from outside, so the user must choose PROCEED, which starts
     * the order, or CANCEL, which only closes it.
     */
    public void confirmationDialog(String creditsToUse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Yor are about to use " + creditsToUse +
                " buddy credits to make this purchase. Please confirm to proceed.")
                .setCancelable(false)
                .setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Rebuild the order list so a retry does not duplicate items
                        orderItems.clear();
                        for (BuddyCreditStoreItem buddyCreditStoreItem : cartItems) {
                            // Each cart item becomes one order line of its store id and its cart
                            // count as text, so a count of 3 is sent as "3".
                            orderItems.add(new OrderItems(buddyCreditStoreItem.getStore_id(), buddyCreditStoreItem.getCartCount() + ""));
                        }
                        updateAddress();
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomLog.e("Sam >>>", "NEGATIVE BUTTON CLICKED");
                dialog.dismiss();
            }
        }).create();
        AlertDialog alert = builder.create();
        alert.show();
        // The buttons exist only once the dialog has been shown, so their colours are set after
        // show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.primary));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.profile_milestones_grey));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Any result delivered to this screen is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the toolbar setup and initViews, both of which look up views in
        // it.
        setContentView(R.layout.shipment_contact_details_activity);
        super.onCreate(savedInstanceState);
        setUpToolBar();
        displayBackIconOnToolBar();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
