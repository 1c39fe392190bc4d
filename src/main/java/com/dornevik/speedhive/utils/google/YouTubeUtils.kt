package com.dornevik.speedhive.utils.google

class YouTubeUtils {
    companion object {
        private val ID_PATTERN = Regex(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|v/|live/))([A-Za-z0-9_-]{11})"
        )

        /**
         * The video id of a YouTube link (youtu.be/ID, youtube.com/watch?v=ID, /embed/ID,
         * /shorts/ID, /v/ID, /live/ID), or null when the text is no such link.
         */
        @JvmStatic
        fun extractYouTubeId(url: String?): String? =
            url?.let { ID_PATTERN.find(it)?.groupValues?.get(1) }

        /**
         * The thumbnail image of a video, or null for an empty id.
         */
        @JvmStatic
        fun thumbnailUrl(videoId: String?): String? =
            if (videoId.isNullOrEmpty()) null else "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
    }
}
