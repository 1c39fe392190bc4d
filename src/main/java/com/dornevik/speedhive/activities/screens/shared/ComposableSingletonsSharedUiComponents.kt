/*
 * Stores composable lambdas as fixed values, each calling a shared UI component with sample
 * arguments: list error states, rows of event filters, a loading placeholder and progress popups.
 * Each popup sample wraps one BlockingProgress state in a MutableStateFlow, and nothing in this
 * object changes that state. The last lambda differs: it takes a BlockingProgress and draws a card
 * itself, choosing an indicator or icon and a message for each state. Because the lambdas are held
 * in vals, every read returns the same instance.
 */
package com.dornevik.speedhive.activities.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.SearchFilter
import com.dornevik.speedhive.utils.extensions.BlockingProgress

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("TestFunctionName")
object `ComposableSingletons$SharedUiComponentsKt` {
  /**
   * Error state with no action argument, drawn in a fixed 290dp square.
   */
  internal val `lambda$-741146280`: @Composable () -> Unit = {
    GenericListError(
        Modifier.size(290.dp),
        stringId = R.string.no_data_error_text)
  }
  /**
   * Same error state as the lambda above, except that it passes an empty action lambda.
   */
  internal val `lambda$611316212`: @Composable () -> Unit = {
    GenericListError(
        Modifier.size(290.dp),
        stringId = R.string.no_data_error_text,
        action = {})
  }
  /**
   * Stacks four filter rows vertically. The first has nothing selected, the second has Calendar
   * selected, and the last two each pass an explicit filters list of Sport, Country and Track.
   * Sport and country are null in all four rows, and clicks do nothing.
   */
  internal val `lambda$-1654106989`: @Composable () -> Unit = {
    Column {
      EventFilters(
          selectedFilters = emptyList(),
          selectedSport = null,
          selectedCountry = null,
          onFilterClick = {})
      EventFilters(
          selectedFilters = listOf(SearchFilter.Calendar),
          selectedSport = null,
          selectedCountry = null,
          onFilterClick = {})
      EventFilters(
          filters = listOf(SearchFilter.Sport, SearchFilter.Country, SearchFilter.Track),
          selectedSport = null,
          selectedCountry = null,
          onFilterClick = {})
      EventFilters(
          filters = listOf(SearchFilter.Sport, SearchFilter.Country, SearchFilter.Track),
          selectedSport = null,
          selectedCountry = null,
          onFilterClick = {})
    }
  }
  internal val `lambda$1806908452`: @Composable () -> Unit = {
    GenericLoadingPlaceholder()
  }
  /**
   * Popup samples for the Failed, Success and Working states; only Success and Working carry a
   * string resource id for their message.
   */
  internal val `lambda$-255359261`: @Composable () -> Unit = {
    ProgressPopup(progress = MutableStateFlow(BlockingProgress.Failed))
  }
  internal val `lambda$885731846`: @Composable () -> Unit = {
    ProgressPopup(
        progress = MutableStateFlow(BlockingProgress.Success(R.string.finished)))
  }
  internal val `lambda$1209061505`: @Composable () -> Unit = {
    ProgressPopup(
        progress = MutableStateFlow(BlockingProgress.Working(R.string.working)))
  }
  /**
   * Fills a 240dp square with the primary color at 80% opacity, with 10dp rounded corners. The
   * 12dp padding comes after the background, so it insets the content to 216dp without shrinking
   * the colored card.
   */
  internal val `lambda$777913980`: @Composable (BlockingProgress) -> Unit = { progress ->
    Column(
        modifier =
            Modifier.size(240.dp)
                .background(
                    MaterialTheme.colors.primary.copy(alpha = 0.8f),
                    RoundedCornerShape(10.dp))
                .padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
          // Working shows a spinner and Success shows a Done icon, and both display the state's
          // own msgId. Failed shows a Warning icon with the fixed failed string and reads no
          // message from the state. Any other BlockingProgress falls to else and leaves the card
          // empty.
          when (progress) {
            is BlockingProgress.Working -> {
              // Every branch uses the same 70dp visual, 20dp gap and centered onPrimary text, so
              // the card keeps one layout across states.
              CircularProgressIndicator(
                  Modifier.size(70.dp), color = MaterialTheme.colors.onPrimary)
              Spacer(Modifier.height(20.dp))
              Text(
                  stringResource(progress.msgId),
                  color = MaterialTheme.colors.onPrimary,
                  textAlign = TextAlign.Center)
            }
            is BlockingProgress.Success -> {
              Icon(
                  imageVector = Icons.Default.Done,
                  contentDescription = null,
                  Modifier.size(70.dp),
                  tint = MaterialTheme.colors.onPrimary)
              Spacer(Modifier.height(20.dp))
              Text(
                  stringResource(progress.msgId),
                  color = MaterialTheme.colors.onPrimary,
                  textAlign = TextAlign.Center)
            }
            is BlockingProgress.Failed -> {
              Icon(
                  imageVector = Icons.Default.Warning,
                  contentDescription = null,
                  Modifier.size(70.dp),
                  tint = MaterialTheme.colors.onPrimary)
              Spacer(Modifier.height(20.dp))
              Text(
                  stringResource(R.string.failed),
                  color = MaterialTheme.colors.onPrimary,
                  textAlign = TextAlign.Center)
            }
            else -> {}
          }
        }
  }
}
