/*
 * Shared Compose building blocks for list screens: filter chips, a paginated pull-to-refresh list,
 * error and loading placeholders, auth buttons and a blocking progress dialog.
 * PaginationLazyColumn reads isLoading, screenState and footerState from an
 * AbstractPaginatedViewModel and picks list, shimmer or error content. DefaultFooterContent asks
 * the view model for the next page when its footer item gets composed. EventFilters reads the
 * stored sport, country, timespan and track choices from Prefs flows and renders one Filter chip
 * per requested SearchFilter. ProgressPopup mirrors a BlockingProgress StateFlow in a dialog that
 * the user cannot dismiss.
 */
package com.dornevik.speedhive.activities.screens.shared

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.FooterState
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.SearchFilter
import com.dornevik.speedhive.activities.screens.practice.TrackFilter
import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.Timespan
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.ui.widgets.SpBtnME
import com.dornevik.speedhive.utils.extensions.BlockingProgress
import com.dornevik.speedhive.utils.extensions.grayOverlay
import com.dornevik.speedhive.viewmodels.AbstractPaginatedViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.koinInject

/**
 * Module with various useful Compose objects that can be reused in different screens
 */

private const val SHIMMERING_ELEMENTS = 10

/**
 * One equal-width filter cell for a Row. The icon and the upper-cased title are dimmed when
 * disabled, and the click is then ignored.
 */
@Composable
fun RowScope.Filter(
    @DrawableRes icon: Int,
    title: String,
    disabled: Boolean = false,
    onClick: () -> Unit = { }
) {
    // weight(1f) gives every Filter in the same Row an equal share of the width, so three filters
    // each take a third. The gray overlay is added only in the disabled case, and
    // clickable(enabled = false) drops taps.
    val finalModifier = Modifier
        .weight(1f)
        .height(50.dp)
        .clickable(
            enabled = !disabled,
            onClick = onClick
        )
        .then(
            if (disabled) Modifier.grayOverlay()
            else Modifier
        )

    Row(
        modifier = finalModifier.padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The alpha is supplied through LocalContentAlpha and read back for the title colour, so
        // the text dims to ContentAlpha.disabled together with the content below.
        CompositionLocalProvider(
            LocalContentAlpha provides if (disabled) ContentAlpha.disabled else ContentAlpha.high
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.height(30.dp)
            )
            Text(
                modifier = Modifier,
                text = title.uppercase(),
                color = MaterialTheme.colors.primary.copy(alpha = LocalContentAlpha.current),
                style = MaterialTheme.typography.button,
            )
        }
    }
}

/**
 * Keeps the display awake while this composable is in the composition, by setting
 * FLAG_KEEP_SCREEN_ON on the hosting Activity window.
 */
@Composable
fun KeepScreenOn() {
    val currentView = LocalView.current
    // Keyed on Unit, so the flag is added once on entry and cleared in onDispose when the caller
    // leaves the composition. If the view context is not an Activity, the window is null and both
    // calls do nothing.
    DisposableEffect(Unit) {
        val keepScreenOnFlag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        val window = (currentView.context as? Activity)?.window
        window?.addFlags(keepScreenOnFlag)
        onDispose {
            window?.clearFlags(keepScreenOnFlag)
        }
    }
}

/**
 * Generic paginated list with pull-to-refresh. Pulling calls viewModel.refresh(), and the spinner
 * follows viewModel.isLoading. The body is chosen from viewModel.screenState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T > PaginationLazyColumn(
    viewModel: AbstractPaginatedViewModel<T>,
    listState: LazyListState = rememberLazyListState(),
    @StringRes endOfListString: Int,
    shimmeringContent: @Composable LazyItemScope.() -> Unit,
    elementContent: LazyListScope.(T) -> Unit
) {
    // isLoading drives both the refresh state and the indicator below, so the spinner stays
    // visible until the view model clears it.
    val isLoading = viewModel.isLoading.collectAsState().value

    val refreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = {viewModel.refresh()}
    )
    
    val screenState = viewModel.screenState.collectAsState().value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        when (screenState) {
            is ScreenState.Success -> {
                LazyColumn(state = listState) {
                    // elementContent has a LazyListScope receiver, so each element adds its own
                    // item(s) to the list, possibly several per element.
                    for (e in screenState.value) {
                        elementContent(e)
                    }

                    // Footer followed by a spacer for the navigation bar
                    item {
                        // The footer is a lazy item, so it is only composed once the user scrolls
                        // near the end. DefaultFooterContent relies on that to trigger the next
                        // page load.
                        DefaultFooterContent(screenState, viewModel, endOfListString)
                        Spacer(Modifier.padding(WindowInsets.navigationBars.asPaddingValues()))
                    }
                }
            }
            is ScreenState.None -> { GenericListError(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                R.string.no_data_error_text
            ) }
            is ScreenState.Error -> {
                // Error shows the retry text without an onRetry, so no button appears. Pulling
                // down to refresh is the way to retry here.
                GenericListError(Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    R.string.error_retry,
                )
            }
            is ScreenState.Loading -> {
                // Create dummy shimmering elements
                LazyColumn {
                    // The shimmer list is a separate LazyColumn without listState, holding
                    // SHIMMERING_ELEMENTS (10) placeholder items.
                    repeat(SHIMMERING_ELEMENTS) {
                        item {
                            shimmeringContent()
                        }
                    }
                }
            }
            is ScreenState.Empty -> { GenericListError(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                R.string.no_data_error_text
            ) }
        }

        // Declared after the content, so the Box draws it on top, centred at the top edge.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colors.primary
        )
    }
}

/**
 * Centred icon-and-message block, 200dp wide, used for empty and error states. A retry button is
 * added only when onRetry is non-null.
 */
@Composable
fun GenericListError(
    modifier: Modifier,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int = R.drawable.icon_no_data,
    onRetry: (() -> Unit)? = null
) {
    // The caller's modifier sizes the outer Box, which centres the fixed-width column inside it.
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.width(200.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            
            Spacer(Modifier.height(12.dp))
            
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(textRes),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center,
                color = secondary_gray,
            )
            Spacer(Modifier.height(12.dp))
            // With the default null onRetry, nothing is placed after the second spacer.
            if(onRetry != null) {
                SpBtnME(text = stringResource(R.string.retry), icon = Icons.Default.Repeat) { onRetry() }
            }  
        }
    }
}

/**
 * Full-size placeholder showing the loading text centred, reusing Footer.
 */
@Composable
fun GenericLoadingPlaceholder() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Footer(R.string.loading)
    }
}

/**
 * Login and sign-up buttons side by side, 20dp apart. The ColumnScope receiver is needed for
 * align(CenterHorizontally) on the Row.
 */
@Composable
fun ColumnScope.AuthenticationButtons(
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit
) {
    Spacer(Modifier.height(12.dp))
    // Buttons
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.align(Alignment.CenterHorizontally)
    ) {
        SpBtnHE(text = stringResource(R.string.login_button), onClick = onLoginClick)
        Spacer(modifier = Modifier.width(20.dp))
        SpBtnHE(text = stringResource(R.string.sign_up_button), onClick = onSignUpClick)
    }
}


/**
 * Row of up to three filter chips bound to stored preferences. A null prefs or countryHelper falls
 * back to defaults, showing all sports, the all-countries label, a default Timespan and all
 * tracks.
 */
@Composable
fun EventFilters(
    filters: List<SearchFilter> = listOf(SearchFilter.Sport, SearchFilter.Country, SearchFilter.Calendar),
    disabledFilters: List<SearchFilter> = emptyList(),
    prefs: Prefs? = koinInject<Prefs>(),
    countryHelper: CountryHelper? = koinInject<CountryHelper>(),
    onClick: (SearchFilter) -> Unit,
) {
    // Passing four or more filters fails at composition with IllegalArgumentException rather than
    // squeezing the row.
    if (filters.size > 3) throw IllegalArgumentException("only 3 filters at once by design")

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Each filter is tested by membership, so the row order is always Sport, Country,
        // Calendar, Track, whatever the list order. Duplicates in the list still give one chip
        // each.
        if (SearchFilter.Sport in filters) {
            // collectAsState recomposes the chip whenever the preferred sport flow emits.
            val preferredSport =
                prefs?.preferredSportFlow?.collectAsState()?.value
                    ?: Sport.ALL_SPORTS

            Filter(
                icon = preferredSport.iconMini,
                title = preferredSport.shortName,
                disabled = SearchFilter.Sport in disabledFilters,
                onClick = { onClick(SearchFilter.Sport) }
            )
        }
        if (SearchFilter.Country in filters) {
            val preferredCountryCode =
                prefs?.preferredCountryCodeFlow?.collectAsState()?.value ?: ""
            // The chip shows the country's alpha2 code. When the helper returns null or an empty
            // value, it falls back to the "all countries" string.
            val preferredCountryName = countryHelper?.fromCountryCode(preferredCountryCode)?.alpha2
            var text = if (!preferredCountryName.isNullOrEmpty())
                preferredCountryName
            else
                stringResource(R.string.country_filter_all)

            Filter(
                icon = R.drawable.pin,
                title = text,
                disabled = SearchFilter.Country in disabledFilters,
                onClick = { onClick(SearchFilter.Country) },
            )
        }
        if (SearchFilter.Calendar in filters) {
            val preferredTimespan =
                prefs?.timespanFlow?.collectAsState()?.value ?: Timespan()

            // A disabled calendar filter always reads as "recent", even if a custom timespan is
            // stored, so the grayed chip does not suggest a range that is not applied.
            var text = if (preferredTimespan.isRecent || SearchFilter.Calendar in disabledFilters)
                stringResource(R.string.date_filter_recent)
            else
                preferredTimespan.title

            Filter(
                icon = R.drawable.calendar,
                title = text,
                disabled = SearchFilter.Calendar in disabledFilters,
                onClick = { onClick(SearchFilter.Calendar) },
            )
        }
        // The track chip is rendered by TrackFilter, which takes the status and disabled flag in
        // place of an icon and title.
        if (SearchFilter.Track in filters) {
            val preferredTrackStatus =
                prefs?.preferredTrackStatus?.collectAsState()?.value
                    ?: TrackStatus.ALL_TRACKS


            TrackFilter(
                trackStatus = preferredTrackStatus,
                disabled = SearchFilter.Track in disabledFilters,
                onClick = { onClick(SearchFilter.Track) }
            )
        }
    }
}

/**
 * Single centred line of secondary-gray body text, 16dp padding on all sides. It is shared by list
 * footers and the loading placeholder.
 */
@Composable
fun Footer(@StringRes textRes: Int) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        text = stringResource(textRes),
        style = MaterialTheme.typography.body2,
        textAlign = TextAlign.Center,
        color = secondary_gray,
    )
}

/**
 * Renders the list footer from viewModel.footerState. LoadingNext also starts the next page
 * request.
 */
@Composable
fun <T> DefaultFooterContent(screenState: ScreenState.Success<List<T>>, viewModel: AbstractPaginatedViewModel<T>, @StringRes endOfListText: Int) {
    val footerState = viewModel.footerState.collectAsState().value
    when(footerState) {
        is FooterState.EndOfList ->
            Footer(endOfListText)
        is FooterState.LoadingNext -> {
            // Keyed on the current list, so the load runs once per list value while this footer is
            // composed. Example: with 20 items loaded, the footer appears and loadNextPage runs.
            // When 40 items arrive, the key changes and, if the footer is still LoadingNext and on
            // screen, another page is requested.
            LaunchedEffect(screenState.value) { viewModel.loadNextPage() }
            Footer(R.string.loading)
        }
        is FooterState.Error -> {
            // Only the error text is shown. There is no retry action in the footer itself.
            Footer(R.string.error_retry)
        }
        else -> {}
    }
}

/**
 * Modal progress card driven by a StateFlow of BlockingProgress. The dialog shows while the value
 * is Working, Success or Failed and disappears when the value returns to None.
 */
@Composable
fun ProgressPopup(updateFlow: StateFlow<BlockingProgress>) {
    // Collected once at the top, so the dialog visibility and the Crossfade target always follow
    // the same value.
    val currentPercentage = updateFlow.collectAsState().value
    val content = @Composable {

        // Fades over 500 ms between progress states inside the same dialog. Each state uses a 70dp
        // graphic and a 20dp gap, so the card keeps its layout as the state changes.
        Crossfade(targetState = currentPercentage, animationSpec = tween(500), label = "") { targetState: BlockingProgress ->
            Column(
                modifier = Modifier
                    .size(240.dp)
                    .background(MaterialTheme.colors.primary.copy(alpha = 0.8f), RoundedCornerShape(10.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Working and Success display their own msgId. Working pairs it with a spinner and
                // Success with a check icon.
                when (targetState) {
                    is BlockingProgress.Working -> {
                        CircularProgressIndicator(Modifier.size(70.dp), color = MaterialTheme.colors.onPrimary)
                        Spacer(Modifier.height(20.dp))
                        Text(stringResource(targetState.msgId), color = MaterialTheme.colors.onPrimary, textAlign = TextAlign.Center)
                    }
                    is BlockingProgress.Success -> {
                        Icon(Icons.Default.Done, contentDescription = null, Modifier.size(70.dp), tint = MaterialTheme.colors.onPrimary)
                        Spacer(Modifier.height(20.dp))
                        Text(stringResource(targetState.msgId), color = MaterialTheme.colors.onPrimary, textAlign = TextAlign.Center)
                    }
                    // Failed carries no message, so it always shows R.string.failed.
                    is BlockingProgress.Failed -> {
                        Icon(Icons.Default.Warning, contentDescription = null, Modifier.size(70.dp), tint = MaterialTheme.colors.onPrimary)
                        Spacer(Modifier.height(20.dp))
                        Text(stringResource(R.string.failed), color = MaterialTheme.colors.onPrimary, textAlign = TextAlign.Center)
                    }
                    // None is never shown: the dialog is only composed for the other states.
                    BlockingProgress.None -> Unit
                }
            }
        }


    }

    // The dialog is composed only while the state is not None, so the None branch inside the
    // Crossfade is not reached through this path.
    if (currentPercentage != BlockingProgress.None) {
        // Back press and outside taps are both disabled and onDismissRequest is empty, so only the
        // flow moving to None removes the dialog.
        Dialog(
            onDismissRequest = { /* can't dismiss the picture */ },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
        ) {
            content()
        }
    }
}

/**
 * Shows the default three-chip row with Country and Calendar disabled, above a row with only a
 * disabled Country chip.
 */
@Preview
@Composable
fun EventFiltersPreview() {
    SpeedhiveMaterialTheme {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // No prefs are passed, so the koinInject defaults are used for both helpers.
            EventFilters(
                onClick = {},
                disabledFilters = listOf(SearchFilter.Country, SearchFilter.Calendar)
            )
            Spacer(Modifier.fillMaxWidth().height(28.dp))
            EventFilters(filters = listOf(SearchFilter.Country), disabledFilters = listOf(SearchFilter.Country), onClick = {})
        }
    }
}

/**
 * Passes a trailing lambda as onRetry, so the retry button is shown.
 */
@Preview
@Composable
fun ErrorPreview() {
    SpeedhiveMaterialTheme {
        GenericListError(Modifier.fillMaxWidth(), R.string.no_data_error_text) { }

    }
}

/**
 * Same as ErrorPreview but with the icon passed explicitly, and again with a retry button.
 */
@Preview
@Composable
fun ErrorPreviewRetry() {
    SpeedhiveMaterialTheme {
        GenericListError(modifier = Modifier.fillMaxWidth(), textRes = R.string.no_data_error_text, iconRes = R.drawable.icon_no_data) { }

    }
}

/**
 * Renders the full-size loading placeholder inside the app theme.
 */
@Preview
@Composable
fun LoadingPreview() {
    SpeedhiveMaterialTheme {
        GenericLoadingPlaceholder()
    }
}

@Preview
@Composable
fun ProgressPopupPreview() {
    SpeedhiveMaterialTheme {
        // A fixed MutableStateFlow keeps the dialog in the Working state.
        ProgressPopup(MutableStateFlow(BlockingProgress.Working(R.string.working)))
    }
}

@Preview
@Composable
fun ProgressPopupPreviewSuccess() {
    SpeedhiveMaterialTheme {
        // Shows the Success layout with a check icon and its message.
        ProgressPopup(MutableStateFlow(BlockingProgress.Success(R.string.finished)))
    }
}

@Preview
@Composable
fun ProgressPopupPreviewSuccessFailed() {
    SpeedhiveMaterialTheme {
        // Failed takes no message id, so this shows the warning icon with the fixed failure text.
        ProgressPopup(MutableStateFlow(BlockingProgress.Failed))
    }
}
