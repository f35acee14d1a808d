/*
 * Runs one scenario across both sides of the market against a single Backend. A seller enables a
 * dish for hub 101 through EnableDishActivity, and a buyer of that hub finds it and orders it from
 * the landing page. The seller's dish details and pending orders then reflect that order. All
 * three phases share the backend's tables and one Preferences instance. Later phases switch user
 * only by rewriting the saved hub, access token and user id, so the phases must run in this order.
 * Buyer-side steps reuse helpers from BuyerJobsTest and StubBackend.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static com.dortarel.foodybuddy.StubBackend.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.DeliveryChargeOperations;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsMultiApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.ChefFiltersActivity;
import com.dortarel.foodybuddy.ui.activities.EnableDishActivity;
import com.dortarel.foodybuddy.ui.activities.EnabledDishInfoActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.PendingOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewOrderActivity;
import com.dortarel.foodybuddy.ui.dialogs.AdvacneOrderTimeDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.DateOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.TimeOptionsDialog;
import com.dortarel.foodybuddy.ui.orders.PendingOrdersFragment;
import com.dortarel.stub.Backend;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** A dish a seller posts reaches the buyers of the hub, and their order reaches the seller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MarketRoundTripTest {

    @Test
    public void postedDishIsOrderedAndReachesTheSellersPendingOrders() throws Exception {
        Backend backend = StubBackend.fresh();
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> seller = StubBackend.signIn(backend, "9876500001", "Meena Iyer");
        // The seller is tied to hub 101 in seller_hubs. The dish row uses id 71, and the enable
        // screen's extras use the same hub and dish id; the order row is checked against these at
        // the end.
        backend.store.table("seller_hubs").add(Backend.obj("user_id", seller.get("user_id"), "hub_id", "101"));
        backend.store.table("dishes").add(Backend.obj("id", "71", "buddy_id", seller.get("user_id"), "buddy_name", "Meena Iyer",
                "name", "Ragi mudde", "description", "Finger millet balls with saaru", "dish_type", "vegetarian", "net_cost", "110", "is_hidden", "0"));
        // The seed's delivery charges are parsed with Gson and written through
        // DeliveryChargeOperations before any screen is built.
        new DeliveryChargeOperations(app).saveDeliveryCharges(Arrays.asList(new Gson().fromJson(
                backend.store.seed.get("delivery_charges"), DeliveryCharge[].class)));

        // the seller posts it in hub 101 for tomorrow 12:30, as nav.gotoEnableDishActivity opens the screen
        Gson gson = new Gson();
        // Both Parcelable extras are parsed from small JSON documents, so only the fields listed
        // are set. is_enable and is_enabled are "0", so the dish starts out not enabled for the
        // hub.
        EnableDishActivity enable = Robolectric.buildActivity(EnableDishActivity.class, new Intent(app, EnableDishActivity.class)
                .putExtra("menu_dish", gson.fromJson("{\"id\":\"71\",\"name\":\"Ragi mudde\",\"net_cost\":\"110\",\"is_enable\":\"0\"}", MenuDish.class))
                .putExtra("apartmentInstance", gson.fromJson("{\"id\":\"71\",\"name\":\"Ragi mudde\",\"hub_id\":\"101\",\"hub_name\":\"Green Park Towers\","
                        + "\"net_cost\":\"110\",\"is_enabled\":\"0\"}", ApartmentInstanceData.class))
                .putExtra("position", 0)).setup().get();
        enable.numberOfServingsEditText.setText("6");
        enable.homeDeliveryCheckBox.performClick();
        enable.advanceOrderTimeEditText.performClick();
        // Idling the main looper lets the dialog fragment shown by the click be committed;
        // findFragmentByTag cannot find it before that.
        shadowOf(Looper.getMainLooper()).idle();
        // The advance-order dialog and the later exact-time picker share the tag Timepickerdialog.
        // Each lookup therefore has to come right after its own dialog is shown, or it would
        // return the wrong fragment.
        AdvacneOrderTimeDialog advance = (AdvacneOrderTimeDialog) enable.getFragmentManager().findFragmentByTag("Timepickerdialog");
        // Sets the advance-order time to 2 hours 0 minutes.
        advance.timePicker.setCurrentHour(2);
        advance.timePicker.setCurrentMinute(0);
        advance.okTextView.performClick();
        // Opens a date chooser and then a time-option chooser. Picking tomorrow and then the exact
        // option leads to the custom time picker looked up below.
        enable.addDateAndTimeLinearLayout.performClick();
        ((DateOptionsDialog) ShadowDialog.getLatestDialog()).tomorrowTextView.performClick();
        ((TimeOptionsDialog) ShadowDialog.getLatestDialog()).exactTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomTimePickerDialog picker = (CustomTimePickerDialog) enable.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.timePicker.setCurrentHour(12);
        picker.timePicker.setCurrentMinute(30);
        picker.okTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving sends the enable request. The test waits until the screen finishes, then expects
        // it to have opened EnabledDishInfoActivity.
        enable.saveTextView.performClick();
        StubBackend.await(enable::isFinishing);
        assertEquals(EnabledDishInfoActivity.class.getName(), shadowOf(enable).getNextStartedActivity().getComponent().getClassName());

        // a buyer of hub 101 (in a city without goodies), with an empty wallet, finds it among tomorrow's dishes and orders it
        // cash on delivery, as the seller's kitchen takes cash
        Map<String, Object> buyer = BuyerJobsTest.signInBuyer(backend);
        Preferences preferences = new Preferences(app);
        // The buyer's hub comes from this JSON, with hub 101 in city 2. setHubID must match it so
        // the landing page lists the dishes of the seller's hub.
        preferences.setApartmentData(ApartmentListData.create("{\"hub_id\": 101, \"hub_name\": \"Green Park Towers\", \"hub_type\": \"apartment\", "
                + "\"status\": \"VERIFIED\", \"city_id\": \"2\"}"));
        preferences.setHubID("101");
        FoodyLandingPage page = BuyerJobsTest.landingPage(1);
        // The dish was stored as "Ragi mudde", but the list shows each word capitalised, so the
        // match is on "Ragi Mudde".
        StubBackend.await(() -> BuyerJobsTest.texts(BuyerJobsTest.dishList(page).recyclerView).contains("Ragi Mudde"));
        page.findViewById(R.id.foody_landing_select_chefs_text_view).performClick();
        ChefFiltersActivity chefs = next(page, ChefFiltersActivity.class);
        // This wait checks that the chef filter lists the seller. The add-to-cart tap that follows
        // goes back to the landing page's own dish list, not the filter screen.
        StubBackend.await(() -> BuyerJobsTest.texts(chefs.chefsRecyclerView).contains("Meena Iyer"));
        BuyerJobsTest.row(BuyerJobsTest.dishList(page).recyclerView, "Ragi Mudde").findViewById(R.id.dish_holder_add_to_cart).performClick();
        page.proceedCartText.performClick();
        // cashOnly picks cash on delivery on the review screen, and confirm places the order; the
        // order is then read as the first row of buyer_orders.
        BuyerJobsTest.confirm(BuyerJobsTest.cashOnly(next(page, ReviewOrderActivity.class)));
        Map<String, Object> order = backend.store.table("buyer_orders").get(0);
        // Compares dish, seller, buyer and payment type as one list, so a mismatch reports all
        // four values together.
        assertEquals(Arrays.asList("71", seller.get("user_id"), buyer.get("user_id"), "CASH_ON_DLY"),
                Arrays.asList(order.get("dish_id"), order.get("buddy_id"), order.get("foody_id"), order.get("payment_type")));

        // the seller, signed in again, has one serving less left in the hub and the order on tomorrow's tab of the pending orders
        preferences.saveAccessToken("token-" + seller.get("user_id"));
        // Saving the seller's token and user id switches the shared Preferences back to the seller
        // for the screens built next.
        preferences.saveUserID((String) seller.get("user_id"));
        BuddyDishDetailsMultiApartmentActivity details = Robolectric.buildActivity(BuddyDishDetailsMultiApartmentActivity.class,
                new Intent(app, BuddyDishDetailsMultiApartmentActivity.class).putExtra("dish_id", "71")
                        .putExtra("menu_dish", gson.fromJson("{\"id\":\"71\",\"name\":\"Ragi mudde\",\"net_cost\":\"110\",\"dish_type\":\"vegetarian\",\"is_enable\":\"1\","
                                + "\"bookmarks_count\":\"0\",\"meals_sold\":\"0\",\"points\":\"0\",\"change_in_points\":\"0\",\"points_info\":\"\",\"level\":\"NEW\"}", MenuDish.class)))
                .setup().get();
        // localities stays null until the dish details reply has been handled, so it is the signal
        // that the servings can be read.
        StubBackend.await(() -> details.localities != null);
        // The seller posted 6 servings and the buyer ordered one, so 6 - 1 = 5 are left in the
        // first hub of the first locality.
        assertEquals("5", details.localities.get(0).getHubs().get(0).getServingsLeft());
        // is_buddy is passed as the string "1", and position 1 opens the screen on its second tab,
        // whose fragment is read as fragments[1].
        PendingOrdersActivity pending = Robolectric.buildActivity(PendingOrdersActivity.class,
                new Intent(app, PendingOrdersActivity.class).putExtra("is_buddy", "1").putExtra("position", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PendingOrdersFragment tomorrow = pending.fragments[1];
        // The tab's adapter must hold two items. The ordered dish is read from position 1, where
        // its name keeps the stored casing "Ragi mudde".
        StubBackend.await(() -> tomorrow.recyclerView.getAdapter() != null && tomorrow.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Ragi mudde", ((TextView) row(tomorrow.recyclerView, 1).findViewById(R.id.pending_order_dish_name)).getText().toString());
    }
}
