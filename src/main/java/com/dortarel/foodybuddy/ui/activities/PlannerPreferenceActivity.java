/*
 * Lets a user review and save planner preferences for a hub. onCreate reads hubId, starts the
 * PreferenceFilterMapper request and sets up the list; when the preferences arrive, a
 * PreferencesAdapter is built from them and attached. Filters chosen in another screen come back
 * through onActivityResult and are passed to the adapter by position. The Done action sends the
 * adapter's updated data through SendPreferencesMapper, and on success the activity closes and
 * opens the scheduler for the same hub.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PreferencesAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.newmappers.PreferenceFilterMapper;
import com.dortarel.foodybuddy.newmappers.SendPreferencesMapper;
import com.dortarel.foodybuddy.retrofit.pojo.PreeferenceData;
import com.dortarel.foodybuddy.retrofit.pojo.PreferenceTimeslotData;
import com.dortarel.foodybuddy.retrofit.responses.SendPreferencesResponse;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.Navigator;

import java.text.ParseException;

public class PlannerPreferenceActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public PreferencesAdapter preferencesAdapter;
    /**
     * Read from the "hubId" extra, so it becomes null when the extra is absent. It is forwarded to
     * the scheduler after saving.
     */
    public String hubId = "";
    static {
        // Runs once, when the class is loaded, and lets AppCompat inflate vector drawables
        // referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planner_preference);
        parseIntent(getIntent());
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle("Manage Planner Preferences");
        callService();
        setRecyclerView();
    }

    private void parseIntent(Intent i) {
        hubId = i.getStringExtra("hubId");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preferences_filters_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_menu_done:
                Analytics.logEvent("Planner settings saved");
                // Does nothing while preferencesAdapter is still null, before the preference
                // response has arrived.
                sendDataServie();
                break;


            default:
                super.onOptionsItemSelected(item);
        }
        // true is returned for every item, including those passed to the default branch.
        return true;


    }

    private void setRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.enable_dish_recycler_view);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Attaches whatever preferencesAdapter holds at this moment; the listener below attaches a
        // new adapter once preferences arrive.
        recyclerView.setAdapter(preferencesAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void callService() {
        PreferenceFilterMapper mapper = new PreferenceFilterMapper(mContext);
        mapper.PreferenceDish(listener, preferences.getAccessToken());
    }

    public PreferenceFilterMapper.PreferenceListener listener = new PreferenceFilterMapper.PreferenceListener() {

        @Override
        public void onSuccess(PreeferenceData preeferenceData) {
            // Each successful response replaces the adapter, so edits held by an earlier adapter
            // are dropped.
            preferencesAdapter = new PreferencesAdapter(mContext, preeferenceData);
            recyclerView.setAdapter(preferencesAdapter);
        }
    };

    private void sendDataServie() {
        if (preferencesAdapter == null) {
            return;
        }
        // The request is built from the adapter's updated data item: its id, dish type, the JSON
        // form of its selections and its default servings.
        PreeferenceData data = preferencesAdapter.getUpdatedDataItem();
        try {
            SendPreferencesMapper sendPreferencesMapper = new SendPreferencesMapper(mContext);
            sendPreferencesMapper.sendPreferences(sendlistner, preferences.getAccessToken(), data.getId(), data.getDishType(), data.getJsonObject().toString(),data.getDefaultServings());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_ADD_FILTERS) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK answer to REQUEST_CODE_ADD_FILTERS that carries
                // "selectedFilters" updates the adapter. pos falls back to -1 when "position" is
                // missing.
                if (data.hasExtra("selectedFilters")) {
                    PreferenceTimeslotData selectedFilters = data.getParcelableExtra("selectedFilters");
                    int pos = data.getIntExtra("position", -1);
                    preferencesAdapter.updatePreferenceFilters(selectedFilters, pos);
                }
            }
        }
    }

    public SendPreferencesMapper.SendPreferencesListner sendlistner = new SendPreferencesMapper.SendPreferencesListner() {
        @Override
        public void onSuccess(SendPreferencesResponse sendPreferencesResponse) {

            // finish is called before navigating, so this screen is removed as the scheduler opens
            // for hubId; the null first argument is passed as is.
            finish();
            Navigator navigator = new Navigator(mContext);
            navigator.gotoSchedulerActivity(null, hubId);
        }
    };

}
