/*
 * Creates a dish on the server from form fields and passes the server's response to a listener.
 * createDish sets the application's signature-dish flag, stores the listener, shows a loading
 * dialog and enqueues the request. The callback hides the dialog on both outcomes and reports to
 * the listener only on a 2xx reply.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.CreateDishResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateDishMapper {
    public Context context;
    public CreateDishListener createDishListener;


    public CreateDishMapper(Context context) {
        this.context = context;
    }

    public void createDish(CreateDishListener createDishListener, String category, String name, String ingredients, String description, String tags, String price, String cuisine, String image, String id, int type, String time, String availability) {
        // The flag is set before the request is sent, whatever the request's outcome turns out to
        // be, so it reads true after any call.
        if (!FoodyBuddyApplication.getInstance().isSignatureDishAdded()) {
            FoodyBuddyApplication.getInstance().setSignatureDishAdded(true);
        }
        this.createDishListener = createDishListener;
        // The dialog text is a literal here, not the loading_string resource used by the sibling
        // mappers.
        FoodyBuddyApplication.showProgressDialog("Loading");
        DishesServices services = SetUpRetrofit.createService(context, DishesServices.class);
        // A new Preferences is built on each call to read the access token. category is the first
        // argument, ahead of the token.
        services.createDish(category, new Preferences(context).getAccessToken(), name, ingredients, description, tags, price, cuisine, image, id, type, time, availability).enqueue(callBack);
    }

    public Callback<CreateDishResponse> callBack = new Callback<CreateDishResponse>() {
        @Override
        public void onResponse(Call<CreateDishResponse> call, Response<CreateDishResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                createDishListener.onSuccess(response.body());
            } else {
                // A non-2xx reply shows only the HTTP reason message as a toast.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<CreateDishResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Transport failure is shown through the application's error display; this callback
            // does not call the listener's onFailure.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());


        }
    };

    public interface CreateDishListener {
        void onSuccess(CreateDishResponse response);
        void onFailure(String msg);
    }
}
