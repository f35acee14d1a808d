/*
 * Shows the user's menu items from the free-tools API in a list, and lets the user search, add,
 * edit or delete them or import unsynced dishes. onCreate wires the views and starts two
 * independent requests: getMenuItems fills the list, and getMenuItemNonSyncedCount decides whether
 * the import banner appears. Row taps arrive through optionsClicked, which stores the chosen item
 * in a field that the bottom sheet's edit and delete actions read later. Before most navigation
 * away, the first fully visible row is saved in lastFirstVisiblePosition so the next list load can
 * scroll back to it. A delete reloads the list with getMenuItems once the server confirms it.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuItemsAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsItemDeleteListener;
import com.dortarel.foodybuddy.retrofit.NodeTS1ApiClient;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsDishesUnsyncedCountResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.retrofit.services.NodeTS1Service;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsMenuItemListActivity extends BaseActivity implements FreeToolsItemDeleteListener {

    /**
     * The item last picked through optionsClicked; the bottom sheet's edit and delete handlers
     * read it when clicked, so it must be set before displayMenuItemOptionsBottomSheet runs.
     */
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    public RecyclerView itemList;
    public BottomSheetDialog bottomSheetDialog;
    public RobotoRegularTextView editMenuItemDetails, deleteMenuItem, alertMessage;
    public RobotoMediumTextView cancel, confirm;
    public TextView searchTextView;
    public LinearLayout importLayout, searchLayout, addNewItem, atleastOneResultLayout;
    public TextView addNewItemText;
    public RobotoRegularTextView noOfItems;
    public RobotoMediumTextView importNow, importLater;
    /**
     * Latest list returned by getMenuItems. It is replaced whole on each successful load, and
     * delete searches it for the entry with a matching id.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList;
    public FreeToolsMenuItemsAdapter freeToolsMenuItemsAdapter;
    /**
     * Unsynced dish count from the last successful count response with a value above zero; it is
     * shown in the import dialog text and stays 0 otherwise.
     */
    public Integer unSyncedCount = 0;
    /**
     * Row index saved before leaving for the search, edit or import screens. getMenuItems scrolls
     * back to it only when it is above 0 and inside the new list, so 0, or the -1 returned when no
     * row is fully visible, causes no scroll.
     */
    public int lastFirstVisiblePosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.free_tools_menu_items_fragment);
        setUpToolBar();
        setToolBarTitle("Your Menu Items");
        changeBackIcon(R.drawable.back_white);
        atleastOneResultLayout = findViewById(R.id.atleastOneResultLayout);
        searchLayout = findViewById(R.id.searchLayout);
        searchTextView =  findViewById(R.id.searchTextView);
        searchTextView.setText("Search Menu Items");
        itemList = findViewById(R.id.itemList);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        importLayout =  findViewById(R.id.importLayout);
        noOfItems = findViewById(R.id.noOfItems);
        importNow = findViewById(R.id.importNow);
        importLater = findViewById(R.id.importLater);
        addNewItem = findViewById(R.id.addNewItem);
        addNewItemText = findViewById(R.id.addNewItemText);

        // Records the scroll position before opening search so a later list load can return to the
        // same row.
        searchLayout.setOnClickListener(view -> {
            if (itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager) itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            navigator.gotoFreeToolsSearchMenuItemActivity();
        });

        addNewItem.setOnClickListener(view -> {
            navigator.gotoFreeToolsCreateMenuItemActivity();
        });

        // The import banner starts hidden and only appears once the unsynced count call reports at
        // least one dish; "later" just hides it again.
        importLayout.setVisibility(View.GONE);
        importLater.setOnClickListener(view -> {importLayout.setVisibility(View.GONE);});
        // Both requests start together with no ordering between them; each shows its own spinner,
        // so the list and the banner can arrive in either order.
        getMenuItems();

        getMenuItemNonSyncedCount();
    }

    /**
     * Sends the delete request for the given id with the stored token and user id, showing a
     * cancelable spinner meanwhile. Only a successful HTTP response whose body reports success
     * triggers getMenuItems, which reloads the whole list from the server; any other response or a
     * network failure only shows a toast.
     */
    private void deleteMenuItem(String id){
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(FreeToolsMenuItemListActivity.this).create(FreeToolsService.class).deleteMenuItem(preferences.getAccessToken(), preferences.getUserID(), id);
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDoalog = new ProgressDialog(FreeToolsMenuItemListActivity.this);
        progressDoalog.setCancelable(true);
        progressDoalog.setMessage("Posting data...");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDoalog.hide();
                // Each check guards the next: body() is null on error status codes, so calling
                // getSuccess without the earlier checks would throw.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    getMenuItems();
                } else {
                    Toast.makeText(FreeToolsMenuItemListActivity.this, "Error deleting menu item", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable e) {
                progressDoalog.hide();
                CustomLog.e("Error posting answer : ", e.toString());
                Toast.makeText(FreeToolsMenuItemListActivity.this, "Error posting answer : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void optionsClicked(Object obj) {
        freeToolsPostMenuItemRequestData = (FreeToolsPostMenuItemRequestData) obj;
        displayMenuItemOptionsBottomSheet();
    }

    @Override
    public void deleteClicked(Object obj) {
    }

    /**
     * Builds a new bottom sheet on every call and stores it in bottomSheetDialog; the handlers
     * below hide whichever dialog that field holds at the moment they are clicked.
     */
    private void displayMenuItemOptionsBottomSheet(){
        final View dialogView = LayoutInflater.from(FreeToolsMenuItemListActivity.this).inflate(R.layout.bottom_sheet_free_tools_menu_item_options, null);

        editMenuItemDetails = dialogView.findViewById(R.id.editMenuItemDetails);
        deleteMenuItem = dialogView.findViewById(R.id.deleteMenuItem);

        // Edit hides the sheet, saves the scroll position and opens the create screen with the
        // selected item passed in.
        editMenuItemDetails.setOnClickListener(view -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
            if (itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager) itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            navigator.gotoFreeToolsCreateMenuItemActivity(freeToolsPostMenuItemRequestData);
        });

        deleteMenuItem.setOnClickListener(view -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
            // Scans the whole list and keeps the last entry whose id equals the selected one, then
            // removes it from the local list before the server call. If no id matches, nothing is
            // removed locally but the delete request is still sent.
            FreeToolsPostMenuItemRequestData tempFreeToolsPostMenuItemRequestData = null;

            for (FreeToolsPostMenuItemRequestData indFreeToolsPostMenuItemRequestData : freeToolsPostMenuItemRequestDataArrayList) {
                if (indFreeToolsPostMenuItemRequestData.getId().equals(freeToolsPostMenuItemRequestData.getId())) {
                    tempFreeToolsPostMenuItemRequestData = indFreeToolsPostMenuItemRequestData;
                }
            }
            if (tempFreeToolsPostMenuItemRequestData != null) {
                freeToolsPostMenuItemRequestDataArrayList.remove(tempFreeToolsPostMenuItemRequestData);
            }
            // Concatenating with an empty string turns the id into the String the delete call
            // takes.
            deleteMenuItem(""+freeToolsPostMenuItemRequestData.getId());
        });

        bottomSheetDialog = new BottomSheetDialog(FreeToolsMenuItemListActivity.this);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    /**
     * Asks a separate API client how many dishes are not yet synced as menu items, then shows or
     * hides the import banner from the answer.
     */
    private void getMenuItemNonSyncedCount(){
        CustomLog.e("Sam >>>", "getMenuItemNonSyncedCount");
        Call<FreeToolsDishesUnsyncedCountResponse> call = NodeTS1ApiClient.getClient(FreeToolsMenuItemListActivity.this).create(NodeTS1Service.class).getDishItemSyncCount(preferences.getAccessToken());
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDoalog = new ProgressDialog(FreeToolsMenuItemListActivity.this);
        progressDoalog.setCancelable(true);
        progressDoalog.setMessage("Fetching data...");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        call.enqueue(new Callback<FreeToolsDishesUnsyncedCountResponse>() {
            @Override
            public void onResponse(Call<FreeToolsDishesUnsyncedCountResponse> call, Response<FreeToolsDishesUnsyncedCountResponse> response) {
                progressDoalog.hide();

                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Example: a count of 3 shows the banner with "You have 3 Dishes..." and
                    // stores 3 for the dialog, while null or 0 hides it. A non-successful response
                    // or one without data leaves the banner as it was.
                    if (response.body().getData().getUsynced_dish_count() != null && response.body().getData().getUsynced_dish_count() > 0) {
                        if (importLayout != null) {
                            unSyncedCount = response.body().getData().getUsynced_dish_count();
                            importLayout.setVisibility(View.VISIBLE);
                            noOfItems.setText("You have " + response.body().getData().getUsynced_dish_count() + " Dishes that can be added as Menu items on Foodybuddy.");

                            // The import button gets its listener only here, so it does nothing
                            // until a positive count has arrived.
                            importNow.setOnClickListener(view -> {
                                showAlertDialog();
                            });
                        }
                    } else {
                        if (importLayout != null) {
                            importLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsDishesUnsyncedCountResponse> call, Throwable e) {
                progressDoalog.hide();
                // On network failure the banner is hidden, so no import is offered for an unknown
                // count.
                if (importLayout != null) {
                    importLayout.setVisibility(View.GONE);
                }
                CustomLog.e("Error posting answer : ", e.toString());
                Toast.makeText(FreeToolsMenuItemListActivity.this, "Error posting answer : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches all menu items for the user, passing an empty string as the last query argument.
     */
    private void getMenuItems(){
        Call<FreeToolsGetMenuItemsResponse> call = NodeTSApiClient.getFreeToolsClient(FreeToolsMenuItemListActivity.this).create(FreeToolsService.class).getMenuItems(preferences.getAccessToken(), preferences.getUserID(), "");
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDoalog = new ProgressDialog(FreeToolsMenuItemListActivity.this);
        progressDoalog.setCancelable(true);
        progressDoalog.setMessage("Posting data...");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        call.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
                progressDoalog.hide();

                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Each successful load replaces the list and builds a new adapter, so no rows
                    // survive from an earlier load or a local removal.
                    freeToolsPostMenuItemRequestDataArrayList = response.body().getData().getMenuItems();
                    freeToolsMenuItemsAdapter = new FreeToolsMenuItemsAdapter(FreeToolsMenuItemListActivity.this, false, true, FreeToolsMenuItemListActivity.this);
                    itemList.setAdapter(freeToolsMenuItemsAdapter);

                    freeToolsMenuItemsAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);

                    // Example: with lastFirstVisiblePosition 5 and 10 items the list jumps to row
                    // 5; with only 4 items the saved position is out of range and the list stays
                    // at the top.
                    if (itemList.getLayoutManager() != null && freeToolsPostMenuItemRequestDataArrayList != null && (lastFirstVisiblePosition > 0 && lastFirstVisiblePosition < freeToolsPostMenuItemRequestDataArrayList.size())) {
                        itemList.getLayoutManager().scrollToPosition(lastFirstVisiblePosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable e) {
                progressDoalog.hide();
                Toast.makeText(FreeToolsMenuItemListActivity.this, "Error fetching menu item list : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a confirmation dialog built from a custom layout. setCancelable(false) stops back
     * presses and outside touches from closing it, so the user must press one of its two buttons.
     */
    private void showAlertDialog(){
        View alertView = getLayoutInflater().inflate(R.layout.free_tools_custom_alert_layout, null);

        alertMessage = alertView.findViewById(R.id.alertMessage);
        cancel = (RobotoMediumTextView) alertView.findViewById(R.id.cancel);
        confirm = (RobotoMediumTextView) alertView.findViewById(R.id.confirm);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(FreeToolsMenuItemListActivity.this);
        alertDialogBuilderUserInput.setTitle("Import Dishes");
        alertDialogBuilderUserInput.setView(alertView);
        alertDialogBuilderUserInput.setCancelable(false);

        alertMessage.setText("You have " + unSyncedCount
                + " dishes. Do you want to import all of them to your menu list as " +
                "well? Importing these dishes will help you create menus faster");
        cancel.setText("NO, I WILL IMPORT THEM LATER");
        confirm.setText("YES, VIEW DISHES & IMPORT");

        // The dialog is created before the listeners are set so both lambdas can capture it and
        // close it.
        final AlertDialog dialog = alertDialogBuilderUserInput.create();
        // Confirming hides the banner, closes the dialog, saves the scroll position and opens the
        // dish-to-menu-item sync screen.
        confirm.setOnClickListener(view -> {
            if (importLayout != null) {
                importLayout.setVisibility(View.GONE);
            }
            if (dialog != null) {
                dialog.cancel();
            }

            if (itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager) itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            navigator.gotoFreeToolsMenuItemsToDishSyncActivity();
        });

        // Declining only hides the banner and closes the dialog; the banner stays hidden unless
        // getMenuItemNonSyncedCount runs again and reports a positive count.
        cancel.setOnClickListener(view -> {
            if (importLayout != null) {
                importLayout.setVisibility(View.GONE);
            }
            if (dialog != null) {
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
