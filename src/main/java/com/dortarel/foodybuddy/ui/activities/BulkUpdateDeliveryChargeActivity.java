/*
 * Applies one chosen delivery charge to every hub id passed in, turning on home-delivery requests
 * for each hub. The charges offered in the spinner are read from the local database. Saving sends
 * one request per hub through SaveManageApartmentsMapper, and all requests share one listener.
 * That listener counts completed saves and, once every hub has reported back, shows a toast and
 * closes the screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.db.operations.DeliveryChargeOperations;
import com.dortarel.foodybuddy.newmappers.SaveManageApartmentsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;

import java.util.ArrayList;
import java.util.List;

/**
 * The last step of turning requests on in bulk: one home-delivery charge for all the hubs picked ("idList").
 */
public class BulkUpdateDeliveryChargeActivity extends BaseActivity {

    public ArrayList<Integer> idList;
    public ManageApartmentData manageApartmentData;
    public Spinner deliveryChargeSpinner;
    public TextView saveTextView;
    public List<DeliveryCharge> deliveryChargeList;
    /**
     * Number of saves reported so far in the current round; save() resets it and the listener
     * compares it with idList.size().
     */
    public int savedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_update_delivery_charge);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_bulk_update_delivery_charge));
        idList = getIntent().getIntegerArrayListExtra("idList");
        manageApartmentData = getIntent().getParcelableExtra("manageApartmentData");
        deliveryChargeList = new DeliveryChargeOperations(this).getAllDeliveryCharges();
        deliveryChargeSpinner = findViewById(R.id.delivery_price_spinner);
        deliveryChargeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, deliveryChargeList));
        saveTextView = findViewById(R.id.save_button_text_view);
        saveTextView.setOnClickListener(v -> save());
    }

    public void save() {
        // The spinner adapter was built from deliveryChargeList in the same order, so the selected
        // position indexes the list directly.
        DeliveryCharge charge = deliveryChargeList.get(deliveryChargeSpinner.getSelectedItemPosition());
        // Reset so that a second press counts from zero instead of adding to the previous round.
        savedCount = 0;
        // The requests all go out at once and may answer in any order. Each one carries the hub id
        // as a string along with the charge amount and the charge's id.
        for (Integer hubId : idList) {
            new SaveManageApartmentsMapper(this).saveApartmentData(String.valueOf(hubId), null, "home_delivery",
                    String.valueOf(charge.getCharge()), String.valueOf(charge.getId()), null, "1", listener);
        }
    }

    public SaveManageApartmentsMapper.SaveManageApartmentListener listener = new SaveManageApartmentsMapper.SaveManageApartmentListener() {
        @Override
        public void onDisable(String hubId) {
            // The pre-increment counts this save before the comparison: with 3 hubs, the toast and
            // finish happen on the third reply, whichever hub that reply is for.
            if (++savedCount == idList.size()) {
                FoodyBuddyApplication.showToast(getString(R.string.bulk_requests_turned_on, savedCount));
                finish();
            }
        }

        @Override
        public void onFailed() {
            // A failure only shows a toast; it is not counted, so the screen stays open.
            FoodyBuddyApplication.showToast(getString(R.string.bulk_requests_failed));
        }
    };
}
