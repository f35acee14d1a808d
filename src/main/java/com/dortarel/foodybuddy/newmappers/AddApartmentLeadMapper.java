/*
 * Submits an apartment lead to the server and returns the server's address response to a listener.
 * addApartmentLead shows a progress dialog, flattens the ApartmentLead fields into the service
 * call and enqueues it. addAddressCallBack hides the dialog on every outcome, then either passes
 * the body to the listener on a 2xx reply or shows a message. The listener is held in a field, so
 * it is the one from the latest addApartmentLead call.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentLead;
import com.dortarel.foodybuddy.retrofit.services.AddApartmentLeadServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddApartmentLeadMapper
{
    public Context mContext;
    public OnAddApartmentLeadListener mOnAddApartmentLeadListener;
    public Preferences preferences;

    public AddApartmentLeadMapper(Context context)
    {
        this.mContext = context;
        preferences = new Preferences(mContext);
    }

    public void addApartmentLead(ApartmentLead apartmentLead, OnAddApartmentLeadListener mOnAddApartmentLeadListener)
    {
        this.mOnAddApartmentLeadListener = mOnAddApartmentLeadListener;

        // The dialog text comes from the current activity's context, while the service below is
        // built with the constructor's context.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
            .getString(R.string.adding_address_string));

        AddApartmentLeadServices addApartmentLeadServices =
            SetUpRetrofit.createService(mContext, AddApartmentLeadServices.class);

        // Arguments follow the service's fixed parameter order, and the boolean isOffice becomes
        // "true" or "false" through string concatenation.
        Call<AddAddressResponse> addAddressResponseCall = addApartmentLeadServices.addApartmentLead(
            apartmentLead.getUserName(), apartmentLead.getPhone(), apartmentLead.getEmail(),
            apartmentLead.getApartmentName(), apartmentLead.getLocality(), apartmentLead.getCity(),
            apartmentLead.getZipcode(), apartmentLead.isOffice() + "", apartmentLead.getNoOfFlats(),
            apartmentLead.getDeviceId(), apartmentLead.getDeviceToken(), apartmentLead.getHouse_number(),
            apartmentLead.getStreet_name());

        addAddressResponseCall.enqueue(addAddressCallBack);
    }

    public Callback<AddAddressResponse> addAddressCallBack = new Callback<AddAddressResponse>()
    {
        @Override
        public void onFailure(Call<AddAddressResponse> call, Throwable t)
        {
            FoodyBuddyApplication.hideProgressDialog();
            // Transport failures show the throwable's message and never reach the listener.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<AddAddressResponse> call, Response<AddAddressResponse> response)
        {
            // Hiding first means any HTTP reply, success or not, closes the dialog.
            FoodyBuddyApplication.hideProgressDialog();

            if (response.isSuccessful())
            {
                mOnAddApartmentLeadListener.onSuccess(response.body());
            }
            else
            {
                // On a non-2xx reply only the HTTP status message is shown as a toast.
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public interface OnAddApartmentLeadListener
    {
        void onSuccess(AddAddressResponse addAddressResponse);
    }
}
