/*
 * Activity that hosts a YouTube player. onCreate sets the layout, finds the player view and starts
 * initialization with the API key from string resources. This activity is the listener, so on
 * success it cues one fixed video unless the player state was restored.
 */
package com.belsaza.nepsetrainer.utils;

import android.os.Bundle;
import android.view.View;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;

import java.util.HashMap;

public final class YoutubeActivity extends YouTubeBaseActivity
    implements YouTubePlayer.OnInitializedListener {
    /**
     * Failure is ignored, with no message and no retry.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored && player != null) {
            // cueVideo loads the video without starting playback.
            player.cueVideo("JFq-Q66NCM0");
        }

    }

    /**
     * Memoizes findViewById per resource id in a lazily created map that is never cleared. A null
     * result is stored too, but it reads back as null, so that id is looked up again on the next
     * call.
     */
    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View viewFromCache = (View) this.viewCache.get(resId);
        if (viewFromCache == null) {
            viewFromCache = this.findViewById(resId);
            this.viewCache.put(resId, viewFromCache);
        }

        return viewFromCache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.youtube_dialog);
        YouTubePlayerView youtubePlayerView = (YouTubePlayerView) this.findViewCached(ResourceIds.youtubePlayerView);
        youtubePlayerView.initialize(this.getString(R.string.youtube_key), this);
    }

    private HashMap viewCache;
}
