/*
 * Robolectric tests of how the buyer's cart reacts when dish instances on the backend change
 * between review and confirmation of a cash-only order, and when servings run out while dishes are
 * being added. Each test starts from a fresh StubBackend with a signed-in buyer. It drives the
 * landing page and the review screen through BuyerJobsTest helpers and edits buyer_instances rows
 * directly. It then checks the dialog or toast that appears, the cart as CartUtil holds it, and
 * the orders and counts in the backend.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.BuyerJobsTest.cashOnly;
import static com.dortarel.foodybuddy.BuyerJobsTest.dishList;
import static com.dortarel.foodybuddy.BuyerJobsTest.landingPage;
import static com.dortarel.foodybuddy.BuyerJobsTest.row;
import static com.dortarel.foodybuddy.BuyerJobsTest.texts;
import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.ui.activities.CashOnlyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.NewOrderConfirmedActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewOrderActivity;
import com.dortarel.foodybuddy.ui.dialogs.DishNotAvailableDialog;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The cart's rules on the server's answers when cash-only orders are confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class CartRulesTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        // The buyer is signed in once per test, before any of the helpers below opens a screen.
        BuyerJobsTest.signInBuyer(backend);
    }

    /** Adds today's dishes with the given servings from the landing page and confirms the cash-only cart. */
    private CashOnlyOrdersActivity confirmCart(String[] dishes, int[] servings, Runnable meanwhile) {
        // Add-to-cart puts one serving in, so each further serving takes one click of the increase
        // button: servings 3 gives one add and two increases. servings must be at least as long as
        // dishes, or the loop fails on the index.
        FoodyLandingPage page = landingPage(0);
        for (int d = 0; d < dishes.length; d++) {
            View dish = row(dishList(page).recyclerView, dishes[d]);
            dish.findViewById(R.id.dish_holder_add_to_cart).performClick();
            for (int i = 1; i < servings[d]; i++) {
                dish.findViewById(R.id.dish_holder_increase).performClick();
            }
        }
        page.proceedCartText.performClick();
        CashOnlyOrdersActivity review = cashOnly(next(page, ReviewOrderActivity.class));
        // meanwhile runs after the review screen has opened but before the order is confirmed. Its
        // backend changes are therefore met only by the confirmation check, not while the dishes
        // are being added.
        meanwhile.run();
        review.acceptLayout.performClick();
        review.confirmTextView.performClick();
        return review;
    }

    /** Today's instance of a dish in hub 11, as the stand-in holds it. */
    private Map<String, Object> todays(String dishId) {
        // Returns the row map as the table holds it, so a caller's puts and removes change what
        // the backend answers next. day must be an Integer for the cast to hold. If no row
        // matches, the test fails with the dish id.
        for (Map<String, Object> in : backend.store.table("buyer_instances")) {
            if (in.get("dish_id").equals(dishId) && in.get("hub_id").equals("11") && (Integer) in.get("day") == 0) {
                return in;
            }
        }
        throw new AssertionError(dishId);
    }

    private static Dialog awaitDialog() {
        // Confirmation answers asynchronously, so this polls until the newest dialog is a
        // DishNotAvailableDialog rather than taking whatever dialog was shown last.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof DishNotAvailableDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> cart() {
        List<String> out = new ArrayList<>();
        for (CartItem item : CartUtil.getCart().getAllItems(false).values()) {
            // Each item is written as dish id, x and quantity, e.g. 501x2, so a whole cart can be
            // compared as one list.
            out.add(item.getDishId() + "x" + item.getQuantity());
        }
        return out;
    }

    @Test
    public void notEnoughServingsSetsQuantityToWhatRemainsAndTheOrderGoesThrough() {
        // Three servings are asked for while 3 have meanwhile been ordered elsewhere.
        CashOnlyOrdersActivity review = confirmCart(new String[]{"Paneer Butter Masala"}, new int[]{3},
                () -> todays("501").put("ordered", 3));
        Dialog dialog = awaitDialog();
        // The dialog reports 2 left, which agrees with the 5 the instance's count reaches at the
        // end: 3 ordered before plus 2 now.
        assertEquals("Only 2 servings of this dish are left.",
                ((TextView) dialog.findViewById(R.id.clear_cart_dialog_description_text_view)).getText().toString());
        // Accepting cuts the cart down to what remains instead of dropping the dish.
        dialog.findViewById(R.id.clear_cart_dialog_yes_text_view).performClick();
        assertEquals(List.of("501x2"), cart());
        review.confirmTextView.performClick();
        StubBackend.await(review::isFinishing);
        next(review, NewOrderConfirmedActivity.class);
        // The placed order carries the reduced 2 units, and the instance's ordered count goes from
        // 3 to 5.
        assertEquals("2", backend.store.table("buyer_orders").get(0).get("ordered_units"));
        assertEquals(5, todays("501").get("ordered"));
    }

    @Test
    public void noServingsLeftOrChefGoneFromHubRemovesTheItems() {
        // Dish 501's count is set to 5, which the first test's numbers show to be all its
        // servings. Dish 502's instance for today in hub 11 is removed entirely.
        CashOnlyOrdersActivity review = confirmCart(new String[]{"Paneer Butter Masala", "Chicken Biryani"}, new int[]{1, 1}, () -> {
            todays("501").put("ordered", 5);
            backend.store.table("buyer_instances").remove(todays("502"));
        });
        Dialog dialog = awaitDialog();
        // Declining the dialog drops both items, goes back to the landing page and places no
        // order.
        dialog.findViewById(R.id.clear_cart__dialog_no_text_view).performClick();
        assertEquals(List.of(), cart());
        assertEquals(FoodyLandingPage.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.store.table("buyer_orders").isEmpty());
    }

    @Test
    public void orderByTimePassedRemovesTheItemAndSaysSo() {
        // An order end time in the past makes the biryani no longer orderable once confirmation is
        // checked.
        CashOnlyOrdersActivity review = confirmCart(new String[]{"Chicken Biryani", "Paneer Butter Masala"}, new int[]{1, 2},
                () -> todays("502").put("order_end_time", "2000-01-01 00:00:00"));
        // Polls because the toast follows the server's answer. Only the expired dish is taken out,
        // so the cart keeps 501x2 and the review list starts with the masala row.
        StubBackend.await(() -> review.getString(R.string.dish_buy_time_crossed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("501x2"), cart());
        assertEquals(List.of("Paneer butter masala"), texts(review.reviewOrderRecyclerView).subList(0, 1));
    }

    @Test
    public void increasingPastTheServingsLeftKeepsTheRowAtWhatTheCartHolds() {
        // Set before the landing page opens, so only 2 servings are available from the start. The
        // second increase asks for a third serving and is refused.
        todays("501").put("ordered", 3);
        RecyclerView list = dishList(landingPage(0)).recyclerView;
        row(list, "Paneer Butter Masala").findViewById(R.id.dish_holder_add_to_cart).performClick();
        row(list, "Paneer Butter Masala").findViewById(R.id.dish_holder_increase).performClick();
        row(list, "Paneer Butter Masala").findViewById(R.id.dish_holder_increase).performClick();
        assertEquals("Only 2 servings of Paneer butter masala left", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("501x2"), cart());
        // The row is read only after StubBackend moves time one second on. The check therefore
        // covers what the row shows once pending work has run, not just the moment of the refused
        // click.
        StubBackend.advance(Duration.ofSeconds(1));
        assertEquals("2", ((TextView) row(list, "Paneer Butter Masala").findViewById(R.id.dish_holder_quantity)).getText().toString());
    }
}
