/*
 * Reports to the server that a dish link was shared by a user, along with the download URL, as a
 * fire-and-forget call.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.gson.WatsappshareUrlResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class shareurlMapper
{
    /**
     * Shows no dialog and takes no listener; the caller gets no signal of success or failure.
     */
    public void linkShared(Context context, String user_db_id, String dish_db_id, String download_url)
    {
        DishesServices dishesServices = SetUpRetrofit.createService(context, DishesServices.class);
        Call<WatsappshareUrlResponse> call = dishesServices.watsapurl(user_db_id, dish_db_id, download_url);
        call.enqueue(dishesDataCallBack);
    }

    // The share is only reported to the server; the result is not used.
    public Callback<WatsappshareUrlResponse> dishesDataCallBack = new Callback<WatsappshareUrlResponse>()
    {
        // Network errors are swallowed with no message to the user.
        @Override
        public void onFailure(Call<WatsappshareUrlResponse> call, Throwable t)
        {

        }

        @Override
        public void onResponse(Call<WatsappshareUrlResponse> call, Response<WatsappshareUrlResponse> response)
        {

        }
    };
}
