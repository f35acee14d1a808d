/*
 * Reuses the bulk-select screen as a search page. readExtras seeds the inherited selectedItems map
 * and wires the search box to reload the items. onProceed hands the selection and the untouched
 * order data back to the caller.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;

import java.util.ArrayList;

/**
 * Searches the saved menu items while recording an order. Starts from the order's current
 * selection ("SELECTED_ITEMS") and returns the updated selection under the same key.
 */
public class FreeToolsAddMenuItemsSearchToOrderActivity extends MenuItemsBulkSelectActivity {

    public FreeToolsPostOrderData freeToolsPostOrderData;

    @Override
    protected void readExtras() {
        freeToolsPostOrderData = getIntent().getParcelableExtra("freeToolsPostOrderData");
        ArrayList<FreeToolsPostMenuItemRequestData> alreadySelected = getIntent().getParcelableArrayListExtra("SELECTED_ITEMS");
        if (alreadySelected != null) {
            for (FreeToolsPostMenuItemRequestData item : alreadySelected) {
                // Keyed by item id, so if the incoming list holds the same id twice, only the last
                // copy is kept.
                selectedItems.put(item.getId(), item);
            }
        }
        toolbarTitle.setText(R.string.ftipl_search_items);
        searchMenuItems.setVisibility(View.VISIBLE);
        searchMenuItems.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, starts a new fetch with the trimmed
                // text. Empty text is passed on as is.
                getMenuItems(s.toString().trim());
            }
        });
    }

    @Override
    protected void onProceed(ArrayList<FreeToolsPostMenuItemRequestData> selected) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("SELECTED_ITEMS", selected);
        // The order data goes back unchanged, so the caller keeps it together with the new
        // selection.
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        setResult(RESULT_OK, intent);
        finish();
    }
}
