/*
 * Shows a dish passed in the intent and lets the buyer request it from its chef. sendRequest calls
 * nudgeBuddy with a progress dialog shown until the reply arrives, and a reply whose success flag
 * is true closes the screen. finish is overridden, so every call to it, after a request or
 * otherwise, returns RESULT_OK with the dish and its position, letting the caller update one row.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of a dish that can be requested; "Request" asks its chef to cook it for the buyer's hub
 * (FoodyServices.nudgeBuddy with is_request "1"). Leaving returns the dish with its list position
 * (request code 1028), so the caller can redraw that row.
 */
public class RequestDishDetailsActivity extends BaseActivity {

    public Dish dish;
    /**
     * -1 means no position when the caller leaves out the extra; the value is returned unchanged.
     */
    public int position = -1;
    public TextView requestTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_dish_details);
        // The dish must be present, because the fields below read it without a null check.
        dish = getIntent().getParcelableExtra("dishDetails");
        position = getIntent().getIntExtra("position", -1);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_request_dish_details));
        changeBackIcon(R.drawable.back);
        ((TextView) findViewById(R.id.request_dish_name)).setText(FoodyBuddyApplication.getInstance().capitalize(dish.getName()));
        ((TextView) findViewById(R.id.request_dish_chef)).setText(getString(R.string.request_dish_by_chef, dish.getBuddyName()));
        ((TextView) findViewById(R.id.request_dish_content)).setText(dish.getDishContent());
        ((TextView) findViewById(R.id.request_dish_price)).setText(getString(R.string.request_dish_price, dish.getNetCost()));
        requestTextView = findViewById(R.id.request_dish_request);
        requestTextView.setOnClickListener(v -> sendRequest());
    }

    public void sendRequest() {
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        // After the token come "0", "1", the chef's id from the dish, and the buyer's hub id from
        // preferences.
        SetUpRetrofit.createService(mContext, FoodyServices.class)
                .nudgeBuddy(preferences.getAccessToken(), "0", "1", dish.getBuddyId(), preferences.getHubID())
                .enqueue(new Callback<PhotoLikeResponse>() {
                    @Override
                    public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
                        // The dialog is hidden first on every outcome, so it never stays up.
                        FoodyBuddyApplication.hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            // The server's message is shown whether or not the server reports
                            // success.
                            FoodyBuddyApplication.showToast(response.body().getMessage());
                            // Boolean.TRUE.equals treats a null success flag as failure, so the
                            // screen stays open and the user can try again.
                            if (Boolean.TRUE.equals(response.body().getSuccess())) {
                                finish();
                            }
                        } else {
                            // A reply that is unsuccessful or has no body shows the HTTP status
                            // text instead.
                            FoodyBuddyApplication.showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    @Override
    public void finish() {
        // The keys match the ones read in onCreate, so the caller reads the result the same way it
        // built the launch extras.
        Intent data = new Intent();
        data.putExtra("dishDetails", dish);
        data.putExtra("position", position);
        // RESULT_OK is set even when the user leaves without making a request.
        setResult(RESULT_OK, data);
        super.finish();
    }
}
