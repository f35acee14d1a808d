/*
 * Sends a food request for one user and dish and returns the result to a listener. Each reqfood
 * call cancels the previous call still held in the call field before enqueuing a new one, so at
 * most one request from an instance is in flight. isLoaderShowed is set on the first call and
 * nothing in this class clears it, so only an instance's first request shows the dialog, while
 * every callback hides it.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.DishTagResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishFoodMapper
{
    public OnWishFoodMapperlistener onWishFoodMapprlistner;
    public Context context;
    public Call<DishTagResponse> call;

    public WishFoodMapper(Context context)
    {
        this.context = context;
    }

    public void reqfood(String user_db_id, String dish_db_id, OnWishFoodMapperlistener onWishFoodMapprlistner)
    {
        this.onWishFoodMapprlistner = onWishFoodMapprlistner;

        DishesServices dishesServices = SetUpRetrofit.createService(context, DishesServices.class);

        if (!isLoaderShowed)
        {
            FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
            isLoaderShowed = true;
        }

        // Retrofit reports a cancelled call through onFailure, so the earlier request ends up
        // hiding the dialog rather than reaching the listener.
        if (call != null)
        {
            call.cancel();
        }

        call = dishesServices.getRequestFoodResponse(user_db_id, dish_db_id);
        call.enqueue(requestFoodResponseCallback);
    }

    public Callback<DishTagResponse> requestFoodResponseCallback = new Callback<DishTagResponse>()
    {
        @Override
        public void onFailure(Call<DishTagResponse> call, Throwable t)
        {
            // Failures only hide the dialog: no message is shown and the listener is not called.
            FoodyBuddyApplication.hideProgressDialog();
        }

        @Override
        public void onResponse(Call<DishTagResponse> call, Response<DishTagResponse> response)
        {
            // On a non-2xx response the listener is skipped but the dialog is still hidden below.
            if (response.isSuccessful())
            {
                onWishFoodMapprlistner.onSuccess(response.body(), "", "");
            }
            FoodyBuddyApplication.hideProgressDialog();
        }
    };

    public boolean isLoaderShowed = false;

    public interface OnWishFoodMapperlistener
    {
        void onSuccess(DishTagResponse responseData, String status, String errMsg);
    }
}
