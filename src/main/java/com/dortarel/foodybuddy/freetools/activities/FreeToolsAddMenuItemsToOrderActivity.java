/*
 * Wraps the bulk-select screen for one order. readExtras labels the screen for the buyer and turns
 * the search box into a button that opens the search screen with the current selection. onProceed
 * moves on to the details step. onActivityResult either unwinds the chain or takes back the
 * selection edited by search.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;

/**
 * Second step of recording an order: the buyer's items and quantities, then the order details.
 * Result -113 from the later steps is passed up so the chain unwinds.
 */
public class FreeToolsAddMenuItemsToOrderActivity extends MenuItemsBulkSelectActivity {

    public FreeToolsPostOrderData freeToolsPostOrderData;
    public FreeToolsBuyer freeToolsBuyer;

    @Override
    protected void readExtras() {
        freeToolsPostOrderData = getIntent().getParcelableExtra("freeToolsPostOrderData");
        freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
        if (freeToolsBuyer != null) {
            toolbarTitle.setText(getString(R.string.ftipl_title_items_for_buyer, freeToolsBuyer.getFullName()));
        } else {
            toolbarTitle.setText(R.string.ftipl_title_add_items_to_order);
        }
        searchMenuItems.setVisibility(android.view.View.VISIBLE);
        // The box is not focusable, so a tap fires the click listener instead of opening the
        // keyboard, and the box acts only as a launcher.
        searchMenuItems.setFocusable(false);
        searchMenuItems.setHint(R.string.ftipl_search_items);
        searchMenuItems.setOnClickListener(v -> new Navigator(this)
                .gotoFreeToolsAddMenuItemsSearchToOrderActivity(freeToolsPostOrderData, new ArrayList<>(selectedItems.values())));
    }

    @Override
    protected void onProceed(ArrayList<FreeToolsPostMenuItemRequestData> selected) {
        new Navigator(this).gotoFreeToolsOrderAddDetailsActivity(freeToolsPostOrderData, freeToolsBuyer, selected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is checked before the request code, so -113 from any later screen closes this one
        // too and passes the same code on to its caller.
        if (resultCode == -113) {
            setResult(-113);
            finish();
        } else if (requestCode == 11232 && resultCode == RESULT_OK && data != null && data.hasExtra("SELECTED_ITEMS")) {
            ArrayList<FreeToolsPostMenuItemRequestData> returned = data.getParcelableArrayListExtra("SELECTED_ITEMS");
            // The returned list replaces the selection outright rather than merging with it. A
            // null list leaves nothing selected.
            selectedItems.clear();
            if (returned != null) {
                for (FreeToolsPostMenuItemRequestData item : returned) {
                    selectedItems.put(item.getId(), item);
                }
            }
            applySelection();
        }
    }
}
