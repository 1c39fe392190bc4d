// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android
// Player API, a jar that no registry serves): why a player could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
