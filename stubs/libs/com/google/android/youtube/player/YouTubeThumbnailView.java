// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves: only the members this app calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail service is part of the YouTube app, which is not here: initialising always
 * reports SERVICE_MISSING and no thumbnail is loaded.
 */
public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        // The failure is reported at once, inside this call, and the developer key is ignored.
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader thumbnailLoader);

        void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult result);
    }
}
