/*
 * Robolectric tests for the seller's account screens, run against an in-memory stub backend. Each
 * test seeds that backend's tables with orders, kitchens, clearances or help data, then drives the
 * screens by clicks and text entry. It then checks both the rendered text and the rows the backend
 * stored. Screens are chained: the activity each click starts is taken up and driven in turn, and
 * server replies are waited on before anything is read. A shared seller is signed in before every
 * test, and the order helper ties each buyer's order to that seller.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static com.dortarel.foodybuddy.StubBackend.row;
import static com.dortarel.foodybuddy.StubBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.dialogs.ClearAmountDialog;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;
import com.dortarel.foodybuddy.ui.AccountSummaryActivity;
import com.dortarel.foodybuddy.ui.AccountSummaryDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.BankAccountDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.BankDetailsUpdateSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFAQCategoryActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFAQSearchActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFaqAnswerActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyHelpActivity;
import com.dortarel.foodybuddy.ui.activities.CompletedQuestActivity;
import com.dortarel.foodybuddy.ui.activities.EditBuddyBankAccountDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.FullScreenImageActivity;
import com.dortarel.foodybuddy.ui.activities.SellNewProductContactActivity;
import com.dortarel.foodybuddy.ui.activities.ServiceChargePaidActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestLevelUpActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestRewardsActivity;
import com.dortarel.foodybuddy.ui.fragments.BuddyFAQFragment;
import com.dortarel.stub.Backend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Jobs E13-E15: the seller's account summary and dues, quests, help. */
@RunWith(RobolectricTestRunner.class)
public class SellerAccountJobsTest {
    /**
     * Rebuilt for every test in setUp, so rows added by one test never reach another.
     */
    private Backend backend;
    private Application app;
    /**
     * The signed-in seller's user record; its "user_id" links seeded orders, kitchens and
     * clearances to this seller.
     */
    private Map<String, Object> seller;

    /**
     * Runs before each test: a fresh backend first, then the sign-in against it, since signing in
     * needs that backend.
     */
    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        seller = StubBackend.signIn(backend, "9876500001", "Asha Rao");
    }

    /**
     * Gives the backend's live list for a table, so adding to it changes what the server sees on
     * its next request.
     */
    private List<Map<String, Object>> table(String name) {
        return backend.store.table(name);
    }

    /** A buyer and an order of theirs for the seller, as placing it through the cart stores it. */
    private Map<String, Object> order(String foodyName, String paymentType, int netAmount) {
        // Each buyer gets a fresh id and a user record, so later lookups by "foody_id" find a name
        // to show beside the order.
        String foodyId = backend.store.newId();
        backend.store.users.put(foodyId, Backend.obj("user_id", foodyId, "name", foodyName));
        String id = backend.store.newId();
        // Amounts are stored as strings, as the cart stores them, and created_at is today at
        // 10:00, so every order counts towards current totals.
        Map<String, Object> order = Backend.obj("order_id", id, "order_uid", "FB" + id, "dish_id", "1", "dish_name", "Paneer Tikka",
                "foody_id", foodyId, "buddy_id", seller.get("user_id"), "ordered_units", "1",
                "net_amount", String.valueOf(netAmount), "payment_type", paymentType, "order_status", "confirmed",
                "created_at", LocalDate.now() + " 10:00:00");
        table("buyer_orders").add(order);
        // Returns the stored map itself, so a caller can still change it afterwards, as e13 does
        // to cancel an order.
        return order;
    }

    private AccountSummaryActivity accountSummary() {
        AccountSummaryActivity summary = start(AccountSummaryActivity.class, new Intent(app, AccountSummaryActivity.class));
        // The summary loads its figures asynchronously; until its response field is set, the text
        // views still hold their initial text.
        StubBackend.await(() -> summary.accountSummaryNodeResponse != null);
        return summary;
    }

    @Test
    public void e13_accountSummaryClearDuesAndBankDetails() {
        // Worked figures: earned is 200 + 300 + 500 = 1000. Service charge is 20 + 30 + 50 = 100,
        // plus 2% of 300 and 500, which is 6 + 10 = 16, giving 116.
        order("Ravi Kumar", "CASH_ON_DLY", 200);
        order("Meera Iyer", "PAYTM", 300);
        order("John Dsouza", "CASHFREE", 500);
        order("Kiran Shah", "PAYTM", 900).put("order_status", "cancelled");
        AccountSummaryActivity summary = accountSummary();
        // the cancelled order earns nothing; 10% service charge on the others, 2% transaction charge on the two paid
        // online, whose charges the platform keeps (paid); what is left of the orders' charges is the cash order's
        assertEquals("₹ 1000", summary.totalAmountEarnedTextview.getText().toString());
        assertEquals("₹ 116", summary.totalServiceChargeTextview.getText().toString());
        // 96 is the two online orders' charges, 30 + 6 + 50 + 10; 116 − 96 leaves the cash order's
        // 20 pending.
        assertEquals("₹ 96", summary.totalServiceChargePaidTextView.getText().toString());
        assertEquals("₹ 116", summary.total_charges_till_date.getText().toString());
        assertEquals("₹ 20", summary.pending_charge_textview.getText().toString());
        // The online money held for the seller is 300 + 500 = 800, less the 96 already kept,
        // giving 704; nothing is cleared yet, so all of it is pending.
        assertEquals("₹ 704", summary.fbTotalAmountTextview.getText().toString());
        assertEquals("₹ 704", summary.fbPendingAmountTextview.getText().toString());

        // the online orders with what is due on each
        summary.viewDetailsDemandHubTextview.performClick();
        // Only the two online orders are listed, so the wait is on exactly 2 rows; rows are read
        // only once the adapter holds them.
        AccountSummaryDetailsActivity details = next(summary, AccountSummaryDetailsActivity.class);
        StubBackend.await(() -> details.accountSummaryDetailsAdapter.getItemCount() == 2);
        View first = row(details.mRecyclerView, 0);
        assertEquals("Paneer Tikka\nMeera Iyer", ((TextView) first.findViewById(R.id.summary_col1)).getText().toString());
        // Meera's 300 less her 30 service and 6 transaction charges gives 264.
        assertEquals("₹264.00", ((TextView) first.findViewById(R.id.summary_col3)).getText().toString());

        // clear part of the dues: amount, then confirm
        summary.clearTextview.performClick();
        ClearAmountDialog clear = (ClearAmountDialog) ShadowDialog.getLatestDialog();
        clear.amountEdittext.setText("500");
        // Submitting only shows the confirm step; nothing is sent until confirmTextview is
        // clicked.
        clear.submitTextview.performClick();
        assertEquals(View.VISIBLE, clear.confirmLayout.getVisibility());
        clear.confirmTextview.performClick();
        // Once the clearance is saved, the summary finishes and starts a fresh summary, which is
        // taken up as "again" below.
        StubBackend.await(() -> summary.isFinishing());
        // The stored amount is a double (500.0), so the comparison uses a double rather than the
        // int 500.
        assertEquals(500.0, table("dues_clearances").get(0).get("amount"));
        AccountSummaryActivity again = next(summary, AccountSummaryActivity.class);
        StubBackend.await(() -> again.accountSummaryNodeResponse != null);
        // 704 − 500 = 204 still pending once the clearance is counted.
        assertEquals("₹ 204", again.fbPendingAmountTextview.getText().toString());
        assertEquals("₹ 500", again.fbClearedAmountTextview.getText().toString());

        // where the dues are paid
        again.addPaymentDetailsTextView.performClick();
        BankAccountDetailsActivity bank = next(again, BankAccountDetailsActivity.class);
        bank.findViewById(R.id.edit_bank_account_textview).performClick();
        EditBuddyBankAccountDetailsActivity edit = next(bank, EditBuddyBankAccountDetailsActivity.class);
        edit.fullNameText.setText("Asha Rao");
        edit.bankAccNumberText.setText("50100234567");
        edit.confirmBankAccNumberText.setText("50100234567");
        edit.ifscCodeText.setText("HDFC0001234");
        // The confirmation IFSC is lowercase yet accepted, so the two IFSC fields are compared
        // ignoring case.
        edit.confirmIfscCodeText.setText("hdfc0001234");
        edit.saveChanges.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubBackend.await(() -> edit.isFinishing());
        assertEquals("50100234567", table("bank_accounts").get(0).get("account_number"));
        assertEquals("HDFC0001234", table("bank_accounts").get(0).get("ifsc"));
        // After a successful save, the edit screen starts the success screen.
        assertEquals(BankDetailsUpdateSuccessActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The client checks the amount against the figure it loaded, and the server checks it again
     * against current dues.
     */
    @Test
    public void clearingDuesIsBoundByWhatIsPending() {
        order("Meera Iyer", "PAYTM", 300);
        AccountSummaryActivity summary = accountSummary();
        summary.clearTextview.performClick();
        ClearAmountDialog clear = (ClearAmountDialog) ShadowDialog.getLatestDialog();
        // An empty amount is rejected before the upper bound is checked.
        clear.submitTextview.performClick();
        assertEquals("Please enter correct amount", ShadowToast.getTextOfLatestToast());
        clear.amountEdittext.setText("265");
        clear.submitTextview.performClick();
        // The bound is the pending 264 (300 − 30 − 6), so 265 fails and the confirm step stays
        // hidden.
        assertEquals("Amount cannot be greater than 264", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, clear.confirmLayout.getVisibility());

        // the dues shrink meanwhile (cleared from elsewhere): the server holds the line
        clear.amountEdittext.setText("264");
        clear.submitTextview.performClick();
        // This row is added after the client-side check but before confirming; server dues become
        // 264 − 100 = 164.
        table("dues_clearances").add(Backend.obj("id", "900", "user_id", seller.get("user_id"), "amount", 100.0));
        clear.confirmTextview.performClick();
        // The server turns down the 264 with the smaller limit; no row is added and the summary
        // stays open.
        StubBackend.await(() -> "You can clear up to Rs.164 of pending dues".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(summary.isFinishing());
        assertEquals(1, table("dues_clearances").size());
    }

    /**
     * Each step fixes only the field the previous one flagged, so each check is shown to block the
     * save on its own.
     */
    @Test
    public void bankFormNeedsEveryFieldAndMatchingPairs() {
        EditBuddyBankAccountDetailsActivity edit = start(EditBuddyBankAccountDetailsActivity.class,
                new Intent(app, EditBuddyBankAccountDetailsActivity.class));
        edit.fullNameText.setText("Asha Rao");
        edit.bankAccNumberText.setText("50100234567");
        edit.ifscCodeText.setText("HDFC0001234");
        edit.confirmIfscCodeText.setText("HDFC0001234");
        edit.saveChanges.performClick();
        // The error sits on the confirm field's layout and no confirmation dialog opens while any
        // check fails.
        assertEquals("Please re-fill Account number to proceed", edit.confirmBankAccNumber.getError().toString());
        assertTrue(ShadowDialog.getLatestDialog() == null);

        edit.confirmBankAccNumberText.setText("50100234576");
        edit.saveChanges.performClick();
        assertEquals("Mismatch in the Account numbers entered, please enter the correct Account number",
                edit.bankAccNumber.getError().toString());
        // On an account number mismatch, the error goes on the first field and the confirm field
        // is cleared.
        assertEquals("", edit.confirmBankAccNumberText.getText().toString());

        edit.bankAccNumberText.setText("50100234567");
        edit.confirmBankAccNumberText.setText("50100234567");
        edit.confirmIfscCodeText.setText("HDFC0004321");
        edit.saveChanges.performClick();
        assertEquals("Mismatch in the IFSC codes entered, please enter the correct IFSC Code", edit.ifscCode.getError().toString());

        // all good: asked once more; cancel keeps the form and sends nothing
        edit.ifscCodeText.setText("HDFC0001234");
        edit.confirmIfscCodeText.setText("HDFC0001234");
        edit.saveChanges.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Virtual time is moved on so any delayed save or finish would have run before the checks.
        StubBackend.advance(java.time.Duration.ofMillis(200));
        assertFalse(edit.isFinishing());
        assertTrue(table("bank_accounts").isEmpty());
    }

    /**
     * Kitchen 700 is owned by the seller and the buyer is an active member (status "1"), so that
     * buyer's order is billed as a kitchen order.
     */
    @Test
    public void privateKitchenOrdersPayPlanAndGatewayInsteadOfServiceCharge() {
        order("Meera Iyer", "PAYTM", 300);
        Map<String, Object> member = backend.store.users.get(table("buyer_orders").get(0).get("foody_id"));
        table("private_kitchens").add(Backend.obj("id", "700", "created_by", seller.get("user_id"), "plan_id", "1",
                "created_at", LocalDate.now().minusDays(9).toString()));
        table("pk_members").add(Backend.obj("kitchen_id", "700", "user_id", member.get("user_id"), "status", "1"));
        AccountSummaryActivity summary = accountSummary();
        assertEquals(View.VISIBLE, summary.privateKitchenChargesLayout.getVisibility());
        // The paid-service-charge row is hidden, and a savings row is shown, for a seller with a
        // kitchen.
        assertEquals(View.GONE, summary.totalServiceChargePaidLayout.getVisibility());
        assertEquals(View.VISIBLE, summary.pkServiceChargeSaveLayout.getVisibility());
        // the kitchen order's charge is its gateway charge, kept (paid) from the online payment
        assertEquals("₹ 6", summary.totalServiceChargeTextview.getText().toString());
        assertEquals("₹ 6", summary.totalServiceChargePaidTextView.getText().toString());
        // 2% gateway charge; Starter plan 99 a month = 3.3 a day, for 10 days
        assertEquals("₹ 6", summary.gatewayChargesTextView.getText().toString());
        // The kitchen was created 9 days ago, so today makes 10 days: 99 / 30 × 10 = 33.
        assertEquals("₹ 33", summary.total_private_plan_charge_textview.getText().toString());
        // Pending is 300 − 6 = 294; the 33 plan charge is not taken from this figure.
        assertEquals("₹ 294", summary.fbPendingAmountTextview.getText().toString());

        summary.gatewayChargesDetails.performClick();
        AccountSummaryDetailsActivity gateway = next(summary, AccountSummaryDetailsActivity.class);
        // The details screen loads its data asynchronously; the gateway overview is shown once it
        // arrives.
        StubBackend.await(() -> gateway.gatewayChargesOverviewLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, gateway.privateKitchenGatewayChargesDetailsAdapter.getItemCount());
    }

    @Test
    public void serviceChargePaidWithCreditsSaysWhatIsLeft() {
        // as nav.gotoServiceChargePaid builds it
        ServiceChargePaidActivity paid = start(ServiceChargePaidActivity.class, new Intent(app, ServiceChargePaidActivity.class)
                .putExtra("remainingCharge", 20.0).putExtra("remainingBuddyCreditsAmount", 80.0));
        assertEquals("Service charges paid", paid.titleText.getText().toString());
        assertEquals("You have successfully paid Rs 80.0 for your service charges using Buddy Credits. Pending service charge is Rs 20.0",
                paid.descText.getText().toString());
        // Done closes this screen and opens the credits screen.
        paid.doneText.performClick();
        assertTrue(paid.isFinishing());
        assertEquals(BuddyCreditsActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void e14_sellerQuestRewardsCloseOnlyOnceSeen() {
        order("Ravi Kumar", "CASH_ON_DLY", 200);
        order("Meera Iyer", "PAYTM", 300);
        // With two orders, one from each of two buyers, the first challenge is won.
        SellerQuestActivity quests = start(SellerQuestActivity.class, new Intent(app, SellerQuestActivity.class));
        // The quests screen opens the rewards screen on its own once its data loads, so the test
        // waits for that launch.
        StubBackend.await(() -> shadowOf(quests).peekNextStartedActivity() != null);
        // two orders win "First Orders"; the buyers' challenge goes on
        assertEquals("Level 1", quests.levelText.getText().toString());
        assertEquals("Credits won: 25", quests.creditsText.getText().toString());
        // Only the unfinished challenge is listed; the won one is not in the adapter.
        assertEquals(1, quests.adapter.getItemCount());
        assertEquals("Neighbourhood Favourite", ((TextView) row(quests.challengeRecyclerView, 0)
                .findViewById(R.id.live_challenge_name)).getText().toString());

        SellerQuestRewardsActivity rewards = next(quests, SellerQuestRewardsActivity.class);
        assertEquals("You won ₹ 25.00", rewards.rewardTitleText.getText().toString());
        // Back is swallowed, so the reward can only be left through the next button.
        rewards.onBackPressed();
        assertFalse(rewards.isFinishing());
        rewards.nextBtnText.performClick();
        // The next button marks the reward seen on the server and credits 25 to the ledger before
        // this screen finishes.
        StubBackend.await(() -> rewards.isFinishing());
        assertEquals("1", table("seller_quest_rewards").get(0).get("is_seen"));
        assertEquals(25, table("credit_ledger").get(0).get("amount"));
        // The level-up screen follows the rewards screen.
        SellerQuestLevelUpActivity levelUp = next(rewards, SellerQuestLevelUpActivity.class);
        assertEquals("You reached level 1", ((TextView) levelUp.findViewById(R.id.level_up_text)).getText().toString());

        // seen once: the challenges screen does not bring the rewards back, nor award them twice
        SellerQuestActivity later = start(SellerQuestActivity.class, new Intent(app, SellerQuestActivity.class));
        StubBackend.await(() -> later.adapter != null);
        // Virtual time is moved past any delayed launch, so a null below truly means no rewards
        // screen was opened.
        StubBackend.advance(java.time.Duration.ofMillis(300));
        assertNull(shadowOf(later).peekNextStartedActivity());
        // Still one reward row, so reopening neither repeats the screen nor awards the credits
        // again.
        assertEquals(1, table("seller_quest_rewards").size());
    }

    @Test
    public void rewardsStayWhenTheServerDoesNotMarkThemSeen() {
        order("Ravi Kumar", "CASH_ON_DLY", 200);
        order("Meera Iyer", "PAYTM", 300);
        SellerQuestActivity quests = start(SellerQuestActivity.class, new Intent(app, SellerQuestActivity.class));
        StubBackend.await(() -> shadowOf(quests).peekNextStartedActivity() != null);
        SellerQuestRewardsActivity rewards = next(quests, SellerQuestRewardsActivity.class);
        // signed out meanwhile: the server refuses, the screen stays for a retry
        backend.store.tokens.clear();
        rewards.nextBtnText.performClick();
        StubBackend.await(() -> "Reward not updated".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rewards.isFinishing());
        // is_seen stays "0", so the reward is offered again next time.
        assertEquals("0", table("seller_quest_rewards").get(0).get("is_seen"));
    }

    @Test
    public void rewardsWonTogetherListTheirChallenges() {
        // Five cash orders from five different buyers clear both challenges at once.
        for (String buyer : new String[]{"Ravi Kumar", "Meera Iyer", "John Dsouza", "Kiran Shah", "Anu Menon"}) {
            order(buyer, "CASH_ON_DLY", 200);
        }
        SellerQuestActivity quests = start(SellerQuestActivity.class, new Intent(app, SellerQuestActivity.class));
        StubBackend.await(() -> shadowOf(quests).peekNextStartedActivity() != null);
        // With no challenges left, the empty-state text is shown.
        assertEquals(View.VISIBLE, quests.noQuestText.getVisibility());
        SellerQuestRewardsActivity rewards = next(quests, SellerQuestRewardsActivity.class);
        assertEquals(View.VISIBLE, rewards.twoRewardsLayout.getVisibility());
        // Both cleared challenges share one description, whose "(View Details)" part is a
        // clickable span.
        assertEquals("You have cleared 2 Buddy Challenges. (View Details) You have won Buddy Credits of Rs 25.0",
                rewards.rewardDescText.getText().toString());
        Spanned desc = (Spanned) rewards.rewardDescText.getText();
        // The span is clicked directly, since a click on the view itself does not reach a span in
        // Robolectric.
        desc.getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(rewards.rewardDescText);
        CompletedQuestActivity completed = next(rewards, CompletedQuestActivity.class);
        StubBackend.await(() -> completed.questListView.getAdapter() != null);
        assertEquals(2, completed.questListView.getAdapter().getCount());
        // Each completed entry is the challenge name and its reward on two lines.
        assertEquals("Cook for 5 different buyers\nA FoodyBuddy apron", completed.questListView.getAdapter().getItem(1));
    }

    @Test
    public void e15_sellerHelpFaqAnswers() {
        // The help data is the seeded JSON parsed into HelpData, then passed in the intent.
        HelpData help = new Gson().fromJson(backend.store.seed.get("buddy_help"), HelpData.class);
        // as nav.gotoBuddyHelpActivity builds it, on the FAQ tab
        BuddyHelpActivity host = start(BuddyHelpActivity.class, new Intent(app, BuddyHelpActivity.class)
                .putExtra("pagerPosition", 1).putExtra("helpData", help));
        assertEquals("FAQ", host.tabLayout.getTabAt(host.viewPager.getCurrentItem()).getText().toString());
        BuddyFAQFragment faq = null;
        // The fragment manager may hold other fragments, so the loop keeps the last
        // BuddyFAQFragment it finds.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            faq = f instanceof BuddyFAQFragment ? (BuddyFAQFragment) f : faq;
        }
        assertNotNull(faq);
        RecyclerView topics = faq.getView().findViewById(R.id.buddy_faq_recycler_view);
        // The seeded help has two topics; the first holds two questions, and the second question
        // is the service-charge one opened below.
        assertEquals(2, topics.getAdapter().getItemCount());
        row(topics, 0).performClick();
        BuddyFAQCategoryActivity category = next(host, BuddyFAQCategoryActivity.class);
        assertEquals(2, category.adapter.getItemCount());
        row(category.questionsRecyclerView, 1).performClick();
        BuddyFaqAnswerActivity answer = next(category, BuddyFaqAnswerActivity.class);
        assertEquals("What is the service charge?", answer.questionTextView.getText().toString());
        View first = row(answer.answersRecyclerView, 0);
        assertTrue(((TextView) first.findViewById(R.id.answer_text)).getText().toString().startsWith("A service charge of 10%"));
        // Clicking an answer's image opens it full screen; the check below compares the passed
        // image field with the seeded URL.
        first.findViewById(R.id.answer_image).performClick();
        FullScreenImageActivity image = next(answer, FullScreenImageActivity.class);
        assertEquals("https://images.example/help/charges.png", image.image);
    }

    @Test
    public void faqSearchFindsQuestionsAcrossTopics() {
        HelpData help = new Gson().fromJson(backend.store.seed.get("buddy_help"), HelpData.class);
        BuddyFAQSearchActivity search = start(BuddyFAQSearchActivity.class,
                new Intent(app, BuddyFAQSearchActivity.class).putExtra("helpData", help));
        // The query is uppercase but still finds the question containing "dish", so the search
        // ignores case.
        search.searchEditText.setText("DISH");
        assertEquals(1, search.resultsRecyclerView.getAdapter().getItemCount());
        row(search.resultsRecyclerView, 0).performClick();
        BuddyFaqAnswerActivity answer = next(search, BuddyFaqAnswerActivity.class);
        // An answer opened from search is flagged with isFromSearch.
        assertTrue(answer.isFromSearch);
        assertEquals("How many times can I post a dish in a day?", answer.questionTextView.getText().toString());
        assertEquals("Up to three time slots a day in each hub.", ((TextView) row(answer.answersRecyclerView, 0)
                .findViewById(R.id.answer_text)).getText().toString());
    }

    @Test
    public void newProductFormNeedsEveryFieldAndIsMailedWithTheSeller() {
        // The seller's name and phone come from Preferences and go into the mail's subject and
        // body.
        Preferences preferences = new Preferences(app);
        preferences.setUserName("Asha Rao");
        preferences.setUserPhoneNumber("9876500001");
        SellNewProductContactActivity form = start(SellNewProductContactActivity.class,
                new Intent(app, SellNewProductContactActivity.class));
        // Submit stays disabled until the category, name and price are all filled.
        assertFalse(form.submitBtn.isEnabled());
        form.categoryLayout.performClick();
        // The category picker is a bottom sheet; its row 1 is "Pickles".
        RecyclerView categories = form.dialog.findViewById(R.id.bottom_sheet_recycler_view);
        row(categories, 1).performClick();
        assertEquals("Pickles", form.categoryName.getText().toString());
        form.productNameEditText.setText("Mango Pickle");
        assertFalse(form.submitBtn.isEnabled());
        form.priceEditText.setText("180");
        assertTrue(form.submitBtn.isEnabled());
        form.submitBtn.performClick();
        // The started intent is a chooser, and the mail intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:goodies@shop.example", mail.getDataString());
        // The subject is the product name and the seller's name, joined by a hyphen.
        assertEquals("Mango Pickle-Asha Rao", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Dish Name: Mango Pickle\nCategory of the product: Pickles\nPrice per 200 gms: 180\n"
                + "Seller Name: Asha Rao\nSeller Phone Number: 9876500001", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
