// Stand-in for the YouTube Android Player API's YouTubePlayer: plays nothing; it records the cued video, which
// tests read with getCuedVideo.
package com.google.android.youtube.player;

public final class YouTubePlayer {
    private String cuedVideo;

    YouTubePlayer() {
    }

    public void cueVideo(String videoId) {
        cuedVideo = videoId;
    }

    /** For tests only: the id of the last cued video, or null. */
    public String getCuedVideo() {
        return cuedVideo;
    }

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
