// Stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API, a jar
// that no registry serves). The player a Provider hands to its OnInitializedListener.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video and starts playing it. */
    void loadVideo(String videoId);

    void play();

    void pause();

    /** Frees the player; any later call but release throws IllegalStateException. */
    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
