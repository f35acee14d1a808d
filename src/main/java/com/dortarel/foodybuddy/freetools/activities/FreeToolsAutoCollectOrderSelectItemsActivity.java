/*
 * Lets the user pick menu items for an order: it fetches the user's menu items into a list,
 * records picks in a map keyed by item id, and shows the picks in a bottom sheet with a running
 * count before Proceed hands them on through the navigator. onCreate binds the views first, then
 * builds the sheet, then starts the fetch, because the fetch callback and the selection handlers
 * write to the sheet adapter and the footer views. The select-all listener, selectionToggle, the
 * fetch callback and onActivityResult each keep the list flags and the map in step, and each
 * redraws the Proceed alpha and the counter text. Results from other screens either merge returned
 * picks into the map, reload the list after an item is created, or close this screen.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the selection listener, so item toggles arrive through selectionToggle.
 */
public class FreeToolsAutoCollectOrderSelectItemsActivity extends BaseActivity implements FreeToolsMenuItemSelectionChangeListener {
    public LinearLayout titleBarLayout;
    public ImageView back;
    public LinearLayout viewItemsLayout;
    public RobotoBoldTextView toolbarTitle;
    public RobotoMediumTextView selectAll, addManually, done, cartHeader;
    public RecyclerView itemList, selectedItemsRV;
    public LinearLayoutManager mLayoutManager;
    public FreeToolsAddMenuItemsToAutoCollectAdapter freeToolsAddMenuItemsToAutoCollectAdapter, selectedListAdapter;
    public FreeToolsPostOrderData freeToolsPostOrderData;
    /**
     * Loaded menu items in display order; a page-1 response replaces it and any other page appends
     * to it. The selected flags of its entries mirror the map.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList = new ArrayList<>();
    /**
     * Picked items keyed by item id, the single record of the selection: it feeds the sheet list,
     * the counter and the lists handed to Search and Proceed. It can hold items that are not in
     * the loaded list, such as ones returned from another screen, and a repeated id overwrites its
     * entry rather than adding a second one.
     */
    public HashMap<Integer, FreeToolsPostMenuItemRequestData> selectedItemsHashMap = new HashMap<>();
    /**
     * In getMenuItems, page 1 means the response replaces the list and any other value appends it;
     * the 11231 result resets it to 1 before reloading.
     */
    public int PAGE_LIMIT = 20, page = 1;
    public Boolean loadMore = true;
    public Toolbar foodyBuddyToolbar;
    public LinearLayout searchTopBarLayout, searchLayout;
    public ImageView closeIcon;
    public AppCompatEditText searchAll;
    public TextView cancelText, searchTextView;
    public int previousTotal = 0;
    public boolean loading = true;
    public int visibleThreshold = 3;
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    public Button proceed;
    public RobotoRegularTextView cartValueText;
    public BottomSheetDialog bottomSheetDialog;
    public RobotoMediumTextView viewItems;
    public RobotoRegularTextView cartItemsSum;
    /**
     * Mirrors the Select All checkbox; selectionToggle recomputes it, and while it is true,
     * appended pages are selected as they arrive.
     */
    public Boolean selectAllToggle = false;

    /**
     * Builds the selected-items sheet once, with its own adapter fed from the map. Done hides it
     * rather than rebuilding it, so the same view and adapter serve every opening. It must run
     * before any selection change, or the null checks on selectedListAdapter skip those refreshes.
     */
    private void displayMenuCardOptionsBottomSheet() {

        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_selected_oreder_items, null);
        bottomSheetDialog = new BottomSheetDialog(this);

        selectedItemsRV = view.findViewById(R.id.selectedItemsRV);

        done = view.findViewById(R.id.done);
        done.setOnClickListener(e -> {
            if (bottomSheetDialog != null)
                bottomSheetDialog.hide();
        });

        cartHeader = view.findViewById(R.id.cartHeader);
        // Title is set in code and the value line hidden, leaving only the list of picks.
        cartHeader.setText("Selected Items");

        cartValueText = view.findViewById(R.id.cartValueText);
        cartValueText.setVisibility(View.GONE);

        selectedItemsRV.setLayoutManager(new LinearLayoutManager(this));
        // Same adapter type as the main list, but created with false as its last argument where
        // the main list passes true.
        selectedListAdapter = new FreeToolsAddMenuItemsToAutoCollectAdapter(this, this, false);
        selectedItemsRV.setAdapter(selectedListAdapter);

        bottomSheetDialog.setContentView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_auto_collect_order_select_items_activity);
        findViews();
        displayMenuCardOptionsBottomSheet();
        getMenuItems();
    }

    /**
     * Binds the toolbar, search entry, main list and footer and wires their clicks. The select-all
     * listener uses proceed and cartItemsSum, which are bound further down; that works because the
     * listener only runs on a later click.
     */
    private void findViews() {
        selectAll = findViewById(R.id.selectAll);
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        searchTopBarLayout = findViewById(R.id.searchTopBarLayout);
        closeIcon = findViewById(R.id.close_icon);
        searchAll = findViewById(R.id.searchAll);
        cancelText = findViewById(R.id.cancel_text);
        titleBarLayout = findViewById(R.id.titleBarLayout);
        back = findViewById(R.id.back);
        back.setOnClickListener(e -> finish());
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchLayout = findViewById(R.id.searchLayout);
        searchTextView = findViewById(R.id.searchTextView);
        addManually = findViewById(R.id.addManually);
        itemList = findViewById(R.id.itemList);
        mLayoutManager = new LinearLayoutManager(this);
        itemList.setLayoutManager(mLayoutManager);

        selectAll.setOnClickListener(e -> {

            // Flip the checkbox state and restyle it; the color call without a theme argument
            // covers platforms before API 23.
            selectAllToggle = !selectAllToggle;
            if (selectAllToggle) {
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    selectAll.setTextColor(getResources().getColor(R.color.primary, null));
                else
                    selectAll.setTextColor(getResources().getColor(R.color.primary));
            } else {
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    selectAll.setTextColor(getResources().getColor(R.color.profile_font, null));
                else
                    selectAll.setTextColor(getResources().getColor(R.color.profile_font));

                // Unchecking clears the whole map, including picks made on other screens that are
                // not in the loaded list; checking adds to the map without clearing it first.
                selectedItemsHashMap.clear();
            }

            // Every loaded item takes the new flag and, when checking, is put in the map under its
            // id. Example: 5 loaded items plus 2 distinct picks from search give 7 entries when
            // checked and 0 when unchecked.
            for (int i = 0; i < freeToolsPostMenuItemRequestDataArrayList.size() ; i++) {
                freeToolsPostMenuItemRequestDataArrayList.get(i).setSelected(selectAllToggle);
                if (selectAllToggle)
                    selectedItemsHashMap.put(freeToolsPostMenuItemRequestDataArrayList.get(i).getId(), freeToolsPostMenuItemRequestDataArrayList.get(i));
            }

            // Reload the main adapter from the list so the new flags are drawn.
            if (freeToolsAddMenuItemsToAutoCollectAdapter != null) {
                freeToolsAddMenuItemsToAutoCollectAdapter.clear();
                freeToolsAddMenuItemsToAutoCollectAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
                freeToolsAddMenuItemsToAutoCollectAdapter.notifyDataSetChanged();
            }

            if (selectedListAdapter != null) {
                selectedListAdapter.clear();
                selectedListAdapter.addAll(selectedItemsHashMap.values());
            }

            // Footer rule shared by every handler: full opacity and "1 Item selected" or "N Items
            // selected" when the map has entries, otherwise dimmed to 0.4 with empty text.
            // Example: 3 picks show "3 Items selected".
            if (selectedItemsHashMap != null && selectedItemsHashMap.values() != null && selectedItemsHashMap.values().size() > 0) {
                proceed.setAlpha(1.0f);
                if (selectedItemsHashMap.values().size() == 1)
                    cartItemsSum.setText("1 Item selected");
                else
                    cartItemsSum.setText(selectedItemsHashMap.values().size() + " Items selected");
            } else {
                proceed.setAlpha(0.4f);
                cartItemsSum.setText("");
            }
        });

        freeToolsAddMenuItemsToAutoCollectAdapter = new FreeToolsAddMenuItemsToAutoCollectAdapter(this, this, true);

        addManually.setOnClickListener(e -> navigator.gotoFreeToolsCreateMenuItemActivity());

        // Search receives the current picks as a new list built from the map's values.
        searchLayout.setOnClickListener(e -> navigator.gotoFreeToolsAutoCollectOrderSearchItemActivity(new ArrayList<>(selectedItemsHashMap.values())));

        itemList.setAdapter(freeToolsAddMenuItemsToAutoCollectAdapter);

        viewItemsLayout = findViewById(R.id.viewItemsLayout);
        // Shows the sheet built in onCreate.
        viewItemsLayout.setOnClickListener(e -> bottomSheetDialog.show());

        cartItemsSum = findViewById(R.id.cartItemsSum);
        viewItems = findViewById(R.id.viewItems);

        proceed = findViewById(R.id.proceed);
        // Proceed stays clickable while dimmed: with no picks it only shows a toast; otherwise it
        // passes a new list of the map's values, ordered by HashMap iteration rather than by the
        // list order.
        proceed.setOnClickListener(e -> {

            if (selectedItemsHashMap == null || selectedItemsHashMap.values() == null || selectedItemsHashMap.values().size() <= 0) {
                Toast.makeText(this, "Please select 1 or more items to proceed", Toast.LENGTH_SHORT).show();
            } else {

                CustomLog.e("Jordan >>>", "selectedItemsHashMap.values()) : " + selectedItemsHashMap.values().size());

                navigator.gotoFreeToolsAutoCollectOrderDetailsActivity(new ArrayList<>(selectedItemsHashMap.values()));
            }
        });


    }

    /**
     * Fetches the user's menu items with the stored access token and user id, showing a cancelable
     * spinner until a callback arrives. Retrofit delivers these callbacks on the Android main
     * thread, which lets them update views directly.
     */
    private void getMenuItems() {

        Call<FreeToolsGetMenuItemsResponse> getMenuItemsResponseCall = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class)
                .getMenuItems(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), "");

        System.out.println(getMenuItemsResponseCall.request().url().toString());

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading menu items...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        getMenuItemsResponseCall.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
                progressDialog.hide();
                // A response with a body and data sets loadMore; any other response clears it.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    loadMore = true;

                    // Page 1 replaces everything, but first flags items whose id is already in the
                    // map so picks survive a reload. Example: the map holds ids 4 and 9 and the
                    // response has 3, 4 and 5; only 4 is flagged, and 9 stays in the map although
                    // it is not shown.
                    if (page == 1) {
                        try {

                            if (response.body().getData().getMenuItems() != null && response.body().getData().getMenuItems().size() > 0) {

                                if (selectedItemsHashMap != null && selectedItemsHashMap.size() > 0) {
                                    for (int k = 0; k < response.body().getData().getMenuItems().size(); k++) {
                                        if (selectedItemsHashMap.get(response.body().getData().getMenuItems().get(k).getId()) != null && selectedItemsHashMap.get(response.body().getData().getMenuItems().get(k).getId()).getId().equals(response.body().getData().getMenuItems().get(k).getId())) {
                                            response.body().getData().getMenuItems().get(k).setSelected(true);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A failure while flagging is only logged; the list is still replaced
                            // below.
                            CustomLog.e("getMenuItems", "Exception : " + e);
                        }
                        if (freeToolsPostMenuItemRequestDataArrayList != null) {
                            freeToolsPostMenuItemRequestDataArrayList.clear();
                            freeToolsPostMenuItemRequestDataArrayList.addAll(response.body().getData().getMenuItems());
                        }
                        if (freeToolsAddMenuItemsToAutoCollectAdapter != null) {
                            freeToolsAddMenuItemsToAutoCollectAdapter.clear();
                            freeToolsAddMenuItemsToAutoCollectAdapter.addAll(response.body().getData().getMenuItems());
                        }
                    } else {

                        // Later pages are appended. If Select All is on, each new item is flagged
                        // and put in the map so the checkbox still covers every loaded item, and
                        // the sheet and footer are refreshed.
                        if (selectAllToggle) {
                            for (int i = 0; i < response.body().getData().getMenuItems().size(); i++) {
                                response.body().getData().getMenuItems().get(i).setSelected(selectAllToggle);
                                selectedItemsHashMap.put(response.body().getData().getMenuItems().get(i).getId(), response.body().getData().getMenuItems().get(i));
                            }

                            if (selectedListAdapter != null) {
                                selectedListAdapter.clear();
                                selectedListAdapter.addAll(selectedItemsHashMap.values());
                            }

                            if (selectedItemsHashMap != null && selectedItemsHashMap.values() != null && selectedItemsHashMap.values().size() > 0) {
                                proceed.setAlpha(1.0f);
                                if (selectedItemsHashMap.values().size() == 1)
                                    cartItemsSum.setText("1 Item selected");
                                else
                                    cartItemsSum.setText(selectedItemsHashMap.values().size() + " Items selected");
                            } else {
                                proceed.setAlpha(0.4f);
                                cartItemsSum.setText("");
                            }

                        }

                        freeToolsPostMenuItemRequestDataArrayList.addAll(response.body().getData().getMenuItems());
                        freeToolsAddMenuItemsToAutoCollectAdapter.addAll(response.body().getData().getMenuItems());

                    }

                } else {
                    loadMore = false;
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
                // On failure the throwable text is shown in a toast and loadMore is cleared; the
                // loaded list is left as it was.
                progressDialog.hide();
                loadMore = false;
                Toast.makeText(FreeToolsAutoCollectOrderSelectItemsActivity.this, "Error !!! " + t.toString(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void selectionToggle(Object obj) {

        if (obj instanceof FreeToolsPostMenuItemRequestData) {
            FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = (FreeToolsPostMenuItemRequestData) obj;

            if (freeToolsPostMenuItemRequestData.getSelected()) {
                selectedItemsHashMap.put(freeToolsPostMenuItemRequestData.getId(), freeToolsPostMenuItemRequestData);
            } else {
                selectedItemsHashMap.remove(freeToolsPostMenuItemRequestData.getId());
            }

            // Select All is recomputed: it starts true and any unflagged loaded item clears it.
            // Example: 4 of 5 items picked leaves it false, and picking the fifth sets it true.
            // With an empty list it stays true.
            selectAllToggle = true;

            for (int k = 0; k < freeToolsPostMenuItemRequestDataArrayList.size(); k++) {
                // Main list flags follow the map, so a choice made in the sheet shows up there as
                // well.
                freeToolsPostMenuItemRequestDataArrayList.get(k).setSelected(selectedItemsHashMap.get(freeToolsPostMenuItemRequestDataArrayList.get(k).getId()) != null);
                if (!freeToolsPostMenuItemRequestDataArrayList.get(k).getSelected()) {
                    selectAllToggle = false;
                }
            }

            // The main list is only redrawn, since its contents stay the same and only flags
            // changed.
            if (freeToolsAddMenuItemsToAutoCollectAdapter != null)
                freeToolsAddMenuItemsToAutoCollectAdapter.notifyDataSetChanged();

            if (selectAllToggle) {
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    selectAll.setTextColor(getResources().getColor(R.color.primary, null));
                else
                    selectAll.setTextColor(getResources().getColor(R.color.primary));
            } else {
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    selectAll.setTextColor(getResources().getColor(R.color.profile_font, null));
                else
                    selectAll.setTextColor(getResources().getColor(R.color.profile_font));
            }

            // Rebuild the sheet from the map so a removal made in either list disappears from it.
            if (selectedListAdapter != null) {
                selectedListAdapter.clear();
                selectedListAdapter.addAll(selectedItemsHashMap.values());
            }

            if (selectedItemsHashMap != null && selectedItemsHashMap.values() != null && selectedItemsHashMap.values().size() > 0) {
                proceed.setAlpha(1.0f);
                if (selectedItemsHashMap.values().size() == 1)
                    cartItemsSum.setText("1 Item selected");
                else
                    cartItemsSum.setText(selectedItemsHashMap.values().size() + " Items selected");
            } else {
                proceed.setAlpha(0.4f);
                cartItemsSum.setText("");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11232 && resultCode == RESULT_OK) {

            if (data != null && data.hasExtra("SelectedItems")) {

                // Returned items are merged by id: existing picks are overwritten or kept but none
                // are removed, and loaded items with a matching id are flagged. An empty returned
                // list changes nothing.
                ArrayList<FreeToolsPostMenuItemRequestData> selectedFreeToolsMenuItemsArrayList = new ArrayList<>(data.getParcelableArrayListExtra("SelectedItems"));

                if (selectedFreeToolsMenuItemsArrayList.size() > 0) {

                    for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : selectedFreeToolsMenuItemsArrayList) {
                        selectedItemsHashMap.put(freeToolsPostMenuItemRequestData.getId(), freeToolsPostMenuItemRequestData);
                    }

                    for (int i = 0; i < freeToolsPostMenuItemRequestDataArrayList.size(); i++) {
                        if (selectedItemsHashMap.get(freeToolsPostMenuItemRequestDataArrayList.get(i).getId()) != null) {
                            freeToolsPostMenuItemRequestDataArrayList.get(i).setSelected(true);
                        }
                    }

                    // Both adapters are reloaded and the footer is redrawn with the merged count.
                    if (freeToolsAddMenuItemsToAutoCollectAdapter != null) {
                        freeToolsAddMenuItemsToAutoCollectAdapter.clear();
                        freeToolsAddMenuItemsToAutoCollectAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
                        freeToolsAddMenuItemsToAutoCollectAdapter.notifyDataSetChanged();
                    }

                    if (selectedListAdapter != null) {
                        selectedListAdapter.clear();
                        selectedListAdapter.addAll(selectedItemsHashMap.values());
                        selectedListAdapter.notifyDataSetChanged();
                    }

                    if (selectedItemsHashMap != null && selectedItemsHashMap.values() != null && selectedItemsHashMap.values().size() > 0) {
                        proceed.setAlpha(1.0f);
                        if (selectedItemsHashMap.values().size() == 1)
                            cartItemsSum.setText("1 Item selected");
                        else
                            cartItemsSum.setText(selectedItemsHashMap.values().size() + " Items selected");
                    } else {
                        proceed.setAlpha(0.4f);
                        cartItemsSum.setText("");
                    }
                }
            }

        } else if (requestCode == 11231 && resultCode == RESULT_OK) {

            // A created item triggers a toast and a fresh page-1 fetch; the map is left as it is,
            // so existing picks are flagged again when the new list arrives.
            if (data != null && data.getExtras() != null && data.hasExtra("FreeToolsMenuItem")) {
                FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = data.getParcelableExtra("FreeToolsMenuItem");

                Toast.makeText(this, freeToolsPostMenuItemRequestData.getName() + " successfully added to menu item list.", Toast.LENGTH_SHORT).show();

                page = 1;
                previousTotal = 0;
                getMenuItems();
            }

        } else if (resultCode == -113) {
            finish();
        }
    }
}
