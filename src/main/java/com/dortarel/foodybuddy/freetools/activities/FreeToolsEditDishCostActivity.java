/*
 * Lets the user edit a dish price and fetches the service-charge and GST breakdown for the typed
 * amount before returning it. The menu item from the "FreeToolsMenuItem" extra supplies the
 * starting price, and getPrice runs once on open. Any edit clears isPriceDataFetched, and a
 * response sets it only if the field still holds the price that was requested. The Next button
 * returns the fetched PriceParams and the typed price only once that flag is set; otherwise it
 * fetches again.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.PriceParams;
import com.dortarel.foodybuddy.retrofit.responses.CalculateGSTResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsEditDishCostActivity extends BaseActivity implements View.OnClickListener {

    public EditText dishPriceEditText;

    public TextView totalPriceTextView;

    public TextView gstAndServiceChargeView;

    public TextView chargesInfoTextView;

    public Button nextButton;

    /**
     * True only while the last successful response matches the text currently in the price field.
     */
    public boolean isPriceDataFetched = false;

    /**
     * Last breakdown received; it can be older than the field text, which is why the Next button
     * checks the flag first.
     */
    public PriceParams mPriceParams;

    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dish_price);
        // findViews reads this item's price, so the screen expects this extra.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("FreeToolsMenuItem")) {
            freeToolsPostMenuItemRequestData = getIntent().getParcelableExtra("FreeToolsMenuItem");
        }
        findViews();
    }

    public void findViews() {
        totalPriceTextView = findViewById(R.id.dish_price_total_text_view);
        totalPriceTextView.setHint("00");
        gstAndServiceChargeView = findViewById(R.id.gst_and_service_charge_details_text_view);
        chargesInfoTextView = findViewById(R.id.charges_info_text_view);
        dishPriceEditText = findViewById(R.id.dish_price_edit_text);
        dishPriceEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // intValue keeps only the whole part of a fractional price, so 149.75 would be shown as
        // 149.
        dishPriceEditText.setText(freeToolsPostMenuItemRequestData.getPrice().intValue() + "");
        dishPriceEditText.setHint(getString(R.string.enter_price_error));
        // If the keyboard cannot be shown, the error is ignored and the screen still works.
        try {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(dishPriceEditText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
        // The listener is attached after the prefilled setText, so the prefill does not trigger
        // it.
        dishPriceEditText.addTextChangedListener(priceChangeListener);
        // Fetches the breakdown for the prefilled price straight away.
        getPrice();
        nextButton = findViewById(R.id.dish_price_next_button);
        // Next has three outcomes: an empty field shows a toast, a stale or missing breakdown
        // starts a new fetch (the user must tap again), and a current breakdown is returned as the
        // result.
        nextButton.setOnClickListener(view -> {
            if (dishPriceEditText.getText().toString().isEmpty()) {
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(),
                        getString(R.string.enter_price_error), Toast.LENGTH_LONG).show();
            } else if (!isPriceDataFetched) {
                getPrice();
            } else {
                if (mPriceParams != null) {
                    Intent intent = new Intent();
                    intent.putExtra("PriceParams", mPriceParams);
                    // totalCost is the raw typed price text, not the computed earnings.
                    intent.putExtra("totalCost", dishPriceEditText.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    getPrice();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Each edit marks the breakdown as stale; both callbacks clear the same flag.
     */
    public TextWatcher priceChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isPriceDataFetched = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
            isPriceDataFetched = false;
        }
    };

    private void getPrice() {
        DishesServices dishesService = SetUpRetrofit.createService(FreeToolsEditDishCostActivity.this, DishesServices.class);
        // The requested text is captured so the response can be compared with what the field holds
        // by then.
        final String requestedPrice = dishPriceEditText.getText() + "";
        Call<CalculateGSTResponse> call = dishesService.calculateGST(requestedPrice);
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(FreeToolsEditDishCostActivity.this);
        // Dismissing the dialog does not cancel the call; its result is still applied.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching Menu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<CalculateGSTResponse>() {
            @Override
            public void onResponse(Call<CalculateGSTResponse> call, Response<CalculateGSTResponse> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // If the user asked for "200" and then typed "250", the 200 breakdown is still
                    // shown but the flag stays false, so Next fetches again.
                    isPriceDataFetched = requestedPrice.equals(dishPriceEditText.getText() + "");
                    mPriceParams = response.body().getData();
                    // Up to one decimal place, no trailing zero: 12.34 shows as "12.3" and 12.0 as
                    // "12".
                    DecimalFormat decimalFormat = new DecimalFormat("#####.#");
                    totalPriceTextView.setText(decimalFormat.format(mPriceParams.getBuddyEarnings()) + "");
                    StringBuilder gstAndServiceChargeBuilder = new StringBuilder();
                    StringBuilder chargeInfobuilder = new StringBuilder();
                    gstAndServiceChargeBuilder.append(getString(R.string.service_charge_text) + decimalFormat.format(mPriceParams.getServiceCharge()));
                    chargeInfobuilder.append(getString(R.string.service_charge_info_string));
                    // A GST of exactly zero leaves out the GST part; both branches close the text
                    // with ")".
                    if (mPriceParams.getGst() != 0.0) {
                        gstAndServiceChargeBuilder.append(getString(R.string.gst_equals_string) + decimalFormat.format(mPriceParams.getGst()) + ")");
                        chargeInfobuilder.append(" " + getString(R.string.and_gst_string));
                    } else {
                        gstAndServiceChargeBuilder.append(")");
                    }
                    chargeInfobuilder.append(" " + getString(R.string.will_be_deducted_info_string));
                    gstAndServiceChargeView.setText(gstAndServiceChargeBuilder.toString());
                    chargesInfoTextView.setText(chargeInfobuilder.toString());
                } else {

                    // A failed or empty response leaves the flag unchanged and the earlier figures
                    // on screen.
                    Toast.makeText(FreeToolsEditDishCostActivity.this, "Error fetching menu card list", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CalculateGSTResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : " + "", t.toString());
                // The toast shows the raw exception text to the user.
                Toast.makeText(FreeToolsEditDishCostActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
