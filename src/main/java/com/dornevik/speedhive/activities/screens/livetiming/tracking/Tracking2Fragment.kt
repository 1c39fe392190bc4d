/*
 * Hosts a Compose tracking screen for a single event inside a classic Fragment. newInstance stores
 * the event id in the argument bundle, and eventId reads it back lazily the first time it is used.
 * onCreateView then builds a ComposeView that draws a full-size map for that event, with a small
 * centered disclaimer line over its top edge. The fragment has to be created with that argument,
 * because the first composition reads eventId and throws if it is missing.
 */
package com.dornevik.speedhive.activities.screens.livetiming.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray

class Tracking2Fragment : Fragment() {

    companion object {
        private const val ARG_EVENT_ID = "event_id"

        /**
         * The id goes into arguments rather than a field, so the framework saves and restores it
         * whenever it recreates the fragment.
         */
        fun newInstance(eventId: String): Tracking2Fragment {
            val fragment = Tracking2Fragment()
            val args = Bundle()
            args.putString(ARG_EVENT_ID, eventId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Being lazy, the bundle is read only on first use, after the fragment is attached. A missing
     * id raises IllegalStateException during composition, not at construction.
     */
    private val eventId: String by lazy {
        requireArguments().getString(ARG_EVENT_ID)
            ?: throw IllegalStateException("Event ID required")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SpeedhiveMaterialTheme {
                    TrackingContent()
                }
            }
        }
    }

    @Composable
    private fun TrackingContent() {
        // Box draws its children in order, so the disclaimer composed after the map is layered on
        // top of it.
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            TrackingMap(
                modifier = Modifier.fillMaxSize(),
                eventId = eventId
            )

            Text(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(8.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.marching_ants_disclaimer),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.copy(fontSize = 12.sp),
                color = secondary_gray,
            )
        }
    }
}
