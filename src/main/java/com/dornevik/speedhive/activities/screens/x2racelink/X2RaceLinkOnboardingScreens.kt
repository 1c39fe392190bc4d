/*
 * Drives a multi-step device onboarding flow in Compose. The root screen collects the view model's
 * screen state, Bluetooth state, NFC state and dialog state, then draws the step that matches the
 * current onboarding value. The step composables hold almost no state of their own; they report
 * taps back through callbacks that call the view model, the navigator or analytics. While the
 * screen is shown it forces portrait orientation and restores the earlier orientation when it
 * leaves. A separate NFC dialog can block the flow until NFC is turned on. Previews render single
 * steps with fixed sample data.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryChargingFull
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Pin
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.activities.screens.shared.ShowDialog
import com.dornevik.speedhive.activities.screens.shared.TextSwitcherAnnotated
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.features.bluetooth.BluetoothHelper
import com.dornevik.speedhive.features.bluetooth.x2racelink.WrongDevice
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RaceLinkOnboardingViewModel
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RacelinkOnboarding
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RlAssetsHelper
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RlStrings
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.nfc.NfcState
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.utils.doNothingHere
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders the onboarding step that matches the view model's screen state and wires every step's
 * callbacks. The default view model is resolved through Koin, with entryId, fromFavoritesScreen
 * and x2RacelinkOnboardingStep passed in that order through parametersOf. The navigator and
 * analytics defaults also come from Koin, so a caller or test can pass its own instances instead.
 */
@Composable
@SuppressLint("SourceLockedOrientationActivity")
fun X2RaceLinkOnboardingScreen(
    entryId: Int,
    fromFavoritesScreen: Boolean = false,
    x2RacelinkOnboardingStep: Int,
    model: X2RaceLinkOnboardingViewModel = koinViewModel<X2RaceLinkOnboardingViewModel> {
        parametersOf(
            entryId,
            fromFavoritesScreen,
            x2RacelinkOnboardingStep
        )
    },
    navigator: RootNavigator = koinInject(),
    analytics: Analytics = koinInject()
) {

    // Kept as a State object and read as state.value inside the when below, so the step shown
    // changes whenever the view model emits a new screen state.
    val state = model.screenState.collectAsState()
    // LocalActivity.current is nullable. The unchecked cast throws if this screen is hosted
    // outside a ComponentActivity.
    val activity = LocalActivity.current as ComponentActivity
    // Unlike the other flows, this one is collected with an explicit initial value, so
    // BluetoothState.Init is shown until the flow first emits.
    val bleState = model.bleStateFlow.collectAsState(BluetoothState.Init).value
    val nfcState: NfcState = model.nfcState.collectAsState().value
    val dialogUiState: DialogUiState = model.dialogUiStateFlow.collectAsState().value

    // Captures the orientation the activity had before this screen forced portrait. remember keeps
    // that first value across recompositions, so onDispose restores the caller's orientation
    // rather than portrait.
    val orientation = remember { mutableIntStateOf(activity.requestedOrientation) }
    // Keyed on Unit, so the effect runs once each time the screen enters composition. Portrait is
    // applied on entry and undone in onDispose when the screen leaves.
    DisposableEffect(Unit) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        onDispose {
            activity.requestedOrientation = orientation.intValue
        }
    }

    // Built once by remember with no keys, so the lambda keeps the model, activity and analytics
    // from the first composition. It picks a help page from model.targetDevice, with one branch
    // for each of the two listed devices and the else branch for any other device. It opens that
    // page in a browser, then records a troubleshooting analytics event.
    val onTroubleshootingClick = remember {
        {

            val helpUrl: String = when (model.targetDevice) {
                DornevikDevice.X2_RACELINK_CLUB -> {
                    "https://help.vendor.example/s/x2-racelink-club"
                }

                DornevikDevice.X2_RACELINK_GPS -> {
                    "https://help.vendor.example/s/x2-racelink-gps"
                }

                else -> {
                    ""
                }
            }

            ActivityHelper.openBrowser(activity, helpUrl)
            analytics.track("X2RaceLinkOnboardingScreen", "RLClub Troubleshooting")
        }
    }



    // Hands the same troubleshooting lambda to the view model, so the view model can start the
    // help flow itself. The instructions screen's link calls this lambda too.
    LaunchedEffect(Unit) {
        model.onHelpClick = onTroubleshootingClick
    }

    LaunchedEffect(key1 = Unit) {
    }

    // Children of this Box are drawn in order: dialog, then step content, then the Bluetooth
    // indicator. Later children sit on top of earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        // On dismiss, the current dialog is cleared first. If that dialog was the
        // NFC-not-supported one, the whole screen is also popped; any other dialog only closes.
        ShowDialog(dialogUiState, analytics) {
            model.dismissCurrentDialog()
            if (dialogUiState.dialog is ProductDetailsDialog.X2RNfcNotSupported) {
                navigator.popupOnly()
            }
        }


        // Binds the screen state once per recomposition. The else branch covers every ScreenState
        // subtype not handled here and draws nothing.
        when (val value = state.value) {
            is ScreenState.Error -> {
                // A WrongDevice error gets its own message, and any other error gets the generic
                // retry text. Either way, the retry action calls model.restart().
                GenericListError(
                    Modifier.fillMaxSize(),
                    if (value.error is WrongDevice) R.string.wrong_device_msg else R.string.error_retry
                ) { model.restart() }
                // Keyed on Unit inside this branch, so the error event is tracked once each time
                // the Error state enters composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    analytics.track("X2RaceLinkOnboardingScreen", "RLClub Onboarding Error")
                }
            }

            is ScreenState.Loading ->
                CircularProgressIndicator(Modifier.align(Alignment.Center))

            is ScreenState.Success -> {


                // Chooses the step content from the onboarding value carried by Success. Each
                // branch tracks its own analytics event when it first appears.
                when (val data = value.value) {
                    is X2RacelinkOnboarding.BeforeYouBegin -> {
                        // The opt-out row is shown only when model.isAllowedToOptOut() is true.
                        // Continue moves the flow on through proceedToNfcScanning().
                        BeforeYouBeginStep(
                            device = data.device,
                            showHintOption = model.isAllowedToOptOut(),
                            onHintSwitchChanged = {
                                model.updateHintOption(it)
                            },
                            onStartClick = {
                                model.proceedToNfcScanning()
                            })
                        LaunchedEffect(Unit) {
                            analytics.track("X2RaceLinkOnboardingScreen", "RLClub Before You Begin")
                        }
                    }

                    is X2RacelinkOnboarding.ConfirmRegistration -> {
                        // Collected only while this step is shown. A non-null register state means
                        // a registration is running, and that value drives the progress overlay
                        // below.
                        val registerState = model.registerState.collectAsState()
                        val isDialogVisible = registerState.value != null


                        // While the overlay is visible, the form behind it is blurred by 5.dp and
                        // disabled, so a second registration cannot be started from the covered
                        // button.
                        ConfirmRegistrationStep(
                            modifier = Modifier
                                .safeContentPadding()
                                .let {
                                    if (isDialogVisible) {
                                        it.blur(5.dp)
                                    } else
                                        it
                                },
                            screenTitle = stringResource(id = R.string.register_racelink_title),
                            deviceName = stringResource(id = R.string.x2racelink_onboarding_racelink),
                            registerBtnLabel = stringResource(id = R.string.x2racelink_onboarding_register_racelink),
                            regInfo = data.regInfo,
                            enabled = !isDialogVisible,
                            onRegisterClick = model::onRegisterRacelink
                        )

                        // Fades the progress overlay in and out as the register state switches
                        // between null and non-null.
                        AnimatedVisibility(
                            visible = isDialogVisible,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {

                            // Receives the flows themselves rather than their current values, plus
                            // retry and cancel handlers bound to the view model.
                            RegistrationInProgressStep(
                                model.registerState,
                                model.finishedRegSteps,
                                model::retryRegistration,
                                model::onCancel
                            )

                            // Sits inside AnimatedVisibility and is keyed on isDialogVisible, so
                            // the register event is tracked each time the overlay is shown. The if
                            // guard skips the run that happens during the fade-out.
                            LaunchedEffect(isDialogVisible) {
                                if (isDialogVisible) {
                                    analytics.track(
                                        "X2RaceLinkOnboardingScreen",
                                        "RLClub Register Device"
                                    )
                                }
                            }

                        }

                        // Tracks the register event once when this step enters composition,
                        // independent of whether the overlay is ever opened.
                        LaunchedEffect(Unit) {
                            analytics.track("X2RaceLinkOnboardingScreen", "RLClub Register Device")
                        }
                    }

                    is X2RacelinkOnboarding.RegistrationSuccess -> {
                        // The finish button pops this screen and opens the Profile screen in a
                        // single navigator call.
                        RegistrationSuccessStep(
                            endDate = data.endDate,
                            unlimitedLicense = data.unlimitedLicense,
                            device = data.device,
                            onFinishClick = {
                                navigator.popupAndOpen(SpeedhiveScreen.Profile)
                            })
                        LaunchedEffect(Unit) {
                            analytics.track("X2RaceLinkOnboardingScreen", "RLClub Registration Success")
                        }
                    }

                    is X2RacelinkOnboarding.NfcScanning -> {
                        // Registration starts from a Unit-keyed effect, so onStartRegistration
                        // runs once per entry into the scanning state, receiving the activity, and
                        // not on recompositions.
                        NfcInstructionsScreen(data.device, onTroubleshootingClick)
                        LaunchedEffect(Unit) {
                            model.onStartRegistration(activity)
                            analytics.track("X2RaceLinkOnboardingScreen", "RLClub NFC scanning")
                        }
                    }

                    is X2RacelinkOnboarding.NfcScanned -> {
                        // This state draws no content. It only pops the screen once, when the
                        // state is first composed.
                        LaunchedEffect(Unit) {
                            navigator.popupOnly()
                        }
                    }
                }


                // Drawn after the step content in every Success state, so the close button stays
                // on top of each step and always leaves the screen.
                CrossButton {
                    navigator.popupOnly()
                }


            }

            else -> {
                // Any other screen state leaves the Box empty apart from the dialog and the
                // Bluetooth indicator.
                doNothingHere()
            }
        }


        // Placed last in the Box, so it overlays the step content, padded below the status bar. It
        // receives the current Bluetooth state and the Searching and Connected states as its list.
        BluetoothHelper(
            Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
            bluetoothState = bleState,
            list = listOf(BluetoothState.Searching, BluetoothState.Connected)
        )
    }

    // Called outside the Box and outside the screen-state when, so the NFC prompt can appear over
    // any step. Confirm opens the system NFC settings, and cancel leaves the screen.
    NfcHelper(
        state = nfcState,
        openNfcSettings = {
            activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        },
        onCancel = {
            navigator.popupOnly()
        }
    )

}

/**
 * Declared on BoxScope so it can align itself to the parent Box's top-end corner. The 48.dp box is
 * the touch target, with an unbounded ripple drawn on press.
 */
@Composable
fun BoxScope.CrossButton(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(WindowInsets.statusBars.asPaddingValues())
            .size(48.dp)
            .align(Alignment.TopEnd)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The close icon is centred in the touch target and tinted with the theme's primary color.
        // It has no content description.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(4.dp),

            colorFilter = ColorFilter.tint(
                color = MaterialTheme.colors.primary
            )
        )
    }
}


/**
 * Cycles through the given drawable ids, showing each for about 600 ms with a 300 ms crossfade.
 * The index starts at 0 and is remembered, so the loop position survives recomposition. The loop
 * stops only when the effect is cancelled as the slideshow leaves composition. images must not be
 * empty, because the modulo step would then divide by zero.
 */
@Composable
fun ImageSlideshow(
    images: List<Int>,
    modifier: Modifier
) {
    // Keep track of the current image index
    var currentIndex by remember { mutableIntStateOf(0) }

    // Update the image index periodically
    LaunchedEffect(Unit) {
        // The first wait keeps image 0 on screen for a full period before the first change.
        delay(600)
        while (true) {
            // Wraps around the list. With four images, index 3 becomes (3 + 1) % 4 = 0, giving the
            // order 0, 1, 2, 3, 0 and so on.
            currentIndex = (currentIndex + 1) % images.size
            delay(600)
        }
    }

    // During the crossfade the outgoing and incoming indices are composed at the same time. The
    // caller's modifier is applied to each frame's Box, so both frames share the same size.
    AnimatedContent(
        targetState = currentIndex,
        transitionSpec = {
            fadeIn(animationSpec = tween(300)) togetherWith fadeOut(
                animationSpec = tween(
                    300
                )
            )
        },
        label = "scan-animation"
    ) { targetIndex ->
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Display an image
            Image(
                painter = painterResource(id = images[targetIndex]),
                contentDescription = "Slideshow image",
                modifier = Modifier
                    .fillMaxSize(),

                )

        }
    }
}


/**
 * Full-screen scanning instructions: a white background, a small animated signal icon, a title,
 * two hint texts that alternate every 5000 ms, an optional device-specific animation and a
 * troubleshooting link.
 */
@Composable
fun NfcInstructionsScreen(device: DornevikDevice, onTroubleshootingClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.statusBars.asPaddingValues()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        Spacer(Modifier.height(20.dp))

        // Four frames cycle at 40.dp through the slideshow to form the small scanning indicator.
        ImageSlideshow(
            listOf(
                R.drawable.wifi_1,
                R.drawable.wifi_2,
                R.drawable.wifi_3,
                R.drawable.wifi_4,

                ),
            modifier = Modifier
                .size(40.dp)
        )


        Spacer(Modifier.height(20.dp))

        // Title
        Text(
            text = stringResource(id = R.string.looking_for_racelink),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h2
        )

        Spacer(Modifier.height(20.dp))

        // Alternates between the placing hint and the move-phone hint
        TextSwitcherAnnotated(
            firstText = buildAnnotatedString {
                // Placing hint 1
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onPrimary.copy(
                            alpha = 0.7f
                        )
                    )
                ) {
                    // The first hint is assembled from three parts, all drawn at 70% alpha. The
                    // first two parts come from device-specific resources, with the second in
                    // bold, and the third part is shared by all devices.
                    append(stringResource(X2RlStrings.PLACING_HINT_1.getStringRes(device)))
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(stringResource(X2RlStrings.PLACING_HINT_2.getStringRes(device)))
                    }
                    append(stringResource(id = R.string.x2racelink_placing_hint_3))
                }


            },
            secondText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onPrimary.copy(
                            alpha = 0.7f
                        )
                    )
                ) {
                    append(stringResource(id = R.string.move_phone_around_slowly))
                }
            },
            style = MaterialTheme.typography.subtitle1,
            durationMillis = 5000,
        )

        // Fills the space left under the hints and scrolls vertically. Its weights give the
        // animation 0.8 of the space and the troubleshooting link 0.2.
        Column (
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top){

            Spacer(Modifier.height(12.dp))

            // A null animation means there is none for this device. In that case only the
            // troubleshooting link is drawn in this column.
            val animation = X2RlAssetsHelper.getAnimation(device)
            if (animation != null) {
                val composition by rememberLottieComposition(animation)
                val lottieAnimatable = rememberLottieAnimatable()

                // rememberLottieComposition yields null until the asset is loaded. Keying on
                // composition restarts the effect once it loads, and the animation then loops
                // forever without reversing.
                LaunchedEffect(composition) {
                    lottieAnimatable.animate(
                        composition = composition,
                        iterations = LottieConstants.IterateForever,
                        reverseOnRepeat = false
                    )
                }

                Box(
                    modifier = Modifier.fillMaxWidth().weight(0.8f),
                ) {
                    // Progress is passed as a lambda, so it is read while drawing each frame
                    // rather than recomposing this whole screen on every tick.
                    LottieAnimation(
                        composition = lottieAnimatable.composition,
                        progress = { lottieAnimatable.progress },
                        modifier = Modifier.fillMaxWidth()
                    )
                }

            }

            // Tapping this text runs the same troubleshooting action the root screen gave to the
            // view model.
            Text(
                text = stringResource(id = R.string.need_help_check_troubleshooting),
                modifier = Modifier
                    .weight(0.2f)
                    .clickable(onClick = onTroubleshootingClick),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body1,

                )
        }

    }
}

/**
 * Lays out the steps in two weighted parts. The top 0.7 is a scrollable list of three preparation
 * steps, and the bottom 0.3 holds the continue button and, when allowed, the opt-out switch. The
 * second step's detail text depends on the device.
 */
@Composable
fun BeforeYouBeginStep(
    device: DornevikDevice,
    showHintOption: Boolean,
    onHintSwitchChanged: (isChecked: Boolean) -> kotlin.Unit,
    onStartClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(0.7f)
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(WindowInsets.statusBars.asPaddingValues())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(10.dp))

            Text(
                text = stringResource(id = R.string.x2racelink_onboarding_before_you_begin),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h3,
            )
            Spacer(Modifier.height(40.dp))

            StepBlock(
                Icons.Filled.LocationOn,
                stringResource(id = R.string.x2racelink_onboarding_step_1_racelink_ready),
                stringResource(id = R.string.x2racelink_onboarding_have_your_racelink_device_nearby)
            )


            Spacer(Modifier.height(40.dp))

            // The detail text for step two is looked up per device through
            // X2RlStrings.ONBOARDING_STEP_2_DETAILS.
            StepBlock(
                Icons.Filled.BatteryChargingFull,
                stringResource(id = R.string.x2racelink_onboarding_step_2_power_check),
                stringResource(
                    id = X2RlStrings.ONBOARDING_STEP_2_DETAILS.getStringRes(
                        device
                    )
                )
            )

            Spacer(Modifier.height(40.dp))

            StepBlock(
                Icons.Filled.Pin,
                stringResource(id = R.string.x2racelink_onboarding_step_3_pin),
                stringResource(id = R.string.x2racelink_onboarding_ensure_pin_code_is_near)
            )

        }

        Column(
            modifier = Modifier
                .weight(0.3f)
                .padding(WindowInsets.navigationBars.asPaddingValues()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpBtnHE(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.x2racelink_onboarding_continue),
                onClick = { onStartClick() },
            )


            Spacer(Modifier.height(8.dp))

            // When showHintOption is false, only the continue button and spacing are drawn.
            if (showHintOption) {

                Row(
                    modifier = Modifier

                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Local state that starts unchecked each time the row enters composition; it
                    // is not read back from the view model. Every toggle is also forwarded to
                    // onHintSwitchChanged.
                    var state by remember { mutableStateOf(false) }
                    Text(
                        text = stringResource(
                            id = R.string.x2racelink_onboarding_don_t_show_this_screen_again
                        ),
                        color = secondary_gray,
                        style = MaterialTheme.typography.body2
                    )

                    Spacer(Modifier.width(8.dp))

                    Switch(
                        checked = state,
                        onCheckedChange = {
                            state = it
                            onHintSwitchChanged(it)
                        },
                    )
                }

            }

            Spacer(Modifier.height(8.dp))
        }
    }
}


/**
 * Preview of the steps screen for the club device with the opt-out row hidden.
 */
@Composable
@Preview
fun BeforeYouBeginStepPreview() {
    SpeedhiveMaterialTheme {

        BeforeYouBeginStep(
            device = DornevikDevice.X2_RACELINK_CLUB,
            showHintOption = false,
            onStartClick = {},
            onHintSwitchChanged = {}
        )
    }
}

/**
 * Preview of the same screen with the opt-out switch shown.
 */
@Composable
@Preview
fun BeforeYouBeginStepOptOutPreview() {
    SpeedhiveMaterialTheme {

        BeforeYouBeginStep(
            device = DornevikDevice.X2_RACELINK_CLUB,
            showHintOption = true,
            onStartClick = {},
            onHintSwitchChanged = {}
        )
    }
}

/**
 * Preview that passes the current instant's string form as the end date and a limited license, so
 * the dated text is shown.
 */
@Composable
@Preview
fun RegistrationSuccessStepPreview() {
    SpeedhiveMaterialTheme {

        RegistrationSuccessStep(
            Clock.System.now().toString(),
            false,
            DornevikDevice.X2_RACELINK_GPS
        ) {

        }
    }
}

/**
 * Preview of the scanning instructions for the GPS device with a no-op help action.
 */
@Composable
@Preview
fun NfcInstructionsScreenpPreview() {
    SpeedhiveMaterialTheme {

        NfcInstructionsScreen(
            DornevikDevice.X2_RACELINK_GPS, {}
        )
    }
}

/**
 * A row with a 24.dp icon and start-aligned text, used by the success screen for its hint lines.
 */
@Composable
private fun HintBlock(
    painter: Painter, text: String
) {
    Row(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 10.dp
        ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.onBackground
        )


        Spacer(Modifier.width(12.dp))

        Text(
            text = text,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Confirms a completed registration over a full-bleed background image. The top 0.8 is a
 * scrollable list of hints, and the bottom 0.2 holds the button that calls onFinishClick.
 */
@Composable
fun RegistrationSuccessStep(
    endDate: String,
    unlimitedLicense: Boolean,
    device: DornevikDevice,
    onFinishClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(R.drawable.profile_bg),
                contentScale = ContentScale.FillBounds
            )
            .padding(WindowInsets.statusBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(0.8f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.x2racelink_onboarding_your_x2_racelink_is_successfully_registered),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Center
            )

            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = MaterialTheme.colors.onBackground
            )

            Spacer(Modifier.height(12.dp))


            Text(
                text = stringResource(id = R.string.x2racelink_onboarding_good_to_know),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))


            // With a limited license, endDate is formatted into the message as given, so the
            // caller decides how the date looks. With an unlimited license, the endless-license
            // hint is shown and endDate is ignored.
            val registrationSuccessTranslation =
                if (!unlimitedLicense)
                    stringResource(
                        id = R.string.x2racelink_reg_success_text,
                        endDate
                    )
                else
                    stringResource(id = R.string.x2racelink_go_endless_license_hint)

            HintBlock(
                painterResource(R.drawable.ic_outline_access_time_24px),
                registrationSuccessTranslation
            )

            // The battery hint text is chosen per device through
            // X2RlStrings.SUCCESS_SCREEN_BATTERY.
            HintBlock(
                painterResource(id = R.drawable.ic_baseline_battery_charging_full_24px),
                stringResource(id = X2RlStrings.SUCCESS_SCREEN_BATTERY.getStringRes(device))
            )

            HintBlock(
                painterResource(id = R.drawable.profile_icon),
                text = stringResource(id = R.string.x2racelink_access_hint)
            )


        }

        Column(
            modifier = Modifier
                .weight(0.2f)
                .padding(WindowInsets.navigationBars.asPaddingValues()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpBtnHE(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(id = R.string.view_my_profile)
            ) {
                onFinishClick()

            }
        }
    }
}

/**
 * Shows a dialog only when NFC is supported but turned off; every other NfcState draws nothing.
 * Back press and outside taps are disabled, so the dialog closes only when the user picks either
 * button. Its content slot is left empty.
 */
@Composable
fun NfcHelper(state: NfcState, openNfcSettings: () -> Unit, onCancel: () -> Unit) {
    if (state == NfcState.SUPPORTED_DISABLED) {
        SpeedhiveDialogs.SpeedhiveDialog(
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            title = stringResource(id = R.string.nfc_required),
            onConfirm = openNfcSettings,
            confirmText = stringResource(id = R.string.enable),
            onCancel = onCancel,
            cancelText = stringResource(id = R.string.cancel)
        ) {

        }
    }
}
