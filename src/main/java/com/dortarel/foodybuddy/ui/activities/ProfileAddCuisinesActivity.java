/*
 * Lets a seller pick cuisines from the full list fetched by CuisineMapper, with those already on
 * the profile pre-ticked, and saves the picks through AddCuisinesMapper. The adapter exists only
 * once the fetch succeeds, so the save button does nothing until then. A save that reaches its
 * callback sets RESULT_OK and closes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CuisinesPrefsAdapter;
import com.dortarel.foodybuddy.newmappers.AddCuisinesMapper;
import com.dortarel.foodybuddy.newmappers.CuisineMapper;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.responses.CuisineResponse;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;

import java.util.ArrayList;

/**
 * The cuisines the seller of "buddyId" cooks: all cuisines, the profile's ones ("cuisines") ticked; saving sends
 * the ticked ones and returns RESULT_OK (1053).
 */
public class ProfileAddCuisinesActivity extends BaseActivity implements PrefrencesListener {

    public String buddyId;
    /**
     * Cuisines already on the profile, taken from the intent; null is treated as an empty list
     * when matching.
     */
    public ArrayList<CuisineData> cuisines;
    public RecyclerView recyclerView;
    public CuisinesPrefsAdapter adapter;
    public TextView saveTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_add_cuisines);
        buddyId = getIntent().getStringExtra("buddyId");
        cuisines = getIntent().getParcelableArrayListExtra("cuisines");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_profile_add_cuisines));
        recyclerView = findViewById(R.id.profile_cuisines_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        saveTextView = findViewById(R.id.profile_cuisines_save_text_view);
        saveTextView.setOnClickListener(v -> {
            // Guards against taps that come before the cuisine list has loaded and the adapter has
            // been built.
            if (adapter == null) {
                return;
            }
            // Only the names of the adapter's selected entries are sent.
            ArrayList<String> names = new ArrayList<>();
            for (CuisineData cuisine : adapter.getSelectedCuisines()) {
                names.add(cuisine.getName());
            }
            // The response is not inspected: reaching the callback is enough to report success and
            // close.
            new AddCuisinesMapper(this).addCuisines(response -> {
                setResult(RESULT_OK);
                finish();
            }, names);
        });
        new CuisineMapper(this).getCuisines(new CuisineMapper.CuisineListener() {
            @Override
            public void onSuccess(CuisineResponse response) {
                // Ticks a fetched cuisine if any profile cuisine has exactly the same name,
                // case-sensitive. The OR keeps an earlier match, or a flag that was already set,
                // from being cleared by later entries that do not match. Example: profile [Thai]
                // and fetched [Thai, Italian] leave Thai ticked and Italian unticked.
                for (CuisineData cuisine : response.getData()) {
                    for (CuisineData mine : cuisines != null ? cuisines : new ArrayList<CuisineData>()) {
                        cuisine.setSelected(cuisine.isSelected() || mine.getName().equals(cuisine.getName()));
                    }
                }
                // The adapter is built only here, after the selections are marked, and it gets
                // this activity as its PrefrencesListener.
                adapter = new CuisinesPrefsAdapter(ProfileAddCuisinesActivity.this, response.getData(), false, ProfileAddCuisinesActivity.this);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Left empty because taps need no handling while they happen; the selection is read from the
     * adapter when saving.
     */
    @Override
    public void onPrefsClicked() {
    }

    @Override
    public void showHideOtherPrefs(String type, Boolean show) {
    }
}
