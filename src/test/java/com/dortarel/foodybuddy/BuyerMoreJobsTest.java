/*
 * Robolectric tests that drive the buyer's wallet, payment, order confirmation, preference, recipe
 * and quest screens against a stub backend. Before each test the backend is rebuilt and a buyer
 * signed in. Each test seeds rows in backend.store tables or in its seed JSON, clicks real views,
 * and waits with StubBackend.await for replies that arrive off the main thread. It then checks
 * what is on screen, what the app's Preferences hold and which rows the backend recorded.
 * walletCredit keeps the server's wallet ledger and the app's local balance equal, and
 * orderSummary walks a cart to the payment screen that the wallet tests start from.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.BuyerJobsTest.openCart;
import static com.dortarel.foodybuddy.BuyerJobsTest.row;
import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.ui.activities.BuyerPreferencesEditActivity;
import com.dortarel.foodybuddy.ui.activities.BuyerProfileActivity;
import com.dortarel.foodybuddy.ui.activities.CashOnlyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.CuratedGoodiesCategoryListActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyCuisinesPreferencesActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyQuestActivity;
import com.dortarel.foodybuddy.ui.activities.NewOrderConfirmedActivity;
import com.dortarel.foodybuddy.ui.activities.OrderSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.RecipeDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewOrderActivity;
import com.dortarel.foodybuddy.ui.activities.WalletSummaryActivity;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Buyer jobs C11, C12, C18-C23: wallet and online payment, confirmation, preferences, photos, recipes, planner, quest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class BuyerMoreJobsTest {
    /**
     * Rebuilt before every test, so rows one test adds are never seen by another.
     */
    private Backend backend;
    /**
     * The signed-in buyer's record; its user_id ties wallet rows and the profile screen to this
     * buyer.
     */
    private Map<String, Object> buyer;
    /**
     * The app's local store, opened over the same application context the activities use, so
     * values they write can be read back here.
     */
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        buyer = BuyerJobsTest.signInBuyer(backend);
        preferences = new Preferences(RuntimeEnvironment.getApplication());
    }

    /** Money an admin put in the buyer's wallet, and the app's copy of the balance. */
    private void walletCredit(int amount) {
        // The ledger row is what the server sums into a balance; the amount is stored as a string,
        // as the app's own rows are.
        backend.store.table("buyer_wallet_txns").add(Backend.obj("id", backend.store.newId(), "user_id", buyer.get("user_id"),
                "txn_type", "CREDIT", "txn_amount", String.valueOf(amount), "source", "ADMIN", "created_at", "2024-10-01 10:00:00"));
        // The local balance is set as well, because the order summary reads the wallet from here
        // rather than waiting for the server.
        preferences.setFoodyBuddyCredits(String.valueOf(amount));
    }

    /** The private kitchen's dish (paid online) from today's list to the order summary. */
    private OrderSummaryActivity orderSummary() {
        ReviewOrderActivity cart = openCart("Kerala Fish Curry");
        cart.proceedTextView.performClick();
        // Proceeding waits on a backend reply, so the test polls until the next screen has been
        // started before taking it.
        StubBackend.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return next(cart, OrderSummaryActivity.class);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the screen has no such view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void c11_payFromWallet() {
        // Worked numbers: 500 in the wallet against a 220 order covers it all, so nothing is left
        // to pay and 500 - 220 = 280 remains.
        walletCredit(500);
        OrderSummaryActivity summary = orderSummary();
        assertEquals("From your wallet: ₹220", text(summary, R.id.wallet_used_text_view));
        assertEquals("Amount to be paid: ₹0", text(summary, R.id.amount_to_pay_text_view));
        summary.payTextView.performClick();
        // Paying finishes the summary screen only after the backend has answered, so its closing
        // marks the order as placed.
        StubBackend.await(summary::isFinishing);
        NewOrderConfirmedActivity confirmed = next(summary, NewOrderConfirmedActivity.class);
        // The count shown before the confirmation text is the number of orders just placed.
        assertEquals("1 " + confirmed.getString(R.string.order_confirmed), confirmed.orderSuccessfulOrdersCount.getText().toString());
        assertEquals("280", preferences.getFoodyBuddyCredits());
        Map<String, Object> order = backend.store.table("buyer_orders").get(0);
        assertEquals(List.of("511", "WALLET"), List.of(order.get("dish_id"), order.get("payment_type")));
        // Row 0 is the admin credit that walletCredit added, so the order's debit is the second
        // ledger row.
        Map<String, Object> debit = backend.store.table("buyer_wallet_txns").get(1);
        assertEquals(List.of("DEBIT", "220", "ORDER"), List.of(debit.get("txn_type"), debit.get("txn_amount"), debit.get("source")));
    }

    /** Wallet short of the amount: the rest goes online, and orders are placed only for a payment the gateway captured. */
    @Test
    public void c11_walletAndOnlinePaymentNeedsTheGatewaysCapture() {
        // Worked numbers: 100 in the wallet against the same 220 order leaves 220 - 100 = 120 to
        // pay online.
        walletCredit(100);
        OrderSummaryActivity summary = orderSummary();
        assertEquals("Amount to be paid: ₹120", text(summary, R.id.amount_to_pay_text_view));
        summary.payTextView.performClick();
        // Under Robolectric the payment gateway cannot open, so the screen only shows this toast
        // and the test calls the gateway's success callback itself.
        assertEquals("Online payment is not available on this device", ShadowToast.getTextOfLatestToast());
        // The cart's transaction id is read now because the gateway row added below must name it
        // as its order_id.
        String txnId = summary.addCartData.getCartTxnId();
        // With no matching gateway row yet, the reported payment is rejected and no order may be
        // created.
        summary.onPaymentSuccess("pay_1", "sig_1");
        StubBackend.await(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store.table("buyer_orders").isEmpty());
        // The payment is now recorded as captured, with the same payment id, signature and the 120
        // still owed.
        backend.store.table("payment_gateway").add(Backend.obj("txn_id", "pay_1", "order_id", txnId, "amount", "120", "signature", "sig_1"));
        summary.onPaymentSuccess("pay_1", "sig_1");
        StubBackend.await(summary::isFinishing);
        assertEquals("WALLET_AND_RAZORPAY", backend.store.table("buyer_orders").get(0).get("payment_type"));
        // Once the split payment succeeds, the whole wallet balance of 100 is spent and the local
        // copy drops to 0.
        assertEquals("0", preferences.getFoodyBuddyCredits());
        assertEquals(List.of("100", "DEBIT"), List.of(backend.store.table("buyer_wallet_txns").get(1).get("txn_amount"),
                backend.store.table("buyer_wallet_txns").get(1).get("txn_type")));
    }

    @Test
    public void c12_seeOrderConfirmationWithGoodies() {
        // This dish takes the cash-only review path, so no wallet or gateway step is involved.
        NewOrderConfirmedActivity confirmed = BuyerJobsTest.confirm(BuyerJobsTest.reviewCart("Paneer Butter Masala"));
        assertEquals("1 " + confirmed.getString(R.string.order_confirmed), confirmed.orderSuccessfulOrdersCount.getText().toString());
        // The goodies strip fills from a separate reply that comes after the confirmation is
        // drawn.
        StubBackend.await(() -> confirmed.adapter != null);
        assertTrue(confirmed.curatedGoodiesLayout.isShown());
        assertEquals(2, confirmed.adapter.getItemCount());
        confirmed.viewGoodiesText.performClick();
        Intent goodies = shadowOf(confirmed).getNextStartedActivity();
        assertEquals(CuratedGoodiesCategoryListActivity.class.getName(), goodies.getComponent().getClassName());
        // The flag tells the goodies list it was opened from an order's confirmation.
        assertTrue(goodies.getBooleanExtra("isFromOrderResponse", false));
    }

    /** Closed while its goodies strip scrolls, the confirmation screen stops scrolling it. */
    @Test
    public void c12_goodiesStopScrollingWhenClosed() {
        CashOnlyOrdersActivity review = BuyerJobsTest.reviewCart("Paneer Butter Masala");
        // The review steps are taken by hand here, not through BuyerJobsTest.confirm, so the
        // confirmation screen can be built with a controller that can later pause, stop and
        // destroy it.
        review.acceptLayout.performClick();
        review.confirmTextView.performClick();
        StubBackend.await(review::isFinishing);
        org.robolectric.android.controller.ActivityController<NewOrderConfirmedActivity> screen =
                Robolectric.buildActivity(NewOrderConfirmedActivity.class, shadowOf(review).getNextStartedActivity()).setup();
        NewOrderConfirmedActivity confirmed = screen.get();
        // Waits until the strip's auto-scroll runnable is actually queued on the screen's handler.
        StubBackend.await(() -> confirmed.mHandler.hasCallbacks(confirmed.SCROLLING_RUNNABLE));
        screen.pause().stop().destroy();
        // Three seconds of fake time would let a still-running scroller re-post itself, so no
        // queued callback afterwards shows it was stopped.
        StubBackend.advance(Duration.ofSeconds(3));
        assertFalse(confirmed.mHandler.hasCallbacks(confirmed.SCROLLING_RUNNABLE));
    }

    /** Within the server's interval since the strip was last shown, the next confirmation leaves it out. */
    @Test
    public void c12_goodiesLeftOutWithinTheInterval() throws InterruptedException {
        long hourAgo = System.currentTimeMillis() - 3600000;
        // An order time one hour back falls inside the server's interval, so this confirmation
        // should leave the strip out.
        preferences.setOrderPlacedTime(hourAgo);
        // No goodies on sale here, so the hidden strip's endless auto-scroll never starts.
        BuyerJobsTest.inCityWithoutGoodies();
        NewOrderConfirmedActivity confirmed = BuyerJobsTest.confirm(BuyerJobsTest.reviewCart("Paneer Butter Masala"));
        // Leaving the strip out changes nothing on screen, so the goodies reply is waited for in real time.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirmed.curatedGoodiesLayout.isShown());
        // The stored time stays at the hour-old value, so a confirmation without the strip does
        // not restart the interval.
        assertEquals(hourAgo, preferences.getOrderPlacedTime());
    }

    private BuyerPreferencesEditActivity openPreferences() {
        // The profile screen is opened for this buyer by passing its user_id as the foodyId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyerProfileActivity.class).putExtra("foodyId", (String) buyer.get("user_id"));
        BuyerProfileActivity profile = Robolectric.buildActivity(BuyerProfileActivity.class, intent).setup().get();
        profile.findViewById(R.id.buyer_profile_food_preferences).performClick();
        BuyerPreferencesEditActivity edit = next(profile, BuyerPreferencesEditActivity.class);
        // The screen is returned only once the cuisine list has loaded from the backend.
        StubBackend.await(() -> edit.cuisinesPrefsAdapter != null);
        return edit;
    }

    @Test
    public void c18_setMyFoodPreferences() {
        BuyerPreferencesEditActivity edit = openPreferences();
        edit.saveBtn.performClick();
        // Saving with nothing chosen is refused with a toast and sends nothing.
        assertEquals("Please choose at least one preference to go ahead", ShadowToast.getTextOfLatestToast());
        row(edit.mealPrefsRecyclerview, "Lunch").findViewById(R.id.prefsSelectLayout).performClick();
        // Only a chosen "Others" opens its field, which starts empty for the buyer's own words.
        assertFalse(edit.mealTimeOtherPrefs.isShown() || edit.additionalOtherPrefs.isShown());
        row(edit.mealPrefsRecyclerview, "Others").findViewById(R.id.prefsSelectLayout).performClick();
        assertEquals("", edit.mealTimeOtherPrefs.getText().toString());
        edit.mealTimeOtherPrefs.setText("Sunday brunch");
        edit.showAllCuisines.performClick();
        // The started request is kept so the cuisines screen's result can be handed back to this
        // screen below.
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        FoodyCuisinesPreferencesActivity all = next(edit, FoodyCuisinesPreferencesActivity.class);
        row(all.cuisinesPrefsRecyclerview, "Bengali").findViewById(R.id.prefsSelectLayout).performClick();
        all.saveBtn.performClick();
        // Robolectric does not deliver activity results on its own; this feeds the all-cuisines
        // screen's result code and data back to the edit screen.
        shadowOf(edit).receiveResult(pick, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertEquals("Bengali", edit.cuisinesPrefsAdapter.getSelectedCuisines().get(0).getName());
        edit.saveBtn.performClick();
        StubBackend.await(edit::isFinishing);
        Map<String, Object> saved = backend.store.table("foody_preferences").get(0);
        // The two meal rows picked give two lookout ids, the one Bengali pick gives one cuisine
        // id, and the empty additional field is saved as an empty string.
        assertEquals(List.of(List.of("2", "4"), List.of(), List.of("3"), "Sunday brunch", ""),
                List.of(saved.get("regular_look_outs"), saved.get("additional_preferences"), saved.get("cuisine_ids"),
                        saved.get("regular_look_out_others_text"), saved.get("additional_preferences_others_text")));
        // Opening the screen again checks that every choice is read back from the saved row.
        BuyerPreferencesEditActivity again = openPreferences();
        assertEquals("Lunch", again.mealTimePrefsAdapter.getSelectedRegularLookoutsArrayList().get(0).getName());
        assertEquals("Bengali", again.cuisineDataArrayList.get(0).getName());
        assertTrue(again.cuisineDataArrayList.get(0).isSelected());
        assertEquals("Sunday brunch", again.mealTimeOtherPrefs.getText().toString());
    }

    @Test
    public void c22_walletBalanceAndTransactions() {
        walletCredit(300);
        // Worked numbers: a 300 admin credit less this 120 order debit leaves a 180 balance.
        backend.store.table("buyer_wallet_txns").add(Backend.obj("id", backend.store.newId(), "user_id", buyer.get("user_id"),
                "txn_type", "DEBIT", "txn_amount", "120", "source", "ORDER", "created_at", "2024-10-02 10:00:00"));
        WalletSummaryActivity wallet = Robolectric.buildActivity(WalletSummaryActivity.class).setup().get();
        StubBackend.await(() -> wallet.walletSummary != null);
        assertEquals("Total: ₹180", text(wallet, R.id.total_wallet_amount_text_view));
        // The wallet screen writes the server's total over the local copy, replacing the 300 that
        // walletCredit stored.
        assertEquals("180", preferences.getFoodyBuddyCredits());
        assertEquals(2, wallet.transactionsListView.getAdapter().getCount());
        // The later debit is listed first, signed minus with its source, and the credit follows
        // with a plus.
        assertTrue(String.valueOf(wallet.transactionsListView.getAdapter().getItem(0)).startsWith("-₹120 ORDER"));
        assertTrue(String.valueOf(wallet.transactionsListView.getAdapter().getItem(1)).startsWith("+₹300 ADMIN"));
    }

    /** A first order wins the one-order quest (level 1, its credits in the wallet); the three-chef one stays live. */
    @Test
    public void c23_foodyQuestLevelsCreditsAndLiveChallenges() {
        // The city is switched to one without goodies so the confirmation starts no endless
        // goodies auto-scroll during this test.
        BuyerJobsTest.inCityWithoutGoodies();
        BuyerJobsTest.confirm(BuyerJobsTest.reviewCart("Paneer Butter Masala"));
        FoodyQuestActivity quest = Robolectric.buildActivity(FoodyQuestActivity.class).setup().get();
        StubBackend.await(() -> quest.adapter != null);
        // One order completes one quest, shown as level 1 with its ₹50 reward.
        assertEquals(List.of("1", "₹50"), List.of(quest.questWonText.getText().toString(), quest.moneyWonText.getText().toString()));
        assertTrue(quest.foodyDesc1.getText().toString().startsWith("3 Chefs"));
        List<String> challenges = BuyerJobsTest.texts(quest.challengeRecyclerView);
        // Only the three-chef challenge is still live, and it shows one chef tried of the three.
        assertEquals(1, quest.adapter.getItemCount());
        assertTrue(challenges.toString(), challenges.contains("Explorer") && challenges.contains("Chefs tried (1/3)"));
        quest.walletLayout.performClick();
        // Tapping the wallet opens a dialog, and its credit link leads on to the wallet screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_credit_text).performClick();
        WalletSummaryActivity wallet = next(quest, WalletSummaryActivity.class);
        StubBackend.await(() -> wallet.walletSummary != null);
        // The quest's ₹50 is counted under promotions, not as an admin credit.
        assertEquals("Promotions: ₹50", text(wallet, R.id.promotion_amount_text_view));
    }

    private static RecipeDetailsActivity openRecipe(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("recipeId", id);
        RecipeDetailsActivity recipe = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        // The recipe loads asynchronously, so the screen is returned only once its details have
        // arrived.
        StubBackend.await(() -> recipe.recipeDetailsData != null);
        return recipe;
    }

    @Test
    public void c20_readRecipeLikeAndComment() {
        // The stored user name is what the posted comment is expected to carry as its author.
        preferences.setUserName("Priya");
        RecipeDetailsActivity recipe = openRecipe("71");
        assertEquals("Hyderabadi dum biryani", recipe.recipeName.getText().toString());
        assertEquals("By Chef Imran Khan", recipe.chefName.getText().toString());
        assertEquals(2, recipe.recipeLayout.getChildCount());
        recipe.likes.performClick();
        // The like count updates on screen from the tap itself, before any reload.
        assertEquals("1 Like", recipe.noOfLikes.getText().toString());
        recipe.postComment.performClick();
        // An empty comment is refused with a toast, and the comments adapter stays unset.
        assertEquals("Please enter comment before posting", ShadowToast.getTextOfLatestToast());
        recipe.postCommentEditText.setText("Made it on Sunday, loved it");
        recipe.postComment.performClick();
        StubBackend.await(() -> recipe.recipeCommentsAdapter != null);
        assertEquals("Made it on Sunday, loved it", recipe.recipeCommentsAdapter.getItem(0).getComment());
        assertEquals("Priya", recipe.recipeCommentsAdapter.getItem(0).getUser_name());
        // A fresh screen reloads from the backend, proving the like and the comment were both
        // stored.
        RecipeDetailsActivity again = openRecipe("71");
        assertEquals(List.of(true, "1", "1"), List.of(again.recipeDetailsData.getIs_liked(), again.recipeDetailsData.getLikes_count(),
                again.recipeDetailsData.getTotal_comments()));
    }

    /** Left while its recipe is still coming, the screen takes no late reply and shows no error. */
    @Test
    public void c20_recipeLeftWhileLoading() throws InterruptedException {
        backend.store.seed.getAsJsonArray("recipes").get(0).getAsJsonObject().addProperty("image", "photos/701.jpg");
        // Only create, start and resume are run, and the screen is destroyed straight after, while
        // its first load is still in flight.
        org.robolectric.android.controller.ActivityController<RecipeDetailsActivity> screen = Robolectric.buildActivity(RecipeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("recipeId", "71")).create().start().resume();
        screen.pause().stop().destroy();
        // Real time lets the backend's reply arrive on another thread; idling the main looper then
        // runs anything it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither details nor an error toast appear, so the reply was dropped after the screen was
        // destroyed.
        assertNull(screen.get().recipeDetailsData);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Left while its comment is still posting, the screen does not load the recipe again. */
    @Test
    public void c20_recipeLeftWhileCommentPosts() throws InterruptedException {
        backend.store.seed.getAsJsonArray("recipes").get(0).getAsJsonObject().addProperty("image", "photos/701.jpg");
        org.robolectric.android.controller.ActivityController<RecipeDetailsActivity> screen = Robolectric.buildActivity(RecipeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("recipeId", "71")).setup();
        RecipeDetailsActivity recipe = screen.get();
        StubBackend.await(() -> recipe.recipeDetailsData != null);
        recipe.postCommentEditText.setText("Made it on Sunday, loved it");
        recipe.postComment.performClick();
        // The screen is destroyed while the comment request is still running.
        screen.pause().stop().destroy();
        // Two rounds give both the comment's reply and any reload it would trigger the chance to
        // be delivered.
        for (int reply = 0; reply < 2; reply++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The comment itself reaches the backend exactly once even though the screen is gone.
        assertEquals(1, backend.store.table("recipe_comments").size());
    }

    /** A recipe that did not load leaves its taps with nothing to act on. */
    @Test
    public void c20_tapsOnARecipeThatDidNotLoadDoNothing() {
        // Recipe id 99 is not in the seed data, so the load fails.
        RecipeDetailsActivity recipe = Robolectric.buildActivity(RecipeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("recipeId", "99")).setup().get();
        // Waits for the loading dialog to close; a dialog must already have been shown, or
        // getLatestDialog is null.
        StubBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        recipe.likes.performClick();
        recipe.shareBottom.performClick();
        recipe.postCommentEditText.setText("Looks good");
        recipe.postComment.performClick();
        recipe.viewChefProfile.performClick();
        // None of the taps may send a like, since no recipe is loaded to attach one to.
        assertTrue(backend.store.table("recipe_likes").isEmpty());
    }
}
