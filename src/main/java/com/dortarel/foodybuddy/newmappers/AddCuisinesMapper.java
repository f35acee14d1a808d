/*
 * Saves a user's chosen cuisines on the server, sending them as one JSON-array string with the
 * stored access token. addCuisines keeps the listener, builds the array text, shows a progress
 * dialog and enqueues the call. callback hides the dialog and passes the body to the listener on a
 * 2xx reply, or shows an error message otherwise.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.CuisineServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCuisinesMapper
{
    public Context mContext;
    public List<CuisineData> cuisines;
    public AddCuisinesListener addCuisinesListener;
    public Preferences preferences;

    public AddCuisinesMapper(@NonNull Context context)
    {
        this.mContext = context;
        preferences = new Preferences(mContext);
    }

    public void addCuisines(AddCuisinesListener addCuisinesListener, ArrayList<String> cuisineList)
    {
        this.addCuisinesListener = addCuisinesListener;

        // Builds a JSON array of the quoted cuisine names
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");

        // e.g. ["Thai", "Indian"] gives ["Thai","Indian"], and an empty list gives []. Names are
        // inserted exactly as given.
        for (int i = 0; i < cuisineList.size(); i++)
        {
            stringBuilder.append("\"" + cuisineList.get(i) + "\"");

            // A comma goes after every entry except the last, so the array has no trailing comma.
            if (i != cuisineList.size() - 1)
            {
                stringBuilder.append(",");
            }
        }

        stringBuilder.append("]");

        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));

        CuisineServices cuisineServices = SetUpRetrofit.createService(mContext, CuisineServices.class);
        // The token is passed first and the array text second, matching the service's parameter
        // order.
        Call<PhotoLikeResponse> photoLikeResponseCall = cuisineServices.addCuisines(preferences.getAccessToken(),
            stringBuilder.toString());

        photoLikeResponseCall.enqueue(callback);
    }

    public Callback<PhotoLikeResponse> callback = new Callback<PhotoLikeResponse>()
    {
        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t)
        {
            FoodyBuddyApplication.hideProgressDialog();
            // A transport failure shows its message and does not call the listener.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response)
        {
            FoodyBuddyApplication.hideProgressDialog();

            // Non-2xx hides the dialog and shows an error message; the listener is not called.
            if (response.isSuccessful())
            {
                addCuisinesListener.onSuccess(response.body());
            }
            else
            {
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
            }
        }
    };

    public interface AddCuisinesListener
    {
        void onSuccess(PhotoLikeResponse photoLikeResponse);
    }
}
