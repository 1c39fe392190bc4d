/*
 * Supplies fixed composable lambdas for previewing SpCollapsingHeader: two overlays drawn in a
 * BoxScope from a header size and a collapse fraction, a tinted back arrow, and a sample column.
 * The sample stacks three headers. Each header gets an anonymous ICollapsingHeaderProxy whose size
 * and expanded-fraction flows hold one constant value, so the stages can be compared side by side.
 * Only the last header is given trackIconOverlay.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.practice.TrackIcon
import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.ui.theme.topBar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Preview content for the collapsing header.
object ComposableSingletonsSpCollapsingHeaderKt {
  /**
   * Has the same receiver and parameters as trackIconOverlay but ignores both values and emits
   * nothing.
   */
  internal val emptyOverlay: @Composable() (BoxScope.(headerSize: Float, collapseFraction: Float) -> Unit) = {
      headerSize: Float, collapseFraction: Float ->  }

  // Track icon that fades with the collapse fraction.
  internal val trackIconOverlay: @Composable() (BoxScope.(headerSize: Float, collapseFraction: Float) -> Unit) = {
      headerSize: Float, collapseFraction: Float ->
    TrackIcon(TrackStatus.ACTIVE, Modifier.align(Alignment.CenterEnd).padding(14.dp).size(22.dp).alpha(collapseFraction))  }

  /**
   * The "back" string is the icon's content description for accessibility. The tint is read from
   * MaterialTheme, so it follows the colors of the surrounding theme.
   */
  internal val backIcon: @Composable() (() -> Unit) = {
    Icon(Icons.Filled.ArrowBack, "back", tint = MaterialTheme.colors.onBackground)  }

  // Headers at expanded, half-collapsed and collapsed state.
  internal val headerStatesSample: @Composable() (() -> Unit) = {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // The proxy and its flows are built inside the lambda without remember. Every recomposition
      // therefore creates new objects, and nothing here ever emits a new value to them.
      SpCollapsingHeader(Modifier, object:ICollapsingHeaderProxy {
  override val sizeDpStateFlow: StateFlow<Dp> = MutableStateFlow(250.dp)
  override val expandedFractionStateFlow: StateFlow<Float> = MutableStateFlow(1f)
  }, "some title", "Some text", R.drawable.cover_car, topBar)
      // This is the midway case: 180 dp with an expanded fraction of 0.5.
      SpCollapsingHeader(Modifier, object:ICollapsingHeaderProxy {
  override val sizeDpStateFlow: StateFlow<Dp> = MutableStateFlow(180.dp)
  override val expandedFractionStateFlow: StateFlow<Float> = MutableStateFlow(0.5f)
  }, "some title", "Some text", R.drawable.cover_car, topBar)
      // At 0 dp-style full collapse (56 dp, fraction 0) only this header carries the track icon
      // overlay. That overlay applies alpha(collapseFraction), so a fraction of 1 draws the icon
      // opaque and 0 hides it.
      SpCollapsingHeader(Modifier, object:ICollapsingHeaderProxy {
  override val sizeDpStateFlow: StateFlow<Dp> = MutableStateFlow(56.dp)
  override val expandedFractionStateFlow: StateFlow<Float> = MutableStateFlow(0f)
  }, "some title", "Some text", R.drawable.cover_car, topBar, trackIconOverlay)
    }
  }

}
