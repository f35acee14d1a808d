/*
 * Adds a door and block number as a secondary address in the user's saved building under the given
 * hub. The save button drives addAddress. On success it fetches basic info, and the local address
 * table is then scanned for the hub and door pair. On failure it shows the server message and
 * keeps the screen open.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.mappers.AddAddressMapper;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Address;
import com.dortarel.foodybuddy.utils.Constants;

/**
 * A new address in the hub "hubId" (door and block in the user's building): added, then read back with the user's
 * basic info, and handed to the caller.
 */
public class AddAddressActivity extends BaseActivity {

    /**
     * Hub of the new address, taken from the "hubId" extra; it is also one half of the key used to
     * find the address again after the refresh.
     */
    public String hubId;
    public EditText doorNumberEditText, blockNumberEditText;
    public TextView saveTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_add_address));
        hubId = getIntent().getStringExtra("hubId");
        doorNumberEditText = findViewById(R.id.add_address_door_edit_text);
        blockNumberEditText = findViewById(R.id.add_address_block_edit_text);
        saveTextView = findViewById(R.id.add_address_save_text_view);
        saveTextView.setOnClickListener(v -> addAddress());
    }

    /**
     * Only the door is required; the block may be empty and is sent trimmed.
     */
    public void addAddress() {
        String door = doorNumberEditText.getText().toString().trim();
        // An empty door after trimming stops here with a field error, and no request is sent.
        if (door.length() == 0) {
            doorNumberEditText.setError(getString(R.string.add_address_door_required));
            return;
        }
        // The address is in the user's current building, the hub the callers pass.
        ApartmentListData building = preferences.getApartmentData();
        new AddAddressMapper(this).addAddress(this, preferences.getAccessToken(), door, blockNumberEditText.getText().toString().trim(),
                building.getHubName(), building.getLocality(), building.getPinCode(),
                Constants.ADDRESS_TYPE_SECONDARY, "BUDDY", 0, "not_filled", hubId, response -> {
                    // getSuccess is a Boolean, so null counts as failure just like false.
                    if (!Boolean.TRUE.equals(response.getSuccess())) {
                        FoodyBuddyApplication.showToast(response.getMessage());
                        return;
                    }
                    // Addresses are read from the local table only after the basic-info call
                    // returns.
                    new BasicInfoMapper().getBasicInfo(this, info -> {
                        // Matches on both hub and door, and TextUtils.equals treats two nulls as
                        // equal. If no address matches, nothing is returned and the screen stays
                        // open.
                        for (Address address : new UserAddressOperations(this).getAllUserAddresses(preferences.getUserID())) {
                            if (TextUtils.equals(hubId, address.getHubId()) && TextUtils.equals(door, address.getDoorNum())) {
                                sendAddress(address);
                            }
                        }
                    });
                });
    }

    /**
     * Hands the added address back to the caller, which reads it as "address" under 1006.
     */
    public void sendAddress(Address address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
