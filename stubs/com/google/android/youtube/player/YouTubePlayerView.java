// Stand-in for the YouTube Android Player API's YouTubePlayerView: an empty view whose initialize hands its
// (recording) player to the listener at once, as a fresh start.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    private final YouTubePlayer player = new YouTubePlayer();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    /** For tests only: the player handed to the listener. */
    public YouTubePlayer getPlayer() {
        return player;
    }
}
