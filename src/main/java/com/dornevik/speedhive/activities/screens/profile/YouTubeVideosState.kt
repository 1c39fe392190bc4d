/*
 * Either None or a video identified by videoId, with a nullable preview URL.
 */
package com.dornevik.speedhive.activities.screens.profile

sealed class YouTubeVideosState {
    data object None: YouTubeVideosState()
    data class YouTubeVideo(
        val urlPreview: String?,
        val videoId: String
    ): YouTubeVideosState()
}
