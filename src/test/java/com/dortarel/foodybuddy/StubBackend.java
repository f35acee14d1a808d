/*
 * Shared plumbing for the app's Robolectric tests: one backend server per test JVM on the app's
 * fixed port, seeding of its store, and ways to move the app along by running the main looper. A
 * test calls fresh() first, which clears what the previous test left behind and restarts the
 * server, then seeds rows, opens screens, and uses await or advance to let replies and timers run.
 * The static server and port lock are shared by every test in the JVM.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.stub.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.channels.FileLock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helper: the backend stand-in on the port that res/values/settings.xml names, and waiting for replies. */
public final class StubBackend {
    /**
     * Server from the last fresh() call; stopped and replaced on the next one.
     */
    private static Backend backend;
    /**
     * Taken once and never released here; the operating system frees it when the JVM exits.
     */
    private static FileLock portLock;

    private StubBackend() {
    }

    /** Starts the stand-in with fresh seed data; one server per test JVM. */
    public static synchronized Backend fresh() throws IOException {
        // lock() blocks until any other JVM holding the file lets go.
        if (portLock == null) {
            // The port is fixed by the app's settings: test JVMs on one machine take turns with it.
            portLock = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "foodybuddy-8765.lock"), "rw").getChannel().lock();
        }
        // Late replies are drained while the old server still answers, so in-flight calls can end
        // before it stops.
        if (backend != null) {
            dropLateReplies();
            backend.stop();
        }
        backend = Backend.startDefault(8765);
        startProviders();
        return backend;
    }

    /**
     * Robolectric empties the main looper when a test ends, but a reply to a call that the last test left in
     * flight is posted after that and would run in this test, on the last test's screens (a confirmation screen
     * that starts scrolling its goodies runs away once this test's frames move the clock). Waits for the app's
     * calls to end, then takes their replies off the main looper.
     */
    private static void dropLateReplies() {
        long end = System.nanoTime() + 10_000_000_000L;
        // Needs three checks in a row, 20 ms apart, with no busy thread. A busy check resets the
        // count, so idle, busy, idle, idle, idle takes five checks. If ten seconds pass first, it
        // goes on regardless.
        for (int quiet = 0; quiet < 3 && System.nanoTime() < end; ) {
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                String name = thread.getName();
                // && binds tighter than ||, so every "OkHttp http" thread counts as busy, and so
                // does every "Retrofit-" thread except "Retrofit-Idle".
                busy |= name.startsWith("OkHttp http") || name.startsWith("Retrofit-") && !name.equals("Retrofit-Idle");
            }
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        try {
            // Reads the main queue's private linked list directly: mMessages is its head and each
            // Message's next field is the link.
            Field first = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            first.setAccessible(true);
            next.setAccessible(true);
            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being walked.
            List<Message> late = new ArrayList<>();
            for (Message m = (Message) first.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
                // Only messages whose Runnable class name starts with "retrofit" count as replies;
                // everything else stays queued.
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("retrofit")) {
                    late.add(m);
                }
            }
            for (Message m : late) {
                m.getTarget().removeCallbacks(m.getCallback());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric creates the manifest's content providers only when first asked for, where Android starts them
     * with the process (Firebase initialises itself in its provider): start them as the platform would.
     */
    private static void startProviders() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                // Acquiring a client makes Robolectric create the provider. The client is closed
                // at once because only that side effect is wanted, and null means the authority
                // did not resolve.
                ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority);
                if (client != null) {
                    client.close();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped so that fresh() keeps its single IOException signature.
            throw new IOException(e);
        }
    }

    /**
     * Test fixture: a registered user in the stand-in, signed in on the app as OTP verification leaves it
     * (token and user id in preferences, registration complete). Returns the user's row.
     */
    public static Map<String, Object> signIn(Backend backend, String mobile, String name) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", backend.store.newId());
        user.put("mobile", mobile);
        user.put("name", name);
        backend.store.users.put((String) user.get("user_id"), user);
        // The token is derived from the id ("token-" plus the id), and the tokens map is what lets
        // the server accept it.
        String token = "token-" + user.get("user_id");
        backend.store.tokens.put(token, (String) user.get("user_id"));
        // Written to the app's real preferences, so screens opened afterwards read this user as
        // signed in.
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.saveAccessToken(token);
        preferences.saveUserID((String) user.get("user_id"));
        preferences.setUserRegistrationCompleteStatus(true);
        return user;
    }

    /** A dish the chef posted for today in the hub (ready in 3 hours), as posting it (Seller) leaves it in the stand-in. */
    public static void postToday(Backend backend, Object chefId, String chefName, String dishName, String hubId) {
        String dishId = backend.store.newId();
        backend.store.table("dishes").add(Backend.obj("id", dishId, "buddy_id", chefId, "buddy_name", chefName,
                "name", dishName, "dish_type", "vegetarian", "net_cost", "110", "is_hidden", "0"));
        // Nanoseconds are cleared and 'T' is replaced with a space, giving "yyyy-MM-dd HH:mm:ss".
        // LocalDateTime.toString drops the seconds when they are zero, though, giving "HH:mm"
        // only. The order window closes one hour before the dish is ready, two hours from now.
        LocalDateTime ready = LocalDateTime.now(ZoneOffset.UTC).plusHours(3).withNano(0);
        backend.store.table("buyer_instances").add(Backend.obj("id", backend.store.newId(), "dish_id", dishId, "hub_id", hubId, "day", 0,
                "servings", "6", "ordered", 0, "address_option", "pick_up", "delivery_charge", "0",
                "preparation_end_time", ready.toString().replace('T', ' '), "order_end_time", ready.minusHours(1).toString().replace('T', ' ')));
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, since replies come from real network threads, not the
        // looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Runs what is already posted, then sleeps so OkHttp threads can post more before the
            // condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void advance(Duration duration) {
        // Moves the looper's clock forward by the duration, running every task that falls due
        // along the way.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Opens a screen with the intent given, as the platform would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that an activity started last, with the intent it built. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent consumes it, so a second call for the same activity fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The row a list shows at a position, once laid out. */
    public static View row(RecyclerView list, int position) {
        // The height of 20000 is far taller than a screen, so that rows well down the list are
        // laid out. findViewByPosition returns null for any position that still is not.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
