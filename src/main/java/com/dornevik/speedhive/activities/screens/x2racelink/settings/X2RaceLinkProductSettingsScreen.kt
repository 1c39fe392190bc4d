/*
 * Renders the X2RaceLink product settings screen, with state from a view model that Koin builds
 * for the given id. The screen collects the model's connection, busy-writing, dialog and
 * screen-state flows. Only the Success state shows the editable form, and the form is blurred
 * while a write is in progress. Each form section comes from a nullable group in
 * X2RaceLinkProductSettingsState, so it appears only when that group is present, and its rows read
 * and write the group's own state flows. Choice rows push options into a shared list that the
 * screen shows as a list dialog, and all hex fields share one HexKeyboardController.
 */
package com.dornevik.speedhive.activities.screens.x2racelink.settings

import android.os.VibrationEffect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.DetectRealKeyboardVisibility
import com.dornevik.speedhive.activities.screens.shared.GenericLoadingPlaceholder
import com.dornevik.speedhive.activities.screens.shared.ProgressPopup
import com.dornevik.speedhive.activities.screens.shared.ShowDialog
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.CanBroadcastEditableDto
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.CanDeduplicateEditableDto
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.CanIdsEditableDto
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.CanFilterSettingsEditableDto
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.CanRepeatEditableDto
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.CanTimingEditableDto
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.Editable
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.EditableChecked
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.EditableStepper
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.LinkLostTimeoutEditableDto
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.X2RaceLinkProductSettingsState
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.X2RaceLinkProductSettingsViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanTimingValue
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.ChooseOption
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.ui.widgets.TextWithTrailingIcon
import com.dornevik.speedhive.utils.extensions.BlockingProgress
import com.dornevik.speedhive.wrappers.VibratorWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * A VibratorWrapper whose two vibrate overloads do nothing. InternalContentPreview passes it to
 * HexKeyboardController, so the preview can build a controller without a device vibrator.
 */
val noopVibr = object : VibratorWrapper() {
    override fun vibrate() {}
    override fun vibrate(effect: VibrationEffect) {}
}

/**
 * The id is passed through parametersOf to Koin, so the injected view model is built for this id.
 * Analytics is nullable, and a null value skips tracking.
 */
@Composable
fun X2RacelinkProductSettingsScreen(
    id: Int,
    model: X2RaceLinkProductSettingsViewModel = koinViewModel(parameters = { parametersOf(id) }),
    analytics: Analytics? = koinInject(),
    navigator: RootNavigator = koinInject(),
    controller: HexKeyboardController = koinInject(),
) {
    // collectAsState subscribes to each StateFlow and recomposes the screen when its value
    // changes. connectedFlow is the only thing that gates the Save button.
    val connectedFlow by model.connectedFlow.collectAsState()
    // Compared below with BlockingProgress.None to decide whether the form is blurred.
    val isBusyWritingFlow by model.isBusyWritingFlow.collectAsState()
    val dialogUiState by model.dialogUiStateFlow.collectAsState()

    // remember keeps this list across recompositions. The same list is passed to
    // InternalSuccessBlock for choice rows to fill and to the list dialog below for showing.
    val chooseOption = remember { mutableStateListOf<ChooseOption>() }

    // When the callback passes true, the custom hex keyboard is told to hide. A false value leaves
    // the controller unchanged.
    DetectRealKeyboardVisibility {
        if (it) {
            controller.hideKeyboard()
        }
    }

    // The Unit key runs this effect once when the screen enters composition, not on every
    // recomposition. The safe call skips tracking when analytics is null.
    LaunchedEffect(Unit) {
        analytics?.track("X2RaceLinkScreen", "RLClub Settings screen")
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                navigationIcon = {
                    IconButton(onClick = { navigator.popupOnly() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                actions = {
                    SpBtnLE(
                        text = stringResource(R.string.save),
                        enabled = connectedFlow,
                        onClick = { model.saveChanges() }
                    )
                }
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface),
                contentAlignment = Alignment.TopStart
            ) {
                // Draws whatever dialog dialogUiState describes. Dismissal goes back to the model,
                // which owns the dialog state.
                ShowDialog(
                    dialogUiState = dialogUiState,
                    analytics = analytics,
                    onDismiss = { model.dismissCurrentDialog() }
                )
                // Receives the flow itself rather than the collected value. The popup sits outside
                // the blurred form, so it stays sharp.
                ProgressPopup(model.isBusyWritingFlow)

                // The list dialog is shown only while chooseOption holds items. Rows open it with
                // addAll, so onDismissRequest must clear the list, or the next row's options would be
                // appended to the previous ones.
                if (chooseOption.isNotEmpty())
                {
                    // options is the same snapshot list, so the dialog's choices come from
                    // whichever row last called addAll.
                    SpeedhiveDialogs.SpeedhiveListDialog(
                        options = chooseOption,
                        onDismissRequest = {
                            chooseOption.clear()
                        }
                    )
                }

                // Loading, Error and Success each get their own branch, and any other ScreenState
                // falls to the else branch.
                val success by model.screenState.collectAsState()
                when (val state = success) {
                    is ScreenState.Error -> {
                        // toString() turns a null error message into the text "null" instead of
                        // failing.
                        Text(
                            text = state.error.message.toString(),
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }

                    ScreenState.Loading -> {
                        GenericLoadingPlaceholder()
                    }

                    is ScreenState.Success -> 
                    {
                        // The blur applies for every BlockingProgress value except None. Only the
                        // form gets the modifier; the popup and dialogs above it stay unblurred.
                        val modifier = if (isBusyWritingFlow != BlockingProgress.None)
                        {
                            Modifier.blur(5.dp)
                        }
                        else Modifier

                        // onReset is wrapped here, so InternalSuccessBlock never sees the model
                        // and calls resetToDefaults only through this lambda.
                        InternalSuccessBlock(
                            modifier = modifier,
                            state = state.value,
                            controller = controller,
                            list = chooseOption,
                            onReset = { model.resetToDefaults() }
                        )
                    }
                    else -> {
                        // Shown, centred, for any screen state not matched above.
                        Text(
                            text = "None",
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    )
}

/**
 * The BoxScope receiver is needed so the hex keyboard can align to BottomCenter of the enclosing
 * Box, drawn over the scrolling column. The controller defaults to a Koin-injected one when the
 * caller passes none.
 */
@Composable
private fun BoxScope.InternalSuccessBlock(
    modifier: Modifier = Modifier,
    state: X2RaceLinkProductSettingsState,
    controller: HexKeyboardController = koinInject(),
    list: SnapshotStateList<ChooseOption>,
    onReset: () -> Unit
)
{
    // isVisible drives both the extra bottom padding and the keyboard's AnimatedVisibility, so
    // they change together.
    val isVisible by controller.isVisible.collectAsState()
    // The 200dp goes after verticalScroll in the modifier chain, so it adds to the scrollable
    // content height. Rows near the bottom can then scroll above the keyboard overlay. With the
    // keyboard hidden, no extra space is added.
    val padding = if (isVisible) 200.dp else 0.dp

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 8.dp, end = 8.dp, bottom = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shown only when canFilterSettings is non-null. The four hex fields bind directly to the
        // group's filter id and mask editables, and Dividers separate them.
        state.canFilterSettings?.let {
            SettingsSection(title = stringResource(id = R.string.can_filters)) {
                HexInputField(
                    label = stringResource(id = R.string.filter_0_id),
                    editable = it.filter0Id,
                    hexKeyboard = controller
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.surface
                )
                HexInputField(
                    label = stringResource(id = R.string.filter_0_mask),
                    editable = it.filter0Mask,
                    hexKeyboard = controller
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.surface
                )
                HexInputField(
                    label = stringResource(id = R.string.filter_1_id),
                    editable = it.filter1Id,
                    hexKeyboard = controller
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.surface
                )
                HexInputField(
                    label = stringResource(id = R.string.filter_1_mask),
                    editable = it.filter1Mask,
                    hexKeyboard = controller
                )
            }
        }
        // The timeout value is kept in milliseconds and shown in seconds: 2500 becomes "2.5s", and
        // 1000 becomes "1.0s" because a Float prints with a decimal.
        state.linkLostTimeout?.let { linkLostTimeout ->
            SettingsSection(title = stringResource(id = R.string.link)) {
                // The row re-renders whenever the group's flow value changes, including after a
                // choice is picked in the list dialog.
                val linkLostTimeoutValue by linkLostTimeout.mutableStateFlow.collectAsState()
                // Tapping the row appends this group's options to the shared list, which makes the
                // list dialog appear above.
                SelectOption(
                    name = stringResource(R.string.link_lost_timeout),
                    onClick = { list.addAll(linkLostTimeout.getOptions()) },
                    content = {
                        TextWithTrailingIcon(
                            text = "${(linkLostTimeoutValue / 1000f)}s",
                            icon = Icons.Default.ChevronRight,
                            color = MaterialTheme.colors.onBackground,
                            iconColor = MaterialTheme.colors.primary
                        )
                    }
                )
            }
        }
        // The section header appears if either group exists. Each row inside is then null-checked
        // on its own, so one row can show without the other.
        if (state.canTiming != null || state.canEndResistor != null) {
            SettingsSection(title = stringResource(id = R.string.can_bus)) {
                state.canTiming?.let { canTiming ->
                    val mutableState by canTiming.baudRate.collectAsState()
                    // Shows the current baud rate through its string resource. Tapping fills the
                    // shared list with canTiming's options, in the same way as the timeout row.
                    SelectOption(
                        name = stringResource(R.string.baudrate),
                        onClick = { list.addAll(canTiming.getOptions()) },
                        content = {
                            TextWithTrailingIcon(
                                text = stringResource(id = mutableState.textRes),
                                icon = Icons.Default.ChevronRight,
                                color = MaterialTheme.colors.onBackground,
                                iconColor = MaterialTheme.colors.primary
                            )
                        }
                    )
                }
                // The switch writes straight into enabledFlow, and the collectAsState just above
                // reads it back. The toggle therefore shows through recomposition with no model
                // call.
                state.canEndResistor?.let {
                    val enabled by it.enabledFlow.collectAsState()
                    SwitchOption(
                        name = stringResource(R.string.end_resistor),
                        checked = enabled,
                        onCheckedChange = { newValue ->
                            it.enabledFlow.value = newValue
                        }
                    )
                }
            }
        }
        // Eight checkable hex rows, each labelled and bound to one editable in the canIds group.
        state.canIds?.let {
            SettingsSection(title = stringResource(id = R.string.can_ids)) {
                CheckableHexInput(
                    label = stringResource(id = R.string.status),
                    editable = it.status,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    label = stringResource(id = R.string.version),
                    editable = it.version,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    label = stringResource(id = R.string.location),
                    editable = it.location,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    label = stringResource(id = R.string.time),
                    editable = it.time,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    label = stringResource(id = R.string.location_ext),
                    editable = it.locationExt,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    label = stringResource(id = R.string.flag),
                    editable = it.flag,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    label = stringResource(id = R.string.flag_confirm),
                    editable = it.flagConfirm,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    label = stringResource(id = R.string.geo_trigger),
                    editable = it.geoTrigger,
                    hexKeyboard = controller
                )
            }
        }
        // Four rows that pair a check, a hex value and a stepper. No label is passed, so each
        // row's text comes from the composable's defaults or the editable.
        state.canRepeat?.let {
            SettingsSection(title = stringResource(id = R.string.can_repeat)) {
                CheckableHexInputFieldWithStepper(
                    editable = it.canId0,
                    hexKeyboard = controller
                )
                CheckableHexInputFieldWithStepper(
                    editable = it.canId1,
                    hexKeyboard = controller
                )
                CheckableHexInputFieldWithStepper(
                    editable = it.canId2,
                    hexKeyboard = controller
                )
                CheckableHexInputFieldWithStepper(
                    editable = it.canId3,
                    hexKeyboard = controller
                )
            }
        }
        // Eight checkable hex rows with no labels, one for each canId0 to canId7 editable in the
        // broadcast group.
        state.canBroadcast?.let {
            SettingsSection(title = stringResource(id = R.string.can_broadcast_ids)) {
                CheckableHexInput(
                    editable = it.canId0,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId1,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId2,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId3,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId4,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId5,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId6,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId7,
                    hexKeyboard = controller
                )
            }
        }
        // Same layout as the broadcast section, bound to the deduplicate group's eight editables.
        state.canDeduplicateEditableDto?.let {
            SettingsSection(title = stringResource(id = R.string.can_deduplicate_ids)) {
                CheckableHexInput(
                    editable = it.canId0,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId1,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId2,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId3,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId4,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId5,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId6,
                    hexKeyboard = controller
                )
                CheckableHexInput(
                    editable = it.canId7,
                    hexKeyboard = controller
                )
            }
        }
        // Always shown, even when every optional section above is absent.
        SpBtnLE(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.reset_to_defaults),
            onClick = onReset
        )
        // The spacer is padded by the navigation bar insets, so the reset button can scroll clear
        // of the system navigation bar.
        Spacer(modifier = Modifier.padding(WindowInsets.navigationBars.asPaddingValues()))
    }
    // The keyboard enters by fading in while sliding up from half its own height below: a 400px
    // keyboard starts 200px lower. It exits by sliding down its full height with FastOutLinearIn
    // easing while fading out.
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.BottomCenter),
        visible = isVisible,
        enter = fadeIn() + slideInVertically { it / 2 },
        exit = slideOutVertically(animationSpec = tween(easing = FastOutLinearInEasing)) { it } + fadeOut(),
    ) {
        // Key presses are forwarded to the shared controller, which applies them to whichever hex
        // field it is tracking. maxValue is collected inside the animated content, so it updates
        // while the keyboard is shown.
        HexadecimalKeyboard(
            onCharacterClick = { char ->
                controller.pressChar(char)
            },
            onDelete = {
                controller.pressDelete()
            },
            onDone = {
                controller.pressDone()
            },
            maxValue = controller.maxValueFlow.collectAsState().value,
        )
    }
}

/**
 * Previews the Success form without a view model, Koin or a device. Every optional group is filled
 * with sample editables, so all sections render.
 */
@Preview
@Composable
fun InternalContentPreview()
{
    // remember keeps one controller across preview recompositions, so keyboard visibility is not
    // reset each time.
    val controller = remember { HexKeyboardController(noopVibr) }

    // Starts empty, so no list dialog is involved in the preview. Taps on choice rows would only
    // add to this list.
    val chooseOption = remember { mutableStateListOf<ChooseOption>() }
    SpeedhiveMaterialTheme {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The state passes all eight groups, including the stepper-based canRepeat group.
            // onReset is a no-op here.
            InternalSuccessBlock(
                state = X2RaceLinkProductSettingsState(
                    canFilterSettings = CanFilterSettingsEditableDto(
                        filter0Id = Editable(0u, "0", 100),
                        filter0Mask = Editable(0u, "0", 100),
                        filter1Id = Editable(0u, "0", 100),
                        filter1Mask = Editable(0u, "0", 100),
                    ),
                    linkLostTimeout = LinkLostTimeoutEditableDto(
                        mutableStateFlow = MutableStateFlow(1)
                    ),
                    canTiming = CanTimingEditableDto(
                        baudRate = MutableStateFlow(CanTimingValue.Speed1Mbit)
                    ),
                    canIds = CanIdsEditableDto(
                        status = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        version = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        location = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        time = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        locationExt = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        flag = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        flagConfirm = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        geoTrigger = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                    ),
                    canRepeat = CanRepeatEditableDto(
                        canId0 = EditableStepper(
                            interval = 0,
                            checkedFlow = MutableStateFlow(false),
                            value = 0u,
                            defaultValue = "",
                            maxValue = 1000,
                        ),
                        canId1 = EditableStepper(
                            interval = 0,
                            checkedFlow = MutableStateFlow(false),
                            value = 0u,
                            defaultValue = "",
                            maxValue = 1000,
                        ),
                        canId2 = EditableStepper(
                            interval = 0,
                            checkedFlow = MutableStateFlow(false),
                            value = 0u,
                            defaultValue = "",
                            maxValue = 1000,
                        ),
                        canId3 = EditableStepper(
                            interval = 0,
                            checkedFlow = MutableStateFlow(false),
                            value = 0u,
                            defaultValue = "",
                            maxValue = 1000,
                        ),
                    ),
                    canBroadcast = CanBroadcastEditableDto(
                        canId0 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId1 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId2 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId3 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId4 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId5 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId6 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId7 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                    ),
                    canDeduplicateEditableDto = CanDeduplicateEditableDto(
                        canId0 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId1 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId2 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId3 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId4 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId5 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId6 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                        canId7 = EditableChecked(MutableStateFlow(false), 0u, "", 1000),
                    )
                ),
                controller = controller,
                list = chooseOption,
                onReset = { }
            )
        }
    }
}
