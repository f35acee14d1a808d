/*
 * Fetches the seller's unsynced dishes into the shared dishes list, which the inner adapter draws
 * and toggles. Selection is kept in two places that stay in step: each dish's selected flag drives
 * its checkbox icon, and selectedDishes, keyed by dish id, is what gets posted. Every change goes
 * through itemSelected or itemUnSelected, which refresh the Import button and the Select all box.
 * Import maps each selected dish to a menu item and posts them in one batch, closing with
 * RESULT_OK on success.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemsSelectListener;
import com.dortarel.foodybuddy.retrofit.NodeTS1ApiClient;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostDishesToMenuItem;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostDishesToMenuItemsRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsUnSyncedDishes;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsUnSyncedDishesResponse;
import com.dortarel.foodybuddy.retrofit.services.NodeTS1Service;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Imports the seller's app dishes that are not yet menu items: pick some or all, then post them to
 * menuItems/batch, each keeping its dish id as syncedDishId.
 */
public class FreeToolsDishToMenuItemSyncActivity extends BaseActivity implements FreeToolsMenuItemsSelectListener {

    public RecyclerView menuItemList;
    public CheckBox selectAllCheckBox;
    public Button importList;
    /**
     * Filled only by getUnsyncedDishes. The adapter and the select-all loop both work from it.
     */
    public ArrayList<FreeToolsUnSyncedDishes> dishes = new ArrayList<>();
    /**
     * Keyed by dish id and kept in insertion order, so the posted batch follows the order in which
     * dishes were picked, and a dish picked twice appears once.
     */
    public LinkedHashMap<Integer, FreeToolsUnSyncedDishes> selectedDishes = new LinkedHashMap<>();
    public UnSyncedDishesAdapter adapter;
    public Preferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_menu_items_to_dish_sync_activity);
        preferences = new Preferences(this);
        findViews();
        getUnsyncedDishes();
    }

    private void findViews() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ftipl_title_import_dishes);
        ((TextView) findViewById(R.id.header)).setText(R.string.ftipl_import_dishes_header);
        ((TextView) findViewById(R.id.selectAllTextView)).setText(R.string.ftipl_select_all);
        menuItemList = findViewById(R.id.menuItemList);
        menuItemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnSyncedDishesAdapter();
        menuItemList.setAdapter(adapter);
        selectAllCheckBox = findViewById(R.id.selectAllCheckBox);
        selectAllCheckBox.setOnClickListener(v -> {
            // isChecked already holds the new state after the click, and that state is applied to
            // every dish.
            final boolean checked = selectAllCheckBox.isChecked();
            for (FreeToolsUnSyncedDishes dish : dishes) {
                dish.setSelected(checked);
                if (checked) {
                    // Each call also runs updateImportBtn, which ticks the box once every dish is
                    // in the map.
                    itemSelected(dish);
                } else {
                    itemUnSelected(dish);
                }
            }
            // One full refresh after the loop redraws every row's icon.
            adapter.notifyDataSetChanged();
        });
        importList = findViewById(R.id.importList);
        importList.setText(R.string.ftipl_import);
        importList.setOnClickListener(v -> {
            // When nothing is selected the button is only dimmed and can still be clicked, so the
            // empty case is handled here.
            if (selectedDishes.isEmpty()) {
                Toast.makeText(this, "Please select 1 or more dishes to import", Toast.LENGTH_SHORT).show();
            } else {
                postDishesToMenuItems();
            }
        });
        // Sets the starting look before any dishes load: a dimmed button and an unchecked box.
        updateImportBtn();
    }

    private void getUnsyncedDishes() {
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        NodeTS1ApiClient.getClient(this).create(NodeTS1Service.class).getUnsyncedDishes(preferences.getAccessToken())
                .enqueue(new Callback<FreeToolsUnSyncedDishesResponse>() {
                    @Override
                    public void onResponse(Call<FreeToolsUnSyncedDishesResponse> call, Response<FreeToolsUnSyncedDishesResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                                && !response.body().getData().isEmpty()) {
                            dishes.clear();
                            dishes.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // With nothing to import, or an unsuccessful or empty answer, the
                            // screen closes itself. Only a network failure keeps it open with an
                            // empty list.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<FreeToolsUnSyncedDishesResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        CustomLog.e("Error fetching dishes : ", t.toString());
                        Toast.makeText(FreeToolsDishToMenuItemSyncActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void postDishesToMenuItems() {
        ArrayList<FreeToolsPostDishesToMenuItem> menuItems = new ArrayList<>();
        // Values come out in the map's insertion order.
        for (FreeToolsUnSyncedDishes dish : selectedDishes.values()) {
            FreeToolsPostDishesToMenuItem menuItem = new FreeToolsPostDishesToMenuItem();
            menuItem.setName(dish.getName());
            menuItem.setDescription(dish.getDescription());
            menuItem.setMealTypeId(dish.getMealTypeId());
            menuItem.setVeg(dish.getIsVeg());
            menuItem.setSyncedDishId(dish.getId());
            try {
                // The price arrives as text and is rounded to a whole number, so 49.5 becomes 50
                // and 12.4 becomes 12. A missing or non-numeric price throws and is sent as null.
                menuItem.setPrice(Math.round(Float.parseFloat(dish.getPrice())));
            } catch (Exception e) {
                menuItem.setPrice(null);
            }
            menuItems.add(menuItem);
        }
        FreeToolsPostDishesToMenuItemsRequestObject requestObject = new FreeToolsPostDishesToMenuItemsRequestObject();
        requestObject.setMenuItems(menuItems);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class)
                .postDishesToMenuItems(preferences.getAccessToken(), preferences.getUserID(), requestObject)
                .enqueue(new Callback<SuccessAndMessageResponseOnly>() {
                    @Override
                    public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // Only a body whose success flag is true counts. Anything else keeps the
                        // screen and the selection, so the user can try again.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                            Toast.makeText(FreeToolsDishToMenuItemSyncActivity.this, R.string.ftipl_dishes_imported, Toast.LENGTH_SHORT).show();
                            // Lets the caller tell a completed import apart from backing out,
                            // which leaves no result set.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(FreeToolsDishToMenuItemSyncActivity.this, "Sorry, could not import dishes", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        CustomLog.e("Error posting data : ", t.toString());
                        Toast.makeText(FreeToolsDishToMenuItemSyncActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void updateImportBtn() {
        importList.setAlpha(selectedDishes.isEmpty() ? 0.4f : 1f);
        // Ticked only when every loaded dish is selected. The isEmpty check keeps it unticked when
        // there are no dishes, where 0 equals 0 would otherwise tick it.
        selectAllCheckBox.setChecked(!dishes.isEmpty() && selectedDishes.size() == dishes.size());
    }

    @Override
    public void itemSelected(FreeToolsUnSyncedDishes dish) {
        selectedDishes.put(dish.getId(), dish);
        updateImportBtn();
    }

    @Override
    public void itemUnSelected(FreeToolsUnSyncedDishes dish) {
        selectedDishes.remove(dish.getId());
        updateImportBtn();
    }

    public class UnSyncedDishesAdapter extends RecyclerView.Adapter<UnSyncedDishesAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_text_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FreeToolsUnSyncedDishes dish = dishes.get(position);
            // The price is shown after the rupee symbol exactly as received, without rounding.
            holder.nameTextView.setText(dish.getName() + "  " + getString(R.string.rupee_symbol) + dish.getPrice());
            // A left-hand drawable, not a CheckBox view, shows the dish's selected flag.
            holder.nameTextView.setCompoundDrawablesWithIntrinsicBounds(dish.getSelected() ? R.drawable.checked : R.drawable.unchecked, 0, 0, 0);
        }

        @Override
        public int getItemCount() {
            return dishes.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nameTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.option_name);
                itemView.setOnClickListener(v -> {
                    // The flag is flipped on the dish object itself, so rebinding and the
                    // select-all loop see the same state.
                    FreeToolsUnSyncedDishes dish = dishes.get(getAdapterPosition());
                    dish.setSelected(!dish.getSelected());
                    if (dish.getSelected()) {
                        itemSelected(dish);
                    } else {
                        itemUnSelected(dish);
                    }
                    // Only this row is redrawn. updateImportBtn has already run from itemSelected
                    // or itemUnSelected.
                    notifyItemChanged(getAdapterPosition());
                });
            }
        }
    }
}
