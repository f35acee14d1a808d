/*
 * Lets the user pick chefs as a filter and hands the choice back to the calling screen. onCreate
 * reads the incoming SelectedFilters, isToday and isOthers, then fetches the chef list for the
 * stored hub. When the list arrives, chefs already in the incoming filters are marked as selected
 * in the adapter. Apply copies the adapter's selection into selectedFilters and returns it with
 * RESULT_OK; Reset clears both. Pressing back after a reset returns empty filters, while back
 * without a reset sets no result here.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ChefsListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.BuddyListMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Chef;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChefFiltersActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView chefsRecyclerView;
    public SelectedFilters selectedFilters;
    public ChefsListAdapter chefsListAdapter;
    /**
     * Maps buddy id to chef for chefs that are both in the fetched list and in the incoming
     * filters; it is handed to the adapter as its selection.
     */
    public HashMap<String, Chef> selectedChefHashMap;
    public LinearLayoutManager linearLayoutManager;
    public BuddyListMapper buddyListMapper;
    public String isToday = "0";
    public String isOthers = "0";
    public Preferences preferences;

    static {
        // Turns on vector drawables from resources for AppCompat once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set by Reset and cleared by Apply; onBackPressed checks it to decide whether to return empty
     * filters.
     */
    public boolean resetClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef_filters);

        FoodyBuddyApplication.setCurrentActvityContext(this);
        parseIntentData(getIntent());
        preferences = new Preferences(this);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.chef_title));

        chefsListAdapter = new ChefsListAdapter(this);
        chefsRecyclerView = findViewById(R.id.chefs_recycler_view);
        findViewById(R.id.filters_reset_button).setOnClickListener(this);
        findViewById(R.id.filters_apply_filters_button).setOnClickListener(this);
        buddyListMapper = new BuddyListMapper(this);
        selectedChefHashMap = new HashMap<>();

        setUpRecyclerView();
        // When isOthers is "1", in any case, the four-argument fetch sends isOthers too; otherwise
        // the three-argument form is used.
        if(isOthers!=null && isOthers!=null && isOthers.equalsIgnoreCase("1")){
            buddyListMapper.fetchBuddyList(buddyListListener,preferences.getHubID(),isToday,isOthers);
        }else {
            buddyListMapper.fetchBuddyList(buddyListListener, preferences.getHubID(), isToday);
        }
    }

    private void parseIntentData(Intent intent) {
        if(intent != null && intent.hasExtra("selectedFilters")) {
            // Without the extra, an empty SelectedFilters is used.
            selectedFilters = intent.getParcelableExtra("selectedFilters");
        } else {
            selectedFilters = new SelectedFilters();
        }

        if(intent != null && intent.hasExtra("isToday")) {
            isToday = intent.getExtras().getString("isToday");
        }

        if(intent != null && intent.hasExtra("isOthers")) {
            isOthers = intent.getExtras().getString("isOthers");
        }
    }

    private void setUpRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        chefsRecyclerView.setLayoutManager(linearLayoutManager);
        chefsRecyclerView.setAdapter(chefsListAdapter);
    }

    public BuddyListMapper.BuddyListListener buddyListListener = new BuddyListMapper.BuddyListListener() {
        @Override
        public void onError(boolean isError) {
            // Any error shows the same toast.
            FoodyBuddyApplication.showToast(ChefFiltersActivity.this,"No chefs found!!!");
        }

        @Override
        public void onSuccess(List<Chef> buddyList) {
            // The selection map is built before the adapter gets the list, so preselected chefs
            // show on the first bind.
            setSelectedChefsMap(buddyList);
            chefsListAdapter.setSelectedChefs(selectedChefHashMap);
            chefsListAdapter.addAll(buddyList);
            chefsListAdapter.notifyDataSetChanged();
        }
    };

    // Marks the chefs from the list that were already selected in the incoming filters
    private void setSelectedChefsMap(List<Chef> buddyList) {
        for(Chef chef: buddyList) {
            // Every fetched chef is compared by buddy id with every selected chef; 3 chefs and 2
            // selected give 6 comparisons.
            for (int i = 0; i < selectedFilters.getSelectedChefs().size(); i++) {
                if(chef.getBuddyId().equals(selectedFilters.getSelectedChefs().get(i).getBuddyId())) {
                    selectedChefHashMap.put(chef.getBuddyId() , chef);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filters_reset_button:
                resetClicked = true;
                resetAllFilters();
                break;

            case R.id.filters_apply_filters_button:
                resetClicked = false;
                // The selection is copied first, then put in the result, then the screen closes.
                setSelectedChefs();
                setReturnData();
                finish();
                break;
        }
    }

    private void resetAllFilters() {
        // Clears both the filters and the adapter's marks. Nothing is returned until Apply or
        // back.
        selectedFilters.removeAllSelectedChefs();
        chefsListAdapter.clearSelectedChefs();
    }

    private void setReturnData() {
        Intent intent = new Intent();
        intent.putExtra("selectedFilters", selectedFilters);
        // RESULT_OK with selectedFilters as the "selectedFilters" parcelable extra.
        setResult(RESULT_OK, intent);
    }

    private void setSelectedChefs() {
        HashMap<String, Chef> selectedChefHashMap = new HashMap<>();
        // Walks the map returned by the adapter; itr.remove() removes each entry from that map as
        // it is copied.
        Iterator<Map.Entry<String, Chef>> itr = chefsListAdapter.getSelectedChefs().entrySet().iterator();
        // Cleared first, so the filters hold exactly the adapter's selection afterwards.
        selectedFilters.removeAllSelectedChefs();
        while(itr.hasNext()) {
            Map.Entry<String, Chef> chef = itr.next();
            selectedFilters.addChef(chef.getValue());
            itr.remove();
        }
    }

    @Override
    public void onBackPressed() {
        if(resetClicked) {
            // After a reset, a fresh empty SelectedFilters is returned with RESULT_OK.
            selectedFilters = new SelectedFilters();
            setReturnData();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current context is registered again on every return to this screen.
        FoodyBuddyApplication.setCurrentActvityContext(this);
    }
}
