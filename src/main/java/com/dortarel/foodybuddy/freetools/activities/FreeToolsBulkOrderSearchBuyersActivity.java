/*
 * Lets a user pick buyers for one menu item in a bulk order and set a quantity for each, then
 * hands the chosen buyers back to the calling screen. onCreate reads the item and any earlier
 * selection from the intent, builds the list and starts one unfiltered buyer fetch; typing in the
 * search box then filters the fetched buyers locally by name. Quantity edits from the adapter or
 * the number popup go through handleQuantityChange, which keeps selectedItemsHashMap and
 * selectedItems in step. Back, the close icon and proceed all return selectedItems with RESULT_OK.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMultiSelectBuyersForOrderItemAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsBuyerOrderedQuantityChangeListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerListResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsBulkOrderSearchBuyersActivity extends BaseActivity implements View.OnClickListener, FreeToolsBuyerOrderedQuantityChangeListener {

    /**
     * Every buyer received from the server; getBuyerList appends to it, so later fetches add to
     * earlier results rather than replacing them.
     */
    public ArrayList<FreeToolsBuyer> freeToolsBuyerArrayList = new ArrayList<>();
    /**
     * Selected buyers keyed by buyer id, holding only buyers whose quantity is above zero;
     * selectedItems is rebuilt from its values.
     */
    public HashMap<Integer, FreeToolsBuyer> selectedItemsHashMap = new HashMap<>();
    public ArrayList<FreeToolsBuyer> selectedItems = new ArrayList<>();
    public Button proceed;
    public TextView cancelText;
    public RecyclerView buyerItemList;
    public RobotoMediumTextView addManually;
    public Toolbar foodyBuddyToolbar;
    public ImageView closeIcon;
    public AppCompatEditText searchAll;
    public FreeToolsMultiSelectBuyersForOrderItemAdapter freeToolsMultiSelectBuyersForOrderItemAdapter;
    /**
     * Buyers currently handed to the adapter: a copy of the full list after a fetch, or the
     * name-filtered subset after typing.
     */
    public ArrayList<FreeToolsBuyer> searchList;
    public String searchTerm = "";
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;

    /**
     * Requests buyers for the current user with the access token and user id from Preferences; the
     * activity only calls it with an empty term, so all filtering happens locally afterwards.
     */
    private void getBuyerList(String searchTerm)
    {

        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        Call<FreeToolsBuyerListResponse> getFreeToolsBuyers = freeToolsService.getFreeToolsBuyers(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), searchTerm);

        System.out.println(getFreeToolsBuyers.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        getFreeToolsBuyers.enqueue(new Callback<FreeToolsBuyerListResponse>() {
            @Override
            public void onResponse(Call<FreeToolsBuyerListResponse> call, Response<FreeToolsBuyerListResponse> response) {
                progressDialog.hide();
                // Any missing layer of the response, or an empty buyer list, leaves the list
                // unchanged.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getBuyers() != null && response.body().getData().getBuyers().size() > 0) {
                    freeToolsBuyerArrayList.addAll(response.body().getData().getBuyers());
                    // The copy is shallow, so setting a quantity on an entry here also changes the
                    // same buyer in freeToolsBuyerArrayList.
                    searchList = new ArrayList<>(freeToolsBuyerArrayList);

                    for (int i = 0; i < searchList.size(); i++) {

                        // Restores quantities from the earlier selection by id, e.g. a buyer with
                        // id 7 passed in with quantity 3 shows 3 once fetched.
                        if (selectedItemsHashMap.get(searchList.get(i).getId()) != null) {
                            searchList.get(i).setQuantity(selectedItemsHashMap.get(searchList.get(i).getId()).getQuantity());
                        }
                    }
                    freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(searchList);
                    freeToolsMultiSelectBuyersForOrderItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsBuyerListResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsBulkOrderSearchBuyersActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Hides the keyboard only when the input method is active and some view holds focus, since the
     * window token comes from that view.
     */
    public void hideSoftKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null)
        {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Always reports RESULT_OK, so closing the screen still returns the current selection under
     * SELECTED_BUYERS.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SELECTED_BUYERS", selectedItems);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Proceed finishes through onBackPressed, so it returns the same result as going back.
            case R.id.proceed: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_bulk_order_search_buyers_activity);


        // "selectedItem" carries the menu item being ordered; "SELECTED_BUYERS" carries buyers
        // chosen earlier, which are indexed by id so their quantities can be restored after the
        // fetch.
        if (getIntent() != null && getIntent().getExtras() != null  ) {

            if(getIntent().hasExtra("selectedItem")){
                freeToolsPostMenuItemRequestData = getIntent().getParcelableExtra("selectedItem");
            }
            if (getIntent().hasExtra("SELECTED_BUYERS")) {

                selectedItems = getIntent().getParcelableArrayListExtra("SELECTED_BUYERS");
                if (selectedItems != null && selectedItems.size() > 0) {

                    for (FreeToolsBuyer selectedItetem : selectedItems) {

                        selectedItemsHashMap.put(selectedItetem.getId(), selectedItetem);

                    }
                }
            }
        }

        if (freeToolsPostMenuItemRequestData == null)
            finish();

        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        closeIcon = (ImageView) findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(v -> {
            onBackPressed();
        });
        searchAll = (AppCompatEditText) findViewById(R.id.searchAll);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        buyerItemList = (RecyclerView) findViewById(R.id.buyerItemList);
        addManually = (RobotoMediumTextView) findViewById(R.id.addManually);
        proceed = (Button) findViewById(R.id.proceed);
        proceed.setOnClickListener(this);
        addManually.setOnClickListener(v -> {
            navigator.gotoFreeToolsAddNewBuyerActivity(true);
        });
        proceed = (Button) findViewById(R.id.proceed);
        proceed.setOnClickListener(this);

        buyerItemList.setLayoutManager(new LinearLayoutManager(this));
        // The item price is rounded to a whole number before reaching the adapter, e.g. 12.5
        // becomes 13 and 12.4 becomes 12.
        freeToolsMultiSelectBuyersForOrderItemAdapter = new FreeToolsMultiSelectBuyersForOrderItemAdapter(this, this,false,Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()));
        // The list is still empty here; rows appear when getBuyerList's callback adds the fetched
        // buyers.
        freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(freeToolsBuyerArrayList);
        buyerItemList.setAdapter(freeToolsMultiSelectBuyersForOrderItemAdapter);
        getBuyerList("");

        searchAll.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After the user typed something
                if (editable != null && editable.toString().length() > 0) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                if (editable != null) {
                    searchTerm = editable.toString();
                }

                // searchList is refilled in place from the full list on every edit; clearing it
                // leaves freeToolsBuyerArrayList untouched.
                if (searchList != null && searchList.size() > 0) {
                    searchList.clear();

                }
                if (freeToolsBuyerArrayList != null && freeToolsBuyerArrayList.size() > 0) {

                    for (FreeToolsBuyer freeToolsBuyer : freeToolsBuyerArrayList) {

                        // Matching is a case-insensitive substring test on the full name with the
                        // term trimmed, so " ANN" matches "Joanna", and an empty term matches
                        // every buyer.
                        if (freeToolsBuyer.getFullName().toLowerCase().trim().contains(searchTerm.trim().toLowerCase())) {
                            searchList.add(freeToolsBuyer);
                        }
                    }
                    // When nothing matches, the full list is shown instead of an empty one.
                    if (searchList == null || searchList.size() <= 0) {

                        // Copy so that clearing the search results never empties the full list
                        searchList = new ArrayList<>(freeToolsBuyerArrayList);
                    }
                    // The adapter is emptied and set on the RecyclerView again before the filtered
                    // buyers are added.
                    freeToolsMultiSelectBuyersForOrderItemAdapter.clear();
                    buyerItemList.setAdapter(freeToolsMultiSelectBuyersForOrderItemAdapter);
                    freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(searchList);

                }
            }
        });
        showKeyBoard();

    }
    /**
     * Applies one buyer's new quantity to the selection map: an unselected buyer with a quantity
     * above zero is added, a selected one gets its stored quantity updated, and a selected one at
     * zero or below is removed; an unselected buyer at zero is ignored.
     */
    private void handleQuantityChange(FreeToolsBuyer freeToolsBuyer, Boolean handleSelection, Boolean updateList) {

        if (selectedItemsHashMap.get(freeToolsBuyer.getId()) == null && freeToolsBuyer.getQuantity() > 0) {
            selectedItemsHashMap.put(freeToolsBuyer.getId(), freeToolsBuyer);
        } else if (selectedItemsHashMap.get(freeToolsBuyer.getId()) != null && freeToolsBuyer.getQuantity() > 0) {

            // Updates the stored object, which may differ from the incoming one, so that the map
            // keeps its own instance.
            selectedItemsHashMap.get(freeToolsBuyer.getId()).setQuantity(freeToolsBuyer.getQuantity());
        } else if (selectedItemsHashMap.get(freeToolsBuyer.getId()) != null && freeToolsBuyer.getQuantity() <= 0) {

            selectedItemsHashMap.remove(freeToolsBuyer.getId());

        }

        // With updateList set, the quantity is copied to every buyer in the full list with a
        // matching id and the adapter is reloaded with the full list, which drops any active name
        // filter.
        if (updateList) {


            // The contains check uses FreeToolsBuyer's equals, while the loop below matches by id.
            if (freeToolsBuyerArrayList.contains(freeToolsBuyer)) {

                for (int i = 0; i < freeToolsBuyerArrayList.size(); i++) {

                    FreeToolsBuyer freeToolsBuyer1 = freeToolsBuyerArrayList.get(i);

                    if (freeToolsBuyer.getId().equals(freeToolsBuyer1.getId()))
                    {
                        freeToolsBuyerArrayList.get(i).setQuantity(freeToolsBuyer.getQuantity());
                    }
                }
            }
            if(freeToolsMultiSelectBuyersForOrderItemAdapter != null) {
                freeToolsMultiSelectBuyersForOrderItemAdapter.clear();
                freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(freeToolsBuyerArrayList);
                freeToolsMultiSelectBuyersForOrderItemAdapter.notifyDataSetChanged();
            }
        }
        // selectedItems is rebuilt from the map each time, so its order follows HashMap iteration
        // rather than the order of selection.
        selectedItems.clear();
        selectedItems.addAll(selectedItemsHashMap.values());
        // Proceed is drawn faded at 0.4 alpha when nothing is selected; it stays clickable either
        // way.
        if (selectedItems != null && selectedItems.size() > 0) {

            proceed.setAlpha(1.0f);
        } else {
            proceed.setAlpha(0.4f);
        }
    }


    /**
     * Focuses the search box and asks for the keyboard implicitly; any exception is swallowed, so
     * the screen still opens without the keyboard.
     */
    private void showKeyBoard() {
        try {
            searchAll.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchAll, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {

        }
    }

    /**
     * Asks for a whole quantity for one buyer; a value above zero is set on the buyer and applied
     * with updateList true, so the list refreshes.
     */
    private void showQuantityEditPopUp(FreeToolsBuyer freeToolsBuyer) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Quantity");

// Set up the input
        final EditText input = new EditText(this);
// Only numbers are accepted as quantity
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

// Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input does nothing here, and the buyer keeps its old quantity.
                if (input.getText() != null && input.getText().length() > 0) {

                    try {
                        // Zero shows the toast, and so does a number too large for an int, such as
                        // 9999999999, because parseInt throws on it.
                        if (Integer.parseInt(input.getText().toString()) > 0) {
                            freeToolsBuyer.setQuantity(Integer.parseInt(input.getText().toString()));

                            handleQuantityChange(freeToolsBuyer, false, true);
                            dialog.cancel();
                        } else {

                            Toast.makeText(FreeToolsBulkOrderSearchBuyersActivity.this, "Please enter positive number to continue", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                        Toast.makeText(FreeToolsBulkOrderSearchBuyersActivity.this, "Please enter positive number to continue", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        Dialog dialog = builder.create();

        try {
            if(dialog.getWindow() != null) {
                // Asks for the keyboard to stay visible while the dialog is open; the window can
                // be null before the dialog is shown, hence the check.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            dialog.show();
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {

        }
    }

    /**
     * Listener callback that opens the quantity popup for the given buyer.
     */
    @Override
    public void quantityPopUp(FreeToolsBuyer freeToolsBuyer) {

        showQuantityEditPopUp(freeToolsBuyer);
    }

    /**
     * Listener callback that passes a quantity change straight to handleQuantityChange.
     */
    @Override
    public void qunatityChanged(FreeToolsBuyer freeToolsBuyer, Boolean handleSelection, Boolean updateList) {
        handleQuantityChange(freeToolsBuyer, handleSelection, updateList);
    }


}
