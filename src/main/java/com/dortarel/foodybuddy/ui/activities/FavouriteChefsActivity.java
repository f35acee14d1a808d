/*
 * Fetches the chefs the user follows once on creation and shows them in a vertical list through
 * FavChefsAdapter. The request body is a JSON object carrying only the access token, sent to the
 * trending image service. A reply without chef data adds nothing, and a network failure shows the
 * error message.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FavChefsAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyFavouriteChefsData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chefs the foody follows; a chef opens its profile.
 */
public class FavouriteChefsActivity extends BaseActivity {

    public RecyclerView chefsRecyclerView;
    public FavChefsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_chefs);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_favourite_chefs));
        chefsRecyclerView = findViewById(R.id.fav_chefs_recycler_view);
        chefsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached empty; getFavouriteChefs appends the chefs when the reply
        // arrives.
        adapter = new FavChefsAdapter(mContext);
        chefsRecyclerView.setAdapter(adapter);
        getFavouriteChefs();
    }

    public void getFavouriteChefs() {
        JsonObject body = new JsonObject();
        // The token goes in the request body under "token", not as a separate call argument.
        body.addProperty("token", preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).getFavouriteChefs(body)
                .enqueue(new Callback<FoodyFavouriteChefsData>() {
                    @Override
                    public void onResponse(Call<FoodyFavouriteChefsData> call, Response<FoodyFavouriteChefsData> response) {
                        // The progress dialog is hidden on every outcome, before the reply is
                        // checked.
                        FoodyBuddyApplication.hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null && response.body().getFavChefData() != null) {
                            adapter.addAll(response.body().getFavChefData());
                        }
                    }

                    @Override
                    public void onFailure(Call<FoodyFavouriteChefsData> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
