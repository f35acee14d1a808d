/*
 * Shows the cart entries handed over by the calling screen in a vertical list, either class
 * entries or product entries depending on an intent flag; the list adapter reports quantity
 * changes back through a listener. Each change edits the shared cart list in place and recomputes
 * the item count and total shown in the proceed bar. Tapping proceed turns the list into cart item
 * objects, then either creates a server cart or updates the one whose id is stored in preferences,
 * and opens the order summary. Clearing the cart, on removing the last product or confirming the
 * back dialog, resets the stored id to 0 and returns to the category screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ProductListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.CartAPiClient;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.ClassStoreCartData;
import com.dortarel.foodybuddy.utils.ClassStoreCartDetails;
import com.dortarel.foodybuddy.utils.ClassStoreCartItem;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassStoreReviewOrderActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public LinearLayout proceedCartLayout, noOrderLayout;
    public TextView proceedCartText, itemCountCartText, totalCostCartText;
    /**
     * Adapter for product entries; it is built only when the product list is still non-empty after
     * parseIntentData filters it.
     */
    public ProductListAdapter<ProductListDatum> productListAdapter;
    public ProductListAdapter<ClassStoreListDatum> classListAdapter;
    /**
     * Once onCreate assigns it, this refers to the same list object as cartItemProductList rather
     * than a copy.
     */
    public List<ProductListDatum> dataList;
    public List<ProductListDatum> cartItemProductList;
    public List<ClassStoreListDatum> cartItemClassList;
    public List<ClassStoreListDatum> classDataList;
    /**
     * Chooses which list, adapter and back behaviour the screen uses; read from the "isClass"
     * extra and false when that extra is absent.
     */
    public boolean isClass;
    /**
     * Item count from the "cartItemCount" extra, -1 when absent, in which case onCreate skips
     * filling the proceed bar because it only acts on values above 0.
     */
    public int totalCartItemCount;
    public int totalCartPrice;
    public int cartId;
    public boolean isBack;
    /**
     * Amount parsed from the total text when proceeding; it is sent as the cart value and passed
     * on to the order summary.
     */
    public int cartValue;
    public int totalCost;
    /**
     * Sum of all quantities after the latest listener update; nothing else in this class writes
     * it.
     */
    public int totalCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_store_review_order);
        // findViews has to run before initRecyclerView and every visibility call below, because
        // those use the view fields it assigns.
        findViews();
        initRecyclerView();
        // parseIntentData must come before the count check and the list checks below, which read
        // the fields it fills.
        parseIntentData();
        setUpToolBar();
        setToolBarTitle("Review Order");
        changeBackIcon(R.drawable.back_white);
        // The counts from the intent seed the bar. For example, 3 items costing 250 show "3 ITEMS
        // IN CART" and the rupee symbol followed by " 250"; a count of exactly 1 uses the singular
        // text.
        if (totalCartItemCount > 0) {
            proceedCartLayout.setVisibility(View.VISIBLE);
            if (totalCartItemCount > 1) {
                itemCountCartText.setText(totalCartItemCount + " ITEMS IN CART");
            } else {
                itemCountCartText.setText(totalCartItemCount + " ITEM IN CART");
            }
            totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCartPrice);
        }

        // If the chosen list is null or empty, no adapter is set and the views keep the visibility
        // given by the layout.
        if (isClass) {
            if (cartItemClassList != null && cartItemClassList.size() > 0) {
                // Because this assigns the reference and not a copy, the listener's edits to
                // cartItemClassList are exactly what the adapter shows after notifyDataSetChanged.
                classDataList = cartItemClassList;
                recyclerView.setVisibility(View.VISIBLE);
                noOrderLayout.setVisibility(View.GONE);
                classListAdapter = new ProductListAdapter<>(classDataList, this, new ProductListAdapter.GoodyAddedCartListener<ClassStoreListDatum>() {
                    @Override
                    public void onCartUpdate(ClassStoreListDatum cartData) {
                        // Resets the total, applies the changed entry to the cart list, then
                        // re-sums every entry. For example, counts 2 at 100 and 1 at 50 give
                        // sumTotal 3 and totalCost 2*100 + 1*50 = 250.
                        totalCost = 0;
                        if (cartItemClassList != null) {
                            // A count of zero or less drops the entry; if it was the only one, the
                            // emptied list is returned as the "CART_ITEMS" result with RESULT_OK
                            // and the screen finishes.
                            if (cartData.getCartCount() <= 0) {
                                if (cartItemClassList.size() == 1) {
                                    cartItemClassList.clear();
                                    Intent intent = new Intent();
                                    intent.putExtra("CART_ITEMS", (Serializable) cartItemClassList);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    cartItemClassList.remove(cartData);
                                }
                            }
                            // A positive-count entry not yet in the list is appended; for an entry
                            // already present, its count is copied onto every list entry with the
                            // same item id.
                            if (cartItemClassList.size() > 0 && cartData.getCartCount() > 0 && !cartItemClassList.contains(cartData)) {
                                cartItemClassList.add(cartData);

                            } else if (cartItemClassList.size() > 0 && cartItemClassList.contains(cartData)) {
                                for (int i = 0; i < cartItemClassList.size(); i++) {
                                    if (cartItemClassList.get(i).getItemId().equals(cartData.getItemId())) {
                                        cartItemClassList.get(i).setCartCount(cartData.getCartCount());
                                    }
                                }
                            } else if (cartItemClassList.size() == 0) {
                                cartItemClassList.add(cartData);
                            }
                            // Unit prices are cut to int by intValue before multiplying, so any
                            // fraction in a price is dropped from the total.
                            if (cartItemClassList.size() > 0) {
                                int sumTotal = 0;
                                for (ClassStoreListDatum cartItem : cartItemClassList) {
                                    sumTotal += cartItem.getCartCount();
                                    totalCost = totalCost + cartItem.getCartCount() * cartItem.getUnitPrice().intValue();
                                }
                                proceedCartLayout.setVisibility(View.VISIBLE);
                                itemCountCartText.setVisibility(View.VISIBLE);
                                totalCostCartText.setVisibility(View.VISIBLE);
                                // A sum of zero while entries remain hides the bar, since neither
                                // the singular nor the plural text applies.
                                if (sumTotal == 1) {
                                    itemCountCartText.setText(sumTotal + " ITEM IN CART");
                                } else if (sumTotal > 1) {
                                    itemCountCartText.setText(sumTotal + " ITEMS IN CART");
                                } else {
                                    proceedCartLayout.setVisibility(View.GONE);
                                }
                                if (classListAdapter != null) {
                                    classListAdapter.notifyDataSetChanged();
                                }
                                totalCount = sumTotal;
                                totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
                            } else {
                                // With nothing left, the list is hidden and the empty-order view
                                // is shown in its place.
                                recyclerView.setVisibility(View.GONE);
                                proceedCartLayout.setVisibility(View.GONE);
                                noOrderLayout.setVisibility(View.VISIBLE);
                                totalCost = 0;
                                if (classListAdapter != null) {
                                    classListAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }

                    @Override
                    public void onItemDetailsClick(ClassStoreListDatum cartData) {

                    }
                });
                recyclerView.setAdapter(classListAdapter);
            }

        } else {
            if (cartItemProductList != null && cartItemProductList.size() > 0) {
                dataList = cartItemProductList;
                recyclerView.setVisibility(View.VISIBLE);
                noOrderLayout.setVisibility(View.GONE);
                productListAdapter = new ProductListAdapter<>(dataList, this, new ProductListAdapter.GoodyAddedCartListener<ProductListDatum>() {
                    @Override
                    public void onCartUpdate(ProductListDatum cartData) {
                        // Follows the same steps as the class listener, except that removing the
                        // last product calls clearCart on the server instead of returning a
                        // result.
                        totalCost = 0;
                        if (cartItemProductList != null) {
                            if (cartData.getCartCount() <= 0) {
                                if (cartItemProductList.size() == 1) {
                                    cartItemProductList.clear();
                                    clearCart();
                                } else {
                                    cartItemProductList.remove(cartData);
                                }
                            }
                            if (cartItemProductList.size() > 0 && cartData.getCartCount() > 0 && !cartItemProductList.contains(cartData)) {
                                cartItemProductList.add(cartData);

                            } else if (cartItemProductList.size() > 0 && cartItemProductList.contains(cartData)) {
                                for (int i = 0; i < cartItemProductList.size(); i++) {
                                    if (cartItemProductList.get(i).getItemId().equals(cartData.getItemId())) {
                                        cartItemProductList.get(i).setCartCount(cartData.getCartCount());
                                    }
                                }
                            } else if (cartItemProductList.size() == 0) {
                                cartItemProductList.add(cartData);
                            }
                            if (cartItemProductList.size() > 0) {
                                int sumTotal = 0;
                                for (ProductListDatum cartItem : cartItemProductList) {
                                    sumTotal += cartItem.getCartCount();
                                    totalCost = totalCost + cartItem.getCartCount() * cartItem.getUnitPrice().intValue();
                                }
                                proceedCartLayout.setVisibility(View.VISIBLE);
                                itemCountCartText.setVisibility(View.VISIBLE);
                                totalCostCartText.setVisibility(View.VISIBLE);
                                if (sumTotal == 1) {
                                    itemCountCartText.setText(sumTotal + " ITEM IN CART");
                                } else if (sumTotal > 1) {
                                    itemCountCartText.setText(sumTotal + " ITEMS IN CART");
                                } else {
                                    proceedCartLayout.setVisibility(View.GONE);
                                }
                                if (productListAdapter != null) {
                                    productListAdapter.notifyDataSetChanged();
                                }
                                totalCount = sumTotal;
                                totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                proceedCartLayout.setVisibility(View.GONE);
                                noOrderLayout.setVisibility(View.VISIBLE);
                                totalCost = 0;
                                if (productListAdapter != null) {
                                    productListAdapter.notifyDataSetChanged();
                                }
                            }

                        }

                    }

                    @Override
                    public void onItemDetailsClick(ProductListDatum cartData) {

                    }
                });
                recyclerView.setAdapter(productListAdapter);
            }

        }
        // prepareData reads the lists and the total text as they stand at the moment of the tap.
        proceedCartText.setOnClickListener(v -> prepareData());
    }

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        proceedCartLayout = findViewById(R.id.proceed_to_cart_layout);
        proceedCartText = findViewById(R.id.proceed_to_cart);
        itemCountCartText = findViewById(R.id.proceed_to_cart_items_count);
        totalCostCartText = findViewById(R.id.proceed_to_cart_total_cost);
        noOrderLayout = findViewById(R.id.noOrderLayout);

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    private void parseIntentData() {
        // Both list extras are cast unchecked from Serializable; an absent extra leaves the field
        // null.
        cartItemProductList = (List<ProductListDatum>) getIntent().getSerializableExtra("cartProductList");
        cartItemClassList = (List<ClassStoreListDatum>) getIntent().getSerializableExtra("cartClassList");
        isClass = getIntent().getBooleanExtra("isClass", false);
        // Missing count and price extras default to -1.
        totalCartItemCount = getIntent().getIntExtra("cartItemCount", -1);
        totalCartPrice = getIntent().getIntExtra("cartTotalPrice", -1);
        isBack = getIntent().getBooleanExtra("isBack", false);
        // Only the product list is filtered here; class entries with a zero count are kept as
        // received.
        if (cartItemProductList != null && cartItemProductList.size() > 0) {
            List<ProductListDatum> list = new ArrayList(cartItemProductList);
            // Walk backwards so removals from the copy keep its indices aligned with the original
            for (int i = cartItemProductList.size() - 1; i >= 0; i--) {
                // Entries whose count is zero or less are removed from the copy, and the copy then
                // replaces the original field; for example, counts [2, 0, 1] leave [2, 1].
                if (cartItemProductList.get(i).getCartCount() <= 0 && list.get(i) != null) {

                    list.remove(i);
                }
            }
            cartItemProductList = list;
        }

    }

    /**
     * Builds one ClassStoreCartItem per entry of the active list, carrying the id, lookup id,
     * type, unit price and quantity, then wraps the items and the parsed cart value into
     * ClassStoreCartData.
     */
    private void prepareData() {
        if (isClass) {
            List<ClassStoreCartItem> cartItems = new ArrayList<>();
            for (int i = 0; i < cartItemClassList.size(); i++) {
                ClassStoreCartItem classStoreCartItem = new ClassStoreCartItem();
                classStoreCartItem.setItem_id(cartItemClassList.get(i).getItemId());
                classStoreCartItem.setItem_lookup_id(cartItemClassList.get(i).getItemLookupId());
                classStoreCartItem.setItem_type(cartItemClassList.get(i).getItemLookupType());
                classStoreCartItem.setUnit_price(cartItemClassList.get(i).getUnitPrice());
                classStoreCartItem.setItem_quantity(cartItemClassList.get(i).getCartCount());
                classStoreCartItem.setDelivery_start(cartItemClassList.get(i).getActualStartTime());
                classStoreCartItem.setDelivery_end(cartItemClassList.get(i).getActualStartTime());
                cartItems.add(classStoreCartItem);

            }
            ClassStoreCartDetails classStoreCartDetails = new ClassStoreCartDetails();
            classStoreCartDetails.setCart_items(cartItems);
            // The total text has the form "<rupee symbol> <amount>"
            cartValue = Integer.parseInt(totalCostCartText.getText().toString().split(" ")[1].trim());
            classStoreCartDetails.setCart_value(cartValue);
            ClassStoreCartData classStoreCartData = new ClassStoreCartData();
            classStoreCartData.setCart_details(classStoreCartDetails);
            // A stored cart id of 0 means no server cart exists yet, so the first proceed creates
            // one and later proceeds update it.
            if (preferences.getClassStoreCartId() == 0) {
                callCartCreateApi(classStoreCartData);

            } else {
                callCartUpdateApi(classStoreCartData);
            }
        } else {
            List<ClassStoreCartItem> cartItems = new ArrayList<>();
            for (int i = 0; i < cartItemProductList.size(); i++) {
                ClassStoreCartItem classStoreCartItem = new ClassStoreCartItem();
                classStoreCartItem.setItem_id(cartItemProductList.get(i).getItemId());
                classStoreCartItem.setItem_lookup_id(cartItemProductList.get(i).getItemLookupId());
                classStoreCartItem.setItem_type(cartItemProductList.get(i).getItemLookupType());
                classStoreCartItem.setUnit_price(cartItemProductList.get(i).getUnitPrice());
                classStoreCartItem.setItem_quantity(cartItemProductList.get(i).getCartCount());
                classStoreCartItem.setDelivery_start(cartItemProductList.get(i).getActualEndTime());
                classStoreCartItem.setDelivery_end(cartItemProductList.get(i).getActualEndTime());
                cartItems.add(classStoreCartItem);

            }
            ClassStoreCartDetails classStoreCartDetails = new ClassStoreCartDetails();
            classStoreCartDetails.setCart_items(cartItems);
            // Same parse as in the class branch; the amount is whatever onCreate or the listener
            // last wrote into the total text.
            cartValue = Integer.parseInt(totalCostCartText.getText().toString().split(" ")[1].trim());
            classStoreCartDetails.setCart_value(cartValue);
            ClassStoreCartData classStoreCartData = new ClassStoreCartData();
            classStoreCartData.setCart_details(classStoreCartDetails);
            if (preferences.getClassStoreCartId() == 0) {
                callCartCreateApi(classStoreCartData);

            } else {
                callCartUpdateApi(classStoreCartData);
            }
        }
    }


    /**
     * Posts the cart with the access token. On success, the returned cart id is saved to
     * preferences so the next proceed takes the update path, and the order summary opens with that
     * id, the class flag and cartValue.
     */
    private void callCartCreateApi(ClassStoreCartData classStoreCartData) {
        Call<AddToCartResponse> call = CartAPiClient.getClient(this).create(TrendingImageService.class).addToCart(preferences.getAccessToken(), classStoreCartData);
        // Prints the request URL to standard output before the call is queued.
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<AddToCartResponse>() {
            @Override
            public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // An unsuccessful HTTP status, a null or unsuccessful body, or missing cart data
                // each lead to the same toast, and the screen stays as it is.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().isSuccess()) {
                        if (response.body().getCartAddData() != null) {
                            cartId = response.body().getCartAddData().getCartId();
                            preferences.setClassStoreCartId(cartId);
                            navigator.gotoClassStoreOrderSummary(cartId, isClass, cartValue);

                        } else {
                            Toast.makeText(ClassStoreReviewOrderActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ClassStoreReviewOrderActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ClassStoreReviewOrderActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failures hide the progress dialog, show the toast and log the
            // throwable's text.
            @Override
            public void onFailure(Call<AddToCartResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(ClassStoreReviewOrderActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t.toString() != null) {
                    CustomLog.e("Error cart", t.toString());
                }
            }
        });
    }

    /**
     * Sends the cart to the id already held in preferences; only a successful response with a
     * successful body opens the summary, which reuses that stored id.
     */
    private void callCartUpdateApi(ClassStoreCartData classStoreCartData) {
        Call<SuccessAndStatusCodeResponse> call = CartAPiClient.getClient(this).create(TrendingImageService.class).updateCart(preferences.getAccessToken(), preferences.getClassStoreCartId(), classStoreCartData);
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndStatusCodeResponse>() {
            @Override
            public void onResponse(Call<SuccessAndStatusCodeResponse> call, Response<SuccessAndStatusCodeResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().isSuccess()) {
                        navigator.gotoClassStoreOrderSummary(preferences.getClassStoreCartId(), isClass, cartValue);

                    } else {
                        Toast.makeText(ClassStoreReviewOrderActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ClassStoreReviewOrderActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndStatusCodeResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(ClassStoreReviewOrderActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t.toString() != null) {
                    CustomLog.e("Error cart", t.toString());
                }
            }
        });
    }

    /**
     * Requests deletion of the stored cart through HubLevelApiClient, whereas create and update go
     * through CartAPiClient.
     */
    private void clearCart() {
        Call<SuccessAndStatusCodeResponse> call = HubLevelApiClient.getClient(this).create(TrendingImageService.class).clearCart(preferences.getAccessToken(), preferences.getClassStoreCartId());
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndStatusCodeResponse>() {
            @Override
            public void onResponse(Call<SuccessAndStatusCodeResponse> call, Response<SuccessAndStatusCodeResponse> response) {
                // Every outcome, whether a 204, another status or a failure, resets the stored id
                // to 0, opens the category goodies screen and finishes, so the local cart is
                // dropped even when the server call does not succeed.
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.code() == 204) {
                    preferences.setClassStoreCartId(0);
                    navigator.gotoCategoryGoodies();
                    finish();
                } else {
                    preferences.setClassStoreCartId(0);
                    navigator.gotoCategoryGoodies();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndStatusCodeResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                preferences.setClassStoreCartId(0);
                navigator.gotoCategoryGoodies();
                finish();
                if (t.toString() != null) {
                    CustomLog.e("Error clear cart", t.toString());
                }
            }
        });
    }


    /**
     * For classes, back returns the current class list as "CART_ITEMS" with RESULT_OK and
     * finishes. For products, back only opens the confirmation dialog when the proceed bar is
     * visible; otherwise the press is consumed and the screen stays.
     */
    @Override
    public void onBackPressed() {
        if (isClass) {
            Intent intent = new Intent();
            intent.putExtra("CART_ITEMS", (Serializable) cartItemClassList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (proceedCartLayout.getVisibility() == View.VISIBLE) {
                displayDialog();
            }
        }
    }

    /**
     * The toolbar home button is routed through onBackPressed so that it follows the same rules;
     * any other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * Shows a confirmation dialog that the back key and touches outside cannot dismiss, so only
     * its two buttons close it.
     */
    private void displayDialog() {
        View customView = LayoutInflater.from(this).inflate(R.layout.hub_level_custom_dialog_layout, null);
        TextView title = (TextView) customView.findViewById(R.id.title);
        TextView desc = (TextView) customView.findViewById(R.id.desc);
        TextView ctatext = (TextView) customView.findViewById(R.id.cta);
        TextView cancel = (TextView) customView.findViewById(R.id.cancel);
        title.setText("Go back?");
        desc.setText("Are you sure you want to go back? Going back will clear your cart.");
        Dialog dialog = new Dialog(this);
        dialog.setContentView(customView);
        dialog.show();
        // The window width is set to MATCH_PARENT after show, on the dialog's window.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Confirm dismisses the dialog and then clears the cart; the screen finishes once that
        // call completes, whatever its result.
        ctatext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clearCart();
            }
        });

        // Cancel only dismisses the dialog, leaving the cart and the screen unchanged.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
}
