/*
 * Sends a user's food preferences and hands the server's reply to a listener. sendPreferences
 * stores the listener, shows a dialog and maps a spice level of "0" to null. It then enqueues
 * FoodyServices.sendPreferences with the id and the other values as given, without an access
 * token. The callback passes a 2xx body to the stored listener or shows the HTTP message as a
 * toast. In either case it closes the dialog only afterwards.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.SendPreferencesResponse;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;

import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPreferencesMapper {


    public Context context;

    public SendPreferencesMapper(Context context) {
        this.context = context;
    }

    /**
     * The callback reads this field through SendPreferencesMapper.this when the reply arrives, so
     * the listener from the latest call receives it.
     */
    public SendPreferencesListner listner;

    public interface SendPreferencesListner {
        void onSuccess(SendPreferencesResponse preferenceFilterResponse);
    }

    /**
     * spiceLevel must not be null, because equals is called on it. For example, "0" is sent as
     * null while "2" passes through unchanged.
     */
    public void sendPreferences(SendPreferencesListner listner, String id, String spiceLevel, String use, String favSpices, String height) throws ParseException {

        this.listner = listner;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        FoodyServices foodyServices = SetUpRetrofit.createService(context, FoodyServices.class);
        // "0" means no spice level chosen, so it is sent as null
        if (spiceLevel.equals("0")) {
            spiceLevel = null;
        }
        // The arguments go in the order id, spice level, use, favourite spices, height.
        foodyServices.sendPreferences(id, spiceLevel, use, favSpices, height).enqueue(preferenceFilterResponseCallback);
    }


    public Callback<SendPreferencesResponse> preferenceFilterResponseCallback = new Callback<SendPreferencesResponse>() {
        @Override
        public void onResponse(Call<SendPreferencesResponse> call, Response<SendPreferencesResponse> response) {
            if (response.isSuccessful()) {
                SendPreferencesResponse preferenceFilterResponse = response.body();
                // Reached only for 2xx replies.
                SendPreferencesMapper.this.listner.onSuccess(preferenceFilterResponse);
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
            FoodyBuddyApplication.hideProgressDialog();
        }

        @Override
        public void onFailure(Call<SendPreferencesResponse> call, Throwable t) {
            // A network failure never reaches the listener. Only the message is shown before the
            // dialog closes.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            FoodyBuddyApplication.hideProgressDialog();
        }
    };

}
