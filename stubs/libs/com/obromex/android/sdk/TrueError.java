// Stand-in for the obromex sign-in SDK (com.obromex.android.sdk), which no registry serves: only the members this app calls; the sign-in service always refuses.
package com.obromex.android.sdk;

public class TrueError {

    public final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }
}
