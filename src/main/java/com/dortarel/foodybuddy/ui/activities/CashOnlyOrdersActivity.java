/*
 * Shows the cash-on-delivery part of the shared cart, asks the user to tick an acceptance box,
 * then sends those items to the server and places a cash payment for them. setData rebuilds the
 * list, button label and counts from the cart held by CartUtil. It runs again whenever the adapter
 * reports a change or errored items are pruned. Confirming calls AddToCartMapper; on success
 * MakePaymentMapper is called with "CASH_ON_DLY", and on payment success wallet credits in
 * Preferences are reduced before moving to a success screen. When regular-order cart data arrives
 * in the intent, leaving the screen first offers OrderClearDialog, which removes that server cart
 * through RemoveCartItemsMapper.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CashOnlyOrdersAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.cart.ItemNotAddedException;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.AddToCartMapper;
import com.dortarel.foodybuddy.newmappers.MakePaymentMapper;
import com.dortarel.foodybuddy.newmappers.RemoveCartItemsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTypeDetails;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;
import com.dortarel.foodybuddy.ui.dialogs.DishNotAvailableDialog;
import com.dortarel.foodybuddy.ui.dialogs.OrderClearDialog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CashOnlyOrdersActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView reviewOrderRecyclerView;
    public CashOnlyOrdersAdapter cashOnlyOrdersAdapter;
    /**
     * Sorted copy of the cash-only cart items, replaced on every setData call. It is null until
     * the first setData, and onClick uses its emptiness to choose between confirming and
     * proceeding.
     */
    public List<CartItem> values;
    public TextView cashOnlyOrdersCountTextView, otherOrdersCountTextView, cashOnlyOrdersPriceSummaryTextView;
    public LinearLayout emptyCODLayout;

    public Navigator navigator;
    /**
     * Acceptance tick state, flipped by tapping acceptLayout; confirming sends items only while it
     * is true.
     */
    public boolean isChecked = false;
    /**
     * Tells removeItemsListener where to go once the regular server cart is cleared. Only
     * selectAnotherDish sets it true, which leads to the landing page; back navigation resets it
     * to false, so success just finishes this screen.
     */
    public boolean isClearCashOnlyCart = false;

    /**
     * Orders items by ascending getDateForSort, so the earliest item is listed first.
     */
    public Comparator<? super CartItem> comparator = new Comparator<CartItem>() {
        @Override
        public int compare(CartItem cartItem, CartItem otherItem) {
            return cartItem.getDateForSort().compareTo(otherItem.getDateForSort());
        }
    };

    public OrderTypeDetails orderTypeDetails;

    /**
     * Passed to the adapter so that changes made in the rows re-render the whole screen through
     * setData.
     */
    public CartItemsChanged cartItemsChanged = new CartItemsChanged() {
        @Override
        public void onCartItemsChanged() {
            setData();
        }
    };
    public LinearLayout acceptLayout;
    public ImageView acceptImageView;
    public TextView confirmTextView;
    /**
     * Read from the intent extra "addCartData". When present, it marks a separate regular-order
     * cart on the server, and it drives the back dialog, the empty-state proceed button and the
     * choice of success screen.
     */
    public AddToCartData regularOrdersAddToCartData;
    /**
     * Set only when the cash-only add-to-cart call succeeds. The payment listener and the proceed
     * path read it afterwards.
     */
    public AddToCartData cashOnlyAddToCartData;
    public RelativeLayout bottomLayout;
    public ScrollView contentView;
    public Toolbar toolbar;


    /**
     * Must run after setContentView because it looks up views. It also creates the adapter, which
     * setData needs before it calls cashOnlyOrdersAdapter.clear.
     */
    private void initializeViews() {
        navigator = new Navigator(this);
        orderTypeDetails = new OrderTypeDetails();
        cashOnlyOrdersCountTextView = (TextView) findViewById(R.id.cash_only_orders_count);
        otherOrdersCountTextView = (TextView) findViewById(R.id.other_orders_count);
        acceptLayout = (LinearLayout) findViewById(R.id.select_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        acceptImageView = (ImageView) findViewById(R.id.select);
        confirmTextView = (TextView) findViewById(R.id.confirm);
        cashOnlyOrdersPriceSummaryTextView = (TextView) findViewById(R.id.cash_only_orders_price);
        contentView = (ScrollView) findViewById(R.id.content);
        emptyCODLayout = (LinearLayout) findViewById(R.id.empty_cod_cart);

        acceptLayout.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
        setUpRecyclerVIew();
    }

    private void setUpRecyclerVIew() {
        reviewOrderRecyclerView = (RecyclerView) findViewById(R.id.cash_only_orders_recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        reviewOrderRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives cartItemsChanged so that edits in a row trigger setData here.
        cashOnlyOrdersAdapter = new CashOnlyOrdersAdapter(mContext, cartItemsChanged);
        reviewOrderRecyclerView.setAdapter(cashOnlyOrdersAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_only_orders);
        // Registers this screen as the current activity context; onResume repeats this so the
        // screen is registered again when the user returns to it.
        FoodyBuddyApplication.setCurrentActvityContext(this);
        // The intent is parsed before setData so that the empty-cart branch already knows whether
        // regular orders exist.
        parseIntentData(getIntent());
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.cash_only_orders));
        initializeViews();
        setData();
    }

    private void parseIntentData(Intent intent) {
        if (intent.hasExtra("addCartData")) {
            regularOrdersAddToCartData = intent.getParcelableExtra("addCartData");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FoodyBuddyApplication.setCurrentActvityContext(this);
    }

    /**
     * set the details
     */
    private void setData() {
        // Copies the cart's cash-only items into a new list, so the sort below does not reorder
        // the cart's own collection.
        values = new ArrayList<CartItem>(CartUtil.getCart().getCashOnlyCartItems());
        orderTypeDetails = CartUtil.getCart().getOrderTypeDetails();
        cashOnlyOrdersAdapter.clear();
        Boolean isOrderPresent = false;
        Boolean isRequestPresent = false;
        int noOfOrders = 0;
        int noOfRequests = 0;
        // Label choice, for example: two ORDER items and one REQUEST item give the combined label;
        // one ORDER gives the singular order label; three REQUEST items and no orders give the
        // plural request label.
        if (!values.isEmpty()) {
            for (CartItem cartItem : values) {
                if (cartItem.getItemType().equals("REQUEST")) {
                    isRequestPresent = true;
                    noOfRequests = noOfRequests + 1;
                }
                if (cartItem.getItemType().equals("ORDER")) {
                    isOrderPresent = true;
                    noOfOrders = noOfOrders + 1;
                }
            }
            if (isOrderPresent && isRequestPresent) {
                confirmTextView.setText("CORFIRM CASH ONLY ORDERS/REQUESTS");
            } else if (isOrderPresent) {
                if (noOfOrders > 1) {
                    confirmTextView.setText("CORFIRM CASH ONLY ORDERS");
                } else {
                    confirmTextView.setText("CORFIRM CASH ONLY ORDER");
                }
            } else {
                if (noOfRequests > 1) {
                    confirmTextView.setText("PLACE REQUESTS");
                } else {
                    confirmTextView.setText("PLACE REQUEST");
                }
            }
            // Sorting happens after counting because the counts do not depend on order.
            Collections.sort(values, comparator);
            cashOnlyOrdersAdapter.setOrderTypeDetails(orderTypeDetails);
            cashOnlyOrdersAdapter.addAll(values);
            acceptLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // The header counts come from the cart's orderTypeDetails, not from the list built
            // above.
            setOrdersCount(cashOnlyOrdersCountTextView, orderTypeDetails.getCashOnlyOrdersCount(),
                    R.string.cash_only_orders_count);
            setOrdersCount(otherOrdersCountTextView, orderTypeDetails.getOtherOrdersCount(),
                    R.string.other_orders_count);
            cashOnlyOrdersPriceSummaryTextView.setText(getString(R.string.i_understand_that_i_will_have_to_pay_via_cash
                    , "" + orderTypeDetails.getCashOnlyOrdersPrice()));
            contentView.setVisibility(View.VISIBLE);
            emptyCODLayout.setVisibility(View.GONE);

        } else {
            // The cash-only cart is empty. If regular items were added, the screen shows the empty
            // state with the acceptance row hidden and a fully opaque proceed button. Otherwise
            // there is nothing to show, so the screen closes.
            if (regularOrdersAddToCartData != null && regularOrdersAddToCartData.getAddedItems() != null &&
                    !regularOrdersAddToCartData.getAddedItems().isEmpty()) {
                acceptLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                emptyCODLayout.setVisibility(View.VISIBLE);
                confirmTextView.setText(getString(R.string.proceed));
                confirmTextView.setAlpha((float) 1.0);
            }
            else{
                finish();
            }
        }
    }

    /**
     * Shows the orders count, pluralised, or hides the view when there are none
     *
     * @param textView
     * @param count
     * @param stringID
     */
    private void setOrdersCount(TextView textView, int count, int stringID) {
        // For example, count 3 passes "3" and "s" into the format string, count 1 passes "1" and
        // an empty suffix, and zero or a negative count hides the view.
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            if (count > 1) {
                textView.setText(getString(stringID, "" + count, "s"));
            } else {
                textView.setText(getString(stringID, "" + count, ""));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home follows the same rule as back: with regular-order data it asks through
        // OrderClearDialog, otherwise it falls back to the default back behaviour.
        if (item.getItemId() == android.R.id.home) {
            isClearCashOnlyCart = false;
            if (regularOrdersAddToCartData != null) {
                Dialog dialog = new OrderClearDialog(mContext, listener);
                if (!dialog.isShowing()) {
                    dialog.show();
                }

            } else {
                super.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void setUpToolBar() {
        toolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == acceptLayout) {
            isChecked = !isChecked;
            setBottomLayout();
        } else if (v == confirmTextView) {
            // With items listed, confirming needs the tick. With none, the proceed path opens the
            // order summary only when regular items exist, passing cashOnlyAddToCartData, which
            // stays null unless an add-to-cart call succeeded, and then closes this screen in both
            // cases.
            if (values != null && !values.isEmpty()) {
                if (isChecked) {
                    initiateAddToCart();
                } else {
                    FoodyBuddyApplication.showToast("Accept");
                }
            } else {
                if (regularOrdersAddToCartData != null && regularOrdersAddToCartData.getAddedItems() != null &&
                        !regularOrdersAddToCartData.getAddedItems().isEmpty()) {
                    navigator.gotoOrderSummaryScreen(regularOrdersAddToCartData, cashOnlyAddToCartData);
                }
                finish();

            }

        }
    }

    /**
     * Without acceptance the confirm text is dimmed to 0.63 alpha. Taps still arrive, and onClick
     * checks isChecked itself.
     */
    private void setBottomLayout() {
        if (isChecked) {
            acceptImageView.setImageResource(R.drawable.dish_enabled_checkbox);
            confirmTextView.setAlpha((float) 1.0);
        } else {
            acceptImageView.setImageResource(R.drawable.dish_disabled_checkbox);
            confirmTextView.setAlpha((float) 0.63);
        }
    }

    /**
     * Sends the cart's cash-only items as JSON; the server's answer arrives in mAddItemsListener.
     */
    private void initiateAddToCart() {
        AddToCartMapper addToCartMapper = new AddToCartMapper(mContext);
        addToCartMapper.addItems(CartUtil.getCart().getCashOnlyItemsInJson(), mAddItemsListener);
    }

    public AddToCartMapper.AddItemsListener mAddItemsListener = new AddToCartMapper.AddItemsListener() {
        @Override
        public void onSuccess(AddToCartData addToCartData) {
            // Server ids are stored on the local items before the rows refresh. The response is
            // then kept for the payment call and the success screens.
            addServerIdToAddedCartItems(addToCartData.getAddedItems());
            if (cashOnlyOrdersAdapter != null) {
                cashOnlyOrdersAdapter.notifyDataSetChanged();
            }

            cashOnlyAddToCartData = addToCartData;
            callConsolidatedPlaceOrderService(addToCartData);
        }

        @Override
        public void onError(List<ServerCartItem> addedItems, List<ServerCartItem> errorItems) {

            // Even on partial failure, the items the server accepted get their server ids.
            addServerIdToAddedCartItems(addedItems);
            // The search covers every cart item returned by getAllItems(false), to find the local
            // item matching the errored dish.
            Collection<CartItem> cartItems = CartUtil.getCart().getAllItems(false).values();
            // One errored item: a dish-not-found or not-enough-servings message opens the dialog
            // with the server's text. A time-passed message logs an expiry analytics event with
            // dish and user fields, shows a toast and prunes the errored items directly. Any other
            // message leads to no action.
            if (errorItems.size() == 1) {
                if (errorItems.get(0).getErrorMessage().equals(getString(R.string.dish_not_found_error))) {
                    String message = errorItems.get(0).getErrorMessage();
                    CartItem cartItem = getErrorDishId(cartItems, errorItems.get(0));
                    showDishNotAvailableDialog(mContext, notAvailableListener, message, cartItem, errorItems);
                } else if (errorItems.get(0).getErrorMessage().equals(getString(R.string.not_enough_servings_error))) {
                    String message = errorItems.get(0).getErrorMessage();
                    CartItem cartItem = getErrorDishId(cartItems, errorItems.get(0));
                    showDishNotAvailableDialog(mContext, notAvailableListener, message, cartItem, errorItems);
                } else if (errorItems.get(0).getErrorMessage().equals(getString(R.string.order_time_passed))) {
                    HashMap<String, String> cleverTapEvent = new HashMap<>();
                    if(errorItems.get(0)!= null) {
                        cleverTapEvent.put("Dish_Id", errorItems.get(0).getDishId());
                        cleverTapEvent.put("User id", preferences.getUserId());
                        cleverTapEvent.put("User name", preferences.getUserName());
                        cleverTapEvent.put("Dish_Name", errorItems.get(0).getDishName());
                        cleverTapEvent.put("Dish_Hub_Id", errorItems.get(0).getHubId());
                        cleverTapEvent.put("Source", "APP");
                    }
                    Analytics.logEvent("Dish Expired", cleverTapEvent);
                    FoodyBuddyApplication.showToast(CashOnlyOrdersActivity.this, getString(R.string.dish_buy_time_crossed));
                    handleAllErroredCartItems(errorItems);
                }
            } else if (errorItems.size() > 1) {
                for (ServerCartItem serverCartItem : errorItems) {
                    if (serverCartItem.getErrorMessage().equalsIgnoreCase(getString(R.string.order_time_passed))) {
                        HashMap<String, String> cleverTapEvent = new HashMap<>();
                        cleverTapEvent.put("Dish_Id", serverCartItem.getDishId());
                        cleverTapEvent.put("User id", preferences.getUserId());
                        cleverTapEvent.put("User name", preferences.getUserName());
                        cleverTapEvent.put("Dish_Name", serverCartItem.getDishName());
                        cleverTapEvent.put("Dish_Hub_Id", serverCartItem.getHubId());
                        cleverTapEvent.put("Source", "APP");
                        Analytics.logEvent("Dish Expired", cleverTapEvent);
                    }
                }
                CartItem cartItem = getErrorDishId(cartItems, errorItems.get(0));
                showDishNotAvailableDialog(mContext, notAvailableListener,
                        getString(R.string.dish_not_found_error), cartItem, errorItems);

            }
        }
    };

    @Override
    public void onBackPressed() {
        isClearCashOnlyCart = false;
        if (regularOrdersAddToCartData != null) {
            new OrderClearDialog(mContext, listener).show();

            return;
        }
        super.onBackPressed();
    }

    /**
     * Removes the whole regular-order server cart by its transaction id, and the outcome goes to
     * removeItemsListener. Both callers check that regularOrdersAddToCartData is non-null before
     * reaching this.
     */
    public OrderClearDialog.ClearListener listener = new OrderClearDialog.ClearListener() {

        @Override
        public void onClearSelected() {
            RemoveCartItemsMapper removeCartItemsMapper = new RemoveCartItemsMapper(mContext);
            removeCartItemsMapper.removeItems(regularOrdersAddToCartData.getCartTxnId(), removeItemsListener);
        }
    };


    private void callConsolidatedPlaceOrderService(AddToCartData addToCartData) {
        makePayment(addToCartData);
    }

    public RemoveCartItemsMapper.AddItemsListener removeItemsListener = new RemoveCartItemsMapper.AddItemsListener() {
        @Override
        public void onSuccess(boolean isSuccess) {
            // After a successful removal the flag picks the destination and is then reset, so a
            // later removal starts from false.
            if (isSuccess) {
                if (isClearCashOnlyCart) {
                    navigator.gotoFoodyLandingPage();
                } else {
                    finish();
                }
                isClearCashOnlyCart = false;
            } else {
                FoodyBuddyApplication.showToast(getString(R.string.server_error));

            }
        }

        @Override
        public void onError(String str) {
            FoodyBuddyApplication.showToast(str);
        }
    };

    private void makePayment(AddToCartData addToCartData) {
        MakePaymentMapper makePaymentMapper = new MakePaymentMapper(mContext);
        // Pays the full transaction in cash mode, passing the amount due as its string form.
        makePaymentMapper.makePayment(paymentListener, "CASH_ON_DLY", addToCartData.getCartTxnId(), addToCartData.getAmountToBePaid().toString());
    }

    public MakePaymentMapper.PaymentListener paymentListener = new MakePaymentMapper.PaymentListener() {
        @Override
        public void onSuccess(String paymentType, String orderTxnId, String paymentTxnId) {
            // Only the cash payment type triggers completion; any other echoed type is ignored.
            if (paymentType.equals("CASH_ON_DLY")) {
                // The wallet is debited before navigating, so the stored credits already reflect
                // this order on the next screen.
                changeWalletData(cashOnlyAddToCartData);

                // With other orders still pending and regular data present, the cart is updated
                // from the cash response and the combined success screen opens. Otherwise the
                // plain success screen gets only the cash data.
                if (orderTypeDetails.getOtherOrdersCount() > 0 && regularOrdersAddToCartData != null) {
                    CartUtil.getCart().updateCartItems(cashOnlyAddToCartData);
                    navigator.gotoCODOrdersSuccessScreen(regularOrdersAddToCartData, cashOnlyAddToCartData);
                    finish();
                } else {
                    navigator.gotoOrderSuccessfulScreen(cashOnlyAddToCartData, null);
                    finish();
                }
            }
        }

        @Override
        public void onFailure(String str) {

        }
    };

    /**
     * Preferences is reloaded, and the stored credits must parse as an integer. For example,
     * stored "150" minus 40 wallet used is saved as "110"; a usage of 0 saves the value unchanged.
     */
    private void changeWalletData(AddToCartData orderConsolidated) {
        preferences = new Preferences(mContext);
        if (orderConsolidated.getWalletAmountUsed().intValue() >= 0) {
            Integer changedFbCredits = Integer.parseInt(preferences.getFoodyBuddyCredits()) - orderConsolidated.getWalletAmountUsed().intValue();
            preferences.setFoodyBuddyCredits(changedFbCredits.toString());
        }
    }


    /**
     * Matches server items to local ones by cart key. Keys missing from the local cart are skipped
     * without any action.
     */
    private void addServerIdToAddedCartItems(List<ServerCartItem> addedItems) {
        for (ServerCartItem serverCartItem : addedItems) {
            try {
                CartItem cartItem = CartUtil.getCart().getItemInCart(serverCartItem.getCartKey());
                cartItem.setServerCartId(serverCartItem.getId());
            } catch (ItemNotAddedException e) {

            }
        }
    }

    private void showDishNotAvailableDialog(Context mContext, DishNotAvailableDialog.NotAvailableListener notAvailableListener,
                                            String errorMessage, CartItem cartItem, List<ServerCartItem> erroredItems) {
        new DishNotAvailableDialog(mContext, notAvailableListener, errorMessage, cartItem, erroredItems).show();

    }

    /**
     * selectAnotherDish prunes the errored items and sets the clear flag. It then clears the
     * regular server cart when one exists, whose success leads to the landing page, or goes
     * straight to the landing page. proceedFurther only prunes, and setData re-renders this
     * screen.
     */
    public DishNotAvailableDialog.NotAvailableListener notAvailableListener = new DishNotAvailableDialog.NotAvailableListener() {
        @Override
        public void selectAnotherDish(List<ServerCartItem> addedItems) {
            handleAllErroredCartItems(addedItems);
            isClearCashOnlyCart = true;
            if (regularOrdersAddToCartData != null) {
                listener.onClearSelected();
            } else {
                navigator.gotoFoodyLandingPage();
            }
        }

        @Override
        public void proceedFurther(List<ServerCartItem> addedItems) {
            handleAllErroredCartItems(addedItems);


        }
    };

    /**
     * For example, NOT_ENOUGH_SERVINGS with remaining "2" sets the quantity to 2, while remaining
     * "0" removes the item. Any other non-empty message removes it, and a null or empty message is
     * skipped. The final setData can close the screen if no cash items remain and no regular items
     * were added.
     */
    private void handleAllErroredCartItems(List<ServerCartItem> errorItems) {
        for (ServerCartItem serverCartItem : errorItems) {
            if (serverCartItem.getErrorMessage() == null || TextUtils.isEmpty(serverCartItem.getErrorMessage())) {
                continue;
            }
            if (serverCartItem.getErrorMessage().equals("NOT_ENOUGH_SERVINGS")) {
                if (serverCartItem.getRemainingServings().equals("0")) {
                    removeItemFromCart(serverCartItem);
                } else {
                    updateServingsCountInCart(serverCartItem);
                }
            } else {
                removeItemFromCart(serverCartItem);
            }

        }
        setData();
    }


    /**
     * Scans every item and keeps the last one whose dish id matches, or returns null if none does.
     */
    private CartItem getErrorDishId(Collection<CartItem> cartItems, ServerCartItem erroredItem) {

        CartItem errorCartItem = null;
        for (CartItem cartItem : cartItems) {
            if (cartItem.getDishId().equals(erroredItem.getDishId())) {
                errorCartItem = cartItem;
            }
        }
        return errorCartItem;
    }

    /**
     * Removes by the server item's cart key; a key not in the cart only prints the stack trace.
     */
    private void removeItemFromCart(ServerCartItem serverCartItem) {
        try {
            CartUtil.getCart().remove(serverCartItem.getCartKey());
        } catch (ItemNotAddedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the quantity to the server's remaining servings, which must parse as an integer, and
     * saves it through crateOrUpdate. A missing item or an IO error ends the update with no
     * further action.
     */
    private void updateServingsCountInCart(ServerCartItem serverCartItem) {
        try {
            CartItem cartItem = CartUtil.getCart().getItemInCart(serverCartItem.getCartKey());
            cartItem.setQuantity(Integer.parseInt(serverCartItem.getRemainingServings()));
            CartUtil.getCart().crateOrUpdate(cartItem);
        } catch (ItemNotAddedException | IOException e) {


        }
    }
}
