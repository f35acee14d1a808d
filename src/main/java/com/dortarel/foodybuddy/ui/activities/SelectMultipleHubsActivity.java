/*
 * Builds one check box per hub of every passed locality, then on the next button gathers the
 * checked hubs back under their localities. The boxes sit in hubCheckBoxes in locality-then-hub
 * order, and onNext walks the localities in that same order, so a box's index alone tells which
 * hub it belongs to. In the activation flow the picked localities go on to the time slot screen
 * with an empty bulk activation body. Otherwise all picked hubs go in a single disable request,
 * and only its success closes the screen with RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.DisableApartmentMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the hubs of the localities ("apartmentInstance") for the dish "menu_dish". In the activation flow the picked
 * hubs go on to their time slots (SelectedDishInstancesActivity); otherwise the dish is turned off in them and the
 * caller reloads the dish on request code 1060.
 */
public class SelectMultipleHubsActivity extends BaseActivity {

    public ArrayList<Locality> localities;
    public MenuDish menuDish;
    public boolean isActivationFlow;
    public LinearLayout hubsLayout;
    public TextView nextTextView;
    /**
     * Filled in onCreate in locality order, then hub order within each locality; onNext depends on
     * the same order to pair box i with hub i.
     */
    public List<CheckBox> hubCheckBoxes = new ArrayList<>();

    /**
     * Only a successful disable sets RESULT_OK and closes; when it fails the screen stays open
     * with the boxes still checked.
     */
    public DisableApartmentMapper.DisableApartmentListener disableListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String message) {
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailed() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multiple_hubs);
        localities = getIntent().getParcelableArrayListExtra("apartmentInstance");
        menuDish = getIntent().getParcelableExtra("menu_dish");
        isActivationFlow = getIntent().getBooleanExtra("is_activation_flow", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_select_multiple_hubs));
        changeBackIcon(R.drawable.back);
        hubsLayout = findViewById(R.id.select_hubs_layout);
        nextTextView = findViewById(R.id.select_hubs_next);
        nextTextView.setText(isActivationFlow ? R.string.select_hubs_next : R.string.select_hubs_turn_off);
        for (Locality locality : localities) {
            for (ApartmentInstanceData hub : locality.getHubs()) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(hub.getHubName());
                hubsLayout.addView(checkBox);
                hubCheckBoxes.add(checkBox);
            }
        }
        nextTextView.setOnClickListener(v -> onNext());
    }

    /** With no hub picked nothing happens, as with the hub switches of the dish details. */
    public void onNext() {
        ArrayList<Locality> selectedLocalities = new ArrayList<>();
        ArrayList<ApartmentInstanceData> selectedHubs = new ArrayList<>();
        // Not reset per locality, so with two localities of 2 and 3 hubs, the second locality's
        // hubs are read from boxes 2, 3 and 4.
        int box = 0;
        for (Locality locality : localities) {
            ArrayList<ApartmentInstanceData> hubs = new ArrayList<>();
            for (ApartmentInstanceData hub : locality.getHubs()) {
                if (hubCheckBoxes.get(box++).isChecked()) {
                    hubs.add(hub);
                }
            }
            if (!hubs.isEmpty()) {
                // A new Locality holds only the checked hubs, so the passed locality keeps its
                // full hub list; a locality with nothing checked is left out entirely.
                Locality selected = new Locality();
                selected.setLocalityId(locality.getLocalityId());
                selected.setLocalityName(locality.getLocalityName());
                selected.setHubs(hubs);
                selectedLocalities.add(selected);
                selectedHubs.addAll(hubs);
            }
        }
        if (selectedHubs.isEmpty()) {
            return;
        }
        if (isActivationFlow) {
            navigator.gotoSelectedTimeSlotsActivity(menuDish, new BulkActivationPostDish(), selectedLocalities);
        } else {
            new DisableApartmentMapper(mContext).disableBulkHubs(menuDish.getId(), selectedHubs, disableListener);
        }
    }
}
