/*
 * Shows an event's live tracking on a Google MapView inside Compose. It collects the view model's
 * track, satellite flag and screen state, passes the host lifecycle on to the MapView, and pauses
 * the view model's marker animation while the host is not resumed. Once getMapAsync delivers the
 * map, each update applies the map type again, redraws the track only when it has changed, and
 * syncs the competitor markers kept in TrackingMapObjects across recompositions.
 */
package com.dornevik.speedhive.activities.screens.livetiming.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.features.live.classification.tracking.LeaderboardUiState
import com.dornevik.speedhive.features.live.classification.tracking.Tracking2ViewModel
import com.dornevik.speedhive.features.live.classification.tracking.createStartFinishIcon
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The live tracking map of an event: the track as a line with its start/finish marker, and one
 * marker per competitor that the view model moves along the track.
 */
@Composable
fun TrackingMap(
    modifier: Modifier = Modifier,
    eventId: String,
    viewModel: Tracking2ViewModel = koinViewModel { parametersOf(eventId) },
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val track by viewModel.track.collectAsState()
    val satelliteView by viewModel.satelliteViewFlow.collectAsState()
    val screenState by viewModel.screenState.collectAsState()

    // The MapView, the map handle and the drawn objects are remembered so they survive
    // recomposition; recreating them would lose the map and everything drawn on it.
    val mapView = remember { MapView(context) }
    // Held as Compose state and read in the update block, so setting it from getMapAsync runs the
    // update again and the first draw happens.
    val map = remember { mutableStateOf<GoogleMap?>(null) }
    val drawn = remember { TrackingMapObjects() }

    // The MapView follows the host's lifecycle; the markers only move while the map is visible.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(null)
                Lifecycle.Event.ON_START -> mapView.onStart()
                // The animation resumes only after the MapView has resumed, and it is paused
                // before the MapView pauses.
                Lifecycle.Event.ON_RESUME -> {
                    mapView.onResume()
                    viewModel.resumeAnimation()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.pauseAnimation()
                    mapView.onPause()
                }
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // If the composable leaves while the host is still alive, the MapView is shut down by
        // stepping back through the states it reached. For example, a RESUMED host gives onPause,
        // onStop and then onDestroy, while a host in CREATED gives only onDestroy.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            val state = lifecycleOwner.lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (state.isAtLeast(Lifecycle.State.CREATED)) mapView.onDestroy()
        }
    }

    AndroidView(
        modifier = modifier,
        factory = {
            mapView.apply {
                // The map arrives asynchronously; until then map.value is null and the update
                // block draws nothing.
                getMapAsync { googleMap ->
                    googleMap.uiSettings.isMapToolbarEnabled = false
                    googleMap.isBuildingsEnabled = false
                    googleMap.setMaxZoomPreference(18f)
                    map.value = googleMap
                }
            }
        },
        update = {
            val googleMap = map.value ?: return@AndroidView
            applyMapType(googleMap, satelliteView, context)
            drawn.drawTrack(googleMap, track, context, mapView)
            @Suppress("UNCHECKED_CAST")
            val state = (screenState as? ScreenState.Success<LeaderboardUiState>)?.value
            if (state != null) drawn.drawMarkers(googleMap, state)
        }
    )
}

/**
 * Called on every update, so the raw style resource is loaded again each time the normal map type
 * is applied.
 */
private fun applyMapType(googleMap: GoogleMap, satelliteView: Boolean, context: android.content.Context) {
    if (satelliteView) {
        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
    } else {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.maps_style))
    }
}

/**
 * What is drawn on the map: the track line and a marker per competitor id.
 */
private class TrackingMapObjects {
    private var polyline: Polyline? = null
    private var startFinish: Marker? = null
    private val markers = mutableMapOf<String, Marker>()

    fun drawTrack(googleMap: GoogleMap, track: List<LatLng>, context: android.content.Context, mapView: MapView) {
        // An empty track is skipped, and so is one equal in content to the drawn polyline's
        // points. Recompositions caused only by marker moves therefore neither redraw the line nor
        // move the camera.
        if (track.isEmpty() || polyline?.points == track) return
        polyline?.remove()
        polyline = googleMap.addPolyline(
            PolylineOptions()
                .clickable(true)
                .color(ContextCompat.getColor(context, R.color.app_primary_light))
                .jointType(JointType.ROUND)
                .addAll(track)
        )
        // The start/finish marker is placed on the first track point and drawn above the line at
        // zIndex 1.
        startFinish?.remove()
        startFinish = googleMap.addMarker(
            MarkerOptions()
                .icon(createStartFinishIcon(context))
                .position(track[0])
                .anchor(0.5f, 0.5f)
                .zIndex(1f)
        )

        val bounds = LatLngBounds.Builder().apply { track.forEach { include(it) } }.build()
        // Before layout the MapView can be 0 wide or tall, so the screen size is used instead. The
        // padding is 10% of the width: a width of 1080 px gives 108 px.
        val width = if (mapView.width != 0) mapView.width else context.resources.displayMetrics.widthPixels
        val height = if (mapView.height != 0) mapView.height else context.resources.displayMetrics.heightPixels
        // A failed camera move is only logged; the line and the start/finish marker stay drawn.
        try {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, (width * 0.10).toInt()))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Syncs the markers with the leaderboard by competitor id: it removes stale markers, adds
     * missing ones and updates existing ones in place.
     */
    fun drawMarkers(googleMap: GoogleMap, state: LeaderboardUiState) {
        // Competitors that left the leaderboard lose their marker.
        markers.keys.filter { it !in state.markerMetadata }.forEach { markers.remove(it)?.remove() }

        // A competitor with metadata but no position is skipped this round. An existing marker
        // stays where it was, because it is still in markerMetadata.
        state.markerMetadata.forEach { (id, metadata) ->
            val position = state.markerPositions[id] ?: return@forEach
            val marker = markers[id]
            if (marker == null) {
                // When addMarker returns null nothing is stored, so the next update tries to add
                // the marker again.
                googleMap.addMarker(
                    MarkerOptions()
                        .position(position)
                        .anchor(0.5f, 0.5f)
                        .zIndex(metadata.zIndex.toFloat())
                        .title(metadata.title)
                        .visible(metadata.isVisible)
                        .apply { metadata.cachedIcon?.let { icon(it) } }
                )?.let { markers[id] = it }
            } else {
                marker.position = position
                marker.zIndex = metadata.zIndex.toFloat()
                marker.isVisible = metadata.isVisible
                // A null cached icon leaves the marker's current icon unchanged.
                metadata.cachedIcon?.let { marker.setIcon(it) }
            }
        }
    }
}
