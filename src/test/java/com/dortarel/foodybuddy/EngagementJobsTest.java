/*
 * Robolectric tests drive the app's engagement screens against an in-memory stub backend. Each
 * test seeds rows in backend.store tables, opens a screen through Navigator or a built activity,
 * and clicks its views. It then checks both the text on screen and the rows the app wrote back.
 * setUp runs before every test and gives a fresh backend, a signed-in buyer with a hub_id, and a
 * plain host activity registered as the current activity context. The helpers build the shared
 * fixtures; push calls the messaging service directly and reads the posted notification back from
 * the shadow NotificationManager.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.adapters.PendingFoodyRatingParentAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.dialogs.BuddyRatingDialog;
import com.dortarel.foodybuddy.fcm.MyFirebaseMessagingService;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMainActivity;
import com.dortarel.foodybuddy.iplwheelfeatures.IplLeaderBoardActivity;
import com.dortarel.foodybuddy.iplwheelfeatures.IplWheelActivity;
import com.dortarel.foodybuddy.retrofit.pojo.DataRatings;
import com.dortarel.foodybuddy.retrofit.pojo.DishRating;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyOrder;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyRating;
import com.dortarel.foodybuddy.retrofit.pojo.RatingDish;
import com.dortarel.foodybuddy.ui.BuddyProfileActivity;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.ReviewsListActivity;
import com.dortarel.foodybuddy.ui.SplashActivity;
import com.dortarel.foodybuddy.ui.activities.OrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.PendingRatingActivity;
import com.dortarel.foodybuddy.ui.dialogs.ContributeScoreDialog;
import com.dortarel.foodybuddy.ui.dialogs.SpinScoreSubmissionDialog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.stub.Backend;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Jobs L1-L3 (IPL game), M1-M3 (ratings and reviews), O1 (push notifications). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class EngagementJobsTest {
    /**
     * Replaced in setUp before every test, so rows written by one test never reach the next.
     */
    private Backend backend;
    /**
     * Mutable record of the signed-in buyer. Its user_id becomes foody_id on seeded orders and
     * from_id on seeded reviews.
     */
    private Map<String, Object> buyer;
    /**
     * Bare activity that Navigator starts screens from; next(host, ...) then returns the activity
     * it started.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        buyer = StubBackend.signIn(backend, "9800000011", "Priya");
        // The leaderboard test gives the other player this same hub_id.
        buyer.put("hub_id", "101");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Registered so code that reads the app's current activity context finds this live
        // activity when it shows dialogs or navigates.
        FoodyBuddyApplication.setCurrentActvityContext(host);
    }

    /** An order of a seeded dish by the signed-in buyer, in the given status (one order earns one spin). */
    private Map<String, Object> order(String dishId, String buddyId, String status) {
        // A LinkedHashMap, unlike Map.of, stays mutable, so a test can rewrite foody_id and
        // buddy_id after the row is stored, as the seller-side rating test does.
        Map<String, Object> o = new LinkedHashMap<>();
        // The id must stay a numeric string: dishDay and the seller-side test cast it to String
        // and parse it with Integer.valueOf.
        o.put("order_id", backend.store.newId());
        o.put("foody_id", buyer.get("user_id"));
        o.put("buddy_id", buddyId);
        o.put("dish_id", dishId);
        o.put("ordered_units", "1");
        o.put("order_status", status);
        // The row is added to buyer_orders and the same map is returned, so later changes to it
        // are seen by the backend.
        backend.store.table("buyer_orders").add(o);
        return o;
    }

    /** Opens the wheel as the dish list's IPL button does and spins once; returns the dialog of the result. */
    private SpinScoreSubmissionDialog spin(IplWheelActivity wheel) {
        // Polls until the wheel enables the button, because the spin count arrives asynchronously.
        StubBackend.await(() -> wheel.spin.isEnabled());
        wheel.spin.performClick();
        // The result dialog appears only after the backend replies, so the test polls for it
        // instead of reading the latest dialog at once.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof SpinScoreSubmissionDialog);
        return (SpinScoreSubmissionDialog) ShadowDialog.getLatestDialog();
    }

    private IplWheelActivity openWheel() {
        new Navigator(host).gotoSpinnerActivity();
        // Returns the wheel activity that the navigation call started from host.
        return next(host, IplWheelActivity.class);
    }

    @Test
    public void l1_spinTheWheel() {
        // A single confirmed order gives exactly one spin, so the label must read "1 spin left"
        // before spinning and "0 spins left" after.
        order("501", "901", "confirmed");
        IplWheelActivity wheel = openWheel();
        StubBackend.await(() -> "1 spin left".equals(wheel.remainingSpinsText.getText().toString()));
        SpinScoreSubmissionDialog dialog = spin(wheel);
        // Runs are chosen by the backend, so the expected dialog text is built from the stored row
        // rather than from a fixed number.
        Map<String, Object> stored = backend.store.table("ipl_spins").get(0);
        assertEquals(buyer.get("user_id"), stored.get("user_id"));
        assertEquals("You won " + stored.get("runs") + " runs! Add them to a team:",
                ((TextView) dialog.findViewById(R.id.spin_score_text_view)).getText().toString());
        assertEquals("0 spins left", wheel.remainingSpinsText.getText().toString());
        // With no spins left, the wheel disables its button.
        assertFalse(wheel.spin.isEnabled());
    }

    @Test
    public void l2_contributeScoreToTeam() {
        order("501", "901", "confirmed");
        SpinScoreSubmissionDialog dialog = spin(openWheel());
        RecyclerView matches = dialog.findViewById(R.id.spin_score_matches_recycler_view);
        // Clicks the second team's name on the first match row. The stored spin must then carry
        // match_id 1 and contributed_to 2.
        matches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.team2_name).performClick();
        ContributeScoreDialog confirm = (ContributeScoreDialog) ShadowDialog.getLatestDialog();
        // This is the stored row itself, not a copy, so the poll below sees the backend's update
        // in place.
        Map<String, Object> spin = backend.store.table("ipl_spins").get(0);
        assertEquals("Add " + spin.get("runs") + " runs to CSK?", ((TextView) confirm.findViewById(R.id.clear_cart_dialog_description_text_view)).getText().toString());
        // The backend writes contributed_to only after the yes click, and the write is
        // asynchronous, hence the poll that follows.
        confirm.yesTextView.performClick();
        StubBackend.await(() -> "2".equals(spin.get("contributed_to")));
        assertEquals("1", spin.get("match_id"));
    }

    @Test
    public void l3_leaderboard() {
        Map<String, Object> ravi = new LinkedHashMap<>(Map.of("user_id", "77", "name", "Ravi", "mobile", "9800000077", "hub_id", "101"));
        backend.store.users.put("77", ravi);
        // Current UTC time, with a space instead of the ISO 'T' and no fractional seconds, so both
        // seeded spins carry the current time.
        String now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString().replace('T', ' ');
        // Two spins in match 1: 12 runs to team 1 by the other player and 4 to team 2 by the
        // buyer. The board must show 12 vs 4, a lead of 12 - 4 = 8, and rank 12 above 4.
        backend.store.table("ipl_spins").add(new LinkedHashMap<>(Map.of("user_id", "77", "order_id", "x1", "runs", "12", "match_id", "1", "contributed_to", "1", "created_at", now)));
        backend.store.table("ipl_spins").add(new LinkedHashMap<>(Map.of("user_id", buyer.get("user_id"), "order_id", "x2", "runs", "4", "match_id", "1", "contributed_to", "2", "created_at", now)));
        IplWheelActivity wheel = openWheel();
        wheel.findViewById(R.id.leader_board).performClick();
        IplLeaderBoardActivity board = next(wheel, IplLeaderBoardActivity.class);
        // The adapter is set only once the data arrives. The 100 ms clock advance then lets queued
        // UI work run before the rows are read.
        StubBackend.await(() -> board.leaderBoardList.getAdapter() != null);
        StubBackend.advance(java.time.Duration.ofMillis(100));
        List<String> shown = BuyerJobsTest.texts(board.leaderBoardList);
        assertTrue(shown.toString(), shown.contains("Mumbai Indians(MI) : 12 runs \n VS \nChennai Super Kings(CSK) : 4 runs "));
        assertTrue(shown.toString(), shown.contains("MI is leading by 8 runs"));
        assertTrue(shown.toString(), shown.contains("1.  RAVI (Green Park Towers) : 12"));
        assertTrue(shown.toString(), shown.contains("2.  PRIYA (Green Park Towers) : 4"));
    }

    /** A day of delivered dishes waiting for the buyer's rating, as the pending ratings list them. */
    @SafeVarargs
    private static DishRating dishDay(Map<String, Object>... orders) {
        // The date is a fixed label. Only each order's id and buddy id are copied into the rating
        // entries.
        DishRating day = new DishRating();
        day.date = "Tue Apr 14";
        day.dishOrders = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            RatingDish dish = new RatingDish();
            // Store ids are numeric strings while the rating model takes Integers; a non-numeric
            // id would throw NumberFormatException.
            dish.setOrderId(Integer.valueOf((String) o.get("order_id")));
            dish.setBuddyId(Integer.valueOf((String) o.get("buddy_id")));
            day.dishOrders.add(dish);
        }
        return day;
    }

    /** Opens the pending ratings, rates all dishes 5 stars and submits them. */
    private PendingRatingActivity ratePending(DataRatings ratings, boolean alsoCustomers) {
        // The screen's star animation never ends: frames run only as the test's clock advances.
        ShadowChoreographer.setPaused(true);
        // Total dishes across all days, passed as the pending count. For one day with two orders
        // it is 2.
        int count = 0;
        for (DishRating day : ratings.dishRatings) {
            count += day.dishOrders.size();
        }
        // alsoCustomers is passed straight through. The seller-side test sets it so that customer
        // ratings follow the dish ratings.
        new Navigator(host).gotoPendingRatingActivity("dish", ratings, count, new ArrayList<>(), alsoCustomers);
        PendingRatingActivity screen = next(host, PendingRatingActivity.class);
        // With frames paused, this clock advance is what runs the queued UI work before the next
        // click.
        StubBackend.advance(java.time.Duration.ofMillis(50));
        screen.findViewById(R.id.rate_all_5_star_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rating all dishes 5 stars first asks for confirmation; the positive button applies it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubBackend.advance(java.time.Duration.ofMillis(50));
        screen.findViewById(R.id.submit_btn).performClick();
        // Pending layouts hold the reply back until their frame runs, so the clock moves on while waiting.
        StubBackend.await(() -> {
            StubBackend.advance(java.time.Duration.ofMillis(20));
            // The poll ends only on the success toast, so callers receive the screen after the
            // dish ratings were accepted.
            return "Dish Ratings Submitted Successfully".equals(ShadowToast.getTextOfLatestToast());
        });
        return screen;
    }

    @Test
    public void m1_rateDeliveredDishesAllFiveStars() {
        DataRatings ratings = new DataRatings();
        // Two delivered orders from different sellers (901 and 902) fall on the same day, so the
        // count passed to the screen is 2.
        ratings.dishRatings = new ArrayList<>(List.of(dishDay(order("501", "901", "delivered"), order("502", "902", "delivered"))));
        PendingRatingActivity screen = ratePending(ratings, false);
        // With no customer ratings to follow, a successful submit closes the screen.
        assertTrue(screen.isFinishing());
        List<Map<String, Object>> stored = backend.store.table("ratings");
        assertEquals(2, stored.size());
        assertEquals(Arrays.asList("5", "5"), Arrays.asList(stored.get(0).get("rating"), stored.get(1).get("rating")));
        // Rows are stored in submission order, so the second dish's seller is rated_to in the
        // second row.
        assertEquals("902", stored.get(1).get("rating_to"));
    }

    @Test
    public void m2_lowRatingAsksForAReason() {
        order("501", "901", "delivered");
        // Sets the dashboard's last selected item to FOODY before the activity is built.
        new Preferences(RuntimeEnvironment.getApplication()).setDashboardLastSelectedItem("FOODY");
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BuddyRatingDialog);
        BuddyRatingDialog dialog = (BuddyRatingDialog) ShadowDialog.getLatestDialog();
        // Two stars are below the threshold at which the dialog sends directly. Instead it reveals
        // a reason layout with five choices, and nothing is stored until a reason is confirmed.
        dialog.ratingBar.setRating(2);
        dialog.doneTextview.performClick();
        assertEquals(View.VISIBLE, dialog.lowRatingReasonlayout.getVisibility());
        assertEquals(5, dialog.dishGroup.getChildCount());
        // Checks the third reason (index 2). The stored review must hold that reason's text.
        dialog.dishGroup.check(dialog.dishGroup.getChildAt(2).getId());
        dialog.radioGroupDoneButton.performClick();
        StubBackend.await(() -> !dialog.isShowing());
        Map<String, Object> stored = backend.store.table("ratings").get(0);
        assertEquals(Arrays.asList("2", "901", "Late Delivery"), Arrays.asList(stored.get("rating"), stored.get("rating_to"), stored.get("review")));
    }

    @Test
    public void m2_rateEachPendingOrder() {
        order("501", "901", "delivered");
        order("502", "902", "delivered");
        // Only confirmed, not delivered. The dialog goes from position 0 to 1 and then closes, so
        // this order gets no question.
        order("503", "901", "confirmed");
        // The buyer is asked on the dashboard's buyer side, one delivered order after another.
        new Preferences(RuntimeEnvironment.getApplication()).setDashboardLastSelectedItem("FOODY");
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BuddyRatingDialog);
        BuddyRatingDialog dialog = (BuddyRatingDialog) ShadowDialog.getLatestDialog();
        assertEquals("How was your last order Paneer butter masala from Chef Asha Rao?", dialog.buddyNameTextview.getText().toString());
        dialog.ratingBar.setRating(4);
        dialog.doneTextview.performClick();
        // currentPosition moves to 1 only after the first rating is handled, so the test waits for
        // it before reading the next question.
        StubBackend.await(() -> dialog.currentPosition == 1);
        assertEquals("How was your last order Chicken biryani from Chef Imran Khan?", dialog.buddyNameTextview.getText().toString());
        dialog.ratingBar.setRating(5);
        // A 5-star rating leads to a written-review step; the typed text is stored as that
        // rating's review.
        dialog.doneTextview.performClick();
        dialog.reviewEditText.setText("Best biryani in town");
        dialog.reviewDoneTextview.performClick();
        StubBackend.await(() -> !dialog.isShowing());
        List<Map<String, Object>> stored = backend.store.table("ratings");
        assertEquals(Arrays.asList("4", "901", "5", "902", "Best biryani in town"), Arrays.asList(stored.get(0).get("rating"), stored.get(0).get("rating_to"),
                stored.get(1).get("rating"), stored.get(1).get("rating_to"), stored.get(1).get("review")));

        // The seller's side: once their own dishes are rated, a buyer who is also a seller rates the customers of their orders.
        Map<String, Object> sold = order("501", "901", "delivered");
        sold.put("foody_id", "77");
        sold.put("buddy_id", buyer.get("user_id"));
        DataRatings ratings = new DataRatings();
        // Dish side: one day holding a single delivered dish of seller 902 for the buyer to rate.
        ratings.dishRatings = new ArrayList<>(List.of(dishDay(order("502", "902", "delivered"))));
        FoodyOrder customer = new FoodyOrder();
        customer.setOrderId(Integer.valueOf((String) sold.get("order_id")));
        // Ties the customer entry to the sold order and to user 77, whom the final row must rate.
        customer.setFoodyId(77);
        customer.setName("Ravi");
        FoodyRating day = new FoodyRating();
        day.setDate("Tue Apr 14");
        day.setFoodyOrders(new ArrayList<>(List.of(customer)));
        ratings.foodyRatings = new ArrayList<>(List.of(day));
        PendingRatingActivity screen = ratePending(ratings, true);
        RecyclerView list = screen.findViewById(R.id.rating_recycler_view);
        // After the dish ratings succeed, the screen swaps its list to the customer-rating adapter
        // instead of finishing.
        StubBackend.await(() -> list.getAdapter() instanceof PendingFoodyRatingParentAdapter);
        assertFalse(screen.isFinishing());
        // Measures and lays out the list by hand at a fixed size, so
        // findViewHolderForAdapterPosition returns bound holders; without a layout pass it returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RatingBar stars = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rating_bar);
        // Calls the bar's listener directly, as a user drag would, with fromUser true and 4 stars.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        screen.findViewById(R.id.submit_btn).performClick();
        StubBackend.await(() -> {
            StubBackend.advance(java.time.Duration.ofMillis(20));
            return screen.isFinishing();
        });
        // Index 3 is the fourth row: two rows from the dashboard dialog, one from this part's dish
        // rating, then the customer rating.
        Map<String, Object> rated = backend.store.table("ratings").get(3);
        assertEquals(Arrays.asList("foody", "77", "4"), Arrays.asList(rated.get("type"), rated.get("rating_to"), rated.get("rating")));
    }

    @Test
    public void m3_readReviewsNewestFirst() {
        // Two reviews of the same seller with different times; the later one must be listed first.
        backend.store.users.put("901", new LinkedHashMap<>(Map.of("user_id", "901", "name", "Asha Rao", "mobile", "9800000901")));
        String[][] reviews = {{"501", "Lovely paneer", "2020-04-10 12:00:00"}, {"503", "Crisp dosa", "2020-04-12 12:00:00"}};
        for (String[] r : reviews) {
            // Each review gets its own new order, so the two rows are distinct.
            backend.store.table("ratings").add(new LinkedHashMap<>(Map.of("id", backend.store.newId(), "order_id", order(r[0], "901", "delivered").get("order_id"),
                    "type", "dish", "from_id", buyer.get("user_id"), "rating_to", "901", "rating", "5", "review", r[1], "time", r[2])));
        }
        new Navigator(host).gotoReviewsListActivity("901");
        ReviewsListActivity screen = next(host, ReviewsListActivity.class);
        StubBackend.await(() -> screen.allTestimonialsRecyclerView.getAdapter() != null);
        StubBackend.advance(java.time.Duration.ofMillis(100));
        List<String> shown = BuyerJobsTest.texts(screen.allTestimonialsRecyclerView);
        // indexOf returns -1 when the text is missing, so the first check also makes sure the
        // newer review is shown at all.
        assertTrue(shown.toString(), shown.indexOf("Crisp dosa") >= 0 && shown.indexOf("Crisp dosa") < shown.indexOf("Lovely paneer"));
    }

    // ---- O1: push notifications ----

    private Notification push(String... kv) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so the one-notification check below sees only what this
        // message posted.
        manager.cancelAll();
        Bundle bundle = new Bundle();
        // kv alternates keys and values: push("a","1","b","2") puts a=1 and b=2. An odd count
        // throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < kv.length; i += 2) {
            bundle.putString(kv[i], kv[i + 1]);
        }
        // A fresh service is created and onMessageReceived is called directly, with the bundle
        // wrapped as the message data.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertTrue(shown.size() <= 1);
        // Returns null when nothing was posted; tests use this to check that a message was dropped
        // or only counted.
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The screen a tap on the notification opens (the last of its task stack). */
    private static Intent opens(Notification n) {
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        // The content intent may carry a back stack, and the last intent in it is the screen on
        // top.
        return stack[stack.length - 1];
    }

    private static String text(Notification n) {
        // String.valueOf turns a missing text into the string "null" rather than throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void o1_getToldAboutOrdersFollowsSpinsAndFreeTools() {
        Notification n = push("pns_type", "place_order", "message", "New order: Paneer butter masala", "order_id", "12");
        assertEquals("New order: Paneer butter masala", text(n));
        // An order push opens the order details as the seller: is_buddy is "1" and orderId is
        // copied from order_id.
        assertEquals(OrderDetailsActivity.class.getName(), opens(n).getComponent().getClassName());
        assertEquals("12", opens(n).getStringExtra("orderId"));
        assertEquals("1", opens(n).getStringExtra("is_buddy"));

        n = push("pns_type", "follow_buddy", "foody_name", "Meera", "buddy_id", "901");
        // The text is built from foody_name; no message key is sent.
        assertEquals("Meera followed you", text(n));
        assertEquals(BuddyProfileActivity.class.getName(), opens(n).getComponent().getClassName());
        assertEquals("901", opens(n).getStringExtra("buddyId"));

        n = push("pns_type", "unused_spins_pns", "message", "You have 2 spins left");
        assertEquals(IplWheelActivity.class.getName(), opens(n).getComponent().getClassName());

        n = push("pns_type", "menuCards", "title", "Menu cards", "message", "Share your menu");
        assertEquals("Menu cards", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(FreeToolsMainActivity.class.getName(), opens(n).getComponent().getClassName());
        // Free-tools pushes are posted on their own channel.
        assertEquals("id_product", n.getChannelId());
    }

    @Test
    public void o1_followsNotYetOpenedAreSummedUp() {
        push("pns_type", "follow_buddy", "foody_name", "Meera", "buddy_id", "901");
        // push cancels the first notification before this one, yet the text still counts it. The
        // sum therefore does not depend on the first notification still being shown.
        Notification n = push("pns_type", "follow_buddy", "foody_name", "Arjun", "buddy_id", "901");
        assertEquals("Arjun and 1 other foody followed you.", text(n));
    }

    @Test
    public void o1_buddyAlertOnlyCountsAndBroadcasts() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // Starting at 4 means the value of 5 below proves exactly one increment, and push
        // returning null proves nothing was posted.
        preferences.setNewAlertCount(4);
        assertNull(push("pns_type", "buddyAlert", "message", "x"));
        assertEquals(5, preferences.getNewAlertCount());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked.
        assertEquals("BuddyAlert", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void o1_unknownTypeOpensSplashAndOtherSendersArePassedBy() {
        // An unrecognised pns_type is still posted, with the default title, and it opens the
        // splash screen.
        Notification n = push("pns_type", "allUsers", "message", "Hello");
        assertEquals("MealMate", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(SplashActivity.class.getName(), opens(n).getComponent().getClassName());
        // A payload marked "ll" is dropped; one carrying a Netcore template id is shown by the vendor SDK on its channel.
        assertNull(push("ll", "1", "pns_type", "place_order", "message", "Hello", "order_id", "12"));
        // trid alone moves the notification to another channel, even though the type is
        // place_order.
        n = push("trid", "t1", "pns_type", "place_order", "message", "Hello", "order_id", "12");
        assertEquals("netcore_push", n.getChannelId());
    }

    @Test
    public void o1_netcorePushWithSpacesIsShownAsWritten() {
        // No pns_type at all: the title and message are shown exactly as sent.
        Notification n = push("trid", "t2", "title", "Order update", "message", "Your order is ready");
        assertEquals("netcore_push", n.getChannelId());
        assertEquals("Order update", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your order is ready", text(n));
    }
}
