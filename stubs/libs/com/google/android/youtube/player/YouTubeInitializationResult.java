// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves: only the members this app calls.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
