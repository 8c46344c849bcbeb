// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player failed to start (the
// stand-in player always starts).
package com.google.android.youtube.player;

public final class YouTubeInitializationResult {
    private YouTubeInitializationResult() {
    }
}
