/*
 * Drives the buyer's trending-photo and weekly-planner flows end to end through Robolectric
 * activities, checking both what the screens show and which rows end up in backend.store. Each
 * test signs a buyer in during setUp and then moves from screen to screen. A click records the
 * started activity, next() yields it, and results started for a result are handed back by hand
 * with receiveResult. Network-backed steps are waited out with StubBackend.await, and timed UI
 * such as dialogs and animations is moved on with StubBackend.advance. The store's rows are live
 * maps, so tests seed or alter them directly and read the app's changes back from the same
 * objects. The very tall h4000dp screen lets lists lay out every row at once, so child index
 * matches item position.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.BuyerJobsTest.dishList;
import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.FilterDishTypeOperations;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.ui.activities.CancelWeeklyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.CashOnlyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyLikedImagesActivity;
import com.dortarel.foodybuddy.ui.activities.PhotoGalleryActivity;
import com.dortarel.foodybuddy.ui.activities.PlannerPreferenceActivity;
import com.dortarel.foodybuddy.ui.activities.PreferenceFilterActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewMealPlannerOrderActivity;
import com.dortarel.foodybuddy.ui.activities.TrendingDishCommentsActivity;
import com.dortarel.foodybuddy.ui.activities.TrendingDishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ViewSchedulerDishesActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyPlannerActivity;
import com.dortarel.foodybuddy.ui.fragments.WeeklyFragment;
import com.dortarel.stub.Backend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Buyer jobs C19 (trending dish photos) and C21 (weekly meal planner). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class BuyerPlannerJobsTest {
    /**
     * Reassigned in setUp before every test. Tests seed and inspect its store tables directly
     * instead of going through the app.
     */
    private Backend backend;
    /**
     * The signed-in buyer's user map. Its user_id, a String, builds intents and is compared with
     * the owner fields of stored rows.
     */
    private Map<String, Object> buyer;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before signInBuyer, which takes it as its argument.
        backend = StubBackend.fresh();
        buyer = BuyerJobsTest.signInBuyer(backend);
    }

    /** The first view under root with this id (and this text, when given). */
    static View find(View root, int id, String text) {
        // Depth-first and pre-order, so the first match in layout order wins. When text is given,
        // the id match is cast to TextView, so giving text for a non-TextView id throws
        // ClassCastException. A null result means nothing under root matched.
        if (root.getId() == id && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        // Only ViewGroups are descended into; leaf views were fully checked by the test above.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The photo page the pager shows at a position. */
    private static View photoPage(TrendingDishDetailsActivity details, int position) {
        // ViewPager keeps only a few pages attached and in no guaranteed child order, so the child
        // index cannot be used as the page position.
        for (int i = 0; i < details.viewPager.getChildCount(); i++) {
            View page = details.viewPager.getChildAt(i);
            // Each page is identified by a view tagged "interaction" plus its position, for
            // example "interaction0" for the first photo.
            if (page.findViewWithTag("interaction" + position) != null) {
                return page;
            }
        }
        // Reached when the position's page is not currently attached to the pager.
        throw new AssertionError("no page " + position);
    }

    private static String text(View page, int id) {
        // Throws NullPointerException if the page has no view with this id, and ClassCastException
        // if that view is not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * From the buyer's home: the explore card's photos, then a photo's page with its overlays read. The buyer lives in
     * a hub with no dishes today, where home leads with the explore card.
     */
    private TrendingDishDetailsActivity openPhoto(int position, int photos) {
        // The hub preferences are written before landingPage(0) opens home, so home starts already
        // placed in hub 13.
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.setApartmentData(ApartmentListData.create("{\"hub_id\": 13, \"hub_name\": \"Lake View\", \"hub_type\": \"apartment\", \"status\": \"VERIFIED\", \"city_id\": \"1\"}"));
        preferences.setHubID("13");
        FoodyLandingPage home = BuyerJobsTest.landingPage(0);
        // Waits until the recycler has bound the "See photos" card. The view is looked up again on
        // the next line because the lambda's result is not kept.
        StubBackend.await(() -> find(dishList(home).recyclerView, R.id.know_more_text, "See photos") != null);
        find(dishList(home).recyclerView, R.id.know_more_text, "See photos").performClick();
        PhotoGalleryActivity gallery = next(home, PhotoGalleryActivity.class);
        // Waits until at least position + 1 rows are attached, so getChildAt(position) exists. For
        // example, position 6 needs 7 children.
        StubBackend.await(() -> gallery.photoRecyclerView.getChildCount() > position);
        // photos is the gallery's full item count, checked before opening one.
        assertEquals(photos, gallery.adapter.getItemCount());
        gallery.photoRecyclerView.getChildAt(position).performClick();
        // The row click starts the details screen only later, so the test waits for the started
        // activity to be recorded before calling next().
        StubBackend.await(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        TrendingDishDetailsActivity details = next(gallery, TrendingDishDetailsActivity.class);
        // Two dialogs with a got_it_btn appear in turn. The second shows only after the clock
        // advances 300 ms, and each click goes to whichever dialog is latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.got_it_btn).performClick();
        StubBackend.advance(Duration.ofMillis(300));
        ShadowDialog.getLatestDialog().findViewById(R.id.got_it_btn).performClick();
        return details;
    }

    @Test
    public void c19_browseTrendingPhotosLikeLoveAndComment() {
        // Opens the first photo of a gallery of 6.
        TrendingDishDetailsActivity details = openPhoto(0, 6);
        View page = photoPage(details, 0);
        // Starts from the photo's name, its chef and a love count of 0.
        assertEquals(List.of("Paneer butter masala", "Asha Rao", "0"), List.of(text(page, R.id.dish_name), text(page, R.id.chef_name),
                text(page, R.id.love_count_text)));
        // A click on bookmark_layout is what raises love_count_text from 0 to 1.
        page.findViewById(R.id.bookmark_layout).performClick();
        assertEquals("1", text(page, R.id.love_count_text));
        page.findViewById(R.id.love_image_layout).performClick();
        // the percentages show once the poll's 2 s reveal animation ends
        StubBackend.await(() -> {
            StubBackend.advance(Duration.ofMillis(500));
            return "Submitted successfully".equals(ShadowToast.getTextOfLatestToast());
        });
        // 100% and 0% mean every recorded vote on this photo is a love and none a pass.
        assertEquals(List.of("100%", "0%"), List.of(text(page, R.id.love_percentage_text_view), text(page, R.id.pass_percentage_text_view)));

        page.findViewById(R.id.comment_layout).performClick();
        // The intent is peeked rather than taken, so next() still finds it and it can later be
        // handed back with the result.
        Intent open = shadowOf(details).peekNextStartedActivityForResult().intent;
        TrendingDishCommentsActivity comments = next(details, TrendingDishCommentsActivity.class);
        // The comments adapter is set only once the existing comments have loaded, so posting
        // waits for it.
        StubBackend.await(() -> comments.adapter != null);
        comments.commentText.setText("Looks just like my mother's");
        comments.post.performClick();
        StubBackend.await(() -> "Comment added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The counter text is built as the number followed by " Comments", even for one.
        assertEquals("1 Comments", comments.commentCountText.getText().toString());
        comments.closeIcon.performClick();
        // Robolectric does not return results by itself, so the closed comments screen's result is
        // delivered to details here.
        shadowOf(details).receiveResult(open, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        // The 100 ms advance lets the pager redraw, and the page is looked up again because it may
        // have been rebuilt.
        StubBackend.advance(Duration.ofMillis(100));
        assertEquals("1", text(photoPage(details, 0), R.id.comment_count_text));
        // The stored comment carries the signed-in buyer's name, not just their id.
        assertEquals(List.of("Looks just like my mother's", "Priya"), List.of(backend.store.table("photo_comments").get(0).get("comment"),
                backend.store.table("photo_comments").get(0).get("user_name")));

        // The liked page expects foody_id as an int, while buyer keeps user_id as a String; a
        // non-numeric id would throw NumberFormatException.
        Intent likedPage = new Intent(RuntimeEnvironment.getApplication(), FoodyLikedImagesActivity.class)
                .putExtra("foody_id", Integer.parseInt((String) buyer.get("user_id")));
        FoodyLikedImagesActivity liked = Robolectric.buildActivity(FoodyLikedImagesActivity.class, likedPage).setup().get();
        StubBackend.await(() -> liked.adapter != null);
        // The single liked photo is the one bookmarked above.
        assertEquals(1, liked.adapter.getItemCount());
        assertEquals("Paneer butter masala", liked.photoList.get(0).getTagName());
    }

    /** The categories the app keeps from its filters call (as the landing page's filters leave them). */
    private void cacheDishCategories() {
        // The seed's dish_categories JSON is parsed into FilterDishType objects and saved on the
        // device. This must happen before the planner preferences open, since their category list
        // comes from this local copy.
        new FilterDishTypeOperations(RuntimeEnvironment.getApplication()).saveDishTypes(Arrays.asList(
                new Gson().fromJson(backend.store.seed.get("dish_categories"), FilterDishType[].class)));
    }

    /** The planner's page of the first day whose slot lists dishes. */
    private static WeeklyFragment dayWithDishes(WeeklyPlannerActivity planner, int slot) {
        // Days are scanned in order, so the earliest day with dishes in that slot is chosen. Slot
        // 1 is the one the planner test treats as Dinner.
        for (int day = 0; day < planner.schedulerDataList.size(); day++) {
            if (!planner.schedulerDataList.get(day).getSchedulerTimeslots().get(slot).getDishes().isEmpty()) {
                // The pager is moved to the day and the main looper idled, so the day's fragment
                // is created before getFragment returns it.
                planner.viewPager.setCurrentItem(day);
                shadowOf(Looper.getMainLooper()).idle();
                return planner.pagerAdapter.getFragment(day);
            }
        }
        // Fails the test when no day has dishes in the slot.
        throw new AssertionError("no day with dishes");
    }

    @Test
    public void c21_planTheWeekOrderThePlanAndCancel() {
        // Both this map and the planner intent carry hub 11, the hub whose dish instances the test
        // adjusts.
        buyer.put("hub_id", "11");
        // tomorrow's Paneer butter masala is ready at 15:00, within the Dinner slot (13:30-16:30)
        String tomorrow = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).toString();
        // Only dish 501's day-1 instances change. Ordering closes at 14:00, one hour before the
        // 15:00 preparation end.
        backend.store.table("buyer_instances").stream().filter(i -> "501".equals(i.get("dish_id")) && (Integer) i.get("day") == 1)
                .forEach(i -> i.putAll(Map.of("preparation_end_time", tomorrow + " 15:00:00", "order_end_time", tomorrow + " 14:00:00")));
        cacheDishCategories();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlannerPreferenceActivity.class).putExtra("hubId", "11");
        PlannerPreferenceActivity prefs = Robolectric.buildActivity(PlannerPreferenceActivity.class, intent).setup().get();
        // Waits for the adapter and exactly two slot rows before clicking one.
        StubBackend.await(() -> prefs.preferencesAdapter != null && prefs.recyclerView.getChildCount() == 2);
        BuyerJobsTest.row(prefs.recyclerView, "Dinner").performClick();
        Intent pick = shadowOf(prefs).peekNextStartedActivityForResult().intent;
        PreferenceFilterActivity filter = next(prefs, PreferenceFilterActivity.class);
        ListView categories = filter.findViewById(R.id.dish_category_list_view);
        // The filter opens with the first two categories checked and the third not. Clicking index
        // 1 unchecks it, leaving one.
        assertEquals(List.of(true, true, false), List.of(categories.isItemChecked(0), categories.isItemChecked(1), categories.isItemChecked(2)));
        shadowOf(categories).performItemClick(1);
        filter.findViewById(R.id.apply_filters_button).performClick();
        shadowOf(prefs).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        StubBackend.advance(Duration.ofMillis(100));
        // The Dinner row's third text is its category count: 2 checked minus 1 unchecked gives
        // "1".
        assertEquals("1", BuyerJobsTest.texts(BuyerJobsTest.row(prefs.recyclerView, "Dinner")).get(2));
        shadowOf(prefs).clickMenuItem(R.id.action_menu_done);
        // Done saves the preferences and finishes the screen, so the store is read only after
        // finishing.
        StubBackend.await(prefs::isFinishing);
        // Preferences are stored as a timeslots list; entry 1's dish_categories keeps only the
        // still-checked category's id, as a String.
        assertEquals(List.of("1"), ((Map<?, ?>) ((List<?>) backend.store.table("planner_preferences").get(0).get("timeslots")).get(1)).get("dish_categories"));

        // Finishing the preferences screen has started the weekly planner.
        WeeklyPlannerActivity planner = next(prefs, WeeklyPlannerActivity.class);
        StubBackend.await(() -> planner.pagerAdapter != null);
        WeeklyFragment day = dayWithDishes(planner, 1);
        // The Dinner row's bar opens the slot's dish picker for a result.
        BuyerJobsTest.row(day.reviewOrderRecyclerView, "Dinner").findViewById(R.id.schedular_adapter_bar_layout).performClick();
        Intent slot = shadowOf(planner).peekNextStartedActivityForResult().intent;
        ViewSchedulerDishesActivity dishes = next(planner, ViewSchedulerDishesActivity.class);
        assertEquals(1, dishes.dishesListView.getCount());
        // Each choice reads as the dish name, a comma and the price in rupees.
        assertEquals("Paneer butter masala, ₹140", dishes.dishesListView.getItemAtPosition(0));
        shadowOf(dishes.dishesListView).performItemClick(0);
        dishes.findViewById(R.id.scheduler_dishes_done).performClick();
        shadowOf(planner).receiveResult(slot, shadowOf(dishes).getResultCode(), shadowOf(dishes).getResultIntent());
        // Once a dish is picked for a slot, the proceed-to-cart bar shows.
        assertTrue(planner.proceedCartLayout.isShown());

        planner.proceedCartText.performClick();
        ReviewMealPlannerOrderActivity review = next(planner, ReviewMealPlannerOrderActivity.class);
        CashOnlyOrdersActivity cashOnly = BuyerJobsTest.cashOnly(review);
        // Terms must be accepted before confirming.
        cashOnly.acceptLayout.performClick();
        cashOnly.confirmTextView.performClick();
        StubBackend.await(cashOnly::isFinishing);
        Map<String, Object> order = backend.store.table("buyer_orders").get(0);
        // is_schedular "1" marks the order as placed from the planner, with the slot name
        // recorded.
        assertEquals(List.of("501", "1", "Dinner"), List.of(order.get("dish_id"), order.get("is_schedular"), order.get("slot_name")));

        WeeklyOrdersActivity orders = Robolectric.buildActivity(WeeklyOrdersActivity.class).setup().get();
        // The list waits for three items before cancelling; after cancelling, one remains.
        StubBackend.await(() -> orders.adapter.getItemCount() == 3);
        orders.cancelOrdersView.performClick();
        Intent cancelPage = shadowOf(orders).peekNextStartedActivityForResult().intent;
        CancelWeeklyOrdersActivity cancel = next(orders, CancelWeeklyOrdersActivity.class);
        cancel.reasonEditText.setText("Travelling that week");
        cancel.cancelTextView.performClick();
        StubBackend.await(cancel::isFinishing);
        assertEquals("1 order(s) cancelled", ShadowToast.getTextOfLatestToast());
        shadowOf(orders).receiveResult(cancelPage, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        StubBackend.await(() -> orders.adapter.getItemCount() == 1);
        // order is the live stored row, so the cancel shows up in the same map along with the
        // reason typed.
        assertEquals(List.of("cancelled", "Travelling that week"), List.of(order.get("order_status"), order.get("cancel_reason")));
    }

    /** An order of one Paneer butter masala for the given day, placed and paid as the stand-in's checkout stores it. */
    private Map<String, Object> placedOrder(String paymentType, int day) {
        // Takes the first dish-501 instance for the day. get() throws NoSuchElementException if
        // none exists, and ordered must be stored as an Integer.
        Map<String, Object> in = backend.store.table("buyer_instances").stream()
                .filter(i -> "501".equals(i.get("dish_id")) && (Integer) i.get("day") == day).findFirst().get();
        // Raises the instance's ordered count by one so cancelling has a count to restore.
        in.put("ordered", (Integer) in.get("ordered") + 1);
        String id = backend.store.newId();
        // The order uid is "FB" followed by the new id. delivery_time is copied from the
        // instance's preparation end.
        Map<String, Object> order = Backend.obj("order_id", id, "order_uid", "FB" + id, "foody_id", buyer.get("user_id"), "dish_id", "501",
                "buddy_id", "901", "posted_dish_id", in.get("id"), "hub_id", "11", "ordered_units", "1", "net_amount", "140",
                "address_type", "home_delivery", "payment_type", paymentType, "order_status", "confirmed", "is_request", "0",
                "is_schedular", "1", "delivery_time", in.get("preparation_end_time"));
        backend.store.table("buyer_orders").add(order);
        return order;
    }

    private CancelWeeklyOrdersActivity cancelPage(int orders) {
        WeeklyOrdersActivity list = Robolectric.buildActivity(WeeklyOrdersActivity.class).setup().get();
        // Waits until the list holds exactly the expected number of orders, then opens the cancel
        // screen. No result is ever handed back to this list.
        StubBackend.await(() -> list.weeklyOrders.size() == orders);
        list.cancelOrdersView.performClick();
        return next(list, CancelWeeklyOrdersActivity.class);
    }

    /** The dialog asking where to refund, if shown (the latest alert that is not a progress spinner). */
    private static AlertDialog refundChoice() {
        // ProgressDialog extends AlertDialog, so the latest alert may be a spinner. That case
        // returns null, as does no dialog at all.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    /** Cancelling a paid and a cash-on-delivery order refunds only the paid one, once, where the buyer chose. */
    @Test
    public void c21_cancelRefundsWhatWasPaidToTheChosenPlace() {
        // With a credit of 300 and a debit of 140, the wallet balance is 300 - 140 = 160.
        backend.store.table("buyer_wallet_txns").add(Backend.obj("id", "w1", "user_id", buyer.get("user_id"), "txn_type", "CREDIT",
                "txn_amount", "300", "source", "ADMIN", "created_at", "2024-10-01 10:00:00"));
        backend.store.table("buyer_wallet_txns").add(Backend.obj("id", "w2", "user_id", buyer.get("user_id"), "txn_type", "DEBIT",
                "txn_amount", "140", "source", "ORDER", "created_at", "2024-10-01 11:00:00"));
        // One order paid from the wallet for day 0 and one cash-on-delivery order for day 1, both
        // 140.
        Map<String, Object> paid = placedOrder("WALLET", 0);
        Map<String, Object> cash = placedOrder("CASH_ON_DLY", 1);
        CancelWeeklyOrdersActivity cancel = cancelPage(2);
        cancel.cancelTextView.performClick();
        // The refund choice appears only after the cancel call has answered.
        StubBackend.await(() -> refundChoice() != null);
        assertEquals(List.of("cancelled", "cancelled"), List.of(paid.get("order_status"), cash.get("order_status")));
        // Read before a refund place is chosen, the balance is still 160.
        assertEquals("160", new Preferences(RuntimeEnvironment.getApplication()).getFoodyBuddyCredits());
        // Only the paid 140 is refunded; the cash order's 140 is not added to it.
        assertEquals("Refund ₹140 to", shadowOf(refundChoice()).getTitle().toString());
        // Item 1 is the choice that credits the wallet, as the next lines check.
        shadowOf(refundChoice()).clickOnItem(1);
        StubBackend.await(cancel::isFinishing);
        assertEquals("₹140 refunded", ShadowToast.getTextOfLatestToast());
        // The refund is the third wallet row (index 2), after the two seeded above.
        Map<String, Object> refund = backend.store.table("buyer_wallet_txns").get(2);
        assertEquals(List.of("CREDIT", "140", "REFUND"), List.of(refund.get("txn_type"), refund.get("txn_amount"), refund.get("source")));
        // Two orders raised dish 501's ordered counts by 2 in total, and cancelling both brings
        // the sum back to 0.
        assertEquals(0, (int) backend.store.table("buyer_instances").stream().filter(i -> "501".equals(i.get("dish_id")))
                .mapToInt(i -> (Integer) i.get("ordered")).sum());
    }

    /** An order the chef has delivered meanwhile can no longer be cancelled: the buyer is told and nothing changes. */
    @Test
    public void c21_deliveredOrdersAreNotCancelled() {
        Map<String, Object> order = placedOrder("WALLET", 0);
        CancelWeeklyOrdersActivity cancel = cancelPage(1);
        // The status changes after the cancel screen has listed the order, so only the cancel call
        // sees it as completed.
        order.put("order_status", "completed");
        cancel.cancelTextView.performClick();
        StubBackend.await(() -> "These orders can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, and no refund choice follows the refusal.
        assertTrue(!cancel.isFinishing() && refundChoice() == null);
        assertEquals("completed", order.get("order_status"));
    }

    /**
     * A photo liked by others leads the gallery; opening the last photo fetches the next page from where the first one
     * ended (the cursors home saved), so the pager gets the one photo left and no photo twice.
     */
    @Test
    public void c19_lastPhotoLoadsTheNextPage() {
        // A like from another user puts photo 708 ahead of the others in the gallery.
        backend.store.table("photo_likes").add(Backend.obj("photo_id", "708", "foody_id", "other"));
        // Opens index 6, the last of the 7 photos shown, which triggers the next page's fetch.
        TrendingDishDetailsActivity details = openPhoto(6, 7);
        StubBackend.await(() -> details.pagerAdapter.getCount() == 8);
        // 708 leads, 701 follows, and 707 is the one photo appended at index 7.
        assertEquals(List.of(708, 701, 707), List.of(details.trendingImageList.get(0).getImageId(), details.trendingImageList.get(1).getImageId(),
                details.trendingImageList.get(7).getImageId()));
        // Appending does not move the pager off the photo that was opened.
        assertEquals(6, details.viewPager.getCurrentItem());
    }

    /** Coming back to the photos (as from a photo's comments) keeps one page listener: the next page is added once. */
    @Test
    public void c19_photosComeOnceAfterReturningToThePage() throws InterruptedException {
        backend.store.table("photo_likes").add(Backend.obj("photo_id", "708", "foody_id", "other"));
        TrendingDishDetailsActivity first = openPhoto(0, 7);
        // A second details screen gets the first one's list as an ArrayList extra, as if it were
        // opened again with the same photos.
        Intent photos = new Intent(first.getIntent()).putExtra("trendingImageList", new java.util.ArrayList<>(first.trendingImageList));
        org.robolectric.android.controller.ActivityController<TrendingDishDetailsActivity> screen =
                Robolectric.buildActivity(TrendingDishDetailsActivity.class, photos).setup();
        // Two pause and resume cycles give the screen the chance to register its page listener
        // more than once.
        screen.pause().resume().pause().resume();
        TrendingDishDetailsActivity details = screen.get();
        // Moving to the last photo starts the next-page fetch.
        details.viewPager.setCurrentItem(6);
        StubBackend.await(() -> details.pagerAdapter.getCount() >= 8);
        // A real sleep gives any second background fetch time to finish, and the advance then runs
        // whatever it posted. A duplicate fetch would push the count past 8.
        Thread.sleep(1000);
        StubBackend.advance(Duration.ofMillis(100));
        assertEquals(8, details.pagerAdapter.getCount());
    }

    /** No liked photo yet: the page says so and leads to all the photos. */
    @Test
    public void c19_noLikedPhotosLeadToAllPhotos() {
        Intent likedPage = new Intent(RuntimeEnvironment.getApplication(), FoodyLikedImagesActivity.class)
                .putExtra("foody_id", Integer.parseInt((String) buyer.get("user_id")));
        FoodyLikedImagesActivity liked = Robolectric.buildActivity(FoodyLikedImagesActivity.class, likedPage).setup().get();
        // With no likes stored for this buyer, the empty layout is shown.
        StubBackend.await(() -> liked.noImagesLayout.isShown());
        liked.showAllImagesBtn.performClick();
        PhotoGalleryActivity gallery = next(liked, PhotoGalleryActivity.class);
        StubBackend.await(() -> gallery.adapter != null);
        assertEquals(6, gallery.adapter.getItemCount());
        // The gallery is told it came from the liked page, and the liked page closes behind it.
        assertTrue(gallery.isFromLikedImages && liked.isFinishing());
    }
}
