/*
 * Lets the user pick buyers and a quantity for each, for one menu item that arrives as a
 * parcelable intent extra, then hands the menu item and selection to the navigator. onCreate wires
 * the views, builds the bottom sheet and loads the first page of buyers, and scrolling to the end
 * of the scroll view fetches further pages of up to 20. Each quantity change is applied by
 * handleQuantityChange, whether it comes from either list adapter, the edit dialog or a returned
 * result. That method keeps a map of selected buyers keyed by id, rebuilds the selected list and
 * recomputes the count, total and footer state.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMultiSelectBuyersForOrderItemAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsBuyerOrderedQuantityChangeListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerListResponse;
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
 * Acts as its own click listener for the proceed button and as the quantity listener given to both
 * adapters, so rows in the main list and in the bottom sheet report their changes back here.
 */
public class FreeToolsBulkOrderMultiSelectBuyersActivity extends BaseActivity implements View.OnClickListener, FreeToolsBuyerOrderedQuantityChangeListener {

    public RecyclerView buyerItemList;
    public ImageView back;
    public Toolbar foodyBuddyToolbar;
    public RobotoBoldTextView toolbarTitle;
    public NestedScrollView mScrollView;
    public RobotoMediumTextView menuItemName;
    public LinearLayout searchLayout;
    public TextView searchTextView;
    public RobotoMediumTextView addManually;
    public FreeToolsMultiSelectBuyersForOrderItemAdapter freeToolsMultiSelectBuyersForOrderItemAdapter;
    /**
     * Next page to request: starts at 1, is raised by one before each scroll-triggered load, and
     * is reset to 1 when a new buyer is added.
     */
    public Integer page = 1;
    /**
     * Cleared when a page comes back empty or the request fails, which stops scroll-triggered
     * loads; set again on any non-empty page.
     */
    public boolean loadMore = true;
    public final Integer PAGE_LIMIT = 20;
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    public ArrayList<FreeToolsBuyer> freeToolsBuyerArrayList = new ArrayList<>();
    public FreeToolsBuyer freeToolsBuyer;
    /**
     * Selection state keyed by buyer id; a buyer stays in it only while its quantity is above
     * zero. selectedItems is rebuilt from its values after every change, so its order follows
     * HashMap iteration rather than the buyer list.
     */
    public HashMap<Integer, FreeToolsBuyer> selectedItemsHashMap = new HashMap<>();
    public ArrayList<FreeToolsBuyer> selectedItems = new ArrayList<>();
    public LinearLayout viewItemsLayout;
    public RobotoRegularTextView noOfBuyers;
    public RobotoMediumTextView viewSelectedBuyers;
    public Button proceed;
    /**
     * Recomputed on each quantity change: cartSize counts the selected buyers and cartSum adds
     * rounded price times quantity over them.
     */
    public Integer cartSum = 0, cartSize = 0;

    /**
     * Applies one buyer's new quantity to the selection and refreshes every view that depends on
     * it. fromActivity is true when the change comes from the edit dialog or a returned result
     * rather than from a list row, so the main list must also be updated to show it.
     */
    private void handleQuantityChange(FreeToolsBuyer freeToolsBuyer, Boolean changeOfIntendedQuantity, Boolean fromActivity) {
        // Three cases: an unknown buyer with quantity above zero is added, a known buyer takes the
        // new quantity, and a known buyer at zero or below is dropped; an unknown buyer at zero or
        // below is ignored.
        if (selectedItemsHashMap.get(freeToolsBuyer.getId()) == null && freeToolsBuyer.getQuantity() > 0) {
            selectedItemsHashMap.put(freeToolsBuyer.getId(), freeToolsBuyer);
        } else if (selectedItemsHashMap.get(freeToolsBuyer.getId()) != null && freeToolsBuyer.getQuantity() > 0) {
            selectedItemsHashMap.get(freeToolsBuyer.getId()).setQuantity(freeToolsBuyer.getQuantity());
        } else if (selectedItemsHashMap.get(freeToolsBuyer.getId()) != null && freeToolsBuyer.getQuantity() <= 0) {
            selectedItemsHashMap.remove(freeToolsBuyer.getId());
        }


        if (fromActivity) {
            // The contains check relies on FreeToolsBuyer equality; once it passes, every row with
            // the same id gets the new quantity, and the adapter is then refilled so the rows
            // redraw.
            if (freeToolsBuyerArrayList.contains(freeToolsBuyer)) {
                for (int size = 0; size < freeToolsBuyerArrayList.size(); size++) {
                    FreeToolsBuyer freeToolsBuyer1 = freeToolsBuyerArrayList.get(size);
                    if (freeToolsBuyer.getId().equals(freeToolsBuyer1.getId())){
                        freeToolsBuyerArrayList.get(size).setQuantity(freeToolsBuyer.getQuantity());
                    }

                }
            }
          if (freeToolsMultiSelectBuyersForOrderItemAdapter != null) {
              freeToolsMultiSelectBuyersForOrderItemAdapter.clear();
              freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(freeToolsBuyerArrayList);
              freeToolsMultiSelectBuyersForOrderItemAdapter.notifyDataSetChanged();
          }


        }

        selectedItems.clear();
        selectedItems.addAll(selectedItemsHashMap.values());


        // Example: a price of 49.6 rounds to 50, and buyers with quantities 2 and 3 give cartSum
        // 250 and cartSize 2.
        cartSum = 0;
        cartSize = selectedItems.size();
        if (selectedItems != null && selectedItems.size() > 0) {
            for (FreeToolsBuyer freeToolsBuyer1 : selectedItems) {
                if (freeToolsBuyer1.getQuantity() > 0) {
                    cartSum = cartSum + (Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()) * freeToolsBuyer1.getQuantity());
                }
            }
        }


        // Header and count texts switch between singular and plural. cartHeader is created in
        // initBottomSheet, so that must run before any change selects a buyer.
        if (cartSize == 0){
            viewItemsLayout.setVisibility(View.GONE);
            if (bottomSheetDialog != null){
                bottomSheetDialog.hide();
            }
            proceed.setAlpha(0.4F);
            noOfBuyers.setVisibility(View.GONE);

        }else if (cartSize == 1){
            cartHeader.setText("Selected Buyer (" + cartSize + ")");
            viewItemsLayout.setVisibility(View.VISIBLE);
            noOfBuyers.setVisibility(View.VISIBLE);
            noOfBuyers.setText(cartSize + " Buyer");
            proceed.setAlpha(1.0F);
        }else if (cartSize > 1){
            cartHeader.setText("Selected Buyers (" + cartSize + ")");
            viewItemsLayout.setVisibility(View.VISIBLE);
            noOfBuyers.setVisibility(View.VISIBLE);
            noOfBuyers.setText(cartSize + " Buyers");
            proceed.setAlpha(1.0F);
        }

        // This check runs after the size check and has the last say on footer visibility and
        // proceed alpha, so a selection whose total is zero, as when the price rounds to 0, still
        // hides the footer and dims proceed.
        if (cartSum > 0){
            cartValueText.setText("for Rs. "+ cartSum);
            viewItemsLayout.setVisibility(View.VISIBLE);
            proceed.setAlpha(1.0F);
        } else {
            cartValueText.setText("");
            viewItemsLayout.setVisibility(View.GONE);
            if (bottomSheetDialog != null){
                bottomSheetDialog.hide();
            }
            proceed.setAlpha(0.4F);

        }


        // Keeps the bottom sheet's list in step with the rebuilt selection.
        if (selectedListAdapter != null){
            selectedListAdapter.clear();
            selectedListAdapter.addAll(selectedItems);
            selectedListAdapter.notifyDataSetChanged();
        }

    }

    public FreeToolsMultiSelectBuyersForOrderItemAdapter selectedListAdapter;
    public BottomSheetDialog bottomSheetDialog;
    public RobotoRegularTextView cartValueText;
    public RobotoMediumTextView cartHeader, done;
    public RecyclerView selectedItemsRV;
    /**
     * Builds the bottom sheet listing the selected buyers. It reads the menu item price, so it
     * must run after the intent extra is loaded. It passes this activity as listener, so edits
     * made in the sheet come back through qunatityChanged; the main list uses the same adapter
     * class with false instead of true.
     */
    private void initBottomSheet() {
        View modalbottomsheet = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_selected_oreder_items, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        selectedItemsRV = modalbottomsheet.findViewById(R.id.selectedItemsRV);

        done = modalbottomsheet.findViewById(R.id.done);
        // Hiding rather than dismissing keeps the same dialog, which the footer shows again on the
        // next tap.
        done.setOnClickListener(view -> {
            if (bottomSheetDialog != null){
                bottomSheetDialog.hide();
            }
        });

        cartHeader = modalbottomsheet.findViewById(R.id.cartHeader);
        cartValueText = modalbottomsheet.findViewById(R.id.cartValueText);
        cartValueText.setVisibility(View.GONE);
        cartHeader.setText("Selected Buyers");


        selectedItemsRV.setLayoutManager(new LinearLayoutManager(this));
        selectedListAdapter = new FreeToolsMultiSelectBuyersForOrderItemAdapter(this, this, true, Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()));
        selectedItemsRV.setAdapter(selectedListAdapter);
        bottomSheetDialog.setContentView(modalbottomsheet);
    }

    /**
     * Shows a numeric dialog to set one buyer's quantity. Single-element arrays let the anonymous
     * listeners reach the field and builder.
     */
    private void showQuantityEditPopUp(FreeToolsBuyer freeToolsBuyer) {
        /*
         * Edit quantity
         * Only positive numbers are accepted
         * */
        final EditText[] input = new EditText[1];
        final AlertDialog.Builder[] mAddQuantity = new AlertDialog.Builder[]{new AlertDialog.Builder(this)};
        mAddQuantity[0].setTitle("Enter Quantity");

        // Set up the input
        input[0] = new EditText(this);
        // Only numbers can be typed
        input[0].setInputType(InputType.TYPE_CLASS_NUMBER);
        mAddQuantity[0].setView(input[0]);


        // Set up the buttons
        mAddQuantity[0].setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input does nothing. A value above zero is applied with fromActivity true
                // so the main list shows it; zero, or text too long for an int (parseInt then
                // throws), shows a toast instead.
                if (input[0] != null && input[0].getText() != null && input[0].getText().length() > 0) {
                    try {
                        final int updatedQuantity = Integer.parseInt(input[0].getText().toString());
                        if (updatedQuantity > 0) {
                            freeToolsBuyer.setQuantity(Integer.parseInt(input[0].getText().toString()));
                            handleQuantityChange(freeToolsBuyer, false, true);

                            dialog.cancel();

                        } else {
                            Toast.makeText(FreeToolsBulkOrderMultiSelectBuyersActivity.this, "Please enter positive number to continue", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(FreeToolsBulkOrderMultiSelectBuyersActivity.this, "Please enter positive number to continue", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        mAddQuantity[0].setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        Dialog mAddQuantityDialog = mAddQuantity[0].create();
        // Forcing the soft input visible and requesting focus after show opens the keyboard on the
        // field at once; any exception in this block is caught and ignored.
        try {
            if (mAddQuantityDialog.getWindow() != null) {
                mAddQuantityDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            mAddQuantityDialog.show();
            input[0].requestFocus();
            InputMethodManager imgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imgr.showSoftInput(input[0], InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.free_tools_bulk_order_multi_select_buyers_activity);

        // Everything below reads this item's name and price, so the screen closes at once when the
        // extra is absent.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("selectedItem")) {
            freeToolsPostMenuItemRequestData = getIntent().getParcelableExtra("selectedItem");
        }

        if (freeToolsPostMenuItemRequestData == null) {
            finish();
            return;
        }

        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> {
            finish();
        });
        toolbarTitle = findViewById(R.id.toolbar_title);

        mScrollView = findViewById(R.id.mScrollView);
        menuItemName = findViewById(R.id.menuItemName);
        searchLayout = findViewById(R.id.searchLayout);
        searchTextView = findViewById(R.id.searchTextView);
        buyerItemList = findViewById(R.id.buyerItemList);
        addManually = findViewById(R.id.addManually);
        addManually.setOnClickListener(view -> {
            navigator.gotoFreeToolsAddNewBuyerActivity(true);
        });

        searchLayout.setOnClickListener(view -> {
            navigator.gotoFreeToolsBulkOrderSearchBuyersActivity(freeToolsPostMenuItemRequestData, selectedItems);
        });

        viewItemsLayout = findViewById(R.id.viewItemsLayout);
        noOfBuyers = findViewById(R.id.noOfBuyers);
        viewSelectedBuyers = findViewById(R.id.viewSelectedBuyers);
        proceed = findViewById(R.id.proceed);
        proceed.setOnClickListener(this);

        // Tapping the footer opens the bottom sheet of selected buyers.
        viewItemsLayout.setOnClickListener(view -> {
            if (bottomSheetDialog != null){
                bottomSheetDialog.show();
            }
        });

        menuItemName.setText(freeToolsPostMenuItemRequestData.getName());

        buyerItemList.setLayoutManager(new LinearLayoutManager(this));
        // Created with the still-empty list; rows arrive when getBuyerList returns.
        freeToolsMultiSelectBuyersForOrderItemAdapter = new FreeToolsMultiSelectBuyersForOrderItemAdapter(this, this, false, Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()));
        freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(freeToolsBuyerArrayList);

        buyerItemList.setAdapter(freeToolsMultiSelectBuyersForOrderItemAdapter);

        mScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {
                        // Load the next page once the bottom of the list is reached
                        View view = mScrollView.getChildAt(mScrollView.getChildCount() - 1);

                        // diff is 0 only when the last child's bottom meets the visible bottom.
                        // Example: child bottom 2000, view height 800 and scrollY 1200 give 0, so
                        // the next page loads.
                        int diff = (view.getBottom() - (mScrollView
                                .getHeight() + mScrollView.getScrollY()));
                        if (diff == 0 && loadMore) {
                            page = page + 1;
                            getBuyerList();
                        }
                    }
                });

        // The bottom sheet is built before the first load so cartHeader and cartValueText exist
        // when quantity changes arrive.
        initBottomSheet();
        getBuyerList();

    }


    /**
     * Requests the current page with up to PAGE_LIMIT buyers, using the stored access token and
     * user id, and shows a cancellable spinner until the call returns.
     */
    private void getBuyerList() {
        // Get Buyers
        Call<FreeToolsBuyerListResponse> freeToolsBuyerCall = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getFreeToolsBuyers(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), page, PAGE_LIMIT);
        System.out.println(freeToolsBuyerCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        freeToolsBuyerCall.enqueue(new Callback<FreeToolsBuyerListResponse>() {
            @Override
            public void onResponse(Call<FreeToolsBuyerListResponse> call, Response<FreeToolsBuyerListResponse> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null &&
                        response.body().getData() != null && response.body().getData().getBuyers() != null
                        && response.body().getData().getBuyers().size() > 0) {

                    // Page 1 replaces both the backing list and the adapter contents, so a reload
                    // after adding a buyer starts fresh; later pages append to both.
                    if (page == 1) {
                        if (freeToolsBuyerArrayList != null) {
                            freeToolsBuyerArrayList.clear();
                            freeToolsBuyerArrayList.addAll(response.body().getData().getBuyers());
                        }

                        if (freeToolsMultiSelectBuyersForOrderItemAdapter != null) {
                            freeToolsMultiSelectBuyersForOrderItemAdapter.clear();
                            freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(response.body().getData().getBuyers());
                            freeToolsMultiSelectBuyersForOrderItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        freeToolsBuyerArrayList.addAll(response.body().getData().getBuyers());
                        freeToolsMultiSelectBuyersForOrderItemAdapter.addAll(response.body().getData().getBuyers());
                        freeToolsMultiSelectBuyersForOrderItemAdapter.notifyDataSetChanged();
                    }

                    loadMore = true;
                } else {
                    // An unsuccessful or empty response ends paging and leaves the lists as they
                    // were.
                    loadMore = false;
                }


            }

            @Override
            public void onFailure(Call<FreeToolsBuyerListResponse> call, Throwable t) {
                // A failed call also stops paging; the error text goes to the log and to a toast.
                progressDialog.hide();
                loadMore = false;
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsBulkOrderMultiSelectBuyersActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void quantityPopUp(FreeToolsBuyer freeToolsBuyer) {
        showQuantityEditPopUp(freeToolsBuyer);
    }

    @Override
    public void qunatityChanged(FreeToolsBuyer freeToolsBuyer, Boolean changeOfIntendedQuantity, Boolean fromActivity) {
        handleQuantityChange(freeToolsBuyer, changeOfIntendedQuantity, fromActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {

            // Each returned buyer is applied with fromActivity true, so the main list takes its
            // quantity and buyers returned at zero leave the selection.
            if (data != null && data.getExtras() != null && requestCode == 11232) {
                if (data.hasExtra("SELECTED_BUYERS")) {
                    ArrayList<FreeToolsBuyer> buyersArrayList = data.getParcelableArrayListExtra("SELECTED_BUYERS");
                    FoodyBuddyApplication.showProgressDialog("Loading Data");
                    for (FreeToolsBuyer freeToolsBuyer : buyersArrayList) {
                        CustomLog.e("Alex >>>", freeToolsBuyer.getId() + " : " + freeToolsBuyer.getQuantity());
                        handleQuantityChange(freeToolsBuyer, false, true);
                    }
                    FoodyBuddyApplication.hideProgressDialog();
                }


            } else if (data != null && data.getExtras() != null && requestCode == 11234) {

                FreeToolsBuyer addedBuyer = data.getParcelableExtra("freeToolsBuyer");
                Toast.makeText(this, addedBuyer.getFullName() + " has been added to your buyer list!", Toast.LENGTH_SHORT).show();

                // Reloading from page 1 refreshes the list to include the new buyer.
                page = 1;
                getBuyerList();
            }


        } else if (resultCode == -113) {
            // This result code is passed on to the caller and the screen closes.
            setResult(-113);
            finish();
        }
    }

    /*
     * proceed click listener
     * */
    @Override
    public void onClick(View view) {
        // The check uses the selection map, not the proceed button's alpha, which only changes how
        // the button looks.
        if (view.getId() == R.id.proceed) {
            if (selectedItemsHashMap != null && selectedItemsHashMap.size() > 0) {
                navigator.gotoFreeToolsBulkOrderAddDetailsActivity(freeToolsPostMenuItemRequestData, selectedItems);
            } else {
                Toast.makeText(this, "Please select a Buyer to proceed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
