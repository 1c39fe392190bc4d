/*
 * Shows a results screen with a back button, a temporary processing notice, a paginated results
 * list and a footer hero. MyResultsScreen2 gets the navigator, analytics, prefs and a view model
 * from Koin, and starts a two-second timer that clears the processing flag. It then passes
 * everything to InternalMyResults2, which places the notice, the list column and the footer in a
 * ConstraintLayout and refreshes the model once. The list rows come from EventsContent2 through
 * PaginationLazyColumn. A row tap here goes to RootNavigator.openEvent, which navigates only for
 * PracticeActivity items.
 */
package com.dornevik.speedhive.activities.screens.myresults2

import android.os.Parcelable
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.allevents.EventItem
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.activities.screens.home.GetGpsResultsHeroSimple
import com.dornevik.speedhive.activities.screens.openEvent
import com.dornevik.speedhive.activities.screens.practice.NavOrigin
import com.dornevik.speedhive.activities.screens.shared.PaginationLazyColumn
import com.dornevik.speedhive.features.myresults.MyPracticeSessionsViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import com.dornevik.speedhive.viewmodels.AbstractPaginatedViewModel
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Page indices match positions in analyticsList: 0 is the event results label and 1 is the
 * practice results label.
 */
private const val EVENT_RESULTS_PAGE = 0
private const val PRACTICE_SESSIONS_PAGE = 1

/**
 * Equals both the number of page constants and the size of analyticsList, so the three must change
 * together.
 */
private const val TOTAL_PAGES = 2
private val analyticsList = arrayListOf("My Event Results Screen", "My Practice Results Screen")

@Composable
fun MyResultsScreen2(
    navigator: RootNavigator = koinInject(),
    analytics: Analytics = koinInject(),
    prefs: Prefs = koinInject(),
) {
    // Read once and kept across recompositions, so later credential changes are not picked up
    // here; with no stored credentials userId is null and passed on as null.
    val userId = remember {
        prefs.userCreds?.userId
    }

    val model: MyPracticeSessionsViewModel = koinViewModel()
    // Starts true so the notice is visible on the very first frame.
    var isProcessing by remember { mutableStateOf(true) }

    // Keyed on Unit, so the timer runs once when the screen enters composition; leaving
    // composition before it ends cancels the delay and the flag is never cleared.
    LaunchedEffect(Unit) {
        // Hide the processing notice after 2 seconds
        delay(2000)
        isProcessing = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "Race Results Lineage Prototype")
                },
                 modifier = Modifier
                     .padding(
                         WindowInsets.statusBars.asPaddingValues()
                     ),
                navigationIcon = {
                    IconButton(onClick = {
                        navigator.popupOnly()
                    }) {
                        // The tint is fixed to black whatever the theme's surface colour is.
                        Icon(Icons.Default.KeyboardArrowLeft, tint = Color.Black, contentDescription = "Back")
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        content = { paddingValues ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)) {
                // isProcessing is passed by value, so clearing it recomposes InternalMyResults2,
                // which drops the notice and re-anchors the list.
                InternalMyResults2(model, isProcessing, analytics, userId, navigator)
            }

        }
    )
}

/**
 * Opens a personal practice activity from the results list; other items open nothing.
 */
internal fun RootNavigator.openEvent(item: Parcelable) {
    (item as? PracticeActivity)?.id?.let { activityId ->
        open(
            SpeedhiveScreen.PersonalSessions,
            "/$activityId?origin=${NavOrigin.PERSONAL.ordinal}",
            true,
        )
    }
}

/**
 * When onEventClick is null, taps fall back to the top-level openEvent with analytics, the
 * activity and userId; a non-null callback replaces that path entirely.
 */
@Composable
internal fun EventsContent2(model: AbstractPaginatedViewModel<ListElement>, analytics: Analytics, userId: String?, onEventClick: ((Parcelable) -> Unit)? = null) {
    // Requires the screen to be hosted in a FragmentActivity; any other host, or no activity,
    // fails this cast at runtime.
    val activity = LocalActivity.current as FragmentActivity

    // Shows the shimmer placeholder while pages load and the all-results-shown string once the
    // model reports the end of the list.
    PaginationLazyColumn(
        viewModel = model,
        endOfListString = R.string.all_results_shown,
        shimmeringContent = eventPlaceholderItem
    ) { element ->
        when (element) {
            is ListElement.EventUiModel -> {
                // Each event and its divider form one lazy item, so they scroll and recycle
                // together.
                item {
                    EventItem(item = element) { event ->
                        if (onEventClick != null) {
                            onEventClick.invoke(event)
                        } else {
                            openEvent(analytics, event, activity, userId)
                        }
                    }
                    Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
                }
            }

            is ListElement.SectionHeader -> {
                // A sticky header stays pinned at the top until the next section's header pushes
                // it away.
                stickyHeader {
                    SpListSectionHeader(text = element.title)
                    Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
                }
            }
        }
    }
}

@Composable
private fun InternalMyResults2(
    model: MyPracticeSessionsViewModel,
    isProcessingInProgress: Boolean,
    analytics: Analytics,
    userId: String?,
    navigator: RootNavigator
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (processingText, list, footer) = createRefs()
        // When the flag is false, the processingText ref still exists but is attached to nothing,
        // which is why the list's top constraint below switches anchors.
        if (isProcessingInProgress) {
            Text(
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .padding(8.dp)
                    .constrainAs(processingText) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                text = "Processing RaceLink Results... We're currently processing your RaceLink results. This may take a few minutes. Please check back soon."
            )
        }
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(list) {
                    // The list starts below the processing notice while it is shown
                    if (isProcessingInProgress) {
                        top.linkTo(processingText.bottom)
                    } else {
                        top.linkTo(parent.top)
                    }
                    // Together with fillToConstraints, the list's height is the space between its
                    // top anchor and the footer's top, so long lists scroll inside that gap
                    // instead of pushing the footer off screen.
                    bottom.linkTo(footer.top)
                    height = Dimension.fillToConstraints
                }
        ) {
            Text(
                text = "Search/Filter",
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .border(width = Dp.Hairline, MaterialTheme.colors.primary)
                    .padding(16.dp)
            )
            // The trailing lambda supplies onEventClick, so the fallback in EventsContent2 is not
            // used here and tapping a non-practice item does nothing.
            EventsContent2(
                model,
                analytics,
                userId
            ) { event ->
                navigator.openEvent(event)
            }
            // Keyed on Unit inside the column, so refresh runs once when the column enters
            // composition, not on every recomposition and not when the notice disappears.
            LaunchedEffect(Unit) {
                    model.refresh()
            }
        }

        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(footer) {
                    // The footer's top and the list's bottom are linked to each other, with the
                    // footer also tied to the parent's bottom; the footer keeps its content height
                    // and the list takes what remains above it.
                    top.linkTo(list.bottom)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                GetGpsResultsHeroSimple(Modifier, false, OpenCmotMainAction(navigator))
                // Padding equal to the navigation bar inset keeps the footer content above the
                // system navigation bar.
                Spacer(Modifier.padding(WindowInsets.navigationBars.asPaddingValues()))
            }
    }
}
