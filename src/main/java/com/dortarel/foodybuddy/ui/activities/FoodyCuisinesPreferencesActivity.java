/*
 * Lets the user pick preferred cuisines from a list passed in by the caller, filter it by name
 * through a search bar, and hand the list back as the activity result. onCreate wires the views
 * first and then reads the "cuisines" extra into cuisineDataArrayList, which stays the full list.
 * Each search change builds a fresh CuisinesPrefsAdapter over either a filtered copy or the full
 * list. On save, the adapter's selected cuisines are marked selected and moved to the front of the
 * full list, which is returned under the same "cuisines" key.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CuisinesPrefsAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Also acts as the adapter's PrefrencesListener, but every callback here has an empty body.
 */
public class FoodyCuisinesPreferencesActivity extends BaseActivity implements PrefrencesListener {

    /**
     * Full list from the launching intent; search results never replace it, so clearing the query
     * can restore every row.
     */
    public ArrayList<CuisineData> cuisineDataArrayList = new ArrayList<>();
    public RecyclerView cuisinesPrefsRecyclerview;
    public CuisinesPrefsAdapter cuisinesPrefsAdapter;
    /**
     * Holds the latest filter result; filterSearch swaps in a new list on each call.
     */
    public ArrayList<CuisineData> searchData = new ArrayList<>();
    public SearchView searchView;
    public ImageView searchViewToggle;
    public ImageView backBtn;
    public TextView saveBtn;

    public Boolean enableSaveBtn = false;


    /**
     * Non-empty text shows the case-insensitive matches; empty text shows the full list again;
     * null text changes nothing.
     */
    public MaterialSearchView.OnQueryTextListener searchTextWatcher = new MaterialSearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {

            if (newText != null) {

                if (newText.length() > 0) {

                    searchData.clear();
                    if (cuisineDataArrayList != null) {

                        ArrayList<CuisineData> arrayList = filterSearch(cuisineDataArrayList, newText);
                        addData(arrayList);
                    }
                } else {

                    addData(cuisineDataArrayList);
                }
            }
            return false;
        }
    };

    /**
     * An empty or null list is ignored, so a query with no matches leaves the rows already on
     * screen. Otherwise a new adapter replaces the old one rather than updating it in place.
     */
    private void addData(ArrayList<CuisineData> data) {

        if (data != null && data.size() > 0) {
            cuisinesPrefsAdapter.clear();
            cuisinesPrefsAdapter = new CuisinesPrefsAdapter(FoodyCuisinesPreferencesActivity.this, data, false, FoodyCuisinesPreferencesActivity.this);
            cuisinesPrefsRecyclerview.setAdapter(cuisinesPrefsAdapter);
            onPrefsClicked();

        }
    }

    /**
     * Keeps entries whose name contains the query as a case-insensitive substring, e.g. "tha"
     * matches "Thai". Input order is kept.
     */
    private ArrayList<CuisineData> filterSearch(ArrayList<CuisineData> flavorData, String query) {
        searchData = new ArrayList<>();
        for (int i = 0; i < flavorData.size(); i++) {

            if (flavorData.get(i).getName().toLowerCase().contains(query.toLowerCase())) {

                searchData.add(flavorData.get(i));
            }
        }
        return searchData;
    }

    /**
     * Must run before fetchDataForView, which sets an adapter on the recycler view found here.
     */
    private void setupViews() {

        cuisinesPrefsRecyclerview = (RecyclerView) findViewById(R.id.cuisinesRecyclerView);
        cuisinesPrefsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        cuisinesPrefsRecyclerview.setNestedScrollingEnabled(false);


        setUpToolBar();
        setToolBarTitle("All Cuisines");

        backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skips finish() if the activity is already finishing.
                if (!FoodyCuisinesPreferencesActivity.this.isFinishing()) {
                    FoodyCuisinesPreferencesActivity.this.finish();
                }
            }
        });


        saveBtn = (TextView) findViewById(R.id.saveBtn);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();

                // Without an adapter, the result still carries RESULT_OK but no "cuisines" extra.
                if (cuisinesPrefsAdapter != null && cuisinesPrefsAdapter.getSelectedCuisines() != null) {

                    // Each selected item found in the full list is removed and reinserted at index
                    // 0, so the last one handled ends up first. Example: list [A, B, C] with
                    // selected [B, C] becomes [B, A, C], then [C, B, A].
                    for (int i = 0; i < cuisinesPrefsAdapter.getSelectedCuisines().size(); i++) {

                        CuisineData cuisineData = cuisinesPrefsAdapter.getSelectedCuisines().get(i);
                        // Only items that the full list reports as contained are moved and marked;
                        // others are skipped.
                        if (cuisineDataArrayList.contains(cuisineData)) {

                            cuisineDataArrayList.remove(cuisineData);
                            cuisineData.setSelected(true);
                            cuisineDataArrayList.add(0,cuisineData);
                        }
                    }

                    intent.putExtra("cuisines", cuisineDataArrayList);
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        searchViewToggle = (ImageView) findViewById(R.id.searchViewToggle);

        searchViewToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the toggle as the search opens; the shown and closed callbacks below keep
                // its visibility in step with the search bar.
                searchViewToggle.setVisibility(View.INVISIBLE);
                searchView.showSearch(true);
            }
        });

        searchView = (SearchView) findViewById(R.id.search_apartment_edittext);
        // Starts with the search bar closed and the keyboard hidden, so only the toggle shows at
        // first.
        searchView.hideKeyboard(searchView);
        searchView.closeSearch();
        searchView.setCursorDrawable(R.drawable.material_search_cursor_color);
        searchView.setOnQueryTextListener(searchTextWatcher);
        searchView.setBackgroundColor(getResources().getColor(R.color.primary));
        searchView.setCloseIcon(getResources().getDrawable(R.drawable.close_x_white_icon));

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

                searchViewToggle.setVisibility(View.GONE);
            }

            @Override
            public void onSearchViewClosed() {

                searchViewToggle.setVisibility(View.VISIBLE);
            }
        });

        // Writes the cursor drawable through reflection on the TextView field; any exception is
        // ignored, leaving the cursor set above.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchView, R.drawable.cursor_white);
        } catch (Exception ignored) {
        }
    }


    /**
     * Forwards to onBackPressed, which here only calls the superclass.
     */
    public void backClicked(View ignoredView) {
        onBackPressed();
    }

    public void fetchDataForView() {

        // Without a non-null "cuisines" list, no adapter is set and the list stays empty.
        if (getIntent() != null && getIntent().hasExtra("cuisines") && getIntent().getParcelableArrayListExtra("cuisines") != null) {

            cuisineDataArrayList = getIntent().getParcelableArrayListExtra("cuisines");

            cuisinesPrefsAdapter = new CuisinesPrefsAdapter(FoodyCuisinesPreferencesActivity.this, cuisineDataArrayList, false, FoodyCuisinesPreferencesActivity.this);
            cuisinesPrefsRecyclerview.setAdapter(cuisinesPrefsAdapter);
            onPrefsClicked();

        }

    }

    public static void onClick(View v) {


    }

    @Override
    public void onPrefsClicked() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showHideOtherPrefs(String prefKey, Boolean isVisible) {

    }

    /**
     * setupViews runs before fetchDataForView so the recycler view exists when the adapter is
     * attached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foody_cuisine_prefs_activity);
        setupViews();
        fetchDataForView();
    }
}
