/*
 * Fetches the kitchen details once, when the screen is created, and uses only the plan settings
 * from them to fill three text views. A successful reply goes to showPlan. Any other reply, or a
 * network failure, becomes a toast, and the views then keep their layout text.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PlanSettings;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGetDetails;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown instead of the dashboard when the kitchen is active but its plan is not: the plan, when it ended, its
 * price then and now, and the discounted price where the new price is discounted.
 */
public class PrivateKitchenUpdatedPriceActivity extends BaseActivity {

    /**
     * Filled only by showPlan, once the reply has arrived.
     */
    public TextView planTextView, priceTextView, discountTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_updated_price);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_updated_price));
        changeBackIcon(R.drawable.back);
        planTextView = findViewById(R.id.pk_plan_name);
        priceTextView = findViewById(R.id.pk_plan_price);
        discountTextView = findViewById(R.id.pk_plan_discount);
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .getPrivateKitchenDetails(preferences.getPrivateKitchenId(), preferences.getAccessToken())
                .enqueue(new Callback<PrivateKitchenGetDetails>() {
                    @Override
                    public void onResponse(Call<PrivateKitchenGetDetails> call, Response<PrivateKitchenGetDetails> response) {
                        // Failed replies toast the HTTP status message, and network failures toast
                        // the exception message.
                        if (response.isSuccessful() && response.body() != null) {
                            showPlan(response.body().getDataSettings().getPrivateKitchenSettings().getPlanSettings());
                        } else {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateKitchenGetDetails> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The old price and the hiked price go into one format string. The discount line shows only
     * when getHiked_is_discounted() returns exactly 1, so 0 or any other value hides it.
     */
    private void showPlan(PlanSettings plan) {
        // The plan name and expiry date go into the format as the server sends them. No date
        // formatting is done here.
        planTextView.setText(getString(R.string.pk_plan_ended, plan.getName(), plan.getPlanExpiryDate()));
        priceTextView.setText(getString(R.string.pk_plan_updated_price, plan.getPrice(), plan.getHikedPrice()));
        discountTextView.setVisibility(plan.getHiked_is_discounted() == 1 ? View.VISIBLE : View.GONE);
        // The text is set in either case, so a hidden discount line still holds the discounted
        // price.
        discountTextView.setText(getString(R.string.pk_plan_discounted_price, plan.getHiked_disounted_price()));
    }
}
