/*
 * Rebuilds the list from the cart on every resume and after each change, so the cart alone decides
 * what is shown. The adapter reports delivery, note and remove taps back through ItemClicks.
 * Delivery and note edits open other screens, and onActivityResult writes their results into the
 * cart and then refreshes. proceed uses the cart's order-type counts to choose between the
 * cash-only screen and the order summary.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ReviewOrderAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.cart.ItemNotAddedException;
import com.dortarel.foodybuddy.newmappers.AddToCartMapper;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTypeDetails;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;
import com.dortarel.foodybuddy.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cart bar's review (rc 1010; callers refresh their lists on return whatever the result): each item's servings,
 * delivery option (DeliveryOptions rc 1004) and note to the chef (NoteToChef rc 1005). Proceeding sends the regular
 * items to the server cart, then the cash-only items are confirmed on their own screen, which hands the regular ones
 * on to the order summary. The weekly planner passes its planned days as "schedularDataList".
 */
public class ReviewOrderActivity extends BaseActivity implements ReviewOrderAdapter.ItemClicks {

    /**
     * The planner's days from the intent; null when the extra is absent.
     */
    public ArrayList<SchedulerDay> schedulerDays;
    /**
     * Sorted snapshot of the cart, rebuilt by setData; the positions the adapter reports index
     * into this list.
     */
    public List<CartItem> items;
    public RecyclerView recyclerView;
    public ReviewOrderAdapter adapter;
    public TextView totalTextView, proceedTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);
        schedulerDays = getIntent().getParcelableArrayListExtra("schedularDataList");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_review_order));
        changeBackIcon(R.drawable.back);
        recyclerView = findViewById(R.id.review_order_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ReviewOrderAdapter(mContext, this);
        recyclerView.setAdapter(adapter);
        totalTextView = findViewById(R.id.review_order_total);
        proceedTextView = findViewById(R.id.review_order_proceed);
        proceedTextView.setOnClickListener(v -> proceed());
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    /** Earliest delivery first; an emptied cart (an order placed, the last item removed) closes the screen. */
    private void setData() {
        // values() is copied into a new list, so sorting does not touch the cart's own collection.
        items = new ArrayList<>(CartUtil.getCart().getAllItems(false).values());
        if (items.isEmpty()) {
            finish();
            return;
        }
        // Sorts by getDateForSort, which must be non-null for every item for compareTo to work.
        Collections.sort(items, (item, other) -> item.getDateForSort().compareTo(other.getDateForSort()));
        // Clearing before addAll replaces the rows instead of appending duplicates on each resume.
        adapter.clear();
        adapter.addAll(items);
        double total = 0;
        for (CartItem item : items) {
            // Adds each item's delivery-adjusted unit cost times its quantity. Example: 120.0 × 2
            // plus 80.0 × 1 gives 320.0, shown as 320; 99.5 alone rounds to 100.
            total += item.getCostAfterApplyingDelivery().doubleValue() * item.getQuantity();
        }
        totalTextView.setText(getString(R.string.p5_cart_total, String.valueOf(Math.round(total))));
    }

    private void proceed() {
        final OrderTypeDetails details = CartUtil.getCart().getOrderTypeDetails();
        // With no regular items there is nothing to send, so the cash-only screen opens with null
        // data.
        if (details.getOtherOrdersCount() == 0) {
            navigator.gotoCashOnlyOrderScreen(null);
            return;
        }
        // Only the regular items go to the server; the cash-only items stay local for their own
        // screen.
        new AddToCartMapper(mContext).addItems(CartUtil.getCart().getOtherItemsInJson(), new AddToCartMapper.AddItemsListener() {
            @Override
            public void onSuccess(AddToCartData data) {
                // details was read before the call, so these counts are the ones from the moment
                // of the tap.
                if (details.getCashOnlyOrdersCount() > 0) {
                    navigator.gotoCashOnlyOrderScreen(data);
                } else {
                    navigator.gotoOrderSummaryScreen(data, null);
                }
            }

            @Override
            public void onError(List<ServerCartItem> addedItems, List<ServerCartItem> failedItems) {
                // Only the first failed item is reported, as its dish name followed by its error
                // message.
                FoodyBuddyApplication.showToast(mContext, failedItems.get(0).getDishName() + ": " + failedItems.get(0).getErrorMessage());
            }
        });
    }

    @Override
    public void onDeliveryOptionClicked(int position) {
        // position indexes items, which matches the adapter because both were filled from the same
        // sorted list.
        navigator.gotoDeliveryOptionSelectActivity(items.get(position), position);
    }

    @Override
    public void onNoteClicked(int position) {
        navigator.gotoNoteActivity(items.get(position), position);
    }

    @Override
    public void onRemoveClicked(int position) {
        try {
            // Removes by cart key. A missing item only logs its stack trace, and the list is
            // rebuilt either way.
            CartUtil.getCart().remove(items.get(position).getCartKey());
        } catch (ItemNotAddedException e) {
            e.printStackTrace();
        }
        setData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result changes nothing here; onResume, which follows, still
        // refreshes the list.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == Constants.REQUEST_CODE_DELIVERY_OPTIONS) {
                // The item returned as dishesData is handed back to the cart through
                // crateOrUpdate.
                CartUtil.getCart().crateOrUpdate(data.getParcelableExtra("dishesData"));
            } else if (requestCode == Constants.REQUEST_CODE_NOTE_TO_CHEF) {
                // The returned position (0 if absent) picks the row in items, and the note is set
                // on the cart's item for that key. This relies on items not having changed since
                // the note screen opened.
                CartItem item = CartUtil.getCart().getItemInCart(items.get(data.getIntExtra("position", 0)).getCartKey());
                item.setNoteToChef(data.getStringExtra("noteToChef"));
            }
        } catch (IOException | ItemNotAddedException e) {
            // Either cart error is shown as a toast, and the list is still refreshed afterwards.
            FoodyBuddyApplication.showToast(mContext, e.getMessage());
        }
        setData();
    }
}
