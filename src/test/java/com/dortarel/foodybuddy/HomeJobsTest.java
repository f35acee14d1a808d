/*
 * Home-screen jobs run under Robolectric, each against a fresh Backend and a signed-in user: the
 * dashboard and its side chooser, the seller and buyer drawers and menus, and the seller and buyer
 * home tabs. setUp replaces the backend first and then signs in, so every test starts from empty
 * tables plus that user's row. Helpers choose the hub status saved in preferences, build screens
 * either directly or from the intent a Navigator method starts, and check the next started
 * activity. Server replies come asynchronously, so tests advance StubBackend's clock by a fixed
 * step or await a condition. Two tests cover the dashboard when the server is stopped and when the
 * screen is left before its reply comes.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.iplwheelfeatures.IplLeaderBoardActivity;
import com.dortarel.foodybuddy.ui.AccountSummaryActivity;
import com.dortarel.foodybuddy.ui.AppInfoActivity;
import com.dortarel.foodybuddy.ui.BuddyProfileActivity;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.EditProfileActivity;
import com.dortarel.foodybuddy.ui.SettingsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditStoreListingActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.BuddySurveyActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyUnverifiedHoldingActivity;
import com.dortarel.foodybuddy.ui.activities.BuyerProfileActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyOrdersDashBoardActivity;
import com.dortarel.foodybuddy.ui.activities.ManageApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.MergedActiveOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.MergedOrderHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.NewSettingsActivity;
import com.dortarel.foodybuddy.ui.activities.OrderHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenDashboardActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenStoppedActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenTutorialActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchensFoodyLandingPageActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestActivity;
import com.dortarel.foodybuddy.ui.activities.WalletSummaryActivity;
import com.dortarel.foodybuddy.ui.dialogs.FeedBackDialog;
import com.dortarel.foodybuddy.ui.fragments.BuddyHomeFragment;
import com.dortarel.foodybuddy.ui.fragments.DashboardFragment;
import com.dortarel.foodybuddy.ui.fragments.MenuFragment;
import com.dortarel.foodybuddy.ui.fragments.NewRequestTabFragment;
import com.dortarel.foodybuddy.ui.fragments.OtherDaysFragment;
import com.dortarel.foodybuddy.ui.fragments.ProfileFragmentUpdated;
import com.dortarel.foodybuddy.ui.fragments.TodayFragment;
import com.dortarel.foodybuddy.ui.fragments.TomorrowFragment;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Jobs B1-B6: the dashboard, the side chooser, both drawers and the seller and buyer homes. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Replaced in each setUp by a fresh store, so rows from one test never reach another.
     */
    private Backend backend;
    private Application app;
    private Preferences preferences;
    /**
     * The signed-in user's row; tests compare its user_id with ids the screens send, and read
     * flags the server sets on it.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        preferences = new Preferences(app);
        // Signed in after the fresh backend exists, so the user row lands in the new store.
        user = StubBackend.signIn(backend, "9876500004", "Meera Iyer");
    }

    /**
     * Saves the apartment data with the given status; tests pass VERIFIED, REGISTERED or
     * SURVEY_PENDING to pick which tabs and drawer items the screens show.
     */
    private void hub(String status) {
        preferences.setApartmentData(ApartmentListData.create(
                "{\"hub_id\":101,\"hub_name\":\"Green Park Towers\",\"status\":\"" + status + "\"}"));
    }

    /** The intent a Navigator method starts from a screen. */
    private Intent navigate(java.util.function.Consumer<Navigator> go) {
        // A bare, set-up activity gives Navigator a context whose started intents can be read
        // back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(new Navigator(from));
        // Returns the exact intent Navigator built, extras included, so tests launch screens as
        // the app would; it is null if the method started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks only the
        // latest click, and a loop of clicks can check each one in turn.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened for " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private DashBoardActivity dashboard() {
        // The maintenance extra makes the dashboard show its maintenance toast, which b1 checks.
        Intent intent = new Intent(app, DashBoardActivity.class).putExtra("maintenance", true);
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        // The adapter exists only after the server's dashboard reply; the short advance then lets
        // the pages attach.
        StubBackend.await(() -> activity.pagerAdapter != null);
        StubBackend.advance(Duration.ofMillis(100));
        return activity;
    }

    private DashboardFragment page(DashBoardActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pager fragments carry tags that end in ":" and their position, so the page is found
            // by suffix.
            if (f.getTag().endsWith(":" + position)) {
                return (DashboardFragment) f;
            }
        }
        throw new AssertionError("no dashboard page " + position);
    }

    private BuddyLandingPage sellerHome(Intent intent) {
        BuddyLandingPage activity = Robolectric.buildActivity(BuddyLandingPage.class, intent).setup().get();
        // Lets the landing page's first server replies arrive before its drawer and tabs are read.
        StubBackend.advance(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void b1_dashboardShowsBothSidesFromTheServer() {
        DashBoardActivity activity = dashboard();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.dashboard_maintenance)));
        assertEquals("FoodyBuddy", activity.foodyTitleText.getText().toString());
        assertEquals("Buddy", activity.buddyTitleText.getText().toString());
        // Two pages, one for each side.
        assertEquals(2, activity.pagerAdapter.getCount());
        // No side chosen yet: the chooser shows and the tiles of the buyer side fill the first page.
        assertEquals(View.VISIBLE, activity.firstSelectLayout.getVisibility());
        LinearLayout tiles = page(activity, 0).itemsLayout;
        // The buyer page holds three tiles, the first being the order-food tile.
        assertEquals(3, tiles.getChildCount());
        assertEquals("Order food", ((TextView) tiles.getChildAt(0).findViewById(R.id.dashboard_tile_title)).getText().toString());
        tiles.getChildAt(0).performClick();
        assertOpens(activity, FoodyLandingPage.class);
        // The first tile of page 1 opens the seller landing page.
        page(activity, 1).itemsLayout.getChildAt(0).performClick();
        assertOpens(activity, BuddyLandingPage.class);
    }

    @Test
    public void b2_chosenSideIsKeptForTheNextVisit() {
        DashBoardActivity activity = dashboard();
        // Choosing the seller side hides the chooser and shows the tabs; the two-second advance
        // lets the choice be saved.
        activity.buddyLayout.performClick();
        StubBackend.advance(Duration.ofSeconds(2));
        assertEquals("BUDDY", preferences.getDashboardLastSelectedItem());
        assertEquals(View.GONE, activity.firstSelectLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());

        // A second dashboard reads the saved choice from preferences, skips the chooser and opens
        // on the seller page at index 1.
        DashBoardActivity again = dashboard();
        assertEquals(View.GONE, again.firstSelectLayout.getVisibility());
        assertEquals(1, again.viewPager.getCurrentItem());
    }

    @Test
    public void b3_sellerDrawerItemsOpenTheirScreens() {
        // A verified hub makes every seller drawer item below visible.
        hub("VERIFIED");
        BuddyLandingPage activity = sellerHome(navigate(Navigator::gotoBuddyLandingPage));
        Object[][] items = {
                {R.id.goToDashboard, DashBoardActivity.class},
                {R.id.orderHistory, MergedOrderHistoryActivity.class},
                {R.id.accountSummary, AccountSummaryActivity.class},
                {R.id.manageApartments, ManageApartmentsActivity.class},
                {R.id.buddyChallenges, SellerQuestActivity.class},
                {R.id.buddyCredit, BuddyCreditsActivity.class},
                {R.id.buddyCreditStore, BuddyCreditStoreListingActivity.class},
                {R.id.notYetPKUserLayout, PrivateKitchenTutorialActivity.class},
                {R.id.buyerProfileEdit, EditProfileActivity.class},
                {R.id.settings, NewSettingsActivity.class},
                {R.id.aboutUs, AppInfoActivity.class},
        };
        // Each item must be visible and must open its screen when clicked.
        for (Object[] item : items) {
            View view = activity.navigationView.findViewById((Integer) item[0]);
            assertEquals(View.VISIBLE, view.getVisibility());
            view.performClick();
            assertOpens(activity, (Class<?>) item[1]);
        }
        activity.navigationView.findViewById(R.id.contactUs).performClick();
        // Contact us opens a feedback dialog, not a screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedBackDialog);
        Object[][] menu = {
                {R.id.nav_menu_my_orders, FoodyOrdersDashBoardActivity.class},
                {R.id.nav_menu_foody_order_history, OrderHistoryActivity.class},
                {R.id.nav_menu_wallet_summary, WalletSummaryActivity.class},
                {R.id.nav_menu_leader_board, IplLeaderBoardActivity.class},
        };
        for (Object[] item : menu) {
            // Items of the drawer's menu are fired by id; performIdentifierAction returns true
            // only when the item exists and is handled.
            assertTrue(activity.navigationView.getMenu().performIdentifierAction((Integer) item[0], 0));
            assertOpens(activity, (Class<?>) item[1]);
        }
    }

    @Test
    public void b4_oldScreenMenuItemsOpenTheirScreens() {
        hub("VERIFIED");
        // The options-menu items of this screen act like the older drawer.
        AppInfoActivity activity = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        Object[][] items = {
                {R.id.dashboard, DashBoardActivity.class},
                {R.id.cook_food, BuddyLandingPage.class},
                {R.id.ManageOrders, MergedActiveOrdersActivity.class},
                {R.id.accountSummary, AccountSummaryActivity.class},
                {R.id.aboutUs, AppInfoActivity.class},
                {R.id.nav_menu_leader_board, IplLeaderBoardActivity.class},
        };
        for (Object[] item : items) {
            // clickMenuItem returns true only when the activity handles the item.
            assertTrue(shadowOf(activity).clickMenuItem((Integer) item[0]));
            assertOpens(activity, (Class<?>) item[1]);
        }
        // Settings and profile open once the user's profile has come from the server.
        shadowOf(activity).clickMenuItem(R.id.settings);
        // peekNextStartedActivity leaves the intent in place, so assertOpens can still take it
        // after the wait.
        StubBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(activity, SettingsActivity.class);
        shadowOf(activity).clickMenuItem(R.id.profile);
        StubBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(activity, BuddyProfileActivity.class);
    }

    @Test
    public void b5_verifiedSellerHomeHasHomeMenuAndProfileTabs() {
        hub("VERIFIED");
        // GOTO_BUDDY_MENU asks the landing page to open on the menu tab.
        BuddyLandingPage activity = sellerHome(navigate(Navigator::gotoBuddyLandingPage).putExtra("GOTO_BUDDY_MENU", true));
        // A verified seller gets three tabs: home, menu and profile.
        assertEquals(3, activity.bottomTabLayout.getTabCount());
        assertTrue(activity.viewPagerAdapter.getItem(0) instanceof BuddyHomeFragment);
        assertTrue(activity.viewPagerAdapter.getItem(1) instanceof MenuFragment);
        assertTrue(activity.viewPagerAdapter.getItem(2) instanceof ProfileFragmentUpdated);
        // The extra made the menu tab at index 1 current, and the title follows it.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(app.getString(R.string.tab_menu), activity.titleTextView.getText().toString());
        // The seller's visit to the home is recorded for the day.
        StubBackend.await(() -> !backend.store.table("buddy_dashboard_visits").isEmpty());
        // The visit row carries the signed-in user's id.
        assertEquals(user.get("user_id"), backend.store.table("buddy_dashboard_visits").get(0).get("user_id"));
    }

    @Test
    public void b6_buyerHomeHasDayTabs() {
        FoodyLandingPage activity = Robolectric.buildActivity(FoodyLandingPage.class,
                navigate(Navigator::gotoFoodyLandingPage)).setup().get();
        StubBackend.advance(Duration.ofMillis(100));
        // The four tab titles and page classes line up by index.
        int[] titles = {R.string.tab_today, R.string.tab_tomorrow, R.string.tab_other_days, R.string.tab_request};
        Class<?>[] pages = {TodayFragment.class, TomorrowFragment.class, OtherDaysFragment.class, NewRequestTabFragment.class};
        assertEquals(4, activity.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(app.getString(titles[i]), activity.tabLayout.getTabAt(i).getText().toString());
            assertTrue(pages[i].isInstance(activity.pagerAdapter.getItem(i)));
        }
        // The buyer home opens on the Today tab.
        assertTrue(activity.getCurrentFragment() instanceof TodayFragment);
    }

    @Test
    public void b1_unreachableServerShowsTheMessage() {
        // Stopping the backend before the screen is built makes its first dashboard request fail.
        backend.stop();
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        StubBackend.await(() -> "Sorry, something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // No adapter is made from a failed reply.
        assertNull(activity.pagerAdapter);
    }

    /** Left while the dashboard is still coming, the screen takes no late reply and shows no error. */
    @Test
    public void b1_dashboardLeftWhileLoading() throws InterruptedException {
        // Built without setup so the screen can be left straight after resume, before any reply
        // has come.
        ActivityController<DashBoardActivity> screen = Robolectric.buildActivity(DashBoardActivity.class).create().start().resume();
        screen.pause().stop().destroy();
        // Gives the reply time to come back after the screen is gone; idling then runs anything it
        // posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().pagerAdapter);
        // The absence of both the adapter and any toast shows the late reply, success or error,
        // was dropped.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b3_buyerDrawerShowsBuyerItemsAndBecomeSeller() {
        // A registered hub and a non-seller user give the buyer drawer with the become-seller
        // entry.
        hub("REGISTERED");
        preferences.setIsBuddy("0");
        FoodyLandingPage activity = Robolectric.buildActivity(FoodyLandingPage.class,
                navigate(Navigator::gotoFoodyLandingPage)).setup().get();
        // Seller-only items such as account summary stay hidden for a buyer.
        assertEquals(View.GONE, activity.navigationView.findViewById(R.id.accountSummary).getVisibility());
        Object[][] items = {
                {R.id.activeOrders, FoodyOrdersDashBoardActivity.class},
                {R.id.fbCredits, WalletSummaryActivity.class},
                {R.id.orderHistory, OrderHistoryActivity.class},
                {R.id.buyerProfileEdit, BuyerProfileActivity.class},
                {R.id.manage_private_kitchens, PrivateKitchensFoodyLandingPageActivity.class},
                {R.id.notYetSellerLayout, BuddySurveyActivity.class},
        };
        for (Object[] item : items) {
            View view = activity.navigationView.findViewById((Integer) item[0]);
            assertEquals(View.VISIBLE, view.getVisibility());
            view.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            // Order history is opened in buyer mode, with is_buddy "0".
            if (item[1] == OrderHistoryActivity.class) {
                assertEquals("0", next.getStringExtra("is_buddy"));
            } else if (item[1] == BuyerProfileActivity.class) {
                // The profile screen gets the user's id under foodyId.
                assertEquals(user.get("user_id"), next.getStringExtra("foodyId"));
            }
        }
        // Becoming a seller first tells the server that the user has started as a buddy.
        StubBackend.await(() -> "0".equals(user.get("is_first_time_buddy")));
    }

    @Test
    public void b3_myPrivateKitchenOpensByKitchenStatus() {
        hub("VERIFIED");
        // An ACTIVE kitchen row owned by the user in hub 101; its id in preferences makes the
        // drawer offer my-private-kitchen instead of the tutorial item.
        Map<String, Object> kitchen = Backend.obj("id", backend.store.newId(), "created_by", user.get("user_id"), "type_id", "1",
                "plan_id", "1", "security_id", "1", "hub_ids", java.util.List.of("101"), "status", "ACTIVE");
        backend.store.table("private_kitchens").add(kitchen);
        preferences.setPrivateKitchenId((String) kitchen.get("id"));
        BuddyLandingPage activity = sellerHome(navigate(Navigator::gotoBuddyLandingPage));
        View item = activity.navigationView.findViewById(R.id.myPrivateKitchen);
        assertEquals(View.VISIBLE, item.getVisibility());
        assertEquals(View.GONE, activity.navigationView.findViewById(R.id.notYetPKUserLayout).getVisibility());
        item.performClick();
        // Waits because the screen fetches the kitchen's status before choosing which screen to
        // open.
        StubBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(activity, PrivateKitchenDashboardActivity.class);
        // The status is changed on the stored row itself, so the next click's fetch sees STOPPED
        // and opens the stopped screen.
        kitchen.put("status", "STOPPED");
        item.performClick();
        StubBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(activity, PrivateKitchenStoppedActivity.class);
    }

    @Test
    public void b5_unverifiedSellerGetsHomeAndProfileOnlyAndHoldingScreens() {
        // A survey-pending hub counts as unverified: two tabs only, home and profile.
        hub("SURVEY_PENDING");
        BuddyLandingPage activity = sellerHome(navigate(Navigator::gotoBuddyLandingPage));
        assertEquals(2, activity.bottomTabLayout.getTabCount());
        assertTrue(activity.viewPagerAdapter.getItem(1) instanceof ProfileFragmentUpdated);
        // Selecting the second tab sets the title to the profile tab's.
        activity.bottomTabLayout.getTabAt(1).select();
        assertEquals(app.getString(R.string.tab_profile), activity.titleTextView.getText().toString());
        // Order-related and apartment items are hidden for an unverified seller.
        for (int id : new int[]{R.id.accountSummary, R.id.manageApartments, R.id.orderHistory}) {
            assertEquals(View.GONE, activity.navigationView.findViewById(id).getVisibility());
        }
        // Each of these items opens the same holding screen, told apart only by its SCREEN_TYPE
        // extra.
        Object[][] items = {{R.id.buddyChallenges, "BUDDY_CHALLENGES"}, {R.id.buddyCredit, "BUDDY_CREDITS"}, {R.id.buddyCreditStore, "BUDDY_STORE"}};
        for (Object[] item : items) {
            activity.navigationView.findViewById((Integer) item[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BuddyUnverifiedHoldingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(item[1], next.getStringExtra("SCREEN_TYPE"));
        }
    }
}
