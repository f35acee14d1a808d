/*
 * Sets up a signed-in seller for the free-tools tests and drives Robolectric screens for them.
 * signIn starts from StubBackend.fresh, signs a user in, and stores a verified hub and both
 * free-tools intro flags in Preferences before any screen opens. The returned object keeps the
 * backend and the user's id, which row stamps on every row it inserts. The static helpers open
 * activities, follow the intent an activity started next, hand results back, and search laid-out
 * view trees for text. Tests chain them in the order the screens run.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.stub.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

/** Test helper of the free-tools test classes: a signed-in seller with their stored rows, and the steps through the screens. */
final class FreeToolsSeller {
    final Backend backend;
    /**
     * The user's id, parsed from the user_id string that sign-in returns; row writes it as userId
     * on each row it adds.
     */
    final int me;

    private FreeToolsSeller(Backend backend, int me) {
        this.backend = backend;
        this.me = me;
    }

    /** A fresh stand-in and a seller signed in, in a verified hub, who has seen the free tools' intros. */
    static FreeToolsSeller signIn(String mobile, String name) throws IOException {
        Backend backend = StubBackend.fresh();
        // user_id arrives as a String, so it is cast and then parsed; a value that is not a number
        // throws NumberFormatException here.
        int me = Integer.parseInt((String) StubBackend.signIn(backend, mobile, name).get("user_id"));
        ApartmentListData hub = new ApartmentListData();
        hub.setHubName("Palm Grove");
        hub.setHubType("apartment");
        hub.setStatus("VERIFIED");
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.setApartmentData(hub);
        // With both intros marked seen, the orders and menu screens open directly; with the orders
        // flag false, the orders screen first starts the intro activity, as the f20 test shows.
        preferences.setFreeToolsFTUEOrdersSeen(true);
        preferences.setFreeToolsFTUEMenuSeen(true);
        return new FreeToolsSeller(backend, me);
    }

    /** A stored row of the seller's. */
    Map<String, Object> row(String table, Object... kv) {
        // The caller's pairs go in first, so the id and userId written after them replace any
        // values of those keys the caller passed.
        Map<String, Object> m = Backend.obj(kv);
        m.put("id", Integer.valueOf(backend.store.newId()));
        m.put("userId", me);
        backend.store.table(table).add(m);
        return m;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Unlike the two-argument open, this one does not call visible().
        return Robolectric.buildActivity(screen, intent(screen)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Opens the screen that the activity started next (once it has), with the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Peeking leaves the intent queued, so the getNextStartedActivity call that follows
        // removes and returns that same intent.
        StubBackend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the activity started a screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Hands a screen's result back to the one that started it. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // The finished screen's own starting intent is passed as the request, together with the
        // result code and data it set before finishing.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The row of a list that shows the text, once the list has laid it out. */
    static View rowWith(RecyclerView list, String text) {
        StubBackend.await(() -> find(list, text) != null);
        // find runs again because the view that satisfied the wait is not kept.
        return find(list, text);
    }

    static View find(ViewGroup group, String text) {
        // Each call measures the tree and lays it out in a fixed 1080 by 5000 box, so a
        // RecyclerView creates and binds its row views; without a layout pass it has no children
        // to search.
        group.measure(0, 0);
        group.layout(0, 0, 1080, 5000);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares the whole text, so "Masala Dosa" does not match a row showing
            // "Masala Dosa  ₹105".
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, text);
                if (found != null) {
                    // Inside a RecyclerView the whole row is returned, not the inner TextView, so
                    // callers can click the row or look up its other views. For list, then row,
                    // then TextView: the call on the row returns the TextView, and the call on the
                    // list returns the row.
                    return group instanceof RecyclerView ? child : found;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        // Both text helpers cast to TextView; an id that is not found in the view gives a
        // NullPointerException, and a view of another type gives a ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
