/*
 * Drives the buyer's request, wish, bookmark, chef-profile and private-kitchen flows end to end
 * through Robolectric screens, checking both the UI and the rows the app writes to backend.store.
 * setUp signs a buyer in and caches the dish categories that the request pages build their tabs
 * from. Static helpers open a screen, wait until its data is on screen and return it, so tests can
 * chain them. Results from screens started for a result are handed back by hand with
 * receiveResult. Store rows are live maps, so tests seed them, change them mid-flow, and read the
 * app's writes from the same objects.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.BuyerBrowseJobsTest.open;
import static com.dortarel.foodybuddy.BuyerJobsTest.dishList;
import static com.dortarel.foodybuddy.BuyerJobsTest.landingPage;
import static com.dortarel.foodybuddy.BuyerJobsTest.row;
import static com.dortarel.foodybuddy.BuyerJobsTest.texts;
import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.FilterDishTypeOperations;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.ui.BuddyProfileActivity;
import com.dortarel.foodybuddy.ui.activities.FilterActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyBookmarkActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.RequestDishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.RequestDishLandingPage;
import com.dortarel.foodybuddy.ui.activities.RequestDishesFTUEActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchensFoodyLandingPageActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewOrderActivity;
import com.dortarel.foodybuddy.ui.activities.SearchDishActivity;
import com.dortarel.foodybuddy.ui.activities.UserActiveDishesActivity;
import com.dortarel.foodybuddy.ui.fragments.DiscoverKitchensFragment;
import com.dortarel.foodybuddy.ui.fragments.FeedFragment;
import com.dortarel.foodybuddy.ui.fragments.NewRequestTabFragment;
import com.dortarel.foodybuddy.ui.fragments.PopularDishesFragment;
import com.dortarel.foodybuddy.ui.fragments.ProfileActiveDishesFragment;
import com.dortarel.stub.Backend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Buyer jobs C6, C7, C15, C17: dishes on request by category, wishes, bookmarks, a chef's profile and private kitchen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class BuyerRequestJobsTest {
    /**
     * Reassigned in setUp before every test; its store tables are seeded and read directly.
     */
    private Backend backend;
    /**
     * The signed-in buyer's user map, whose String user_id is compared with stored rows.
     */
    private Map<String, Object> buyer;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        buyer = BuyerJobsTest.signInBuyer(backend);
        // The dish categories as the device keeps them (basic info's dish_categories, FilterDishTypeOperations): the request pages tab by them.
        new FilterDishTypeOperations(RuntimeEnvironment.getApplication()).saveDishTypes(Arrays.asList(
                new Gson().fromJson(backend.store.seed.get("dish_categories"), FilterDishType[].class)));
    }

    /**
     * The request page of a category picked on the landing page's request tab, once the category's dishes are listed.
     * The tab's first showing opens the request walkthrough.
     */
    static PopularDishesFragment category(FoodyLandingPage page, String name) {
        // Page index 3 is the request tab.
        page.swipeViewPager(3);
        NewRequestTabFragment tab = (NewRequestTabFragment) page.getCurrentFragment();
        StubBackend.await(() -> tab.categoriesRecyclerView.getChildCount() > 0);
        // The tab's first showing starts the walkthrough. getNextStartedActivity takes that intent
        // off the queue, so the next() below returns the request landing page instead.
        assertEquals(RequestDishesFTUEActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        row(tab.categoriesRecyclerView, name).performClick();
        RequestDishLandingPage landing = next(page, RequestDishLandingPage.class);
        // The landing page opens with the clicked category's tab selected.
        assertEquals(name, landing.tabLayout.getTabAt(landing.tabLayout.getSelectedTabPosition()).getText());
        PopularDishesFragment dishes = (PopularDishesFragment) landing.pagerAdapter.getItem(landing.viewPager.getCurrentItem());
        // The fragment's recyclerView is null until its view exists, so both conditions are
        // needed.
        StubBackend.await(() -> dishes.recyclerView != null && dishes.recyclerView.getChildCount() > 0);
        return dishes;
    }

    static RequestDishDetailsActivity requestDetails(PopularDishesFragment dishes, String name) {
        // Opens the row whose text matches name and returns the details screen started from the
        // fragment's host.
        row(dishes.recyclerView, name).performClick();
        return next(dishes.getActivity(), RequestDishDetailsActivity.class);
    }

    @Test
    public void c6_requestADishOfACategoryFromTheRequestTab() {
        FoodyLandingPage page = landingPage(0);
        PopularDishesFragment dishes = category(page, "Main course");
        // Each category row reads as a count then a name; one dish is written "1 Dish", more as "2
        // Dishes".
        assertEquals(List.of("2 Dishes", "Main course", "1 Dish", "Desserts"),
                texts(((NewRequestTabFragment) page.getCurrentFragment()).categoriesRecyclerView));
        assertEquals(2, dishes.recyclerView.getChildCount());
        RequestDishDetailsActivity details = requestDetails(dishes, "Veg Thali");
        details.requestTextView.performClick();
        // The details screen finishes only after the request succeeds.
        StubBackend.await(details::isFinishing);
        assertEquals("Your request was sent to Asha Rao", ShadowToast.getTextOfLatestToast());
        Map<String, Object> request = backend.store.table("requests").get(0);
        // The request ties the buyer to chef 901 in hub 11 and starts out pending.
        assertEquals(List.of(buyer.get("user_id"), "901", "11", "pending"),
                List.of(request.get("foody_id"), request.get("buddy_id"), request.get("hub_id"), request.get("status")));
    }

    /** The request page's filter (request code 1029) reloads the category with the diet asked. */
    @Test
    public void requestPageFilterKeepsTheDietAsked() {
        PopularDishesFragment dishes = category(landingPage(0), "Main course");
        RequestDishLandingPage landing = (RequestDishLandingPage) dishes.getActivity();
        landing.findViewById(R.id.request_dish_landing_filter_text).performClick();
        Intent started = shadowOf(landing).peekNextStartedActivityForResult().intent;
        // Taken after peeking, so the same intent can be paired with the filter's result.
        FilterActivity filters = next(landing, FilterActivity.class);
        ((CheckBox) filters.findViewById(R.id.veg_check_box)).setChecked(true);
        filters.findViewById(R.id.done_text_view).performClick();
        shadowOf(landing).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // With veg checked, Main course drops from 2 dishes to the single veg one.
        StubBackend.await(() -> dishes.recyclerView.getChildCount() == 1 && texts(dishes.recyclerView).contains("Veg Thali"));
    }

    /** A request the server refuses shows its message and keeps the dish open. */
    @Test
    public void refusedRequestShowsTheServersMessage() {
        RequestDishDetailsActivity details = requestDetails(category(landingPage(0), "Desserts"), "Gulab Jamun");
        // Replacing the saved token makes the server refuse the request.
        new Preferences(details).saveAccessToken("expired");
        details.requestTextView.performClick();
        StubBackend.await(() -> "Please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request leaves the dish open and stores nothing.
        assertTrue(!details.isFinishing() && backend.store.table("requests").isEmpty());
    }

    @Test
    public void c7_wishForADishNotOnOffer() {
        FeedFragment feed = BuyerBrowseJobsTest.liveFeed(landingPage(0));
        FoodyLandingPage page = (FoodyLandingPage) feed.getActivity();
        // The feed's button opens dish search for a result.
        feed.fab.performClick();
        Intent started = shadowOf(page).peekNextStartedActivityForResult().intent;
        SearchDishActivity search = next(page, SearchDishActivity.class);
        search.searchEditText.setText("paneer");
        // Typing "paneer" lists two tags; index 1 is the one wished for.
        StubBackend.await(() -> search.tagsListView.getCount() == 2);
        shadowOf(search.tagsListView).performItemClick(1);
        StubBackend.await(search::isFinishing);
        shadowOf(page).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        StubBackend.await(() -> texts(feed.recyclerView).contains("Priya feels like eating Paneer Tikka"));
        Map<String, Object> wish = backend.store.table("buyer_wishes").get(0);
        // The wish is keyed by hub and tag and keeps its buyers as a list of ids, here only this
        // buyer.
        assertEquals(List.of("11", "32", List.of(buyer.get("user_id"))), List.of(wish.get("hub_id"), wish.get("tag_id"), wish.get("foody_ids")));
    }

    /** The bookmarks screen as Navigator.gotoFoodyBookmarkActivity opens it for hub 11, once it has answered. */
    static FoodyBookmarkActivity bookmarks() {
        // hubId is passed as an int here, not as a String.
        FoodyBookmarkActivity bookmarks = open(FoodyBookmarkActivity.class, new Intent().putExtra("hubId", 11));
        // page rising past 1 shows a page of bookmarks has arrived; the empty layout covers the
        // case of none.
        StubBackend.await(() -> bookmarks.page > 1 || bookmarks.noBookmarkLayout.isShown());
        return bookmarks;
    }

    static void bookmark(FoodyLandingPage page, String dish) {
        // The bookmark control is the row's bookmark-count view.
        row(dishList(page).recyclerView, dish).findViewById(R.id.dish_holder_bookmark_count).performClick();
        StubBackend.await(() -> "Bookmarked".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the next call waits for its own "Bookmarked" rather than matching
        // this one.
        ShadowToast.reset();
    }

    @Test
    public void c15_bookmarkedDishes() {
        FoodyLandingPage page = landingPage(0);
        bookmark(page, "Paneer Butter Masala");
        bookmark(page, "Chicken Biryani");
        // One stored row per bookmarked dish.
        assertEquals(2, backend.store.table("buyer_bookmarks").size());
        FoodyBookmarkActivity bookmarks = bookmarks();
        assertEquals(2, bookmarks.recyclerView.getChildCount());
        assertTrue(texts(bookmarks.recyclerView).containsAll(List.of("Paneer Butter Masala", "Chicken Biryani")));
    }

    /** No bookmark yet shows the empty layout; the filter (request code 1033) reloads the bookmarks with the diet asked. */
    @Test
    public void bookmarksNoneYetThenFilteredByDiet() {
        // Opened before any bookmark exists, so the empty layout shows.
        assertTrue(bookmarks().noBookmarkLayout.isShown());
        FoodyLandingPage page = landingPage(0);
        bookmark(page, "Paneer Butter Masala");
        bookmark(page, "Chicken Biryani");
        FoodyBookmarkActivity bookmarks = bookmarks();
        shadowOf(bookmarks).clickMenuItem(R.id.action_filters);
        Intent started = shadowOf(bookmarks).peekNextStartedActivityForResult().intent;
        FilterActivity filters = next(bookmarks, FilterActivity.class);
        ((CheckBox) filters.findViewById(R.id.non_veg_check_box)).setChecked(true);
        filters.findViewById(R.id.done_text_view).performClick();
        shadowOf(bookmarks).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // With non-veg checked, only one of the two bookmarks remains.
        StubBackend.await(() -> bookmarks.page > 1 && bookmarks.recyclerView.getChildCount() == 1);
        assertTrue(texts(bookmarks.recyclerView).contains("Chicken Biryani"));
        // The clear-filter layout shows while a filter is applied.
        assertTrue(bookmarks.filterClearLayout.isShown());
    }

    /** The profile of a dish's chef, opened from the dish on today's list, once it has loaded. */
    static BuddyProfileActivity chefProfile(String dish) {
        FoodyLandingPage page = landingPage(0);
        // The chef area of the dish's row opens that chef's profile.
        row(dishList(page).recyclerView, dish).findViewById(R.id.dish_holder_chef_layout).performClick();
        BuddyProfileActivity profile = next(page, BuddyProfileActivity.class);
        // The profile fields are filled only after userProfileResponse arrives.
        StubBackend.await(() -> profile.userProfileResponse != null);
        return profile;
    }

    /** A page of the chef's active dishes (0 today, 1 tomorrow, 2 on request), once its dishes are listed. */
    static ProfileActiveDishesFragment activeDishes(BuddyProfileActivity profile, int page) {
        // Jumps to the page without a smooth scroll, and the 100 ms advance lets its fragment
        // attach.
        profile.activeDishesPager.setCurrentItem(page, false);
        StubBackend.advance(Duration.ofMillis(100));
        ProfileActiveDishesFragment dishes = (ProfileActiveDishesFragment) profile.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.active_dishes_view_pager + ":" + page);
        StubBackend.await(() -> dishes.recyclerView.getChildCount() > 0);
        return dishes;
    }

    @Test
    public void c17_viewAChefsPublicProfile() {
        BuddyProfileActivity profile = chefProfile("Chicken Biryani");
        assertEquals("Imran Khan", profile.buddyNameTextView.getText().toString());
        // Page 0 lists today's dish and page 2 the dish offered on request.
        assertEquals(List.of("Chicken Biryani"), dishNames(activeDishes(profile, 0)));
        assertEquals(List.of("Mutton Rogan Josh"), dishNames(activeDishes(profile, 2)));
        profile.viewAllDishesTextView.performClick();
        UserActiveDishesActivity all = next(profile, UserActiveDishesActivity.class);
        StubBackend.await(() -> all.viewPager.getAdapter() != null);
        StubBackend.advance(Duration.ofMillis(100));
        // The all-dishes screen keeps the same page order, so page 2 again holds the request dish.
        ProfileActiveDishesFragment requests = (ProfileActiveDishesFragment) all.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.user_active_dishes_view_pager + ":2");
        assertEquals(List.of("Mutton Rogan Josh"), dishNames(requests));
        profile.followTextView.performClick();
        StubBackend.await(() -> backend.store.table("buyer_follows").size() == 1);
        // Map equality means the follow row has exactly these two keys: the buyer and chef 902.
        assertEquals(Map.of("foody_id", buyer.get("user_id"), "buddy_id", "902"), backend.store.table("buyer_follows").get(0));
    }

    /** The profile of the one kitchen's chef near the buyer, opened from the kitchen's row, once it has loaded. */
    static BuddyProfileActivity kitchensChef() {
        // Expects exactly one kitchen near the buyer and opens its chef from the first row.
        PrivateKitchensFoodyLandingPageActivity landing = open(PrivateKitchensFoodyLandingPageActivity.class, new Intent());
        DiscoverKitchensFragment discover = KitchenJobsTest.fragment(landing, DiscoverKitchensFragment.class);
        StubBackend.await(() -> discover.allKitchensRecyclerView.getChildCount() == 1);
        discover.allKitchensRecyclerView.getChildAt(0).findViewById(R.id.kitchen_layout).performClick();
        BuddyProfileActivity profile = next(landing, BuddyProfileActivity.class);
        StubBackend.await(() -> profile.userProfileResponse != null);
        return profile;
    }

    /** Leaving the kitchen (or withdrawing the request) from the profile's options, confirmed: joining is offered again. */
    static void leaveKitchen(BuddyProfileActivity profile) {
        // Leaving is reached through the options control, and the positive button confirms it.
        profile.options.performClick();
        profile.deleteFromPk.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.await(() -> profile.joinPk.isShown());
        // Once the membership is gone, the join button returns and the status message is hidden.
        assertTrue(!profile.pkJoinRequestStatusMsg.isShown());
    }

    @Test
    public void c17_joinAndLeaveTheChefsKitchen() {
        // A new chef is added to users by id so the kitchen's created_by resolves to them.
        Map<String, Object> chef = Backend.obj("user_id", backend.store.newId(), "mobile", "9800000002", "name", "Meena Iyer");
        backend.store.users.put((String) chef.get("user_id"), chef);
        // the chef's kitchen in the buyer's hub, as creating one (D2) leaves it: security level 1 approves each request
        Map<String, Object> kitchen = Backend.obj("id", backend.store.newId(), "created_by", chef.get("user_id"), "type_id", "1",
                "plan_id", "2", "security_id", "1", "hub_ids", List.of("11"), "status", "ACTIVE");
        backend.store.table("private_kitchens").add(kitchen);
        // The live members table is kept so later asserts see what the app writes.
        List<Map<String, Object>> members = backend.store.table("pk_members");
        // A dish posted today in hub 11 gives the profile's first page something to list.
        StubBackend.postToday(backend, chef.get("user_id"), "Meena Iyer", "Ragi Mudde", "11");

        BuddyProfileActivity profile = kitchensChef();
        assertEquals(List.of("Ragi Mudde"), dishNames(activeDishes(profile, 0)));
        // Under security level 1 the join button asks for approval.
        assertEquals("Request to Join", profile.joinPk.getText().toString());
        profile.joinPk.performClick();
        StubBackend.await(() -> profile.pkJoinRequestStatusMsg.isShown());
        assertEquals("We will notify once the seller accepts your request.", profile.pkJoinRequestStatusMsg.getText().toString());
        // A pending request stores the buyer with status "2".
        assertEquals(List.of(buyer.get("user_id"), "2"), List.of(members.get(0).get("user_id"), members.get(0).get("status")));
        // While a request is pending, the remove control offers to cancel it.
        assertEquals("Cancel Request", profile.removeFromKitchen.getText().toString());
        leaveKitchen(profile);
        // Withdrawing deletes the member row outright.
        assertTrue(members.isEmpty());

        // security level 2: anyone in the kitchen's areas joins at once
        kitchen.put("security_id", "2");
        // The kitchen map is the stored row, so the level change applies to this fresh profile
        // load.
        BuddyProfileActivity again = kitchensChef();
        assertEquals("Join for Free", again.joinPk.getText().toString());
        again.joinPk.performClick();
        StubBackend.await(() -> again.pkJoinRequestStatusMsg.isShown());
        assertEquals("Added to chefs private kitchen Meena Iyer", again.pkJoinRequestStatusMsg.getText().toString());
        // An immediate join stores status "1".
        assertEquals("1", members.get(0).get("status"));
        assertEquals("Leave Kitchen", again.removeFromKitchen.getText().toString());
        leaveKitchen(again);
        assertTrue(members.isEmpty());
    }

    static List<String> dishNames(ProfileActiveDishesFragment dishes) {
        // Reads only attached rows, in child order; the tall screen keeps every row attached.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dishes.recyclerView.getChildCount(); i++) {
            names.add(((TextView) dishes.recyclerView.getChildAt(i).findViewById(R.id.dish_holder_name)).getText().toString());
        }
        return names;
    }

    /** The chef's dishes of the shown page redraw on return from the cart (request code 1010), found by the pager's fragment tag. */
    @Test
    public void chefProfileRowsRedrawAfterTheCart() {
        BuddyProfileActivity profile = chefProfile("Chicken Biryani");
        RecyclerView today = activeDishes(profile, 0).recyclerView;
        // Adds the chef's first dish of today to the cart.
        today.getChildAt(0).findViewById(R.id.dish_holder_add_to_cart).performClick();
        StubBackend.advance(Duration.ofMillis(100));
        // After adding, the row shows a quantity layout in place of the add button.
        assertTrue(today.getChildAt(0).findViewById(R.id.dish_holder_quantity_layout).isShown());
        profile.proceedCartText.performClick();
        Intent started = shadowOf(profile).peekNextStartedActivityForResult().intent;
        ReviewOrderActivity cart = next(profile, ReviewOrderActivity.class);
        // Removing the only item empties the cart before its result goes back.
        cart.recyclerView.getChildAt(0).findViewById(R.id.review_item_remove).performClick();
        shadowOf(profile).receiveResult(started, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        StubBackend.advance(Duration.ofMillis(100));
        // The page is looked up again, and its first row shows the add button once more.
        assertTrue(activeDishes(profile, 0).recyclerView.getChildAt(0).findViewById(R.id.dish_holder_add_to_cart).isShown());
    }
}
