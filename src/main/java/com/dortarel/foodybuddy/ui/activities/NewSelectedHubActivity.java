package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;

public class NewSelectedHubActivity extends BaseActivity {

    public String hubType;
    public boolean isFromSettings;
    public PlacesDataClass placesDataClass;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_selected_hub);
        setUpToolBar();
        displayBackIconOnToolBar();
        parseIntent(getIntent());
        setToolBarTitle(placesDataClass != null && placesDataClass.getPlaceName() != null
                ? placesDataClass.getPlaceName() : getString(R.string.title_new_selected_hub));
    }

    private void parseIntent(Intent intent) {
        hubType = intent.getStringExtra("hubType");
        isFromSettings = intent.getBooleanExtra("IS_FROM_SETTINGS", false);
        placesDataClass = intent.getParcelableExtra("placesDataClass");
    }
}
