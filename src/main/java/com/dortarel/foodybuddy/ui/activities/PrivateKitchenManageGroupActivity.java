/*
 * Fetches the kitchen's served groups once, when the screen is created, using the kitchen id and
 * access token from preferences. It then lists them as plain text rows under a count line. The
 * request is asynchronous. A usable reply goes to showGroups. Any other reply shows its HTTP
 * status message as a toast, and a network failure shows the exception message. Nothing is kept
 * between openings, so each one fetches again.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenSelectedGroupsData;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedGroupsApartment;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedGroupsData;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedGroupsIndividualResidency;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The groups (hubs) the private kitchen serves: its apartments and its individual residencies, each under the
 * header the server gives.
 */
public class PrivateKitchenManageGroupActivity extends BaseActivity {

    /**
     * Read from the launching intent, and false when the extra is missing.
     */
    public boolean isFromConnectedHubs, isFromPKDashboard;
    public TextView groupsCountTextView;
    public LinearLayout groupsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_manage_group);
        isFromConnectedHubs = getIntent().getBooleanExtra("isFromConnectedHubs", false);
        isFromPKDashboard = getIntent().getBooleanExtra("isFromPKDashboard", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_manage_group));
        // The views are looked up before the request starts, so the callback always finds them
        // set, however soon it arrives.
        groupsCountTextView = findViewById(R.id.pk_groups_count);
        groupsLayout = findViewById(R.id.pk_groups_list);
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .getPrivateKitchenGroups(preferences.getPrivateKitchenId(), preferences.getAccessToken())
                .enqueue(new Callback<PrivateKitchenSelectedGroupsData>() {
                    @Override
                    public void onResponse(Call<PrivateKitchenSelectedGroupsData> call, Response<PrivateKitchenSelectedGroupsData> response) {
                        // All three checks must pass before showGroups runs. A successful status
                        // can still carry no body, or a body without group data, and either would
                        // fail on the first getter. Such replies go to the toast branch instead.
                        if (response.isSuccessful() && response.body() != null && response.body().getSelectedGroupsData() != null) {
                            showGroups(response.body().getSelectedGroupsData());
                        } else {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateKitchenSelectedGroupsData> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Appends one TextView built in code rather than inflated, so each row gets the platform's
     * default text look.
     */
    private void addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        groupsLayout.addView(line);
    }

    /**
     * Rebuilds the list from scratch, and removeAllViews runs first so a second call never doubles
     * the rows. Apartments always come before residencies. A section with no entries gets neither
     * a header nor rows. For example, two apartments and no residencies give the apartment header
     * and two rows.
     */
    private void showGroups(SelectedGroupsData data) {
        // The hub count is turned into a string before it goes into the count format.
        groupsCountTextView.setText(getString(R.string.pk_settings_areas_count, String.valueOf(data.getHubsCount())));
        groupsLayout.removeAllViews();
        if (!data.getSelectedGroupsHubs().getSelectedGroupsApartments().isEmpty()) {
            addLine(data.getSelectedGroupsHubs().getApartmentHeader());
            for (SelectedGroupsApartment apartment : data.getSelectedGroupsHubs().getSelectedGroupsApartments()) {
                // Each row is name and locality, formatted through the same string the
                // join-request rows use.
                addLine(getString(R.string.pk_request_buyer, apartment.getName(), apartment.getLocality()));
            }
        }
        if (!data.getSelectedGroupsHubs().getSelectedGroupsIndividualResidencies().isEmpty()) {
            addLine(data.getSelectedGroupsHubs().getResidencyHeader());
            for (SelectedGroupsIndividualResidency residency : data.getSelectedGroupsHubs().getSelectedGroupsIndividualResidencies()) {
                addLine(getString(R.string.pk_request_buyer, residency.getName(), residency.getLocality()));
            }
        }
    }
}
