// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves: only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the app's kits once; each kit (here Crashlytics) sets itself up when it is created.
 */
public class Fabric {

    private static Fabric singleton;

    public final Object[] kits;

    private Fabric(Object[] kits) {
        this.kits = kits;
    }

    /**
     * Only keeps the kits; Fabric itself initializes each kit it is given.
     */
    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }
}
