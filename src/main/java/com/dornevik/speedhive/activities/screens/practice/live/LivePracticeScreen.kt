/*
 * Shows one live practice session, loading its view model with the given user id as a parameter.
 * Loading, screen and header state flow from the view model into a top bar and a pull-to-refresh
 * box, and pulling calls the view model's refresh. On success the practice name is pushed to the
 * TTS manager as a notification. DashboardAndLaps then draws the dashboard, the table header and
 * the lap list. A separate effect records one analytics event chosen by the navigation origin.
 */
package com.dornevik.speedhive.activities.screens.practice.live

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.practice.NavOrigin
import com.dornevik.speedhive.activities.screens.practice.details.PrivateProfileException
import com.dornevik.speedhive.activities.screens.practice.details.SessionBlockState
import com.dornevik.speedhive.activities.screens.practice.details.SessionLapRow
import com.dornevik.speedhive.activities.screens.practice.details.SessionTableHeader
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.activities.screens.shared.GenericLoadingPlaceholder
import com.dornevik.speedhive.features.practice.allpractice.LivePracticeViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.utils.tts.NotificationParams
import com.dornevik.speedhive.utils.tts.TtsManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun LivePracticeScreen(
    navOrigin: NavOrigin,
    userId: Long?,
    ttsManager: TtsManager = koinInject(),
    analytics: Analytics = koinInject(),
    viewModel: LivePracticeViewModel = koinViewModel { parametersOf(userId) },
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current

    // The same flag feeds both the pull-refresh state and the indicator, so the spinner shows
    // whether the refresh came from a pull or from elsewhere.
    val isLoading by viewModel.isLoading.collectAsState()
    // Reading .value into a plain local, rather than using a delegate, lets the when below
    // smart-cast screenState to Success and Error.
    val screenState = viewModel.screenState.collectAsState().value
    val headerState = viewModel.headerState.collectAsState().value

    val pullToRefreshState =
        rememberPullRefreshState(isLoading, onRefresh = viewModel::refresh)

    // This flag is passed on as muteTts, and the dashboard toggle writes its negation back through
    // setEnabled.
    val ttsEnabled = ttsManager.ttsEnabled.collectAsState().value

    // The top bar takes the status bar insets itself, so the Scaffold's padding values are applied
    // only to the body.
    Scaffold(
        topBar = {
            LiveSessionTopBar(
                modifier = Modifier.padding(
                    WindowInsets.statusBars.asPaddingValues()
                ),
                header = headerState,
                onBackClick = onBackClick
            )
        }
    ) { paddingValues ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullToRefreshState)
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // Any state other than Success, Error or Loading falls to the final branch and shows
            // the no-data text.
            when (screenState) {
                is ScreenState.Success -> {
                    val model = screenState.value
                    // Keyed on screenState, so the TTS params are sent again only when a different
                    // state value arrives. The effect is cancelled when this branch leaves
                    // composition.
                    LaunchedEffect(
                        key1 = screenState,
                        block = {
                            ttsManager.updateParams(
                                NotificationParams(
                                    title = context.getString(R.string.app_name),
                                    message = context.getString(
                                        R.string.spoken_practice_name_template,
                                        model.practiceName
                                    ),
                                )
                            )
                        }
                    )

                    // The dashboard and lap list are drawn only in the Success branch; the other
                    // branches show a placeholder or an error instead.
                    DashboardAndLaps(
                        state = model,
                        muteTts = ttsEnabled,
                        ttsManager = ttsManager,
                    )
                }

                is ScreenState.Error -> {
                    // A private profile gets its own text and icon instead of the generic retry
                    // message.
                    if (screenState.error is PrivateProfileException) {
                        // pullRefresh reacts to nested scroll events, so each error body is made
                        // vertically scrollable to keep the pull gesture working on a screen
                        // without a list.
                        GenericListError(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            textRes = R.string.private_profile_results,
                            iconRes = R.drawable.no_results
                        )
                    } else {
                        GenericListError(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            textRes = R.string.error_retry
                        )
                    }
                }

                is ScreenState.Loading -> {
                    // A loading placeholder replaces the content while in the Loading state, and
                    // the pull indicator is still drawn over it.
                    GenericLoadingPlaceholder()
                }

                else -> {
                    GenericListError(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        textRes = R.string.no_data_error_text
                    )
                }
            }

            // Declared after the content so it draws on top, centred at the top of the box.
            PullRefreshIndicator(
                refreshing = isLoading,
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.colors.primary
            )
        }
    }

    // Analytics
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this once each time the screen enters composition, not on
        // every recomposition.
        when (navOrigin) {
            NavOrigin.PUBLIC -> {
                analytics.track(
                    "LivePracticePublicDetailsScreen",
                    "Live Practice Public Details Screen"
                )
            }

            NavOrigin.PERSONAL -> {
                analytics.track(
                    "LivePracticeDetailsScreen",
                    "Live Practice Details Screen"
                )
            }
        }
    }
}

/**
 * Lays out the dashboard above a table whose header and every lap row are handed the same scroll
 * state, taken from one SessionBlockState.
 */
@Composable
private fun DashboardAndLaps(
    state: LivePracticeState,
    muteTts: Boolean,
    ttsManager: TtsManager,
) {
    Column(
        modifier = Modifier
    ) {
        val session = state.session
        // The wrapper is rebuilt on each recomposition, but the remembered scroll state inside it
        // keeps its position.
        val blockState = SessionBlockState(scrollState = rememberScrollState())

        LiveDashboardComposable(
            dashboard = state.dashboard,
            ttsOn = muteTts,
            onTtsClick = {
                ttsManager.setEnabled(!muteTts)
            }
        )

        // The header and every row receive the same ScrollState instance.
        SessionTableHeader(blockState, session.sectionHeaders, session.attrHeaders, null)

        LazyColumn {
            session.laps.forEachIndexed { index, lap ->
                item {
                    // Rows at even indexes (0, 2, 4, …) are highlighted, giving alternating
                    // stripes.
                    SessionLapRow(
                        state = blockState.scrollState,
                        lap = lap,
                        highlighted = index % 2 == 0,
                    )
                }

                // The spacer follows only the last lap and pads by the navigation bar inset. With
                // no laps the list is empty and has no spacer.
                if (index == session.laps.lastIndex) {
                    item {
                        // Extra space below the last lap
                        Spacer(modifier = Modifier.navigationBarsPadding())
                    }
                }
            }
        }
    }
}
