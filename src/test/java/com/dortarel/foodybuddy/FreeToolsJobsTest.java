/*
 * Drives the sellers' free-tool screens end to end under Robolectric against a stub backend. Each
 * test seeds rows through the signed-in seller, opens a screen, clicks through a flow, then checks
 * both the text shown and the rows the backend stored. The helpers at, order and page build UTC
 * server times for local days, seed orders with their item lines, and reach a fragment inside a
 * screen's pager. setUp signs the seller in before every test, and the backend field is read to
 * inspect stored tables. Checks that depend on a backend reply are wrapped in StubBackend.await
 * rather than read at once.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dortarel.foodybuddy.FreeToolsSeller.find;
import static com.dortarel.foodybuddy.FreeToolsSeller.next;
import static com.dortarel.foodybuddy.FreeToolsSeller.open;
import static com.dortarel.foodybuddy.FreeToolsSeller.returnResult;
import static com.dortarel.foodybuddy.FreeToolsSeller.rowWith;
import static com.dortarel.foodybuddy.FreeToolsSeller.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddMenuItemsToOrderActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddNewBuyerActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerProfileActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerSearchActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateExpenseActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuAddMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateNewMenuActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderSuccessActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsExpenseSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsLandingActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuThemeSelectionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrderAddDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrderHistoryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersReceivedActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsPostAdvancePaymentsActivity;
import com.dortarel.foodybuddy.freetools.activities.MenuItemsBulkSelectActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs F1-F20: the sellers' free tools. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class FreeToolsJobsTest {
    /**
     * Pattern of the server's time strings. at formats with it, and f8 compares stored delivery
     * times against at, so stored times must match this pattern exactly.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private FreeToolsSeller seller;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts signed in as this seller and reads the
        // seller's tables through backend.
        seller = FreeToolsSeller.signIn("9000000008", "Seller Eight");
        backend = seller.backend;
    }

    /** A UTC server time for a local day (offset from today) and hour. */
    private static String at(int days, int hour) {
        // Takes the local date shifted by days, at the given hour in the system zone, and converts
        // that instant to UTC. For example, with a zone five hours thirty ahead of UTC, at(0, 13)
        // gives today at 07:30:00. at(1, 0) gives today at 18:30:00, because local midnight is
        // still the previous day in UTC.
        return LocalDate.now().plusDays(days).atTime(hour, 0).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC).format(TIME);
    }

    /**
     * Stores an order for buyer whose delivery start and end are both time, with orderStatus 1 and
     * paymentStatus 1. itemQty alternates an item row and its quantity, so an odd count throws at
     * itemQty[i + 1].
     */
    private Map<String, Object> order(Map<String, Object> buyer, String time, int charge, Object... itemQty) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < itemQty.length; i += 2) {
            Map<String, Object> item = (Map<String, Object>) itemQty[i];
            // Each line keeps the item's price as unitPriceAtOrder, so thali, 2 at price 120 makes
            // a line worth 240.
            lines.add(Backend.obj("menuItemId", item.get("id"), "quantity", itemQty[i + 1], "unitPriceAtOrder", item.get("price")));
        }
        // payments must be a mutable list, because f17 adds a payment to it after seeding.
        return seller.row("ft_orders", "buyerId", buyer.get("id"), "deliveryStartTime", time, "deliveryEndTime", time,
                "orderStatus", 1, "paymentStatus", 1, "deliveryCharge", charge, "items", lines, "payments", new ArrayList<>());
    }

    /** The fragment a screen's pager shows at a position. */
    private static Fragment page(FragmentActivity screen, int position) {
        // Finds the pager through the fragments' views. The last fragment whose view sits directly
        // in a ViewPager wins; if none does, pager stays null and the adapter call below throws.
        ViewPager pager = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getParent() instanceof ViewPager) {
                pager = (ViewPager) f.getView().getParent();
            }
        }
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void f1_dashboardShowsCountsAndTotalsFromStoredRecords() {
        // Seeds one buyer, one item at 120, and three orders: today with a delivery charge of 20,
        // tomorrow, and five days ahead. It also adds a 300 expense today.
        Map<String, Object> asha = seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111");
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120, "isSaved", true);
        order(asha, at(0, 13), 20, thali, 2);
        order(asha, at(1, 13), 0, thali, 1);
        order(asha, at(5, 13), 0, thali, 1);
        seller.row("ft_expenses", "amount", 300, "expenseDate", at(0, 9));

        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        // Waits until both counts have loaded before the other texts are read.
        StubBackend.await(() -> text(landing, R.id.today_orders_count_text_view).equals("1")
                && text(landing, R.id.buyer_count_text).equals("1"));
        assertEquals("1", text(landing, R.id.tomorrow_orders_count_text_view));
        // The order five days ahead counts under other days, not tomorrow.
        assertEquals("1", text(landing, R.id.other_days_orders_count_text_view));
        assertEquals("Menu Item", text(landing, R.id.menu_item_title));
        // Lifetime earnings: today's 2 x 120 + 20 delivery; the future orders are not earned yet.
        assertEquals("₹260", text(landing, R.id.total_earning_text));
        assertEquals("₹300", text(landing, R.id.total_expense_text));

        // The started screen is checked by its class name as a string, so only the intent's
        // component name matters here.
        landing.findViewById(R.id.viewMenuList).performClick();
        assertEquals("com.dortarel.foodybuddy.freetools.activities.FreeToolsMainActivity",
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void f3_createMenuCardWithSavedItem() {
        // One saved item gives the bulk-select screen exactly one row to pick.
        seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        landing.findViewById(R.id.createMenu).performClick();
        FreeToolsCreateNewMenuActivity details = next(landing, FreeToolsCreateNewMenuActivity.class);
        ((EditText) details.findViewById(R.id.menuName)).setText("sunday lunch");
        details.findViewById(R.id.proceed).performClick();

        FreeToolsCreateMenuAddMenuItemActivity items = next(details, FreeToolsCreateMenuAddMenuItemActivity.class);
        RecyclerView list = items.findViewById(R.id.menuItems);
        find(list, "");
        list.findViewById(R.id.addAnotherItem).performClick();
        MenuItemsBulkSelectActivity pick = next(items, MenuItemsBulkSelectActivity.class);
        rowWith(pick.findViewById(R.id.item_list), "Thali").findViewById(R.id.itemSelect).performClick();
        pick.findViewById(R.id.proceed).performClick();
        // returnResult passes the pick screen's result to items, so the chosen item reaches the
        // menu being built.
        returnResult(pick, items);
        items.findViewById(R.id.proceed).performClick();

        // The items screen finishes only after the card is saved; the theme screen is then started
        // with the card's id.
        StubBackend.await(items::isFinishing);
        Intent theme = shadowOf(items).getNextStartedActivity();
        assertEquals(FreeToolsMenuThemeSelectionActivity.class.getName(), theme.getComponent().getClassName());
        Map<String, Object> card = backend.store.table("ft_menu_cards").get(0);
        assertEquals(String.valueOf(card.get("id")), theme.getStringExtra("MENU_CARD_ID"));
        // The name typed in lowercase is stored with its first letter capitalised.
        assertEquals("Sunday lunch", card.get("name"));
        // The card holds the ids of its items, here only the seeded Thali.
        assertEquals(List.of(backend.store.table("ft_menu_items").get(0).get("id")), card.get("menuItems"));
    }

    @Test
    public void f8_recordPaidOrderForOneBuyer() {
        seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111", "isDeleted", false);
        seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        // Waits for the item count to load before the add-order flow is started.
        StubBackend.await(() -> landing.menuItemCount > 0);
        landing.findViewById(R.id.addNewOrder).performClick();
        landing.singleOrder.performClick();

        FreeToolsBuyerSearchActivity buyers = next(landing, FreeToolsBuyerSearchActivity.class);
        rowWith(buyers.findViewById(R.id.buyerItemList), "Asha").performClick();
        buyers.findViewById(R.id.proceed).performClick();
        FreeToolsAddMenuItemsToOrderActivity items = next(buyers, FreeToolsAddMenuItemsToOrderActivity.class);
        View thali = rowWith(items.findViewById(R.id.item_list), "Thali");
        thali.findViewById(R.id.itemSelect).performClick();
        // Selecting adds one Thali and the plus button makes it two, so the line is 2 x 120 = 240.
        thali.findViewById(R.id.increase_quantity_in_cart).performClick();
        items.findViewById(R.id.proceed).performClick();

        FreeToolsOrderAddDetailsActivity details = next(items, FreeToolsOrderAddDetailsActivity.class);
        details.findViewById(R.id.today).performClick();
        // Today with night time gives a window from 19:00 today to midnight, asserted below as
        // at(0, 19) to at(1, 0).
        details.findViewById(R.id.nightTime).performClick();
        details.findViewById(R.id.addDeliveryCharge).performClick();
        ((EditText) details.findViewById(R.id.deliveryCharge)).setText("20");
        details.findViewById(R.id.paymentStatusLayout).performClick();
        details.received.performClick();
        // 260 is 240 for two thalis plus 20 for delivery.
        assertEquals("Yes, Received \u20B9260 from the Buyer", text(details, R.id.paymentStatus));
        details.findViewById(R.id.proceed).performClick();

        FreeToolsCreateOrderPreviewActivity preview = next(details, FreeToolsCreateOrderPreviewActivity.class);
        preview.findViewById(R.id.proceed_text).performClick();
        StubBackend.await(preview::isFinishing);
        FreeToolsCreateOrderSuccessActivity success = next(preview, FreeToolsCreateOrderSuccessActivity.class);
        assertEquals("Thali  x 2", text(success, R.id.order_items));

        Map<String, Object> order = backend.store.table("ft_orders").get(0);
        assertEquals(at(0, 19), order.get("deliveryStartTime"));
        assertEquals(at(1, 0), order.get("deliveryEndTime"));
        assertEquals(20, order.get("deliveryCharge"));
        // Choosing received stores paymentStatus 3 and one payment of the full 260.
        assertEquals(3, order.get("paymentStatus"));
        assertEquals(260.0, (double) ((List<Map<String, Object>>) order.get("payments")).get(0).get("amount"), 0);
    }

    @Test
    public void f12_markTodaysOrderDeliveredAndPaid() {
        Map<String, Object> asha = seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111");
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isSaved", true);
        // Today's order is worth 2 x 120 + 20 = 260. An order for tomorrow is seeded too, so the
        // today page is read while another day's order exists.
        Map<String, Object> order = order(asha, at(0, 13), 20, thali, 2);
        order(asha, at(1, 13), 0, thali, 1);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        landing.findViewById(R.id.today_layout).performClick();
        FreeToolsOrdersReceivedActivity received = next(landing, FreeToolsOrdersReceivedActivity.class);
        // Page 0 of the received screen lists today's orders.
        RecyclerView today = page(received, 0).getView().findViewById(R.id.order_recycler_view);
        View row = rowWith(today, "Asha");
        assertEquals("NOT DELIVERED", text(row, R.id.delivered_text));

        row.findViewById(R.id.overflow_menu_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_delivered_layout).performClick();
        StubBackend.await(() -> "DELIVERED".equals(text(rowWith(today, "Asha"), R.id.delivered_text)));
        // Read from the map order returned, so the test expects that map to show the stored
        // update; 2 means delivered here.
        assertEquals(2, order.get("orderStatus"));

        rowWith(today, "Asha").findViewById(R.id.overflow_menu_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_paid_layout).performClick();
        StubBackend.await(() -> "PAID".equals(text(rowWith(today, "Asha"), R.id.paid_text)));
        // Marking paid stores paymentStatus 3 and a payment of the full 260.
        assertEquals(3, order.get("paymentStatus"));
        assertEquals(260.0, (double) ((List<Map<String, Object>>) order.get("payments")).get(0).get("amount"), 0);
    }

    @Test
    public void f17_monthAndAllTimeEarningsFromOrdersUpToToday() {
        Map<String, Object> asha = seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111");
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isSaved", true);
        // Today's order is 2 x 120 + 20 = 260, with 100 already paid.
        Map<String, Object> order = order(asha, at(0, 13), 20, thali, 2);
        ((List<Object>) order.get("payments")).add(Backend.obj("amount", 100.0, "paymentMode", 1));
        // An order 400 days back is always outside this month but counts for all time. The order
        // two days ahead counts for neither, since it is not yet earned.
        order(asha, at(-400, 13), 0, thali, 1);
        order(asha, at(2, 13), 0, thali, 1);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        landing.findViewById(R.id.this_month_layout).performClick();
        FreeToolsEarningSummaryActivity summary = next(landing, FreeToolsEarningSummaryActivity.class);
        StubBackend.advance(Duration.ofMillis(200));
        // Page 1 of the summary is this month.
        View month = page(summary, 1).getView();
        StubBackend.await(() -> text(month, R.id.total_amount_text).equals("₹260"));
        assertEquals("₹100", text(month, R.id.received_amount_text));
        // Pending is total minus received: 260 - 100 = 160.
        assertEquals("₹160", text(month, R.id.pending_amount_text));
        assertEquals("₹20", text(month, R.id.deliveryChargeText));
        // The captured amount leaves out delivery: 2 x 120 = 240.
        assertEquals("₹240", text(month, R.id.orderCapturedText));

        // All time, as on the dashboard: orders up to today (the future order is not earned yet).
        StubBackend.await(() -> text(landing, R.id.total_earning_text).equals("₹380"));
        // 380 is today's 260 plus the 120 order from 400 days back.
        landing.findViewById(R.id.total_layout).performClick();
        FreeToolsEarningSummaryActivity total = next(landing, FreeToolsEarningSummaryActivity.class);
        StubBackend.advance(Duration.ofMillis(200));
        // Page 2 is all time and must agree with the dashboard's 380.
        StubBackend.await(() -> text(page(total, 2).getView(), R.id.total_amount_text).equals("₹380"));
    }

    @Test
    public void f18_addExpenseWithNewNameAndSeeMonthTotal() {
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        landing.findViewById(R.id.addNewExpense).performClick();
        FreeToolsCreateExpenseActivity create = next(landing, FreeToolsCreateExpenseActivity.class);
        ((EditText) create.findViewById(R.id.expenseName)).setText("Gas cylinder");
        ((EditText) create.findViewById(R.id.expenseAmount)).setText("450");
        // Opens the date picker; the next line accepts it with the date it opens on.
        create.findViewById(R.id.expenseDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        StubBackend.advance(Duration.ofMillis(1));
        create.findViewById(R.id.proceed).performClick();
        StubBackend.await(create::isFinishing);
        Map<String, Object> expense = backend.store.table("ft_expenses").get(0);
        // The amount is stored as the whole number 450.
        assertEquals(450, expense.get("amount"));
        // A new expense name is also saved, in its own table.
        assertEquals("Gas cylinder", backend.store.table("ft_expense_names").get(0).get("name"));

        landing.findViewById(R.id.this_month_expense_layout).performClick();
        FreeToolsExpenseSummaryActivity summary = next(landing, FreeToolsExpenseSummaryActivity.class);
        StubBackend.advance(Duration.ofMillis(200));
        // Page 1 is this month, whose only expense is the 450 just added.
        View month = page(summary, 1).getView();
        StubBackend.await(() -> text(month, R.id.total_amount_text).equals("₹450"));
    }

    @Test
    public void f6_addReusableMenuItem() {
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        landing.findViewById(R.id.menu_items_layout).performClick();
        FreeToolsMenuItemListActivity list = next(landing, FreeToolsMenuItemListActivity.class);
        list.findViewById(R.id.addNewItem).performClick();
        FreeToolsCreateMenuItemActivity create = next(list, FreeToolsCreateMenuItemActivity.class);
        ((EditText) create.findViewById(R.id.menuItemName)).setText("Paneer roll");
        ((EditText) create.findViewById(R.id.menuItemPrice)).setText("80");
        create.findViewById(R.id.addToMenu).performClick();
        // Without a type chosen, the item is not saved and a toast asks for one.
        assertEquals("Select Menu Item Type to proceed", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.veg).performClick();
        create.findViewById(R.id.addToMenu).performClick();
        StubBackend.await(create::isFinishing);

        Map<String, Object> item = backend.store.table("ft_menu_items").get(0);
        // Menu item prices are stored as decimals (80.0), unlike the whole-number expense amounts.
        assertEquals(80.0, item.get("price"));
        assertEquals(true, item.get("isSaved"));
        // A newly opened list must show the saved item among the seller's reusable items.
        FreeToolsMenuItemListActivity again = open(FreeToolsMenuItemListActivity.class);
        rowWith(again.findViewById(R.id.itemList), "Paneer roll");
    }

    @Test
    public void f14_addBuyerAndSeeItInList() {
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        landing.findViewById(R.id.viewBuyerList).performClick();
        FreeToolsBuyerListActivity list = next(landing, FreeToolsBuyerListActivity.class);
        list.findViewById(R.id.add_buyer).performClick();
        FreeToolsAddNewBuyerActivity add = next(list, FreeToolsAddNewBuyerActivity.class);
        ((EditText) add.findViewById(R.id.fullNameText)).setText("Ravi");
        ((EditText) add.findViewById(R.id.phoneNumberText)).setText("9822222222");
        ((EditText) add.findViewById(R.id.doorNumberText)).setText("B-204");
        ((EditText) add.findViewById(R.id.residenceText)).setText("Palm Grove");
        add.findViewById(R.id.save).performClick();
        StubBackend.await(add::isFinishing);
        // Passes the add screen's result back to the list so the list shows the new buyer.
        returnResult(add, list);

        View ravi = rowWith(list.findViewById(R.id.buyer_list), "Ravi");
        assertEquals("9822222222", text(ravi, R.id.buyerPhoneNumber));
        Map<String, Object> buyer = backend.store.table("ft_buyers").get(0);
        // The door number is stored nested under the buyer's address.
        assertEquals("B-204", ((Map<?, ?>) buyer.get("address")).get("doorNumber"));
    }

    @Test
    public void f14_buyerPhotoIsHandedToTheCameraThroughTheFileProvider() {
        // Both permissions are granted before the camera is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what the device turns on for an app that targets Android 7 or later
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
            landing.findViewById(R.id.viewBuyerList).performClick();
            FreeToolsBuyerListActivity list = next(landing, FreeToolsBuyerListActivity.class);
            list.findViewById(R.id.add_buyer).performClick();
            FreeToolsAddNewBuyerActivity add = next(list, FreeToolsAddNewBuyerActivity.class);
            add.userImage.performClick();
            add.takeAPhoto.performClick();
            Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
            // The camera app can write to the content Uri only through this granted write
            // permission.
            assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        } finally {
            // Turned off in finally, so the StrictMode setting does not carry into later tests run
            // in the same process.
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
    }

    @Test
    public void f14_buyerWithDoubleSpaceInNameOpensProfileWithInitials() {
        // The name has two spaces between its parts. The profile must still open with the name
        // unchanged and a TextDrawable shown as the image.
        seller.row("ft_buyers", "fullName", "Asha  Rao", "phone", "9811111111", "isDeleted", false);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        landing.findViewById(R.id.viewBuyerList).performClick();
        FreeToolsBuyerListActivity list = next(landing, FreeToolsBuyerListActivity.class);
        rowWith(list.findViewById(R.id.buyer_list), "Asha  Rao").performClick();

        FreeToolsBuyerProfileActivity profile = next(list, FreeToolsBuyerProfileActivity.class);
        assertEquals("Asha  Rao", profile.buyerName.getText().toString());
        assertEquals(View.VISIBLE, profile.buyerImg.getVisibility());
        assertTrue(profile.buyerImg.getDrawable() instanceof TextDrawable);
    }

    @Test
    public void f15_recordAdvancePaymentRaisesBuyerBalance() {
        Map<String, Object> asha = seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111");
        // The buyer object is built from the stored row's id, so both screens can be opened
        // directly with it as an extra.
        FreeToolsBuyer buyer = new FreeToolsBuyer();
        buyer.setId((Integer) asha.get("id"));
        buyer.setFullName("Asha");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeToolsPostAdvancePaymentsActivity.class)
                .putExtra("buyerId", buyer.getId()).putExtra("freeToolsBuyer", buyer);
        FreeToolsPostAdvancePaymentsActivity advance = Robolectric.buildActivity(FreeToolsPostAdvancePaymentsActivity.class, intent).setup().get();
        ((EditText) advance.findViewById(R.id.advAmount)).setText("500");
        advance.findViewById(R.id.date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        StubBackend.advance(Duration.ofMillis(1));
        // Saving asks for confirmation; the next line accepts the dialog before the amount is
        // stored.
        advance.findViewById(R.id.save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.advance(Duration.ofMillis(1));
        StubBackend.await(advance::isFinishing);

        // Stored as the whole number 500.
        assertEquals(500, backend.store.table("ft_advance_payments").get(0).get("amount"));
        FreeToolsBuyerProfileActivity profile = Robolectric.buildActivity(FreeToolsBuyerProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeToolsBuyerProfileActivity.class).putExtra("freeToolsBuyer", buyer)).setup().get();
        // The profile shows 500 received and 0 logged, since Asha has no orders.
        StubBackend.await(() -> text(profile, R.id.paymentsReceived).equals("₹500"));
        assertEquals("₹0", text(profile, R.id.paymentsLogged));
    }

    @Test
    public void f13_orderHistoryByDate() {
        Map<String, Object> asha = seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111");
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isSaved", true);
        // Yesterday holds two orders, one marked delivered and one not. Today's order falls on a
        // different day row.
        Map<String, Object> done = order(asha, at(-1, 13), 0, thali, 2);
        done.put("orderStatus", 2);
        order(asha, at(-1, 19), 0, thali, 1);
        order(asha, at(0, 13), 0, thali, 1);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        StubBackend.await(() -> landing.viewAllOrdersText.getVisibility() == View.VISIBLE);
        landing.viewAllOrdersText.performClick();
        FreeToolsOrderHistoryActivity history = next(landing, FreeToolsOrderHistoryActivity.class);
        // The day row is found by yesterday's date in dd MMM yyyy, formatted in the default
        // locale.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
        View day = rowWith(history.findViewById(R.id.orders_recycler_view), yesterday);
        assertEquals("2 Orders", text(day, R.id.order_count_text));
        // Both of yesterday's orders count regardless of delivery status: 2 x 120 + 1 x 120 = 360.
        assertEquals("₹360", text(day, R.id.order_amount_text));
    }

    @Test
    public void rules_formsStopWithTheirMessages() {
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        // Waiting for a buyer count of 0 means the add-order click sees an empty buyer list and
        // shows the message.
        StubBackend.await(() -> text(landing, R.id.buyer_count_text).equals("0"));
        landing.findViewById(R.id.addNewOrder).performClick();
        assertEquals("Please add buyers before creating new orders",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // With no name entered, proceed only shows a toast and starts no screen.
        FreeToolsCreateNewMenuActivity menu = open(FreeToolsCreateNewMenuActivity.class);
        menu.findViewById(R.id.proceed).performClick();
        assertEquals("Enter Menu name to proceed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        // An expense amount must be a whole number: a fraction is not stored and the screen stays.
        FreeToolsCreateExpenseActivity expense = open(FreeToolsCreateExpenseActivity.class);
        ((EditText) expense.findViewById(R.id.expenseName)).setText("Milk");
        ((EditText) expense.findViewById(R.id.expenseAmount)).setText("12.5");
        expense.findViewById(R.id.expenseDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        StubBackend.advance(Duration.ofMillis(1));
        expense.findViewById(R.id.proceed).performClick();
        // Waits until the expense name is stored, which shows that proceed reached the backend.
        StubBackend.await(() -> !backend.store.table("ft_expense_names").isEmpty());
        // Then allows one second of wall-clock time for any expense save to arrive before checking
        // that none did.
        long replied = System.currentTimeMillis() + 1000;
        StubBackend.await(() -> System.currentTimeMillis() > replied);
        assertTrue(backend.store.table("ft_expenses").isEmpty());
        // The screen stays open after the fractional amount is refused.
        assertFalse(expense.isFinishing());
    }
}
