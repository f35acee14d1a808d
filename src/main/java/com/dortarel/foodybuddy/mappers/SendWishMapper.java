/*
 * Sends a wish query for a user and returns the server's reply to a listener. sendwish stores the
 * listener and creates the call on the dishes service. It keeps the call in the public call field
 * and enqueues it on the shared callback. The callback hides the progress dialog on every outcome
 * and passes a successful body on with empty buddy-id and title strings.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.SendWishResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendWishMapper {

    /**
     * Holds the most recent call and is replaced on every sendwish. Earlier calls keep running,
     * and their replies still reach the current listener.
     */
    public Call<SendWishResponse> call;
    public Context context;
    public OnSendWishMapper onSendWishMapper;

    public SendWishMapper(Context context){
        this.context=context;
    }

    public void sendwish(String uid, String query,  int userId,  OnSendWishMapper onSendWishMapper) {
        this.onSendWishMapper = onSendWishMapper;
        DishesServices service = SetUpRetrofit.createService(context, DishesServices.class);
        // uid and userId are separate parameters, a string and an int, both sent as given.
        call = service.sendWishResponse(uid, query, userId);
        call.enqueue(requestFoodResponseCallback);
    }

    public interface OnSendWishMapper {
        void onSuccess(SendWishResponse sendWishResponse, String buddyId, String title);
    }

    public Callback<SendWishResponse> requestFoodResponseCallback = new Callback<SendWishResponse>() {
        @Override
        public void onResponse(Call<SendWishResponse> call,
                               Response<SendWishResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                onSendWishMapper.onSuccess(response.body(), "", "");
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<SendWishResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());

        }
    };


}
