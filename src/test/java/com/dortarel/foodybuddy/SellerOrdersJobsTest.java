/*
 * Robolectric tests that drive the seller's screens for posting a dish in several hubs, telling
 * buyers of it, working orders and dish requests, and the merged active-order and history lists,
 * all against an in-memory backend. setUp gives each test a fresh backend with buyer Priya signed
 * in and seller 901 saved as the app's user. The private helpers put rows straight into the
 * backend's tables, and at() builds server times in UTC from local days and hours. Each test then
 * starts an activity, clicks its views, waits with StubBackend.await for replies that arrive off
 * the main thread, and asserts both what the screen shows and how the stored rows changed.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static com.dortarel.foodybuddy.StubBackend.row;
import static com.dortarel.foodybuddy.StubBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.RequestOperations;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsActiveOrderDetailsActivity;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderHistory;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderWrapperData;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.activities.BuddyNotifyBuyersActivity;
import com.dortarel.foodybuddy.dialogs.BulkNotifyDialog;
import com.dortarel.foodybuddy.ui.activities.BuddyRequestApproveActivity;
import com.dortarel.foodybuddy.ui.activities.DishShareAllBuyersActivity;
import com.dortarel.foodybuddy.ui.activities.DishShareBasedOnFoodyPrefsActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyRequestDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.MarkOrdersCompleteActivity;
import com.dortarel.foodybuddy.ui.activities.MergedActiveOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.MergedOrderHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.NoteToChefActivity;
import com.dortarel.foodybuddy.ui.activities.OrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.PendingOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.PostedDishInfoActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewPostDishActivity;
import com.dortarel.foodybuddy.ui.activities.SelectMultipleHubsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectedDishInstancesActivity;
import com.dortarel.foodybuddy.ui.dialogs.AdvacneOrderTimeDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.DateOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.FoodyRequestClearDialog;
import com.dortarel.foodybuddy.ui.fragments.MergedActiveOrdersFragment;
import com.dortarel.foodybuddy.ui.orders.PendingOrdersFragment;
import com.dortarel.stub.Backend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Jobs E5-E9: posting in several hubs, promoting a dish, the seller's orders and requests, merged active orders and history. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersJobsTest {
    /**
     * Shared by every test and replaced in setUp: the backend whose tables the helpers fill and
     * the assertions read, the Robolectric application, and the signed-in buyer's record, whose
     * "user_id" becomes foody_id on orders and is matched against notifications.
     */
    private Backend backend;
    private Application app;
    private Map<String, Object> buyer;

    /**
     * Runs before each test, so no rows, tokens or preferences carry over between tests. The
     * seller's token and id are saved after the buyer signs in, so the app's own requests go out
     * as seller 901. Tests that sign in a second buyer save "token-901" again for the same reason.
     */
    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        buyer = StubBackend.signIn(backend, "9800000001", "Priya");
        // the seller is the seed's chef 901 (Asha Rao), whose dishes are posted in hub 11
        backend.store.users.put("901", Backend.obj("user_id", "901", "mobile", "9876500001", "name", "Asha Rao"));
        backend.store.tokens.put("token-901", "901");
        Preferences preferences = new Preferences(app);
        preferences.saveAccessToken("token-901");
        preferences.saveUserID("901");
    }

    /**
     * Measures and lays out the view at a fixed 1080 by 20000 pixels so its children are created
     * and placed before they are looked up. Pagers and lists are passed through this before find()
     * or getChildAt() reads their pages.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /**
     * Returns the backend's live list for the named table, so an add or put on it is seen by the
     * server side at once.
     */
    private List<Map<String, Object>> table(String name) {
        return backend.store.table(name);
    }

    /**
     * Returns the first row whose field matches value, or null when none does. Both sides go
     * through String.valueOf, so the number 81 matches the text "81", and a null value matches a
     * row that lacks the field because both become "null".
     */
    private Map<String, Object> stored(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    /** This hour of a day from today on the device's clock, as the server writes times (UTC). */
    private static String at(int day, int hour) {
        return at(day, hour, 0);
    }

    /**
     * Starts from the device's local clock, moves it by day days and sets the hour and minute,
     * then formats the moment in GMT as "yyyy-MM-dd HH:mm:ss". Seconds are zeroed and milliseconds
     * are dropped by the pattern. Calendar is lenient by default, so an hour outside 0 to 23 rolls
     * into the next or previous day; at(0, -3) is 21:00 yesterday, local time. Because the output
     * is UTC, on a device at UTC+5:30 at(1, 19, 30) comes out as tomorrow's date at 14:00:00.
     */
    private static String at(int day, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_YEAR, day);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("GMT"));
        return server.format(time.getTime());
    }

    /** A buyer's order of one of the chef's dishes, as the stand-in keeps it once paid. */
    private Map<String, Object> order(String id, String dishId, String status, String deliveryTime) {
        // A paid order from the signed-in buyer to seller 901 in hub 11: 2 units, 280 net plus 40
        // delivery, cash on delivery, created at local midnight today. The row is returned so a
        // test can change fields such as hub_id or foody_id after adding it.
        Map<String, Object> order = Backend.obj("order_id", id, "order_uid", "FB" + id, "dish_id", dishId, "hub_id", "11",
                "buddy_id", "901", "foody_id", buyer.get("user_id"), "ordered_units", "2", "net_amount", "280", "delivery_charge", "40",
                "address_type", "home_delivery", "payment_type", "CASH_ON_DLY", "order_status", status, "is_request", "0",
                "delivery_time", deliveryTime, "created_at", at(0, 0));
        table("buyer_orders").add(order);
        return order;
    }

    /** An order the chef recorded in the free tools for her own buyer Meera. */
    private void freeToolsOrder(int id, String deliveryTime, int orderStatus) {
        // The first call also adds buyer Meera (7001) and the menu item Idli (7002) at 60. Later
        // calls reuse them, so several orders share one buyer.
        if (table("ft_buyers").isEmpty()) {
            table("ft_buyers").add(Backend.obj("id", 7001, "userId", 901, "fullName", "Meera", "phone", "9800000002"));
            table("ft_menu_items").add(Backend.obj("id", 7002, "userId", 901, "name", "Idli", "price", 60, "isVeg", true));
        }
        // Every such order is 3 Idli at 60 with the same start and end delivery time. items and
        // payments are mutable lists so the server side can change them.
        table("ft_orders").add(Backend.obj("id", id, "userId", 901, "buyerId", 7001, "deliveryStartTime", deliveryTime,
                "deliveryEndTime", deliveryTime, "orderStatus", orderStatus, "paymentStatus", 1, "deliveryCharge", 0,
                "items", new ArrayList<>(List.of(Backend.obj("menuItemId", 7002, "quantity", 3, "unitPriceAtOrder", 60))), "payments", new ArrayList<>()));
    }

    /** A form post to the stand-in, as the buyer's app sends it. */
    private Map<?, ?> post(String path, String... form) throws Exception {
        // The form is read as name, value pairs; only the values are URL-encoded, and the first
        // pair gets no leading "&".
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(R.string.api_base_url) + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Gson parses the JSON reply into maps with numbers as Double, which is why callers read
        // amounts through Number.intValue().
        return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), Map.class);
    }

    /** The buyer requests a serving of one of the chef's posted dishes and checks out (cash on delivery): the request. */
    private Map<String, Object> requestDish(String dishId) throws Exception {
        // Uses the first posted instance of the dish; its id and hub go into the one-item cart
        // marked is_request "1".
        Map<String, Object> instance = stored("buyer_instances", "dish_id", dishId);
        String items = new Gson().toJson(List.of(Backend.obj("dish_id", dishId, "posted_dish_id", instance.get("id"),
                "hub_id", instance.get("hub_id"), "ordered_units", "1", "is_request", "1")));
        String token = "token-" + buyer.get("user_id");
        // Two calls in order: add-items returns a cart transaction with its id and amount, then
        // make-payment settles that transaction as cash on delivery and must answer success true.
        Map<?, ?> txn = (Map<?, ?>) post("api/v1/cart/add-items", "token", token, "items", items).get("data");
        assertEquals(Boolean.TRUE, post("api/payment/make-payment", "token", token, "cart_txn_id", (String) txn.get("cart_txn_id"),
                "payment_type", "CASH_ON_DLY", "amount", String.valueOf(((Number) txn.get("amount_to_be_paid")).intValue())).get("success"));
        // The request is taken as the last row of buyer_orders, so this relies on the payment
        // appending the new order; its status must be "request_sent".
        Map<String, Object> request = table("buyer_orders").get(table("buyer_orders").size() - 1);
        assertEquals("request_sent", request.get("order_status"));
        return request;
    }

    /**
     * Returns the first direct child whose TextView with the given id shows exactly text, or null
     * if none does. Every child is expected to hold such a TextView.
     */
    private static View find(ViewGroup parent, int id, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (text.equals(((TextView) child.findViewById(id)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** The chef serves hubs 101 and 102 and has a dish not posted yet. */
    private MenuDish dishInTwoHubs(List<Locality> localities) {
        // Links seller 901 to hubs 101 and 102 and adds her unposted dish 71, Masala Dosa, at a
        // net cost of 105.
        for (String hub : new String[]{"101", "102"}) {
            table("seller_hubs").add(Backend.obj("user_id", "901", "hub_id", hub));
        }
        table("dishes").add(Backend.obj("id", "71", "buddy_id", "901", "buddy_name", "Asha Rao", "name", "Masala Dosa",
                "net_cost", "105", "cost", "90.0", "is_hidden", "0"));
        // Fills the caller's list with two localities, Bellandur with hub 101 and HSR Layout with
        // hub 102, each hub disabled and carrying dish id 71. Tests pass this list to the screens
        // as the "apartmentInstance" or "localities" extra.
        localities.addAll(List.of(new Gson().fromJson("[{\"locality_name\":\"Bellandur\",\"locality_id\":1,\"hubs\":[{\"id\":\"71\","
                + "\"hub_id\":\"101\",\"hub_name\":\"Green Park Towers\",\"net_cost\":\"105\",\"is_enabled\":\"0\"}]},{\"locality_name\":\"HSR Layout\","
                + "\"locality_id\":2,\"hubs\":[{\"id\":\"71\",\"hub_id\":\"102\",\"hub_name\":\"Lakeview Residency\",\"is_enabled\":\"0\"}]}]",
                Locality[].class)));
        // The returned dish holds only the id, name, net cost and seller name that the screens
        // read from the "menu_dish" extra.
        return new Gson().fromJson("{\"id\":\"71\",\"name\":\"Masala Dosa\",\"net_cost\":\"105\",\"buddy_name\":\"Asha Rao\"}", MenuDish.class);
    }

    @Test
    public void e5_postDishInSeveralHubs() {
        // Walks the activation flow: pick both hubs, add one slot for tomorrow at 19:30, review,
        // then post with 8 servings, pick-up and a two-hour advance order time. One instance is
        // expected per hub.
        ArrayList<Locality> localities = new ArrayList<>();
        MenuDish dish = dishInTwoHubs(localities);
        // the seller's home address, as the app keeps it from the basic info
        table("addresses").add(Backend.obj("id", "61", "user_id", "901", "house_no", "B-402", "block_no", "B",
                "building_name", "Green Park Towers", "locality", "Bellandur", "hub_id", "101", "is_default", "1"));
        // The basic-info reply arrives on another thread, so a flag set by the callback is awaited
        // before the screen that needs the address is opened.
        boolean[] fetched = {false};
        new BasicInfoMapper().getBasicInfo(app, response -> fetched[0] = true);
        StubBackend.await(() -> fetched[0]);
        // as nav.goToBulkActivation builds it from the dish details' "bulk activate"
        SelectMultipleHubsActivity hubs = start(SelectMultipleHubsActivity.class, new Intent(app, SelectMultipleHubsActivity.class)
                .putParcelableArrayListExtra("apartmentInstance", localities).putExtra("menu_dish", dish).putExtra("is_activation_flow", true));
        // Both hub boxes are checked in list order, 101 then 102, which the review later counts as
        // "Posting in 2 hubs".
        hubs.hubCheckBoxes.get(0).setChecked(true);
        hubs.hubCheckBoxes.get(1).setChecked(true);
        hubs.nextTextView.performClick();
        SelectedDishInstancesActivity slots = next(hubs, SelectedDishInstancesActivity.class);
        // no slot yet: the day is asked at once, then the time
        ((DateOptionsDialog) ShadowDialog.getLatestDialog()).tomorrowTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomTimePickerDialog picker = (CustomTimePickerDialog) slots.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.timePicker.setCurrentHour(19);
        picker.timePicker.setCurrentMinute(30);
        picker.okTextView.performClick();
        assertEquals(1, slots.postDishInstanceAdapter.getAllDishInstances().size());
        slots.reviewTextView.performClick();
        ReviewPostDishActivity review = next(slots, ReviewPostDishActivity.class);
        assertEquals("Posting in 2 hubs", review.hubsTextView.getText().toString());

        // nothing entered yet: the server's message is shown and nothing is posted
        review.postTextView.performClick();
        StubBackend.await(() -> "Please enter the number of servings".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(table("dish_instances").isEmpty());
        review.servingsEditText.setText("8");
        review.pickUpCheckBox.setChecked(true);
        review.advanceOrderTimeTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdvacneOrderTimeDialog advance = (AdvacneOrderTimeDialog) review.getFragmentManager().findFragmentByTag("Timepickerdialog");
        // Two hours before the 19:30 slot, so each instance's order_end_time should be 17:30
        // tomorrow while preparation_end_time stays 19:30.
        advance.timePicker.setCurrentHour(2);
        advance.timePicker.setCurrentMinute(0);
        advance.okTextView.performClick();
        assertEquals("02 : 00", review.advanceOrderTimeTextView.getText().toString());
        review.postTextView.performClick();
        StubBackend.await(review::isFinishing);

        // One instance per chosen hub, each with the same servings, pick-up option, address and
        // times.
        assertEquals(2, table("dish_instances").size());
        for (Map<String, Object> posted : table("dish_instances")) {
            assertEquals("8", posted.get("servings"));
            assertEquals("pick_up", posted.get("address_option"));
            assertEquals("61", posted.get("address_id"));
            assertEquals(at(1, 19, 30), posted.get("preparation_end_time"));
            assertEquals(at(1, 17, 30), posted.get("order_end_time"));
        }
        // After posting, the review screen opens the posted-dish info with both localities, and
        // that screen is started from the same intent to check what it shows.
        Intent info = shadowOf(review).getNextStartedActivity();
        assertEquals(PostedDishInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(2, info.<Locality>getParcelableArrayListExtra("localities").size());
        // the posted dish as posted: its servings in each hub and where it is picked up
        PostedDishInfoActivity shown = start(PostedDishInfoActivity.class, info);
        assertEquals("Servings count 8", shown.numberOfservings.getText().toString());
        // The pick-up address joins house number, block and building name from address 61.
        assertEquals("B-402, B, Green Park Towers", shown.pickUpAddressTextView.getText().toString());
    }

    @Test
    public void e6_notifyBuyersByTheirMealTimes() {
        // Priya looks out for lunch and dinner, Ravi for dinner
        Map<String, Object> ravi = StubBackend.signIn(backend, "9800000003", "Ravi");
        new Preferences(app).saveAccessToken("token-901");
        // Look-out "2" is shared by Priya alone and "3" by both buyers; the screen counts the
        // group in row 2 as the two dinner buyers.
        table("foody_preferences").add(Backend.obj("user_id", buyer.get("user_id"), "regular_look_outs", List.of("2", "3")));
        table("foody_preferences").add(Backend.obj("user_id", ravi.get("user_id"), "regular_look_outs", List.of("3")));
        ArrayList<Locality> localities = new ArrayList<>();
        MenuDish dish = dishInTwoHubs(localities);
        // Removing the second locality leaves only Bellandur with hub 101 for the info screen.
        localities.remove(1);
        // as nav.gotoPostDishInfoScreen opens it for the dish's hub
        PostedDishInfoActivity info = start(PostedDishInfoActivity.class, new Intent(app, PostedDishInfoActivity.class)
                .putParcelableArrayListExtra("localities", localities).putExtra("menu_dish", dish).putExtra("is_activation_flow", false));
        // Any dialog the info screen opens on start is dismissed so it does not sit over the
        // clicks that follow.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        info.activeFoodiesLayout.performClick();
        BuddyNotifyBuyersActivity notify = next(info, BuddyNotifyBuyersActivity.class);
        // The meal-time adapter is set when the buyers' preferences arrive, so rows can be read
        // only after it exists.
        StubBackend.await(() -> notify.mealTimeFoodyPrefsAdapter != null);
        assertEquals("2 Buyers looking for Dinner",
                ((TextView) row(notify.mealTimeRecyclerview, 2).findViewById(R.id.noOfFoodies)).getText().toString());

        // the lunch buyers, told one by one
        row(notify.mealTimeRecyclerview, 1).findViewById(R.id.viewBuyers).performClick();
        DishShareBasedOnFoodyPrefsActivity lunch = next(notify, DishShareBasedOnFoodyPrefsActivity.class);
        StubBackend.await(() -> !lunch.getAllPKFoodiesDataArrayList.isEmpty());
        assertEquals("Priya", lunch.getAllPKFoodiesDataArrayList.get(0).getName());
        // Telling Priya one by one stores one notification for her about dish 71.
        row(lunch.allBuyersRecyclerView, 0).findViewById(R.id.buyerNotifyStatus).performClick();
        StubBackend.await(() -> table("notifications").size() == 1);
        assertEquals(buyer.get("user_id"), table("notifications").get(0).get("user_id"));
        assertEquals("71", table("notifications").get(0).get("dish_id"));

        // all dinner buyers: only Ravi is left to tell, and the group is then done
        row(notify.mealTimeRecyclerview, 2).findViewById(R.id.notifyAll).performClick();
        StubBackend.await(() -> table("notifications").size() == 2);
        assertEquals(ravi.get("user_id"), table("notifications").get(1).get("user_id"));
        StubBackend.await(() -> Boolean.TRUE.equals(notify.mealTimeFoodyPrefsAdapter.getItem(2).getIs_notified_all()));
    }

    @Test
    public void e7_workOrdersAndRequests() throws Exception {
        // One confirmed order of dish 501 for today at noon, UTC of local time.
        order("9101", "501", "confirmed", at(0, 12));
        // the seller's order reminder opens the pending orders on today's tab
        PendingOrdersActivity pending = start(PendingOrdersActivity.class,
                new Intent(app, PendingOrdersActivity.class).putExtra("is_buddy", "1").putExtra("position", 0));
        shadowOf(Looper.getMainLooper()).idle();
        PendingOrdersFragment today = pending.fragments[0];
        StubBackend.await(() -> today.recyclerView.getAdapter() != null && today.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Paneer butter masala", ((TextView) row(today.recyclerView, 1).findViewById(R.id.pending_order_dish_name)).getText().toString());
        // Marking complete: the order's row is selected, then the action is sent and the screen
        // finishes once the server has stored "completed".
        pending.findViewById(R.id.mark_orders_complete_text_view).performClick();
        MarkOrdersCompleteActivity mark = next(pending, MarkOrdersCompleteActivity.class);
        StubBackend.await(() -> mark.adapter.getItemCount() == 2);
        row(mark.ordersRecyclerView, 1).findViewById(R.id.mark_complete_ripple_layout).performClick();
        mark.markCompleteTextView.performClick();
        StubBackend.await(mark::isFinishing);
        assertEquals("completed", stored("buyer_orders", "order_id", "9101").get("order_status"));

        // two dish requests from a buyer: one accepted, one turned down with a note
        Map<String, Object> accepted = requestDish("501");
        Map<String, Object> rejected = requestDish("503");
        BuddyRequestApproveActivity approve = start(BuddyRequestApproveActivity.class, new Intent(app, BuddyRequestApproveActivity.class));
        StubBackend.await(() -> approve.pagerAdapter != null && approve.pagerAdapter.getCount() == 2);
        // Pages are laid out again after each change so find() sees the pager's current children.
        layout(approve.viewPager);
        find(approve.viewPager, R.id.approve_request_dish_name, "Paneer butter masala").findViewById(R.id.approve_request_accept).performClick();
        StubBackend.await(() -> "request_confirmed".equals(accepted.get("order_status")));
        // An accepted request leaves the pager, so one page remains for the reject step.
        StubBackend.await(() -> approve.pagerAdapter.getCount() == 1);
        layout(approve.viewPager);
        find(approve.viewPager, R.id.approve_request_dish_name, "Masala dosa").findViewById(R.id.approve_request_reject).performClick();
        // Rejecting asks for a note in NoteToChefActivity for a result. The test runs that screen
        // itself and hands its result code and intent back to the approve screen, which then sends
        // the rejection with the note.
        Intent noteIntent = shadowOf(approve).getNextStartedActivityForResult().intent;
        NoteToChefActivity note = start(NoteToChefActivity.class, noteIntent);
        note.editText.setText("No dosa batter this week");
        note.addNote.performClick();
        shadowOf(approve).receiveResult(noteIntent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        StubBackend.await(() -> "request_rejected".equals(rejected.get("order_status")));
        assertEquals("No dosa batter this week", rejected.get("note_from_chef"));
        // the turned-down serving is offered again
        assertEquals(0, stored("buyer_instances", "id", rejected.get("posted_dish_id")).get("ordered"));
    }

    @Test
    public void e8_activeOrdersMergePlatformAndFreeTools() {
        // Today: a confirmed order at 13:00 and a completed one at 11:00. Tomorrow: one confirmed
        // order. The free-tools entry is today at noon with orderStatus 1.
        order("9101", "501", "confirmed", at(0, 13));
        order("9102", "503", "completed", at(0, 11));
        order("9103", "503", "confirmed", at(1, 13));
        freeToolsOrder(7003, at(0, 12), 1);
        // as nav.gotoMergedBuddyActiveOrders(0) from the drawer opens it
        MergedActiveOrdersActivity active = start(MergedActiveOrdersActivity.class,
                new Intent(app, MergedActiveOrdersActivity.class).putExtra("pagerPosition", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Each day tab is its own fragment, found by the pager's tag; index 0 is today.
        MergedActiveOrdersFragment today = dayTab(active, 0);
        StubBackend.await(() -> today.timeViewAdapter != null);
        // by delivery time: her own entry at noon, then the buyer's order at one; the delivered order is left out
        assertEquals(2, today.timeViewDataList.size());
        StubBackend.await(() -> "Today (2)".equals(String.valueOf(active.ordersTabLayout.getTabAt(0).getText())));
        assertEquals("Tomorrow (1)", String.valueOf(active.ordersTabLayout.getTabAt(1).getText()));
        View own = row(today.pendingOrdersRecyclerView, 0);
        View platform = row(today.pendingOrdersRecyclerView, 1);
        assertEquals("Meera", ((TextView) own.findViewById(R.id.buyer_name_text)).getText().toString());
        assertEquals("Priya", ((TextView) platform.findViewById(R.id.buyer_name_text)).getText().toString());
        // A platform order opens OrderDetailsActivity with its order id, while a free-tools entry
        // opens FreeToolsActiveOrderDetailsActivity with the id as the "orderId" string extra.
        platform.performClick();
        OrderDetailsActivity details = next(active, OrderDetailsActivity.class);
        assertEquals("9101", details.orderId);
        StubBackend.await(() -> details.orderDetailsTextView.getText().toString().startsWith("Paneer butter masala x 2\nPriya @ Green Meadows"));
        own.performClick();
        Intent entry = shadowOf(active).getNextStartedActivity();
        assertEquals(FreeToolsActiveOrderDetailsActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("7003", entry.getStringExtra("orderId"));
        // by dish: the day's servings and amount of each
        today.dishViewFilter.performClick();
        StubBackend.await(() -> today.dishViewAdapter != null);
        assertEquals(2, today.dishViewDataList.size());
        assertEquals(List.of("Idli", "Paneer butter masala"), List.of(today.dishViewDataList.get(0).getDishName(), today.dishViewDataList.get(1).getDishName()));
        assertEquals(List.of(3, 180, 2, 280), List.of(today.dishViewDataList.get(0).getQuantity(), today.dishViewDataList.get(0).getAmount(),
                today.dishViewDataList.get(1).getQuantity(), today.dishViewDataList.get(1).getAmount()));
    }

    /** Scrolled to the end of the time view, the list pages on again once the views are switched. */
    @Test
    public void e8_activeOrdersPageAgainAfterSwitchingViews() {
        // Twelve confirmed orders today, one minute apart from 13:00, so the first page of ten
        // leaves two for the next page.
        for (int i = 0; i < 12; i++) {
            order(String.valueOf(9400 + i), "501", "confirmed", at(0, 13, i));
        }
        MergedActiveOrdersActivity active = start(MergedActiveOrdersActivity.class,
                new Intent(app, MergedActiveOrdersActivity.class).putExtra("pagerPosition", 0));
        shadowOf(Looper.getMainLooper()).idle();
        MergedActiveOrdersFragment today = dayTab(active, 0);
        StubBackend.await(() -> today.timeViewAdapter != null);
        // Row 9 is the last row of the first page; calling the scroll listener by hand asks for
        // the next page, which brings the list to 12.
        row(today.pendingOrdersRecyclerView, 9);
        today.scrollListener.onScrolled(today.pendingOrdersRecyclerView, 0, 1);
        StubBackend.await(() -> today.timeViewDataList.size() == 12);
        row(today.pendingOrdersRecyclerView, 11);
        // A further scroll with nothing left must set isLastPage.
        today.scrollListener.onScrolled(today.pendingOrdersRecyclerView, 0, 1);
        StubBackend.await(() -> today.isLastPage);
        // Switching to the dish view and back reloads the time view from its first page of ten; a
        // scroll at row 9 must then page again to 12 instead of staying stopped by the old
        // last-page state.
        today.dishViewFilter.performClick();
        StubBackend.await(() -> today.dishViewAdapter != null);
        today.timeViewFilter.performClick();
        StubBackend.await(() -> today.timeViewDataList.size() == 10);
        row(today.pendingOrdersRecyclerView, 9);
        today.scrollListener.onScrolled(today.pendingOrdersRecyclerView, 0, 1);
        StubBackend.await(() -> today.timeViewDataList.size() == 12);
    }

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager's id and
     * position, so this finds the tab for day 0, 1 and so on.
     */
    private static MergedActiveOrdersFragment dayTab(MergedActiveOrdersActivity active, int day) {
        return (MergedActiveOrdersFragment) active.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.orders_view_pager + ":" + day);
    }

    /** A hub filter applied on today's orders is named on today's tab only. */
    @Test
    public void e8_hubFilterChipStaysOnItsDay() {
        // Two hubs with one confirmed order each, hub 101 today and hub 102 tomorrow.
        for (String hub : new String[]{"101", "102"}) {
            table("seller_hubs").add(Backend.obj("user_id", "901", "hub_id", hub));
        }
        order("9101", "501", "confirmed", at(0, 13)).put("hub_id", "101");
        order("9102", "501", "confirmed", at(1, 13)).put("hub_id", "102");
        MergedActiveOrdersActivity active = start(MergedActiveOrdersActivity.class,
                new Intent(app, MergedActiveOrdersActivity.class).putExtra("pagerPosition", 0));
        shadowOf(Looper.getMainLooper()).idle();
        MergedActiveOrdersFragment today = dayTab(active, 0);
        MergedActiveOrdersFragment tomorrow = dayTab(active, 1);
        // Waits until today's filter icon is shown and tomorrow's list has loaded, so both tabs
        // exist before filtering.
        StubBackend.await(() -> today.filterIcon.getVisibility() == View.VISIBLE && tomorrow.timeViewAdapter != null);
        today.filterLayout.performClick();
        ((android.widget.CheckBox) row(today.bottomSheetHubsRecyclerView, 0).findViewById(R.id.filter_checkbox)).setChecked(true);
        today.applyFilterText.performClick();
        assertEquals("Green Park Towers", today.selectedFiltersTextView.getText().toString());
        // Tomorrow's tab is reloaded through its dish view; its chip row must stay hidden, as the
        // filter belongs to today's tab.
        tomorrow.dishViewFilter.performClick();
        StubBackend.await(() -> tomorrow.dishViewAdapter != null);
        assertEquals(View.GONE, tomorrow.selectedFilterListLL.getVisibility());
        // Reset stands in the chip, so a tab with no hub filter (and no hub sheet yet) offers none.
        assertTrue(today.resetFilters.isShown());
        assertFalse(tomorrow.resetFilters.isShown());
    }

    /** Left while its orders are still coming, the screen takes no late reply. */
    @Test
    public void e8_activeOrdersLeftWhileLoading() throws InterruptedException {
        order("9101", "501", "confirmed", at(0, 13));
        // Built with a controller instead of start() so the test can pause, stop and destroy the
        // screen itself.
        ActivityController<MergedActiveOrdersActivity> screen = Robolectric.buildActivity(MergedActiveOrdersActivity.class,
                new Intent(app, MergedActiveOrdersActivity.class).putExtra("pagerPosition", 0)).setup();
        MergedActiveOrdersFragment today = dayTab(screen.get(), 0);
        StubBackend.await(() -> today.timeViewAdapter != null);
        // Asks for the dish view, then leaves the screen before its reply is handled.
        today.dishViewFilter.performClick();
        screen.pause().stop().destroy();
        // The sleep gives the reply time to come back; idling the main looper then delivers any
        // callbacks it posted, and the dish adapter must still be null.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(today.dishViewAdapter);
    }

    @Test
    public void e9_orderHistoryMergedByDate() {
        // Yesterday's completed order, tomorrow's confirmed order, and a free-tools entry
        // yesterday at noon with orderStatus 2.
        order("9201", "501", "completed", at(-1, 13));
        order("9202", "503", "confirmed", at(1, 13));
        freeToolsOrder(7004, at(-1, 12), 2);
        MergedOrderHistoryActivity history = start(MergedOrderHistoryActivity.class, new Intent(app, MergedOrderHistoryActivity.class));
        StubBackend.await(() -> !history.dataList.isEmpty());
        // newest first, under the day's header; the upcoming order is not history yet
        List<Integer> ids = new ArrayList<>();
        // dataList mixes day headers (MergedOrderHistory) and order rows (MergedOrderWrapperData);
        // only the rows' ids are collected.
        for (Object item : history.dataList) {
            if (item instanceof MergedOrderWrapperData) {
                ids.add(((MergedOrderWrapperData) item).getOrder().getOrderId());
            }
        }
        // 9201 at 13:00 comes before 7004 at 12:00, newest first, and 9202 from tomorrow is left
        // out.
        assertEquals(List.of(9201, 7004), ids);
        // The header date is the UTC date string rearranged as day-month-year: "yyyy-MM-dd" parts
        // taken at 8 to 10, 5 to 7 and 0 to 4.
        assertEquals(at(-1, 13).substring(8, 10) + "-" + at(-1, 13).substring(5, 7) + "-" + at(-1, 13).substring(0, 4),
                ((MergedOrderHistory) history.dataList.get(0)).getDate());
        assertTrue(history.noOrdersTextView.getVisibility() != View.VISIBLE);
    }

    /** Deleting the day's entries one by one counts down under the day, then shows that no orders are left. */
    @Test
    public void e9_deletingTheLastHistoryOrdersEmptiesTheList() {
        // Two free-tools entries yesterday, so the list holds one day header and two rows.
        freeToolsOrder(7004, at(-1, 12), 2);
        freeToolsOrder(7005, at(-1, 11), 2);
        MergedOrderHistoryActivity history = start(MergedOrderHistoryActivity.class, new Intent(app, MergedOrderHistoryActivity.class));
        StubBackend.await(() -> history.dataList.size() == 3);
        // Row 1 is the first order under the header; its overflow menu opens the adapter's dialog,
        // whose delete entry removes the order.
        row(history.ordersRecyclerView, 1).findViewById(R.id.overflow_menu_icon).performClick();
        history.adapter.dialog.findViewById(R.id.delete_order_layout).performClick();
        StubBackend.await(() -> history.dataList.size() == 2);
        // After one delete the header's count reads "1 Order", and the order that is left is again
        // row 1.
        assertEquals("1 Order", ((TextView) row(history.ordersRecyclerView, 0).findViewById(R.id.order_count_text)).getText().toString());
        row(history.ordersRecyclerView, 1).findViewById(R.id.overflow_menu_icon).performClick();
        history.adapter.dialog.findViewById(R.id.delete_order_layout).performClick();
        // Deleting the last order removes its header as well, leaving the list empty and the
        // no-orders text shown.
        StubBackend.await(() -> history.noOrdersTextView.getVisibility() == View.VISIBLE);
        assertTrue(history.dataList.isEmpty());
    }

    @Test
    public void unansweredRequestExpiresAndIsClearedOnClosing() throws Exception {
        Map<String, Object> request = requestDish("501");
        // sent 13 hours ago: a request waits 12 hours for the seller
        request.put("created_at", at(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 13));
        BuddyRequestApproveActivity approve = start(BuddyRequestApproveActivity.class, new Intent(app, BuddyRequestApproveActivity.class));
        // Loading the requests expires the old one on the server: its status becomes
        // "request_expired" and its serving's "ordered" count returns to 0.
        StubBackend.await(() -> approve.pagerAdapter != null && approve.pagerAdapter.getCount() == 1);
        assertEquals("request_expired", request.get("order_status"));
        assertEquals(0, stored("buyer_instances", "id", request.get("posted_dish_id")).get("ordered"));
        layout(approve.viewPager);
        // An expired request's page hides Accept, and the screen shows the expired message.
        assertEquals(View.GONE, approve.viewPager.getChildAt(0).findViewById(R.id.approve_request_accept).getVisibility());
        assertEquals(app.getString(R.string.request_expired_string), approve.expireTextView.getText().toString());
        // closing offers to clear the expired request from the list
        approve.onBackPressed();
        ((FoodyRequestClearDialog) ShadowDialog.getLatestDialog()).yesTextView.performClick();
        assertTrue(approve.isFinishing());
        assertTrue(new RequestOperations(app).getRequests("1").isEmpty());
    }

    @Test
    public void historyNextPageContinuesUnderTheSameDay() {
        // Twelve completed orders yesterday, one minute apart from 08:00, so one header and ten
        // rows fill the first page.
        for (int i = 0; i < 12; i++) {
            order(String.valueOf(9300 + i), "501", "completed", at(-1, 8, i));
        }
        MergedOrderHistoryActivity history = start(MergedOrderHistoryActivity.class, new Intent(app, MergedOrderHistoryActivity.class));
        StubBackend.await(() -> history.dataList.size() == 11);
        // The list gets a real size so the large scrollBy reaches its end and loads the next page.
        history.ordersRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        history.ordersRecyclerView.layout(0, 0, 1080, 3000);
        history.ordersRecyclerView.scrollBy(0, 100000);
        // Thirteen items is one header and all twelve orders, so no second header was added for
        // the same day.
        StubBackend.await(() -> history.dataList.size() == 13);
        List<Integer> ids = new ArrayList<>();
        // Every item after index 0 is cast to an order row, so a second header anywhere would fail
        // here.
        for (Object item : history.dataList.subList(1, 13)) {
            ids.add(((MergedOrderWrapperData) item).getOrder().getOrderId());
        }
        // newest first, each once, all under the one header of that day
        for (int i = 0; i < 12; i++) {
            // Newest first means 9311, which is 08:11, down to 9300 at 08:00, each once.
            assertEquals(Integer.valueOf(9311 - i), ids.get(i));
        }
    }

    @Test
    public void buyerSeesTheTurnedDownRequestWithTheSellersNote() throws Exception {
        // The request is turned down by setting its status and note directly, then the buyer's
        // token is saved so the details screen loads as the buyer.
        Map<String, Object> request = requestDish("503");
        request.put("order_status", "request_rejected");
        request.put("note_from_chef", "No dosa batter this week");
        new Preferences(app).saveAccessToken("token-" + buyer.get("user_id"));
        // as the buyer's "request rejected" message opens it (nav.gotoViewApproveRequests)
        FoodyRequestDetailsActivity details = start(FoodyRequestDetailsActivity.class, new Intent(app, FoodyRequestDetailsActivity.class));
        StubBackend.await(() -> details.pagerAdapter != null);
        layout(details.viewPager);
        View page = details.viewPager.getChildAt(0);
        // The buyer's page shows the rejected status and the seller's note and hides the reject
        // button.
        assertEquals(app.getString(R.string.request_rejected), ((TextView) page.findViewById(R.id.approve_request_status)).getText().toString());
        assertEquals("No dosa batter this week", ((TextView) page.findViewById(R.id.approve_request_note)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.approve_request_reject).getVisibility());
        // Clearing on back empties the local requests stored under "0", the key this buyer-side
        // screen uses.
        details.onBackPressed();
        ((FoodyRequestClearDialog) ShadowDialog.getLatestDialog()).yesTextView.performClick();
        assertTrue(details.isFinishing());
        assertTrue(new RequestOperations(app).getRequests("0").isEmpty());
    }

    @Test
    public void bulkNotifyReachesBuyersNotToldYetOncePerDay() {
        Map<String, Object> ravi = StubBackend.signIn(backend, "9800000003", "Ravi");
        // Priya ordered two days ago and Ravi yesterday; Ravi already has a dish_posted
        // notification for dish 71.
        order("9401", "501", "completed", at(-2, 12));
        order("9402", "501", "completed", at(-1, 12)).put("foody_id", ravi.get("user_id"));
        // Ravi was already told of this dish
        table("notifications").add(Backend.obj("user_id", ravi.get("user_id"), "pns_type", "dish_posted", "dish_id", "71"));
        new Preferences(app).saveAccessToken("token-901");
        ArrayList<Locality> localities = new ArrayList<>();
        MenuDish dish = dishInTwoHubs(localities);
        // as the share sheet's "show all" of the posted dish opens it
        DishShareAllBuyersActivity all = start(DishShareAllBuyersActivity.class, new Intent(app, DishShareAllBuyersActivity.class)
                .putExtra("menu_dish", dish).putExtra("apartmentInstance", localities.get(0).getHubs().get(0))
                .putExtra("shareDishDate", "2030-01-02").putExtra("availableTimeslots", "07:30 PM"));
        StubBackend.await(() -> !all.getAllPKFoodiesDataArrayList.isEmpty());
        // Both past buyers are listed, including Ravi who was already told.
        assertEquals(2, all.getAllPKFoodiesDataArrayList.size());
        // The bulk send, once confirmed in its dialog, must add a notification only for Priya,
        // bringing the table to two.
        all.bulkNotify.performClick();
        ((BulkNotifyDialog) ShadowDialog.getLatestDialog()).proceedButton.performClick();
        StubBackend.await(() -> table("notifications").size() == 2);
        assertEquals(buyer.get("user_id"), table("notifications").get(1).get("user_id"));
        // a second bulk send the same day is held back
        StubBackend.await(() -> "Notified".equals(ShadowToast.getTextOfLatestToast()));
        all.bulkNotify.performClick();
        assertEquals(View.VISIBLE, all.bulkAlreadyNotified.getVisibility());
        assertEquals(2, table("notifications").size());
    }

    @Test
    public void shareToAllBuyersOpensForAHubWhoseNetCostHasAFraction() {
        // One past order from Priya, so one buyer is listed.
        order("9401", "501", "completed", at(-1, 12));
        MenuDish dish = dishInTwoHubs(new ArrayList<>());
        // the hub entry as the posted dish's share sheet passes it, home delivery with a charge
        Locality hub = new Gson().fromJson("{\"hubs\":[{\"id\":\"71\",\"hub_id\":\"101\",\"hub_name\":\"Green Park Towers\","
                + "\"net_cost\":\"105.5\",\"is_enabled\":\"1\",\"address_option\":\"home_delivery\","
                + "\"dish_instances\":[{\"id\":\"81\",\"preparation_end_time\":\"2030-01-02 13:30:00\",\"delivery_charge\":\"20\"}]}]}", Locality.class);
        DishShareAllBuyersActivity all = start(DishShareAllBuyersActivity.class, new Intent(app, DishShareAllBuyersActivity.class)
                .putExtra("menu_dish", dish).putExtra("apartmentInstance", hub.getHubs().get(0))
                .putExtra("shareDishDate", "2030-01-02").putExtra("availableTimeslots", "07:30 PM"));
        // The fractional cost must not end the screen; the asserted 126 equals 105.5 plus 20, with
        // the half rounded up.
        assertTrue(!all.isFinishing());
        assertEquals(126, all.shareDishCost);
        StubBackend.await(() -> !all.getAllPKFoodiesDataArrayList.isEmpty());
        assertEquals(1, all.getAllPKFoodiesDataArrayList.size());
    }

    /** A picture picked from the gallery goes to WhatsApp as a content URI the app may read. */
    @Test
    public void galleryPictureIsSharedThroughTheFileProvider() throws Exception {
        // The hub carries the dish name, times and is_flexible "0" that the share flow reads from
        // this instance.
        MenuDish dish = dishInTwoHubs(new ArrayList<>());
        Locality hub = new Gson().fromJson("{\"hubs\":[{\"id\":\"71\",\"name\":\"Masala Dosa\",\"hub_id\":\"101\",\"hub_name\":\"Green Park Towers\","
                + "\"net_cost\":\"105\",\"dish_instances\":[{\"id\":\"81\",\"preparation_end_time\":\"2030-01-02 13:30:00\","
                + "\"order_end_time\":\"2030-01-02 11:30:00\",\"is_flexible\":\"0\",\"delivery_charge\":\"20\"}]}]}", Locality.class);
        DishShareAllBuyersActivity all = start(DishShareAllBuyersActivity.class, new Intent(app, DishShareAllBuyersActivity.class)
                .putExtra("menu_dish", dish).putExtra("apartmentInstance", hub.getHubs().get(0))
                .putExtra("shareDishDate", "2030-01-02 13:30:00").putExtra("availableTimeslots", "07:30 PM"));
        // A small file in external storage serves as the picked picture; its bytes are never read
        // by the assertions.
        File picture = new File(Environment.getExternalStorageDirectory(), "dosa.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // what the device turns on for an app that targets Android 7 or later
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        // The finally block turns the check off again so it cannot affect later tests.
        try {
            // Picking starts a gallery request for a result; the test answers it with the file's
            // URI as data, and the share intent that follows is checked.
            all.pickImageFromGallery("2030-01-02 13:30:00", true);
            Intent pick = shadowOf(all).getNextStartedActivityForResult().intent;
            shadowOf(all).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Intent share = shadowOf(all).getNextStartedActivity();
            assertEquals("com.whatsapp", share.getPackage());
            assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
    }

    @Test
    public void dishIsTurnedOffOnlyInThePickedHubs() {
        ArrayList<Locality> localities = new ArrayList<>();
        MenuDish dish = dishInTwoHubs(localities);
        // Dish 71 is posted and enabled in both hubs, as instance 81 in hub 101 and instance 82 in
        // hub 102.
        for (String[] posted : new String[][]{{"81", "101"}, {"82", "102"}}) {
            table("dish_instances").add(Backend.obj("id", posted[0], "dish_id", "71", "hub_id", posted[1], "is_enable", "1"));
        }
        // as the menu's "turn off in some hubs" opens it (nav.goToBulkActivation outside the activation flow)
        SelectMultipleHubsActivity hubs = start(SelectMultipleHubsActivity.class, new Intent(app, SelectMultipleHubsActivity.class)
                .putParcelableArrayListExtra("apartmentInstance", localities).putExtra("menu_dish", dish).putExtra("is_activation_flow", false));
        // With no hub checked, Next does nothing and the screen stays open.
        hubs.nextTextView.performClick();
        assertTrue(!hubs.isFinishing());
        // Checking only the second hub, 102, must disable instance 82, leave 81 enabled and finish
        // with RESULT_OK.
        hubs.hubCheckBoxes.get(1).setChecked(true);
        hubs.nextTextView.performClick();
        StubBackend.await(hubs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(hubs).getResultCode());
        assertEquals("1", stored("dish_instances", "id", "81").get("is_enable"));
        assertEquals("0", stored("dish_instances", "id", "82").get("is_enable"));
    }

    /** Today's orders of a seller in two hubs, one order in each, narrowed to the first hub (Green Park Towers). */
    private PendingOrdersActivity ordersNarrowedToTheFirstHub() {
        // Hub 101 has order 9101 at noon for dish 501 and hub 102 has order 9102 at 13:00 for dish
        // 503.
        for (String hub : new String[]{"101", "102"}) {
            table("seller_hubs").add(Backend.obj("user_id", "901", "hub_id", hub));
        }
        order("9101", "501", "confirmed", at(0, 12)).put("hub_id", "101");
        order("9102", "503", "confirmed", at(0, 13)).put("hub_id", "102");
        PendingOrdersActivity pending = start(PendingOrdersActivity.class,
                new Intent(app, PendingOrdersActivity.class).putExtra("is_buddy", "1").putExtra("position", 0));
        shadowOf(Looper.getMainLooper()).idle();
        PendingOrdersFragment today = pending.fragments[0];
        // Three items for two orders before filtering; the filter icon is shown only once the
        // adapter has loaded.
        StubBackend.await(() -> today.recyclerView.getAdapter() != null && today.recyclerView.getAdapter().getItemCount() == 3);
        StubBackend.await(() -> today.adapter != null && today.filterIcon.getVisibility() == View.VISIBLE);
        today.filterLayout.performClick();
        ((android.widget.CheckBox) row(today.botoomSheetHubsRecyclerView, 0).findViewById(R.id.filter_checkbox)).setChecked(true);
        today.applyFiltersHubsTextView.performClick();
        // the hub goes as a JSON array of ids; only its order is left
        StubBackend.await(() -> today.recyclerView.getAdapter().getItemCount() == 2);
        return pending;
    }

    @Test
    public void pendingOrdersNarrowToTheChosenHub() {
        // After narrowing, row 1 is hub 101's dish and the chip names the hub.
        PendingOrdersFragment today = ordersNarrowedToTheFirstHub().fragments[0];
        assertEquals("Paneer butter masala", ((TextView) row(today.recyclerView, 1).findViewById(R.id.pending_order_dish_name)).getText().toString());
        assertEquals("Green Park Towers", today.selectedFiltersTextView.getText().toString());
    }

    /** Left and opened again, the orders screen lists every hub's orders without the old hub filter's chip. */
    @Test
    public void pendingOrdersOpenedAgainShowNoHubFilter() {
        PendingOrdersActivity pending = ordersNarrowedToTheFirstHub();
        // Back leaves the screen; a new activity is then started from the same intent, the way the
        // screen would be opened again.
        pending.onBackPressed();

        PendingOrdersActivity again = start(PendingOrdersActivity.class, pending.getIntent());
        shadowOf(Looper.getMainLooper()).idle();
        PendingOrdersFragment reopened = again.fragments[0];
        // The reopened list has all three items again and no chip row, so the old hub filter is
        // not kept.
        StubBackend.await(() -> reopened.recyclerView.getAdapter() != null && reopened.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, reopened.selectedFilterListLL.getVisibility());
    }
}
