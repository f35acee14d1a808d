/*
 * Robolectric tests of the buyer's browsing jobs; each test starts from a fresh StubBackend and a
 * signed-in buyer. They drive real activities by clicking their views. StubBackend.await waits
 * until asynchronous replies have reached the screen. Checks cover what the lists show, through
 * texts and row from BuyerJobsTest, and what the backend stored. Screens opened for a result are
 * reached with next, and their result is delivered back to the opener by hand through the
 * Robolectric shadow. The 4000dp height qualifier makes every row lay out at once, so child counts
 * equal row counts.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.BuyerJobsTest.dishList;
import static com.dortarel.foodybuddy.BuyerJobsTest.landingPage;
import static com.dortarel.foodybuddy.BuyerJobsTest.row;
import static com.dortarel.foodybuddy.BuyerJobsTest.texts;
import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortarel.foodybuddy.ui.activities.CashOnlyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.ChefFiltersActivity;
import com.dortarel.foodybuddy.ui.activities.FilterActivity;
import com.dortarel.foodybuddy.ui.activities.FollowBuddyListActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyBookmarkActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.OrderHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.OrderHistoryFilterActivity;
import com.dortarel.foodybuddy.ui.activities.SearchRequestDishActivity;
import com.dortarel.foodybuddy.ui.fragments.FeedFragment;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Buyer jobs C2-C17 around browsing: live feed, filters, search, requests, wishes, order history, bookmarks, chefs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class BuyerBrowseJobsTest {
    /**
     * Replaced in setUp before every test, so no stored rows carry over between tests.
     */
    private Backend backend;
    /**
     * The signed-in buyer's fields. Its user_id is compared with the rows the backend stores.
     */
    private Map<String, Object> buyer;

    @Before
    public void setUp() throws Exception {
        // The backend is created before signing in, since the sign-in goes to this backend.
        backend = StubBackend.fresh();
        buyer = BuyerJobsTest.signInBuyer(backend);
    }

    /** A cash-on-delivery order of a dish of today's list, placed through the cart's review (without its confirmation screen). */
    static void placeOrder(String dish) {
        // Opens the cart review for the dish. acceptLayout is clicked before confirmTextView, and
        // the test waits until the review is finishing, meaning the order reply has been handled.
        // Later steps can then see the order.
        CashOnlyOrdersActivity review = BuyerJobsTest.reviewCart(dish);
        review.acceptLayout.performClick();
        review.confirmTextView.performClick();
        StubBackend.await(review::isFinishing);
    }

    static FeedFragment liveFeed(FoodyLandingPage page) {
        // Switching to the feed loads it asynchronously. The wait is for more than two rows rather
        // than an exact count.
        page.findViewById(R.id.foody_landing_live_feed_text_view).performClick();
        StubBackend.await(() -> page.feedFragment.recyclerView.getChildCount() > 2);
        return page.feedFragment;
    }

    @Test
    public void c2_liveFeedShowsOrdersAndPhotosAndLikes() {
        // An order is placed first so the feed has an order entry to show alongside the photo
        // entries.
        placeOrder("Chicken Biryani");
        FeedFragment feed = liveFeed(landingPage(0));
        List<String> shown = texts(feed.recyclerView);
        assertTrue(shown.toString(), shown.contains("Someone ordered Chicken biryani from Chef Imran Khan"));
        assertTrue(shown.contains("Just uploaded an image of \"Chicken biryani\" in Lake Vista"));
        String photo = "Just uploaded an image of \"Masala dosa\" in Green Meadows";
        // Taps the like control inside the row showing that photo's text.
        row(feed.recyclerView, photo).findViewById(R.id.like_ripple).performClick();
        // Re-reads the row on each poll, since the adapter may rebind it, until it shows "1 Like".
        StubBackend.await(() -> texts(row(feed.recyclerView, photo)).contains("1 Like"));
        // List and Map equality require the table to hold exactly this one row with exactly these
        // two keys and values.
        assertEquals(List.of(Map.of("photo_id", "701", "user_id", buyer.get("user_id"))), backend.store.table("buyer_photo_likes"));
    }

    /** Pulled down while its first page is still coming, the live feed shows the refreshed page once. */
    @Test
    public void liveFeedPulledDownWhileLoadingShowsEachEntryOnce() throws InterruptedException {
        FoodyLandingPage page = landingPage(0);
        page.findViewById(R.id.foody_landing_live_feed_text_view).performClick();
        FeedFragment feed = page.feedFragment;
        // the pull-to-refresh gesture, before the first page's reply is handled
        feed.mRefreshListListener.onRefresh();
        StubBackend.await(() -> feed.recyclerView.getChildCount() > 2);
        // Dropping the first page's reply changes nothing on screen, so it is waited for in real time.
        Thread.sleep(500);
        // Runs everything posted to the main looper during the sleep, including the late reply for
        // the first page.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(feed.recyclerView);
        // Exactly one occurrence means the late first-page reply did not append its entries a
        // second time.
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Just uploaded an image of \"Masala dosa\" in Green Meadows"));
        // The page counter must end at 2. A further advance would mean the dropped reply was also
        // counted.
        assertEquals(2, feed.page);
    }

    /** Picks filters on a screen the landing page's filter bar opens and hands them back; the list reloads with them. */
    static <T extends Activity> void filterBy(FoodyLandingPage page, int entry, Class<T> type, java.util.function.Consumer<T> pick) {
        page.findViewById(entry).performClick();
        // The request intent is taken before the started screen is built, so it can be handed back
        // together with that screen's result.
        Intent started = shadowOf(page).peekNextStartedActivityForResult().intent;
        T screen = next(page, type);
        pick.accept(screen);
        // Delivers the filter screen's result code and data to the landing page's result handler,
        // as the framework would after the screen finishes.
        shadowOf(page).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void c3_filterDishesByTypeAndByChef() {
        FoodyLandingPage page = landingPage(0);
        // The filter bar is visible before any filter is applied.
        assertTrue(page.selectFiltersLayout.isShown());
        filterBy(page, R.id.foody_landing_select_filters_layout, FilterActivity.class, filters -> {
            ((CheckBox) filters.findViewById(R.id.veg_check_box)).setChecked(true);
            filters.findViewById(R.id.done_text_view).performClick();
        });
        // Waits for the refetched list: the non-veg dish is gone and the veg dish is present, so
        // the veg filter reached the request.
        StubBackend.await(() -> dishList(page).dishesFetched && !texts(dishList(page).recyclerView).contains("Chicken Biryani")
                && texts(dishList(page).recyclerView).contains("Paneer Butter Masala"));
        // The clear-filters control only shows once a filter is active.
        assertTrue(page.filterClearLayout.isShown());
        // The veg filter is cleared first; otherwise it would hide the non-veg dish the chef
        // filter is expected to show.
        page.findViewById(R.id.foody_landing_clear_filters_image_view).performClick();
        filterBy(page, R.id.foody_landing_select_chefs_text_view, ChefFiltersActivity.class, chefs -> {
            // The chef list loads asynchronously, so the test waits for all three chefs before
            // tapping a checkbox.
            StubBackend.await(() -> chefs.chefsRecyclerView.getChildCount() == 3);
            row(chefs.chefsRecyclerView, "Imran Khan").findViewById(R.id.chef_filter_checkbox).performClick();
            chefs.findViewById(R.id.filters_apply_filters_button).performClick();
        });
        // Only the chosen chef's dish remains: the biryani shows and the paneer dish does not.
        StubBackend.await(() -> dishList(page).dishesFetched && texts(dishList(page).recyclerView).contains("Chicken Biryani")
                && !texts(dishList(page).recyclerView).contains("Paneer Butter Masala"));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The given intent is retargeted to the activity class, then the activity is taken through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void c5_searchDishesOfMyHub() {
        FoodyBookmarkActivity bookmarks = open(FoodyBookmarkActivity.class, new Intent().putExtra("hubId", 11));
        bookmarks.findViewById(R.id.bookmark_explore_dishes).performClick();
        SearchRequestDishActivity search = next(bookmarks, SearchRequestDishActivity.class);
        // Two queries are typed one after the other without submitting, a partial one and then the
        // full word.
        search.searchView.setQuery("bi", false);
        search.searchView.setQuery("biryani", false);
        StubBackend.await(() -> search.recyclerView.getChildCount() > 0);
        // Exactly one row, so only the final query's results are shown, with no leftovers from the
        // partial query.
        assertEquals(1, search.recyclerView.getChildCount());
        assertTrue(texts(search.recyclerView).toString(), texts(search.recyclerView).contains("Chicken Biryani"));
        // A submitted query is searched too, and its results replace the earlier ones.
        search.searchView.setQuery("dosa", true);
        StubBackend.await(() -> texts(search.recyclerView).contains("Masala Dosa"));
    }

    @Test
    public void c14_orderHistoryWithFilters() {
        placeOrder("Chicken Biryani");
        OrderHistoryActivity history = open(OrderHistoryActivity.class, new Intent().putExtra("is_buddy", "0").putExtra("isFromBuddyHome", false));
        // Waits until the list has exactly two rows after the order placed above.
        StubBackend.await(() -> history.recyclerView.getChildCount() == 2);
        assertTrue(texts(history.recyclerView).containsAll(List.of("Chicken biryani", "Imran Khan", "confirmed")));
        history.filterImageView.performClick();
        // Uses the same start-for-result and hand-back pattern as filterBy, written inline because
        // the opener here is the history screen.
        Intent started = shadowOf(history).peekNextStartedActivityForResult().intent;
        OrderHistoryFilterActivity filters = next(history, OrderHistoryFilterActivity.class);
        filters.cancelledOrdersSwitch.setChecked(true);
        filters.findViewById(R.id.filters_apply_filters_button).performClick();
        shadowOf(history).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // The page counter reaching 2 marks the filtered reload as handled. No row remains, since
        // no order was cancelled.
        StubBackend.await(() -> history.page == 2);
        assertEquals(0, history.recyclerView.getChildCount());
        // The filter title shows the chosen filter.
        assertEquals("Cancelled", history.filterLayoutTitleTextView.getText().toString());
    }

    @Test
    public void c16_followChefsOfMyHub() {
        FollowBuddyListActivity chefs = open(FollowBuddyListActivity.class, new Intent());
        StubBackend.await(() -> chefs.recyclerView.getChildCount() == 3);
        // The follow label inside one chef's row.
        TextView follow = row(chefs.recyclerView, "Imran Khan").findViewById(R.id.follow_text);
        follow.performClick();
        // The label hides once the follow reply is handled.
        StubBackend.await(() -> !follow.isShown());
        // Exactly one follow row is stored: the buyer's id and that chef's id.
        assertEquals(List.of(Map.of("foody_id", buyer.get("user_id"), "buddy_id", "902")), backend.store.table("buyer_follows"));
        // The screen-level follow label, whose action is confirmed through the dialog's positive
        // button below.
        chefs.followText.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for three stored follow rows, matching the three chefs listed.
        StubBackend.await(() -> backend.store.table("buyer_follows").size() == 3);
    }
}
