/*
 * Fetches the user's menu items from the free-tools server and shows them in a list. onCreate
 * inflates the layout and calls findViews, which binds the views, hides the multi-select,
 * select-all and bottom controls, and starts getMenuItems. onResume calls getMenuItems again, so
 * the first display sends two requests and every return to the screen refetches. A successful
 * non-empty response replaces the shared list field and installs a new adapter. An unsuccessful or
 * empty response closes the screen, and a network failure shows a toast. A result under request
 * code 11231 removes the item with the matching id from that shared list.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuItemSyncAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsMenuItemToDishSyncActivity extends BaseActivity implements View.OnClickListener {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoMediumTextView header;
    public RobotoBoldTextView toolbarTitle;
    public RobotoMediumTextView selectAllTextView;
    public LinearLayout multiSelectLayout;
    public CheckBox selectAllCheckBox;
    public RecyclerView menuItemList;
    public LinearLayout bottomView;
    public View buttonDivider;
    public Button importList;
    /**
     * Null until the first successful fetch; each later successful fetch replaces it.
     * onActivityResult removes entries from it by id.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList;
    public FreeToolsMenuItemSyncAdapter freeToolsMenuItemSyncAdapter;

    /**
     * Must run after setContentView, since every lookup below reads the inflated layout.
     */
    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        header = findViewById(R.id.header);
        toolbarTitle = findViewById(R.id.toolbar_title);
        selectAllTextView = findViewById(R.id.selectAllTextView);
        multiSelectLayout = findViewById(R.id.multiSelectLayout);
        multiSelectLayout.setVisibility(View.GONE);
        selectAllCheckBox = findViewById(R.id.selectAllCheckBox);
        menuItemList = findViewById(R.id.menuItemList);
        // The RecyclerView shows no rows without a layout manager, so this is set before any
        // adapter is attached.
        menuItemList.setLayoutManager(new LinearLayoutManager(this));
        bottomView = findViewById(R.id.bottom_view);
        bottomView.setVisibility(View.GONE);
        buttonDivider = findViewById(R.id.button_divider);
        importList = findViewById(R.id.importList);

        selectAllCheckBox.setVisibility(View.GONE);
        toolbarTitle.setText(("Add Details"));
        header.setText("Menu Items List");
        // Starts the first fetch. onResume triggers a second one right after onCreate.
        getMenuItems();
    }

    private void getMenuItems() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(FreeToolsMenuItemToDishSyncActivity.this).create(FreeToolsService.class);
        // Sends the stored access token and user id from Preferences plus a true flag. The
        // response arrives on the callback below, not here.
        Call<FreeToolsGetMenuItemsResponse> freeToolsGetMenuItemsResponseCall = freeToolsService.getMenuItems(new Preferences(FreeToolsMenuItemToDishSyncActivity.this).getAccessToken(), new Preferences(this).getUserID(), true);
        System.out.println(freeToolsGetMenuItemsResponseCall.request().url().toString());
        ProgressDialog progress = new ProgressDialog(this);
        // The dialog can be dismissed by the user, and both callbacks hide it, whether the call
        // succeeds or fails.
        progress.setCancelable(true);
        progress.setMessage("Posting data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        freeToolsGetMenuItemsResponseCall.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
                progress.hide();
                // The list is only replaced when every level from response to menu items is
                // non-null and holds at least one item. For example, a successful response with
                // zero items goes to the else branch and finishes the activity, the same as an
                // HTTP error.
                if (response != null
                        && response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getMenuItems() != null
                        && response.body().getData().getMenuItems().size() > 0) {
                    freeToolsPostMenuItemRequestDataArrayList = response.body().getData().getMenuItems();
                    // A new adapter is built on each successful fetch, so repeated onResume calls
                    // replace rather than append. clear before addAll keeps the adapter's contents
                    // equal to this one response.
                    freeToolsMenuItemSyncAdapter = new FreeToolsMenuItemSyncAdapter(FreeToolsMenuItemToDishSyncActivity.this);
                    freeToolsMenuItemSyncAdapter.clear();
                    freeToolsMenuItemSyncAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
                    menuItemList.setAdapter(freeToolsMenuItemSyncAdapter);
                } else {
                    // Nothing to sync: close the screen
                    finish();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
                // On a network or parsing failure the screen stays open with whatever list it
                // already had, and the error text is logged and toasted.
                progress.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsMenuItemToDishSyncActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 11231 that carry extras are handled. Other results fall
        // through after the superclass call.
        if (requestCode == 11231 && data != null && data.getExtras() != null) {
            if (data.hasExtra("FreeToolsMenuItem")) {
                // Remove the returned menu item from the list
                FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = data.getParcelableExtra("FreeToolsMenuItem");
                for (int i = 0; i < freeToolsPostMenuItemRequestDataArrayList.size(); i++) {
                    FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData1 = freeToolsPostMenuItemRequestDataArrayList.get(i);
                    // equals is called on the list item's id, so a list entry with a null id is
                    // skipped. A returned item with a null id matches nothing.
                    if (freeToolsPostMenuItemRequestData1.getId() != null && freeToolsPostMenuItemRequestData1.getId().equals(freeToolsPostMenuItemRequestData.getId())) {
                        freeToolsPostMenuItemRequestDataArrayList.remove(i);
                        // The adapter is refreshed only once it exists, that is, after a
                        // successful fetch.
                        if (freeToolsMenuItemSyncAdapter != null) {
                            freeToolsMenuItemSyncAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_menu_items_to_dish_sync_activity);
        findViews();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        // Refetching here means edits made on other screens appear when the user comes back, at
        // the cost of a request per resume.
        super.onResume();
        getMenuItems();
    }
}
