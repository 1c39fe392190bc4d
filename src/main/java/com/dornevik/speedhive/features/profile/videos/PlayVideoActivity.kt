/*
 * Plays one YouTube video in the player fragment of its layout. newIntent packs the title,
 * analytics title and video id into extras; onCreate reads them, sets the action bar title and
 * starts initialising the fragment with this activity as listener. On success the player is kept
 * in currentYouTubePlayer, which onStop pauses and onDestroy releases. Player errors are reported
 * to AnalyticsManager and are never rethrown.
 */
package com.dornevik.speedhive.features.profile.videos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.base.BaseActivity
import com.dornevik.speedhive.managers.tracking.AnalyticsManager

class PlayVideoActivity : BaseActivity(), YouTubePlayer.OnInitializedListener {
    private var videoId: String? = null
    private var googleAnalyticsTitle: String? = null
    private var currentYouTubePlayer: YouTubePlayer? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        // Get data from intent
        val title = intent.getStringExtra(EXTRA_TITLE)
        googleAnalyticsTitle = intent.getStringExtra(EXTRA_GA_TITLE)
        videoId = intent.getStringExtra(EXTRA_VIDEO_ID)

        enableBackButton()
        setActionBarTitle(title)
        try {
            getYouTubePlayerSupportFragment()
                    ?.initialize("YOUR_YOUTUBE_API_KEY", this)
        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException("PlayVideoActivity", e)
        }
    }

    private fun getYouTubePlayerSupportFragment(): YouTubePlayerSupportFragment? {
        return try {
            // A missing fragment or one of another type makes the cast throw; the catch reports it
            // and returns null, so callers skip initialisation.
            supportFragmentManager.findFragmentById(R.id.youTubeFragment) as YouTubePlayerSupportFragment
        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException("PlayVideoActivity", e)
            null
        }
    }

    override fun setupUI() {}
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        currentYouTubePlayer = player

        try {
            videoId?.let {
                // A fresh player loads the video by id, while a restored one already holds it and
                // only resumes playback; with no video id extra nothing is played.
                if (!wasRestored) {
                    player?.loadVideo(it)
                } else {
                    player?.play()
                }
            }
        } catch (e: IllegalStateException) {
            AnalyticsManager.getInstance().log("PlayVideoActivity:onInitializationSuccess", "IllegalStateException")
            AnalyticsManager.getInstance().trackException("PlayVideoActivity", e)
            // On an IllegalStateException the same fragment is initialised again with this
            // activity as listener, so a later success comes back into this method.
            try {
                val enableAnyLfsPlayManager = getYouTubePlayerSupportFragment()
                enableAnyLfsPlayManager?.initialize("YOUR_YOUTUBE_API_KEY", this)
            } catch (e: Exception) {
                AnalyticsManager.getInstance().trackException("PlayVideoActivity", e)

            }
        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException("PlayVideoActivity", e)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, error: YouTubeInitializationResult?) {
        // Failures are only logged; the screen stays open without playback.
        error?.toString()?.let { AnalyticsManager.getInstance().log("PlayVideoActivity:onInitializationFailure", it) }
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, not once per creation; when the extra was null nothing is
        // tracked.
        googleAnalyticsTitle?.let { trackView(it) }
    }

    override fun onStop() {
        super.onStop()
        try {
            currentYouTubePlayer?.pause()
        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException("PlayVideoActivity", e)
        }
    }

    override fun onDestroy() {
        try {
            currentYouTubePlayer?.release()
            // The reference is cleared after release so the released player is not held by the
            // activity.
            currentYouTubePlayer = null

        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException("PlayVideoActivity", e)
        }

        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TITLE = "extraTitle"
        private const val EXTRA_GA_TITLE = "extraGoogleAnalyticsTitle"
        private const val EXTRA_VIDEO_ID = "extraVideoId"

        @JvmOverloads
        fun newIntent(context: Context, title: String, videoId: String, googleAnalyticsTitle: String? = "Play Video"): Intent {
            val intent = Intent(context, PlayVideoActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_GA_TITLE, googleAnalyticsTitle)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)

            return intent
        }
    }
}
