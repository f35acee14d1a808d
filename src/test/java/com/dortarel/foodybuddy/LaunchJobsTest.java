/*
 * Drives the splash screen under Robolectric and checks which screen it starts, based on the saved
 * access token and registration flag. Each test gets a fresh Backend and Preferences, seeds them,
 * and then calls launch(). The splash reads those values during setup and its version check, so
 * all seeding has to come before launch().
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.SplashActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressTypeActivity;
import com.dortarel.foodybuddy.ui.activities.SelectRegistrationFlowActivity;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job A1: launch and route the user. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    private Backend backend;
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        // A new Backend per test keeps seeded settings, such as the maintenance flag, from
        // carrying over to the next test.
        backend = StubBackend.fresh();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds and sets up the splash, waits for the version check's reply, moves the clock on, and
     * returns the one intent the splash started.
     */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // versionTime holds the start time until the version check's reply turns it into the elapsed time.
        StubBackend.await(() -> splash.versionTime < 1000000000L);
        // Advancing past the splash delay is what makes it start the next screen and finish;
        // without this, isFinishing is still false and there is no started intent to read.
        StubBackend.advance(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void a1_userWithoutTokenGoesToRegistrationFlow() {
        // The preferences are fresh, so no token is saved and the route is the registration-flow
        // chooser.
        Intent next = launch();
        assertEquals(SelectRegistrationFlowActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void a1_registeredUserGoesToDashboardWithMaintenanceFlag() {
        preferences.saveAccessToken("token-1");
        preferences.setUserRegistrationCompleteStatus(true);
        // The maintenance flag is put into the seed's app_settings as the string "1". The
        // dashboard intent then carries maintenance=true, and the support email from the same
        // settings ends up in preferences.
        backend.store.seed.getAsJsonObject("app_settings").addProperty("is_maintenance", "1");
        Intent next = launch();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("maintenance", false));
        assertEquals("support@foodybuddy.example", preferences.getSupportEmailId());
    }

    @Test
    public void a1_unfinishedRegistrationGoesToAddressType() {
        preferences.saveAccessToken("token-1");
        preferences.setUserRegistrationCompleteStatus(false);
        Intent next = launch();
        assertEquals(SelectAddressTypeActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means this assertion fails if the extra is missing, so it proves the
        // splash explicitly put false.
        assertFalse(next.getBooleanExtra("IS_FROM_SETTINGS", true));
    }
}
