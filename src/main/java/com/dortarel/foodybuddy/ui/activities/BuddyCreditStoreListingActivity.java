/*
 * Loads the store items and the seller's credit balance, lists them, and keeps the cart as
 * per-item cart counts stored on the items themselves. Every change ends in updateCart, whether it
 * comes from the adapter through cartListener or from a details or review screen's result.
 * updateCart re-totals counts and credits, shows or hides the proceed bar, and tells the adapter
 * how many credits remain. Other screens receive the cart as a parcelable list of the items with a
 * nonzero count, together with the balance.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyCreditStoreItemAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreItem;
import com.dortarel.foodybuddy.retrofit.responses.BuddyCreditStoreListingResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyCreditStoreServices;
import com.dortarel.foodybuddy.ui.interfaces.BuddyCreditStoreCartListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The credit store: items payable with buddy credits, a cart limited by the remaining credits, then item details and the review of the order.
 */
public class BuddyCreditStoreListingActivity extends BaseActivity {

    /**
     * Request codes for the two screens that can hand back an edited cart; onActivityResult treats
     * both the same way.
     */
    public static final int ITEM_DETAILS_REQUEST = 233, REVIEW_ORDER_REQUEST = 234;
    /**
     * Balance from the last listing response; it is 0 until that response arrives.
     */
    public int BUDDY_CREDITS = 0;
    /**
     * Total credits in the cart, rebuilt from scratch by updateCart.
     */
    public int CART_CREDITS = 0;
    public ArrayList<BuddyCreditStoreItem> storeItems = new ArrayList<>();
    public BuddyCreditStoreItemAdapter adapter;
    public RecyclerView storeListingRecyclerview;
    public View proceedToCartLayout;
    public TextView buddyCreditsTextView, cartItemsCountTextView, cartCreditsTextView, proceedToCartTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_credit_store_listing);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_buddy_credit_store_listing));
        buddyCreditsTextView = findViewById(R.id.buddy_credits_text_view);
        storeListingRecyclerview = findViewById(R.id.store_listing_recycler_view);
        storeListingRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        proceedToCartLayout = findViewById(R.id.proceed_to_cart_layout);
        cartItemsCountTextView = findViewById(R.id.cart_items_count_text_view);
        cartCreditsTextView = findViewById(R.id.cart_credits_text_view);
        proceedToCartTextView = findViewById(R.id.proceed_to_cart_text_view);
        proceedToCartTextView.setText(R.string.proceed_to_cart_text_view);
        // Passes the current cart and balance; the review screen may return an edited cart under
        // the same CART_ITEMS key.
        proceedToCartTextView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BuddyCreditStoreReviewOrderActivity.class);
            intent.putParcelableArrayListExtra("CART_ITEMS", getCartItems());
            intent.putExtra("BUDDY_CREDITS", BUDDY_CREDITS);
            startActivityForResult(intent, REVIEW_ORDER_REQUEST);
        });
        getStoreListing();
    }

    public void getStoreListing() {
        // The progress dialog covers the request and is hidden on both the response and failure
        // paths.
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        TrendingImageApiClient.getClient(mContext).create(BuddyCreditStoreServices.class).getStoreListing(preferences.getAccessToken())
                .enqueue(new Callback<BuddyCreditStoreListingResponse>() {
                    @Override
                    public void onResponse(Call<BuddyCreditStoreListingResponse> call, Response<BuddyCreditStoreListingResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // An unsuccessful or data-less response only closes the dialog and leaves
                        // the list empty, with no message.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            BUDDY_CREDITS = response.body().getBuddyCredits();
                            buddyCreditsTextView.setText(getString(R.string.buddy_credits_available, BUDDY_CREDITS));
                            storeItems = response.body().getData();
                            // The new adapter gets the full balance; updateCart then narrows it to
                            // what the cart leaves.
                            adapter = new BuddyCreditStoreItemAdapter(mContext, BUDDY_CREDITS, cartListener, storeItems);
                            storeListingRecyclerview.setAdapter(adapter);
                            // Applies whatever cart counts the fetched items carry, hiding the
                            // proceed bar when they are all zero.
                            updateCart();
                        }
                    }

                    @Override
                    public void onFailure(Call<BuddyCreditStoreListingResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    /**
     * The cart is every store item with a positive count, in listing order. The list holds the
     * same item objects as storeItems.
     */
    public ArrayList<BuddyCreditStoreItem> getCartItems() {
        ArrayList<BuddyCreditStoreItem> cartItems = new ArrayList<>();
        for (BuddyCreditStoreItem item : storeItems) {
            if (item.getCartCount() > 0) {
                cartItems.add(item);
            }
        }
        return cartItems;
    }

    /**
     * Totals are recomputed from the store items; the adapter gets the credits left after the cart.
     */
    public void updateCart() {
        // Reset before the loop so that repeated calls do not accumulate.
        CART_CREDITS = 0;
        int cartItemsCount = 0;
        for (BuddyCreditStoreItem item : storeItems) {
            // For example, counts of 2 and 1 on items costing 50 and 30 credits give CART_CREDITS
            // 130 and a count of 3 items.
            CART_CREDITS = CART_CREDITS + item.getCartCount() * item.getRequired_buddy_credits();
            cartItemsCount = cartItemsCount + item.getCartCount();
        }
        proceedToCartLayout.setVisibility(cartItemsCount > 0 ? View.VISIBLE : View.GONE);
        // The quantity string picks the plural form for the count and also formats the count into
        // the text.
        cartItemsCountTextView.setText(getResources().getQuantityString(R.plurals.store_items_selected, cartItemsCount, cartItemsCount));
        cartCreditsTextView.setText(getString(R.string.cart_buddy_credits, CART_CREDITS));
        if (adapter != null) {
            // A balance of 200 with a 130-credit cart hands the adapter 70 remaining credits.
            adapter.updateViews(BUDDY_CREDITS - CART_CREDITS);
            // Redraws every row after the remaining credits change.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter callbacks. A count change re-totals the cart; a tap on an item opens its details
     * with the current cart and balance, expecting an edited cart back.
     */
    public BuddyCreditStoreCartListener cartListener = new BuddyCreditStoreCartListener() {
        @Override
        public void onCartUpdatedListener(BuddyCreditStoreItem instance) {
            updateCart();
        }

        @Override
        public void gotoDetailsActivity(BuddyCreditStoreItem instance) {
            Intent intent = new Intent(mContext, BuddyCreditStoreItemDetailsActivity.class);
            intent.putExtra("StoreItem", instance);
            intent.putParcelableArrayListExtra("CART_ITEMS", getCartItems());
            intent.putExtra("BUDDY_CREDITS", BUDDY_CREDITS);
            startActivityForResult(intent, ITEM_DETAILS_REQUEST);
        }
    };

    /**
     * The details and review screens hand back the cart they edited; counts are copied onto the
     * store items by store id, and items no longer in that cart drop to zero.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without a cart, leave the counts untouched.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("CART_ITEMS")) {
            ArrayList<BuddyCreditStoreItem> cartItems = data.getParcelableArrayListExtra("CART_ITEMS");
            BuddyCreditStoreItem returned = data.getParcelableExtra("RETURN");
            // Each store item takes its count from the matching cart entry, or zero when no entry
            // matches.
            for (BuddyCreditStoreItem item : storeItems) {
                int count = 0;
                for (BuddyCreditStoreItem cartItem : cartItems) {
                    // Store ids are compared ignoring case; if two cart entries share an id, the
                    // later one wins.
                    if (cartItem.getStore_id().equalsIgnoreCase(item.getStore_id())) {
                        count = cartItem.getCartCount();
                    }
                }
                // When present, the RETURN item overrides the cart entry for its store id: if the
                // cart says 2 and RETURN says 3, the item ends with 3.
                if (returned != null && returned.getStore_id().equalsIgnoreCase(item.getStore_id())) {
                    count = returned.getCartCount();
                }
                item.setCartCount(count);
            }
            updateCart();
        }
    }
}
