/*
 * Shows a dialog that takes the user through a transponder firmware update, with one of three
 * cards visible (update and progress, failure, or success), chosen by a ScreenState. The state
 * comes from the arguments or saved state when the view is created, from EventBus posts while the
 * dialog is started, and from its own buttons. Each state goes through setScreenState, which
 * records it and then calls setVisibilityAndActions to swap cards, wire buttons and log analytics.
 * Pressing update posts a start request on the EventBus, and while Updating a firmwareResponse
 * subscription refreshes the percentage read from TR2DataHelper. The device type changes only some
 * texts and one image.
 */
package com.dornevik.speedhive.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentFirmwareUpdateBinding
import com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothRequestState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2DP
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2_TIMER
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.X2_RACELINK_CLUB
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.X2_RACELINK_GPS
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.X2_RACELINK_PRO
import com.dornevik.speedhive.utils.google.GooglePlayHelper
import com.dornevik.speedhive.utils.reactive.RxUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * A simple [Fragment] subclass.
 * Use the [FirmwareUpdateFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FirmwareUpdateFragment : DialogFragment() {

    /**
     * Stored in bundles as a Serializable. Only UpdateAvailable and Updating accept state changes
     * posted on the EventBus; every other value is a result state that only a button can leave.
     */
    enum class ScreenState {
        UpdateAvailable,
        Updating,
        UpdateCompleted,
        UpdateFailedBluetoothDisconnected,
        UpdateFailedVersionIncompatible,
        UpdateFailedFirmwareDownloadFailed,
        UpdateCanceled,
        YouAreUpToDate,
        FirmwareUpdateVerificationFailed
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call, so
     * state changes or progress ticks that arrive without a view change no widgets.
     */
    private var binding: FragmentFirmwareUpdateBinding? = null
    private val analytics: Analytics by inject()
    private val tR2DataService: TR2DataHelper by inject()
    private val tR2BlService: TR2BluetoothService by inject()
    /**
     * Starts as UpdateAvailable, is written to the saved state bundle, and decides whether posted
     * EventBus states are applied.
     */
    private var currentState: ScreenState = ScreenState.UpdateAvailable
    /**
     * Disposed before each new subscription and again in onStop, so only one progress subscription
     * is live at a time.
     */
    private var firmwareResponseSubscription: Disposable? = null
    /**
     * Read once, on first use. It falls back to TR2 when the argument is missing or is not a
     * DornevikDevice.
     */
    private val deviceType: DornevikDevice by lazy {
        val type = arguments?.getSerializable(deviceArgument) as? DornevikDevice
        type ?: TR2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFirmwareUpdateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The saved state takes priority over the arguments, so a recreated dialog comes back in
        // the last state it showed, not the one it was created with.
        val screenStateArgumentObject = savedInstanceState?.getSerializable(screenStateArgument)
            ?: arguments?.getSerializable(screenStateArgument)
        // Any value that is not a ScreenState becomes null, and setScreenState then returns early,
        // leaving the inflated layout as it is.
        val fwUpdScreenState = when (screenStateArgumentObject) {
            is ScreenState -> screenStateArgumentObject
            else -> null
        }
        setScreenState(fwUpdScreenState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves currentState, which can differ from the creation argument after button presses or
        // posted events.
        outState.putSerializable(screenStateArgument, currentState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * EventBus calls this on the main thread, and only between onStart and onStop, since
     * registration is limited to that span.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firmwareUpdateScreenState(firmwareUpdateScreenState: ScreenState) {
        // Once a result is shown, a late event cannot replace it. For example, a posted
        // UpdateCompleted is ignored while UpdateCanceled is on screen.
        when (currentState) {
            ScreenState.UpdateAvailable, ScreenState.Updating -> setScreenState(
                firmwareUpdateScreenState
            )
            else -> {}
        }
    }

    private fun setScreenState(firmwareUpdateScreenState: ScreenState?) {
        // A null state leaves both currentState and the views unchanged.
        firmwareUpdateScreenState ?: return

        // The state is recorded before the binding check, so it is still saved when no view
        // exists.
        currentState = firmwareUpdateScreenState

        binding?.let { viewBinding ->
            setVisibilityAndActions(firmwareUpdateScreenState, viewBinding)

            // Texts on the failed card are set for every state, including states where that card
            // stays hidden. Canceled and verification failure have their own titles, and all other
            // states get the generic failure title.
            viewBinding.statusFailedTitle.text =
                when (currentState) {
                    ScreenState.UpdateCanceled -> getString(R.string.update_canceled)
                    ScreenState.FirmwareUpdateVerificationFailed ->  getString(R.string.check_failed)
                    else -> getString(R.string.update_failed)
                }

            // Only failure states get a message; success and in-progress states clear it to an
            // empty string.
            viewBinding.statusFailedMessage.text =
                when (currentState) {
                    ScreenState.UpdateCanceled ->
                        getString(R.string.firmware_update_failed_message_update_canceled)

                    ScreenState.FirmwareUpdateVerificationFailed ->
                        when (deviceType) {
                            // Every when over deviceType is an expression and must be exhaustive.
                            // A new DornevikDevice value will not compile until each of them handles
                            // it.
                            TR2, TR2_TIMER, X2_RACELINK_GPS, X2_RACELINK_CLUB, X2_RACELINK_PRO -> getString(R.string.firmware_verification_failed_message_firmware_download)
                            TR2DP -> getString(R.string.firmware_verification_failed_message_firmware_download)
                        }

                    ScreenState.UpdateFailedBluetoothDisconnected ->
                        when (deviceType) {
                            TR2, TR2_TIMER, X2_RACELINK_GPS, X2_RACELINK_CLUB, X2_RACELINK_PRO -> getString(R.string.firmware_update_failed_message_bluetooth_disconnected)
                            // TR2DP is the only device with its own Bluetooth disconnect message;
                            // the other five share one.
                            TR2DP -> getString(R.string.firmware_update_failed_message_bluetooth_disconnected_tr2dp)
                        }

                    ScreenState.UpdateFailedVersionIncompatible ->
                        getString(R.string.firmware_update_failed_message_version_compatibility)

                    ScreenState.UpdateFailedFirmwareDownloadFailed ->
                        getString(R.string.firmware_update_failed_message_firmware_download)

                    else -> ""
                }

            // TR2DP gets its own distance hint and has the hint image hidden; all other devices
            // show the image.
            viewBinding.transponderUpdateInfoExtraText.text =
                when (deviceType) {
                    TR2, TR2_TIMER, X2_RACELINK_GPS, X2_RACELINK_CLUB, X2_RACELINK_PRO -> getString(R.string.please_keep_your_phone_within_2_meters_of_the_transponder)
                    TR2DP -> getString(R.string.please_keep_your_phone_within_2_meters_of_the_transponder_tr2dp)
                }
            viewBinding.transponderUpdateInfoExtraImage.visibility =
                when (deviceType) {
                    TR2, TR2_TIMER, X2_RACELINK_GPS, X2_RACELINK_CLUB, X2_RACELINK_PRO -> VISIBLE
                    TR2DP -> GONE
                }
        }
    }

    /**
     * Sets card visibility, button labels, click handlers and analytics for one state. Handlers
     * are replaced each time, so a button always acts for the state last shown.
     */
    private fun setVisibilityAndActions(
        fwUpdScreenState: ScreenState,
        viewBinding: FragmentFirmwareUpdateBinding
    ) {
        // All three cards are hidden first, and each branch below makes exactly one of them
        // visible again.
        viewBinding.cardViewStatusFailed.visibility = GONE
        viewBinding.cardViewStatusSuccess.visibility = GONE
        viewBinding.cardViewUpdateFirmware.visibility = GONE

        when (fwUpdScreenState) {
            ScreenState.UpdateCanceled,
            ScreenState.UpdateFailedBluetoothDisconnected,
            ScreenState.UpdateFailedFirmwareDownloadFailed -> {
                analytics.trackView(activity, "Update Firmware Popover")
                // Only a Bluetooth disconnect is logged as "Interrupted"; canceled and download
                // failures are both logged as "Non Specific".
                val type =
                    if (fwUpdScreenState == ScreenState.UpdateFailedBluetoothDisconnected)
                        "Interrupted"
                    else
                        "Non Specific"
                analytics.trackEvent("Updates", "Firmware Update Failed", type)

                viewBinding.cardViewStatusFailed.visibility = VISIBLE

                // After a disconnect the dialog offers only Close: Cancel is hidden and the Try
                // Again button dismisses instead of retrying.
                if (fwUpdScreenState == ScreenState.UpdateFailedBluetoothDisconnected) {
                    viewBinding.statusFailedCancel.visibility = GONE
                    viewBinding.statusFailedTryAgain.setText(R.string.close)
                    viewBinding.statusFailedTryAgain.setOnClickListener {
                        analytics.trackEvent("Updates", "Click Cancel Firmware Update Failed", "")
                        dismiss()
                    }
                } else {

                    viewBinding.statusFailedTryAgain.setText(R.string.try_again)
                    viewBinding.statusFailedTryAgain.setOnClickListener {
                        analytics.trackEvent(
                            "Updates",
                            "Click Try Again Firmware Update Failed",
                            ""
                        )
                        // Calls setScreenState directly rather than posting, so the EventBus gate
                        // in firmwareUpdateScreenState does not block the return to
                        // UpdateAvailable.
                        setScreenState(ScreenState.UpdateAvailable)
                    }

                    viewBinding.statusFailedCancel.setOnClickListener {
                        analytics.trackEvent("Updates", "Click Cancel Firmware Update Failed", "")
                        dismiss()
                    }
                }
            }

            // Verification failure logs the view but no failure event, and offers only a Close
            // button.
            ScreenState.FirmwareUpdateVerificationFailed -> {
                analytics.trackView(activity, "Update Firmware Popover")

                viewBinding.cardViewStatusFailed.visibility = VISIBLE

                viewBinding.statusFailedCancel.visibility = GONE
                viewBinding.statusFailedTryAgain.setText(R.string.close)
                viewBinding.statusFailedTryAgain.setOnClickListener {
                    dismiss()
                }
            }

            ScreenState.UpdateFailedVersionIncompatible -> {
                analytics.trackView(activity, "Update Firmware Popover")
                analytics.trackEvent("Updates", "Firmware Update Failed", "Non Specific")

                viewBinding.cardViewStatusFailed.visibility = VISIBLE

                // For an incompatible version, the main button opens the Play Store through
                // GooglePlayHelper instead of retrying.
                viewBinding.statusFailedTryAgain.setText(R.string.google_play)
                viewBinding.statusFailedTryAgain.setOnClickListener {
                    analytics.trackEvent("Updates", "Click Try Again Firmware Update Failed", "")
                    GooglePlayHelper.openGooglePlayStore(activity)
                }

                viewBinding.statusFailedCancel.setOnClickListener {
                    analytics.trackEvent("Updates", "Click Cancel Firmware Update Failed", "")
                    dismiss()
                }
            }

            // Shows the update card with its start button, and hides the progress widgets that
            // Updating turns on.
            ScreenState.UpdateAvailable -> {
                analytics.trackView(activity, "Update Firmware Popover")

                viewBinding.cardViewUpdateFirmware.visibility = VISIBLE

                viewBinding.updateFirmware.visibility = VISIBLE
                viewBinding.progressContainer.visibility = GONE
                viewBinding.firmwareProgressBar.visibility = GONE
                viewBinding.firmwareProgressText.visibility = GONE

                // The version label changes only when both the metadata and its number are
                // non-null; otherwise it keeps its earlier text.
                tR2DataService.firmwareMetadata?.number?.let {
                    viewBinding.firmwareVersionNr.text = getString(R.string.firmware_version, it)
                }

                // Switches to Updating before posting the start request, so the progress views and
                // the firmwareResponse subscription already exist when the request goes out.
                viewBinding.updateFirmware.setOnClickListener {
                    analytics.trackEvent("Updates", "Click Update Firmware", "")
                    setScreenState(ScreenState.Updating)
                    EventBus.getDefault().post(TR2ProductViewModel.StartFirmwareUpdate())
                }

                // Cancelling before the start marks the Bluetooth request as aborted and closes
                // the dialog, without moving to another state.
                viewBinding.cancel.setOnClickListener {
                    analytics.trackEvent("Updates", "Click Cancel Update Firmware", "")
                    tR2BlService.setRequestState(TR2BluetoothRequestState.FIRMWARE_UPDATE_ABORTED)
                    dismiss()
                }
            }

            ScreenState.Updating -> {
                analytics.trackView(activity, "Update Firmware Updating Popover")

                viewBinding.cardViewUpdateFirmware.visibility = VISIBLE

                viewBinding.updateFirmware.visibility = GONE
                viewBinding.progressContainer.visibility = VISIBLE
                viewBinding.firmwareProgressBar.visibility = VISIBLE
                viewBinding.firmwareProgressText.visibility = VISIBLE

                viewBinding.firmwareProgressBar.indeterminateDrawable?.setColorFilter(
                    resources.getColor(
                        R.color.app_primary
                    ), PorterDuff.Mode.SRC_IN
                )

                // Progress restarts at 0 each time Updating is entered, until the first
                // firmwareResponse emission arrives.
                viewBinding.firmwareProgressText.text =
                    getString(R.string.updating_percentage_formatted, "0")
                viewBinding.firmwareProgressBar.progress = 0

                tR2DataService.firmwareMetadata?.number?.let {
                    viewBinding.firmwareVersionNr.text = getString(R.string.firmware_version, it)
                }

                // Cancelling mid-update logs the progress bucket, marks the request aborted, and
                // shows UpdateCanceled, whose Try Again leads back to UpdateAvailable.
                viewBinding.cancel.setOnClickListener {
                    analytics.trackEvent(
                        "Updates",
                        "Click Cancel Updating Firmware",
                        analyticsPercentage
                    )
                    tR2BlService.setRequestState(TR2BluetoothRequestState.FIRMWARE_UPDATE_ABORTED)
                    setScreenState(ScreenState.UpdateCanceled)
                }

                // Re-entering Updating, for example after Try Again, disposes the old subscription
                // so emissions are not handled twice.
                RxUtils.unsubscribe(firmwareResponseSubscription)

                // The emitted value itself is ignored; each emission only triggers a read of the
                // current percentage. Subscription runs on the io scheduler and results are
                // delivered on the main thread, where views may be touched.
                firmwareResponseSubscription = tR2DataService
                    .firmwareResponse
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            updateProgressBar()
                        },
                        {
                            // An error ends the subscription after being reported under the
                            // binding class's simple name; the bar then stops moving.
                            analytics.trackException(viewBinding.javaClass.simpleName, it)
                        }
                    )
            }

            // Success shows the new version number in the message only if firmware metadata with a
            // number is present.
            ScreenState.UpdateCompleted -> {
                analytics.trackView(activity, "Update Firmware Message Popover")
                analytics.trackEvent("Updates", "Firmware Update Successful", "")

                viewBinding.cardViewStatusSuccess.visibility = VISIBLE

                viewBinding.statusSuccessTitle.text = getString(R.string.update_successful)
                tR2DataService.firmwareMetadata?.number?.let {
                    viewBinding.statusSuccessMessage.text =
                        getString(R.string.firmware_update_success_message, it)
                }
                viewBinding.statusSuccessClose.setOnClickListener {
                    dismiss()
                }
            }

            // Uses the same success card as UpdateCompleted but with its own texts, and logs no
            // event.
            ScreenState.YouAreUpToDate -> {
                analytics.trackView(activity, "Update Firmware Message Popover")

                viewBinding.cardViewStatusSuccess.visibility = VISIBLE

                viewBinding.statusSuccessTitle.text = getString(R.string.you_are_up_to_date)
                tR2DataService.firmwareMetadata?.number?.let {
                    viewBinding.statusSuccessMessage.text =
                        getString(R.string.firmware_update_up_to_date_message, it)
                }
                viewBinding.statusSuccessClose.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits posted state changes to the time the
        // dialog is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Disposes the progress subscription along with unregistering.
        RxUtils.unsubscribe(firmwareResponseSubscription)
    }

    /**
     * The same integer sets both the text and the bar; with the view gone, the safe calls make
     * this do nothing.
     */
    private fun updateProgressBar() {
        val firmwareUpdatePercentage =
            tR2DataService.calculateFirmwareUpdatePercentage()

        binding?.firmwareProgressText?.text =
            getString(R.string.updating_percentage_formatted, firmwareUpdatePercentage.toString())
        binding?.firmwareProgressBar?.progress = firmwareUpdatePercentage
    }

    /**
     * Sorts the current percentage into 20-point buckets for the cancel event; for example 35
     * gives "21-40", 0 gives "0-20", and anything outside 0..100 gives "".
     */
    private val analyticsPercentage: String
        get() {
            val firmwareUpdatePercentage =
                tR2DataService.calculateFirmwareUpdatePercentage()
            return when (firmwareUpdatePercentage) {
                in 0..20 -> {
                    "0-20"
                }

                in 21..40 -> {
                    "21-40"
                }

                in 41..60 -> {
                    "41-60"
                }

                in 61..80 -> {
                    "61-80"
                }

                in 81..100 -> {
                    "81-100"
                }

                else -> ""
            }
        }

    companion object {

        /**
         * The screen-state key is used both for the creation arguments and the saved state, which
         * is why onViewCreated can read either with one key.
         */
        private const val screenStateArgument = "screenStateArgument"
        private const val deviceArgument = "deviceArgument"

        /**
         * Builds the dialog with its starting state and device type. Both are enums, so they go
         * into the bundle as Serializables and are read back in onViewCreated and by deviceType.
         */
        @JvmStatic
        fun newInstance(screenState: ScreenState, dornevikDevice: DornevikDevice): FirmwareUpdateFragment {
            val fragment = FirmwareUpdateFragment()
            val bundle = Bundle()
            bundle.putSerializable(screenStateArgument, screenState)
            bundle.putSerializable(deviceArgument, dornevikDevice)
            fragment.arguments = bundle
            return fragment
        }
    }
}
