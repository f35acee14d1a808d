/*
 * Lets the user pick one menu item for a bulk order from a list fetched from the server, with a
 * search bar in the toolbar. getMenuItems sends the current searchTerm, merges the results into
 * the master list and shows that response in the adapter. The search text watcher chooses among a
 * server fetch, a local filter and a reset to the master list, depending on the term's length.
 * Adapter selection callbacks store the one chosen item, and proceed forwards it to the
 * buyer-selection screen. A result for request code 11231 brings back a created item and searches
 * for its name.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuItemSelectItemAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemSelectionListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsBulkOrderSelectDishActivity extends BaseActivity implements View.OnClickListener, FreeToolsMenuItemSelectionListener {

    public ImageView closeIcon;
    public ImageView back;
    public Toolbar foodyBuddyToolbar;
    public LinearLayout searchLayout;
    public LinearLayout searchTopBarLayout;
    public LinearLayout titleBarLayout;
    public AppCompatEditText searchAll;
    public TextView cancelText;
    public RecyclerView dishItemList;
    public FreeToolsMenuItemSelectItemAdapter freeToolsMenuItemSelectItemAdapter;
    public Button proceed;

    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    public RobotoMediumTextView addManually;

    public Integer page = 1;
    /**
     * Set to true after a successful response and to false on a failed or empty one in
     * getMenuItems.
     */
    public boolean loadMore = true;
    public final Integer PAGE_LIMIT = 20;

    public LinearLayoutManager mLayoutManager;
    /**
     * Master list of every item received across fetches; it is the source for local filtering and
     * for restoring the list when the search is cleared.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList = new ArrayList<>();
    /**
     * Holds the local filter matches, but getMenuItems also points it at the latest response list.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> tempList = new ArrayList<>();
    public int previousTotal = 0;
    public boolean loading = true;
    public int visibleThreshold = 3;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Sent as the query by getMenuItems; afterTextChanged compares it with the new text to avoid
     * refetching the same three-letter term.
     */
    public String searchTerm = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_bulk_order_select_dish_activity);

        // Opens the first-use screen for ORDERS when it has not been seen, but setup below still
        // runs either way.
        if (!preferences.getFreeToolsFTUEOrdersSeen()) {
            navigator.gotoFreeToolsFTUE(false, "ORDERS");
        }

        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        searchLayout = findViewById(R.id.searchLayout);
        searchTopBarLayout = findViewById(R.id.searchTopBarLayout);
        titleBarLayout = findViewById(R.id.titleBarLayout);
        // Swaps the title bar for the search bar, turns the toolbar white and opens the keyboard;
        // closeIcon below reverses this.
        searchLayout.setOnClickListener(v -> {
            searchTopBarLayout.setVisibility(View.VISIBLE);
            titleBarLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            // getColor with a Theme argument exists only from API 23, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white, null));
            } else {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white));
            }
            showKeyBoard();
        });
        closeIcon = findViewById(R.id.close_icon);
        back = findViewById(R.id.back);
        // Hiding the search bar leaves the typed text and the filtered list as they are.
        closeIcon.setOnClickListener(v -> {
            searchTopBarLayout.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.primary, null));
            } else {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.primary));
            }
            hideSoftKeyboard();
        });
        back.setOnClickListener(v -> {
            onBackPressed();
        });

        searchAll = findViewById(R.id.searchAll);
        cancelText = findViewById(R.id.cancel_text);
        dishItemList = findViewById(R.id.dishItemList);
        addManually = findViewById(R.id.addManually);
        addManually.setOnClickListener(v -> {
            navigator.gotoFreeToolsCreateMenuItemActivity();
        });
        proceed = findViewById(R.id.proceed);
        proceed.setOnClickListener(this);

        /**
         * Dish List Recycler View Settings
         */
        mLayoutManager = new LinearLayoutManager(this);
        dishItemList.setLayoutManager(mLayoutManager);
        // The activity implements the selection listener interface, so onSelect and deSelect below
        // are the callbacks it offers the adapter.
        freeToolsMenuItemSelectItemAdapter = new FreeToolsMenuItemSelectItemAdapter(this, this);
        dishItemList.setAdapter(freeToolsMenuItemSelectItemAdapter);

        cancelText = findViewById(R.id.cancel_text);
        // Stays hidden until the field holds text; afterTextChanged toggles it.
        cancelText.setVisibility(View.GONE);
        searchAll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field becomes empty, the full master list is restored here, and
                // afterTextChanged then does it again in its length-zero branch.
                if (searchAll != null && (searchAll.getText() == null || searchAll.getText().length() <= 0)) {
                    if (freeToolsMenuItemSelectItemAdapter != null) {
                        freeToolsMenuItemSelectItemAdapter.clear();
                        dishItemList.setAdapter(freeToolsMenuItemSelectItemAdapter);

                        freeToolsMenuItemSelectItemAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable et) {
                if (et != null && et.toString().length() > 0) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                if (et != null) {
                    // The old term is captured before being overwritten so the three-character
                    // check can tell whether the term changed.
                    String previousSearchTerm = searchTerm;
                    searchTerm = et.toString();
                    // Example: typing "pan" fetches with "pan"; typing "pane" filters locally;
                    // deleting back to "pan" refetches because the previous term was "pane".
                    // Lengths 1 and 2 match no branch and leave the list as it was.
                    if (et.toString().length() == 3) { /* make Server Side Call only when 3 characters has been entered*/
                        if (!et.toString().equalsIgnoreCase(previousSearchTerm)) {
                            getMenuItems();
                        }
                    } else if (searchTerm.length() > 3) { /* Implement Local Search for search term's length greater than 3 */
                        // Clears tempList before each filter pass, so matches are rebuilt from
                        // scratch each time.
                        if (tempList != null) {
                            tempList.clear();
                        }
                        // With an empty master list nothing is filtered and the adapter keeps
                        // whatever it showed.
                        if (freeToolsPostMenuItemRequestDataArrayList != null && freeToolsPostMenuItemRequestDataArrayList.size() > 0) {
                            for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : freeToolsPostMenuItemRequestDataArrayList) {
                                // Both sides are lowercased and trimmed, so the name "  Paneer
                                // Tikka " matches the term "NEER".
                                if (freeToolsPostMenuItemRequestData.getName().toLowerCase().trim().contains(searchTerm.trim().toLowerCase())) {
                                    tempList.add(freeToolsPostMenuItemRequestData);
                                }
                            }
                            if (freeToolsMenuItemSelectItemAdapter != null) {
                                freeToolsMenuItemSelectItemAdapter.clear();
                                dishItemList.setAdapter(freeToolsMenuItemSelectItemAdapter);

                                freeToolsMenuItemSelectItemAdapter.addAll(tempList);
                            }
                        }
                    } else if (searchTerm.length() == 0) { /* Reset to Server Side List when Search Term length is 0*/
                        if (freeToolsMenuItemSelectItemAdapter != null) {
                            freeToolsMenuItemSelectItemAdapter.clear();
                            dishItemList.setAdapter(freeToolsMenuItemSelectItemAdapter);

                            freeToolsMenuItemSelectItemAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
                        }
                    }
                } else {
                    if (freeToolsMenuItemSelectItemAdapter != null) {
                        freeToolsMenuItemSelectItemAdapter.clear();
                        dishItemList.setAdapter(freeToolsMenuItemSelectItemAdapter);

                        freeToolsMenuItemSelectItemAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
                    }
                }
            }
        });
        cancelText.setOnClickListener(v -> {
            // Setting empty text fires the watcher, which hides this button and restores the
            // master list.
            if (searchAll.getText() != null) {
                searchAll.setText("");
            }
        });

        // The first fetch runs with an empty searchTerm.
        getMenuItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Expects a parcelable extra named FreeToolsMenuItem; without it nothing happens.
                case 11231:
                    if (data != null && data.hasExtra("FreeToolsMenuItem")) {
                        FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = data.getParcelableExtra("FreeToolsMenuItem");
                        // searchTerm is set before setText, so a three-letter name compares equal
                        // in the watcher and skips its fetch; the explicit getMenuItems below
                        // always runs. Longer names are first filtered locally against the old
                        // master list, then fetched.
                        searchTerm = freeToolsPostMenuItemRequestData.getName();
                        searchTopBarLayout.setVisibility(View.VISIBLE);
                        titleBarLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.GONE);
                        showKeyBoard();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white, null));
                        } else {
                            foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white));
                        }
                        searchAll.setText(searchTerm);
                        getMenuItems();
                    }
                    break;
            }
        } else if (resultCode == -113) {
            setResult(-113);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.proceed) {
            // Proceeding needs a stored selection; the button stays clickable when dimmed, so the
            // toast is the only guard.
            if (freeToolsPostMenuItemRequestData != null) {  /* BULK ORDER MULTI SELECT BUYERS SCREEN i.e., FreeToolsBulkOrderMultiSelectBuyersActivity*/
                navigator.gotoFreeToolsBulkOrderMultiSelectBuyersActivity(freeToolsPostMenuItemRequestData);
            } else {
                Toast.makeText(this, "Please select a Menu item to proceed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getMenuItems() {
        // The request carries the stored access token, the user ID and the current searchTerm.
        Call<FreeToolsGetMenuItemsResponse> getMenuItemsResponseCall = NodeTSApiClient.getFreeToolsClient(this)
                .create(FreeToolsService.class)
                .getMenuItems(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), this.searchTerm);
        System.out.println(getMenuItemsResponseCall.request().url().toString());
        // A new cancelable spinner is built for each call and hidden in both callbacks.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading menu items...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        getMenuItemsResponseCall.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
                progressDialog.hide();
                // Only a successful response with a body and data counts; anything else sets
                // loadMore to false and leaves the list unchanged.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    loadMore = true;

                    /**
                     * Lists the Items in RecyclerView
                     */
                    if (response.body().getData().getMenuItems() != null && response.body().getData().getMenuItems().size() >= freeToolsPostMenuItemRequestDataArrayList.size()) {
                        if (freeToolsPostMenuItemRequestDataArrayList.size() > 0) {
                            freeToolsPostMenuItemRequestDataArrayList.clear();
                        }
                        freeToolsPostMenuItemRequestDataArrayList.addAll(response.body().getData().getMenuItems());
                    }

                    tempList = response.body().getData().getMenuItems();
                    // Adds response items the master list does not already contain, judged by
                    // equals, so repeated searches grow it without duplicates.
                    for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : tempList){
                        if (!freeToolsPostMenuItemRequestDataArrayList.contains(freeToolsPostMenuItemRequestData)) {
                            freeToolsPostMenuItemRequestDataArrayList.add(freeToolsPostMenuItemRequestData);
                        }
                    }
                    // The adapter shows only this response, not the merged master list.
                    if (freeToolsMenuItemSelectItemAdapter != null) {
                        freeToolsMenuItemSelectItemAdapter.clear();
                        freeToolsMenuItemSelectItemAdapter.addAll(response.body().getData().getMenuItems());
                    }
                } else {
                    loadMore = false;
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
                progressDialog.hide();
                loadMore = false;
                // The throwable's text is shown to the user in the toast.
                Toast.makeText(FreeToolsBulkOrderSelectDishActivity.this, "Error !!! " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Focuses the search field before asking for an implicit keyboard; any exception is swallowed
     * and the keyboard just does not appear.
     */
    private void showKeyBoard() {
        try {
            searchAll.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchAll, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex) {
        }
    }

    /**
     * Hides the keyboard only when the input method is active and some view has focus; exceptions
     * are swallowed.
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                View view = getCurrentFocus();
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSelect(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
        // Full opacity marks proceed as ready; the field holds one item, so a later selection
        // replaces an earlier one.
        proceed.setAlpha(1.0f);
        this.freeToolsPostMenuItemRequestData = freeToolsPostMenuItemRequestData;
    }

    @Override
    public void deSelect(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
        // Dims proceed and clears the selection, so a later proceed tap shows the toast instead of
        // navigating.
        proceed.setAlpha(0.4f);
        this.freeToolsPostMenuItemRequestData = null;
    }
}
