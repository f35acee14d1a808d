/*
 * Shows the signed-in user's menu items in a scrolling list and offers a banner for importing
 * dishes that are not yet synced as menu items. onViewCreated wires the views and then starts two
 * independent requests: one fills the list through the adapter, and the other reads the unsynced
 * dish count to show or hide the import banner. Row option taps come back through optionsClicked,
 * which stores the chosen item and opens a bottom sheet to edit or delete it; a confirmed delete
 * reloads the whole list. Before leaving for another screen, the first fully visible row is
 * recorded in lastFirstVisiblePosition, and each reload scrolls back to it.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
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
import com.dortarel.foodybuddy.ui.fragments.BaseFragment;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsMenuItemListFragment extends BaseFragment implements FreeToolsItemDeleteListener {

    public LinearLayout searchLayout;
    public RecyclerView itemList;
    public FreeToolsMenuItemsAdapter freeToolsMenuItemsAdapter;
    /**
     * Items from the most recent successful list response; the same list is handed to the adapter,
     * and the delete handler removes the chosen entry from it.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList;
    /**
     * Item whose options sheet is open; optionsClicked sets it, and both the edit and delete
     * handlers read it.
     */
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    public LinearLayout importLayout;
    public RobotoRegularTextView noOfItems;
    public RobotoMediumTextView importNow, importLater;
    /**
     * Last positive unsynced dish count, used in the import dialog text; it stays 0 until the
     * count request returns a value above zero.
     */
    public Integer unSyncedCount = 0;
    public LinearLayout atleastOneResultLayout;
    public BottomSheetDialog bottomSheetDialog;
    public RobotoRegularTextView editMenuItemDetails;
    public RobotoRegularTextView deleteMenuItem;
    /**
     * Index of the first completely visible row, saved before navigating away. LinearLayoutManager
     * returns -1 (NO_POSITION) when no row is fully visible, so restoring only values above 0
     * skips both -1 and the top of the list.
     */
    public int lastFirstVisiblePosition = 0;
    public TextView searchTextView;
    public RobotoMediumTextView cancel;
    public RobotoMediumTextView confirm;
    public RobotoRegularTextView alertMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_tools_menu_items_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // findViewById only finds views in the layout inflated by onCreateView, so every lookup
        // has to happen here rather than in onCreate.
        atleastOneResultLayout = view.findViewById(R.id.atleastOneResultLayout);
        searchLayout = view.findViewById(R.id.searchLayout);
        searchTextView = view.findViewById(R.id.searchTextView);
        searchTextView.setText("Search Menu Items");
        itemList = view.findViewById(R.id.itemList);
        itemList.setLayoutManager(new LinearLayoutManager(getActivity()));

        importLayout = view.findViewById(R.id.importLayout);
        noOfItems = view.findViewById(R.id.noOfItems);
        importNow = view.findViewById(R.id.importNow);
        importLater = view.findViewById(R.id.importLater);

        // A search tap saves the scroll position first, so a later refreshList can return to the
        // same row; the getActivity check skips navigation when the fragment is detached.
        searchLayout.setOnClickListener(view1 -> {
            if (getActivity() != null) {

                if(itemList.getLayoutManager() != null) {
                    lastFirstVisiblePosition = ((LinearLayoutManager)itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }

                Navigator navigator = new Navigator(getActivity());
                navigator.gotoFreeToolsSearchMenuItemActivity();
            }
        });

        // Alert Dismiss
        importLayout.setVisibility(View.GONE);
        importLater.setOnClickListener(view1 -> {
            importLayout.setVisibility(View.GONE);
        });

        // Both requests run at the same time, and each opens its own progress dialog, so two
        // spinners can be on screen together.
        getMenuItems();
        getMenuItemNonSyncedCount();
    }

    /**
     * Builds the list request from the stored access token and user ID plus an empty third
     * argument, then runs it asynchronously. A success creates a new adapter on every call, so a
     * reload replaces the rows rather than appending to them.
     */
    private void getMenuItems() {

        Call<FreeToolsGetMenuItemsResponse> call = NodeTSApiClient.getFreeToolsClient(getActivity())
                .create(FreeToolsService.class)
                .getMenuItems(new Preferences(getActivity()).getAccessToken(),
                        new Preferences(getActivity()).getUserID(), "");

        System.out.println(call.request().url().toString());

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(true);
        progress.setMessage("Posting data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {

                progress.hide();

                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().getData() != null) {
                        freeToolsPostMenuItemRequestDataArrayList = response.body().getData().getMenuItems();
                        freeToolsMenuItemsAdapter = new FreeToolsMenuItemsAdapter(getActivity(), false, true, FreeToolsMenuItemListFragment.this);
                        itemList.setAdapter(freeToolsMenuItemsAdapter);
                        freeToolsMenuItemsAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);

                        // The scroll is restored only when the saved index fits the new list. For
                        // example, a saved 5 with 10 items scrolls to row 5, while a saved 12 with
                        // 10 items, or a saved 0 or -1, leaves the list at the top.
                        if (itemList.getLayoutManager() != null && freeToolsPostMenuItemRequestDataArrayList != null && lastFirstVisiblePosition > 0 &&
                                lastFirstVisiblePosition < freeToolsPostMenuItemRequestDataArrayList.size()) {
                            itemList.getLayoutManager().scrollToPosition(lastFirstVisiblePosition);
                        }
                    }
                }
            }

            // On a network failure the user sees a toast and the list keeps whatever adapter it
            // had before.
            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
                progress.hide();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error fetching menu item list : " + t.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks a different API client and service for the number of dishes not yet synced as menu
     * items; only the access token is sent.
     */
    private void getMenuItemNonSyncedCount() {

        CustomLog.e("Sam >>>", "getMenuItemNonSyncedCount");

        Call<FreeToolsDishesUnsyncedCountResponse> call = NodeTS1ApiClient.getClient(getActivity())
                .create(NodeTS1Service.class)
                .getDishItemSyncCount(new Preferences(getActivity()).getAccessToken());

        System.out.println(call.request().url().toString());

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(true);
        progress.setMessage("Fetching data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<FreeToolsDishesUnsyncedCountResponse>() {
            @Override
            public void onResponse(Call<FreeToolsDishesUnsyncedCountResponse> call, Response<FreeToolsDishesUnsyncedCountResponse> response) {

                progress.hide();

                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().getData() != null) {

                        // A null or zero count hides the banner. For example, a count of 3 stores
                        // 3 in unSyncedCount and shows "You have 3 Dishes...". Each UI change
                        // first checks that the activity is not finishing, because the reply can
                        // arrive after the user has left.
                        if (response.body().getData().getUsynced_dish_count() != null &&
                                response.body().getData().getUsynced_dish_count() > 0) {
                            if(importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                                unSyncedCount =  response.body().getData().getUsynced_dish_count();
                                importLayout.setVisibility(View.VISIBLE);
                                noOfItems.setText("You have " + response.body().getData().getUsynced_dish_count() + " Dishes that can be added as Menu items on Foodybuddy.");
                                // The import-now listener is attached only when a positive count
                                // arrives, so the button does nothing until then; tapping it opens
                                // the confirmation dialog.
                                importNow.setOnClickListener(view -> {
                                    showAlertDialog();
                                });
                            }

                        } else {
                            if(importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                                importLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // On a failed count request the banner is hidden, so the user is never offered an
            // import based on stale data.
            @Override
            public void onFailure(Call<FreeToolsDishesUnsyncedCountResponse> call, Throwable t) {
                progress.hide();
                if(importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                    importLayout.setVisibility(View.GONE);
                }
                CustomLog.e("Error posting answer : ", t.toString());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The cast assumes the adapter passes a FreeToolsPostMenuItemRequestData; any other object
     * would throw ClassCastException here.
     */
    @Override
    public void optionsClicked(Object object) {

        freeToolsPostMenuItemRequestData = (FreeToolsPostMenuItemRequestData) object;
        displayMenuItemOptionsBottomSheet();
    }

    @Override
    public void deleteClicked(Object object) {

    }

    /**
     * Inflates a new sheet layout and a new BottomSheetDialog on each call, storing the dialog in
     * the field so both handlers hide the one currently shown.
     */
    private void displayMenuItemOptionsBottomSheet() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_free_tools_menu_item_options, null);

        editMenuItemDetails = view.findViewById(R.id.editMenuItemDetails);
        deleteMenuItem = view.findViewById(R.id.deleteMenuItem);

        // Edit hides the sheet, saves the scroll position, and then passes the selected item to
        // the create-menu-item screen.
        editMenuItemDetails.setOnClickListener(view1 -> {

            if(getActivity() != null && !getActivity().isFinishing()) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.hide();
                }
            }

            if(itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager)itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            if(getActivity() != null && !getActivity().isFinishing()) {
                Navigator navigator = new Navigator(getActivity());
                navigator.gotoFreeToolsCreateMenuItemActivity(freeToolsPostMenuItemRequestData);
            }
        });

        deleteMenuItem.setOnClickListener(view1 -> {

            if(getActivity() != null && !getActivity().isFinishing()) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.hide();
                }
            }

            // Finds the list entry whose id equals the selected item's id; the loop does not stop
            // early, so if ids repeat, the last match is the one removed. This local removal
            // happens before the server answers.
            FreeToolsPostMenuItemRequestData deleteData = null;
            for (FreeToolsPostMenuItemRequestData postData : freeToolsPostMenuItemRequestDataArrayList) {

                if(postData.getId().equals(freeToolsPostMenuItemRequestData.getId())) {
                    deleteData = postData;
                }
            }

            if (deleteData != null) {
                freeToolsPostMenuItemRequestDataArrayList.remove(deleteData);
            }

            // Appending "" turns the id into the string that deleteMenuItem expects.
            deleteMenuItem(freeToolsPostMenuItemRequestData.getId() + "");
        });

        bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Sends the delete for one id with the token and user ID. Success requires both an HTTP
     * success and the success flag in the body, and then getMenuItems reloads the full list;
     * anything else only shows a toast.
     */
    private void deleteMenuItem(String dishID) {

        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(getActivity())
                .create(FreeToolsService.class)
                .deleteMenuItem(new Preferences(getActivity()).getAccessToken(),
                        new Preferences(getActivity()).getUserID(),
                        dishID);

        System.out.println(call.request().url().toString());

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(true);
        progress.setMessage("Posting data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {

                progress.hide();

                if (response != null && response.isSuccessful()
                        && response.body() != null && response.body().getSuccess()) {
                    getMenuItems();
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error deleting menu item", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progress.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Public entry point for reloading the list from outside this class; the reload scrolls back
     * to the position saved before navigation.
     */
    public void refreshList() {
        getMenuItems();
    }

    /**
     * Builds a non-cancelable dialog from a custom layout, so only its two buttons can close it,
     * and both of them hide the banner. The alertDialog local is created before the listeners are
     * set, which lets the lambdas capture it and close the dialog.
     */
    private void showAlertDialog() {

        View customAlertView = getLayoutInflater().inflate(R.layout.free_tools_custom_alert_layout, null);
        alertMessage = customAlertView.findViewById(R.id.alertMessage);
        cancel = customAlertView.findViewById(R.id.cancel);
        confirm = customAlertView.findViewById(R.id.confirm);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Import Dishes");
        dialogBuilder.setView(customAlertView);
        dialogBuilder.setCancelable(false);
        alertMessage.setText("You have " + unSyncedCount + " dishes. Do you want to import all of them to your menu list as well? Importing these dishes will help you create menus faster");
        cancel.setText("NO, I WILL IMPORT THEM LATER");
        confirm.setText("YES, VIEW DISHES & IMPORT");

        AlertDialog alertDialog = dialogBuilder.create();

        // Confirm hides the banner, closes the dialog, saves the scroll position, and opens the
        // screen that syncs dishes to menu items.
        confirm.setOnClickListener(view -> {
            if (importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                importLayout.setVisibility(View.GONE);
            }

            if (alertDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                alertDialog.cancel();
            }

            if (getActivity() != null) {

                if(itemList.getLayoutManager() != null) {
                    lastFirstVisiblePosition = ((LinearLayoutManager)itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }

                Navigator navigator = new Navigator(getActivity());
                navigator.gotoFreeToolsMenuItemsToDishSyncActivity();
            }
        });

        cancel.setOnClickListener(view -> {
            // Dismiss alert
            if (importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                importLayout.setVisibility(View.GONE);
            }

            if (alertDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }


}
