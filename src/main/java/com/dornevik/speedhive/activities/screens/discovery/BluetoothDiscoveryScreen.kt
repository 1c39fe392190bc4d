/*
 * Shows the Bluetooth devices found nearby and sends a tapped device to its TR2 or X2 Racelink
 * flow. BluetoothDiscoveryScreen collects the view model's screen state and Bluetooth state, then
 * passes them down. DiscoveryContent draws either the device list or an error message, with a
 * Racelink connect button pinned below them. A device tap is routed by the runtime type of its
 * backingField: handleTr2Click records analytics and starts an Activity, while
 * handleX2RacelinkClick navigates through RootNavigator with a query string. A footer with a help
 * link opens a browser page.
 */
package com.dornevik.speedhive.activities.screens.discovery

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.dispatchers.DeviceRange
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.features.bluetooth.BluetoothHelper
import com.dornevik.speedhive.features.bluetooth.discoveryv2.BluetoothDiscoveryViewModelRef
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderActivity
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpAccentedTextSecondary
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpTextSecondary
import com.dornevik.speedhive.utils.doNothingHere
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.parceler.Parcels

@Composable
fun BluetoothDiscoveryScreen(
    navigator: RootNavigator = koinInject(),
    ref: BluetoothDiscoveryViewModelRef = koinViewModel(),
    analytics: Analytics = koinInject(),
    dispatcher: DialogDispatcher = koinInject(),
) {
    // Reading `.value` inside composition subscribes this composable, so each new screen state
    // recomposes the screen with the latest list or error.
    val screenState = ref.screenState.collectAsState().value
    // The Bluetooth flow has no value until it first emits, so BluetoothState.Init is shown until
    // then.
    val bleState = ref.bleStateFlow.collectAsState(BluetoothState.Init).value

    // Requires the composition to be hosted by an Activity. If LocalActivity.current is null, this
    // non-null cast throws, so the screen cannot run outside an Activity.
    val activity = LocalActivity.current as Activity

    Scaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                navigationIcon = {
                    IconButton(
                        onClick = {
                            navigator.popupOnly()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        }) {
        // Applying the Scaffold's inner padding `it` keeps the list and the helper below the top
        // bar instead of underneath it.
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface)
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            // The tap handler checks the device's backingField type. TR2 devices go to
            // Activity-based screens, X2 Racelink devices go to navigator routes, and any other
            // type is ignored.
            DiscoveryContent(
                screenState,
                onDeviceClick = { discoveredDevice ->
                    when (discoveredDevice.backingField) {
                        is TR2GenericDiscoveredDevice -> handleTr2Click(
                            discoveredDevice,
                            activity,
                            analytics
                        )

                        is X2RacelinkDiscoveredDevice -> handleX2RacelinkClick(
                            discoveredDevice,
                            navigator
                        )

                        else -> Unit
                    }
                },
                onConnectToRacelinkClick = {
                    dispatcher.offerDialog(Dialog.SelectDeviceType(DeviceRange.X2Racelink))
                },
                footerContent = {
                    FooterWithHint(
                        Modifier.padding(
                            WindowInsets.navigationBars.asPaddingValues()
                        ), analytics, activity
                    )
                }
            )
            // Declared after DiscoveryContent in the same Box, so it is drawn on top of the list
            // at the top start, offset 4dp from the top.
            BluetoothHelper(
                Modifier.padding(top = 4.dp),
                bluetoothState = bleState
            )
        }
    }
}

@Composable
private fun FooterWithHint(modifier: Modifier = Modifier, analytics: Analytics, activity: Activity) {
    // Because the caller's modifier is chained after fillMaxWidth, the navigation-bar padding it
    // carries is applied inside the full-width column.
    Column(
        Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        SpTextSecondary(text = stringResource(id = R.string.ble_devicediscovery_device_visibility_helphint))
        SpAccentedTextSecondary(
            modifier = Modifier.clickable {
                // The event is sent before the browser opens, so it is recorded even if the app
                // then goes to the background.
                analytics.track(
                    "BluetoothDiscoveryActivity",
                    "TR2 Devicediscovery Help Browser Overlay"
                )
                ActivityHelper.openBrowser(
                    activity,
                    "https://support.example/s/tr2-transponders-?language=en_US"
                )
            },
            text = stringResource(id = R.string.help)
        )
    }
}

/**
 * Maps a ScreenState to the list or an error view, and places the connect button in a fixed bottom
 * band. The list is built only for Success states. The click callbacks are passed through
 * unchanged, so this composable does no navigation itself.
 */
@Composable
internal fun DiscoveryContent(
    state: ScreenState<List<DiscoveredUiElement>>,
    onDeviceClick: (ConnectableDeviceUiDto) -> Unit = { _ -> },
    onConnectToRacelinkClick: () -> Unit,
    footerContent: @Composable (LazyItemScope.() -> Unit) = {},
) {
    ConstraintLayout(Modifier.fillMaxSize()) {
        val (contentRef, btnRef) = createRefs()
        // Content sits above the guideline, the connect button below it.
        val guideline = createGuidelineFromBottom(0.16f)
        // The guideline sits 16% of the height up from the bottom. On an 800dp layout that is
        // 128dp, so the content gets the top 672dp and the button gets the rest.
        Column(
            modifier = Modifier.constrainAs(contentRef) {
                top.linkTo(parent.top)
                bottom.linkTo(guideline)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // None and Empty both show the "no results" view. For Error, a BluetoothError supplies
            // its own text and icon, InternetOfflineError gets a fixed offline message, and any
            // other error shows a retry message. Any other state leaves the column empty.
            when (state) {
                ScreenState.None, is ScreenState.Empty ->
                    GenericListError(
                        modifier = Modifier.fillMaxSize(),
                        textRes = R.string.no_results
                    )

                is ScreenState.Success -> {
                    // The Success state, the device click handler and the footer are all handed to
                    // discoveryItems, which fills this lazy list.
                    LazyColumn {
                        discoveryItems(state, onDeviceClick, footerContent)
                    }
                }

                is ScreenState.Error ->
                    when (val error = state.error) {
                        is BluetoothError -> GenericListError(
                            modifier = Modifier.fillMaxSize(),
                            textRes = error.textRes,
                            iconRes = error.iconRes
                        )

                        is InternetOfflineError ->
                            GenericListError(
                                modifier = Modifier.fillMaxSize(),
                                textRes = R.string.connection_error_text,
                                iconRes = R.drawable.icon_no_connection
                            )

                        else -> GenericListError(
                            modifier = Modifier.fillMaxSize(),
                            textRes = R.string.error_retry,
                        )
                    }

                else -> doNothingHere()
            }
        }
        // The button stays between the guideline and the parent bottom whatever the list state is.
        // The navigation-bar insets keep it above the system navigation.
        SpBtnLE(
            Modifier
                .constrainAs(btnRef) {
                    top.linkTo(guideline)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    WindowInsets
                        .navigationBars
                        .asPaddingValues()
                ),
            stringResource(R.string.connect_to_racelink),
            onClick = onConnectToRacelinkClick
        )
    }
}

/**
 * A registered device opens its product details, and an unregistered one opens the Racelink
 * discovery route. Both routes carry the serial number in a query string, and the second adds
 * deviceCode. For serial "ABC" with a deviceType value of 3, the suffix is
 * "?serialNumber=ABC&deviceCode=3". If backingField is not an X2RacelinkDiscoveredDevice, the
 * deviceCode falls back to 0.
 */
fun handleX2RacelinkClick(
    item: ConnectableDeviceUiDto,
    rootNavigator: RootNavigator
) {
    if (item.isRegistered) {
        rootNavigator.popupAndOpen(
            SpeedhiveScreen.X2RacelinkProductDetails,
            "?serialNumber=${item.serialNumber}"
        )
    } else {
        rootNavigator.popupAndOpen(
            SpeedhiveScreen.X2RacelinkDiscovery,
            "?serialNumber=${item.serialNumber}&deviceCode=${(item.backingField as? X2RacelinkDiscoveredDevice)?.run { deviceType }?.value ?: 0}"
        )
    }
}

/**
 * Requires backingField to be a TR2GenericDiscoveredDevice, otherwise the casts throw. The caller
 * guarantees this with its type check. A "select_product" analytics event is always sent first,
 * then an unregistered device goes to registration and a registered one goes to its product
 * screen.
 */
fun handleTr2Click(
    item: ConnectableDeviceUiDto,
    activity: Activity,
    analytics: Analytics
) {
    val bundle = Bundle().apply {
        val device = (item.backingField as TR2GenericDiscoveredDevice)
        // The category key is added only when the device type and its string are both non-null.
        // The sport type key is always added.
        device.advertisementData.deviceType?.string?.let {
            putString("product_category", it)
        }
        putString(
            "product_sport_type",
            device.advertisementData.transponderSportsType.string
        )

        // The analytics flag comes from deviceDetails and is left out when deviceDetails is null.
        // Routing below uses item.isRegistered, a separate value.
        device.deviceDetails?.let {
            putBoolean("is_registered", it.isRegistered)
        }
    }
    analytics.trackEvent("select_product", bundle)

    if (!item.isRegistered) {
        analytics.trackEvent(
            "Products", "Click Please Register Transponder CTA", ""
        )

        val deviceParcel = Parcels.wrap(item.backingField as TR2GenericDiscoveredDevice)

        // Wraps the device with Parceler so it can travel in the Intent to the registration
        // Activity.
        activity.startActivity(RegisterTransponderActivity.newIntent(activity, deviceParcel))
        // Returning here stops the product Activity below from also being started for a device
        // that is not registered.
        return
    }

    // Only registered devices reach this point, and they open the TR2 product screen with the same
    // wrapped device.
    val deviceParcel =
        Parcels.wrap(item.backingField as TR2GenericDiscoveredDevice)
    activity.startActivity(
        Tr2ProductActivityRef.newIntent(
            activity, deviceParcel
        )
    )
}

@Preview
@Composable
fun DiscoveryContentPreview() {
    SpeedhiveMaterialTheme {
    }
}
