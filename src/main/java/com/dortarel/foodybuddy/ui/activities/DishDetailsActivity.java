/*
 * Shows one dish loaded from the server and lets the buyer change its delivery time or add it to
 * the cart. parseIntent works out which dish and hub to ask for, and fetchDish loads it. showDish
 * stores the dish in the dish field and fills the views; the delivery time screen's result also
 * goes through showDish. addToCart works on whatever dish showDish last stored and hands it back
 * to the caller with position.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.DishDetailsResponse;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DateUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A dish of the buyer's hub: what it is, who cooks it, price and servings left. The dish is fetched with all its
 * upcoming deliveries in the hub; the buyer picks one (DeliveryTimeSelection, rc 1021) and adds the dish to the cart.
 */
public class DishDetailsActivity extends BaseActivity {

    public Dish dish;
    public DishListResponse dishesData;
    /**
     * A value of -1 means the screen was not opened for a row of a list; it is passed on unchanged
     * to the delivery time screen and to the result.
     */
    public int position = -1;
    public boolean fromNotification, fromDishesActivity;
    public String dishId, hubId, date;
    public TextView nameTextView, chefTextView, descriptionTextView, contentTextView, priceTextView, servingsTextView, deliveryTimeTextView;
    public Button addToCartButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_dish_details));
        parseIntent(getIntent());
        nameTextView = findViewById(R.id.dish_details_name);
        chefTextView = findViewById(R.id.dish_details_chef);
        descriptionTextView = findViewById(R.id.dish_details_description);
        contentTextView = findViewById(R.id.dish_details_content);
        priceTextView = findViewById(R.id.dish_details_price);
        servingsTextView = findViewById(R.id.dish_details_servings_left);
        deliveryTimeTextView = findViewById(R.id.dish_details_delivery_time);
        addToCartButton = findViewById(R.id.dish_details_add_to_cart);
        deliveryTimeTextView.setOnClickListener(v -> navigator.gotoDeliveryTimesActivity(dish, position, false));
        addToCartButton.setOnClickListener(v -> addToCart());
        fetchDish();
    }

    private void parseIntent(Intent intent) {
        dish = intent.getParcelableExtra("dishDetails");
        dishesData = intent.getParcelableExtra("dishesData");
        position = intent.getIntExtra("position", -1);
        fromNotification = intent.getBooleanExtra("fromNotification", false);
        fromDishesActivity = intent.getBooleanExtra("fromDishesActivity", false);
        dishId = intent.getStringExtra("dish_id");
        hubId = intent.getStringExtra("hubId");
        date = intent.getStringExtra("date");
        // A passed dish overrides the dish_id and hubId extras; the user's saved hub is used only
        // when neither source gave a hub.
        if (dish != null) {
            dishId = dish.getDishId();
            hubId = dish.getHubId();
        }
        if (hubId == null) {
            hubId = preferences.getHubID();
        }
    }

    private void fetchDish() {
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).getDishDataFromId(dishId, hubId, date, preferences.getAccessToken())
                .enqueue(new Callback<DishDetailsResponse>() {
                    @Override
                    public void onResponse(Call<DishDetailsResponse> call, Response<DishDetailsResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        DishDetailsResponse body = response.body();
                        // Only a successful HTTP reply whose body flags success and carries a dish
                        // is shown. Anything else shows the server message, or the HTTP status
                        // message when there is no body.
                        if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getDishesData() != null) {
                            Dish fetched = body.getDishesData();
                            // The fresh copy would lose the instance the user already picked, so
                            // the passed dish's selection is carried over before display.
                            if (dish != null && dish.getSelectedDishInstance() != null) {
                                fetched.setSelectedDishInstance(dish.getSelectedDishInstance());
                            }
                            showDish(fetched);
                        } else {
                            FoodyBuddyApplication.showToast(mContext, body != null ? body.getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<DishDetailsResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // The progress dialog is hidden on both the response and failure paths, so
                        // it never stays up after the call ends.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    private void showDish(Dish fetched) {
        dish = fetched;
        DateUtil dateUtil = new DateUtil();
        // Runs before any view is filled, so the price, servings and delivery time shown are read
        // from the dish after this call.
        dish.setDefaultOrCartDetails(mContext, preferences);
        nameTextView.setText(FoodyBuddyApplication.getInstance().capitalize(dish.getName()));
        chefTextView.setText(getString(R.string.p5_by_chef, dish.getBuddyName()));
        descriptionTextView.setText(dish.getDescription());
        contentTextView.setText(dish.getDishContent());
        // The price shown is the cost after delivery is applied, turned into text with
        // String.valueOf.
        priceTextView.setText(getString(R.string.p5_price, String.valueOf(dish.getCostAfterApplyingDelivery())));
        servingsTextView.setText(getString(R.string.p5_servings_left, dish.getRemainingServings()));
        deliveryTimeTextView.setText(dateUtil.getDeliveryTimeString(mContext, dish.getSelectedDeliveryTime(), false));
    }

    private void addToCart() {
        // Before the fetch finishes, or for a dish with no instances, a tap on the button does
        // nothing.
        if (dish == null || dish.getInstances() == null) {
            return;
        }
        // Quantity is at least one: 0 becomes 1, while 3 stays 3.
        dish.setQuantity(Math.max(dish.getQuantity(), 1));
        dish.addToCart(mContext, null);
        FoodyBuddyApplication.showToast(mContext, getString(R.string.p5_added_to_cart, dish.getName()));
        Intent data = new Intent();
        data.putExtra("dishDetails", dish);
        data.putExtra("position", position);
        // The caller gets the added dish and the same position it sent.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed delivery time pick with data is shown; a cancelled pick leaves the
        // current dish as it is.
        if (requestCode == Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY && resultCode == RESULT_OK && data != null) {
            Dish picked = data.getParcelableExtra("dishDetails");
            showDish(picked);
        }
    }
}
