/*
 * Animates competitor markers along a race track map, driven by live leaderboard updates. doWork
 * loads the track polyline and publishes a Success state, and it starts the animation if it is not
 * already running. Each leaderboard callback to run rebuilds the marker metadata and records newly
 * seen competitors in activeResults. Three loops then read that shared state. One queues a
 * one-second glide per visible marker, one interpolates the glides into markerPositions about
 * every 32 ms, and one drops glides that have outlived their time. Markers only move once the
 * track is loaded and the screen state is Success, so doWork must succeed before leaderboard data
 * has any effect.
 */
package com.dornevik.speedhive.features.live.classification.tracking

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.livetiming.Result
import com.dornevik.speedhive.models.livetiming.TrackMap
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.LiveTimingApi
import com.dornevik.speedhive.services.signalr.LiveClassificationService
import com.dornevik.speedhive.viewmodels.AbstractStatefullBaseViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The leaderboard callback runs on the default dispatcher, while the animation loops run on
 * animationDispatcher. The two can therefore touch activeResults and activeAnimations at the same
 * time, which is why both are ConcurrentHashMaps.
 */
@SuppressLint("StaticFieldLeak")
class Tracking2ViewModel(
    private val context: Context,
    private val eventId: String?,
    private val dispatcherProvider: DispatcherProvider,
    private val liveTimingApi: LiveTimingApi,
    private val classificationService: LiveClassificationService,
    private val iconCache: MarkerIconCache = MarkerIconCache(),
    private val prefs: Prefs,
    // LimitedParallelism(1) is the effect of SingleThreadExecutor, making sure all children run sequentially
    private val animationDispatcher: CoroutineDispatcher = dispatcherProvider.default.limitedParallelism(1)
    ) : AbstractStatefullBaseViewModel<LeaderboardUiState>(dispatcherProvider), RunnableThrowsException1<ArrayList<Result>?> {

    /**
     * Track polyline as latitude/longitude points. It stays empty until doWork gets a non-empty
     * point list, and every movement step returns early while it is empty.
     */
    private val _track = MutableStateFlow<List<LatLng>>(emptyList())
    val track: StateFlow<List<LatLng>> = _track.asStateFlow()

    /**
     * The filter condition is checked on each preference emission. While the track has an image
     * overlay, changes are dropped and the last forwarded value (initially false) stays current.
     */
    val satelliteViewFlow = prefs.isSatelliteViewEnabledFlow
        .filter { classificationService.hasImageOverlay.not() } // only forward satellite view changes while the track has no image overlay
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    // Animation state
    private var animationJob: Job? = null
    /**
     * Set to true before the animation loops are launched, and each loop rechecks it every
     * iteration. Setting it to false lets all three loops finish after their current delay.
     */
    internal val isAnimationActive = MutableStateFlow(false)
    /**
     * Toggled by pauseAnimation and resumeAnimation. It only gates queuing and interpolation; the
     * cleanup loop keeps running while paused.
     */
    private var isVisible = true
    /**
     * Count of glides still in progress after the latest frame. It is written only by
     * updateAnimationFrames.
     */
    private var activeAnimationCount = 0

    // Tracking data
    internal val activeResults = ConcurrentHashMap<String, Result>()
    /**
     * Holds at most one in-flight glide per competitor id. Queuing a new step replaces the entry,
     * so the marker restarts from its last rendered position.
     */
    internal val activeAnimations = ConcurrentHashMap<String, AnimationState>()

    init {
        // ENABLE_DEBUGGING is a compile-time false, so this logging loop is not launched in the
        // shown configuration.
        if (ENABLE_DEBUGGING) {
            viewModelScope.launch {
                while (currentCoroutineContext().isActive) {
                    Timber.d(debugInfo.toString())
                    delay(5_000L)
                }
            }
        }

        // Registering here means leaderboard pushes may arrive before the track is loaded.
        // processResult ignores them until then.
        classificationService.addLeaderboardUpdatedCallback(this)
        refresh()
    }

    override fun onErrorInWork(exc: Throwable) {
        super.onErrorInWork(exc)
        // Any failure in doWork replaces whatever state is shown with Error. The leaderboard and
        // frame updates then stop changing state, because they only modify a Success state.
        mScreenState.value = ScreenState.Error(exc)
    }

    override suspend fun doWork() {
        // Without an event id there is no track to fetch, so the screen goes to Empty and nothing
        // is animated.
        if (eventId.isNullOrEmpty()) {
            mScreenState.value = ScreenState.Empty()
            return
        }

        // blockingFirst blocks the current thread until the Rx source emits its first track map,
        // or throws if it errors.
        val trackMap = liveTimingApi.getTrackMap(eventId).blockingFirst()

        // Set before the state is published, so satelliteViewFlow's filter sees the overlay flag
        // for this track.
        classificationService.hasImageOverlay = trackMap.hasImageOverlay()

        // Each point is read as [latitude, longitude]; for example, [52.1, 5.3] becomes
        // LatLng(52.1, 5.3).
        val leafletPoints = trackMap.points?.map { LatLng(it[0].toDouble(), it[1].toDouble()) }
        if (!leafletPoints.isNullOrEmpty()) {
            // Store track on state flow
            _track.value = leafletPoints
            // A fresh default LeaderboardUiState replaces any earlier marker metadata and
            // positions. The next leaderboard update repopulates them.
            val uiState = LeaderboardUiState()
            mScreenState.value = ScreenState.Success(uiState)

            // Start animation if not already running
            if (!isAnimationActive.value) {
                // startAnimation also guards against a running job. This check only avoids the
                // call while the flag is already set.
                startAnimation()
            }
        }
        else {
            mScreenState.value = ScreenState.Empty()
        }
    }

    /**
     * CALLBACK: RunnableThrowsException1
     */
    private var leaderboardJob: Job? = null

    /**
     * Each callback cancels the previous processing job, so only the latest leaderboard is
     * applied. A null leaderboard cancels the old job and does nothing else.
     */
    override fun run(leaderboard: ArrayList<Result>?) {
        leaderboardJob?.cancel()
        leaderboardJob = launchNewJob(dispatcherProvider.default) {
            leaderboard ?: return@launchNewJob

            val currentMetadata = mutableMapOf<String, MarkerMetadata>()
            val currentPositions = mutableMapOf<String, LatLng>()
            val currentCompetitorIds = mutableSetOf<String>()

            // Header rows and rows without a competitor id cannot be tracked by id, so they are
            // skipped.
            val results = leaderboard.filter { !it.isHeader && it.competitorId.isNotEmpty() }
            for (result in results) {
                currentCompetitorIds.add(result.competitorId)
                processResult(result, currentMetadata, currentPositions)
            }

            // Cleanup stale entries
            activeResults.keys.retainAll(currentCompetitorIds)
            // Competitors missing from this leaderboard lose their tracking entry and any
            // in-flight glide, so they are no longer moved.
            activeAnimations.keys.retainAll(currentCompetitorIds)

            // Thread-safe state update - merge positions to preserve interpolated ones
            // Keys from this leaderboard override the earlier positions, so new competitors get
            // their start point. Competitors already in the state keep their interpolated position
            // because processResult adds no position for them.
            // The new state is applied only while the screen is in Success, so an Error or Empty
            // set in the meantime is kept.
            mScreenState.update {
                // markerMetadata is replaced wholesale. A competitor gets no entry if it is new
                // with showMarker false, or if the track was empty when processResult ran.
                when (val s = it) {
                    is ScreenState.Success -> ScreenState.Success(s.value.copy(markerMetadata = currentMetadata, markerPositions = s.value.markerPositions + currentPositions.filterKeys { it in currentCompetitorIds }))
                    else -> it
                }
            }
        }
    }

    /**
     * Fills metadata for every tracked competitor in this leaderboard. It fills positions only for
     * competitors seen for the first time with showMarker set. Returns without effect while the
     * track is empty.
     */
    private fun processResult(
        result: Result,
        metadata: MutableMap<String, MarkerMetadata>,
        positions: MutableMap<String, LatLng>
    ) {
        val currentTrack = _track.value
        if (currentTrack.isEmpty()) return

        // A competitor first seen with showMarker false is never stored here. It is treated as new
        // on the first update where showMarker is true.
        val existingResult = activeResults[result.competitorId]

        if (existingResult != null) {
            // Update existing
            activeResults[result.competitorId] = result

            // Check if marker options changed
            val optionsChanged = result.updateMarker || hasVisualPropertiesChanged(existingResult, result)

            // The icon is only fetched from the cache when the marker look may have changed.
            // Otherwise the bitmap already in the UI state is reused.
            if (optionsChanged) {
                val newIcon = iconCache.getOrCreate(context, result.numberShort, result.markerOptions)
                metadata[result.competitorId] = MarkerMetadata(
                    competitorId = result.competitorId,
                    zIndex = result.zIndex,
                    title = "${result.number} - ${result.fullName}",
                    numberShort = result.numberShort,
                    markerOptions = result.markerOptions,
                    isVisible = result.showMarker,
                    cachedIcon = newIcon
                )
            } else {
                // The cached icon may be null if the state is not Success or the marker had no
                // previous metadata.
                metadata[result.competitorId] = MarkerMetadata(
                    competitorId = result.competitorId,
                    zIndex = result.zIndex,
                    title = "${result.number} - ${result.fullName}",
                    numberShort = result.numberShort,
                    markerOptions = result.markerOptions,
                    isVisible = result.showMarker,
                    cachedIcon = getCurrentCachedIcon(result.competitorId)
                )
            }
        } else if (result.showMarker) {
            // New result - initialize at the start of the track
            result.totalGeoPoints = currentTrack.size - 1
            // Example: a 120-point track gives totalGeoPoints 119 and a start index of 0.
            result.currentGeoPoint = 0
            activeResults[result.competitorId] = result

            // The first position is taken directly from the track, so a new marker appears in
            // place instead of gliding in.
            val initialPosition = currentTrack[result.calculatedGeoPoint()]
            val icon = iconCache.getOrCreate(context, result.numberShort, result.markerOptions)

            metadata[result.competitorId] = MarkerMetadata(
                competitorId = result.competitorId,
                zIndex = result.zIndex,
                title = "${result.number} - ${result.fullName}",
                numberShort = result.numberShort,
                markerOptions = result.markerOptions,
                isVisible = true,
                cachedIcon = icon
            )

            // This is the only position written here. Known competitors keep their interpolated
            // positions in the merged state.
            positions[result.competitorId] = initialPosition
        }
    }

    /**
     * position is compared with equals, but markerOptions is compared by reference. An equal but
     * newly created options object still counts as a change and refreshes the icon.
     */
    private fun hasVisualPropertiesChanged(old: Result, new: Result): Boolean {
        // Check if markerOptions reference changed (new instance means something changed)
        // Or position changed (requires new marker)
        return old.position != new.position || old.markerOptions !== new.markerOptions
    }

    /**
     * Returns null when the screen is not in Success or the marker has no metadata yet.
     */
    private fun getCurrentCachedIcon(markerId: String): BitmapDescriptor? {
        val currentState = (mScreenState.value as? ScreenState.Success)?.value
        return currentState?.markerMetadata?.get(markerId)?.cachedIcon
    }

    /**
     * TIMER: Update animations about every x seconds (polling strategy, not ideal)
     */
    fun startAnimation() {
        // Calling it again while the job runs has no effect, so there are never two sets of loops.
        if (animationJob?.isActive == true) return

        if (ENABLE_DEBUGGING) Timber.i("startAnimation")
        isAnimationActive.value = true

        // All three loops are children of animationJob, so cancelling it stops all of them.
        // Because of the single-slot dispatcher, they never run two iterations at the same moment.
        animationJob = launchNewJob(animationDispatcher) {

            launch {
                while (isAnimationActive.value) {
                    moveMarkersToNextPosition()
                    delay(TIME_INTERVAL_MS)
                }
            }

            launch {
                while (isAnimationActive.value) {
                    updateAnimationFrames()
                    delay(FRAME_DELAY_MS)
                }
            }

            launch {
                while (isAnimationActive.value) {
                    cleanupCompletedAnimations()
                    // Runs every 5 seconds, because stale glides only need occasional sweeping.
                    delay(TIME_INTERVAL_MS * 5)
                }
            }
        }
    }

    fun stopAnimation() {
        if (ENABLE_DEBUGGING) Timber.i("stopAnimation")
        // The job is cancelled before the flag is cleared, so a following startAnimation sees an
        // inactive job and can launch new loops.
        animationJob?.cancel()
        isAnimationActive.value = false
    }

    fun pauseAnimation() {
        isVisible = false
    }

    fun resumeAnimation() {
        isVisible = true
    }

    /**
     * Core animation: advance all positions to their next calculated point
     */
    private fun moveMarkersToNextPosition() {
        // While paused, no new glides are queued, and existing ones are left for cleanup to
        // remove.
        if (!isVisible) return
        val currentTrack = _track.value
        if (currentTrack.isEmpty()) return

        // Outside Success there are no markers to move, so the step is skipped.
        val currentState = (mScreenState.value as? ScreenState.Success)?.value ?: return

        // Queue animations for all active results (including new ones without positions yet)
        for (markerId in currentState.markerMetadata.keys) {

            val metadata = currentState.markerMetadata[markerId]
            // Hidden or unknown markers get no glide.
            if (metadata?.isVisible != true) continue

            val result = activeResults[markerId] ?: continue

            // Check bounds - reset to beginning if needed
            if (result.currentGeoPoint > (currentTrack.size - 2)) {
                Timber.d("GeoPoint: ${result.number} - Reached end of track, currentGeoPoint: ${result.currentGeoPoint}")
                result.currentGeoPoint = 0
            }

            if (ENABLE_DEBUGGING) Timber.d("GeoPoint: ${result.number} - currentGeoPoint: ${result.currentGeoPoint}, totalGeoPoints: ${result.totalGeoPoints}")

            val endPos = currentTrack[result.calculatedGeoPoint()]
            // If a marker has no rendered position yet, the start equals the target, so it appears
            // at the target without sliding.
            val startPos = currentState.markerPositions[markerId] ?: endPos


            // Cancel existing animation & start new one
            activeAnimations[markerId] = AnimationState(
                startPosition = startPos,
                targetPosition = endPos,
                startTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * Core animation: interpolate all active animations (runs frequently for smooth movement)
     */
    private fun updateAnimationFrames() {
        // While paused, glides are not advanced. Their elapsed time keeps growing, so after resume
        // they can snap straight to their target.
        if (!isVisible) return

        val now = System.currentTimeMillis()
        val currentState = (mScreenState.value as? ScreenState.Success)?.value ?: return

        val newPositions = mutableMapOf<String, LatLng>()
        var runningCount = 0

        // Update all active animations
        for ((markerId, animation) in activeAnimations) {
            val elapsed = now - animation.startTime
            // Example: 400 ms after a glide started, progress is 400 / 1000 = 0.4. Anything past
            // 1000 ms is clamped to 1.
            val progress = (elapsed.toFloat() / TIME_INTERVAL_MS).coerceIn(0f, 1f)

            val newPos = if (progress >= 1f) {
                // Animation complete - snap to target
                activeAnimations.remove(markerId)
                animation.targetPosition
            } else {
                runningCount++
                interpolatePosition(animation.startPosition, animation.targetPosition, progress)
            }
            newPositions[markerId] = newPos
        }
        activeAnimationCount = runningCount

        // Update state with all new positions at once
        if (newPositions.isNotEmpty()) {
            mScreenState.update {
                when (val s = it) {
                    is ScreenState.Success -> {
                        // The new positions are merged into the existing map, so markers without a
                        // glide keep their last position.
                        ScreenState.Success(s.value.copy(markerPositions = s.value.markerPositions + newPositions))
                    }
                    else -> it
                }
            }
        }

    }

    /**
     * Clean up completed animations.
     * Only goes through remaining activeAnimations since already completed animations are removed by updateAnimationFrames
     */
    private fun cleanupCompletedAnimations() {
        // Mainly catches glides left behind while paused, because updateAnimationFrames already
        // removes any glide that reaches full progress.
        val now = System.currentTimeMillis()
        val toRemove = mutableListOf<String>()

        for ((markerId, animation) in activeAnimations) {
            val elapsed = now - animation.startTime

            // Remove if animation hasn't completed yet but time exceeded (cleanup stale animations)
            if (elapsed > TIME_INTERVAL_MS + (TIME_INTERVAL_MS / 10)) {  // buffer
                toRemove += markerId
            }
        }

        // Silently remove stuck animations
        for (id in toRemove) {
            activeAnimations.remove(id)
        }
    }

    /**
     * Linear interpolation in degrees. Example: from (0, 0) to (10, 20) at progress 0.25 gives
     * (2.5, 5.0).
     */
    fun interpolatePosition(start: LatLng, end: LatLng, progress: Float): LatLng {
        if (progress <= 0f) return start
        if (progress >= 1f) return end
        val lat = start.latitude + (end.latitude - start.latitude) * progress
        val lng = start.longitude + (end.longitude - start.longitude) * progress
        return LatLng(lat, lng)
    }

    fun isAnimationActive(): Boolean = isAnimationActive.value

    /**
     * Builds a new snapshot on each read. The map and cache sizes may change right after they are
     * read.
     */
    val debugInfo: AnimationDebugInfo
        get() = AnimationDebugInfo(
            activeMarkerCount = activeResults.size,
            activeAnimationCount = activeAnimations.size,
            cacheSize = iconCache.size(),
            isAnimationActive = isAnimationActive.value
        )
    
    override fun onCleared() {
        // Unregistering first stops new leaderboard callbacks before the shared maps and icon
        // cache are cleared.
        classificationService.removeLeaderboardUpdatedCallback(this)
        activeAnimations.clear()
        activeResults.clear()
        iconCache.clear()
        animationJob?.cancel()
        super.onCleared()
    }

    companion object {
        private const val ENABLE_DEBUGGING = false

        // moving between points
        private const val TIME_INTERVAL_MS = 1_000L

        // smooth animation frames
        private const val FRAME_DELAY_MS = 32L // make sure that track and overlay run at the same speed
    }


}
