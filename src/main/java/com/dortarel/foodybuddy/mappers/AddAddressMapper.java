/*
 * Sends an add-address request through a Retrofit UserServices client and passes a successful
 * result to a listener the caller supplies. Either addAddress overload stores the listener in a
 * field, shows an app-wide progress dialog and enqueues the request on the shared
 * addAddressCallBack. That callback hides the dialog, then gives the body of a 2xx response to the
 * listener or shows an error message otherwise. Because the listener is kept in one field, a
 * second call made before the first one answers sends both results to the newer listener.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a user address using the stored access token.
 */
public class AddAddressMapper
{
    public Context context;
    /**
     * The callback reads this when the response arrives, not when the request is sent.
     */
    public OnAddAddressListener mOnAddAddressListener;
    public Preferences preferences;

    /**
     * Leaves context and preferences null, so an instance built this way can use only the overload
     * that takes its own context and token.
     */
    public AddAddressMapper()
    {
    }

    /**
     * The second addAddress overload needs this constructor, since it reads both the context and
     * the access token from the fields set here.
     */
    public AddAddressMapper(Context context)
    {
        this.context = context;
        preferences = new Preferences(context);
    }

    /**
     * Uses the context and token passed in instead of the instance fields, so it works on an
     * instance built with either constructor.
     */
    public void addAddress(Context context, String token, String houseNo, String blockNo, String buildingName,
        String locality, String pincode, String addressType, String userType, int isDefault, String status,
        String hubId, OnAddAddressListener mOnAddAddressListener)
    {
        this.mOnAddAddressListener = mOnAddAddressListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
            .getString(R.string.adding_address_string));
        SetUpRetrofit.createService(context, UserServices.class).addAddress(token, houseNo, blockNo, buildingName,
            locality, pincode, addressType, userType, isDefault, status, hubId).enqueue(addAddressCallBack);
    }

    /**
     * Callers pass no token here; it is read from preferences on each call.
     */
    public void addAddress(String building_name, String locality, String house_no, String street_name, String city,
        String pin, String landmark, String lat_lng, OnAddAddressListener mOnAddAddressListener)
    {
        this.mOnAddAddressListener = mOnAddAddressListener;

        // The dialog text comes from the current activity, not from the constructor's context.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
            .getString(R.string.adding_address_string));

        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);

        // The last two arguments are fixed: every call sends 1 and "ignore".
        Call<AddAddressResponse> addAddressResponseCall = userServices.addAddress(preferences.getAccessToken(),
            building_name, locality, house_no, street_name, city, pin, landmark, lat_lng, 1, "ignore");

        addAddressResponseCall.enqueue(addAddressCallBack);
    }

    /**
     * Both overloads share this callback; failures and non-2xx responses never reach the listener.
     */
    public Callback<AddAddressResponse> addAddressCallBack = new Callback<AddAddressResponse>()
    {
        @Override
        public void onFailure(Call<AddAddressResponse> call, Throwable t)
        {
            // The dialog is hidden first so that a failed request does not leave it on screen.
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<AddAddressResponse> call, Response<AddAddressResponse> response)
        {
            // The dialog is hidden before the result is checked, on every response.
            FoodyBuddyApplication.hideProgressDialog();

            if (response.isSuccessful())
            {
                mOnAddAddressListener.onSuccess(response.body());
            }
            else
            {
                // Non-2xx shows the HTTP reason phrase and skips the listener.
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    /**
     * The callback calls onSuccess only when the response status is 2xx.
     */
    public interface OnAddAddressListener
    {
        void onSuccess(AddAddressResponse addAddressResponse);
    }
}
