// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves: only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the video's watch page with whatever app handles it, in place of the YouTube app's player.
 */
public class YouTubeStandalonePlayer {

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        // developerKey is not used.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
