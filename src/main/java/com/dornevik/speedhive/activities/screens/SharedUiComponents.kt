/*
 * Shared Jetpack Compose pieces for list screens: login and sign-up buttons, a row of
 * preference-driven filters, footers, error and loading placeholders, and a paginated list with
 * pull-to-refresh. PaginationLazyColumn reads isLoading and screenState from an
 * AbstractPaginatedViewModel and picks a body for each ScreenState. In the Success state it adds
 * DefaultFooterContent as the last item, which reads footerState and asks the view model for the
 * next page. EventFilters reads Prefs flows and builds Filter cells, which are RowScope extensions
 * and so must be called inside a Row.
 */
package com.dornevik.speedhive.activities.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.practice.TrackFilter
import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.Timespan
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.utils.extensions.grayOverlay
import com.dornevik.speedhive.viewmodels.AbstractPaginatedViewModel
import org.koin.compose.koinInject

/**
 * Number of placeholder rows shown by PaginationLazyColumn while the first load is running.
 */
private const val SHIMMERING_ELEMENTS = 10

/**
 * Declared on ColumnScope so the button row can center itself with align; each button calls its
 * callback unchanged.
 */
@Composable
fun ColumnScope.AuthenticationButtons(
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        SpBtnHE(text = stringResource(id = R.string.login_button)) { onLoginClick() }
        Spacer(modifier = Modifier.width(20.dp))
        SpBtnHE(text = stringResource(id = R.string.sign_up_button)) { onSignUpClick() }
    }
}

/**
 * Draws the last list item from viewModel.footerState. EndOfList and Error only show text, and any
 * other footer state draws nothing.
 */
@Composable
fun <T> DefaultFooterContent(screenState: ScreenState.Success<List<T>>, viewModel: AbstractPaginatedViewModel<T>, @StringRes endOfListStringRes: Int) {
    when (viewModel.footerState.collectAsState().value) {
        is FooterState.EndOfList -> {
            Footer(endOfListStringRes)
        }
        is FooterState.LoadingNext -> {
            // Keyed on the current list, so loadNextPage runs once for each distinct list value.
            // When a page arrives the list changes and the effect restarts if the footer is still
            // LoadingNext. Because LazyColumn composes this item only near the viewport, the next
            // page loads only once the user scrolls to the end.
            LaunchedEffect(screenState.value) {
                viewModel.loadNextPage()
            }
            Footer(R.string.loading)
        }
        is FooterState.Error -> {
            Footer(R.string.error_retry)
        }
        else -> {}
    }
}

@Preview
@Composable
fun ErrorPreview() {
    SpeedhiveMaterialTheme {
        GenericListError(textRes = R.string.error_retry, modifier = Modifier.fillMaxSize())
    }
}

/**
 * Prefs and CountryHelper come from Koin by default but may be null, in which case each filter
 * falls back to ALL_SPORTS, an empty country code, Timespan() or ALL_TRACKS. Cells always appear
 * in the order Sport, Country, Calendar, Track, whatever the order of shownFilters. A disabled
 * filter is still drawn but cannot be clicked.
 */
@Composable
fun EventFilters(
    shownFilters: List<Filter> = listOf(Filter.Sport, Filter.Country, Filter.Calendar),
    disabledFilters: List<Filter> = emptyList(),
    prefs: Prefs? = koinInject<Prefs>(),
    countryHelper: CountryHelper? = koinInject<CountryHelper>(),
    onClick: ((Filter) -> Unit)
) {
    // There are four filter kinds, so passing all four throws IllegalArgumentException here.
    require(shownFilters.size <= 3) { "only 3 filters at once by design" }
    Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
        if (shownFilters.contains(Filter.Sport)) {
            val sport = prefs?.preferredSportFlow?.collectAsState()?.value ?: Sport.ALL_SPORTS
            Filter(
                iconRes = sport.iconMini,
                title = sport.shortName,
                disabled = disabledFilters.contains(Filter.Sport)
            ) { onClick(Filter.Sport) }
        }
        if (shownFilters.contains(Filter.Country)) {
            // With no stored preference the lookup gets an empty code.
            val countryCode = prefs?.preferredCountryCodeFlow?.collectAsState()?.value ?: ""
            val country = countryHelper?.fromCountryCode(countryCode)
            // Shows the country's alpha2 when the lookup gives a non-empty one. A null result or a
            // blank alpha2 shows the all-countries string.
            Filter(
                iconRes = R.drawable.pin,
                title = if (country?.alpha2?.isNotEmpty() == true) country?.alpha2 ?: "" else
                    stringResource(R.string.country_filter_all),
                disabled = disabledFilters.contains(Filter.Country)
            ) { onClick(Filter.Country) }
        }
        if (shownFilters.contains(Filter.Calendar)) {
            val timespan = prefs?.timespanFlow?.collectAsState()?.value ?: Timespan()
            // A disabled calendar always shows the "recent" label, even if the stored timespan is
            // a custom range, so a range that does not apply is never displayed.
            Filter(
                iconRes = R.drawable.calendar,
                title = if (timespan.isRecent || disabledFilters.contains(Filter.Calendar))
                    stringResource(R.string.date_filter_recent)
                else timespan.title,
                disabled = disabledFilters.contains(Filter.Calendar)
            ) { onClick(Filter.Calendar) }
        }
        // The track filter is drawn by TrackFilter from the practice package, not by Filter.
        if (shownFilters.contains(Filter.Track)) {
            val trackStatus = prefs?.preferredTrackStatus?.collectAsState()?.value ?: TrackStatus.ALL_TRACKS
            TrackFilter(
                trackStatus = trackStatus,
                disabled = disabledFilters.contains(Filter.Track)
            ) { onClick(Filter.Track) }
        }
    }
}

@Preview
@Composable
fun EventFiltersPreview() {
    SpeedhiveMaterialTheme {
        EventFilters(onClick = {})
    }
}

/**
 * weight(1f) makes the cells share the row width equally, which is why this is a RowScope
 * extension. Clicking is disabled and a gray overlay is added only when disabled is true. Padding
 * comes after clickable, so the click area covers the whole 50dp cell.
 */
@Composable
fun RowScope.Filter(
    @DrawableRes iconRes: Int,
    title: String,
    disabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .weight(1f)
            .height(50.dp)
            .clickable(
                enabled = !disabled,
                onClick = onClick
            )
            .let { if (disabled) it.grayOverlay() else it }
            .padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title color reads this provided alpha, so a disabled title is dimmed to
        // ContentAlpha.disabled and an enabled one uses ContentAlpha.high.
        val alpha = if (disabled) ContentAlpha.disabled else ContentAlpha.high
        CompositionLocalProvider(LocalContentAlpha provides alpha) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null
            )
            Text(
                text = title.uppercase(),
                color = MaterialTheme.colors.primary.copy(alpha = LocalContentAlpha.current),
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * A single centered gray line of text, used for list footers and the loading placeholder.
 */
@Composable
fun Footer(@StringRes textRes: Int) {
    Text(
        text = stringResource(id = textRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        color = secondary_gray,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2
    )
}

/**
 * The content is centered in whatever area the caller's modifier gives it. The column is fixed at
 * 140dp wide, so long messages wrap under the 80dp icon. There is no default modifier, so every
 * caller must size the box.
 */
@Composable
fun GenericListError(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int = R.drawable.icon_no_data,
    modifier: Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.width(140.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = textRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = secondary_gray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Reuses Footer's "loading" text, centered on the whole screen.
 */
@Composable
fun GenericLoadingPlaceholder() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Footer(R.string.loading)
    }
}

@Preview
@Composable
fun LoadingPreview() {
    SpeedhiveMaterialTheme {
        GenericLoadingPlaceholder()
    }
}

/**
 * elementContent is a LazyListScope extension, so each element can add any number of items.
 * listState is used only by the Success list, so its scroll position is kept while that state
 * stays.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> PaginationLazyColumn(
    viewModel: AbstractPaginatedViewModel<T>,
    listState: LazyListState = rememberLazyListState(),
    @StringRes endOfListStringRes: Int,
    shimmeringContent: @Composable LazyItemScope.() -> Unit,
    elementContent: LazyListScope.(T) -> Unit
) {
    val isLoading = viewModel.isLoading.collectAsState().value

    // The indicator spins while isLoading is true, and a pull calls viewModel.refresh().
    val pullRefreshState = rememberPullRefreshState(isLoading, { viewModel.refresh() })
    val screenState = viewModel.screenState.collectAsState().value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        when(screenState) {
            is ScreenState.Empty -> {
                GenericListError(R.string.no_data_error_text, modifier = Modifier.fillMaxSize())
            }
            is ScreenState.Loading -> {
                LazyColumn {
                    // Adds SHIMMERING_ELEMENTS separate items, each drawn by shimmeringContent.
                    // This list keeps its own scroll state.
                    repeat(SHIMMERING_ELEMENTS) {
                        item {
                            shimmeringContent()
                        }
                    }
                }
            }
            is ScreenState.Error -> {
                GenericListError(R.string.error_retry, modifier = Modifier.fillMaxSize())
            }
            is ScreenState.Success -> {
                LazyColumn(
                    state = listState
                ) {
                    // A null list adds no element items, but the footer item is still added below.
                    screenState.value?.forEach { elementContent(it) }
                    item { DefaultFooterContent(screenState, viewModel, endOfListStringRes) }
                }
            }
            is ScreenState.None -> {
                GenericListError(R.string.no_data_error_text, modifier = Modifier.fillMaxSize())
            }
        }
        // Declared after the body inside the Box, so it is drawn on top of the list at the top
        // center.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colors.primary
        )
    }
}
