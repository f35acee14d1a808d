/*
 * Adds a new tag with the given title to a dish and passes the server's response to a listener.
 * addNewDishTag keeps the listener, shows a progress dialog and enqueues the call. callBack hides
 * the dialog on every outcome, then passes the body on a 2xx reply or shows a message otherwise.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.AddDishTagResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewDishTagMapper
{
    public AddNewTagListener addNewTagListener;

    public void addNewDishTag(Context context, String dish_db_id, String title,
        AddNewTagListener addNewTagListener)
    {
        this.addNewTagListener = addNewTagListener;

        // The dialog text is the literal "Loading", not a string resource.
        FoodyBuddyApplication.showProgressDialog("Loading");

        DishesServices dishesServices = SetUpRetrofit.createService(context, DishesServices.class);
        Call<AddDishTagResponse> addDishTagResponseCall = dishesServices.addNewDishTag(dish_db_id, title);
        addDishTagResponseCall.enqueue(callBack);
    }

    public Callback<AddDishTagResponse> callBack = new Callback<AddDishTagResponse>()
    {
        @Override
        public void onFailure(Call<AddDishTagResponse> call, Throwable t)
        {
            FoodyBuddyApplication.hideProgressDialog();
            // A transport failure shows its message and the listener is not called.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<AddDishTagResponse> call, Response<AddDishTagResponse> response)
        {
            // The dialog is hidden before branching, so both 2xx and error replies close it.
            FoodyBuddyApplication.hideProgressDialog();

            if (response.isSuccessful())
            {
                addNewTagListener.onSuccess(response.body());
            }
            else
            {
                // On a non-2xx reply only the HTTP status message is toasted and the listener is
                // skipped.
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public interface AddNewTagListener
    {
        void onSuccess(AddDishTagResponse addDishTagResponse);
    }
}
