/*
 * Lets the user search the seller's menu items and pick several of them, then hands the picks back
 * to the calling screen. onCreate binds the views and fetches the menu once. The response fills a
 * full list and a filtered copy, and the adapter displays the filtered copy. Typing in the search
 * box refilters locally instead of calling the server again. The adapter reports toggles to
 * selectionToggle, which keeps selectedItemsHashMap keyed by item id and updates the count label
 * and proceed alpha. Back or proceed returns the selected items as the "SelectedItems" extra with
 * RESULT_OK.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsAddMenuItemsToAutoCollectAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemSelectionChangeListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsAutoCollectOrderSearchItemActivity extends BaseActivity implements FreeToolsMenuItemSelectionChangeListener {
    public Toolbar foodyBuddyToolbar;
    public LinearLayout searchTopBarLayout;
    public ImageView closeIcon;
    public AppCompatEditText searchAll;
    public TextView cancelText;
    public RobotoMediumTextView addManually;
    public RecyclerView buyerItemList;
    public LinearLayout viewItemsLayout;
    public RobotoRegularTextView cartItemsSum;
    public RobotoMediumTextView viewItems;
    public Button proceed;
    /**
     * Every item from the last successful fetch. Local filtering always starts from this list.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList = new ArrayList<>();
    /**
     * The subset matching searchTerm, and the list the adapter is refilled from.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> tempList = new ArrayList<>();
    public FreeToolsAddMenuItemsToAutoCollectAdapter freeToolsAddMenuItemsToAutoCollectAdapter;
    /**
     * Items currently selected, keyed by id, so toggling the same id twice replaces the entry
     * rather than adding a second one.
     */
    public HashMap<Integer, FreeToolsPostMenuItemRequestData> selectedItemsHashMap = new HashMap<>();
    /**
     * Holds the active filter text. It is also sent with the fetch, where it is still empty
     * because the fetch runs from onCreate before any typing.
     */
    public String searchTerm = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.free_tools_auto_collect_order_search_item_activity);

        findViews();

        getMenuItems();
    }

    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        searchTopBarLayout = (LinearLayout) findViewById(R.id.searchTopBarLayout);
        closeIcon = (ImageView) findViewById(R.id.close_icon);
        searchAll = (AppCompatEditText) findViewById(R.id.searchAll);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        addManually = (RobotoMediumTextView) findViewById(R.id.addManually);
        buyerItemList = (RecyclerView) findViewById(R.id.buyerItemList);
        viewItemsLayout = (LinearLayout) findViewById(R.id.viewItemsLayout);
        cartItemsSum = (RobotoRegularTextView) findViewById(R.id.cartItemsSum);
        viewItems = (RobotoMediumTextView) findViewById(R.id.viewItems);
        proceed = (Button) findViewById(R.id.proceed);

        buyerItemList.setLayoutManager(new LinearLayoutManager(this));
        freeToolsAddMenuItemsToAutoCollectAdapter = new FreeToolsAddMenuItemsToAutoCollectAdapter(this, this, true);
        buyerItemList.setAdapter(freeToolsAddMenuItemsToAutoCollectAdapter);

        searchAll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Filter the loaded items once at least three characters have been typed; show all otherwise
                if (editable != null) {
                    // Below three characters the term becomes "", and contains("") is true for
                    // every name, so the loop copies the whole list. Example: "pi" shows
                    // everything, while "Piz" keeps names containing "piz" in any case.
                    searchTerm = editable.length() >= 3 ? editable.toString() : "";

                    if (tempList != null)
                        tempList.clear();

                    for (FreeToolsPostMenuItemRequestData item : freeToolsPostMenuItemRequestDataArrayList) {
                        if (item.getName().toLowerCase().contains(searchTerm.toLowerCase())) {
                            tempList.add(item);

                        }
                    }

                    if (freeToolsAddMenuItemsToAutoCollectAdapter != null) {
                        // The adapter is emptied and refilled from tempList, then
                        // notifyDataSetChanged redraws the list.
                        freeToolsAddMenuItemsToAutoCollectAdapter.clear();
                        freeToolsAddMenuItemsToAutoCollectAdapter.addAll(tempList);

                        freeToolsAddMenuItemsToAutoCollectAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Proceed shares the back path, so both return the current selection.
        proceed.setOnClickListener((View view) -> onBackPressed());
    }

    private void getMenuItems() {
        FreeToolsService apiService =
                NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        Call<FreeToolsGetMenuItemsResponse> call = apiService.getMenuItems(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), searchTerm);

        System.out.println(call.request().url().toString());

        // The dialog can be cancelled by the user and is hidden in both the success and failure
        // callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading menu items...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
                progressDialog.hide();

                // Only a successful response with a non-empty item list replaces the data. Any
                // other outcome goes to the else branch.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getMenuItems() != null && response.body().getData().getMenuItems().size() > 0) {
                    try {
                        // Carry over quantities of already selected items
                        if (response.body().getData().getMenuItems() != null && response.body().getData().getMenuItems().size() > 0 && selectedItemsHashMap != null && selectedItemsHashMap.size() > 0) {
                            for (int i = 0; i < response.body().getData().getMenuItems().size(); i++) {
                                if (selectedItemsHashMap.get(response.body().getData().getMenuItems().get(i).getId()) != null && selectedItemsHashMap.get(response.body().getData().getMenuItems().get(i).getId()).getId().equals(response.body().getData().getMenuItems().get(i).getId())) {
                                    response.body().getData().getMenuItems().get(i).setQuantity(selectedItemsHashMap.get(response.body().getData().getMenuItems().get(i).getId()).getQuantity());
                                }
                            }
                        }
                    } catch (Exception e) {
                        CustomLog.e("getMenuItems", "Exception : " + e);
                    }

                    // The full list and the filtered copy are both reset to the fetched items, so
                    // the filter shows everything until the user types again.
                    if (freeToolsPostMenuItemRequestDataArrayList != null) {
                        freeToolsPostMenuItemRequestDataArrayList.clear();

                        freeToolsPostMenuItemRequestDataArrayList.addAll(response.body().getData().getMenuItems());
                    }

                    if (tempList != null) {
                        tempList.clear();

                        tempList.addAll(response.body().getData().getMenuItems());
                    }

                    if (freeToolsAddMenuItemsToAutoCollectAdapter != null) {
                        freeToolsAddMenuItemsToAutoCollectAdapter.clear();
                        freeToolsAddMenuItemsToAutoCollectAdapter.addAll(tempList);
                    }
                } else {
                    // An empty or failed response clears only the displayed items. The full and
                    // filtered lists keep what they held.
                    if (freeToolsAddMenuItemsToAutoCollectAdapter != null)
                        freeToolsAddMenuItemsToAutoCollectAdapter.clear();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
                progressDialog.hide();

                // The toast text includes the throwable's own description.
                Toast.makeText(FreeToolsAutoCollectOrderSearchItemActivity.this, "Error !!! " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A result is set only when at least one item is selected. Otherwise the screen finishes
        // with no result set, which Android reports to the caller as RESULT_CANCELED.
        if (selectedItemsHashMap != null && selectedItemsHashMap.values() != null && selectedItemsHashMap.values().size() > 0) {
            Intent intent = new Intent();

            intent.putExtra("SelectedItems", new ArrayList<>(selectedItemsHashMap.values()));

            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void selectionToggle(Object data) {
        if (data instanceof FreeToolsPostMenuItemRequestData) {
            FreeToolsPostMenuItemRequestData tempFreeToolsPostMenuItemRequestData = (FreeToolsPostMenuItemRequestData) data;

            if (tempFreeToolsPostMenuItemRequestData.getSelected()) {
                selectedItemsHashMap.put(tempFreeToolsPostMenuItemRequestData.getId(), tempFreeToolsPostMenuItemRequestData);
            } else {
                selectedItemsHashMap.remove(tempFreeToolsPostMenuItemRequestData.getId());
            }

            // Both lists are re-marked so a refilter keeps the selection visible. These loops only
            // set the flag true, and deselected items keep the flag the adapter gave them.
            for (int i = 0; i < freeToolsPostMenuItemRequestDataArrayList.size(); i++) {
                if (selectedItemsHashMap.get(freeToolsPostMenuItemRequestDataArrayList.get(i).getId()) != null) {
                    freeToolsPostMenuItemRequestDataArrayList.get(i).setSelected(true);

                }
            }

            for (int i = 0; i < tempList.size(); i++) {
                if (selectedItemsHashMap.get(tempList.get(i).getId()) != null) {
                    tempList.get(i).setSelected(true);

                }
            }

            // Example: two entries give "2 Items selected" and alpha 1. Removing the last entry
            // blanks the label and dims proceed to 0.4.
            if (selectedItemsHashMap != null && selectedItemsHashMap.values() != null && selectedItemsHashMap.values().size() > 0) {
                proceed.setAlpha(1f);

                if (selectedItemsHashMap.values().size() == 1) {
                    cartItemsSum.setText("1 Item selected");
                } else {
                    cartItemsSum.setText(selectedItemsHashMap.values().size() + " Items selected");
                }


            } else {
                proceed.setAlpha(0.4f);

                cartItemsSum.setText("");
            }
        }
    }
}
