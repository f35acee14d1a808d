/*
 * Shows one credit-store item passed in by Intent, with an image slider, price, expiry, vendor,
 * shipment and warranty details, and lets the user change how many of it sit in a shared cart. The
 * cart list and the user's credit balance also arrive as Intent extras; each quantity change
 * mutates the item's cart count, then updateCredits merges that count into the cart list and
 * recomputes the cart total and the credits left. The cart can be handed to the review-order
 * screen and is read back from its result. Leaving the screen returns the cart and the edited item
 * to the caller.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.SlidingImage_Adapter;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class BuddyCreditStoreItemDetailsActivity extends BaseActivity {

    /**
     * Item being shown; its cart count is the source of truth that updateCredits copies into the
     * matching cart entry.
     */
    public BuddyCreditStoreItem buddyCreditStoreItem;
    /**
     * Static, so the pager, page index and page count are shared by every instance of this screen.
     */
    public static ViewPager mPager;
    public static int currentPage = 0;
    public static int NUM_PAGES = 0;
    /**
     * CART_CREDITS is the credit cost of the whole cart, TEMP_CREDITS is BUDDY_CREDITS minus that
     * cost (what is still spendable), and BUDDY_CREDITS is the balance received from the caller.
     */
    public int CART_CREDITS = 0;
    public int TEMP_CREDITS = 0;
    public int BUDDY_CREDITS = 0;

    public ImageView back, expiryInfoImage;
    public TextView proceed_to_cart, proceed_to_cart_items_count, proceed_to_cart_total_cost, storeItemName, item_quantity_in_cart, buddy_credits, actual_price, storeItemExpiry, storeItemInfo, vendorDetails, shipmentDetails, warrantyDetails, vendorDetailsHeader, shipmentDetailsHeader, warrantyDetailsHeader;
    public RelativeLayout reduce_quantity_in_cart, increase_quantity_in_cart;
    public LinearLayout proceed_to_cart_layout, add_to_cart_ripple, add_to_cart_button, quantity_layout;
    public ArrayList<BuddyCreditStoreItem> cartItems = new ArrayList<>();
    /**
     * Request code for the review-order screen; onActivityResult only reacts to results carrying
     * this code.
     */
    public int ITEM_DETAILS_RESULT = 233;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.buddy_credit_store_item_details_activity);
        super.onCreate(savedInstanceState);
        setUpToolBar();
        // The Intent is read before any view setup because initViews dereferences the store item
        // without null checks.
        fetchIntentData();
        // Activity is already finishing when no store item was passed
        if (buddyCreditStoreItem == null) {
            return;
        }
        initViews();
        initImageSlider();
    }

    private void fetchIntentData() {
        // A missing item shows an error and finishes the screen, yet the cart and balance extras
        // below are still read.
        if (getIntent() != null && getIntent().hasExtra("StoreItem")) {
            buddyCreditStoreItem = getIntent().getParcelableExtra("StoreItem");
            initImageSlider();
        } else {
            Toast.makeText(BuddyCreditStoreItemDetailsActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("CART_ITEMS")) {
            // Replaces the empty default list with the caller's cart, so items added here are
            // added to that same list.
            cartItems = getIntent().getParcelableArrayListExtra("CART_ITEMS");
        }
        if (getIntent() != null && getIntent().hasExtra("BUDDY_CREDITS")) {
            // Defaults to 0 when the extra is present without a value, which blocks every add
            // until a balance arrives.
            BUDDY_CREDITS = getIntent().getIntExtra("BUDDY_CREDITS", 0);
        }
    }

    /**
     * Builds the pager from a new list of the item's image URLs; with no item or no images the
     * adapter gets an empty list and NUM_PAGES becomes 0.
     */
    private void initImageSlider() {
        ArrayList<String> storeItemImages = new ArrayList<>();
        if (buddyCreditStoreItem != null && buddyCreditStoreItem.getImages() != null && buddyCreditStoreItem.getImages().size() > 0) {
            for (String image : buddyCreditStoreItem.getImages())
                storeItemImages.add(image);
        }
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(BuddyCreditStoreItemDetailsActivity.this, storeItemImages));
        //Set circle indicator radius
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // Indicator radius is given in pixels, so 5 is scaled by screen density; at density 2.0
        // the dots get a 10-pixel radius.
        indicator.setRadius(5 * density);
        NUM_PAGES = storeItemImages.size();
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only selection is tracked; scroll callbacks are left empty.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }

    private void initViews() {
        back = findViewById(R.id.back);
        // The on-screen back arrow goes through onBackPressed so the cart is returned the same way
        // as with the system back key.
        back.setOnClickListener(v -> onBackPressed());
        warrantyDetailsHeader = findViewById(R.id.warrantyDetailsHeader);
        shipmentDetailsHeader = findViewById(R.id.shipmentDetailsHeader);
        vendorDetailsHeader = findViewById(R.id.vendorDetailsHeader);
        storeItemName = findViewById(R.id.store_item_name);
        storeItemInfo = findViewById(R.id.store_item_info);
        buddy_credits = findViewById(R.id.buddy_credits);
        actual_price = findViewById(R.id.actual_price);
        vendorDetails = findViewById(R.id.vendorDetails);
        shipmentDetails = findViewById(R.id.shipmentDetails);
        warrantyDetails = findViewById(R.id.warrantyDetails);
        storeItemExpiry = findViewById(R.id.storeItemExpiry);

        item_quantity_in_cart = findViewById(R.id.item_quantity_in_cart);
        proceed_to_cart_items_count = findViewById(R.id.proceed_to_cart_items_count);
        proceed_to_cart_total_cost = findViewById(R.id.proceed_to_cart_total_cost);
        proceed_to_cart = findViewById(R.id.proceed_to_cart);
        proceed_to_cart_layout = findViewById(R.id.proceed_to_cart_layout);
        add_to_cart_button = findViewById(R.id.add_to_cart_button);
        quantity_layout = findViewById(R.id.quantity_layout);
        increase_quantity_in_cart = findViewById(R.id.increase_quantity_in_cart);
        reduce_quantity_in_cart = findViewById(R.id.reduce_quantity_in_cart);
        expiryInfoImage = findViewById(R.id.expiryInfoImage);

        proceed_to_cart.setOnClickListener(v -> {
            Intent intent = new Intent(this, BuddyCreditStoreReviewOrderActivity.class);
            intent.putParcelableArrayListExtra("CART_ITEMS", cartItems);
            intent.putExtra("BUDDY_CREDITS", BUDDY_CREDITS);
            // Uses startActivityForResult so the cart edited on the review screen is read back in
            // onActivityResult.
            startActivityForResult(intent, ITEM_DETAILS_RESULT);
        });

        // An item already in the cart opens on the quantity stepper with its count; otherwise the
        // single add button is shown.
        if (buddyCreditStoreItem != null && buddyCreditStoreItem.getCartCount() > 0) {
            add_to_cart_button.setVisibility(View.GONE);
            quantity_layout.setVisibility(View.VISIBLE);
            item_quantity_in_cart.setText(buddyCreditStoreItem.getCartCount() + "");
        } else {
            add_to_cart_button.setVisibility(View.VISIBLE);
            quantity_layout.setVisibility(View.GONE);
        }
        add_to_cart_button.setOnClickListener(v -> {
            // TEMP_CREDITS already excludes the cart's cost, so one more unit is allowed only if
            // the remaining credits cover its price; for example 70 remaining against a 100-credit
            // item is refused.
            if (TEMP_CREDITS < buddyCreditStoreItem.getRequired_buddy_credits()) {
                Toast.makeText(mContext, "You don't have enough credits to buy it", Toast.LENGTH_SHORT).show();
            } else {
                int cartCount = buddyCreditStoreItem.getCartCount();
                buddyCreditStoreItem.setCartCount(cartCount + 1);
                add_to_cart_button.setVisibility(View.GONE);
                quantity_layout.setVisibility(View.VISIBLE);
                item_quantity_in_cart.setText(buddyCreditStoreItem.getCartCount() + "");
                updateCredits();
            }
        });
        increase_quantity_in_cart.setOnClickListener(v -> {
            if (TEMP_CREDITS < buddyCreditStoreItem.getRequired_buddy_credits()) {
                Toast.makeText(mContext, "You don't have enough credits to add more", Toast.LENGTH_SHORT).show();
            } else {
                int cartCount = buddyCreditStoreItem.getCartCount();
                buddyCreditStoreItem.setCartCount(cartCount + 1);
                add_to_cart_button.setVisibility(View.GONE);
                quantity_layout.setVisibility(View.VISIBLE);
                item_quantity_in_cart.setText(buddyCreditStoreItem.getCartCount() + "");
                updateCredits();
            }
        });
        reduce_quantity_in_cart.setOnClickListener(v -> {
            // Above one, the count is simply lowered; at one it drops to 0 and the stepper is
            // swapped back for the add button, but the item stays in cartItems with a count of 0.
            if (buddyCreditStoreItem.getCartCount() > 1) {
                int cartCount = buddyCreditStoreItem.getCartCount();
                buddyCreditStoreItem.setCartCount(cartCount - 1);
                add_to_cart_button.setVisibility(View.GONE);
                quantity_layout.setVisibility(View.VISIBLE);
                item_quantity_in_cart.setText(buddyCreditStoreItem.getCartCount() + "");
            } else {
                int cartCount = buddyCreditStoreItem.getCartCount();
                buddyCreditStoreItem.setCartCount(cartCount - 1);
                add_to_cart_button.setVisibility(View.VISIBLE);
                quantity_layout.setVisibility(View.GONE);
            }
            updateCredits();
        });

        storeItemName.setText(buddyCreditStoreItem.getName());
        storeItemInfo.setText(buddyCreditStoreItem.getDescription());
        actual_price.setText("Rs. " + buddyCreditStoreItem.getPrice());
        // Strikes through the money price so it reads as replaced by the credit price shown next
        // to it.
        actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        buddy_credits.setText(buddyCreditStoreItem.getRequired_buddy_credits() + " Credits");
        // Expiry is a day count: above 1 shows it (3 gives "Offer Expires in 3 Days"), 0 or 1
        // reads as today, and null or negative hides the text and its icon.
        if (buddyCreditStoreItem.getExpires_at() != null && buddyCreditStoreItem.getExpires_at() > 1) {
            storeItemExpiry.setText(String.format("Offer Expires in %d Days", buddyCreditStoreItem.getExpires_at()));
        } else if (buddyCreditStoreItem.getExpires_at() != null && (buddyCreditStoreItem.getExpires_at() == 1 || buddyCreditStoreItem.getExpires_at() == 0)) {
            storeItemExpiry.setText("Offer Expires Today");
        } else {
            storeItemExpiry.setVisibility(View.INVISIBLE);
            expiryInfoImage.setVisibility(View.INVISIBLE);
        }
        // A vendor name is required to show the section; the address is appended only when
        // present, and a missing name hides the header too.
        if (buddyCreditStoreItem.getVendor_name() != null && buddyCreditStoreItem.getVendor_address() != null) {
            vendorDetails.setText(buddyCreditStoreItem.getVendor_name() + ", " + buddyCreditStoreItem.getVendor_address());
        } else if (buddyCreditStoreItem.getVendor_name() != null && buddyCreditStoreItem.getVendor_address() == null) {
            vendorDetails.setText(buddyCreditStoreItem.getVendor_name());
        } else {
            vendorDetailsHeader.setVisibility(View.GONE);
            vendorDetails.setVisibility(View.GONE);
        }
        if (buddyCreditStoreItem.getShipment_details() != null && buddyCreditStoreItem.getShipment_details().length() > 0) {
            shipmentDetails.setText(buddyCreditStoreItem.getShipment_details());
        } else {
            shipmentDetailsHeader.setVisibility(View.GONE);
            shipmentDetails.setVisibility(View.GONE);
        }
        if (buddyCreditStoreItem.getWarranty_details() != null && buddyCreditStoreItem.getWarranty_details().length() > 0) {
            warrantyDetails.setText(buddyCreditStoreItem.getWarranty_details());
        } else {
            warrantyDetails.setVisibility(View.GONE);
            warrantyDetailsHeader.setVisibility(View.GONE);
        }
        // Run once here so TEMP_CREDITS and the cart bar are correct before any click handler
        // reads them.
        updateCredits();
    }

    /**
     * Syncs this item into the cart, recomputes totals and the credits left, and refreshes the
     * cart bar and the add button's look.
     */
    private void updateCredits() {
        CART_CREDITS = 0;
        // A counted item not yet in the list is appended; if it is already listed, entries with
        // the same store id (case ignored) take its count. Membership here relies on the item
        // class's equals.
        if (buddyCreditStoreItem.getCartCount() > 0 && !cartItems.contains(buddyCreditStoreItem)) {
            cartItems.add(buddyCreditStoreItem);
        } else if (cartItems.contains(buddyCreditStoreItem)) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).getStore_id().equalsIgnoreCase(buddyCreditStoreItem.getStore_id())) {
                    cartItems.get(i).setCartCount(buddyCreditStoreItem.getCartCount());
                }
            }
        }
        // Sums count times unit credits over every entry; with entries 2×50 and 1×30 CART_CREDITS
        // is 130 and countItems is 3, so the bar reads "3 ITEMS SELECTED".
        if (cartItems != null && cartItems.size() > 0) {
            proceed_to_cart_items_count.setVisibility(View.VISIBLE);
            proceed_to_cart_total_cost.setVisibility(View.VISIBLE);
            proceed_to_cart_layout.setVisibility(View.VISIBLE);
            int countItems = 0;
            for (int i = 0; i < cartItems.size(); i++) {
                CART_CREDITS = CART_CREDITS + (cartItems.get(i).getCartCount() * cartItems.get(i).getRequired_buddy_credits());
                countItems = countItems + cartItems.get(i).getCartCount();
            }
            if (countItems == 1) {
                proceed_to_cart_items_count.setText(countItems + " ITEM SELECTED");
            } else if (countItems > 1) {
                proceed_to_cart_items_count.setText(countItems + " ITEMS SELECTED");
            } else if (countItems <= 0) {
                CART_CREDITS = 0;
                TEMP_CREDITS = BUDDY_CREDITS;
                proceed_to_cart_layout.setVisibility(View.GONE);
            }
            // Runs for every non-empty list, so with a balance of 200 and a cart of 130,
            // TEMP_CREDITS becomes 70; with an all-zero cart it equals the full balance.
            TEMP_CREDITS = BUDDY_CREDITS - CART_CREDITS;
            proceed_to_cart_total_cost.setText(CART_CREDITS + " BUDDY CREDITS");
        } else {
            CART_CREDITS = 0;
            TEMP_CREDITS = BUDDY_CREDITS;
            proceed_to_cart_layout.setVisibility(View.GONE);
        }
        // Dims the add button when the remaining credits can't buy one unit and the item is not
        // yet in the cart; the button stays clickable and the handler shows the message.
        if (TEMP_CREDITS < buddyCreditStoreItem.getRequired_buddy_credits() && buddyCreditStoreItem.getCartCount() <= 0) {
            add_to_cart_button.setAlpha(0.5f);
        } else {
            add_to_cart_button.setAlpha(1f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any result code for this request; the returned list replaces the local cart
        // entirely.
        if (requestCode == ITEM_DETAILS_RESULT) {
            cartItems = data.getParcelableArrayListExtra("CART_ITEMS");
            CART_CREDITS = 0;
            // If the review screen kept this item, its count and stepper are restored from the
            // matching store id; if it was removed there, the count resets to 0 and the add button
            // returns.
            if (cartItems.contains(buddyCreditStoreItem)) {
                for (int i = 0; i < cartItems.size(); i++) {
                    if (cartItems.get(i).getStore_id().equalsIgnoreCase(buddyCreditStoreItem.getStore_id())) {
                        buddyCreditStoreItem.setCartCount(cartItems.get(i).getCartCount());
                        add_to_cart_button.setVisibility(View.GONE);
                        quantity_layout.setVisibility(View.VISIBLE);
                        item_quantity_in_cart.setText(buddyCreditStoreItem.getCartCount() + "");
                    }
                }
            } else {
                buddyCreditStoreItem.setCartCount(0);
                item_quantity_in_cart.setText(buddyCreditStoreItem.getCartCount() + "");
                add_to_cart_button.setVisibility(View.VISIBLE);
                quantity_layout.setVisibility(View.GONE);
            }
            // Recomputes totals from the returned cart so the bar and remaining credits match the
            // review screen's edits.
            updateCredits();
        }
    }

    @Override
    public void onBackPressed() {
        // Hands back the whole cart and the edited item with RESULT_OK every time, so the caller
        // can update its list even when nothing changed.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("CART_ITEMS", cartItems);
        intent.putExtra("RETURN", buddyCreditStoreItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
