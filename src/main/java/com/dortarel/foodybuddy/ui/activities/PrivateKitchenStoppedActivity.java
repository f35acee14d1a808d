/*
 * Builds the header from the status string saved in preferences and a fixed description, keeps
 * both in stopData, and shows them. Nothing is fetched, so the text is only as current as the
 * stored status.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.PrivateKitchenStopData;

/**
 * Shown instead of the dashboard when the private kitchen is not active: its status (as the drawer stored it) and
 * what that means for its buyers.
 */
public class PrivateKitchenStoppedActivity extends BaseActivity {

    public PrivateKitchenStopData stopData = new PrivateKitchenStopData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_stopped);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_stopped));
        changeBackIcon(R.drawable.back);
        // The stored status is put into the header format as it is, with no check on its value.
        stopData.setPauseHeader(getString(R.string.pk_stopped_header, preferences.getPKStatus()));
        stopData.setPauseDesc(getString(R.string.pk_stopped_desc));
        ((TextView) findViewById(R.id.pk_stop_header)).setText(stopData.getPauseHeader());
        ((TextView) findViewById(R.id.pk_stop_desc)).setText(stopData.getPauseDesc());
    }
}
