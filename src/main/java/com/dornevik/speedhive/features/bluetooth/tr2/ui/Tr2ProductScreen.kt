/*
 * Builds the Compose screen for one TR2 transponder: a cropped background image with a scaffold on
 * top, holding a top bar with a menu, and a scrolling block of details, battery and subscription
 * cards, a renew button and a firmware button. Tr2ProductScreen collects the view model's dialog,
 * details, battery, subscription and Bluetooth flows and passes the plain values down to
 * Tr2DetailsBlock, which lays out each card through CardSection. User taps go back up as lambdas
 * that call view model methods. The view model is given a callback that shows snackbars through
 * this screen's scaffold state. BluetoothChip draws a Bluetooth state as a pill whose icon pulses
 * while searching or connecting.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.BluetoothHelper
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.ui.theme.blue_ink
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.DotsPulsing
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpTextSecondary
import com.dornevik.speedhive.ui.widgets.SpTitlePrimary
import kotlinx.coroutines.launch
import unnamed.ActionItem
import unnamed.OverflowMode

/**
 * Stateful entry point for the screen; every view model flow it reads is collected here, so the
 * composables below receive only snapshots and callbacks.
 */
@Composable
fun Tr2ProductScreen(
    viewModel: Tr2ProductDetailsViewModel,
    analytics: Analytics,
    onBackClick: () -> Unit = {},
) {

    // The scope is tied to this composition, so snackbar coroutines started from the callback
    // below are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Kept across recompositions and handed to menuActions along with the menu items; while it
    // holds true, the analytics effect below stays in composition.
    val showAccounts = remember { mutableStateOf(false) }

    // LaunchedEffect runs when this block enters composition, so this event is tracked once each
    // time the action sheet is opened.
    if (showAccounts.value) {
        // Keyed on Unit, so recompositions while the sheet stays open don't track the event again.
        LaunchedEffect(Unit) {
            analytics.track("TR2ProductActivity", "Transponder Options Actionsheet")
        }
    }

    // Resources are read during composition because the snackbar callback runs later, outside
    // composition, where LocalContext cannot be read.
    val resources = LocalContext.current.resources

    // Runs on every recomposition, so the view model always holds a callback bound to the current
    // scope and resources. showSnackbar suspends until the snackbar is dismissed, which is why
    // each message gets its own launched coroutine; SnackbarHostState shows queued messages one at
    // a time.
    viewModel.setShowSnackbarMessage { stringId ->
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(resources.getString(stringId))
        }
    }

    // Children of a Box stack in order, so the background image is drawn first and the transparent
    // scaffold is drawn over it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.profile_bg),
            contentDescription = "bg",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Rebuilt on each recomposition; both entries use OverflowMode.ALWAYS_OVERFLOW and only
        // forward to the view model's disconnect and rename actions.
        val menuItems = listOf(
            ActionItem(R.string.menu_disconnect_transponder, null, OverflowMode.ALWAYS_OVERFLOW) {
                viewModel.disconnectTransponder()
            },
            ActionItem(R.string.menu_change_transponder_name, null, OverflowMode.ALWAYS_OVERFLOW) {
                viewModel.renameTransponder()
            },
        )

        // Dialog
        val dialogUiState = viewModel.dialogUiStateFlow.collectAsState().value
        // Collected at the outer Box level rather than inside the scaffold content; dismissing
        // always goes back through the view model, so the flow stays the single source of the
        // shown dialog.
        ShowDialog(uiStateFlow = dialogUiState, dismiss = { viewModel.dismissCurrentDialog() })

        // Scaffold owns the snackbar host through scaffoldState, which is the same state the view
        // model's snackbar callback writes to.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { tr2Title() },
                    navigationIcon = { backButton(onBackClick = onBackClick) },
                    actions = { menuActions(viewModel, menuItems, showAccounts) },
                    backgroundColor = MaterialTheme.colors.surface,
                )
            },
            backgroundColor = Color.Transparent, // transparent to see the image
        ) { innerPadding ->

            val renewSubRequest = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult(),
                onResult = { viewModel.onRenewSubResult(it) }
            )

            // The renewSubRequest launcher registered just above is passed to the view model along
            // with the context; its result comes back through onRenewSubResult.
            Box {
                // Captured during composition so the onRenewClick lambda, which runs outside
                // composition, can pass a Context to renewSubscription.
                val context = LocalContext.current
                // Each collectAsState call recomposes this Box whenever its flow emits, so a
                // battery update also re-runs Tr2DetailsBlock with the new battery state.
                val tr2DetailsUiState = viewModel.tr2DetailsUiStateFlow.collectAsState().value
                val tr2BatteryUiState = viewModel.tr2BatteryUiStateFlow.collectAsState().value
                val tr2SubUiState = viewModel.tr2SubUiStateFlow.collectAsState().value

                // innerPadding from the scaffold keeps the column clear of the top bar.
                Tr2DetailsBlock(
                    contentPadding = innerPadding,
                    detailsUiState = tr2DetailsUiState,
                    batteryUiState = tr2BatteryUiState,
                    subUiState = tr2SubUiState,
                    onSyncClick = { viewModel.syncTransponder() },
                    onFwUpdateClick = { viewModel.checkFirmwareUpdate() },
                    onRenewClick = { viewModel.renewSubscription(context, renewSubRequest) },
                )

                // Declared after the details block in the same Box, so whatever BluetoothHelper
                // draws sits above the details.
                BluetoothHelper(viewModel.bluetoothStateFlow.collectAsState().value)
            }
        }
    }

}

/**
 * Stateless layout: it reads only the three state objects and reports clicks through the lambdas,
 * which lets the preview render it with default states.
 */
@Composable
private fun Tr2DetailsBlock(
    contentPadding: PaddingValues,
    detailsUiState: Tr2DetailsUiState,
    batteryUiState: Tr2BatteryUiState,
    subUiState: Tr2SubscriptionUiState,
    onSyncClick: () -> Unit = {},
    onFwUpdateClick: () -> Unit = {},
    onRenewClick: () -> Unit = {},
) {
    // Padding is applied before verticalScroll, so the scrollable area starts inside the scaffold
    // insets; animateContentSize smooths height changes such as a card appearing once its state
    // arrives.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .animateContentSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // Coil shows the default thumbnail while loading and keeps it if the request fails, so the
        // 180dp slot is never empty.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(detailsUiState.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = "tr2-image",
            modifier = Modifier
                .height(180.dp)
                .testTag("tr2image"),
            placeholder = painterResource(R.drawable.tx_default_thumb),
            error = painterResource(R.drawable.tx_default_thumb),
            contentScale = ContentScale.FillHeight
        )
        SpTitlePrimary(
            detailsUiState.formattedName(),
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .testTag("transponderName")
        )
        Spacer(modifier = Modifier.height(8.dp))
        SpTextSecondary(text = detailsUiState.title)
        // Both the flag and a non-null owner name are needed; with showOwnerName true but no name,
        // the line is skipped rather than formatted with null.
        if (detailsUiState.showOwnerName && detailsUiState.ownerName != null) {
            SpTextSecondary(text = stringResource(R.string.registered_to_formatted, detailsUiState.ownerName))
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The card takes 80% of the screen width and holds the battery and subscription sections
        // stacked in a single Column.
        Surface(
            modifier = Modifier.fillMaxWidth(0.8f),
            elevation = 2.dp
        ) {
            Column {
                // When showBattery is false the battery section is omitted, and the subscription
                // section becomes the first entry in the card.
                if (batteryUiState.showBattery) {
                    CardSection(
                        leadingImageContent = {
                            Image(
                                painter = painterResource(batteryUiState.batteryIconRes),
                                contentDescription = null
                            )
                        },
                        hint = stringResource(batteryUiState.chargingTextRes),
                        text = batteryUiState.formattedChargingState(LocalContext.current.resources),
                        isTextColorAccented = batteryUiState.accentedColor,
                    )
                }
                // shouldHide hides the divider, the subscription section and, further down, the
                // renew button together.
                if (!subUiState.shouldHide) {
                    Divider(
                        color = MaterialTheme.colors.background,
                        thickness = 2.dp
                    )
                    // Sync takes priority over the ended notice: with both flags true, the text is
                    // accented, the sync button shows and the ended line is hidden; with only
                    // isSubEnded true, the text is accented and the ended line shows; with
                    // neither, plain colour and no extra content.
                    val isSubTextAccented = subUiState.subShouldBeSynced || subUiState.isSubEnded
                    val showSubEnded = subUiState.isSubEnded && !subUiState.subShouldBeSynced
                    // showProgress becomes the shimmer placeholder over the end date, so the old
                    // date stays in the layout while the sync is in progress.
                    CardSection(
                        leadingImageContent = {
                            Image(
                                painter = painterResource(subUiState.iconRes),
                                contentDescription = null
                            )
                        },
                        hint = stringResource(R.string.subscription_valid_until),
                        text = subUiState.endDate,
                        isTextColorAccented = isSubTextAccented,
                        isLoading = subUiState.showProgress,
                        extraContent = {
                            if (subUiState.subShouldBeSynced) {
                                SpBtnLE(
                                    text = stringResource(R.string.sync_subscription),
                                    onClick = onSyncClick
                                )
                            }
                            if (showSubEnded) {
                                SpTextSecondary(text = stringResource(R.string.subscription_ended))
                            }
                        },
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Same condition as the subscription card, so the renew button never appears without its
        // card.
        if (!subUiState.shouldHide) {
            SpBtnHE(
                Modifier.testTag("renewSub"),
                stringResource(R.string.renew_subscription),
                onRenewClick
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // fwUpdateAvailable is nullable, so only an explicit true shows the update label; null
            // or false both give the check label, and the same click handler runs either way.
            SpBtnLE(
                text = stringResource(
                    if (detailsUiState.fwUpdateAvailable == true) R.string.transponder_update
                    else R.string.check_transponder_updates
                ),
                onClick = onFwUpdateClick
            )
            if (detailsUiState.fwUpdateAvailable == true) {
                // Empty content makes the badge a plain dot beside the button.
                Badge(
                    modifier = Modifier.testTag("badge"),
                    backgroundColor = blue_ink
                ) {}
            }
        }
    }
}

/**
 * One card row: an optional leading image, a hint over a main text, and optional extra content
 * centred below. A null text leaves only the hint, and isLoading shows the shimmer only when it is
 * exactly true, so null behaves like false.
 */
@Composable
private fun CardSection(
    leadingImageContent: (@Composable RowScope.() -> Unit)? = null,
    hint: String,
    text: String?,
    isTextColorAccented: Boolean,
    isLoading: Boolean? = null,
    extraContent: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The leading content is invoked with this RowScope, so callers can use row modifiers
            // such as weight or align.
            leadingImageContent?.invoke(this)
            // Acts as an 8dp horizontal gap between the image and the text column.
            Spacer(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .width(8.dp)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SpTextSecondary(text = hint)
                // Accented text uses the theme's primary colour; otherwise it uses onSurface to
                // match the Surface the cards sit on.
                val textColor = if (isTextColorAccented) {
                    MaterialTheme.colors.primary
                } else {
                    MaterialTheme.colors.onSurface
                }
                if (text != null) {
                    // The minimum width of 120dp gives the shimmer placeholder a visible size even
                    // when the text is short or empty.
                    SpTitlePrimary(
                        text,
                        Modifier
                            .defaultMinSize(minWidth = 120.dp)
                            .placeholder(
                                visible = isLoading == true,
                                highlight = PlaceholderHighlight.shimmer()
                            ),
                        textColor
                    )
                }
            }
        }
        // The box is laid out even when extraContent is null, adding only the column's padding
        // below the row.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            extraContent?.invoke()
        }
    }
}

/**
 * The infinite transition runs for every state, but only Searching and Connecting apply its value.
 * The scale moves from 0.9 to 1.1 over 600ms, then back again because of RepeatMode.Reverse, so
 * one full pulse takes 1.2s.
 */
@Composable
fun BluetoothChip(state: BluetoothState, onClick: () -> Unit) {
    val scaleF = rememberInfiniteTransition(label = "pulsating").animateFloat(
        initialValue = 0.9f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(600),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    ).value

    // Setting contentColor to onPrimary also makes it LocalContentColor inside the surface, which
    // the contentColorFor calls below fall back to.
    Surface(
        modifier = Modifier
            .padding(8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = state.bgColor,
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 4.dp
    ) {
        Column(modifier = Modifier.padding(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val iconModifier = Modifier
                    .padding(8.dp)
                    .size(20.dp)
                Icon(
                    imageVector = state.icon,
                    contentDescription = null,
                    // pulse the icon while a connection is being set up
                    modifier = if (state == BluetoothState.Searching || state == BluetoothState.Connecting) {
                        iconModifier.scale(scaleF)
                    } else {
                        iconModifier
                    },
                    tint = contentColorFor(state.bgColor)
                )
                // contentColorFor returns the theme's matching on-colour when bgColor is a palette
                // colour, for example onPrimary for primary; for any other colour it falls back to
                // LocalContentColor, which is onPrimary here.
                Text(
                    color = contentColorFor(state.bgColor),
                    text = state.getMessage(),
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(end = 12.dp)
                )
                // The dots use the same two states as the pulsing icon and are always drawn in
                // black, whatever bgColor is.
                if (state == BluetoothState.Connecting || state == BluetoothState.Searching) {
                    Box(modifier = Modifier.padding(top = 12.dp, end = 8.dp)) {
                        DotsPulsing(Color.Black)
                    }
                }
            }
            // The hint line appears only when the state supplies a string resource; 0.7 alpha sets
            // it back from the main message.
            if (state.actionHintRes != null) {
                Text(
                    color = contentColorFor(state.bgColor),
                    text = stringResource(state.actionHintRes),
                    style = MaterialTheme.typography.button.copy(fontSize = 12.sp),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
                        .align(Alignment.CenterHorizontally)
                        .alpha(0.7f)
                )
            }
        }
    }
}

/**
 * Previews render CardSection alone, with and without extra content, inside the app theme.
 */
@Preview
@Composable
fun CardSectionPreview() {
    SpeedhiveMaterialTheme {
        CardSection(
            hint = "Hint",
            text = "Text",
            isTextColorAccented = false,
        )
    }
}

@Preview
@Composable
fun CardSectionPreviewWithExtra() {
    SpeedhiveMaterialTheme {
        CardSection(
            hint = "Hint",
            text = "Text",
            isTextColorAccented = true,
            extraContent = { SpTextSecondary(text = "Extra") },
        )
    }
}

/**
 * Uses the state classes' default constructors, so it shows whatever those defaults produce, with
 * no-op click handlers.
 */
@Preview
@Composable
fun Tr2ProductDetailsBlockPreview() {
    SpeedhiveMaterialTheme {
        Tr2DetailsBlock(
            contentPadding = PaddingValues(),
            detailsUiState = Tr2DetailsUiState(),
            batteryUiState = Tr2BatteryUiState(),
            subUiState = Tr2SubscriptionUiState(),
        )
    }
}
