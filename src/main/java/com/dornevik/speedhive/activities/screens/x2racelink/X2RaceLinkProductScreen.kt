/*
 * Shows one linked device's status, licence, battery and GPS details, and lets the user sync,
 * update, renew, configure, reconnect or get help. X2RaceLinkProductScreen collects the view
 * model's state flows and builds one remembered click handler that routes every ButtonClick to a
 * model call, navigation or a browser. It also hands callbacks back to the model for connecting
 * and snackbars. It passes plain values and that handler to InternalX2RaceLinkScreen, which lays
 * out the top bar and the details body. BluetoothStatus is the connect chip in the top bar, and
 * the preview renders the inner screen with fixed sample data.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.ripple
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.LocalContentColor
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.ShowDialog
import com.dornevik.speedhive.activities.screens.shared.KeepScreenOn
import com.dornevik.speedhive.activities.screens.shared.DeviceDetailsBlock
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceBatteryUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceDetailsUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceLicenseUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.GpsSignalUiState
import com.dornevik.speedhive.features.bluetooth.BluetoothHelper
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RaceLinkProductViewModel
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.TopBarBackIcon_Dark
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber
import unnamed.ActionItem
import unnamed.ActionMenu
import unnamed.OverflowMode
import kotlinx.coroutines.launch

/**
 * Entry point for the screen: the view model is resolved by Koin with serial as its parameter, so
 * each serial gets its own model. Analytics is nullable, and every tracking call below goes
 * through ?. so a null instance only skips logging. timestamp is a trigger, not data: a new value
 * reruns the licence-poll effect.
 */
@Composable
fun X2RaceLinkProductScreen(
    serial: Int?,
    timestamp: Long,
    model: X2RaceLinkProductViewModel = koinViewModel { parametersOf(serial) },
    analytics: Analytics? = koinInject<Analytics>(),
    navigator: RootNavigator = koinInject(),
) {
    val context = LocalContext.current
    val resources = LocalResources.current
    val scope = rememberCoroutineScope()
    val state = rememberScaffoldState()

    val showBar = remember {
        mutableStateOf(false)
    }
    // Each value is read through collectAsState, so any emission recomposes this function. Calling
    // collectAsState() with no initial value only works on a StateFlow, so these flows already
    // carry a current value.
    val isConnected = model.isConnectedFlow.collectAsState().value
    val isOwner = model.isOwner.collectAsState().value
    val screenState = model.screenState.collectAsState().value
    val details = model.deviceDetailsUiStateFlow.collectAsState().value
    // This flow needs an explicit initial value, so BluetoothState.Init is what gets rendered
    // until its first emission.
    val bluetoothState = model.bluetoothHwStateFlow.collectAsState(initial = BluetoothState.Init).value
    val batteryInfo = model.batteryUiStateFlow.collectAsState().value
    val deviceLicense = model.licenseUiStateFlow.collectAsState().value
    val gpsState = model.gpsStateFlow.collectAsState().value
    val dialogState = model.dialogUiStateFlow.collectAsState().value

    // Called every composition so the display stays awake while this screen is in the composition.
    KeepScreenOn()

    // Remembered with these keys so children get the same lambda instance across recompositions.
    // It is rebuilt only when the model, context, navigator, serial or analytics change.
    val onClick = remember<(ButtonClick) -> Unit>(model, context, navigator, serial, analytics) {
        { it: ButtonClick ->
            when (it) {
                ButtonClick.Sync ->
                    model.tryToSyncLicense()

                ButtonClick.FwUpdate ->
                    model.checkFwVersion()

                // The model builds the renewal Intent from the context and hands it back through
                // the callback, which starts it as an activity.
                ButtonClick.Renew ->
                    model.createRenewalIntent(context) {
                        context.startActivity(it)
                    }

                ButtonClick.Back ->
                    navigator.popupOnly()

                // Navigation runs inside the model's permission gate, so when
                // ifAllowedToOpenSettings declines nothing opens.
                ButtonClick.Settings -> model.ifAllowedToOpenSettings {
                    val deviceType = model.getDeviceType()
                    // A null device type falls back to 0, so the route becomes "?deviceCode=0".
                    val deviceCode = deviceType?.value ?: 0
                    navigator.open(
                        SpeedhiveScreen.X2RacelinkProductSettings,
                        "?deviceCode=$deviceCode",
                        true
                    )
                }

                ButtonClick.Bluetooth -> {
                    val deviceType = model.getDeviceType()
                    val deviceCode = deviceType?.value ?: 0
                    // nfcOnly=true and the current serial are passed so the discovery screen
                    // targets this device.
                    navigator.open(
                        SpeedhiveScreen.X2RacelinkDiscovery,
                        "?serialNumber=${serial}&nfcOnly=true&deviceCode=$deviceCode",
                        true
                    )
                }

                ButtonClick.Help -> {
                    ActivityHelper.openBrowser(context, "https://help.example/s/x2-racelink-club")
                    // The browser opens before the troubleshooting event is logged.
                    analytics?.track("X2RaceLinkScreen", "RLClub Troubleshooting")
                }
            }
        }
    }

    // Keyed on Unit, so this runs once per entry into the composition and lets the model start the
    // same discovery navigation as tapping the connect chip.
    LaunchedEffect(Unit) {
        model.onConnectClick = { onClick(ButtonClick.Bluetooth) }
    }

    LaunchedEffect(timestamp) {
        Timber.d("LaunchedEffect: ts $timestamp")
        analytics?.track("X2RaceLinkScreen", "RLClub Details")
        // -1 means no new licence is expected: the screen-view event is still logged, but polling
        // is skipped. Any other timestamp, including each new one, triggers pollNewLicense.
        if (timestamp != -1L)
            model.pollNewLicense()
    }

    // Keyed on the menu flag, so the options event is logged each time showBar turns true, not on
    // every recomposition.
    LaunchedEffect(showBar.value) {
        if (showBar.value) {
            analytics?.track("X2RaceLinkScreen", "RLClub Options Actionsheet")
        }
    }

    // Remembered on scope, state and resources. Each call launches its own coroutine because
    // showSnackbar suspends.
    val showSnackbarFun = remember(scope, state, resources) {
        { resId: Int ->
            scope.launch {
                state.snackbarHostState.showSnackbar(resources.getString(resId))
            }
            // The trailing Unit drops the Job from launch, so the lambda's type is (Int) -> Unit.
            Unit
        }
    }
    // Assigned on every composition rather than in an effect, so the model always holds the lambda
    // remembered for the current scope and resources.
    model.showSnackbarMessage = showSnackbarFun

    // The overflow actions exist only for the owner. The remember calls sit inside this branch, so
    // their lambdas are dropped when isOwner turns false and recreated when it turns true again.
    val items = if (isOwner) {
        listOf(
            ActionItem(
                nameRes = R.string.menu_disconnect_transponder,
                overflowMode = OverflowMode.ALWAYS_OVERFLOW,
                doAction = remember(model, navigator) {
                    {
                        // After a confirmed disconnect the model runs the callback, which leaves
                        // the screen.
                        model.disconnectDevicePrompt {
                            navigator.popupOnly()
                        }
                    }
                },
            ),
            ActionItem(
                nameRes = R.string.menu_change_transponder_name,
                overflowMode = OverflowMode.ALWAYS_OVERFLOW,
                doAction = remember(model) {
                    { model.renameDevicePrompt() }
                },
            )
        )
    } else {
        // Non-owners get an empty list passed to ActionMenu.
        emptyList()
    }

    // Box stacks its children in order: the dialog, then the screen, then the Bluetooth helper
    // drawn on top, padded below the status bar.
    Box(Modifier, contentAlignment = Alignment.TopStart) {
        // Renders whatever dialog the model currently exposes, and dismissal is routed back to the
        // model.
        ShowDialog(
            dialogState,
            analytics,
            onDismiss = remember(model) { { model.dismissCurrentDialog() } }
        )
        InternalX2RaceLinkScreen(
            isConnected, items, state, showBar, screenState, details, batteryInfo, deviceLicense, gpsState, onClick,
        )
        // Receives the live hardware state together with a fixed list of three states.
        BluetoothHelper(
            Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
            bluetoothState,
            listOf(BluetoothState.Connecting, BluetoothState.Connected, BluetoothState.Searching),
        )
    }
}

/**
 * Stateless layout: everything it shows comes in as parameters, and every user action goes out
 * through onClick, which is what lets the preview drive it with sample data.
 */
@Composable
private fun InternalX2RaceLinkScreen(
    isConnected: Boolean,
    items: List<ActionItem>,
    state: ScaffoldState,
    showBar: MutableState<Boolean>,
    screenState: ScreenState<*>,
    details: DeviceDetailsUiState,
    batteryInfo: DeviceBatteryUiState,
    deviceLicense: DeviceLicenseUiState,
    gpsState: GpsSignalUiState?,
    onClick: (ButtonClick) -> Unit = {}
) {
    // The background image is painted with FillBounds across the whole Scaffold. The Unspecified
    // scaffold colour and the transparent, flat top bar let it show through behind both.
    Scaffold(
        modifier = Modifier.paint(
            painterResource(id = R.drawable.profile_bg),
            contentScale = ContentScale.FillBounds
        ),
        scaffoldState = state,
        topBar = {
            TopAppBar(
                title = {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The chip sits at the right end of the full-width title box and routes
                        // taps to the same Bluetooth navigation as the model's connect callback.
                        BluetoothStatus(
                            modifier = Modifier.align(Alignment.CenterEnd),
                            isConnected,
                            onClick = { onClick(ButtonClick.Bluetooth) },
                        )
                    }
                },
                modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                navigationIcon = {
                    IconButton(
                        onClick = { onClick(ButtonClick.Back) },
                        content = { TopBarBackIcon_Dark() }
                    )
                },
                actions = {
                    CompositionLocalProvider(
                        LocalContentColor provides Color.White
                    ) {
                        // Content colour is forced to white for the menu icon. showBar is handed
                        // in as a MutableState, and the outer screen's effect logs an event
                        // whenever its value turns true.
                        ActionMenu(items, 1, showBar)
                    }
                },
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
            )
        },
        backgroundColor = Color.Unspecified,
    ) {
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            // An Error state shows its localized message on a surface-coloured strip, Success
            // shows the device details, and any other state leaves the body empty.
            when (screenState) {
                is ScreenState.Error -> {
                    Text(
                        "error: ${screenState.error.localizedMessage}",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.surface)
                            .padding(16.dp),
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.body2,
                        textAlign = TextAlign.Center,
                    )
                }

                is ScreenState.Success -> {
                    // it is the Scaffold's inner padding, passed on so the details block can clear
                    // the top bar.
                    DeviceDetailsBlock(
                        it,
                        details,
                        batteryInfo,
                        deviceLicense,
                        gpsState,
                        extraContent = {
                            SpBtnLE(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.racelink_settings),
                                onClick = { onClick(ButtonClick.Settings) }
                            )
                            SpBtnLE(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.help),
                                onClick = { onClick(ButtonClick.Help) }
                            )
                        },
                        onSyncClick = { onClick(ButtonClick.Sync) },
                        onFirmwareClick = { onClick(ButtonClick.FwUpdate) },
                        onRenewClick = { onClick(ButtonClick.Renew) },
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Connect chip: tappable only while disconnected, so once connected it shows status without
 * acting.
 */
@Composable
fun BluetoothStatus(
    modifier: Modifier = Modifier,
    isConnected: Boolean,
    onClick: () -> Unit,
) {
    // Green marks a live connection, and the theme primary colour marks the disconnected state.
    val backgroundColor = if (isConnected) Color.Green else MaterialTheme.colors.primary
    val label = if (isConnected) R.string.connected else R.string.connect
    // The caller's modifier is applied after clickable and clip, so its alignment and padding wrap
    // the already clipped, clickable chip.
    Surface(
        // clickable only while not connected
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, color = contentColorFor(backgroundColor)),
                enabled = !isConnected,
                role = Role.Button,
                onClick = onClick,
            )
            .clip(RoundedCornerShape(16.dp))
            .then(modifier),
        shape = RoundedCornerShape(16.dp),
        color = backgroundColor,
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 4.dp,
    ) {
        // The icon and label both take their tint from contentColorFor on the chip colour, so they
        // follow the background choice above.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Filled.Bluetooth,
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(20.dp),
                tint = contentColorFor(backgroundColor),
            )
            Text(
                stringResource(label),
                modifier = Modifier.padding(end = 12.dp),
                color = contentColorFor(backgroundColor),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                ),
            )
        }
    }
}

/**
 * Design-time preview that renders only the inner screen, so no view model, Koin or navigation is
 * involved.
 */
@Preview
@Composable
fun X2RaceLinkProductScreenPreview() {
    // The menu actions are no-ops, so tapping them in the preview does nothing.
    val items = listOf(
        ActionItem(
            nameRes = R.string.menu_disconnect_transponder,
            overflowMode = OverflowMode.ALWAYS_OVERFLOW,
            doAction = remember { {} },
        ),
        ActionItem(
            nameRes = R.string.menu_change_transponder_name,
            overflowMode = OverflowMode.ALWAYS_OVERFLOW,
            doAction = remember { {} },
        )
    )
    val showBar = remember { mutableStateOf(false) }
    SpeedhiveMaterialTheme {
        // The preview shows the connected chip and a Success state with an empty payload, so the
        // details block renders from the sample values below.
        InternalX2RaceLinkScreen(
            true,
            items,
            rememberScaffoldState(),
            showBar,
            screenState = ScreenState.Success(""),
            details = DeviceDetailsUiState(
                "",
                112413543,
                "name and number with long long title which can't be handled",
                "title",
                true,
                "owner name",
                true,
            ),
            batteryInfo = DeviceBatteryUiState(null, true, DornevikDevice.X2_RACELINK_CLUB),
            deviceLicense = DeviceLicenseUiState(false, "12.12.12", false, false),
            gpsState = GpsSignalUiState(bars = 4)
        )
    }
}
