/*
 * Shows the practice activities recorded at one track as a Compose screen built on a Koin-provided
 * TrackOverviewModel. The model's screen, header, footer and loading flows are collected here and
 * drive a collapsing header, a filter bar and a paged list with sticky section headers.
 * Pull-to-refresh calls the model's refresh. When the footer row is composed, it asks the model
 * for the next page. A HeaderScrollConnectionProxy consumes the list's nested scroll to collapse
 * the header, and its height is saved so the collapse survives recreation.
 */
package com.dornevik.speedhive.activities.screens.practice.trackoverview

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.FooterState
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.SearchFilter
import com.dornevik.speedhive.activities.screens.practice.TrackIcon
import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.activities.screens.shared.EventFilters
import com.dornevik.speedhive.activities.screens.shared.Footer
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.features.practice.allpractice.TrackOverviewModel
import com.dornevik.speedhive.fragments.DatePickerFragment
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.theme.topBar
import com.dornevik.speedhive.ui.widgets.CenteredMultiTextBlock
import com.dornevik.speedhive.ui.widgets.HeaderScrollConnectionProxy
import com.dornevik.speedhive.ui.widgets.SpCollapsingHeader
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Number of placeholder rows shown while the first page is loading and no element has arrived yet.
 */
private const val SHIMMERING_EVENTS_AMOUNT = 10


@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun TrackOverviewScreen(
    trackId: Int?,
    analytics: Analytics = koinInject(),
    prefs: Prefs = koinInject(),
    navigator: RootNavigator = koinInject(),
    model: TrackOverviewModel = koinViewModel {
        // trackId, which may be null, is passed to the model's constructor through Koin
        // parameters, so the model is bound to this track from creation.
        parametersOf(trackId)
    }
) {

    // screenState and footerState are read as plain values, so any change recomposes this whole
    // function, while headerState keeps the State object and its value is read only inside the
    // topBar lambdas.
    val screenState = model.screenState.collectAsState().value
    val headerState = model.headerState.collectAsState()
    val footerState = model.footerState.collectAsState().value
    val isLoading by model.isLoading.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val listState = rememberLazyListState()
    val sport = prefs.preferredSportFlow.collectAsState().value
    // The date picker needs supportFragmentManager, so the host must be a FragmentActivity; this
    // cast throws if it is not.
    val activity = LocalActivity.current as FragmentActivity
    val density = LocalDensity.current

    // isLoading doubles as the refreshing flag, so the indicator stays visible for as long as the
    // model reports loading, whether or not a pull started it.
    val pullState = rememberPullRefreshState(isLoading, {
        model.refresh()
    })

    // Only the proxy's current header height in pixels is saved; on restore a new proxy is built
    // with the current density and list state, seeded with that height, so a header collapsed to
    // 120f px comes back at 120f px rather than fully expanded.
    val proxyState = rememberSaveable(
        stateSaver = listSaver<HeaderScrollConnectionProxy, Float>(
            save = { listOf(it.currentHeightPx) },
            restore = {
                HeaderScrollConnectionProxy(
                    density = density,
                    listState = listState,
                    savedHeight = it[0]
                )
            }
        )
    ) {
        // First composition with nothing saved: the proxy starts without a saved height.
        mutableStateOf(
            HeaderScrollConnectionProxy(
                density = density,
                listState = listState,
            )
        )
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            SpCollapsingHeader(
                modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                headerProxy = proxyState.value,
                title = headerState.value?.name ?: "",
                subtitle = headerState.value?.country?.name ?: "",
                imageRes = headerState.value?.sport?.cover ?: sport.cover,
                overlayColor = topBar,
                { _, alpha ->
                    TrackIcon(
                        headerState.value?.status ?: TrackStatus.ALL_TRACKS, modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(16.dp)
                            .size(22.dp)
                            .alpha(alpha)
                    )
                }
            ) {
                // Back action of the header: pops this screen.
                navigator.popupOnly()
            }
        },
        backgroundColor = Color.Transparent,
        content = { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullState)
                    .nestedScroll(proxyState.value)
                    .padding(padding),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    EventFilters(
                        filters = listOf(
                            SearchFilter.Sport,
                            SearchFilter.Track,
                            SearchFilter.Calendar,
                        ),
                        onClick = { clickedFilter ->
                            when (clickedFilter) {
                                // Only the calendar filter reacts here: it opens a date picker
                                // seeded with the stored timespan as a string, under the fragment
                                // tag "dialog".
                                SearchFilter.Calendar -> {
                                    DatePickerFragment.newInstance(prefs.timespanFlow.value.toString())
                                        .show(activity.supportFragmentManager, "dialog")
                                }

                                else -> {

                                }
                            }
                        }
                    )


                    Divider(
                        modifier = Modifier.height(1.dp),
                        color = list_view_divider,
                    )

                    // Success, Error and Empty each get their own layout; any other state leaves
                    // the area under the filter bar blank.
                    when (screenState) {
                        is ScreenState.Success -> {
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 4.dp),
                                state = listState
                            ) {

                                // The model's flat list decides grouping: each SectionHeader
                                // becomes a sticky header that stays pinned until the next
                                // SectionHeader in the list pushes it off, and the activity items
                                // that follow it belong to that section.
                                screenState.value.forEach { eachElement ->
                                    when (eachElement) {
                                        // add an item
                                        is TrackOverviewElement.ActivityShortInfo -> item {
                                            ActivityItem(info = eachElement) {
                                                // Opens the personal sessions screen with the
                                                // activity id as a path segment; for example, id 42
                                                // gives "/42".
                                                navigator.open(SpeedhiveScreen.PersonalSessions, "/" + eachElement.id, true)
                                            }
                                            Divider(
                                                modifier = Modifier.height(1.dp),
                                                color = list_view_divider,
                                            )
                                        }

                                        // add a sticky header
                                        is TrackOverviewElement.SectionHeader -> stickyHeader {
                                            // The header is given an opaque background so that
                                            // rows scrolling beneath the pinned header do not show
                                            // through it.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .background(MaterialTheme.colors.background),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    modifier = Modifier.padding(12.dp),
                                                    color = secondary_gray,
                                                    text = eachElement.title,
                                                    style = MaterialTheme.typography.h4.copy(letterSpacing = 0.2.sp),
                                                )
                                            }
                                            Divider(
                                                modifier = Modifier.height(1.dp),
                                                color = list_view_divider,
                                            )
                                            // The column headings are part of the sticky block, so
                                            // they stay pinned together with the section title.
                                            TableHeader()

                                            Divider(
                                                modifier = Modifier.height(1.dp),
                                                color = list_view_divider,
                                            )
                                        }
                                    }
                                }

                                // Placeholders appear only while nothing has arrived and a load is
                                // running; as soon as one element exists, or once loading ends
                                // with an empty list, they are not emitted.
                                if (screenState.value.isEmpty() && isLoading) {
                                    repeat(SHIMMERING_EVENTS_AMOUNT) {
                                        item {
                                            ActivityShimmeringItem()
                                        }
                                    }
                                }

                                // The footer item follows the data rows and sits above the
                                // attribution row.
                                when (footerState) {
                                    is FooterState.EndOfList -> {
                                        item {
                                            EndOfListItem()
                                        }
                                    }

                                    is FooterState.LoadingNext -> {
                                        item {
                                            // Trigger loading as soon the next item is added.
                                            LaunchedEffect(screenState.value) {
                                                model.loadNextPage()
                                            }
                                            Footer(R.string.loading)
                                        }
                                    }

                                    is FooterState.Error -> {
                                        item {
                                            // Shown when loading the next page failed; the rows
                                            // already loaded stay above it.
                                            ErrorRetryView()
                                        }
                                    }
                                }

                                // The attribution row is always the last item of the list,
                                // whatever the footer state is.
                                item {
                                    AllPracticePoweredByItem()
                                }
                            }
                        }

                        is ScreenState.Error -> {
                            // The error view is made vertically scrollable so that a pull on it
                            // still produces the nested scroll events that the pullRefresh
                            // modifier reacts to.
                            GenericListError(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), R.string.error_retry)
                        }

                        is ScreenState.Empty -> {
                            // The payload is expected to be a pair of a sport value and a string
                            // resource id for the track status; if the cast fails, info is null
                            // and nothing is drawn.
                            val info = screenState.payload as? Pair<Any, Int>
                            info?.let {
                                // The three lines are: the "no sessions" notice, the sport
                                // formatted into its template, and the resolved status string
                                // formatted into the status template.
                                CenteredMultiTextBlock(
                                    *arrayOf(
                                        stringResource(id = R.string.no_sessions_on_this_track_with_current_filters),
                                        stringResource(
                                            R.string.sport_template,
                                            info.first
                                        ),
                                        stringResource(
                                            R.string.track_status_template,
                                            stringResource(id = info.second)
                                        )
                                    ),
                                    modifier = Modifier.align(Alignment.CenterHorizontally)
                                )
                            }
                        }

                        else -> {
                        }
                    }
                }

                // The indicator is declared after the Column, so it is drawn on top of the list,
                // centered at the top of the content area.
                PullRefreshIndicator(
                    isLoading,
                    pullState,
                    Modifier.align(Alignment.TopCenter),
                    contentColor = MaterialTheme.colors.primary
                )

            }
        }
    )

    // Keyed on Unit, so the screen view is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.track("PracticeTrackOverviewScreen", "Practice Track Overview Screen")
    }
}
