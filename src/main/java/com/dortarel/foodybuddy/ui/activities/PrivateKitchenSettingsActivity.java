/*
 * Fetches the kitchen details, turns five parts of them into PrivateKitchenSettingsData rows, and
 * inflates one list_item_pk_setting view per row. getSettings runs again after a locality is
 * chosen, so the whole list is rebuilt from a fresh reply each time. The locality row is the only
 * one taken from preferences instead of the reply. That is why onActivityResult stores the chosen
 * name before it fetches again.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGetDetails;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenSettings;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.utils.PrivateKitchenSettingsData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings of the private kitchen: how buyers pay, the plan, who can join, its areas (managed on
 * PrivateKitchenManageGroup) and its locality (chosen on PrivateKitchenChooseLocality, request code 2).
 */
public class PrivateKitchenSettingsActivity extends BaseActivity {

    /**
     * onActivityResult reacts only to a result that carries this request code.
     */
    public static final int CHOOSE_LOCALITY_REQUEST = 2;
    public LinearLayout settingsLayout;
    /**
     * Rebuilt on every showSettings call, in display order.
     */
    public List<PrivateKitchenSettingsData> settingsDataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_settings);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_settings));
        settingsLayout = findViewById(R.id.pk_settings_list);
        getSettings();
    }

    public void getSettings() {
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .getPrivateKitchenDetails(preferences.getPrivateKitchenId(), preferences.getAccessToken())
                .enqueue(new Callback<PrivateKitchenGetDetails>() {
                    @Override
                    public void onResponse(Call<PrivateKitchenGetDetails> call, Response<PrivateKitchenGetDetails> response) {
                        // A non-successful reply shows its HTTP status message as a toast, and a
                        // network failure shows the exception message.
                        if (response.isSuccessful() && response.body() != null) {
                            showSettings(response.body().getDataSettings().getPrivateKitchenSettings());
                        } else {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateKitchenGetDetails> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * header is a string resource id, resolved here. title, desc and actionTitle are plain
     * strings. A null desc or actionTitle later hides that view in the row.
     */
    private PrivateKitchenSettingsData setting(int header, String title, String desc, String actionTitle) {
        PrivateKitchenSettingsData data = new PrivateKitchenSettingsData();
        data.setSettingsHeader(getString(header));
        data.setSettingsTitle(title);
        data.setSettingsDesc(desc);
        data.setSettingsActionTitle(actionTitle);
        return data;
    }

    private void showSettings(PrivateKitchenSettings kitchen) {
        // Read before the rows are built. After a locality is chosen, it holds the name that
        // onActivityResult stored.
        String locality = preferences.getPrivateKitchenPrimaryHubLocalityName();
        settingsDataList.clear();
        settingsDataList.add(setting(R.string.pk_settings_payments, kitchen.getKitchenTypeSettings().getName(),
                kitchen.getKitchenTypeSettings().getInfoText(), null));
        settingsDataList.add(setting(R.string.pk_settings_plan, kitchen.getPlanSettings().getName(),
                kitchen.getPlanSettings().getDescription(), null));
        settingsDataList.add(setting(R.string.pk_settings_security, kitchen.getSecurityLevelSettings().getName(),
                kitchen.getSecurityLevelSettings().getDescription(), null));
        // The areas row has no description, and its action text is what the manage button shows.
        settingsDataList.add(setting(R.string.pk_settings_areas, getString(R.string.pk_settings_areas_count, kitchen.getHubsCount()),
                null, getString(R.string.pk_settings_manage)));
        // An empty stored name shows the no-locality text instead of a blank title.
        settingsDataList.add(setting(R.string.pk_settings_locality, locality.isEmpty() ? getString(R.string.pk_settings_no_locality) : locality,
                null, getString(R.string.pk_settings_change)));
        settingsLayout.removeAllViews();
        for (PrivateKitchenSettingsData data : settingsDataList) {
            View row = getLayoutInflater().inflate(R.layout.list_item_pk_setting, settingsLayout, false);
            ((TextView) row.findViewById(R.id.pk_setting_header)).setText(data.getSettingsHeader());
            ((TextView) row.findViewById(R.id.pk_setting_title)).setText(data.getSettingsTitle());
            TextView desc = row.findViewById(R.id.pk_setting_desc);
            desc.setText(data.getSettingsDesc());
            // A null text hides the view with GONE, so it takes no space. Only the areas and
            // locality rows carry an action, and none of the first three rows has one.
            desc.setVisibility(data.getSettingsDesc() == null ? View.GONE : View.VISIBLE);
            TextView action = row.findViewById(R.id.pk_setting_action);
            action.setText(data.getSettingsActionTitle());
            action.setVisibility(data.getSettingsActionTitle() == null ? View.GONE : View.VISIBLE);
            settingsLayout.addView(row);
        }
        // The child indexes follow the add order above: 3 is the areas row and 4 is the locality
        // row. Adding, removing or reordering rows above must move these indexes too, or the
        // listeners land on the wrong row.
        settingsLayout.getChildAt(3).findViewById(R.id.pk_setting_action).setOnClickListener(v -> navigator.gotoManagePKGroups(false, false));
        settingsLayout.getChildAt(4).findViewById(R.id.pk_setting_action).setOnClickListener(v -> navigator.gotoPrivateKitchenChooseLocalityFromSettings());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data != null check covers a result that comes back without an intent.
        if (requestCode == CHOOSE_LOCALITY_REQUEST && resultCode == RESULT_OK && data != null) {
            // The name is stored first because showSettings reads the locality from preferences,
            // not from the reply it fetches next.
            preferences.setPrivateKitchenPrimaryHubLocalityName(data.getStringExtra("locality_name"));
            getSettings();
        }
    }
}
