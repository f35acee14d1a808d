/*
 * Shows the groups of buyers matched by food preferences for one shared dish, and lets the seller
 * notify a whole group or open a detail screen for it. onCreate builds the views and reads the
 * dish, apartment instance, timeslots and date extras from the launching intent. onResume and each
 * veg-only toggle fetch the groups again with the current vegOnly flag, and each fetch rebuilds
 * the list adapter. The adapter rows call back into viewAllBuyers or notifyAllBuyers. A notify
 * request fetches the list again once the server answers, whatever the answer says.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.MealTimeFoodyPrefsAdapter;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.NotifyFoodiesByPreferencesObject;
import com.dortarel.foodybuddy.retrofit.pojo.TokenOnlyRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.GetFoodiesByPreferencesResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetFoodiesByPrefsData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.UserNodeServices;
import com.dortarel.foodybuddy.ui.interfaces.BuddyNotifyAllViewBuyerListeners;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddyNotifyBuyersActivity extends BaseActivity implements BuddyNotifyAllViewBuyerListeners {

    /**
     * dishId and hubId go into every fetch. hubId is first taken from the dish, then replaced by
     * the apartment instance's hub when that extra is present.
     */
    public String dishId, hubId, shareDishDate, availableTimeslots;
    public MenuDish menuDish;
    public ApartmentInstanceData apartmentInstanceData;

    public RecyclerView mealTimeRecyclerview;
    public SwitchCompat vegOnlySwitch;
    /**
     * Starts false and changes only through the switch. It is sent as the veg-only filter and
     * passed on to the detail screen.
     */
    public Boolean vegOnly = false;
    public MealTimeFoodyPrefsAdapter mealTimeFoodyPrefsAdapter;
    /**
     * A successful fetch replaces this list. A failed request leaves it untouched.
     */
    public ArrayList<GetFoodiesByPrefsData> getFoodiesByPrefsDataArrayList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notify_your_buyers);

        // initViews reads the intent extras as its last step, so dishId and hubId are set before
        // onResume starts the first fetch.
        initViews();

    }

    /**
     * Builds a request from the access token, dishId, hubId and vegOnly, and shows a spinner while
     * it runs. A non-2xx HTTP reply only hides the spinner and shows nothing. A 2xx reply with no
     * body, a false success flag or no data shows a toast. A network failure is logged and shown
     * as a toast.
     */
    private void getFoodiesByPreferences() {

        TokenOnlyRequestObject tokenOnlyRequestObject = new TokenOnlyRequestObject(preferences.getAccessToken(), dishId, hubId);
        tokenOnlyRequestObject.setIs_veg_only(vegOnly);

        Call<GetFoodiesByPreferencesResponse> call = TrendingImageApiClient.getClient(this).create(UserNodeServices.class).getFoodiesByPrefs(tokenOnlyRequestObject);
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<GetFoodiesByPreferencesResponse>() {
            @Override
            public void onResponse(Call<GetFoodiesByPreferencesResponse> call, Response<GetFoodiesByPreferencesResponse> response) {
                progressDialog.hide();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess()) {
                        if (response.body().getData() != null) {

                            getFoodiesByPrefsDataArrayList = response.body().getData().getGetFoodiesByPrefsDataArrayList();

                            // A null or empty list removes the previous adapter and its rows from
                            // screen, with no message.
                            if (getFoodiesByPrefsDataArrayList != null && getFoodiesByPrefsDataArrayList.size() > 0) {

                                // A new adapter is made on every fetch instead of updating the old
                                // one, so toggling the switch or coming back to the screen
                                // rebuilds the list from scratch.
                                mealTimeFoodyPrefsAdapter = new MealTimeFoodyPrefsAdapter(BuddyNotifyBuyersActivity.this, BuddyNotifyBuyersActivity.this);
                                mealTimeRecyclerview.setAdapter(mealTimeFoodyPrefsAdapter);
                                mealTimeFoodyPrefsAdapter.addAll(getFoodiesByPrefsDataArrayList);

                            } else {
                                mealTimeRecyclerview.setAdapter(null);
                            }


                        } else {
                            Toast.makeText(BuddyNotifyBuyersActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(BuddyNotifyBuyersActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();

                    }


                }
            }

            @Override
            public void onFailure(Call<GetFoodiesByPreferencesResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error Fetching Metadata", t.toString());
                Toast.makeText(BuddyNotifyBuyersActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();

            }
        });


    }

    private void initViews() {

        mealTimeRecyclerview = findViewById(R.id.mealTimeRecyclerview);
        vegOnlySwitch = findViewById(R.id.swithVegOnly);
        // The switch is reset before its listener is attached, so this line starts no request. The
        // first fetch comes from onResume.
        vegOnlySwitch.setChecked(false);
        vegOnlySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the new state from the button itself and fetches again with that filter.
                vegOnly = buttonView.isChecked();
                getFoodiesByPreferences();
            }
        });

        setUpToolBar();
        changeBackIcon(R.drawable.back);

        // The list scrolls vertically in portrait. Landscape and any other orientation value leave
        // it horizontal.
        int orientation = LinearLayoutManager.HORIZONTAL;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = LinearLayoutManager.VERTICAL;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, orientation, false);

        mealTimeRecyclerview.setLayoutManager(linearLayoutManager);

        // If an extra is missing, getIntentData calls finish(), but initViews still returns
        // normally.
        getIntentData();

    }

    /**
     * Sends one notify request for the chosen preference group. It combines the dish id, name and
     * buddy name from menuDish, the hub from apartmentInstanceData, the group's preferences id and
     * shareDishDate.
     */
    private void notifyBuddies(GetFoodiesByPrefsData getFoodiesByPrefsData) {

        CustomLog.e("Alex >>>", "shareDishDate : "+shareDishDate);


        // Needs menuDish and apartmentInstanceData, which getIntentData fills only when both
        // extras were present.
        NotifyFoodiesByPreferencesObject notifyFoodiesByPreferencesObject = new NotifyFoodiesByPreferencesObject(preferences.getAccessToken(), menuDish.getId(), apartmentInstanceData.getHubId(), getFoodiesByPrefsData.getPreferences_id(), menuDish.getName(), shareDishDate , menuDish.getBuddyName() );

        Call<SuccessAndMessageResponseOnly> call = TrendingImageApiClient.getClient(this).create(UserNodeServices.class).notifyFodiesByPrefs(notifyFoodiesByPreferencesObject);
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {

                progressDialog.hide();
                // The list is fetched again before the HTTP status is checked, so an error reply
                // still refreshes it. A network failure does not refresh it.
                getFoodiesByPreferences();

                if (response.isSuccessful()) {
                    // The success flag is read, but its value does not change what happens next.
                    response.body().getSuccess();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error Notifying Buddies", t.toString());
                Toast.makeText(BuddyNotifyBuyersActivity.this, "Error Notifying Buddies : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Reads four required extras. For each one that is missing it shows a toast and calls
     * finish(). finish() does not stop the method, so the later checks still run and several
     * toasts can appear.
     */
    public void getIntentData() {
        if (getIntent() != null && getIntent().hasExtra("menu_dish")) {
            menuDish = getIntent().getParcelableExtra("menu_dish");
            dishId = menuDish.getId();
            hubId = menuDish.getHubId();
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        if (getIntent() != null && getIntent().hasExtra("apartmentInstance")) {
            apartmentInstanceData = getIntent().getParcelableExtra("apartmentInstance");
            // Overrides the hub taken from menuDish, so requests use the apartment instance's hub.
            hubId = apartmentInstanceData.getHubId();
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("availableTimeslots")) {
            availableTimeslots = getIntent().getStringExtra("availableTimeslots");

        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("shareDishDate")) {

            shareDishDate = getIntent().getStringExtra("shareDishDate");

        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Passes the same extras, under the same keys this screen reads, on to the detail screen. It
     * adds the selected group and the current veg-only flag.
     */
    @Override
    public void viewAllBuyers(GetFoodiesByPrefsData getFoodiesByPrefsData) {

        Intent intent = new Intent(BuddyNotifyBuyersActivity.this, DishShareBasedOnFoodyPrefsActivity.class);
        intent.putExtra("menu_dish", menuDish);
        intent.putExtra("apartmentInstance", apartmentInstanceData);
        intent.putExtra("shareDishDate", shareDishDate);
        intent.putExtra("availableTimeslots", availableTimeslots);
        intent.putExtra("getFoodiesByPrefsData", getFoodiesByPrefsData);
        intent.putExtra("isVegOnly", vegOnly);
        startActivity(intent);
    }

    @Override
    public void notifyAllBuyers(GetFoodiesByPrefsData getFoodiesByPrefsData) {

        notifyBuddies(getFoodiesByPrefsData);

    }

    /**
     * Runs on every resume, which includes the first one after onCreate and each return from the
     * detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getFoodiesByPreferences();
    }
}
