/*
 * Robolectric tests of buddy credits, the credit store and its shipping checkout, cooking classes
 * and goodies with their payment, the charity screen and survey, and referrals and invites. Each
 * test gets a fresh StubBackend and a signed-in user, and seeds rows straight into its tables.
 * Screens open directly or through Navigator from a bare Activity, and each started Activity is
 * followed with StubBackend.next. clickInRow and rowText lay a list out before touching its rows.
 * StubBackend.await waits for asynchronous answers before the checks on texts, toasts and the
 * tables the app wrote.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static com.dortarel.foodybuddy.StubBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditStoreItemDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditStoreListingActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditStoreOrderSuccessfullActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditStoreReviewOrderActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralResultActivity;
import com.dortarel.foodybuddy.ui.activities.CharityDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreListActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreOrderResponseActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreOrderSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreReviewOrderActivity;
import com.dortarel.foodybuddy.ui.activities.CookingClassDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.CuratedGoodiesCategoryListActivity;
import com.dortarel.foodybuddy.ui.activities.RegisteredClassBrandActivity;
import com.dortarel.foodybuddy.ui.activities.StoreProductDetailsActivity;
import com.dortarel.foodybuddy.ui.fragments.CuratedGoodiesListFragment;
import com.dortarel.foodybuddy.ui.activities.CharitySurveyActivity;
import com.dortarel.foodybuddy.ui.activities.ShipmentContactDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ThankyouCharitySurveyActivity;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs H-K: buddy credits and the credit store, cooking classes and goodies, charity, referrals. */
@RunWith(RobolectricTestRunner.class)
public class CreditsJobsTest {
    private Backend backend;
    /**
     * The signed-in user's record. Its user_id ties the seeded ledger, wallet and cart rows to the
     * person whose screens are shown.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        user = StubBackend.signIn(backend, "9000000010", "Asha");
    }

    /** Credits the seller earned (as a quest or referral would add them). */
    private void earn(int amount, String date) {
        // Each credit row gets a fresh id from the store. Debits are added by hand, as h1 does,
        // with type debit instead.
        backend.store.table("credit_ledger").add(Backend.obj("id", backend.store.newId(), "user_id", user.get("user_id"),
                "type", "credit", "amount", amount, "date", date));
    }

    private static String text(Activity a, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the row at the position of a list (laid out first), or the row itself (id 0). */
    private static void clickInRow(RecyclerView list, int position, int id) {
        // A child of -1 means the view itself is clicked.
        clickInRow(list, position, id, -1);
    }

    /** Clicks a view of the row at the position of a list, or that view's child at an index (0 and up). */
    private static void clickInRow(RecyclerView list, int position, int id, int child) {
        // A RecyclerView creates view holders only when laid out, so the list is measured and laid
        // out at a fixed 1000 by 4000 size on every call. Without this,
        // findViewHolderForAdapterPosition would return null. Rows that fall below that height
        // still have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 picks the row itself. A child index of 0 or more requires the view to be a
        // ViewGroup, or the cast fails.
        View view = id == 0 ? row : row.findViewById(id);
        (child < 0 ? view : ((android.view.ViewGroup) view).getChildAt(child)).performClick();
    }

    @Test
    public void h1_viewCreditsBalanceAndHistory() {
        // The ledger holds 300 plus 200 earned and 150 spent, so the balance is 500 - 150 = 350.
        earn(300, "2024-05-01");
        earn(200, "2024-06-01");
        backend.store.table("credit_ledger").add(Backend.obj("id", "d1", "user_id", user.get("user_id"), "type", "debit",
                "amount", 150, "date", "2024-06-02", "origin", "credit_store"));
        BuddyLandingPage landing = sellerHome();
        landing.navigationView.findViewById(R.id.buddyCredit).performClick();
        BuddyCreditsActivity credits = next(landing, BuddyCreditsActivity.class);
        // Waits on the balance because it loads asynchronously; the earned and spent totals are
        // then read at once.
        StubBackend.await(() -> text(credits, R.id.remaining_credits_text_view).startsWith("350"));
        assertEquals("Earned: 500", text(credits, R.id.credit_text_view));
        assertEquals("Spent: 150", text(credits, R.id.debit_text_view));

        credits.findViewById(R.id.credits_history_text_view).performClick();
        BuddyCreditsHistoryActivity history = next(credits, BuddyCreditsHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.credits_history_recycler_view);
        StubBackend.await(() -> list.getAdapter() != null);
        // One history row per ledger entry, so the debit, added last, sits at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        // Laid out by hand, as in clickInRow, so the holder at position 2 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View spent = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(((TextView) spent.findViewById(R.id.credit_amount_text)).getText().toString().endsWith(" -150"));
        assertEquals("2024-06-02", ((TextView) spent.findViewById(R.id.date)).getText().toString());
    }

    /** The credit store with 500 credits, its list laid out. */
    private BuddyCreditStoreListingActivity store() {
        // 500 credits, the balance every price limit below is tested against.
        earn(500, "2024-05-01");
        BuddyCreditStoreListingActivity store = start(BuddyCreditStoreListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuddyCreditStoreListingActivity.class));
        // adapter is set once the store's items arrive; clicks made before then would find no
        // rows.
        StubBackend.await(() -> store.adapter != null);
        return store;
    }

    @Test
    public void h2_pickStoreItemsWithinCredits() {
        BuddyCreditStoreListingActivity store = store();
        assertEquals("500 buddy credits available", text(store, R.id.buddy_credits_text_view));
        RecyclerView list = store.storeListingRecyclerview;
        // Row 1, the cooker, costs 400, so the cart total reads 400 and 100 credits remain.
        clickInRow(list, 1, R.id.add_to_cart_button);
        assertEquals("400 BUDDY CREDITS", text(store, R.id.cart_credits_text_view));
        // 100 credits are left: the 150-credit apron cannot be added, from the list or its details.
        clickInRow(list, 0, R.id.add_to_cart_button);
        // The apron costs 150, more than the 100 left, so it is refused from the list.
        assertEquals("You don't have enough credits to buy it", ShadowToast.getTextOfLatestToast());
        clickInRow(list, 0, R.id.itemLayout);
        BuddyCreditStoreItemDetailsActivity details = next(store, BuddyCreditStoreItemDetailsActivity.class);
        assertEquals("Chef apron", text(details, R.id.store_item_name));
        assertEquals("400 BUDDY CREDITS", text(details, R.id.proceed_to_cart_total_cost));
        details.findViewById(R.id.add_to_cart_button).performClick();
        // The details screen applies the same limit, so its add leaves the apron's cart count at
        // 0.
        assertEquals(0, details.buddyCreditStoreItem.getCartCount());

        // Dropping the cooker frees the credits; the apron then goes in twice, the third is refused.
        clickInRow(list, 1, R.id.reduce_quantity_in_cart);
        // With the cooker gone all 500 credits are free. The add and the first two increases give
        // 150, 300 and 450; the third increase would make 600 and is refused.
        clickInRow(list, 0, R.id.add_to_cart_button);
        clickInRow(list, 0, R.id.increase_quantity_in_cart);
        clickInRow(list, 0, R.id.increase_quantity_in_cart);
        clickInRow(list, 0, R.id.increase_quantity_in_cart);
        assertEquals("You don't have enough credits to add more", ShadowToast.getTextOfLatestToast());
        assertEquals("450 BUDDY CREDITS", text(store, R.id.cart_credits_text_view));
        store.findViewById(R.id.proceed_to_cart_text_view).performClick();
        BuddyCreditStoreReviewOrderActivity review = next(store, BuddyCreditStoreReviewOrderActivity.class);
        // The three aprons at 150 each carry over to the review as 3 items and 450.
        assertEquals("3 ITEMS SELECTED", text(review, R.id.proceed_to_cart_items_count));
        assertEquals("450 BUDDY CREDITS", text(review, R.id.proceed_to_cart_total_cost));
    }

    @Test
    public void h2_reviewRefusesMoreThanTheCreditsLeft() {
        BuddyCreditStoreListingActivity store = store();
        // One add and two increases: three aprons, 450 of the 500 credits.
        clickInRow(store.storeListingRecyclerview, 0, R.id.add_to_cart_button);
        clickInRow(store.storeListingRecyclerview, 0, R.id.increase_quantity_in_cart);
        clickInRow(store.storeListingRecyclerview, 0, R.id.increase_quantity_in_cart);
        store.findViewById(R.id.proceed_to_cart_text_view).performClick();
        BuddyCreditStoreReviewOrderActivity review = next(store, BuddyCreditStoreReviewOrderActivity.class);
        assertEquals("450 BUDDY CREDITS", text(review, R.id.proceed_to_cart_total_cost));
        // 50 of the 500 credits are left: a fourth 150-credit apron is refused in the review too.
        clickInRow(review.storeListingRecyclerview, 0, R.id.increase_quantity_in_cart);
        // The review's increase keeps the listing's limit: 600 would pass 500, so the count and
        // total stay as they were.
        assertEquals("You don't have enough credits to add more", ShadowToast.getTextOfLatestToast());
        assertEquals("3 ITEMS SELECTED", text(review, R.id.proceed_to_cart_items_count));
        assertEquals("450 BUDDY CREDITS", text(review, R.id.proceed_to_cart_total_cost));
    }

    /** The contact screen of a checkout of the store's second item, the cooker. */
    private ShipmentContactDetailsActivity contactForOneCooker() {
        // One cooker at 400 of the 500 credits, so a finished checkout leaves a balance of 100.
        BuddyCreditStoreListingActivity store = store();
        clickInRow(store.storeListingRecyclerview, 1, R.id.add_to_cart_button);
        store.findViewById(R.id.proceed_to_cart_text_view).performClick();
        BuddyCreditStoreReviewOrderActivity review = next(store, BuddyCreditStoreReviewOrderActivity.class);
        review.findViewById(R.id.proceed_to_cart).performClick();
        return next(review, ShipmentContactDetailsActivity.class);
    }

    @Test
    public void h3_checkoutShipsToContactAndShowsCreditsLeft() {
        ShipmentContactDetailsActivity contact = contactForOneCooker();
        ((TextView) contact.findViewById(R.id.fullNameText)).setText("Asha Rao");
        ((TextView) contact.findViewById(R.id.mobileNumberText)).setText("9000000010");
        // Dialogs shown so far are counted, so the next step can prove that none was added.
        int dialogs = ShadowAlertDialog.getShownDialogs().size();
        contact.findViewById(R.id.proceed).performClick();
        // The email is checked on the screen before any confirmation dialog; an empty one sets an
        // error on emailId.
        assertEquals("Please fill EmailID to proceed", String.valueOf(contact.emailId.getError()));
        assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());

        ((TextView) contact.findViewById(R.id.emailIdText)).setText("asha@example.com");
        // With all three fields filled, proceed asks for confirmation, and only its positive
        // button sends the order.
        contact.findViewById(R.id.proceed).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The order is sent asynchronously, so the success screen is followed only once an
        // activity has been started.
        StubBackend.await(() -> shadowOf(contact).peekNextStartedActivity() != null);
        BuddyCreditStoreOrderSuccessfullActivity success = next(contact, BuddyCreditStoreOrderSuccessfullActivity.class);
        // 500 minus the cooker's 400.
        assertEquals("Your Updated Buddy Credits balance is 100", text(success, R.id.remainingCredits));

        // The contact is saved as a shipping address, and the credit store order points at that
        // address's id. S2 is the store id of the single cooker ordered.
        Map<String, Object> address = backend.store.table("shipping_addresses").get(0);
        assertEquals("Asha Rao", address.get("name"));
        assertEquals("asha@example.com", address.get("email_id"));
        Map<String, Object> order = backend.store.table("credit_store_orders").get(0);
        assertEquals("S2", order.get("store_id"));
        assertEquals(address.get("id"), order.get("shipping_address_id"));
    }

    @Test
    public void h3_contactTheStoreRefusesIsReportedAndNothingIsOrdered() {
        ShipmentContactDetailsActivity contact = contactForOneCooker();
        // A name of spaces passes the screen's check, but the store refuses it.
        ((TextView) contact.findViewById(R.id.fullNameText)).setText("   ");
        ((TextView) contact.findViewById(R.id.mobileNumberText)).setText("9000000010");
        ((TextView) contact.findViewById(R.id.emailIdText)).setText("asha@example.com");
        // The screen only checks that the fields are filled, so the spaces pass it; the backend's
        // refusal shows as a generic toast.
        contact.findViewById(R.id.proceed).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StubBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went Wrong!", ShadowToast.getTextOfLatestToast());
        // Neither the address nor the order is written, so a refused contact leaves no half-made
        // order behind.
        assertTrue(backend.store.table("shipping_addresses").isEmpty());
        assertTrue(backend.store.table("credit_store_orders").isEmpty());
    }

    /** The charity screen as the buyer home's charity card opens it, for a user of hub H1. */
    private CharityDetailsActivity charity() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // Hub 11 and its apartment data go into preferences before the screen opens, and the
        // survey answers later carry that hub id.
        preferences.setHubID("11");
        preferences.setApartmentData(ApartmentListData.create("{\"hub_id\":11,\"hub_name\":\"Green Acres\"}"));
        // The bare Activity only serves as the caller Navigator starts from; StubBackend.next then
        // follows the intent it sent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(home).goToCharityDetailsActivity(null, "0");
        CharityDetailsActivity charity = next(home, CharityDetailsActivity.class);
        // FAQs arrive with the charity data, so a non-empty FAQ list marks the screen as loaded.
        StubBackend.await(() -> charity.faqAdapter.getItemCount() > 0);
        return charity;
    }

    @Test
    public void j1_seeCharityStatsFaqAndShare() {
        CharityDetailsActivity charity = charity();
        // The trailing space belongs to the shown servings text.
        assertEquals("200 ", text(charity, R.id.servings_count));
        assertEquals("Raised 10000", text(charity, R.id.amount_donated_count));
        assertEquals(2, charity.faqAdapter.getItemCount());
        // The survey is open, since no answers exist yet for this hub.
        assertTrue(charity.surveyTextView.isEnabled());

        // Storage permission is granted before share is clicked. The click then starts a chooser,
        // whose wrapped EXTRA_INTENT carries a text ending with the app's share link.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        charity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(charity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/app"));
    }

    @Test
    public void j2_takeCharitySurvey() {
        CharityDetailsActivity charity = charity();
        charity.findViewById(R.id.survey).performClick();
        // The survey is started for a result, so its intent is taken from the pending result
        // requests and launched separately with start.
        Intent intent = shadowOf(charity).getNextStartedActivityForResult().intent;
        CharitySurveyActivity survey = start(CharitySurveyActivity.class, intent);
        RecyclerView questions = survey.findViewById(R.id.qstns_recyclerview);
        // Two questions load, and both need an answer.
        StubBackend.await(() -> questions.getAdapter().getItemCount() == 2);
        // Every question must be answered.
        clickInRow(questions, 0, R.id.charity_survey_options, 0);
        // Only the first question has an answer, option 0 of its options group, so proceeding is
        // refused and nothing is stored.
        survey.findViewById(R.id.proceed_button).performClick();
        assertEquals("Please complete the survey", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("charity_survey_answers").isEmpty());

        // Option 1 for the second question completes the survey. Both answers are stored, tagged
        // with hub 11 from charity().
        clickInRow(questions, 1, R.id.charity_survey_options, 1);
        survey.findViewById(R.id.proceed_button).performClick();
        StubBackend.await(survey::isFinishing);
        assertEquals(ThankyouCharitySurveyActivity.class.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, backend.store.table("charity_survey_answers").size());
        assertEquals("11", backend.store.table("charity_survey_answers").get(0).get("hub_id"));

        // Back on the charity screen the survey shows as filled.
        shadowOf(charity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled result makes the charity screen check the survey again. Its button is
        // then disabled and the filled layout shown.
        StubBackend.await(() -> !charity.surveyTextView.isEnabled());
        assertEquals(View.VISIBLE, charity.findViewById(R.id.survey_filled_layout).getVisibility());
    }

    /** The class store of city 1 in one mode, as the goodies notification opens it. */
    private ClassStoreListActivity classStore(boolean isClass) {
        // The city id goes into preferences before the screen opens.
        new Preferences(RuntimeEnvironment.getApplication()).setCityId("1");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(home).gotoClassStoreListActivity(isClass);
        ClassStoreListActivity list = next(home, ClassStoreListActivity.class);
        // The adapter is attached once the list has loaded.
        StubBackend.await(() -> list.recyclerView.getAdapter() != null);
        return list;
    }

    @Test
    public void i1_browseClassesAndPickSeats() {
        ClassStoreListActivity list = classStore(true);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // Class 0 gets two seats and class 1 gets one. At 500 and 300 a seat, that makes 3 items
        // and 2×500 + 300 = 1300.
        clickInRow(list.recyclerView, 0, R.id.class_store_add);
        clickInRow(list.recyclerView, 0, R.id.class_store_increase);
        clickInRow(list.recyclerView, 1, R.id.class_store_add);
        assertEquals("3 ITEMS IN CART", text(list, R.id.proceed_to_cart_items_count));
        assertEquals("\u20b9 1300", text(list, R.id.proceed_to_cart_total_cost));
        // A seat taken off still leaves the class in the cart, at its new count.
        clickInRow(list.recyclerView, 1, R.id.class_store_decrease);
        // Taking class 1's only seat off leaves 2 items and 2×500 = 1000.
        assertEquals("2 ITEMS IN CART", text(list, R.id.proceed_to_cart_items_count));
        assertEquals("\u20b9 1000", text(list, R.id.proceed_to_cart_total_cost));
    }

    @Test
    public void i2_viewClassAndChooseSeatsUpToThoseLeft() {
        // Another user's cart holds one of the three seats.
        backend.store.table("class_store_carts").add(Backend.obj("id", "90", "user_id", "other",
                "cart_items", java.util.Arrays.asList(Backend.obj("item_id", 301, "item_type", "class", "item_quantity", 1))));
        // Another user's cart holds one seat of item 301, which lowers the seats shown as left for
        // the class in row 0 to 2.
        ClassStoreListActivity list = classStore(true);
        clickInRow(list.recyclerView, 0, 0);
        CookingClassDetailsActivity details = next(list, CookingClassDetailsActivity.class);
        StubBackend.await(() -> text(details, R.id.title_text).equals("Kerala sadya basics"));
        assertEquals("ONLY 2 SEATS LEFT", text(details, R.id.item_left_text));
        assertEquals("Meera", text(details, R.id.chef_name));
        // The add and one increase take both seats left; the second increase is refused, leaving
        // 2×500 = 1000.
        details.findViewById(R.id.add_to_cart_button).performClick();
        details.findViewById(R.id.increase_quantity_in_cart).performClick();
        details.findViewById(R.id.increase_quantity_in_cart).performClick();
        assertEquals("Maximum value reached", ShadowToast.getTextOfLatestToast());
        assertEquals("\u20b9 1000", text(details, R.id.proceed_to_cart_total_cost));

        // Back on the list the cart holds the two seats.
        details.onBackPressed();
        // onBackPressed sets the details screen's result. The test hands that result to the list
        // by hand, with the intent the list started the details screen with, and the list then
        // counts the two seats.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(details).getResultIntent());
        assertEquals("2 ITEMS IN CART", text(list, R.id.proceed_to_cart_items_count));
        assertEquals(2, list.classDataList.get(0).getCartCount());
    }

    @Test
    public void i5_reviewCartAndOrder() {
        ClassStoreListActivity list = classStore(true);
        // One seat of class 0 and two of class 1 give 500 + 2×300 = 1100. Taking one seat off in
        // the review gives 800.
        clickInRow(list.recyclerView, 0, R.id.class_store_add);
        clickInRow(list.recyclerView, 1, R.id.class_store_add);
        clickInRow(list.recyclerView, 1, R.id.class_store_increase);
        list.findViewById(R.id.proceed_to_cart).performClick();
        ClassStoreReviewOrderActivity review = next(list, ClassStoreReviewOrderActivity.class);
        assertEquals("\u20b9 1100", text(review, R.id.proceed_to_cart_total_cost));
        // Taking a seat off in the review changes the order.
        clickInRow(review.recyclerView, 1, R.id.class_store_decrease);
        assertEquals("\u20b9 800", text(review, R.id.proceed_to_cart_total_cost));
        review.findViewById(R.id.proceed_to_cart).performClick();
        // Proceeding saves the cart to the backend before the summary opens, so the test waits for
        // the started activity.
        StubBackend.await(() -> shadowOf(review).peekNextStartedActivity() != null);
        ClassStoreOrderSummaryActivity summary = next(review, ClassStoreOrderSummaryActivity.class);
        assertEquals("Class booking total: Rs. 800", text(summary, R.id.order_summary_text_view));

        // The saved cart carries the 800 value, and its id is kept in preferences so it can be
        // paid later.
        Map<String, Object> cart = backend.store.table("class_store_carts").get(0);
        assertEquals(800, cart.get("cart_value"));
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        assertEquals(Integer.parseInt((String) cart.get("id")), preferences.getClassStoreCartId());

        // An empty wallet leaves it to the payment gateway, which this device lacks: not placed, the cart kept, nothing booked.
        summary.findViewById(R.id.order_summary_pay).performClick();
        // With no wallet balance the payment fails. The failure message shows, the cart id stays
        // for a retry and no class is listed as booked.
        assertEquals("Your order could not be placed. Please try again.",
                text(next(summary, ClassStoreOrderResponseActivity.class), R.id.order_message_text_view));
        assertEquals(Integer.parseInt((String) cart.get("id")), preferences.getClassStoreCartId());
        assertEquals(0, registered(true).upcomingRecyclerView.getAdapter().getItemCount());

        // With 800 in the wallet it pays: booked, the cart id cleared for the next booking, and the history shows it paid.
        backend.store.table("buyer_wallet_txns").add(Backend.obj("id", backend.store.newId(), "user_id", user.get("user_id"),
                "txn_type", "CREDIT", "txn_amount", "800", "source", "ADMIN", "created_at", "2024-10-01 10:00:00"));
        // The wallet credit goes both into the backend's wallet transactions and into preferences.
        preferences.setFoodyBuddyCredits("800");
        // The review is proceeded from again, so a new summary opens for the same cart.
        review.findViewById(R.id.proceed_to_cart).performClick();
        StubBackend.await(() -> shadowOf(review).peekNextStartedActivity() != null);
        ClassStoreOrderSummaryActivity again = next(review, ClassStoreOrderSummaryActivity.class);
        again.findViewById(R.id.order_summary_pay).performClick();
        StubBackend.await(again::isFinishing);
        assertEquals("Your cooking class is booked.", text(next(again, ClassStoreOrderResponseActivity.class), R.id.order_message_text_view));
        // After paying, the cart id is reset to 0 and the credits to "0", since 800 - 800 leaves
        // nothing.
        assertEquals(List.of(0, "0"), List.of(preferences.getClassStoreCartId(), preferences.getFoodyBuddyCredits()));
        // After the review's change only one class 1 seat was ordered, so the upcoming row shows
        // 300 paid.
        assertEquals("Sourdough at home | You have already paid 300.0",
                rowText(registered(true).upcomingRecyclerView, 0, R.id.title, R.id.paid_text));
    }

    /** My registered classes (isClass) or ordered goodies, as the home's menu opens them, once loaded. */
    private static RegisteredClassBrandActivity registered(boolean isClass) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(home).gotoRegisteredClassActivity(isClass);
        RegisteredClassBrandActivity list = next(home, RegisteredClassBrandActivity.class);
        // Waits on the past list's adapter before any row of either list is read.
        StubBackend.await(() -> list.pastRecyclerView.getAdapter() != null);
        return list;
    }

    /** The texts of views of the row at the position of a list (laid out first). */
    private static String rowText(RecyclerView list, int position, int... ids) {
        // Laid out at a fixed size, as in clickInRow, so the holder at the position exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with " | " in the order of the ids. Title, units and paid, for
            // example, give "Sourdough at home | 2 | You have already paid 600.0".
            text.append(text.length() == 0 ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
        }
        return text.toString();
    }

    @Test
    public void i6_registeredClassesAndOrderedProducts() {
        // Seats booked through the class store: one in a class that has taken place, two in one still to come.
        ClassStoreListActivity list = classStore(true);
        // One seat of class 0 and two of class 1, taken to the summary but not paid.
        clickInRow(list.recyclerView, 0, R.id.class_store_add);
        clickInRow(list.recyclerView, 1, R.id.class_store_add);
        clickInRow(list.recyclerView, 1, R.id.class_store_increase);
        list.findViewById(R.id.proceed_to_cart).performClick();
        ClassStoreReviewOrderActivity review = next(list, ClassStoreReviewOrderActivity.class);
        review.findViewById(R.id.proceed_to_cart).performClick();
        StubBackend.await(() -> shadowOf(review).peekNextStartedActivity() != null);
        // Paid, as the stand-in records a payment (I5); and an earlier goodies order: the pickle delivered, two packs of
        // cookies still to come.
        backend.store.table("class_store_carts").get(0).put("payment_type", "WALLET");
        // payment_type WALLET on the saved class cart and on a second goods cart makes both count
        // as paid. The goods cart holds one of product 401 and two of 402.
        backend.store.table("class_store_carts").add(Backend.obj("id", "91", "user_id", user.get("user_id"), "payment_type", "WALLET",
                "cart_items", java.util.Arrays.asList(Backend.obj("item_id", 401, "item_type", "product", "item_quantity", 1),
                        Backend.obj("item_id", 402, "item_type", "product", "item_quantity", 2))));

        RegisteredClassBrandActivity classes = registered(true);
        // The two class 1 seats are upcoming at 2×300 = 600, and the class 0 seat is listed as
        // past.
        assertEquals(1, classes.upcomingRecyclerView.getAdapter().getItemCount());
        assertEquals("Sourdough at home | 2 | You have already paid 600.0",
                rowText(classes.upcomingRecyclerView, 0, R.id.title, R.id.ordered_unit_text, R.id.paid_text));
        assertEquals(1, classes.pastRecyclerView.getAdapter().getItemCount());
        assertEquals("Kerala sadya basics | Sat, 12 Oct 11:00 AM", rowText(classes.pastRecyclerView, 0, R.id.title, R.id.date_text));

        RegisteredClassBrandActivity products = registered(false);
        // Two packs at 120 each give the 240 shown, and noDataText stays hidden because the lists
        // have rows.
        assertEquals("Ragi cookies | Qty: 2 | Rs 240.0 | Will be delivered by Fri, 18 Oct", rowText(products.upcomingRecyclerView, 0,
                R.id.title, R.id.quantity_text, R.id.paid_amount_text, R.id.delivery_text));
        assertEquals("Mango pickle | Delivered on Fri, 18 Oct", rowText(products.pastRecyclerView, 0, R.id.title, R.id.delivery_text));
        assertEquals(View.GONE, products.noDataText.getVisibility());
    }

    @Test
    public void i4_curatedGoodiesByCategory() {
        new Preferences(RuntimeEnvironment.getApplication()).setCityId("1");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(home).gotoCategoryGoodies();
        CuratedGoodiesCategoryListActivity goodies = next(home, CuratedGoodiesCategoryListActivity.class);
        // The pager is ready only when all three category pages exist; page 2 is Bakes, with one
        // product.
        StubBackend.await(() -> goodies.pagerAdapter != null && goodies.pagerAdapter.pages.size() == 3);
        assertEquals("Bakes", String.valueOf(goodies.tabLayout.getTabAt(2).getText()));
        RecyclerView bakes = ((CuratedGoodiesListFragment) goodies.pagerAdapter.pages.get(2)).recyclerView;
        assertEquals(1, bakes.getAdapter().getItemCount());
        // Adding that one product gives 1 item at 120.
        clickInRow(bakes, 0, R.id.goody_add);
        assertEquals("1 ITEM IN CART", text(goodies, R.id.proceed_to_cart_items_count));
        assertEquals("\u20b9 120", text(goodies, R.id.proceed_to_cart_total_cost));
    }

    @Test
    public void i3_viewProductAndSetQuantityUpToStock() {
        ClassStoreListActivity list = classStore(false);
        // Row 1 of the products list opens its details screen.
        clickInRow(list.recyclerView, 1, 0);
        StoreProductDetailsActivity product = next(list, StoreProductDetailsActivity.class);
        StubBackend.await(() -> text(product, R.id.title_text).equals("Ragi cookies"));
        // Stock allows two: the add and one increase take both, and the second increase is
        // refused. That gives 2 items at 2×120 = 240, which the review carries over.
        product.findViewById(R.id.add_to_cart_button).performClick();
        product.findViewById(R.id.increase_quantity_in_cart).performClick();
        product.findViewById(R.id.increase_quantity_in_cart).performClick();
        assertEquals("Maximum value reached", ShadowToast.getTextOfLatestToast());
        assertEquals("2 ITEMS IN CART", text(product, R.id.proceed_to_cart_items_count));
        assertEquals("\u20b9 240", text(product, R.id.proceed_to_cart_total_cost));
        product.findViewById(R.id.proceed_to_cart).performClick();
        ClassStoreReviewOrderActivity review = next(product, ClassStoreReviewOrderActivity.class);
        assertEquals("\u20b9 240", text(review, R.id.proceed_to_cart_total_cost));
    }

    /** Refers a cook from the details screen and returns the result screen. */
    private BuddyReferralResultActivity refer(BuddyReferralActivity referral, String name, String phone) {
        // Each call goes from the same referral screen through a new details screen. The result
        // screen is followed only after the details screen finishes, once the backend has
        // answered.
        referral.findViewById(R.id.refer_text_view).performClick();
        BuddyReferralDetailsActivity details = next(referral, BuddyReferralDetailsActivity.class);
        ((TextView) details.findViewById(R.id.referral_name_edit_text)).setText(name);
        ((TextView) details.findViewById(R.id.referral_phone_edit_text)).setText(phone);
        details.findViewById(R.id.submit_referral_text_view).performClick();
        StubBackend.await(details::isFinishing);
        return next(details, BuddyReferralResultActivity.class);
    }

    @Test
    public void k1_referCookTrackReferralAndEarnCredits() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(home).gotoBuddyReferralPage();
        BuddyReferralActivity referral = next(home, BuddyReferralActivity.class);
        StubBackend.await(() -> text(referral, R.id.campaign_name_text_view).equals("Refer a cook"));
        BuddyReferralResultActivity result = refer(referral, "Kiran", "9000000020");
        assertEquals("Kiran (9000000020) has been referred.", text(result, R.id.referral_message_text_view));
        assertEquals("5", String.valueOf(backend.store.table("referrals").get(0).get("campaign_id")));
        // The same cook cannot be referred twice.
        assertEquals("Kiran (9000000020) could not be referred.", text(refer(referral, "Kiran", "9000000020"), R.id.referral_message_text_view));

        // Once Kiran signs up, the referral earns its credits.
        backend.store.users.put("99", Backend.obj("user_id", "99", "mobile", "9000000020", "name", "Kiran"));
        // Once a user with the referred phone exists, refer-again sends an intent back with
        // isFromResults set. Delivering it through onNewIntent makes the referral screen reload
        // its summary, which now counts 1 cook and 60 credits.
        result.findViewById(R.id.refer_again_text_view).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("isFromResults", false));
        referral.onNewIntent(again);
        StubBackend.await(() -> text(referral, R.id.referral_summary_text_view).equals("1 cooks referred, 60 credits won"));

        // The credits won are in the balance, to be spent.
        new Navigator(home).gotoBuddyCreditsActivity();
        BuddyCreditsActivity credits = next(home, BuddyCreditsActivity.class);
        // The 60 credits won show up in the balance, ready to be spent.
        StubBackend.await(() -> text(credits, R.id.remaining_credits_text_view).startsWith("60"));
    }

    /** The seller home of a verified seller of Green Acres, whose drawer holds credits, store and invites. */
    private BuddyLandingPage sellerHome() {
        // The hub name set here is the one the invite texts below name.
        new Preferences(RuntimeEnvironment.getApplication()).setApartmentData(
                ApartmentListData.create("{\"hub_id\":11,\"hub_name\":\"Green Acres\",\"status\":\"VERIFIED\"}"));
        return start(BuddyLandingPage.class, new Intent(RuntimeEnvironment.getApplication(), BuddyLandingPage.class));
    }

    @Test
    public void k2_inviteNeighboursFromDrawer() {
        // Storage permission is granted before the drawer's invite is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BuddyLandingPage landing = sellerHome();
        landing.navigationView.findViewById(R.id.inviteNeighbours).performClick();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("Invite your neighbours to join the FoodyBuddy community in Green Acres",
                ((TextView) share.findViewById(R.id.invite_your_neighbours_textview)).getText().toString());
        share.findViewById(R.id.sms_textview).performClick();
        // The SMS option goes out as ACTION_VIEW, with the message in sms_body ending with the hub
        // name and the share link.
        Intent sms = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("community for Green Acres\nhttp://share.example/app"));
    }
}
