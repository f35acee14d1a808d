// Stand-in for the old support library's FragmentManager, which Glide 3 links against: only the members Glide calls.
package android.support.v4.app;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();

    public abstract Fragment findFragmentByTag(String tag);
}
