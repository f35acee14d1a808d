// Stand-in for the old support library's FragmentActivity, which Glide 3 links against and no registry serves
// as a jar: only the members Glide calls. The app's screens are androidx ones, so Glide never takes this path.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
    public FragmentManager getSupportFragmentManager() {
        throw new UnsupportedOperationException("support-library fragments are not used by this app");
    }
}
