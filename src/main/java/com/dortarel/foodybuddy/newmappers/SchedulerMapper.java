/*
 * Fetches the scheduled dishes for a date and always hands the caller a list.
 * fetchSchedulerDetails stores the listener, shows a loading dialog and enqueues
 * getSchedulerDishes with the access token. On success the callback passes the response data to
 * the listener, first merging local cart contents into it when the cart has items. Every other
 * outcome delivers an empty list instead: an HTTP error, a false success flag, missing data or a
 * network failure. The dialog closes after the listener has run.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.retrofit.responses.SchedulerResponse;
import com.dortarel.foodybuddy.retrofit.services.WeeklyServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchedulerMapper {

    /**
     * Each fetch replaces this field, so the listener from the latest call receives the reply.
     */
    public SchedulerListener schedulerListener;

    public Context context;
    public Preferences preferences;

    public SchedulerMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    private void updateTimeSlotFromCart() {

    }

    /**
     * schedulerDate goes to the service as given.
     */
    public void fetchSchedulerDetails(String schedulerDate, SchedulerListener schedulerListener) {
        this.schedulerListener = schedulerListener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.creating_weekly));
        SetUpRetrofit.createService(context, WeeklyServices.class).getSchedulerDishes(preferences.getAccessToken(), schedulerDate).enqueue(callback);
    }

    public interface SchedulerListener {
        public void onSuccess(List<SchedulerDay> schedulerDays);
    }

    public retrofit2.Callback<SchedulerResponse> callback = new retrofit2.Callback<SchedulerResponse>() {
        @Override
        public void onResponse(Call<SchedulerResponse> call, Response<SchedulerResponse> response) {
            // Every non-success path below yields an empty list, so the listener cannot tell "no
            // dishes" from a failed call.
            if (response.isSuccessful() && response.body().getSuccess()) {
                if (response.body().getData() != null) {
                    SchedulerResponse classifiedDishResponse = response.body();
                    if (classifiedDishResponse != null) {
                        // merge local cart contents into the schedule only when the cart has items
                        if(!CartUtil.getCart().getAllItems(true).isEmpty()){
                          // syncCartData runs before getData is read, so the listener receives the
                          // data as it stands after syncing.
                          classifiedDishResponse.syncCartData(context);
                        }
                        schedulerListener.onSuccess(classifiedDishResponse.getData());
                    }
                } else {
                    schedulerListener.onSuccess(new ArrayList<>());
                }
            } else {
                schedulerListener.onSuccess(new ArrayList<>());
            }
            // The dialog closes only after the listener returns, so work done in onSuccess runs
            // while the dialog is still showing.
            FoodyBuddyApplication.hideProgressDialog();
        }

        @Override
        public void onFailure(Call<SchedulerResponse> call, Throwable t) {
            // The listener receives its empty list before the error message is shown.
            schedulerListener.onSuccess(new ArrayList<>());
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            FoodyBuddyApplication.hideProgressDialog();
        }
    };
}
