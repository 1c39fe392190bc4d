/*
 * Builds the intro screen for the RaceLink GPS feature with Jetpack Compose. CmotIntroSubScreen
 * collects state flows from CmotViewModel, wraps the view-model handlers in remembered lambdas and
 * passes them down to the body, the top bar and the dialogs. Every tap on the body's buttons and
 * on the Bluetooth status goes through one callback keyed by Button, which picks the matching
 * view-model handler. Which dialog appears is decided only by the current dialog flow value, so
 * the view model opens a dialog by emitting a CmotDialog and closes it through dismissDialog.
 */
package com.dornevik.speedhive.activities.screens.cmot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.screens.profile.Product
import com.dornevik.speedhive.activities.screens.x2racelink.BluetoothStatus
import com.dornevik.speedhive.features.cmot.CmotDialog
import com.dornevik.speedhive.features.cmot.CmotViewModel
import com.dornevik.speedhive.features.cmot.TrackDto
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.app_primary_black
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import org.koin.compose.koinInject

@Composable
fun CmotIntroSubScreen(viewModel: CmotViewModel, navigator: RootNavigator = koinInject()) {
    val screenState by viewModel.screenState.collectAsState()
    // Each collectAsState subscribes while this composable is in composition and recomposes it on
    // every new value.
    val dialog by viewModel.dialogUiStateFlow.collectAsState()
    val isConnected by viewModel.isConnectedFlow.collectAsState()

    // Remembered without keys, so the lambda is built once per composition and keeps the viewModel
    // captured on first composition; its stable identity lets children taking it skip
    // recomposition.
    val onButtonClick: (Button) -> Unit = remember {
        { button ->
            when (button) {
                Button.Download -> viewModel.onDownloadClick()
                Button.Setup -> viewModel.onSetupClick()
                Button.Help -> viewModel.onHelpClick()
                Button.Bluetooth -> viewModel.onBluetoothClick()
            }
        }
    }

    val onDismiss: () -> Unit = remember {
        {
            viewModel.dismissDialog()
        }
    }


    // Receives the Product picked in SelectX2RacelinkDialog and hands it to the view model.
    val onDeviceChosen: (Product) -> Unit = remember {
        {
            viewModel.onDeviceChosen (it)
        }
    }


    val state = rememberScaffoldState()
    Scaffold(
        scaffoldState = state,
        topBar = {
            TopAppBar(
                title = {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The status sits at the right end of the full-width title box, and its
                        // click reuses the shared button callback as Button.Bluetooth.
                        BluetoothStatus(modifier = Modifier
                            .align(Alignment.CenterEnd),
                            isConnected,
                            { onButtonClick(Button.Bluetooth) })
                    }
                },
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = {
                    IconButton( onClick = { navigator.popupOnly() }, content = {
                        Icon(Icons.Default.Menu, null)
                    })
                },
                elevation = 2.dp)
        },
    ) { contentPadding ->

        Box(modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize()) {
            // Drawn first in the Box so that any dialog below is layered above it.
            InternalContent(onButtonClick = onButtonClick)

            // Copied into a plain local because a delegated property cannot be smart cast, and the
            // is-checks below need the cast to read localDialog's fields.
            val localDialog  = dialog
            // The else branch covers null and every other CmotDialog type, so nothing is drawn
            // over the content in those cases.
            when (localDialog) {
                is CmotDialog.SelectX2RacelinkDto -> SelectX2RacelinkDialog(
                    localDialog, onDeviceChosen, onDismiss)

                is CmotDialog.TrackReadyPractice -> TrackReadyPracticeDialog(localDialog.trackDto, onDismiss)
                else -> {}
            }
        }
    }
}

/**
 * Lays out a text panel on top, two call-to-action buttons and a Help button, each reporting its
 * tap as a Button value through onButtonClick, which defaults to a no-op for previews.
 */
@Composable
private fun InternalContent(modifier: Modifier = Modifier, onButtonClick: (Button) -> Unit = {}) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is the only weighted child, so 0.6 of a total weight of 0.6 gives it all the height
        // left after the buttons and spacers.
        Box(modifier = Modifier
            .weight(0.6f)
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .background(MaterialTheme.colors.surface)
            ){
            // Aligned to the bottom of the panel, so the text sits just above the first button
            // however tall the panel grows.
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = "Track your lap times, speed & more with precision using the high-accuracy GPS built into your RaceLink.",
                    color = MaterialTheme.colors.onBackground,
                    style =  MaterialTheme.typography.h4
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Learn more",
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style =  MaterialTheme.typography.body2
                )
            }
        }

        CmotCtaButton(
            modifier = Modifier.padding(horizontal = 8.dp),
            title = "Setup RaceLink GPS",
            description = "Connect to your RaceLink to setup GPS track.",
            onClick = { onButtonClick(Button.Setup) })
        
        Spacer(modifier = Modifier.height(12.dp))

        CmotCtaButton(
            modifier = Modifier.padding(horizontal = 8.dp),
            title = "Download RaceLink Results",
            description = "After the practice, connect to your RaceLink to download the results.",
            onClick = { onButtonClick(Button.Download) })

        SpBtnLE(
            text = "Help",
            onClick = { onButtonClick(Button.Help) })

        // Sized from the navigation bar insets, so the Help button is not hidden behind the system
        // navigation bar.
        Spacer(modifier = Modifier.padding(WindowInsets.navigationBars.asPaddingValues()))

    }
}

/**
 * A full-width primary-colored button with a title, a description and a trailing chevron; the
 * caller's modifier is chained after fillMaxWidth, so a horizontal padding of 8dp insets the
 * button from both screen edges.
 */
@Composable
fun CmotCtaButton(modifier: Modifier = Modifier, title: String, description: String, onClick:() -> Unit){
    OutlinedButton(
        modifier = Modifier.fillMaxWidth().then(modifier),
        onClick = onClick,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colors.onPrimary,
            backgroundColor = MaterialTheme.colors.primary),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(16.dp)),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 20.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically) {
            // The only weighted child in the row, so it takes the width left after the 8dp spacer
            // and the icon.
            Column(modifier = Modifier.weight(0.8f), horizontalAlignment = Alignment.Start) {
                Text(text = title, style = MaterialTheme.typography.h4)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = description)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null)
        }
    }
}

/**
 * Shows the products carried by the dialog state as a list and reports the chosen one;
 * onProductSelected defaults to a no-op.
 */
@Composable
fun SelectX2RacelinkDialog(dto: CmotDialog.SelectX2RacelinkDto,
                           onProductSelected: (Product) -> Unit = {},
                           onDismiss: () -> Unit) {
    // Each Product is wrapped in a ProductOption for the generic list dialog, and the selection
    // callback unwraps it again through its product field.
    val options = dto.list.map { ProductOption(it) }

    SpeedhiveDialogs.GenericListDialog(
        modifier = Modifier.background(app_primary_black),
        options = options,
        onOptionSelected = { onProductSelected(it.product) },
        onDismissRequest = onDismiss
    )
}

/**
 * Confirms that the track is set up, naming it from the given TrackDto, and calls onDismiss when
 * dismissed.
 */
@Composable
fun TrackReadyPracticeDialog(track: TrackDto, onDismiss: () -> Unit){
    SpeedhiveDialogs.SpeedhiveDialog(
        onDismissRequest = onDismiss,
        icon = SpeedhiveDialogIcon.Ok,
        title = "Ready for Practice",
        confirmText = "Done",
        content = {
            Text(text = "All your passings at ${track.name} will be stored on your RaceLink.", color = MaterialTheme.colors.onPrimary)
        })
}

/**
 * Renders the body with its default no-op callback, so buttons do nothing in the preview.
 */
@Preview
@Composable
fun InternalContentPreview() {
    SpeedhiveMaterialTheme {
        InternalContent()
    }
}
@Preview
@Composable
fun CmotCtaButtonPreview() {
    SpeedhiveMaterialTheme {
        CmotCtaButton(title = "Setup Race Link", description = "Connect to your RaceLink.", onClick = {})
    }
}
