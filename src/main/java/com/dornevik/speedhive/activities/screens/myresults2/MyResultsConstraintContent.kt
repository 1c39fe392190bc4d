/*
 * Lays out the My Results screen inside a ConstraintLayout scope: an optional processing banner at
 * the top, a middle column with a filter header and the practice-session list, and a bottom column
 * with the GPS results hero. Each composition marks the shared tracker and composition source,
 * resets the scope and creates three fresh references before placing children. After composition
 * it snapshots the scope's constraint container. The first snapshot fills both the start and end
 * sets, and each later one is offered to the channel.
 */
package com.dornevik.speedhive.activities.screens.myresults2

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.home.GetGpsResultsHeroSimple
import com.dornevik.speedhive.activities.screens.practice.NavOrigin
import com.dornevik.speedhive.features.myresults.MyPracticeSessionsViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.practice.PracticeActivity
import kotlinx.coroutines.channels.Channel

/**
 * Holds the scope, the channel and the start and end state holders shared with the caller, plus
 * the flags and services the children need; the content is built by calling this object as a
 * composable.
 */
class MyResultsConstraintContent(contentTracker: MutableState<Unit>, compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<RawConstraintSet>, private val startSet: MutableState<RawConstraintSet?>, private val endSet: MutableState<RawConstraintSet?>,  private val isProcessingInProgress: Boolean, private val myPracticeSessionsViewModel: MyPracticeSessionsViewModel, private val analytics: Analytics, private val userId: String, private val rootNavigator: RootNavigator) {
    val contentTracker = contentTracker
    val compositionSource = compositionSource

    @Composable
    operator fun invoke() {
        // Touches the shared tracker state at the start of every composition of this content.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a source already set to anything else is
        // left untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clearing the scope first keeps constraints from the previous pass out of this pass's
            // refs and out of the snapshot taken at the end.
            scope.reset()
            val (topRef, middleRef, bottomRef) = scope.createRefs()


            
            // The banner is composed only while processing is in progress; otherwise topRef stays
            // unused and unconstrained.
            if(this@MyResultsConstraintContent.isProcessingInProgress) {
                Text(
                    modifier = Modifier.background(MaterialTheme.colors.background).padding(8.dp)
                        .constrainAs(topRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    text = "Processing RaceLink Results... We're currently processing your RaceLink results. This may take a few minutes. Please check back soon."
                )
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.constrainAs(middleRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The column hangs below the banner only when the banner exists, because
                    // topRef has no constraints of its own otherwise.
                    if(this@MyResultsConstraintContent.isProcessingInProgress) {
                        top.linkTo(topRef.bottom)
                    } else {
                        top.linkTo(parent.top)
                    }
                    bottom.linkTo(bottomRef.top)
                    width = Dimension.fillToConstraints
                    // Filling to constraints on both axes stretches the column between its top
                    // anchor and the top of the bottom column, so the list takes the remaining
                    // height.
                    height = Dimension.fillToConstraints
                }
            ) {
                Text(

                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background)
                        .border(
                            Dp.Hairline,
                            MaterialTheme.colors.primary
                        )
                        .padding(16.dp),
                    text = "Search/Filter",
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center
                )


                // Keyed on rootNavigator, so the same lambda survives recompositions. Anything
                // that is not a PracticeActivity, or has a null id, is ignored. For id 42 the path
                // becomes "/42?origin=" followed by the PERSONAL ordinal.
                val onEvent = remember(rootNavigator) {
                    { parcelable: Parcelable ->
                        (parcelable as? PracticeActivity)
                            ?.id
                            ?.let { activityId ->
                                rootNavigator.open(
                                    screen = SpeedhiveScreen.PersonalSessions,
                                    relativePath = "/$activityId?origin=${NavOrigin.PERSONAL.ordinal}",
                                    singleTop = true
                                )
                            }
                    }
                }

                EventsContent2(myPracticeSessionsViewModel, analytics, userId, onEvent)
                // The Unit key runs this refresh once, when the column enters composition, and not
                // again on recompositions.
                LaunchedEffect(Unit) {
                    myPracticeSessionsViewModel.refreshIfLiveSessionPresent()
                }
            }

            // Keyed on middleRef, so the bottom column's constraints are rebuilt only when that
            // reference differs from the previous one.
            val gpsConstraints = remember(middleRef) {
                gpsResultsConstraints(middleRef)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.constrainAs(bottomRef, gpsConstraints)
            ) {
                // Remembered per navigator so the hero receives a stable click handler across
                // recompositions.
                val onGpsClick = remember(rootNavigator) { gpsResultsClick(rootNavigator) }
                GetGpsResultsHeroSimple(
                    modifier = Modifier,
                    showHero = false,
                    openGpsTrackingApp = onGpsClick
                )
                // Padding by the navigation bar insets keeps the hero content above the system
                // navigation bar.
                Spacer(
                    modifier = Modifier.padding(
                        WindowInsets.navigationBars.asPaddingValues()
                    )
                )
            }

            // After composition, take a snapshot of the current constraints: the first one
            // initialises the start and end sets, later ones are sent to the channel.
            SideEffect {
                // The container is cloned before wrapping, so the stored or sent set is not the
                // object that reset() works on in the next pass.
                val capturedContent = scope.containerObject.clone()

                // Only capture into the startSet while start or end is not yet initialized.
                if (this@MyResultsConstraintContent.startSet.value == null || this@MyResultsConstraintContent.endSet.value == null) {
                    this@MyResultsConstraintContent.startSet.value = RawConstraintSet(capturedContent)
                    // The end set shares the start instance, so the two begin identical until
                    // later snapshots arrive.
                    this@MyResultsConstraintContent.endSet.value = this@MyResultsConstraintContent.startSet.value
                } else {
                    // Send a copy of the ConstraintSet to the channel.
                    this@MyResultsConstraintContent.channel.trySend(RawConstraintSet(capturedContent))
                }
            }

        }
    }
}
