// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves: only the members this app calls.
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();

    enum ErrorReason {
    }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId);

        void onThumbnailError(YouTubeThumbnailView thumbnailView, ErrorReason errorReason);
    }
}
