/*
 * Fetches per-category counts for one food type and always answers the listener through onSuccess,
 * using an empty list whenever anything fails. fetchCategoryCounts shows a progress dialog and
 * enqueues the request, and every callback path hides the dialog before calling the listener. As a
 * result, a caller cannot tell an error apart from a food type that has no categories.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.CategoryCount;
import com.dortarel.foodybuddy.retrofit.responses.CategoryCountResponse;
import com.dortarel.foodybuddy.retrofit.services.RequestServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCountMapper {
    public Context context;
    public Preferences preferences;
    public CategoryCountListener mCategoryCountListener;

    public CategoryCountMapper(Context context) {
        this.context = context;
        this.preferences = new Preferences(context);
    }

    public void fetchCategoryCounts(Integer foodyTypeId, CategoryCountListener listener) {
        this.mCategoryCountListener = listener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        // foodyTypeId must not be null, because toString is called on it; for example, 3 is sent
        // as "3".
        SetUpRetrofit.createService(context, RequestServices.class).getCategoryCounts(preferences.getAccessToken(), foodyTypeId.toString()).enqueue(callBack);
    }

    public Callback<CategoryCountResponse> callBack = new Callback<CategoryCountResponse>() {
        @Override
        public void onResponse(Call<CategoryCountResponse> call, Response<CategoryCountResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Because data is checked for null, a successful reply that carries no data also
            // yields an empty list, never null.
            if (response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null) {
                mCategoryCountListener.onSuccess(response.body().getData());
            } else {
                mCategoryCountListener.onSuccess(new ArrayList<>());
            }
        }

        @Override
        public void onFailure(Call<CategoryCountResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            mCategoryCountListener.onSuccess(new ArrayList<>());
        }
    };

    public interface CategoryCountListener {
        void onSuccess(List<CategoryCount> data);
    }
}
