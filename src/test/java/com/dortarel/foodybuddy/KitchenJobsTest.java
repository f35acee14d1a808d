/*
 * Drives the private-kitchen screens end to end under Robolectric, against a backend whose store
 * the tests seed and inspect directly. Each test seeds rows with kitchenOf and memberOf, sets
 * Preferences, then starts an activity through StubBackend.start and clicks its views. When a
 * click launches an Intent, the test starts the next activity itself from the shadow's recorded
 * intent, and hands results back with receiveResult where a screen was opened for a result.
 * Screens load asynchronously, so every check first waits with StubBackend.await on a condition,
 * then reads the outcome from the views and from the store through statusOf.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.ChoosePrivateKitchenTypeActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenAddContactManuallyActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenAllBuyersListActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenBuyerSelectedActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseAreaActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseLocalityActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChoosePlanActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseSecurityActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenCreatedSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenDashboardActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenManageGroupActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenNotificationActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenSearchGroupsActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenSettingsActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenTutorialActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenUpdatedPriceActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenViewAllRequestActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchensFoodyLandingPageActivity;
import com.dortarel.foodybuddy.ui.activities.SearchKitchenActivity;
import com.dortarel.foodybuddy.ui.activities.ViewAllPrivateKitchensActivity;
import com.dortarel.foodybuddy.ui.fragments.DiscoverKitchensFragment;
import com.dortarel.foodybuddy.ui.fragments.UserKitchensFragment;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.stub.Backend;
import com.onegravity.contactpicker.core.ContactPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Jobs D1-D4: private kitchens, for buyers and for the seller who runs one. */
@RunWith(RobolectricTestRunner.class)
public class KitchenJobsTest {
    /**
     * Rebuilt in setUp for every test. Tests read and write its store tables private_kitchens and
     * pk_members, both to seed data and to check what the screens sent.
     */
    private Backend backend;
    private Application app;
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        // d2 reads row 0 of private_kitchens as its own kitchen, and the second-kitchen test
        // counts that table, so each test must begin from this new backend rather than share one.
        backend = StubBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        // Wraps the application context. What tests set here, such as the hub id or the kitchen
        // id, is what the started activities read.
        preferences = new Preferences(app);
    }

    /** Fixture: a seller's kitchen in the stand-in, as creating one (D2) leaves it. */
    private Map<String, Object> kitchenOf(Map<String, Object> seller, String securityId, String... hubIds) {
        Map<String, Object> k = new LinkedHashMap<>();
        // The id comes from the store, so tests read it back through kitchen.get("id") rather than
        // assuming a value.
        k.put("id", backend.store.newId());
        k.put("created_by", seller.get("user_id"));
        // Type "1" and plan "2" are fixed. d4 and the expired-plan test overwrite plan_id on the
        // returned map, and the screens see that change because this same map object is the row
        // added to the table below.
        k.put("type_id", "1");
        k.put("plan_id", "2");
        k.put("security_id", securityId);
        // Copied into a mutable list. With no hubIds the kitchen gets an empty list.
        k.put("hub_ids", new ArrayList<>(Arrays.asList(hubIds)));
        k.put("status", "ACTIVE");
        backend.store.table("private_kitchens").add(k);
        return k;
    }

    /**
     * Appends a membership row in call order, always on hub 101. d4 relies on that order when it
     * reads the first request and the first listed buyer.
     */
    private void memberOf(Map<String, Object> kitchen, Map<String, Object> user, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("kitchen_id", kitchen.get("id"));
        row.put("user_id", user.get("user_id"));
        row.put("name", user.get("name"));
        row.put("status", status);
        row.put("hub_id", "101");
        backend.store.table("pk_members").add(row);
    }

    /**
     * Returns the status of the first pk_members row for this kitchen and user, or null when there
     * is none. Tests use null to check that leaving, rejecting or removing deleted the row.
     */
    private String statusOf(Map<String, Object> kitchen, Map<String, Object> user) {
        for (Map<String, Object> row : backend.store.table("pk_members")) {
            // The user's id is the receiver of equals, so rows with no user_id, such as the
            // contact-only buyer d3 adds, compare as false instead of throwing. Every row must
            // carry a kitchen_id.
            if (row.get("kitchen_id").equals(kitchen.get("id")) && user.get("user_id").equals(row.get("user_id"))) {
                return (String) row.get("status");
            }
        }
        return null;
    }

    /**
     * Returns the first attached fragment of the given type from the support fragment manager, or
     * fails the test with an AssertionError naming the type. The unchecked cast holds because
     * isInstance was checked first.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of a list's rows (TextViews), one a line. */
    private static String lines(ViewGroup list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row that is not itself a TextView must be a ViewGroup whose first child is one,
            // otherwise the cast throws. An empty list gives an empty string, and a heading row
            // followed by a wrapped row gives the two texts joined by one newline.
            TextView line = row instanceof TextView ? (TextView) row : (TextView) ((ViewGroup) row).getChildAt(0);
            text.append(i == 0 ? "" : "\n").append(line.getText());
        }
        return text.toString();
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured at 1080 wide
     * and up to 4000 tall, then laid out, before a position is looked up. A position that was not
     * laid out yields a null holder, and this throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void d1_discoverJoinAndLeaveKitchens() {
        Map<String, Object> asha = StubBackend.signIn(backend, "9876500001", "Asha Rao");
        Map<String, Object> ravi = StubBackend.signIn(backend, "9876500002", "Ravi Kumar");
        Map<String, Object> open = kitchenOf(asha, "2", "101");
        Map<String, Object> approved = kitchenOf(ravi, "1", "101", "102");
        kitchenOf(ravi, "2", "102");
        Map<String, Object> buyer = StubBackend.signIn(backend, "9876500003", "Meena Iyer");
        preferences.setHubID("101");

        PrivateKitchensFoodyLandingPageActivity landing = start(PrivateKitchensFoodyLandingPageActivity.class, new Intent());
        DiscoverKitchensFragment discover = fragment(landing, DiscoverKitchensFragment.class);
        // Hub 101 is set, so the kitchen that serves only hub 102 is left out. Two kitchens
        // remain, with the first seller's listed first.
        StubBackend.await(() -> discover.allKitchensAdapter.getItemCount() == 2);
        assertEquals("Asha Rao's Private Kitchen", discover.allKitchensAdapter.getItem(0).getName());

        // Joining the first seller's kitchen, created with security "2", gives status "1". Joining
        // the second seller's kitchen, security "1", gives status "2" and the button shows the
        // join-request-sent text. The store rows checked below confirm both.
        row(discover.allKitchensRecyclerView, 0).findViewById(R.id.join).performClick();
        StubBackend.await(() -> "1".equals(discover.allKitchensAdapter.getItem(0).getUserStatus()));
        row(discover.allKitchensRecyclerView, 1).findViewById(R.id.join).performClick();
        StubBackend.await(() -> "2".equals(discover.allKitchensAdapter.getItem(1).getUserStatus()));
        assertEquals(app.getString(R.string.join_req_sent),
                ((TextView) row(discover.allKitchensRecyclerView, 1).findViewById(R.id.join)).getText().toString());
        assertEquals("1", statusOf(open, buyer));
        assertEquals("2", statusOf(approved, buyer));

        landing.findViewById(R.id.private_kitchens_search).performClick();
        // The search button is checked only through the intent it records.
        Intent search = shadowOf(landing).getNextStartedActivity();
        assertEquals(SearchKitchenActivity.class.getName(), search.getComponent().getClassName());

        // "Manage private kitchens" opens the user's own kitchens first.
        landing = start(PrivateKitchensFoodyLandingPageActivity.class, new Intent().putExtra("managePKByDefault", true));
        // The managePKByDefault extra selects page 1, the user's own kitchens, instead of the
        // discover page.
        assertEquals(1, landing.viewPager.getCurrentItem());
        UserKitchensFragment mine = fragment(landing, UserKitchensFragment.class);
        // The buyer now has one joined kitchen (status "1") and one pending kitchen (status "2").
        StubBackend.await(() -> mine.joinedKitchensAdapter.getItems().size() == 1 && mine.pendingKitchensAdapter.getItems().size() == 1);
        row(mine.joinedKitchensRecyclerView, 1).findViewById(R.id.joined_kitchen_more).performClick();
        assertTrue(mine.joinedKitchensBottomSheetDialog.isShowing());
        // Leaving deletes only the joined kitchen's membership row. The pending request stays at
        // "2".
        mine.leaveKitchenLayout.performClick();
        StubBackend.await(() -> mine.joinedKitchensAdapter.getItems().isEmpty());
        assertEquals(null, statusOf(open, buyer));
        assertEquals("2", statusOf(approved, buyer));

        // All kitchens of an area, as the landing's kitchens card opens them.
        new Navigator(landing).goToAllKitchens("102");
        ViewAllPrivateKitchensActivity all = start(ViewAllPrivateKitchensActivity.class, shadowOf(landing).getNextStartedActivity());
        StubBackend.await(() -> all.allKitchensAdapter.getItemCount() == 2);
        assertEquals("Ravi Kumar", all.allKitchensAdapter.getItem(1).getBuddyName());
    }

    @Test
    public void d2_createPrivateKitchen() {
        Map<String, Object> seller = StubBackend.signIn(backend, "9876500001", "Asha Rao");
        // The hub id and name set here become the first area on the choose-area screen. The city
        // id is what the group search below looks apartments up in.
        preferences.setHubID("101");
        preferences.setHubName("Green Park Towers");
        preferences.setApartmentCityId(1);

        // Each step only records the next activity, and the test starts it from the recorded
        // intent, so every wizard screen runs in turn.
        PrivateKitchenTutorialActivity tutorial = start(PrivateKitchenTutorialActivity.class, new Intent());
        tutorial.findViewById(R.id.pk_tutorial_start).performClick();
        ChoosePrivateKitchenTypeActivity type = start(ChoosePrivateKitchenTypeActivity.class, shadowOf(tutorial).getNextStartedActivity());
        // No type is clicked, so the stored type_id ends up "1".
        type.findViewById(R.id.pk_next).performClick();
        PrivateKitchenChoosePlanActivity plan = start(PrivateKitchenChoosePlanActivity.class, shadowOf(type).getNextStartedActivity());
        // Option 1 on the plan screen and option 2 on the security screen become plan_id "1" and
        // security_id "2", as asserted on the created row.
        plan.findViewById(R.id.pk_option_1).performClick();
        plan.findViewById(R.id.pk_next).performClick();
        PrivateKitchenChooseSecurityActivity security = start(PrivateKitchenChooseSecurityActivity.class, shadowOf(plan).getNextStartedActivity());
        security.findViewById(R.id.pk_option_2).performClick();
        security.findViewById(R.id.pk_next).performClick();
        PrivateKitchenChooseAreaActivity area = start(PrivateKitchenChooseAreaActivity.class, shadowOf(security).getNextStartedActivity());
        assertEquals("Green Park Towers", area.areaDataList.get(0).getAreaName());

        // One more apartment, found by name among the city's apartments
        area.findViewById(R.id.add_more_area).performClick();
        Intent searchGroups = shadowOf(area).getNextStartedActivity();
        PrivateKitchenSearchGroupsActivity search = start(PrivateKitchenSearchGroupsActivity.class, searchGroups);
        // "Lake" leaves two matching apartments. The first is picked, and the add button finishes
        // the search screen with a result.
        search.searchEditText.setText("Lake");
        StubBackend.await(() -> search.hubsLayout.getChildCount() == 2);
        assertEquals("Lakeview Residency", ((TextView) search.hubsLayout.getChildAt(0)).getText().toString());
        search.hubsLayout.getChildAt(0).performClick();
        search.findViewById(R.id.pk_search_groups_add).performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not pass results between activities by itself, so the search screen's
        // result code and intent are handed to the area screen here, adding the second hub.
        shadowOf(area).receiveResult(searchGroups, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Starting the kitchen shows a confirmation dialog. Only its positive button sends the
        // request, after which the area screen finishes.
        area.findViewById(R.id.private_kitchen_start_kitchen_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.await(area::isFinishing);

        // The table was empty before, so row 0 is the kitchen just created.
        Map<String, Object> kitchen = backend.store.table("private_kitchens").get(0);
        assertEquals(seller.get("user_id"), kitchen.get("created_by"));
        assertEquals(Arrays.asList("1", "1", "2"), Arrays.asList(kitchen.get("type_id"), kitchen.get("plan_id"), kitchen.get("security_id")));
        // The hubs are compared as sets, so the order they were sent in does not matter.
        assertEquals(new java.util.HashSet<>(Arrays.asList("101", "102")), new java.util.HashSet<>((List<?>) kitchen.get("hub_ids")));
        // The new kitchen's id is saved in preferences, the same value d3 and d4 set before
        // starting the dashboard.
        assertEquals(kitchen.get("id"), preferences.getPrivateKitchenId());
        Intent success = shadowOf(area).getNextStartedActivity();
        assertEquals(PrivateKitchenCreatedSuccessActivity.class.getName(), success.getComponent().getClassName());
        PrivateKitchenCreatedSuccessActivity done = start(PrivateKitchenCreatedSuccessActivity.class, success);
        done.findViewById(R.id.pk_success_add_buyers).performClick();
        assertEquals(PrivateKitchenDashboardActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone's contacts, as Android's contacts provider holds them: id, name, photo, type, number. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row follows the column order listed in query: id, name, photo, type, number. The
         * numbers are written with spaces, brackets and dashes so d3 can check how they are
         * cleaned.
         */
        static final Object[][] ROWS = {
                {1L, "Meena Iyer", null, Phone.TYPE_MOBILE, "+91 (98765) 00003"},
                {2L, "Zoya Khan", null, Phone.TYPE_MOBILE, "98765-00099"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query with both rows, ignoring the URI, selection, arguments and sort
         * order. Each requested column is found by its position in the list of five, so the
         * projection must be non-null and name only those columns. The MatrixCursor keeps the
         * caller's column order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> all = Arrays.asList(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_URI, Phone.TYPE, Phone.NUMBER);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[all.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes and updates change nothing, so ROWS stays as written.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void d3_addBuyersFromContacts() {
        Map<String, Object> meena = StubBackend.signIn(backend, "9876500003", "Meena Iyer");
        Map<String, Object> kitchen = kitchenOf(StubBackend.signIn(backend, "9876500001", "Asha Rao"), "1", "101");
        preferences.setPrivateKitchenId((String) kitchen.get("id"));
        // Registered under the contacts authority so the picker's queries reach Contacts, and
        // READ_CONTACTS is granted so those reads are allowed.
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        PrivateKitchenDashboardActivity dashboard = start(PrivateKitchenDashboardActivity.class, new Intent());
        StubBackend.await(() -> dashboard.kitchen != null);
        // The kitchen from kitchenOf has plan "2", whose limit the dashboard shows as 50.
        assertEquals("0 of 50 buyers", dashboard.membersTextView.getText().toString());
        dashboard.findViewById(R.id.pk_add_contacts).performClick();
        // The picker is opened for a result, so its intent comes from the for-result record, and
        // its result is passed back to the dashboard below.
        Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        ContactPickerActivity picker = start(ContactPickerActivity.class, pick);
        // The picker's content is a LinearLayout whose second child is the contact list and whose
        // third child confirms the choice.
        LinearLayout content = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) content.getChildAt(1);
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        content.getChildAt(2).performClick();
        shadowOf(dashboard).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        PrivateKitchenBuyerSelectedActivity selected = start(PrivateKitchenBuyerSelectedActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // Each line is a name and then its number, in the provider's row order. Spaces, brackets
        // and dashes are removed and a leading plus is kept.
        assertEquals("Meena Iyer +919876500003\nZoya Khan 9876500099",
                ((TextView) selected.findViewById(R.id.pk_selected_buyers)).getText().toString());
        selected.findViewById(R.id.pk_add_selected_buyers).performClick();
        StubBackend.await(selected::isFinishing);
        assertEquals(app.getString(R.string.pk_buyers_added), ShadowToast.getTextOfLatestToast());
        // The first contact carries the number of the user signed in first, so it becomes that
        // user's membership with status "1".
        assertEquals("1", statusOf(kitchen, meena));
        // Row 1 is the second contact. It has no account, so it has no user_id, and it keeps the
        // cleaned mobile and the CONTACT method.
        Map<String, Object> zoya = backend.store.table("pk_members").get(1);
        assertEquals(Arrays.asList(null, "9876500099", "CONTACT"), Arrays.asList(zoya.get("user_id"), zoya.get("mobile"), zoya.get("method")));
        assertEquals(PrivateKitchenDashboardActivity.class.getName(), shadowOf(selected).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void d4_approveAndRejectJoinRequestsWithinPlanLimit() {
        List<Map<String, Object>> buyers = new ArrayList<>();
        // Four buyers named Buyer 0 to Buyer 3, whose numbers differ only in the last digit.
        for (int i = 0; i < 4; i++) {
            buyers.add(StubBackend.signIn(backend, "987650001" + i, "Buyer " + i));
        }
        Map<String, Object> kitchen = kitchenOf(StubBackend.signIn(backend, "9876500001", "Asha Rao"), "1", "101");
        // Plan "1" caps the kitchen at three buyers. With two members at "1" and two requests at
        // "2", the dashboard shows 2 of 3 and two requests.
        kitchen.put("plan_id", "1");
        memberOf(kitchen, buyers.get(0), "1");
        memberOf(kitchen, buyers.get(1), "2");
        memberOf(kitchen, buyers.get(2), "1");
        memberOf(kitchen, buyers.get(3), "2");
        preferences.setPrivateKitchenId((String) kitchen.get("id"));

        PrivateKitchenDashboardActivity dashboard = start(PrivateKitchenDashboardActivity.class, new Intent());
        StubBackend.await(() -> dashboard.kitchen != null);
        assertEquals("2 of 3 buyers", dashboard.membersTextView.getText().toString());
        assertEquals("2 requests to join", dashboard.requestsTextView.getText().toString());
        dashboard.findViewById(R.id.pk_view_requests).performClick();
        PrivateKitchenViewAllRequestActivity requests = start(PrivateKitchenViewAllRequestActivity.class, shadowOf(dashboard).getNextStartedActivity());
        StubBackend.await(() -> requests.requestsLayout.getChildCount() == 2);
        // Requests are listed in store order, so the first row is Buyer 1.
        assertEquals("Buyer 1, Green Park Towers",
                ((TextView) requests.requestsLayout.getChildAt(0).findViewById(R.id.pk_request_buyer)).getText().toString());

        // Approving Buyer 1 brings the count to 3 of 3 and removes that row. Approving Buyer 3 is
        // then refused with the limit toast and its row stays at "2", so only the reject click
        // deletes it and empties the list.
        requests.requestsLayout.getChildAt(0).findViewById(R.id.pk_request_approve).performClick();
        StubBackend.await(() -> requests.requestsLayout.getChildCount() == 1);
        assertEquals("3 of 3 buyers", requests.membersLimitTextView.getText().toString());
        requests.requestsLayout.getChildAt(0).findViewById(R.id.pk_request_approve).performClick();
        StubBackend.await(() -> app.getString(R.string.pk_buyer_limit_reached).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", statusOf(kitchen, buyers.get(3)));
        requests.requestsLayout.getChildAt(0).findViewById(R.id.pk_request_reject).performClick();
        StubBackend.await(() -> statusOf(kitchen, buyers.get(3)) == null);
        StubBackend.await(() -> requests.requestsLayout.getChildCount() == 0);
        assertEquals("1", statusOf(kitchen, buyers.get(1)));

        // The kitchen's notifications tell of the limit reached and of who joined.
        dashboard.findViewById(R.id.pk_notifications).performClick();
        PrivateKitchenNotificationActivity notifications = start(PrivateKitchenNotificationActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // Six rows: a Today heading with the limit notice, then an Earlier heading with the joins
        // of Buyer 0, 1 and 2 in that order.
        StubBackend.await(() -> notifications.notificationsLayout.getChildCount() == 6);
        assertEquals("Today\nYour kitchen has reached its limit of 3 buyers\nEarlier\nBuyer 0 (Green Park Towers): JOINED\n"
                + "Buyer 1 (Green Park Towers): JOINED\nBuyer 2 (Green Park Towers): JOINED", lines(notifications.notificationsLayout));

        // Removing a buyer makes room again.
        dashboard.findViewById(R.id.pk_view_buyers).performClick();
        PrivateKitchenAllBuyersListActivity members = start(PrivateKitchenAllBuyersListActivity.class, shadowOf(dashboard).getNextStartedActivity());
        StubBackend.await(() -> members.buyersLayout.getChildCount() == 3);
        // Removing the first listed buyer, Buyer 0, deletes its row and frees one place, back to 2
        // of 3.
        members.buyersLayout.getChildAt(0).findViewById(R.id.pk_buyer_remove).performClick();
        StubBackend.await(() -> members.buyersLayout.getChildCount() == 2);
        assertEquals("2 of 3 buyers", members.buyersCountTextView.getText().toString());
        assertEquals(null, statusOf(kitchen, buyers.get(0)));

        // Settings: the kitchen's areas, and its locality chosen among the city's.
        dashboard.findViewById(R.id.pk_settings).performClick();
        PrivateKitchenSettingsActivity settings = start(PrivateKitchenSettingsActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // Five setting rows: row 1 names the plan, row 3 opens the kitchen's groups, and row 4
        // opens the locality chooser for a result.
        StubBackend.await(() -> settings.settingsLayout.getChildCount() == 5);
        assertEquals("Starter", ((TextView) settings.settingsLayout.getChildAt(1).findViewById(R.id.pk_setting_title)).getText().toString());
        settings.settingsLayout.getChildAt(3).findViewById(R.id.pk_setting_action).performClick();
        PrivateKitchenManageGroupActivity groups = start(PrivateKitchenManageGroupActivity.class, shadowOf(settings).getNextStartedActivity());
        StubBackend.await(() -> groups.groupsLayout.getChildCount() == 2);
        assertEquals("Apartments\nGreen Park Towers, Bellandur", lines(groups.groupsLayout));
        settings.settingsLayout.getChildAt(4).findViewById(R.id.pk_setting_action).performClick();
        Intent choose = shadowOf(settings).getNextStartedActivityForResult().intent;
        PrivateKitchenChooseLocalityActivity locality = start(PrivateKitchenChooseLocalityActivity.class, choose);
        // Picking the second of two localities and handing the result back makes row 4 show that
        // locality's name once settings update.
        StubBackend.await(() -> locality.localitiesLayout.getChildCount() == 2);
        locality.localitiesLayout.getChildAt(1).performClick();
        shadowOf(settings).receiveResult(choose, shadowOf(locality).getResultCode(), shadowOf(locality).getResultIntent());
        StubBackend.await(() -> "Indiranagar".equals(((TextView) settings.settingsLayout.getChildAt(4).findViewById(R.id.pk_setting_title)).getText().toString()));
    }

    @Test
    public void expiredPlanOpensItsUpdatedPriceFromTheDrawer() {
        Map<String, Object> kitchen = kitchenOf(StubBackend.signIn(backend, "9876500001", "Asha Rao"), "1", "101");
        kitchen.put("plan_id", "1");
        // With this expiry date on plan "1", the drawer entry opens the updated-price screen,
        // which repeats the date.
        kitchen.put("plan_expiry_date", "2024-01-31");
        preferences.setPrivateKitchenId((String) kitchen.get("id"));
        // A verified apartment is saved before the landing page starts.
        preferences.setApartmentData(ApartmentListData.create("{\"hub_id\":101,\"hub_name\":\"Green Park Towers\",\"status\":\"VERIFIED\"}"));
        BuddyLandingPage home = start(BuddyLandingPage.class, new Intent(app, BuddyLandingPage.class));
        // The clock is advanced before the drawer click. The test then waits for a started
        // activity instead of reading one at once.
        StubBackend.advance(Duration.ofMillis(200));
        home.navigationView.findViewById(R.id.myPrivateKitchen).performClick();
        StubBackend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        PrivateKitchenUpdatedPriceActivity price = start(PrivateKitchenUpdatedPriceActivity.class, shadowOf(home).getNextStartedActivity());
        StubBackend.await(() -> price.priceTextView.getText().length() > 0);
        // The Starter plan went from 99 to 149 rupees, and renewal is offered at 119, which is 30
        // below the new price.
        assertEquals("Your Starter plan ended on 2024-01-31", price.planTextView.getText().toString());
        assertEquals("Its price has changed from \u20b999 to \u20b9149", price.priceTextView.getText().toString());
        assertEquals("You can renew it for \u20b9119", price.discountTextView.getText().toString());
    }

    @Test
    public void searchKitchensByNameShowsMatchesOrNoResults() {
        kitchenOf(StubBackend.signIn(backend, "9876500001", "Asha Rao"), "2", "101");
        kitchenOf(StubBackend.signIn(backend, "9876500002", "Ravi Kumar"), "1", "101");
        StubBackend.signIn(backend, "9876500003", "Meena Iyer");
        // Both kitchens serve hub 101, so the unfiltered list has two.
        preferences.setHubID("101");

        SearchKitchenActivity search = start(SearchKitchenActivity.class, new Intent());
        StubBackend.await(() -> search.allKitchensAdapter.getItemCount() == 2);
        // The lowercase "rav" keeps only the second seller's kitchen, so matching ignores case. A
        // query with no match hides the list and shows the no-results layout.
        search.kitchensSearchView.setQuery("rav", false);
        StubBackend.await(() -> search.allKitchensAdapter.getItemCount() == 1);
        assertEquals("Ravi Kumar", search.allKitchensAdapter.getItem(0).getBuddyName());
        search.kitchensSearchView.setQuery("zzz", false);
        StubBackend.await(() -> search.noResultsLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.kitchensRecyclerView.getVisibility());
    }

    @Test
    public void manualBuyerNeedsNameAndTenCharacterPhone() {
        PrivateKitchenAddContactManuallyActivity manual = start(PrivateKitchenAddContactManuallyActivity.class,
                new Intent().putExtra("isFromDashBoard", true));
        // A phone alone leaves the button disabled, because a name is needed too.
        manual.buyerPhone.setText("9876543210");
        assertTrue(!manual.proceedBtn.isEnabled());
        manual.buyerName.setText(" Ravi ");
        // The phone is counted in characters, spaces included. Nine characters keep the button
        // disabled, and ten, counting the space, enable it.
        manual.buyerPhone.setText("98765 432");
        assertTrue(!manual.proceedBtn.isEnabled());
        manual.buyerPhone.setText("98765 4321");
        assertTrue(manual.proceedBtn.isEnabled());
        manual.proceedBtn.performClick();

        Intent next = shadowOf(manual).getNextStartedActivity();
        assertEquals(PrivateKitchenBuyerSelectedActivity.class.getName(), next.getComponent().getClassName());
        // The buyer goes on as a serializable list with method MANUAL, the name trimmed of its
        // spaces, and the screen finishes.
        assertEquals("MANUAL", next.getStringExtra("addMethod"));
        List<?> buyers = (List<?>) next.getSerializableExtra("selectedContactList");
        assertEquals("Ravi", ((com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum) buyers.get(0)).getName());
        assertTrue(manual.isFinishing());
    }

    @Test
    public void secondKitchenOfASellerIsRefusedWithTheServerMessage() {
        Map<String, Object> seller = StubBackend.signIn(backend, "9876500001", "Asha Rao");
        kitchenOf(seller, "1", "101");
        // Type, plan and security are written straight into the app's shared preferences under
        // these keys, so the area screen can start without the earlier wizard screens.
        app.getSharedPreferences("com.foodybuddy", Context.MODE_PRIVATE).edit().putString("PRIVATE KITCHEN TYPE ID", "1")
                .putString("PRIVATE KITCHEN PLAN ID", "2").putString("PRIVATE KITCHEN SECURITY ID", "1").commit();
        // Only the primary hub is set here, unlike d2, which sets the hub id and name.
        preferences.setPrivateKitchenPrimaryHubId("101");

        PrivateKitchenChooseAreaActivity area = start(PrivateKitchenChooseAreaActivity.class, new Intent());
        area.findViewById(R.id.private_kitchen_start_kitchen_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The seller already owns a kitchen, so the request fails and the server's message appears
        // as a toast. No row is added and the area screen stays open.
        StubBackend.await(() -> "You already have a private kitchen".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store.table("private_kitchens").size());
        assertTrue(!area.isFinishing());
    }
}
