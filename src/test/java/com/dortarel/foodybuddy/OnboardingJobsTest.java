/*
 * Tests the new-buyer onboarding screen, which lists the private kitchens of the user's hub as
 * check boxes and joins the ones that are ticked. Each test builds kitchens and memberships
 * directly in the backend's private_kitchens and pk_members tables with kitchenOf. It opens the
 * screen the way Navigator starts it, through onboarding(), and reads the outcome back with joinOf
 * or from the latest toast. The hub is saved in Preferences before the screen opens, because the
 * listed kitchens depend on it.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.ui.activities.FoodyOnboardingActivity;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.stub.Backend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job A13: a new buyer's onboarding, joining the private kitchens of the hub's chefs. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {
    private Backend backend;
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
    }

    /** Fixture: a seller's kitchen in the stand-in, as creating one (D2) leaves it. */
    private Map<String, Object> kitchenOf(Map<String, Object> seller, String securityId, String hubId) {
        // A LinkedHashMap keeps the fields in insertion order. The row is added to
        // private_kitchens and returned so that tests can match member rows by its id.
        Map<String, Object> k = new LinkedHashMap<>();
        // newId gives each kitchen its own id, which pk_members rows refer to as kitchen_id.
        k.put("id", backend.store.newId());
        k.put("created_by", seller.get("user_id"));
        k.put("plan_id", "2");
        // In a13, a kitchen with security_id "2" ends up with a member row of status 1, and one
        // with "1" ends up with status 2.
        k.put("security_id", securityId);
        // The list from List.of is wrapped in an ArrayList, so the row's hub_ids can still be
        // changed, which List.of alone would not allow.
        k.put("hub_ids", new ArrayList<>(List.of(hubId)));
        k.put("status", "ACTIVE");
        backend.store.table("private_kitchens").add(k);
        return k;
    }

    /**
     * Returns the status and method, joined by a space, for the first pk_members row of that
     * kitchen and user, or null if there is none. Because equals is called on the user's id, rows
     * added only by phone (which have no user_id) never match.
     */
    private String joinOf(Map<String, Object> kitchen, Map<String, Object> user) {
        for (Map<String, Object> row : backend.store.table("pk_members")) {
            if (row.get("kitchen_id").equals(kitchen.get("id")) && user.get("user_id").equals(row.get("user_id"))) {
                return row.get("status") + " " + row.get("method");
            }
        }
        return null;
    }

    /** The onboarding screen as Navigator.gotoFoodyOnboardingActivity opens it, once its chefs have loaded. */
    private FoodyOnboardingActivity onboarding(int chefs) {
        // A bare Activity only serves as the launcher here. The intent Navigator builds is
        // captured from it and used to build the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(from).gotoFoodyOnboardingActivity();
        Intent intent = shadowOf(from).getNextStartedActivity();
        FoodyOnboardingActivity screen = Robolectric.buildActivity(FoodyOnboardingActivity.class, intent).setup().get();
        // The screen is returned only once exactly the expected number of chef check boxes exist.
        StubBackend.await(() -> screen.chefCheckBoxes.size() == chefs);
        return screen;
    }

    @Test
    public void a13_foodyOnboardingJoinsPickedKitchens() {
        Map<String, Object> asha = StubBackend.signIn(backend, "9876500001", "Asha Rao");
        JsonObject cuisine = new JsonObject();
        cuisine.addProperty("name", "North Indian");
        // Giving the first chef a cuisine supplies the second line of that chef's check box text.
        asha.put("cuisines", List.of(cuisine));
        Map<String, Object> ravi = StubBackend.signIn(backend, "9876500002", "Ravi Kumar");
        Map<String, Object> open = kitchenOf(asha, "2", "101");
        Map<String, Object> approved = kitchenOf(ravi, "1", "101");
        // This kitchen is in hub 102, while the saved hub is 101, so it is not expected on the
        // screen.
        kitchenOf(StubBackend.signIn(backend, "9876500004", "Kiran Das"), "2", "102");
        Map<String, Object> added = kitchenOf(StubBackend.signIn(backend, "9876500005", "Lata Shah"), "1", "101");
        Map<String, Object> buyer = StubBackend.signIn(backend, "9876500003", "Meena Iyer");
        // Lata added the buyer's phone number to her kitchen before the buyer signed up.
        Map<String, Object> byPhone = new LinkedHashMap<>();
        byPhone.put("kitchen_id", added.get("id"));
        byPhone.put("mobile", "9876500003");
        byPhone.put("status", "1");
        // A status-1 row that has only a mobile number, added before the buyer exists, is what
        // makes the header count one chef who already added the buyer.
        backend.store.table("pk_members").add(byPhone);
        preferences.setHubID("101");

        // Hub 101 holds three kitchens, but only two boxes are expected. The checks below show
        // they belong to the first two chefs, leaving out the kitchen that added the buyer by
        // phone.
        FoodyOnboardingActivity screen = onboarding(2);
        assertEquals("1 home chefs have added you to their private kitchens", screen.connectedBuddysTextView.getText().toString());
        assertEquals("Asha Rao\nNorth Indian · 0 members · 0 orders", screen.chefCheckBoxes.get(0).getText().toString());
        assertTrue(screen.chefCheckBoxes.get(1).getText().toString().startsWith("Ravi Kumar\n"));

        screen.chefCheckBoxes.get(0).performClick();
        screen.chefCheckBoxes.get(1).performClick();
        screen.findViewById(R.id.onboarding_join).performClick();
        StubBackend.await(screen::isFinishing);
        // One kitchen was joined directly and one request was sent, which matches the statuses 1
        // and 2 checked next; both rows carry the method ONBOARDING.
        assertEquals("You have joined 1 kitchens; 1 requests sent", ShadowToast.getTextOfLatestToast());
        assertEquals("1 ONBOARDING", joinOf(open, buyer));
        assertEquals("2 ONBOARDING", joinOf(approved, buyer));
    }

    @Test
    public void a13_joiningWithNothingPickedShowsTheServersMessage() {
        // One kitchen is listed, but none is ticked before tapping join.
        kitchenOf(StubBackend.signIn(backend, "9876500001", "Asha Rao"), "2", "101");
        StubBackend.signIn(backend, "9876500003", "Meena Iyer");
        preferences.setHubID("101");

        FoodyOnboardingActivity screen = onboarding(1);
        screen.findViewById(R.id.onboarding_join).performClick();
        // Waits for any toast to appear, then checks that it carries the server's message. The
        // screen must stay open and no member row may be written.
        StubBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pick a kitchen to join", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(backend.store.table("pk_members").isEmpty());
    }
}
