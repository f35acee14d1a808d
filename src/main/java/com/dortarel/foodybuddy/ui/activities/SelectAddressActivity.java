/*
 * Lists the user's locally stored addresses at one hub as single-choice rows, checks the row whose
 * id matches the passed address id, and returns the tapped address as a result. The addresses list
 * and the rows are filled in the same loop, so a list position indexes both.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.retrofit.pojo.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's saved addresses at "hubId", the one in "selectedAddressId" checked; a tap returns it as "address".
 */
public class SelectAddressActivity extends BaseActivity {

    public String hubId, selectedAddressId;
    public List<Address> addresses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        hubId = getIntent().getStringExtra("hubId");
        selectedAddressId = getIntent().getStringExtra("selectedAddressId");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_select_address));

        List<String> rows = new ArrayList<>();
        for (Address address : new UserAddressOperations(this).getAllUserAddresses(preferences.getUserID())) {
            // TextUtils.equals is null-safe: a null hubId matches only addresses whose hub id is
            // also null.
            if (TextUtils.equals(hubId, address.getHubId())) {
                addresses.add(address);
                rows.add(address.getDoorNum() + " " + address.getBlock() + " " + address.getAddress());
            }
        }
        ListView listView = findViewById(R.id.address_list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        for (int i = 0; i < addresses.size(); i++) {
            // If no address has the passed id, nothing is checked; the list still works.
            if (TextUtils.equals(selectedAddressId, addresses.get(i).getId())) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("address", addresses.get(position));
            // Leaving with back sets no result, so the caller sees it cancelled.
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
