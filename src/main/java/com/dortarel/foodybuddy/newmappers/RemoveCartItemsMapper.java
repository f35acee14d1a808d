/*
 * Removes cart items for an order id and reports the outcome. removeItems stores the listener,
 * shows a loading dialog and enqueues Cart.removeItems with the saved access token. The callback
 * closes the dialog and then branches three ways. Server success calls onSuccess, a
 * server-reported failure passes its message to onError, and an HTTP error shows a toast. Network
 * failures show an error and never reach the listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.AddToCartResponse;
import com.dortarel.foodybuddy.retrofit.services.Cart;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveCartItemsMapper {

    /**
     * Each removeItems call sets this field, and the callback reads it when the reply arrives.
     */
    public AddItemsListener removeItemsListener;

    public final Context context;
    public final Preferences preferences;

    public RemoveCartItemsMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void removeItems(String orderId,AddItemsListener addItemsListener) {
        this.removeItemsListener = addItemsListener;
        // The dialog text here comes from this mapper's own context.
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        SetUpRetrofit.createService(context, Cart.class).removeItems(preferences.getAccessToken(),orderId).enqueue(callback);
    }


    public interface AddItemsListener {

        void onSuccess(boolean status);

        void onError(String message);
    }

    public retrofit2.Callback<AddToCartResponse> callback = new retrofit2.Callback<AddToCartResponse>() {
        @Override
        public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // The body's success flag chooses between onSuccess and onError. onSuccess always
                // receives true.
                if (response.body().getSuccess()) {
                    removeItemsListener.onSuccess(true);
                } else {
                    removeItemsListener.onError(response.body().getMessage());
                }
            } else {
                // HTTP errors bypass the listener. Only a toast with the status message appears.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<AddToCartResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
