/*
 * Sends the ids of a set of dish instances to the server and, from its reply, tells a listener
 * either to show a confirmation dialog for the returned instances or to go straight to deleting.
 * The deletion list given by the caller is kept in a field between the call and the callback, then
 * handed back unchanged on both of those paths. Every failure, whether HTTP, a false success flag
 * or transport, goes to errorOccured, and no toast is shown.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.retrofit.responses.CheckInstancesResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInstanceMapper {
    public Context context;
    public Preferences preferences;
    public CheckInstanceListener checkInstanceListener;
    /**
     * Set on each checkInstances call and read by the callback, so a second call before the reply
     * overwrites it.
     */
    public ArrayList<DishInstanceData> allDeletedInstances;

    public CheckInstanceMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void checkInstances(ArrayList<DishInstanceData> instances, ArrayList<DishInstanceData> allDeletedInstances, CheckInstanceListener checkInstanceListener) {
        this.allDeletedInstances = allDeletedInstances;
        this.checkInstanceListener = checkInstanceListener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        DishesServices service = SetUpRetrofit.createService(context, DishesServices.class);
        // Builds a JSON array of quoted instance ids
        String array = "[";
        for (int i = 0; i < instances.size(); i++) {
            array = array + "\"" + instances.get(i).getId() + "\"";
            // A comma follows every element except the last, so ids 4 and 7 give ["4","7"]. An
            // empty instances list skips the loop, and [] is still sent.
            if (i != instances.size() - 1) {
                array = array + ",";
            }
        }
        array = array + "]";
        // The id array travels to the service as one string argument, not as a list.
        service.checkInstanceData(preferences.getAccessToken(), array).enqueue(callBack);
    }

    public Callback<CheckInstancesResponse> callBack = new Callback<CheckInstancesResponse>() {
        @Override
        public void onResponse(Call<CheckInstancesResponse> call, Response<CheckInstancesResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // The && short-circuit reads the body only after a 2xx status. A body with
            // success=false takes the same error path as an HTTP error.
            if (response.isSuccessful() && response.body().getSuccess()) {
                // A null or empty data list skips the dialog and passes allDeletedInstances
                // straight to delete. A non-empty list goes to showDeleteDialog together with that
                // deletion list.
                if(response.body().getData() != null && response.body().getData().size() > 0) {
                    checkInstanceListener.showDeleteDialog(response.body().getData(), allDeletedInstances);
                }else {
                    checkInstanceListener.delete(allDeletedInstances);
                }
            } else {
                checkInstanceListener.errorOccured();
            }
        }

        @Override
        public void onFailure(Call<CheckInstancesResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // The dialog is hidden before the listener runs, so the listener can open its own UI.
            checkInstanceListener.errorOccured();
        }
    };

    public interface CheckInstanceListener {
        void showDeleteDialog(List<DishInstanceData> instances, ArrayList<DishInstanceData> allDeletedInstances);

        void delete(ArrayList<DishInstanceData> allDeletedInstances);

        void errorOccured();
    }
}
