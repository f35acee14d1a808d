/*
 * Runs the free-tools flows end to end under Robolectric against the backend from FreeToolsSeller.
 * Each test checks both what the screens show and the rows they leave in backend.store. A test
 * seeds rows, opens a screen, clicks through the flow with FreeToolsSeller's static helpers, and
 * then reads the stored tables. The F7 tests import app dishes into ft_menu_items and publish a
 * menu item back as a dish. The F9 test turns a storefront order into an ft_orders ledger row, and
 * the F20 test checks that the orders intro opens only until it is marked seen.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.FreeToolsSeller.find;
import static com.dortarel.foodybuddy.FreeToolsSeller.intent;
import static com.dortarel.foodybuddy.FreeToolsSeller.next;
import static com.dortarel.foodybuddy.FreeToolsSeller.open;
import static com.dortarel.foodybuddy.FreeToolsSeller.returnResult;
import static com.dortarel.foodybuddy.FreeToolsSeller.rowWith;
import static com.dortarel.foodybuddy.FreeToolsSeller.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerSearchActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderSuccessActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsDishTagSuggestionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsDishToMenuItemSyncActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsFTUEActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsLandingActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMainActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemToDishActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemToDishSyncActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersReceivedActivity;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsStoreFrontOrder;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.fragments.FullMenuFragment;
import com.dortarel.foodybuddy.ui.fragments.MenuFragment;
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

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Jobs F7 (dishes and menu items in sync), F9 (storefront orders into the ledger), F20 (first-run intro of a part). */
@RunWith(RobolectricTestRunner.class)
public class FreeToolsSyncJobsTest {
    /**
     * setUp builds a new seller before each test and also replaces the backend, so no stored rows
     * carry over between tests.
     */
    private FreeToolsSeller seller;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        seller = FreeToolsSeller.signIn("9000000028", "Seller Twentyeight");
        backend = seller.backend;
    }

    /** One of the seller's app dishes (E2), as the dish service stores it. */
    private Map<String, Object> appDish(String name, String price) {
        // Dish rows use snake_case keys and store the seller id, the dish id and the prices as
        // strings, such as "105". Rows from seller.row use camelCase keys and numbers instead.
        Map<String, Object> dish = Backend.obj("id", backend.store.newId(), "buddy_id", String.valueOf(seller.me), "name", name,
                "description", "House special", "dish_type", "vegetarian", "net_cost", price, "cost", price, "is_hidden", "0");
        backend.store.table("dishes").add(dish);
        return dish;
    }

    @Test
    public void f7_importAppDishesAndPublishMenuItemAsDish() {
        Map<String, Object> dosa = appDish("Masala Dosa", "105");
        // The paneer map is the same object that sits in the table, so the syncedDishId that
        // publishing writes later can be read from it directly.
        Map<String, Object> paneer = seller.row("ft_menu_items", "name", "Paneer Butter Masala", "price", 210.0, "isVeg", true,
                "description", "Rich gravy", "isSaved", true);
        seller.row("ft_menu_items", "name", "Veg Pulao", "price", 90.0, "isVeg", true, "isSaved", true);

        // App dish -> menu item: the menu items screen offers the seller's dishes that are not menu items yet.
        FreeToolsMenuItemListActivity items = open(FreeToolsMenuItemListActivity.class);
        // Import is offered here because the seller has an app dish, the dosa, that is not a menu
        // item yet.
        StubBackend.await(() -> items.importLayout.getVisibility() == View.VISIBLE);
        items.findViewById(R.id.importNow).performClick();
        // Import first asks for confirmation in a dialog; the sync screen starts only after the
        // confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        FreeToolsDishToMenuItemSyncActivity dishes = next(items, FreeToolsDishToMenuItemSyncActivity.class);
        // A row shows the name and the price joined by two spaces and a rupee sign, and rowWith
        // needs that exact text.
        rowWith(dishes.menuItemList, "Masala Dosa  ₹105").performClick();
        dishes.importList.performClick();
        StubBackend.await(dishes::isFinishing);
        // Index 2 because the paneer and pulao rows were stored first; the import appends the dosa
        // as the third menu item.
        Map<String, Object> imported = backend.store.table("ft_menu_items").get(2);
        // The dish's string cost "105" becomes the number 105.0, and syncedDishId is the dish's
        // string id parsed into an Integer.
        assertEquals(List.of("Masala Dosa", 105.0, true, Integer.valueOf((String) dosa.get("id"))),
                List.of(imported.get("name"), imported.get("price"), imported.get("isSaved"), imported.get("syncedDishId")));

        // Menu item -> app dish: the seller's menu offers the menu items not yet sold as dishes.
        BuddyLandingPage landing = open(BuddyLandingPage.class, intent(BuddyLandingPage.class).putExtra("fromDishCreation", true));
        StubBackend.advance(Duration.ofMillis(200));
        MenuFragment menu = (MenuFragment) landing.getCurrentFragment();
        // The menu's first page may not exist yet, so the null check comes before the cast and the
        // visibility check.
        StubBackend.await(() -> menu.pages[0] != null && ((FullMenuFragment) menu.pages[0]).importLayout.getVisibility() == View.VISIBLE);
        ((FullMenuFragment) menu.pages[0]).importNow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The activity is built by hand instead of with next, so its controller is kept for the
        // pause and resume that reload the list later.
        ActivityController<FreeToolsMenuItemToDishSyncActivity> syncing = Robolectric.buildActivity(FreeToolsMenuItemToDishSyncActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().visible();
        FreeToolsMenuItemToDishSyncActivity sync = syncing.get();
        View row = rowWith(sync.menuItemList, "Paneer Butter Masala");
        // The dosa is already a menu item linked to an app dish, so the publishing list does not
        // offer it.
        assertNull(find(sync.menuItemList, "Masala Dosa"));
        row.findViewById(R.id.addDetails).performClick();
        FreeToolsMenuItemToDishActivity details = next(sync, FreeToolsMenuItemToDishActivity.class);
        // Save is tried only after the earning price shows text, that is, once the screen has
        // filled in its fields.
        StubBackend.await(() -> !text(details, R.id.dishEarningPrice).isEmpty());
        details.saveDishDetails.performClick();
        // A save without a tag is refused and only shows this toast.
        assertEquals("Please select a tag to continue", ShadowToast.getTextOfLatestToast());
        details.dishTag.performClick();
        FreeToolsDishTagSuggestionActivity tags = next(details, FreeToolsDishTagSuggestionActivity.class);
        rowWith(tags.tagList, "Paneer Butter Masala").performClick();
        // The chosen tag reaches the details screen only as the activity result handed back here.
        returnResult(tags, details);
        details.saveDishDetails.performClick();
        StubBackend.await(() -> {
            // The clock moves 100 ms on each check, so delayed work on the details screen can run
            // until the screen finishes.
            StubBackend.advance(Duration.ofMillis(100));
            return details.isFinishing();
        });
        // Back on the list, which loads again: the published item has left it.
        returnResult(details, sync);
        // Cycling the kept controller through pause and resume makes the list load again.
        syncing.pause().resume();
        StubBackend.await(() -> find(sync.menuItemList, "Paneer Butter Masala") == null);
        rowWith(sync.menuItemList, "Veg Pulao");

        // Index 1: the dosa app dish is row 0, and publishing appends the paneer dish after it.
        Map<String, Object> dish = backend.store.table("dishes").get(1);
        // net_cost holds the menu price 210.0 as the whole-number string "210", while cost is
        // stored separately as "180".
        assertEquals(List.of("Paneer Butter Masala", "Rich gravy", "vegetarian", "31", "210", "180"), List.of(dish.get("name"), dish.get("description"),
                dish.get("dish_type"), dish.get("tag_id"), dish.get("net_cost"), dish.get("cost")));
        // The new dish's string id, parsed to an Integer, is written back onto the paneer menu
        // item row as syncedDishId.
        assertEquals(Integer.valueOf((String) dish.get("id")), paneer.get("syncedDishId"));
    }

    @Test
    public void f7_selectAllImportsEveryAppDish() {
        appDish("Masala Dosa", "105");
        appDish("Idli Vada", "60");
        appDish("Veg Upma", "50");
        FreeToolsMenuItemListActivity items = open(FreeToolsMenuItemListActivity.class);
        StubBackend.await(() -> items.importLayout.getVisibility() == View.VISIBLE);
        items.findViewById(R.id.importNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        FreeToolsDishToMenuItemSyncActivity dishes = next(items, FreeToolsDishToMenuItemSyncActivity.class);
        // Waiting for the last dish's row makes sure every dish is bound before select all is
        // clicked.
        rowWith(dishes.menuItemList, "Veg Upma  ₹50");
        dishes.selectAllCheckBox.performClick();
        dishes.importList.performClick();
        StubBackend.await(dishes::isFinishing);

        List<Map<String, Object>> imported = backend.store.table("ft_menu_items");
        // The seller had no menu items, so the table holds only the three imports, in the order
        // the dishes were added.
        assertEquals(List.of("Masala Dosa", "Idli Vada", "Veg Upma"), imported.stream().map(m -> m.get("name")).collect(Collectors.toList()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void f9_confirmStorefrontOrderIntoLedger() throws IOException {
        seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111", "isDeleted", false);
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true);
        // Delivery is tomorrow at 13:30 local time, converted to UTC and formatted without a zone.
        // For example, 13:30 at UTC+5:30 becomes 08:00:00.
        String delivery = LocalDate.now().plusDays(1).atTime(13, 30).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // A buyer's order on the seller's storefront page (not made in the app).
        Map<String, Object> placed = seller.row("ft_storefront_orders", "deliveryTime", delivery, "deliveryType", "HOME_DELIVERY",
                "items", List.of(Backend.obj("id", 1, "menuItemId", thali.get("id"), "quantity", 2)));

        // Nothing in the app lists storefront orders yet: the order is fetched as its caller would, and handed to the
        // buyer search as the Navigator's storefront-confirmation entry does.
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // The request runs synchronously through execute, with the access token and user id that
        // sign-in stored in Preferences; a missing body would make the chained getData call throw
        // here.
        FreeToolsStoreFrontOrder order = NodeTSApiClient.getFreeToolsClient(RuntimeEnvironment.getApplication()).create(FreeToolsService.class)
                .getstorefrontOrderId(preferences.getAccessToken(), preferences.getUserID(), String.valueOf(placed.get("id")))
                .execute().body().getData().getStorefrontOrder();
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class);
        // The Navigator starts the buyer search from the landing screen with the fetched order,
        // and next reads that started intent back.
        new Navigator(landing).gotoFreeToolsBuyerSearchActivity(true, true, order);
        FreeToolsBuyerSearchActivity buyers = next(landing, FreeToolsBuyerSearchActivity.class);
        buyers.proceed.performClick();
        // Proceed without a chosen buyer only shows this toast and starts nothing.
        assertEquals("Please select a buyer to Proceed", ShadowToast.getTextOfLatestToast());
        rowWith(buyers.buyerItemList, "Asha").performClick();
        buyers.proceed.performClick();

        FreeToolsCreateOrderPreviewActivity preview = next(buyers, FreeToolsCreateOrderPreviewActivity.class);
        assertEquals("Thali x 2", text(preview, R.id.order_items_text));
        // The total on the button is 120 × 2 = 240.
        assertEquals("SAVE AND CONFIRM ORDER (₹240)", text(preview, R.id.proceed_text));
        preview.findViewById(R.id.proceed_text).performClick();
        next(preview, FreeToolsCreateOrderSuccessActivity.class);

        Map<String, Object> ledger = backend.store.table("ft_orders").get(0);
        assertEquals(placed.get("id"), ledger.get("storefrontOrderId"));
        // The ledger row keeps the delivery string exactly as it was stored on the storefront
        // order.
        assertEquals(delivery, ledger.get("deliveryStartTime"));
        assertEquals(2, ((List<Map<String, Object>>) ledger.get("items")).get(0).get("quantity"));
    }

    @Test
    public void f20_firstRunIntroShowsItsPartsFaqOnce() {
        // This Preferences instance is built on the same application as the one in signIn, so
        // setting the flag to false here undoes the seen state stored there.
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.setFreeToolsFTUEOrdersSeen(false);
        FreeToolsOrdersReceivedActivity orders = open(FreeToolsOrdersReceivedActivity.class);
        FreeToolsFTUEActivity intro = next(orders, FreeToolsFTUEActivity.class);
        StubBackend.await(() -> intro.faqList.getAdapter() != null);
        // The intro lists two FAQ entries, and the first one starts with its heading line.
        assertEquals(2, intro.faqList.getAdapter().getCount());
        assertTrue(((String) intro.faqList.getAdapter().getItem(0)).startsWith("Record orders\n"));
        // Showing the intro marks it seen, so opening the orders screen a second time starts no
        // other activity.
        assertTrue(preferences.getFreeToolsFTUEOrdersSeen());
        assertNull(shadowOf(open(FreeToolsOrdersReceivedActivity.class)).getNextStartedActivity());
    }
}
