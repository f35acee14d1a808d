/*
 * Shows the seller's secondary FB groups in a two-column grid: onCreate reads the flags and slot
 * counts from the intent, asks the server for the groups, and builds the adapter only when a reply
 * arrives. Until then, or on any failure, the grid has no adapter and stays empty.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddySecondaryHubViewAllAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.SecondaryFbGroupData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The seller's secondary FB groups, those added by FoodyBuddy ("isAddedByAdmin") or by the seller, in a grid; the
 * seller's own list ends with the slot card ("vacantSlotCount" of "totalSlotCount" slots free).
 */
public class SecondaryHubsActivity extends BaseActivity {

    public boolean isAddedByAdmin;
    /**
     * Both counts default to 0 when the intent lacks them.
     */
    public int vacantSlotCount, totalSlotCount;
    public RecyclerView recyclerView;
    public BuddySecondaryHubViewAllAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_hubs);
        isAddedByAdmin = getIntent().getBooleanExtra("isAddedByAdmin", false);
        vacantSlotCount = getIntent().getIntExtra("vacantSlotCount", 0);
        totalSlotCount = getIntent().getIntExtra("totalSlotCount", 0);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_secondary_hubs));
        recyclerView = findViewById(R.id.secondary_hubs_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        HubLevelApiClient.getClient(this).create(TrendingImageService.class)
                .getSecondaryHubs(preferences.getAccessToken(), isAddedByAdmin, 1).enqueue(new Callback<SecondaryFbGroupData>() {
                    @Override
                    public void onResponse(Call<SecondaryFbGroupData> call, Response<SecondaryFbGroupData> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            adapter = new BuddySecondaryHubViewAllAdapter(response.body().getFbGroupData(), SecondaryHubsActivity.this,
                                    isAddedByAdmin ? -1 : vacantSlotCount, totalSlotCount);
                            // The card is appended after the adapter holds the fetched groups and
                            // before it is attached, so it follows them.
                            adapter.appendAddNowCard();
                            recyclerView.setAdapter(adapter);
                        } else {
                            // An unsuccessful or empty reply shows the HTTP message and leaves the
                            // grid without an adapter.
                            FoodyBuddyApplication.showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<SecondaryFbGroupData> call, Throwable t) {
                        // A network failure only shows the error; nothing retries.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
