/*
 * Sends a JSON payload of cart items to the cart service and reports the outcome through an
 * AddItemsListener. addItems stores the listener, shows a progress dialog and enqueues the
 * request, and the shared callback hides the dialog and routes the result. A successful body with
 * a true success flag goes to onSuccess, and a false flag goes to onError with the server's added
 * and failed item lists. An HTTP error shows a toast instead, and a network failure shows the
 * error message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;
import com.dortarel.foodybuddy.retrofit.responses.AddToCartResponse;
import com.dortarel.foodybuddy.retrofit.services.Cart;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToCartMapper {
    /**
     * Created once in the constructor and read for the access token on every addItems call.
     */
    public final Preferences preferences;
    public final Context context;

    public AddToCartMapper(Context context) {
        this.context = context;
        this.preferences = new Preferences(context);
    }

    public Callback<AddToCartResponse> callback = new Callback<AddToCartResponse>() {
        @Override
        public void onFailure(Call<AddToCartResponse> call, Throwable t) {
            // Only timeouts are logged to analytics, tagged with the user id; every failure still
            // hides the dialog and shows the error message.
            if (t instanceof SocketTimeoutException) {
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("User id", (new Preferences(context)).getUserID());
                Analytics.logEvent("Add to Cart Time Out", eventMap);
            }
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                AddToCartResponse addToCartResponse = response.body();
                if (addToCartResponse.getSuccess()) {
                    addItemsListener.onSuccess(addToCartResponse.getData());
                } else {
                    // A request can partly go through, so the items the server added and those it
                    // refused are both passed on.
                    addItemsListener.onError(addToCartResponse.getError().getAddedItems(), addToCartResponse.getError().getFailedItems());
                }
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };
    /**
     * Holds only the most recent listener, so if addItems is called again before the first reply
     * arrives, both replies reach the newer listener.
     */
    public AddItemsListener addItemsListener;

    public void addItems(String jsonData, AddItemsListener addItemsListener) {
        this.addItemsListener = addItemsListener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        // Built through createV1Service with the stored access token; the reply is delivered to
        // callback above.
        SetUpRetrofit.createV1Service(context, Cart.class).addItems(preferences.getAccessToken(), jsonData).enqueue(callback);
    }

    public interface AddItemsListener {
        void onSuccess(AddToCartData data);

        void onError(List<ServerCartItem> addedItems, List<ServerCartItem> failedItems);
    }
}
