/*
 * Review screen for a cart of credit-store items. It receives the cart and the credit balance from
 * the intent, drops entries with no count, lists the rest through BuddyCreditStoreItemAdapter and
 * shows the total as the sum of count × required credits. The adapter is built over the same
 * ArrayList object as cartItems and reports count changes through buddyCreditStoreCartListener,
 * which edits that list in place and recomputes the totals and the balance still available.
 * Proceeding forwards the cart to the shipment contact screen, while back returns the current cart
 * to the caller with RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyCreditStoreItemAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreItem;
import com.dortarel.foodybuddy.ui.interfaces.BuddyCreditStoreCartListener;

import java.util.ArrayList;

public class BuddyCreditStoreReviewOrderActivity extends BaseActivity {

    public LinearLayout noOrderLayout;
    public LinearLayout proceed_to_cart_layout;
    public TextView goToStore;
    public ImageView back;
    public TextView proceed_to_cart_items_count;
    public TextView proceed_to_cart;
    public TextView proceed_to_cart_total_cost;
    public RecyclerView storeListingRecyclerview;
    public BuddyCreditStoreItemAdapter buddyCreditStoreItemAdapter;
    /**
     * After initViews this refers to the same list object as cartItems, so in-place edits to the
     * cart are seen by the adapter.
     */
    public ArrayList<BuddyCreditStoreItem> buddyCreditStoreItemArrayList = new ArrayList<>();
    public int BUDDY_CREDITS = 0;
    public int TEMP_BUDDY_CREDITS = 0;
    public int CART_CREDITS = 0;
    /**
     * onActivityResult accepts this result code as well as RESULT_OK.
     */
    public int ITEM_DETAILS_RESULT = 233;
    /**
     * Starts empty, is replaced by the intent's list and then by its filtered copy, is changed in
     * place by the listener, and is what onBackPressed returns.
     */
    public ArrayList<BuddyCreditStoreItem> cartItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.buddy_credit_store_review_orders_activity);
        super.onCreate(savedInstanceState);
        setUpToolBar();
        // Must run before initViews, because the adapter and the totals built there read cartItems
        // and BUDDY_CREDITS.
        fetchIntentData();
        initViews();
    }

    private void fetchIntentData() {
        if (getIntent() != null && getIntent().hasExtra("CART_ITEMS")) {
            // The extra may come back as null; the checks after this line guard against that.
            cartItems = getIntent().getParcelableArrayListExtra("CART_ITEMS");
            if (cartItems != null && cartItems.size() > 0) {

                //--Removing Items from the Cart which have 0 count--//
                ArrayList<BuddyCreditStoreItem> clonedCartItems = new ArrayList<>(cartItems);
                for (int i = 0; i < cartItems.size(); i++) {
                    if (cartItems.get(i).getCartCount() <= 0) {
                        // remove(Object) drops the first element equal to this item.
                        clonedCartItems.remove(cartItems.get(i));
                    }
                }
                cartItems = clonedCartItems;
            }

        } else {
            // With no CART_ITEMS extra, cartItems stays the initial empty list, and no totals are
            // computed in initViews.
            Toast.makeText(BuddyCreditStoreReviewOrderActivity.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
        }

        if (getIntent() != null && getIntent().hasExtra("BUDDY_CREDITS")) {
            // A missing balance stays 0, so the available amount passed to the adapter becomes
            // minus the cart total.
            BUDDY_CREDITS = getIntent().getIntExtra("BUDDY_CREDITS", 0);
        }
    }

    private void initViews() {
        goToStore = (TextView) findViewById(R.id.goToStore);
        goToStore.setOnClickListener((view) -> {
            onBackPressed();
        });

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener((view) -> {
            onBackPressed();
        });

        proceed_to_cart_items_count = (TextView) findViewById(R.id.proceed_to_cart_items_count);
        proceed_to_cart_total_cost = (TextView) findViewById(R.id.proceed_to_cart_total_cost);
        proceed_to_cart = (TextView) findViewById(R.id.proceed_to_cart);
        proceed_to_cart_layout = (LinearLayout) findViewById(R.id.proceed_to_cart_layout);
        noOrderLayout = (LinearLayout) findViewById(R.id.noOrderLayout);
        storeListingRecyclerview = (RecyclerView) findViewById(R.id.storeListingRecyclerview);
        // A vertical, non-reversed list.
        storeListingRecyclerview.setLayoutManager(new

                LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        proceed_to_cart.setOnClickListener((view) -> {
            //Shipment Details Screen
            Intent intent = new Intent(BuddyCreditStoreReviewOrderActivity.this, ShipmentContactDetailsActivity.class);
            // CART_CREDITS is the value at click time, which is kept current by initViews, the
            // listener and onActivityResult.
            intent.putParcelableArrayListExtra("CART_ITEMS", cartItems);
            intent.putExtra("BUDDY_CREDITS", BUDDY_CREDITS);
            intent.putExtra("CART_CREDITS", CART_CREDITS);
            startActivity(intent);
        });

        buddyCreditStoreItemArrayList = cartItems;
        // CART_CREDITS is still 0 here, so the adapter starts with the whole balance as available
        // until the real total, summed below, is passed to updateViews.
        buddyCreditStoreItemAdapter = new BuddyCreditStoreItemAdapter(BuddyCreditStoreReviewOrderActivity.this, BUDDY_CREDITS - CART_CREDITS, buddyCreditStoreCartListener, buddyCreditStoreItemArrayList);
        storeListingRecyclerview.setAdapter(buddyCreditStoreItemAdapter);
        // The reset makes the sum below count only the items now in the cart.
        CART_CREDITS = 0;

        if (cartItems != null && cartItems.size() > 0) {
            int TEMP_CART_ITEMS_COUNT = 0;
            proceed_to_cart_items_count.setVisibility(View.VISIBLE);
            proceed_to_cart_total_cost.setVisibility(View.VISIBLE);
            proceed_to_cart_layout.setVisibility(View.VISIBLE);
            for (BuddyCreditStoreItem buddyCreditStoreItem : cartItems) {
                // For example, 2 items × 150 plus 1 item × 200 gives 500 credits and a count of 3;
                // with a balance of 800, the adapter then gets 300.
                CART_CREDITS = CART_CREDITS + (buddyCreditStoreItem.getCartCount() * buddyCreditStoreItem.getRequired_buddy_credits());
                TEMP_CART_ITEMS_COUNT = TEMP_CART_ITEMS_COUNT + buddyCreditStoreItem.getCartCount();
            }
            // Only a count of 1 or more changes the label, choosing the singular or plural
            // wording.
            if (TEMP_CART_ITEMS_COUNT == 1) {
                proceed_to_cart_items_count.setText("" + TEMP_CART_ITEMS_COUNT + " ITEM SELECTED");
            } else if (TEMP_CART_ITEMS_COUNT > 1) {
                proceed_to_cart_items_count.setText("" + TEMP_CART_ITEMS_COUNT + " ITEMS SELECTED");
            }
            proceed_to_cart_total_cost.setText("" + CART_CREDITS + " BUDDY CREDITS");
            buddyCreditStoreItemAdapter.updateViews(BUDDY_CREDITS - CART_CREDITS);
        }
    }

    /**
     * The adapter receives this listener in its constructor and calls onCartUpdatedListener with
     * the changed item; each call rebuilds CART_CREDITS and the item count from the whole cart.
     */
    public BuddyCreditStoreCartListener buddyCreditStoreCartListener = new BuddyCreditStoreCartListener() {
        @Override
        public void onCartUpdatedListener(BuddyCreditStoreItem instance) {
            int TEMP_CART_ITEMS_COUNT;
            CART_CREDITS = 0;

            //If Item added to cart is already not in cart - add it - else update count in cart//
            if (instance.getCartCount() <= 0) {
                if (cartItems != null && cartItems.size() == 1) {
                    confirmationDialog();
                    return;
                } else {
                    cartItems.remove(instance);
                }
            }
            // The branches go in order: a new item with a positive count is appended, an item
            // already present has its count copied onto entries with the same store id, and an
            // empty cart simply receives the item.
            if (cartItems != null && cartItems.size() > 0 && instance.getCartCount() > 0 && !cartItems.contains(instance)) {
                cartItems.add(instance);
            } else if (cartItems != null && cartItems.size() > 0 && cartItems.contains(instance)) {
                for (int i = 0; i < cartItems.size(); i++) {
                    // Matching is done by store id, ignoring case, so every entry with that id
                    // gets the new count.
                    if (cartItems.get(i).getStore_id().equalsIgnoreCase(instance.getStore_id())) {
                        cartItems.get(i).setCartCount(instance.getCartCount());
                    }
                }
            } else if (cartItems.size() == 0) {
                cartItems.add(instance);
            }

            if (cartItems != null && cartItems.size() > 0) {
                TEMP_CART_ITEMS_COUNT = 0;
                storeListingRecyclerview.setVisibility(View.VISIBLE);
                noOrderLayout.setVisibility(View.GONE);
                proceed_to_cart_items_count.setVisibility(View.VISIBLE);
                proceed_to_cart_total_cost.setVisibility(View.VISIBLE);
                proceed_to_cart_layout.setVisibility(View.VISIBLE);
                for (BuddyCreditStoreItem buddyCreditStoreItem : cartItems) {
                    CART_CREDITS = CART_CREDITS + (buddyCreditStoreItem.getCartCount() * buddyCreditStoreItem.getRequired_buddy_credits());
                    TEMP_CART_ITEMS_COUNT = TEMP_CART_ITEMS_COUNT + buddyCreditStoreItem.getCartCount();
                }
                if (TEMP_CART_ITEMS_COUNT == 1) {
                    proceed_to_cart_items_count.setText("" + TEMP_CART_ITEMS_COUNT + " ITEM SELECTED");
                } else if (TEMP_CART_ITEMS_COUNT > 1) {
                    proceed_to_cart_items_count.setText("" + TEMP_CART_ITEMS_COUNT + " ITEMS SELECTED");
                }
                //To Update Buddy Credits required Amount on the updated Merchant//
                if (buddyCreditStoreItemAdapter != null) {
                    // The remaining balance is passed to the adapter first, then the whole list is
                    // redrawn so each row reflects the new amount available.
                    buddyCreditStoreItemAdapter.updateViews(BUDDY_CREDITS - CART_CREDITS);
                    buddyCreditStoreItemAdapter.notifyDataSetChanged();
                }
                proceed_to_cart_total_cost.setText("" + CART_CREDITS + " BUDDY CREDITS");
            } else {
                // With an empty cart the full balance is available again, and the empty-order
                // layout replaces the list and the proceed bar.
                CART_CREDITS = 0;
                //To Update Buddy Credits required Amount on the updated Merchant//
                if (buddyCreditStoreItemAdapter != null) {
                    buddyCreditStoreItemAdapter.updateViews(BUDDY_CREDITS - CART_CREDITS);
                    buddyCreditStoreItemAdapter.notifyDataSetChanged();
                }

                noOrderLayout.setVisibility(View.VISIBLE);
                storeListingRecyclerview.setVisibility(View.GONE);
                proceed_to_cart_layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void gotoDetailsActivity(BuddyCreditStoreItem instance) {
        }
    };

    /**
     * The button labelled CANCEL only dismisses the dialog. CLEAR ALL ITEMS empties the cart and
     * then goes back through onBackPressed, so the caller receives an empty list with RESULT_OK.
     */
    public void confirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Are you sure?");
        builder.setMessage("Do you want to clear all items from your cart?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(
                "CLEAR ALL ITEMS",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cartItems != null) {
                            cartItems.clear();
                        }
                        onBackPressed();
                    }
                }).create();
        AlertDialog alert = builder.create();
        alert.show();
        // AlertDialog only has its buttons after show(), so the colours are set after
        // alert.show().
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(getResources().getColor(R.color.primary));
    }


    /**
     * The requestCode is not checked. On RESULT_OK or ITEM_DETAILS_RESULT, cartItems is replaced
     * by the returned list and the totals are recomputed the same way as in initViews.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || resultCode == ITEM_DETAILS_RESULT) {
            cartItems = data.getParcelableArrayListExtra("CART_ITEMS");

            int TEMP_CART_ITEMS_COUNT = 0;
            CART_CREDITS = 0;
            if (cartItems != null && cartItems.size() > 0) {
                proceed_to_cart_items_count.setVisibility(View.VISIBLE);
                proceed_to_cart_total_cost.setVisibility(View.VISIBLE);
                proceed_to_cart_layout.setVisibility(View.VISIBLE);
                for (BuddyCreditStoreItem buddyCreditStoreItem : cartItems) {
                    CART_CREDITS = CART_CREDITS + (buddyCreditStoreItem.getCartCount() * buddyCreditStoreItem.getRequired_buddy_credits());
                    TEMP_CART_ITEMS_COUNT = TEMP_CART_ITEMS_COUNT + buddyCreditStoreItem.getCartCount();
                }
                if (TEMP_CART_ITEMS_COUNT == 1) {
                    proceed_to_cart_items_count.setText("" + TEMP_CART_ITEMS_COUNT + " ITEM SELECTED");
                } else if (TEMP_CART_ITEMS_COUNT > 1) {
                    proceed_to_cart_items_count.setText("" + TEMP_CART_ITEMS_COUNT + " ITEMS SELECTED");
                }
                //To Update Buddy Credits required Amount on the updated Merchant//
                if (buddyCreditStoreItemAdapter != null) {
                    buddyCreditStoreItemAdapter.updateViews(BUDDY_CREDITS - CART_CREDITS);
                }
                proceed_to_cart_total_cost.setText("" + CART_CREDITS + " BUDDY CREDITS");

            } else {
                // CART_CREDITS was reset to 0 above, so the adapter gets the whole balance, and
                // the proceed bar is hidden.
                buddyCreditStoreItemAdapter.updateViews(BUDDY_CREDITS - CART_CREDITS);
                proceed_to_cart_layout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * super is not called; instead the current cart is packed into the result with RESULT_OK
     * before finishing. The goToStore link and the back arrow both route through here, so every
     * exit from this screen returns the cart.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("CART_ITEMS", cartItems);
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
