/*
 * Shows the details screen for one TR2 transponder. It draws a full-screen background, a top bar
 * with back navigation and an options menu, and a device details block fed by several view-model
 * state flows. User actions such as sync, firmware check, renew, disconnect and rename are passed
 * to Tr2ProductDetailsViewModel. The view model reports back through flows that are collected as
 * state and through a snackbar callback that the screen installs on it. BluetoothChip is a
 * separate pill-shaped widget that renders a BluetoothState with a pulsing icon while searching or
 * connecting.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.DeviceDetailsBlock
import com.dornevik.speedhive.activities.screens.shared.ShowDialog
import com.dornevik.speedhive.features.bluetooth.BluetoothHelper
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.DotsPulsing
import com.dornevik.speedhive.utils.ResultCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import unnamed.ActionItem
import unnamed.ActionMenu
import unnamed.OverflowMode

/**
 * The caller must supply the view model; analytics falls back to the Koin-injected instance.
 * onNavigation is wired only to the back arrow in the top bar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Tr2ProductScreen(
    viewModel: Tr2ProductDetailsViewModel,
    analytics: Analytics = koinInject(),
    onNavigation: () -> Unit = {}
) {
    // The scope is tied to this composable, so snackbar coroutines launched from the view model
    // callback are cancelled when the screen leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    // This state is owned by the screen and passed to ActionMenu below. Whenever it becomes true,
    // the tracking block that follows enters composition.
    val showMenu = remember { mutableStateOf(false) }

    if (showMenu.value) {
        // LaunchedEffect runs when this block enters composition, so the event is tracked once
        // each time the menu is opened.
        LaunchedEffect(Unit) {
            // Send ActionSheetEvent
            analytics.track("TR2ProductActivity", "Transponder Options Actionsheet")
        }
    }

    val resources = LocalResources.current
    // The callback is reassigned on every recomposition, so it always captures the current scope,
    // scaffold state and resources. The view model passes a string resource id, and it is resolved
    // here rather than in the view model.
    viewModel.showSnackbarMessage = { stringId ->
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(resources.getString(stringId))
        }
    }

    // Collecting the flow makes this composable recompose when the view model changes which dialog
    // is current. The value goes straight to ShowDialog, and dismissing it calls back into the
    // view model.
    val dialogUiState = viewModel.dialogUiStateFlow.collectAsState().value

    // The drawable is stretched with FillBounds to cover the whole box, ignoring its aspect ratio.
    // The Scaffold below uses a transparent background so this image stays visible.
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .paint(
                            painterResource(R.drawable.profile_bg),
                            contentScale = ContentScale.FillBounds
                    )
    ) {
        // Menu items
        val options: List<ActionItem> = listOf(
                ActionItem(
                        nameRes = R.string.menu_disconnect_transponder,
                        overflowMode = OverflowMode.ALWAYS_OVERFLOW,
                        doAction = {
                            // Disconnect transponder
                            viewModel.disconnectTransponder();
                        }
                ),
                ActionItem(
                        nameRes = R.string.menu_change_transponder_name,
                        overflowMode = OverflowMode.ALWAYS_OVERFLOW,
                        doAction = {
                            viewModel.renameTransponder();
                        }
                )
        )

        // ShowDialog is placed inside the Box ahead of the Scaffold. Any visibility or dismissal
        // logic belongs to the shared component and the view model state.
        ShowDialog(
                dialogUiState = dialogUiState,
                analytics = analytics,
                onDismiss = {
                    viewModel.dismissCurrentDialog()
                }
        )

        // scaffoldState is shared with the snackbar callback above, so messages from the view
        // model appear in this Scaffold's snackbar host.
        Scaffold(
                scaffoldState = scaffoldState,
                backgroundColor = Color.Transparent,
                topBar = {
                    TopAppBar(
                            modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                            title = { },
                            navigationIcon = {
                                IconButton(onClick = onNavigation) {
                                    Icon(
                                            imageVector = Icons.Rounded.ArrowBack,
                                            contentDescription = null
                                    )
                                }
                            },
                            actions = {
                                if (viewModel.showOptionsMenu) {
                                    // The options list is passed with the same showMenu state that
                                    // gates the tracking effect. The menu is only added while
                                    // viewModel.showOptionsMenu is true.
                                    ActionMenu(options, 1, showMenu)
                                }
                            },
                            backgroundColor = MaterialTheme.colors.surface
                    )
                }
        ) { contentPadding ->
            val transponderSyncLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only the POLL_NEW_LICENSE result code triggers a license poll. Cancelled or
                // other results are ignored.
                if (it.resultCode == ResultCode.POLL_NEW_LICENSE.code) {
                    viewModel.pollNewLicense()
                }
            }

            Box {
                val context = LocalContext.current
                // Each flow is collected separately, so a change in details, battery or license
                // state recomposes this block.
                val deviceDetailsUiState = viewModel.deviceDetailsUiStateFlow.collectAsState().value
                val deviceBatteryUiState = viewModel.deviceBatteryUiStateFlow.collectAsState().value
                val deviceLicenseUiState = viewModel.tr2SubUiStateFlow.collectAsState().value

                // contentPadding from the Scaffold is forwarded so the details block can lay
                // itself out below the top bar.
                DeviceDetailsBlock(
                        contentPadding = contentPadding,
                        detailsUiState = deviceDetailsUiState,
                        batteryUiState = deviceBatteryUiState,
                        subUiState = deviceLicenseUiState,
                        onSyncClick = { viewModel.tryToSyncLicense() },
                        onFirmwareClick = { viewModel.checkFwVersion() },
                        onRenewClick = {
                            viewModel.createRenewalIntent(context) {
                                // The view model builds the renewal intent and hands it back
                                // through this lambda. Launching it through
                                // transponderSyncLauncher routes the activity result to the
                                // handler above, which may start a license poll.
                                transponderSyncLauncher.launch(it)
                            }
                        }
                )

                // The Bluetooth state flow is collected inline here, so only this call depends on
                // it within the Box.
                BluetoothHelper(
                        bluetoothState = viewModel.bluetoothStateFlow.collectAsState().value
                )
            }
        }
    }
}

/**
 * Renders a clickable, elevated rounded surface showing the state's icon and message. While
 * searching or connecting it adds a pulsing icon and animated dots, plus an optional hint line
 * underneath.
 */
@Composable
fun BluetoothChip(
        bluetoothState: BluetoothState,
        onClick: () -> Unit
) {
    val state = bluetoothState

    // The infinite transition keeps running in every state, but its value is only applied to the
    // icon while searching or connecting.
    val infiniteTransition = rememberInfiniteTransition("pulsating")
    // The scale goes from 0.9 to 1.1 over 600 ms, then reverses, giving a full grow-and-shrink
    // cycle of 1200 ms.
    val scale by infiniteTransition.animateFloat(
            initialValue = 0.9f,
            targetValue = 1.1f,
            animationSpec = infiniteRepeatable(
                    animation = tween(600),
                    repeatMode = RepeatMode.Reverse
            ),
            label = "scale"
    )
    val animatedBgColor = state.bgColor
    // This becomes the Surface's contentColor, which contentColorFor falls back to when
    // state.bgColor is not one of the theme's palette colors.
    val contentColor = MaterialTheme.colors.onPrimary
    val infinteShape = RoundedCornerShape(16.dp)

    Surface(
            modifier = Modifier
                    .padding(8.dp)
                    .clickable { onClick() },
            shape = infinteShape,
            color = animatedBgColor,
            contentColor = contentColor,
            elevation = 4.dp
    ) {
        Column(
                modifier = Modifier.padding(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                        imageVector = state.icon,
                        contentDescription = null,
                        modifier = Modifier
                                .padding(8.dp)
                                .size(20.dp)
                                .then(
                                        // Pulse the icon while searching or connecting
                                        if (state == BluetoothState.Searching || state == BluetoothState.Connecting) {
                                            // The scale modifier is appended only in the two busy
                                            // states; otherwise an empty Modifier keeps the icon
                                            // at its normal size.
                                            Modifier.scale(scale)
                                        } else {
                                            Modifier
                                        }
                                ),
                        tint = contentColorFor(state.bgColor)
                )
                Text(
                        text = state.getMessage(),
                        modifier = Modifier
                                .padding(end = 12.dp)
                        ,
                        color = contentColorFor(state.bgColor),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold, lineHeight = 16.sp),
                        textAlign = TextAlign.Center,
                )
                // This checks the same two busy states as the icon pulse, so the dots and the
                // pulse always appear together.
                if(state == BluetoothState.Connecting || state == BluetoothState.Searching) {
                    Box(
                            modifier = Modifier
                                    .padding(top = 12.dp, end = 8.dp)
                    ) {
                        // The dots are always black, regardless of bgColor or the computed content
                        // color.
                        DotsPulsing(color = Color.Black)
                    }
                }
            }
            // The hint row is rendered only when the state provides a resource id. A null
            // actionHintRes leaves the chip as a single row.
            state.actionHintRes?.let {
                Text(
                        text = stringResource(id = it),
                        modifier = Modifier
                                .padding(start = 20.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
                                .align(Alignment.CenterHorizontally)
                                .alpha(0.7f),
                        color = contentColorFor(state.bgColor),
                        style = MaterialTheme.typography.button.copy(fontSize = 12.sp),
                        textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
fun Tr2ProductDetailsBlockPreview() {
    SpeedhiveMaterialTheme {
    }
}
