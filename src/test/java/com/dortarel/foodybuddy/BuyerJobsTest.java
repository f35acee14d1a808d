/*
 * Drives the buyer's screens from start to finish under Robolectric, against a stub backend that
 * lives only in memory. Each test starts from a fresh backend and a signed-in buyer in hub 11 with
 * an empty cart. It then clicks through activities and checks both the views and the rows the
 * backend stored. The static helpers form a path that BuyerMoreJobsTest reuses: landingPage lists
 * a tab's dishes, openCart adds a dish and opens the cart's review, cashOnly moves on to the
 * cash-only screen, and confirm places the order. StubBackend.next takes each screen over from the
 * one before, and StubBackend.await holds every assertion until the screen's asynchronous load has
 * finished.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.adapters.FoodyLandingDishesAdapter;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.ui.activities.CashOnlyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.DeliveryTimeSelectionActivity;
import com.dortarel.foodybuddy.ui.activities.DeliveryOptionsActivity;
import com.dortarel.foodybuddy.ui.activities.DishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyOrdersDashBoardActivity;
import com.dortarel.foodybuddy.ui.activities.NewOrderConfirmedActivity;
import com.dortarel.foodybuddy.ui.activities.NoteToChefActivity;
import com.dortarel.foodybuddy.ui.activities.OrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewOrderActivity;
import com.dortarel.foodybuddy.ui.fragments.DishListFragment;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Buyer jobs C1-C23: browse dishes of the hub, cart, cash-on-delivery order, tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class BuyerJobsTest {
    /**
     * Replaced in every setUp, so tables written by one test never reach the next; tests read its
     * store to check what the app sent.
     */
    private Backend backend;
    /**
     * The signed-in user's record; its user_id must equal the foody_id of each stored order.
     */
    private Map<String, Object> buyer;

    @Before
    public void setUp() throws Exception {
        // The fresh backend has to exist before sign-in, because signInBuyer registers the user in
        // it.
        backend = StubBackend.fresh();
        buyer = signInBuyer(backend);
    }

    /** A buyer living in hub 11 (Green Meadows) with an empty cart. */
    static Map<String, Object> signInBuyer(Backend backend) {
        // The cart comes from CartUtil.getCart() and is not rebuilt per test, so without this
        // clear an earlier test's items would change later totals and order counts.
        CartUtil.getCart().clear();
        Map<String, Object> user = StubBackend.signIn(backend, "9800000001", "Priya");
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // The buyer's hub goes into both the apartment data and the separate hub id, and both hold
        // the same hub 11.
        preferences.setApartmentData(ApartmentListData.create("{\"hub_id\": 11, \"hub_name\": \"Green Meadows\", \"hub_type\": \"apartment\", \"status\": \"VERIFIED\", \"city_id\": \"1\"}"));
        preferences.setHubID("11");
        return user;
    }

    /** A city with no goodies on sale: the order confirmation's goodies strip, which scrolls itself without end, stays empty. */
    static void inCityWithoutGoodies() {
        // Only city_id changes, from 1 to 2, and the hub stays 11, so dish lists look the same;
        // call it after signInBuyer, which would overwrite it.
        new Preferences(RuntimeEnvironment.getApplication()).setApartmentData(ApartmentListData.create(
                "{\"hub_id\": 11, \"hub_name\": \"Green Meadows\", \"hub_type\": \"apartment\", \"status\": \"VERIFIED\", \"city_id\": \"2\"}"));
    }

    /**
     * Walks the tree depth first and collects shown TextView texts in child order; hidden ones are
     * skipped, so index-based checks such as get(2) shift when a view is hidden, and EditText
     * content counts because it is a TextView.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of a list that shows the given text; one off the screen is scrolled to, as the user would. */
    static View row(RecyclerView list, String text) {
        // Rows already laid out are checked first, which needs no scrolling.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Otherwise every adapter position is scrolled to in turn, and the main looper is idled so
        // that the layout pass runs; findViewByPosition gives null for a position not laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        // The failure message lists the texts currently visible, to show what the list held
        // instead.
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** The buyer's landing page as the dashboard opens it, once the tab's dishes are listed. */
    static FoodyLandingPage landingPage(int tab) {
        // CLEAR_TOP matches how the dashboard starts the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodyLandingPage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        FoodyLandingPage page = Robolectric.buildActivity(FoodyLandingPage.class, intent).setup().get();
        // The tab's fragment fetches its dishes asynchronously, so the wait needs the fetched flag
        // and at least one laid-out row before callers read the list.
        page.swipeViewPager(tab);
        StubBackend.await(() -> dishList(page) != null && dishList(page).dishesFetched && dishList(page).recyclerView.getChildCount() > 0);
        return page;
    }

    /**
     * Both tabs are expected to hold a DishListFragment; any other fragment fails the cast here.
     */
    static DishListFragment dishList(FoodyLandingPage page) {
        return (DishListFragment) page.getCurrentFragment();
    }

    @Test
    public void c1_browseTodaysAndTomorrowsDishesOfMyHub() {
        FoodyLandingPage page = landingPage(0);
        List<String> today = texts(dishList(page).recyclerView);
        assertTrue(today.toString(), today.contains("Paneer Butter Masala") && today.contains("Chicken Biryani"));
        assertFalse(today.contains("Masala Dosa"));
        // the hub's chefs cooking today in their card after the third dish, the explore card after the second
        DishListFragment home = dishList(page);
        // The chefs card comes from a fetch of its own, so its position is waited for rather than
        // read at once.
        StubBackend.await(() -> home.adapter.getItemCount() > 4 && home.adapter.getItemViewType(4) == FoodyLandingDishesAdapter.VIEW_TYPE_ACTIVE_SELLERS);
        assertEquals(home.adapter.VIEW_TYPE_EXPLORE_FB_CARD, home.adapter.getItemViewType(2));
        home.recyclerView.scrollToPosition(4);
        StubBackend.await(() -> home.recyclerView.getLayoutManager().findViewByPosition(4) != null);
        // The card holds a nested list whose texts alternate between chef name and selling status.
        RecyclerView chefs = home.recyclerView.getLayoutManager().findViewByPosition(4).findViewById(R.id.active_sellers_recyclerview);
        assertEquals(List.of("Asha Rao", "SELLING NOW", "Imran Khan", "SELLING NOW", "Latha Menon", "SELLING NOW"), texts(chefs));
        page.swipeViewPager(1);
        // Both conditions are awaited, because today's list can still be showing right after the
        // swipe.
        StubBackend.await(() -> texts(dishList(page).recyclerView).contains("Paneer Butter Masala")
                && !texts(dishList(page).recyclerView).contains("Chicken Biryani"));
    }

    @Test
    public void c4_viewDishPickTomorrowAndAddToCart() {
        FoodyLandingPage page = landingPage(0);
        row(dishList(page).recyclerView, "Paneer Butter Masala").performClick();
        DishDetailsActivity details = next(page, DishDetailsActivity.class);
        // The time list is filled from the dish's instances, so both must have arrived before the
        // picker is opened.
        StubBackend.await(() -> details.dish != null && details.dish.getInstances().size() == 2);
        assertEquals("by Asha Rao", details.chefTextView.getText().toString());
        assertEquals("₹140.0", details.priceTextView.getText().toString());
        details.deliveryTimeTextView.performClick();
        // The request intent is kept before next takes the started screen, because receiveResult
        // needs the intent that was started for a result.
        Intent pick = shadowOf(details).peekNextStartedActivityForResult().intent;
        DeliveryTimeSelectionActivity times = next(details, DeliveryTimeSelectionActivity.class);
        assertEquals(2, times.deliveryTimesListView.getCount());
        // Position 1 is the second time in the list, which matches row 1 of buyer_instances read
        // below.
        shadowOf(times.deliveryTimesListView).performItemClick(1);
        // Robolectric does not route results between activities, so the picker's result goes back
        // to the details screen by hand.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(times).getResultIntent());
        String tomorrow = (String) backend.store.table("buyer_instances").get(1).get("preparation_end_time");
        // The expected text is built with the same DateUtil call, so the check does not depend on
        // the date format.
        assertEquals(new DateUtil().getDeliveryTimeString(details, tomorrow, false), details.deliveryTimeTextView.getText().toString());
        details.addToCartButton.performClick();
        // The cart holds exactly one item here, so the first value is the one just added.
        CartItem inCart = CartUtil.getCart().getAllItems(false).values().iterator().next();
        assertEquals(List.of("501", tomorrow, 1), List.of(inCart.getDishId(), inCart.getSelectedDeliveryTime(), inCart.getQuantity()));
        assertTrue(details.isFinishing());
    }

    /** From today's list: the dish into the cart, then the cart bar to the cart's review. */
    static ReviewOrderActivity openCart(String dish) {
        FoodyLandingPage page = landingPage(0);
        // The row's own cart button adds the dish without opening its details; the cart bar
        // appears only once the cart is not empty.
        row(dishList(page).recyclerView, dish).findViewById(R.id.dish_holder_add_to_cart).performClick();
        assertTrue(page.proceedCartLayout.isShown());
        page.proceedCartText.performClick();
        return next(page, ReviewOrderActivity.class);
    }

    static CashOnlyOrdersActivity cashOnly(ReviewOrderActivity cart) {
        // For this cash-on-delivery dish, proceeding leads to the cash-only screen;
        // BuyerMoreJobsTest's online-paid dish goes to the order summary instead.
        cart.proceedTextView.performClick();
        return next(cart, CashOnlyOrdersActivity.class);
    }

    static CashOnlyOrdersActivity reviewCart(String dish) {
        return cashOnly(openCart(dish));
    }

    /** Opens what a row of the cart's review starts and hands its result back. */
    static <T extends Activity> void editInCart(ReviewOrderActivity cart, int viewId, Class<T> type, java.util.function.Consumer<T> edit) {
        // Child 0 is the only cart row, since every caller has put exactly one dish in the cart.
        cart.recyclerView.getChildAt(0).findViewById(viewId).performClick();
        Intent started = shadowOf(cart).peekNextStartedActivityForResult().intent;
        T screen = next(cart, type);
        edit.accept(screen);
        // The screen's own result code is passed on, so a cancel is forwarded as faithfully as an
        // OK.
        shadowOf(cart).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // 100 ms pass on StubBackend's clock before the caller reads the cart again.
        StubBackend.advance(Duration.ofMillis(100));
    }

    static NewOrderConfirmedActivity confirm(CashOnlyOrdersActivity review) {
        // Acceptance has to come first; c8 shows that confirming without it only raises an
        // "Accept" toast.
        review.acceptLayout.performClick();
        review.confirmTextView.performClick();
        // The order is placed through the backend asynchronously, and the review screen finishes
        // only after that, so the wait must end before the confirmation screen is taken.
        StubBackend.await(review::isFinishing);
        return next(review, NewOrderConfirmedActivity.class);
    }

    @Test
    public void c8_placeCashOnDeliveryOrder() {
        CashOnlyOrdersActivity review = reviewCart("Paneer Butter Masala");
        // The review screen shows the dish name with only its first word capitalised, unlike the
        // landing list.
        assertTrue(texts(review.reviewOrderRecyclerView).contains("Paneer butter masala"));
        review.confirmTextView.performClick();
        assertEquals("Accept", ShadowToast.getTextOfLatestToast());
        NewOrderConfirmedActivity confirmed = confirm(review);
        assertEquals("1 " + confirmed.getString(R.string.order_confirmed), confirmed.orderSuccessfulOrdersCount.getText().toString());
        // The trailing space in "Rs 140 " keeps a larger amount such as 1400 from matching.
        assertTrue(confirmed.codAmountText.getText().toString().contains("Rs 140 "));
        List<Map<String, Object>> orders = backend.store.table("buyer_orders");
        assertEquals(1, orders.size());
        assertEquals(buyer.get("user_id"), orders.get(0).get("foody_id"));
        assertEquals("501", orders.get(0).get("dish_id"));
        assertEquals("CASH_ON_DLY", orders.get(0).get("payment_type"));
        assertTrue(CartUtil.getCart().getAllItems(false).isEmpty());
    }

    @Test
    public void c9_pickUpInsteadOfHomeDelivery() {
        ReviewOrderActivity cart = openCart("Paneer Butter Masala");
        // In the row's visible texts, index 1 is the quantity and price line and index 2 the
        // delivery choice.
        assertEquals("Home delivery", texts(cart.recyclerView).get(2));
        editInCart(cart, R.id.review_item_delivery, DeliveryOptionsActivity.class, options -> {
            options.findViewById(R.id.pick_up_layout).performClick();
            // Pressing back is what sets the options screen's result.
            options.onBackPressed();
        });
        assertEquals("Pick up from the chef", texts(cart.recyclerView).get(2));
        // no delivery charge for pick-up: the net cost of 120 is shown and totalled, here and on the cash-only screen
        assertTrue(texts(cart.recyclerView).get(1).startsWith("1 x ₹120.0, "));
        assertEquals("Total ₹120", cart.totalTextView.getText().toString());
        CashOnlyOrdersActivity review = cashOnly(cart);
        CartItem item = CartUtil.getCart().getCashOnlyCartItems().get(0);
        assertEquals(List.of("1 x " + new DateUtil().getDeliveryTimeString(review, item.getSelectedDeliveryTime(), false), "₹120.0"),
                texts(review.reviewOrderRecyclerView.getChildAt(0)).subList(2, 4));
        assertTrue(review.cashOnlyOrdersPriceSummaryTextView.getText().toString().endsWith(" 120"));
        confirm(review);
        Map<String, Object> order = backend.store.table("buyer_orders").get(0);
        // Both values are stored as strings, so the amount is compared as "120".
        assertEquals(List.of("pick_up", "120"), List.of(order.get("address_type"), order.get("net_amount")));
    }

    @Test
    public void c10_writeNoteToChef() {
        ReviewOrderActivity cart = openCart("Chicken Biryani");
        editInCart(cart, R.id.review_item_note, NoteToChefActivity.class, note -> {
            ((EditText) note.findViewById(R.id.note_to_chef_edit)).setText("Less spicy please");
            note.findViewById(R.id.note_to_chef_add_note).performClick();
        });
        assertTrue(texts(cart.recyclerView).contains("Less spicy please"));
        confirm(cashOnly(cart));
        assertEquals("Less spicy please", backend.store.table("buyer_orders").get(0).get("suggestion"));
    }

    @Test
    public void c13_trackMyOrders() {
        // The city must change before the order, because the confirmation screen reads it when it
        // opens.
        inCityWithoutGoodies();
        NewOrderConfirmedActivity confirmed = confirm(reviewCart("Chicken Biryani"));
        confirmed.viewOrdersText.performClick();
        FoodyOrdersDashBoardActivity orders = next(confirmed, FoodyOrdersDashBoardActivity.class);
        // The dashboard loads its orders asynchronously, so rows are awaited before they are
        // searched.
        StubBackend.await(() -> orders.ordersRecyclerView.getChildCount() > 0);
        // Order rows show the name as stored, with only the first word capitalised.
        row(orders.ordersRecyclerView, "Chicken biryani").findViewById(R.id.pending_order_ripple_layout).performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        assertEquals(List.of("Chicken biryani", "confirmed", "1"),
                List.of(details.order.getName(), details.order.getOrderStatus(), details.order.getOrderedUnits()));
    }
}
