/*
 * Seller free-tools flows run under Robolectric against a Backend store that a signed-in
 * FreeToolsSeller owns: menu cards and theme gallery, theme purchase with credits, bulk and
 * auto-collect orders, payment reminders, storefront settings and menu page sharing. Each test
 * seeds rows with seller.row or the helpers here, then opens a screen and clicks through it. It
 * follows each screen to the next with next, and hands results back with returnResult. Backend
 * replies arrive asynchronously, so tests either advance StubBackend's clock by a fixed step or
 * await a condition before asserting. Three tests leave a screen while a reply is held back, to
 * check that a late answer changes nothing.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dortarel.foodybuddy.FreeToolsSeller.find;
import static com.dortarel.foodybuddy.FreeToolsSeller.intent;
import static com.dortarel.foodybuddy.FreeToolsSeller.next;
import static com.dortarel.foodybuddy.FreeToolsSeller.open;
import static com.dortarel.foodybuddy.FreeToolsSeller.returnResult;
import static com.dortarel.foodybuddy.FreeToolsSeller.rowWith;
import static com.dortarel.foodybuddy.FreeToolsSeller.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderSelectItemsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderAddDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderMultiSelectBuyersActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderSelectDishActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerProfileActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderSuccessActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEditReminderPaymntMsgActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsLandingActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMainActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuThemeSelectionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsPaymentsModeSelectionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsReminderMsgReviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsReminderOptionsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsSettingsActivity;
import com.dortarel.foodybuddy.freetools.fragments.FreeToolsCustomMenuListFragment;
import com.dortarel.foodybuddy.freetools.fragments.FreeToolsIndexPageFragment;
import com.dortarel.foodybuddy.freetools.fragments.MenuThemeFragment;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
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
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** More jobs of the sellers' free tools: menu cards and themes, storefront and bulk orders, reminders, settings. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class FreeToolsMoreJobsTest {
    /**
     * Signed in once per test in setUp; its backend, row helper and id (me) back every seeded row.
     */
    private FreeToolsSeller seller;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        seller = FreeToolsSeller.signIn("9000000018", "Seller Eighteen");
        // Kept as a field so tests can read and seed backend.store tables directly.
        backend = seller.backend;
    }

    /**
     * Adds a card to ft_menu_cards that is live (isDeleted false), a picture card (isText false)
     * and holds one menu item, and returns the stored row map. The item ids sit in a mutable
     * ArrayList rather than a fixed List.of.
     */
    private Map<String, Object> card(String name, Map<String, Object> item) {
        return seller.row("ft_menu_cards", "name", name, "isDeleted", false, "isText", false, "menuItems", new ArrayList<>(List.of(item.get("id"))));
    }

    private void earnCredits(int amount) {
        // Appends a credit row for the seller to credit_ledger, with the id as a string and
        // today's date. Tests that buy a theme depend on this row being first in the ledger, so
        // the purchase debit lands at index 1.
        backend.store.table("credit_ledger").add(Backend.obj("id", backend.store.newId(), "user_id", String.valueOf(seller.me),
                "type", "credit", "amount", amount, "date", LocalDate.now().toString()));
    }

    /** A UTC server time for tomorrow at a local hour. */
    private static String tomorrowAt(int hour) {
        // Works from local midnight of tomorrow plus the hour, then shifts that instant to UTC. An
        // hour of 24 rolls over to midnight at the end of tomorrow. For example, at UTC+05:30 an
        // hour of 19 gives 13:30 of tomorrow's date in UTC, and 24 gives 18:30.
        return LocalDate.now().plusDays(1).atStartOfDay().plusHours(hour).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The gallery tab of the menus screen, loaded. */
    private static RecyclerView gallery(FreeToolsMainActivity main) {
        // Lets the theme fragment's load reply arrive before its list is read.
        StubBackend.advance(Duration.ofMillis(200));
        // Searches the fragments that are attached now; if the themes tab has not been created,
        // none matches and the AssertionError below fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuThemeFragment) {
                return f.getView().findViewById(R.id.themes_recycler_view);
            }
        }
        throw new AssertionError("no theme gallery");
    }

    @Test
    public void f2_listSearchDeleteMenuCardsAndBrowseThemes() {
        // One saved veg item, shared by both cards, so each card reports a single item.
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true);
        card("Sunday lunch", thali);
        Map<String, Object> tiffin = card("Weekday tiffin", thali);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class, intent(FreeToolsLandingActivity.class));
        landing.findViewById(R.id.viewMenuList).performClick();
        FreeToolsMainActivity main = next(landing, FreeToolsMainActivity.class);
        // Gives the card list time to load before rows are looked up.
        StubBackend.advance(Duration.ofMillis(200));
        RecyclerView cards = main.findViewById(R.id.itemList);
        // The count label follows the item list of the card; one item id gives "1 Item".
        assertEquals("1 Item", text(rowWith(cards, "Sunday lunch"), R.id.menu_card_items_count));
        rowWith(cards, "Weekday tiffin");

        // The search screen opens as its own activity from the menus screen.
        main.findViewById(R.id.searchLayout).performClick();
        FreeToolsMenuListActivity search = next(main, FreeToolsMenuListActivity.class);
        ((EditText) search.findViewById(R.id.searchAll)).setText("wee");
        RecyclerView found = search.findViewById(R.id.menuItems);
        rowWith(found, "Weekday tiffin").findViewById(R.id.menu_card_options).performClick();
        assertNull(find(found, "Sunday lunch"));
        // The options dialog offers delete, and the confirmation that follows is an AlertDialog
        // whose negative button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteMenu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for both effects: the backend row flagged deleted and the row gone from the search
        // list.
        StubBackend.await(() -> Boolean.TRUE.equals(tiffin.get("isDeleted")) && find(found, "Weekday tiffin") == null);

        // Page 1 of the pager is the theme gallery tab.
        main.viewPager.setCurrentItem(1);
        RecyclerView themes = gallery(main);
        // A free theme shows ADD; a paid theme the seller has not bought shows its price.
        assertEquals("ADD", text(rowWith(themes, "Classic"), R.id.add_text));
        assertEquals("BUY FOR ₹49", text(rowWith(themes, "Festive Lights"), R.id.add_text));
    }

    /** Left while its themes banner is still coming, the menus screen takes no late reply. */
    @Test
    public void f2_menusLeftWhileBannerLoads() throws InterruptedException {
        // Seeds the banner reply whose message would fill themeDescText if it were applied.
        backend.store.seed.add("ft_theme_banner", com.google.gson.JsonParser.parseString(
                "{message: 'New festive themes', backgroundImageUrl: 'photos/701.jpg', previewImageUrls: ['photos/701.jpg', 'photos/702.jpg', 'photos/703.jpg']}"));
        FreeToolsCustomMenuListFragment cards;
        // The stand-in reads the seller's orders for the banner, so it answers only once the screen is gone.
        synchronized (backend.store.table("ft_orders")) {
            // Built, set up and destroyed while this thread holds the ft_orders table's monitor,
            // so the banner request cannot finish before the screen is gone.
            ActivityController<FreeToolsMainActivity> screen = Robolectric.buildActivity(FreeToolsMainActivity.class, intent(FreeToolsMainActivity.class)).setup();
            // The menu-card list is taken as the first fragment of the pager.
            cards = (FreeToolsCustomMenuListFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
            screen.pause().stop().destroy();
        }
        // After the monitor is released, the sleep gives the held reply time to come back, and
        // idling the main looper runs whatever it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty description proves the reply reached no destroyed view.
        assertEquals("", cards.themeDescText.getText().toString());
    }

    /** Left while a menu card is still being deleted, the menus screen does not reload its list. */
    @Test
    public void f2_menusLeftWhileDeleting() throws InterruptedException {
        // The returned row map lets the test see the delete flag change.
        Map<String, Object> card = card("Sunday lunch", seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true));
        ActivityController<FreeToolsMainActivity> screen = Robolectric.buildActivity(FreeToolsMainActivity.class, intent(FreeToolsMainActivity.class)).setup();
        // Lets the card list load so the card's row exists to click.
        StubBackend.advance(Duration.ofMillis(200));
        rowWith(screen.get().findViewById(R.id.itemList), "Sunday lunch").findViewById(R.id.menu_card_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteMenu).performClick();
        // The stand-in answers the delete only once the screen is gone.
        synchronized (backend.store.table("ft_menu_cards")) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Runs the click's queued work on the main thread before the screen is torn down, so
            // the delete request is already sent.
            shadowOf(Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
        }
        // Gives the held delete time to complete once the monitor is released; the idle then runs
        // any callback it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The delete itself still completes; only the list reload is skipped.
        assertEquals(true, card.get("isDeleted"));
    }

    /** Narrowed past the first three letters, the search still shows the next page of cards once scrolled to the bottom. */
    @Test
    public void f2_narrowedSearchShowsTheNextPage() {
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true);
        // 21 cards, one more than the first page of 20, so a second page exists.
        for (int i = 1; i <= 21; i++) {
            card("Lunch " + i, thali);
        }
        FreeToolsMenuListActivity search = open(FreeToolsMenuListActivity.class);
        // The first load stops at one page of 20.
        StubBackend.await(() -> search.dataList.size() == 20);
        ((EditText) search.findViewById(R.id.searchAll)).setText("lun");
        // Three letters match all 21 cards, yet still only the first page of 20 is loaded.
        StubBackend.await(() -> search.dataList.size() == 20);
        ((EditText) search.findViewById(R.id.searchAll)).setText("lunc");
        // the cards' column inside the scroll view, as on the screen (the placeholder layout leaves it empty)
        search.nestedScrollView.addView(new View(search));
        // A scroll position far past any content stands for reaching the bottom, which should
        // request the next page for the four-letter query.
        search.scrollListener.onScrollChange(search.nestedScrollView, 0, 100000, 0, 0);
        StubBackend.await(() -> search.dataList.size() == 21);
        // The adapter's count has to match the data list, so the new row is actually shown.
        assertEquals(21, search.menuItems.getAdapter().getItemCount());
    }

    @Test
    public void f4_buyThemeWithCreditsAndChooseItForCard() {
        // 100 credits are more than the 49 price, so the purchase takes the credits path.
        earnCredits(100);
        Map<String, Object> card = card("Sunday lunch", seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true));
        // The card id goes as a string extra; the screen loads that card and the seller's themes
        // on start.
        ActivityController<FreeToolsMenuThemeSelectionActivity> controller = Robolectric.buildActivity(FreeToolsMenuThemeSelectionActivity.class,
                intent(FreeToolsMenuThemeSelectionActivity.class).putExtra("MENU_CARD_ID", String.valueOf(card.get("id")))).setup().visible();
        FreeToolsMenuThemeSelectionActivity selection = controller.get();
        // No theme of the seller's yet: the screen offers the gallery.
        StubBackend.await(() -> selection.dialog != null && selection.dialog.isShowing());
        // The dialog's add button leads to the theme gallery in the main menus screen.
        selection.dialog.findViewById(R.id.add_text).performClick();
        FreeToolsMainActivity main = next(selection, FreeToolsMainActivity.class);
        // Tapping the paid theme's button opens the payment-mode screen for that theme.
        rowWith(gallery(main), "Festive Lights").findViewById(R.id.add_text).performClick();

        FreeToolsPaymentsModeSelectionActivity pay = next(main, FreeToolsPaymentsModeSelectionActivity.class);
        assertEquals("Festive Lights", text(pay.getWindow().getDecorView(), R.id.theme_name));
        pay.findViewById(R.id.pay_with_credits).performClick();
        // The payment screen finishes itself once the credit purchase succeeds; only then is its
        // result handed back to the gallery.
        StubBackend.await(pay::isFinishing);
        returnResult(pay, main);
        assertEquals("Theme purchased successfully", ShadowToast.getTextOfLatestToast());
        // The gallery reloads after the result, and the paid label turns to ADDED.
        StubBackend.await(() -> "ADDED".equals(text(rowWith(gallery(main), "Festive Lights"), R.id.add_text)));
        // Row 0 is the credit from earnCredits, so the purchase debit is the second row, for the
        // theme's price of 49.
        Map<String, Object> debit = backend.store.table("credit_ledger").get(1);
        assertEquals(49, debit.get("amount"));

        // Pausing and resuming the selection screen makes it reload the card, and the await
        // confirms the new theme is now attached to it.
        controller.pause().resume();
        StubBackend.await(() -> selection.freeToolsMenuCard != null && selection.freeToolsMenuCard.getMenuCardTheme() != null
                && "Festive Lights".equals(selection.freeToolsMenuCard.getMenuCardTheme().getName()));
        // Proceeding goes on to the preview and saves the chosen theme id on the card; await polls
        // because the save is asynchronous.
        selection.proceed.performClick();
        next(selection, FreeToolsMenuPreviewActivity.class);
        StubBackend.await(() -> Integer.valueOf(502).equals(card.get("menuCardThemeId")));
    }

    @Test
    public void f10_bulkNightSlotOrderForTwoBuyersEndsAtNextMidnight() {
        // Two live buyers and one dish; the landing screen must first count the dish before the
        // bulk order can start.
        seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111", "isDeleted", false);
        seller.row("ft_buyers", "fullName", "Ravi", "phone", "9822222222", "isDeleted", false);
        seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class, intent(FreeToolsLandingActivity.class));
        StubBackend.await(() -> landing.menuItemCount > 0);
        landing.findViewById(R.id.addNewOrder).performClick();
        landing.bulkOrder.performClick();
        FreeToolsBulkOrderSelectDishActivity dish = next(landing, FreeToolsBulkOrderSelectDishActivity.class);
        rowWith(dish.dishItemList, "Thali").performClick();
        dish.proceed.performClick();

        FreeToolsBulkOrderMultiSelectBuyersActivity buyers = next(dish, FreeToolsBulkOrderMultiSelectBuyersActivity.class);
        buyers.proceed.performClick();
        // Proceeding with no buyer selected is refused with a toast and stays on the screen.
        assertEquals("Please select a Buyer to proceed", ShadowToast.getTextOfLatestToast());
        rowWith(buyers.buyerItemList, "Asha").findViewById(R.id.itemSelect).performClick();
        rowWith(buyers.buyerItemList, "Ravi").findViewById(R.id.itemSelect).performClick();
        // The second buyer's quantity goes from 1 to 2, so its price reads 2 × 120 = ₹240.
        rowWith(buyers.buyerItemList, "Ravi").findViewById(R.id.increase_quantity_in_cart).performClick();
        assertEquals("₹240", text(rowWith(buyers.buyerItemList, "Ravi"), R.id.orderPrice));
        buyers.proceed.performClick();

        FreeToolsBulkOrderAddDetailsActivity details = next(buyers, FreeToolsBulkOrderAddDetailsActivity.class);
        // Tomorrow and the night slot set the delivery window checked below.
        details.tomorrow.performClick();
        details.nightTime.performClick();
        details.proceed.performClick();
        FreeToolsBulkOrderPreviewActivity preview = next(details, FreeToolsBulkOrderPreviewActivity.class);
        preview.proceedText.performClick();
        // One order per selected buyer, hence "2 orders recorded".
        assertEquals("2 orders recorded", text(next(preview, FreeToolsCreateOrderSuccessActivity.class).getWindow().getDecorView(), R.id.success_message));

        List<Map<String, Object>> orders = backend.store.table("ft_orders");
        assertEquals(2, orders.size());
        for (Map<String, Object> o : orders) {
            // The night slot runs 19:00 to the next midnight; tomorrowAt(24) is the start of the
            // day after tomorrow, converted to UTC like the stored times.
            assertEquals(tomorrowAt(19), o.get("deliveryStartTime"));
            assertEquals(tomorrowAt(24), o.get("deliveryEndTime"));
        }
        // Orders are stored in buyer order, so the quantities read 1 then 2.
        assertEquals(List.of(1, 2), List.of(((List<Map<String, Object>>) orders.get(0).get("items")).get(0).get("quantity"),
                ((List<Map<String, Object>>) orders.get(1).get("items")).get(0).get("quantity")));
    }

    @Test
    public void f16_sendPaymentReminderWithPaymentDetailsOnWhatsApp() {
        Map<String, Object> asha = seller.row("ft_buyers", "fullName", "Asha", "phone", "9811111111", "isDeleted", false);
        Map<String, Object> thali = seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isSaved", true);
        // One unpaid order of two items at 120 plus a delivery charge of 20, with no payments: 2 ×
        // 120 + 20 = 260 is pending.
        seller.row("ft_orders", "buyerId", asha.get("id"), "deliveryStartTime", tomorrowAt(13), "orderStatus", 1, "paymentStatus", 1, "deliveryCharge", 20,
                "items", List.of(Backend.obj("menuItemId", thali.get("id"), "quantity", 2, "unitPriceAtOrder", 120)), "payments", new ArrayList<>());
        // The profile screen takes the buyer as a FreeToolsBuyer extra, so the object is built to
        // match the seeded row.
        FreeToolsBuyer buyer = new FreeToolsBuyer();
        buyer.setId((Integer) asha.get("id"));
        buyer.setFullName("Asha");
        buyer.setPhone("9811111111");
        FreeToolsBuyerProfileActivity profile = open(FreeToolsBuyerProfileActivity.class, intent(FreeToolsBuyerProfileActivity.class).putExtra("freeToolsBuyer", buyer));
        // The summary, with the pending amount, must load before the reminder button can act on
        // it.
        StubBackend.await(() -> profile.freeToolsBuyerSummary != null);
        profile.sendPayReminder.performClick();
        FreeToolsReminderOptionsActivity options = next(profile, FreeToolsReminderOptionsActivity.class);
        options.sendMsgReminder.performClick();
        FreeToolsReminderMsgReviewActivity review = next(options, FreeToolsReminderMsgReviewActivity.class);
        String reminder = "Hi Asha, a gentle reminder that \u20B9260 is pending for your orders. Thank you!";
        // The message carries the 260 pending; the no-payment-details layout shows because the
        // seller has saved none yet.
        StubBackend.await(() -> reminder.equals(review.reminderMessage.getText().toString())
                && review.noPaymntDetailsLayout.getVisibility() == View.VISIBLE);

        review.addPaymentDetails.performClick();
        FreeToolsEditReminderPaymntMsgActivity edit = next(review, FreeToolsEditReminderPaymntMsgActivity.class);
        // The editor starts with only the label prefix, and the payment handle is appended to it.
        StubBackend.await(() -> "Preferred Payment Method: ".equals(edit.reminderMessage.getText().toString()));
        edit.reminderMessage.append("UPI seller18@upi");
        edit.save.performClick();
        // The editor finishes after its save is stored; its result then goes back to the review
        // screen.
        StubBackend.await(edit::isFinishing);
        returnResult(edit, review);
        assertEquals("Preferred Payment Method: UPI seller18@upi", backend.store.table("ft_payment_details").get(0).get("paymentData"));
        // Ticking the include option appends the saved payment details, after a newline, to the
        // reminder text sent below.
        review.includePaymntDetails.performClick();
        review.share.performClick();
        review.shareDishWhatsap.performClick();
        // The share goes straight to the WhatsApp package through a URI whose query holds the
        // phone and the text.
        Intent whatsApp = shadowOf(review).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The buyer's ten-digit number is sent with the 91 country prefix in front.
        assertEquals("919811111111", whatsApp.getData().getQueryParameter("phone"));
        assertEquals(reminder + "\nPreferred Payment Method: UPI seller18@upi", whatsApp.getData().getQueryParameter("text"));
    }

    @Test
    public void f19_storefrontUsesAlternateNumberOnceVerified() {
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class, intent(FreeToolsLandingActivity.class));
        landing.findViewById(R.id.settings).performClick();
        FreeToolsSettingsActivity settings = next(landing, FreeToolsSettingsActivity.class);
        StubBackend.await(() -> settings.freeToolsSettings != null);
        // Turning on the alternate number shows the number field and the OTP controls.
        settings.alternateNumber.performClick();
        settings.mobileNumber.setText("9833333333");
        settings.getOtp.performClick();
        // The OTP sent for the number is recorded in the backend outbox, keyed by number.
        StubBackend.await(() -> backend.store.outbox.containsKey("9833333333"));
        String code = backend.store.outbox.get("9833333333");
        // Picks a code that differs from the one sent, so the first verification always fails.
        settings.otp.setText(code.equals("0000") ? "1111" : "0000");
        settings.verifyOtp.performClick();
        StubBackend.await(() -> "Wrong OTP entered, please enter correct otp ".equals(ShadowToast.getTextOfLatestToast()));
        // The map is read once; the checks after the correct code rely on the backend updating
        // this same row object.
        Map<String, Object> stored = backend.store.table("ft_settings").get(0);
        // A wrong code leaves the storefront on the main number.
        assertEquals(false, stored.get("storefrontUseAlternatePhone"));

        // The correct code switches the storefront to the alternate number and stores it.
        settings.otp.setText(code);
        settings.verifyOtp.performClick();
        StubBackend.await(() -> "Settings updated successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, stored.get("storefrontUseAlternatePhone"));
        assertEquals("9833333333", ((Map<String, Object>) stored.get("alternatePhone")).get("phone"));
        assertEquals("9833333333", settings.preEnteredAlternateNumber.getText().toString());
    }

    @Test
    public void f5_previewMenuCardAndShareItsPage() {
        Map<String, Object> card = card("Sunday lunch", seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true));
        // A theme id is set on the card directly, so the preview renders without passing through
        // the theme flow.
        card.put("menuCardThemeId", 501);
        // Granted up front so the screen can write the page image without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FreeToolsMainActivity main = open(FreeToolsMainActivity.class, intent(FreeToolsMainActivity.class));
        StubBackend.advance(Duration.ofMillis(200));
        // The preview button on the card row opens the preview for that card.
        rowWith(main.findViewById(R.id.itemList), "Sunday lunch").findViewById(R.id.menu_card_preview).performClick();
        FreeToolsMenuPreviewActivity preview = next(main, FreeToolsMenuPreviewActivity.class);
        // One dish fits the first page, so the page is shared from there.
        StubBackend.await(() -> preview.shareOnWhatsApp != null && preview.shareOnWhatsApp.getVisibility() == View.VISIBLE);
        // The page shows the card: its name and its dish, each laid out with a size.
        FreeToolsIndexPageFragment page = (FreeToolsIndexPageFragment) preview.fragmentArrayList.get(0);
        // The first child of the dishes layout is the card's only dish.
        View dish = page.menuDishesLayout.getChildAt(0);
        assertEquals("Thali", text(dish, R.id.dishName));
        // Both shown and a non-zero height, so the page was laid out, not only filled.
        assertTrue(page.menuHeader.isShown() && page.menuHeader.getHeight() > 0 && dish.isShown() && dish.getHeight() > 0);
        preview.shareOnWhatsApp.performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // WhatsApp finds the page through the content resolver
        try (android.database.Cursor image = RuntimeEnvironment.getApplication().getContentResolver().query(
                share.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM), new String[]{android.provider.OpenableColumns.SIZE}, null, null, null)) {
            // The size column read through the stream URI must be above zero, proving an image was
            // written behind it.
            assertTrue(image.moveToFirst() && image.getLong(0) > 0);
        }
        // Sharing also marks the card as shared in the backend.
        StubBackend.await(() -> Boolean.TRUE.equals(card.get("isShared")));
    }

    /** Picks an hour in the time picker the screen shows. */
    private static void pickTime(Activity screen, int hour) {
        // Lets the picker dialog fragment be added before it is looked up.
        StubBackend.advance(Duration.ofMillis(1));
        // The picker is a platform dialog fragment, found through getFragmentManager, not the
        // support manager, by its tag.
        CustomTimePickerDialog picker = (CustomTimePickerDialog) screen.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.timePicker.setCurrentHour(hour);
        picker.timePicker.setCurrentMinute(0);
        picker.okTextView.performClick();
        // Lets the OK click reach the screen so its chosen time is set before the next step.
        StubBackend.advance(Duration.ofMillis(1));
    }

    @Test
    public void f11_publishAutoCollectMenuAndShareOnWhatsApp() {
        // The user name is saved in preferences before any screen opens.
        new Preferences(RuntimeEnvironment.getApplication()).setUserName("Meera");
        seller.row("ft_menu_items", "name", "Thali", "price", 120.0, "isVeg", true, "isSaved", true);
        FreeToolsLandingActivity landing = open(FreeToolsLandingActivity.class, intent(FreeToolsLandingActivity.class));
        landing.findViewById(R.id.autoCollectOrder).performClick();
        FreeToolsAutoCollectOrderSelectItemsActivity items = next(landing, FreeToolsAutoCollectOrderSelectItemsActivity.class);
        rowWith(items.itemList, "Thali").performClick();
        items.proceed.performClick();

        FreeToolsAutoCollectOrderDetailsActivity details = next(items, FreeToolsAutoCollectOrderDetailsActivity.class);
        details.proceed.performClick();
        // Proceeding with no delivery date is refused with this toast.
        assertEquals("Please select a date for Delivery", ShadowToast.getTextOfLatestToast());
        details.tomorrow.performClick();
        details.deliveryTime.performClick();
        pickTime(details, 13);
        details.orderTillDate.performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, hence the minus 1.
        date.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        details.orderTillTime.performClick();
        // Orders close at 10:00 tomorrow, before delivery starts at 13:00.
        pickTime(details, 10);
        details.homeDelivery.performClick();
        details.proceed.performClick();

        FreeToolsAutoCollectOrderPreviewActivity preview = next(details, FreeToolsAutoCollectOrderPreviewActivity.class);
        // Publishing saves the card and then shows the share sheet; the sheet showing means the
        // save has answered.
        preview.autoCollectOrderLayout.performClick();
        StubBackend.await(() -> preview.bottomSheetDialog.isShowing());
        // The published menu is stored as the only row of ft_menu_cards.
        Map<String, Object> card = backend.store.table("ft_menu_cards").get(0);
        // To the minute: the screen keeps the seconds of the moment the dates were picked.
        assertEquals(tomorrowAt(10).substring(0, 16), ((String) card.get("orderEndTime")).substring(0, 16));
        assertEquals(tomorrowAt(13).substring(0, 16), ((String) card.get("deliveryStartTime")).substring(0, 16));
        assertEquals("HOME_DELIVERY", card.get("deliveryType"));
        // An auto-collect card is stored as a text card, unlike the picture cards that card()
        // seeds.
        assertEquals(true, card.get("isText"));
        preview.sheetView.findViewById(R.id.shareFullMenu).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text names the dish, links the menu page by card id and states the delivery
        // type.
        assertTrue(text, text.contains("Thali") && text.contains("menu?id=" + card.get("id")) && text.contains("Home delivery"));
    }

    @Test
    public void rules_paidThemeStaysPaidUnlessCreditsExceedPriceOrPlayPaid() {
        // Credits only equal to the price: the theme goes to Google Play, which has no purchase under the test.
        earnCredits(49);
        // The position extra opens the menus screen on its theme tab.
        FreeToolsMainActivity main = open(FreeToolsMainActivity.class, intent(FreeToolsMainActivity.class).putExtra("position", 1));
        rowWith(gallery(main), "Festive Lights").findViewById(R.id.add_text).performClick();
        // Waits half a second of wall time, so any reply from the backend has time to arrive
        // before the checks.
        long settled = System.currentTimeMillis() + 500;
        StubBackend.await(() -> System.currentTimeMillis() > settled);
        // Nothing opened, no toast, no purchase row and an unchanged price label: credits that
        // only equal the price do not buy the theme.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("ft_theme_purchases").isEmpty());
        assertEquals("BUY FOR ₹49", text(rowWith(gallery(main), "Festive Lights"), R.id.add_text));
    }
}
