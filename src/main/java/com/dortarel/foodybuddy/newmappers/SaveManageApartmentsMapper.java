/*
 * Saves edited apartment details for a hub and reports back with that hub's id. saveApartmentData
 * records the listener and hub id, shows a dialog and enqueues saveChanges. The callback closes
 * the dialog and calls onDisable with the stored hub id when the body reports success, or onFailed
 * when it does not. It shows a toast for non-2xx replies. A network failure calls onFailed first
 * and then shows the error.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.SaveManageApartmentResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveManageApartmentsMapper {

    public SaveManageApartmentListener listener;
    /**
     * Kept so the callback can return the hub id of the latest save. A second save before the
     * first reply replaces it.
     */
    public String hubId;

    public final Preferences preferences;
    public final Context context;

    public SaveManageApartmentsMapper(Context context) {
        super();
        this.context = context;
        preferences = new Preferences(context);
    }

    public void saveApartmentData(String hubId, String aptName, String dropLoc, String landmark, String houseNo, String floorNo, String blockNo,SaveManageApartmentListener listener) {
        this.listener = listener;
        this.hubId = hubId;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));

        // landmark is passed before dropLoc here, the reverse of this method's parameter order.
        // Keep both orders in mind when changing either signature.
        SetUpRetrofit.createService(context, BuddyServices.class).saveChanges(preferences.getAccessToken(),hubId,aptName,landmark,dropLoc,houseNo,floorNo,blockNo).enqueue(callback);
    }


    public interface SaveManageApartmentListener {

        void onDisable(String hubId);

        void onFailed();
    }


    public retrofit2.Callback<SaveManageApartmentResponse> callback = new retrofit2.Callback<SaveManageApartmentResponse>() {
        @Override
        public void onResponse(Call<SaveManageApartmentResponse> call, Response<SaveManageApartmentResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                if (response.body().isSuccess()) {
                    // onDisable receives the hubId field, which holds the latest call's value, not
                    // a value tied to this reply.
                    listener.onDisable(hubId);
                } else {
                    listener.onFailed();
                }
            } else {
                // Non-2xx replies call neither onDisable nor onFailed.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<SaveManageApartmentResponse> call, Throwable t) {
            // Here the listener is told before the dialog closes.
            listener.onFailed();
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
