/*
 * Lets the user pick several saved menu items with quantities and hands the picks back to the
 * caller as a parcelable list under "selectedList". The adapter shows menuItems and reports each
 * quantity change through the listener methods, which keep selectedItems, a map from item id to
 * item, in step. Each load from getMenuItems replaces menuItems, and applySelection then copies
 * the kept quantities onto the new objects, so picks survive a reload. The proceed button only
 * changes opacity with the selection; its click handler itself refuses an empty selection.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.MenuItemsBulkSelectAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemQuantityChangeListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks several saved menu items at once, each with a quantity, and returns them as "selectedList".
 * The selection is kept by item id, so it survives a reload of the list.
 */
public class MenuItemsBulkSelectActivity extends BaseActivity implements FreeToolsMenuItemQuantityChangeListener {

    public TextView toolbarTitle;
    public EditText searchMenuItems;
    public RecyclerView itemList;
    public Button proceed;
    public MenuItemsBulkSelectAdapter menuItemsBulkSelectAdapter;
    public ArrayList<FreeToolsPostMenuItemRequestData> menuItems = new ArrayList<>();
    /**
     * Keyed by item id in insertion order, so the returned list follows the order in which items
     * were first picked. Changing a picked item's quantity keeps its place, while dropping it to
     * zero and picking it again moves it to the end.
     */
    public LinkedHashMap<Integer, FreeToolsPostMenuItemRequestData> selectedItems = new LinkedHashMap<>();
    public Preferences preferences;
    public boolean isEditMenu = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_items_bulk_select_activity);
        preferences = new Preferences(this);
        isEditMenu = getIntent().getBooleanExtra("isEditMenu", false);
        // findViews must run before readExtras and updateProceedBtn, because both use views that
        // it looks up.
        findViews();
        readExtras();
        updateProceedBtn();
        // An empty search term loads the full list on start.
        getMenuItems("");
    }

    protected void readExtras() {
        toolbarTitle.setText(isEditMenu ? R.string.ftipl_title_edit_menu_items : R.string.ftipl_title_add_menu_items);
    }

    private void findViews() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchMenuItems = findViewById(R.id.search_menu_items);
        itemList = findViewById(R.id.item_list);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        menuItemsBulkSelectAdapter = new MenuItemsBulkSelectAdapter(this, menuItems, this);
        itemList.setAdapter(menuItemsBulkSelectAdapter);
        proceed = findViewById(R.id.proceed);
        proceed.setOnClickListener(v -> {
            if (selectedItems.isEmpty()) {
                Toast.makeText(this, "Please select 1 or more items to proceed", Toast.LENGTH_SHORT).show();
            } else {
                // A copy of the map's values is returned, so later changes to the map do not alter
                // the result.
                onProceed(new ArrayList<>(selectedItems.values()));
            }
        });
    }

    protected void onProceed(ArrayList<FreeToolsPostMenuItemRequestData> selected) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectedList", selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void getMenuItems(String searchTerm) {
        Call<FreeToolsGetMenuItemsResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class)
                .getMenuItems(preferences.getAccessToken(), preferences.getUserID(), searchTerm);
        call.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
                // The list is cleared before the body is checked, so an error status or an empty
                // body shows no items, whereas a transport failure keeps the previous list.
                menuItems.clear();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && response.body().getData().getMenuItems() != null) {
                    menuItems.addAll(response.body().getData().getMenuItems());
                }
                applySelection();
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
                CustomLog.e("Error fetching menu items : ", t.toString());
                Toast.makeText(MenuItemsBulkSelectActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void quantityChanged(FreeToolsPostMenuItemRequestData menuItem, Boolean isPlus, Boolean isMinus) {
        // A quantity of zero or less removes the entry. A positive quantity stores this item
        // object, replacing any older object with the same id, such as one loaded before a reload.
        if (menuItem.getQuantity() > 0) {
            selectedItems.put(menuItem.getId(), menuItem);
        } else {
            selectedItems.remove(menuItem.getId());
        }
        // The adapter's count is kept in step by hand after each change.
        menuItemsBulkSelectAdapter.selectedItemCount = selectedItems.size();
        updateProceedBtn();
    }

    @Override
    public void quantityPopUp(FreeToolsPostMenuItemRequestData menuItem) {
        EditText quantityInput = new EditText(this);
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityInput.setText(String.valueOf(menuItem.getQuantity()));
        new AlertDialog.Builder(this)
                .setTitle(menuItem.getName())
                .setView(quantityInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        // Negative values are clamped to 0, which deselects the item. Text that is
                        // not a number, or is too large for an int, closes the dialog and leaves
                        // the quantity unchanged.
                        menuItem.setQuantity(Math.max(0, Integer.parseInt(quantityInput.getText().toString().trim())));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The quantity was set outside the adapter, so the list is redrawn here to
                    // show it.
                    quantityChanged(menuItem, false, false);
                    menuItemsBulkSelectAdapter.notifyDataSetChanged();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sets each loaded item's quantity from the map, or 0 if the item is not in it. Selections
     * whose id is missing from the new list stay in the map and are still returned: with item 7
     * picked at quantity 3, a search that omits item 7 keeps it selected.
     */
    protected void applySelection() {
        for (FreeToolsPostMenuItemRequestData item : menuItems) {
            FreeToolsPostMenuItemRequestData selected = selectedItems.get(item.getId());
            item.setQuantity(selected != null ? selected.getQuantity() : 0);
        }
        menuItemsBulkSelectAdapter.selectedItemCount = selectedItems.size();
        menuItemsBulkSelectAdapter.notifyDataSetChanged();
        updateProceedBtn();
    }

    private void updateProceedBtn() {
        if (selectedItems.isEmpty()) {
            disableProceedBtn();
        } else {
            enableProceedBtn();
        }
    }

    public void enableProceedBtn() {
        proceed.setAlpha(1f);
    }

    public void disableProceedBtn() {
        proceed.setAlpha(0.4f);
    }
}
