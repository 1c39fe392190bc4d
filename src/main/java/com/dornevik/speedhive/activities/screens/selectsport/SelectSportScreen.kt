/*
 * Shows a sport picker: a scaffold whose top bar may carry a close button, and whose body draws
 * the view model's sport options as a two-column grid of tiles once its screen state is Success.
 * An analytics event is sent when the screen enters composition, and its description depends on
 * whether the back button is shown. Picking a tile calls the view model's selectSport and then
 * onBack, so the screen closes after a choice. The grid splits the available height evenly between
 * rows, so every tile fits on screen without scrolling.
 */
package com.dornevik.speedhive.activities.screens.selectsport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.features.selectsport.SelectSport
import com.dornevik.speedhive.features.selectsport.SelectSportViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.app_primary_black
import kotlin.math.ceil
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The view model and analytics come from Koin by default; onBack both handles the close button and
 * runs after a sport is picked.
 */
@Composable
fun SelectSportScreen(
    model: SelectSportViewModel = koinViewModel(),
    analytics: Analytics = koinInject(),
    onBack: () -> Unit
) {
    // Keyed on Unit, this runs once when the screen enters composition and not on later
    // recompositions, so the event is tracked once per visit.
    LaunchedEffect(key1 = Unit) {
        val description = if(model.showBackButton) {
            "Change Sport Screen"
        } else {
            "Select Your Sport"
        }

        analytics.track("SportSelection", description)
    }

    // Reading the collected state here makes the screen recompose whenever the view model's
    // screenState flow emits.
    val screenState = model.screenState.collectAsState().value

    Scaffold(
        scaffoldState = rememberScaffoldState(),
        topBar = {
            TopAppBar(
                title = { Text("Select a Sport") },
                modifier = Modifier.padding(
                    WindowInsets.statusBars.asPaddingValues()
                ),
                navigationIcon = {
                    if (model.showBackButton) {
                        // The close button only appears when showBackButton is true; otherwise the
                        // user leaves only by picking a sport.
                        IconButton(onClick = {
                            onBack()
                        }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                },
                elevation = 2.dp,
            )
        },

        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {

                // Every state other than Success leaves the padded box empty.
                when (screenState) {
                    is ScreenState.Success<SelectSport> -> {
                        // The selection is handed to the view model before onBack, so it is stored
                        // before the screen is left.
                        InternalSelectSportBlock(
                            sport = screenState.value,
                            onSportSelected = {
                                model.selectSport(it)
                                onBack()
                            }
                        )
                    }
                    else -> {
                    }
                }
            }
        },
    )
}

/**
 * Lays out options in row-major order: row n holds options 2n and 2n+1, each tile half the width
 * and an equal share of the height.
 */
@Composable
internal fun InternalSelectSportBlock(sport: SelectSport, onSportSelected: (Sport) -> Unit) {
    BoxWithConstraints(
        modifier = Modifier
            .background(app_primary_black)
            .fillMaxSize()
    ) {
        // Two tiles per row
        val rows = remember { ceil(sport.options.size / 2f).toInt() }
        // The bottom navigation-bar inset is subtracted so the last row is not drawn under the
        // system bar.
        val gridHeight = maxHeight - WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        val itemWidth = maxWidth / 2

        // For example, 600dp of grid height with three options gives ceil(3 / 2) = 2 rows of 300dp
        // each.
        val itemHeight = gridHeight / rows

        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With no options, rows is 0 and no row is drawn.
            for(rowNumber in 0 until rows) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The even index always exists, because rowNumber is below ceil(size / 2), so
                    // rowNumber * 2 is below size.
                    val sports = sport.options[rowNumber * 2]
                    SportTile(modifier = Modifier.size(width = itemWidth, height = itemHeight), sport = sports, selected = sport.selectedSport == sports) {
                        onSportSelected(sports)
                    }

                    // When the option count is odd, the last row has no second option, so its
                    // right half stays empty.
                    sport.options.getOrNull(index = (rowNumber * 2) + 1)?.let {
                        SportTile(modifier = Modifier.size(width = itemWidth, height = itemHeight), sport = it, selected = sport.selectedSport == it) {
                            onSportSelected(it)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two options fit in a single row that takes the whole grid height.
 */
@Preview(device = "id:pixel_6")
@Composable
fun InternalPreview(
) {
    SpeedhiveMaterialTheme {
        InternalSelectSportBlock(
            sport = SelectSport(selectedSport = Sport.MOTOCROSS, options = listOf(Sport.KARTING, Sport.MOTOCROSS)),
            onSportSelected = {

            }
        )
    }
}

/**
 * Four options give two rows, each half the grid height.
 */
@Preview(device = "id:pixel_6")
@Composable
fun InternalPreview2(
) {
    SpeedhiveMaterialTheme {
        // Car racing appears twice here, so both car racing tiles render as selected.
        InternalSelectSportBlock(
            sport = SelectSport(selectedSport = Sport.CAR_RACING, options = listOf(Sport.KARTING, Sport.MOTOCROSS, Sport.CAR_RACING, Sport.CAR_RACING)),
            onSportSelected = {

            }
        )
    }
}
