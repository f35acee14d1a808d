/*
 * Loads the seller's connected-hub summary from the hub-level API each time the screen resumes,
 * then shows the hub count and the vacant and total slots. The last successful response is kept in
 * connectedData. The three links read it when tapped, to open the secondary hubs (normal or admin)
 * or the slot challenge info. Until a response arrives, the links do nothing.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ConnectedData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hubs the seller is connected to (ConnectedData): counts and slots, with the ways on to the secondary hubs and
 * to the challenges that unlock slots.
 */
public class BuddyConnectedHubsActivity extends BaseActivity {

    /**
     * Null until the first successful fetch and replaced on each later one, so the links always
     * pass the latest slot figures.
     */
    public ConnectedData connectedData;
    public TextView hubCountTextView, slotsTextView, viewSecondaryHubsText, viewAdminHubsText, slotInfoText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_connected_hubs);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_connected_hubs));
        hubCountTextView = findViewById(R.id.connected_hub_count_text_view);
        slotsTextView = findViewById(R.id.connected_slots_text_view);
        viewSecondaryHubsText = findViewById(R.id.connected_view_secondary_hubs_text);
        viewAdminHubsText = findViewById(R.id.connected_view_admin_hubs_text);
        slotInfoText = findViewById(R.id.connected_slot_info_text);
        // Both hub links open the same page. The boolean selects the admin view, and the vacant
        // and total slots are passed along.
        viewSecondaryHubsText.setOnClickListener(v -> {
            if (connectedData != null) navigator.gotoSecondaryHubsPage(false, connectedData.getVacantSlots(), connectedData.getTotalSlots());
        });
        viewAdminHubsText.setOnClickListener(v -> {
            if (connectedData != null) navigator.gotoSecondaryHubsPage(true, connectedData.getVacantSlots(), connectedData.getTotalSlots());
        });
        slotInfoText.setOnClickListener(v -> {
            if (connectedData != null) navigator.gotoSlotInfoPage(connectedData.getSlotChallenges(), connectedData.getSlotPrice());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counts reflect changes made on the screens opened from
        // here.
        HubLevelApiClient.getClient(this).create(TrendingImageService.class).getConnectedHubs(preferences.getAccessToken())
                .enqueue(new Callback<ConnectedData>() {
                    @Override
                    public void onResponse(Call<ConnectedData> call, Response<ConnectedData> response) {
                        // A failed or empty response leaves connectedData and the texts as they
                        // were and shows the HTTP status message instead.
                        if (response.isSuccessful() && response.body() != null) {
                            connectedData = response.body();
                            hubCountTextView.setText(getString(R.string.connected_hubs_count, connectedData.getHubCount()));
                            slotsTextView.setText(getString(R.string.connected_slots, connectedData.getVacantSlots(), connectedData.getTotalSlots()));
                        } else {
                            FoodyBuddyApplication.showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectedData> call, Throwable t) {
                        // Network or parsing failures show the throwable's message; previously
                        // loaded data stays on screen.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
