/*
 * Drives the app by hand under Robolectric instead of checking anything. It builds the first
 * screen from system properties, then lets the main looper's clock run and follows whichever
 * screen the current one started, for at most five hops, and finally renders the last screen into
 * a PNG. StubBackend.fresh() runs first, so the server and the manifest's providers exist before
 * any screen is created.
 */
package com.dortarel.foodybuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dortarel.foodybuddy.ui.SplashActivity;
import com.dortarel.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not a test): starts the backend stand-in and the app under Robolectric as the
 * launcher would, or the activity named by -Dstart.activity with -Dstart.extras=key=value,..., follows the
 * screens it opens, prints where it lands and saves that screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = StubBackend.fresh();
        String name = System.getProperty("start.activity", SplashActivity.class.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("start.extras", "");
        // Each comma-separated piece is split at its first '=', so "a=b=c" gives key "a" and value
        // "b=c". Pieces without '=' are skipped, including the single empty piece left when no
        // extras are given, and every value goes in as a String.
        for (String kv : extras.split(",")) {
            if (kv.contains("=")) {
                intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // Capped at five hops so that screens which keep opening one another cannot loop forever.
        for (int hop = 0; hop < 5; hop++) {
            // Runs whatever the main looper has due within four seconds, so that delayed screen
            // changes fire before the check below.
            StubBackend.advance(Duration.ofSeconds(4));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("opened " + next.getComponent().getClassName() + " " + next.getExtras());
            // The next screen is built from the started intent exactly as it was sent; the
            // previous activity is not finished.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        System.out.println("OTP outbox: " + backend.store.outbox);
        View root = activity.getWindow().getDecorView().getRootView();
        // Measured and laid out at exactly 1080 by 1920, matching the bitmap, so the drawing fills
        // it whatever window size Robolectric gave.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }
}
