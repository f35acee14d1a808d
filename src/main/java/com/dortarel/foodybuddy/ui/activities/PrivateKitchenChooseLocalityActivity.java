/*
 * Fetches all localities through the search mapper with an empty query and lists them as
 * single-choice rows, checking the one whose name equals the locality_name extra. Tapping any row
 * returns that row's name as the result and finishes; backing out sets no result. localityDataList
 * is rebuilt in step with the rows each time the list is drawn.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.CheckedTextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.SearchLocalitiesMapper;
import com.dortarel.foodybuddy.retrofit.pojo.LocalitiesAll;
import com.dortarel.foodybuddy.retrofit.responses.GetLocalitiesResponse;
import com.dortarel.foodybuddy.utils.PrivateKitchenChooseLocalityData;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the private kitchen's locality among the city's localities ("locality_name" is the current one, shown
 * selected); the choice goes back as the result's "locality_name".
 */
public class PrivateKitchenChooseLocalityActivity extends BaseActivity {

    public String localityName;
    public LinearLayout localitiesLayout;
    public List<PrivateKitchenChooseLocalityData> localityDataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_choose_locality);
        localityName = getIntent().getStringExtra("locality_name");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_choose_locality));
        localitiesLayout = findViewById(R.id.pk_localities_list);
        // An empty query fetches the full list; only onSuccess is overridden here.
        new SearchLocalitiesMapper(this).fetchData("", new SearchLocalitiesMapper.SearchLocalityListener() {
            @Override
            public void onSuccess(GetLocalitiesResponse response) {
                showLocalities(response.getData().getLocalitiesAll());
            }
        });
    }

    private void showLocalities(List<LocalitiesAll> localities) {
        // Cleared together with the views so repeated calls do not duplicate entries.
        localityDataList.clear();
        localitiesLayout.removeAllViews();
        for (LocalitiesAll locality : localities) {
            PrivateKitchenChooseLocalityData data = new PrivateKitchenChooseLocalityData();
            data.setLocalityName(locality.getLocalityName());
            // Exact, case-sensitive match; a null current name checks no row.
            data.setSelected(locality.getLocalityName().equals(localityName));
            localityDataList.add(data);
            CheckedTextView row = (CheckedTextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_single_choice, localitiesLayout, false);
            row.setText(data.getLocalityName());
            row.setChecked(data.isSelected());
            // The click captures this row's data, so the result carries the tapped name even if it
            // was already the checked one.
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("locality_name", data.getLocalityName()));
                finish();
            });
            localitiesLayout.addView(row);
        }
    }
}
