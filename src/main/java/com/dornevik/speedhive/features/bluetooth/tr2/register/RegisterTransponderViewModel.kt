/*
 * Drives the screen that registers, or claims, a discovered TR2 transponder to the signed-in
 * user's account. onStart watches the Bluetooth connection state, reconnects to the same
 * transponder number on disconnect, and feeds the connected flag into data-bound getters. The
 * register click handlers run claimTransponderSmart. It collects the Tr2Interactor registration
 * flow in a private coroutine scope and maps each state to the progress indicator, a failure
 * dialog or a completion dialog. Completion opens the confirmation screen and finishes the
 * activity. The flags _transponderConnected, _enableRegisterTransponder and _isClaimingTransponder
 * are shared by these paths, and their setters notify data binding.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation.RegistrationConfirmationActivity
import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.helpers.get
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.imageThumbnailUrl
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.tr2TransponderChipType
import com.dornevik.speedhive.services.bluetooth.tr2.models.isTr2Dp
import com.dornevik.speedhive.services.bluetooth.tr2.models.isTr2Go
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.utils.extensions.showProgressDialog
import com.dornevik.speedhive.utils.hardware.DiagnosticsHandler
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels
import timber.log.Timber

/**
 * Receives the discovered device as a Parceler-wrapped parcelable and takes the wizard handler and
 * Bluetooth service from the caller; the other collaborators come lazily from Koin.
 */
class RegisterTransponderViewModel(
    private val adapter: RegisterTransponderAdapter,
    private val dispatchers: DispatcherProvider,
    activityComponent: ActivityComponent,
    state: ViewModel.State?, inputParcelable: Parcelable?,
    private val tr2DpWizard: Tr2DpWizardHandler,
    private val tR2BluetoothService: TR2BluetoothService
) : BaseRecyclerViewViewModel(activityComponent, state), KoinComponent {

    private var _isClaimingTransponder: Boolean = false
    private var _transponderConnected: Boolean = false

    /**
     * Held in a field so the flow's onCompletion can dismiss the same dialog that onStart created.
     */
    private var progressDialog: Dialog? = null

    private val analytics: Analytics by inject()
    private val tr2Interactor: Tr2Interactor by inject()
    private val diagnosticsHandler: DiagnosticsHandler by inject()
    private val appSupportRepository: AppSupportRepository by inject()
    private val usersAndProductsApi: UsersAndProductsApi by inject()
    private val prefs: Prefs by inject()

    /**
     * Starts true, but getEnableRegisterTransponder also requires a connection, so the register
     * action stays disabled until the transponder connects.
     */
    private var _enableRegisterTransponder: Boolean = true
    /**
     * Logs any exception that escapes a coroutine launched in viewModelScope, including the
     * IllegalArgumentException from requireNotNull(userId) when no user id is stored.
     */
    private val excHandler = CoroutineExceptionHandler { context, exception ->
        Timber.e(exception, "exception caught with: \n $context")
    }

    /**
     * Created once in init and never cancelled as a whole. onStop only cancels its children, so a
     * later onStart can launch into it again.
     */
    private lateinit var viewModelScope: CoroutineScope

    /**
     * The view model calls showScreenRegister when a TR2DP is connected and idle, startWizard when
     * registering is not yet possible, and hide after a TR2DP claim has been started.
     */
    interface Tr2DpWizardHandler {
        fun showScreenRegister()
        fun startWizard()
        fun hide()
    }

    companion object {
        const val LOG_TAG_TR2_FLOW_REGISTER_CLAIM_AND_SYNC = "tr2-flw-reg-clm-sync"
        const val LOG_TAG_TR2_FLOW_REGISTER_CLAIM = "tr2-flw-reg-clm"
        const val LOG_TAG_TR2_FLOW_CLOCK_SYNC = "tr2-flw-clock-sync"
        const val LOG_TAG_TR2_FLOW_DIAGNOSTICS = "tr2-flw-diag-full"
    }

    init {
        // SupervisorJob keeps a failing claim coroutine from cancelling the connection-state
        // collector, which runs in the same scope; work runs on the main dispatcher unless it is
        // switched.
        viewModelScope = CoroutineScope(SupervisorJob().plus(dispatchers.main).plus(excHandler))
    }

    override fun getAdapter(): RecyclerViewAdapter = adapter

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(appContext)

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState = RegisterTransponderModelState(this)

    /**
     * Adds no state of its own; it exists so the base recycler state can be parcelled under this
     * concrete type, and CREATOR rebuilds it from a Parcel.
     */
    private class RegisterTransponderModelState : RecyclerViewViewModel.RecyclerViewViewModelState {
        constructor(viewModel: RegisterTransponderViewModel) : super(viewModel)

        protected constructor(parcel: Parcel) : super(parcel)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RegisterTransponderModelState> {
                override fun createFromParcel(parcel: Parcel) = RegisterTransponderModelState(parcel)
                override fun newArray(size: Int): Array<RegisterTransponderModelState?> = arrayOfNulls(size)
            }
        }
    }

    private val NUMBER_OF_DAYS_IN_YEAR = 365

    /**
     * Declared after init, so it is unwrapped during construction once the scope exists. Every
     * later lookup of the device reads this one unwrapped instance.
     */
    private val inputModel: TR2GenericDiscoveredDevice = Parcels.unwrap<TR2GenericDiscoveredDevice>(inputParcelable)

    /**
     * Read once at construction, so a login change after the screen opens is not picked up by the
     * claim or by diagnostics.
     */
    private val userId = prefs.userCreds?.userId

    fun getTr2DiscoveredDevice() = inputModel
    fun getSpeedhiveProfile() = UserPreferencesHelper.getSpeedhiveProfile(appContext)

    /**
     * Matches the cached chip list on chipType equal to the device's typeId; returns null when the
     * cache has no such chip.
     */
    fun imageUrl() = appSupportRepository.cachedChips.find { it.chipType == inputModel.typeId }?.imageThumbnailUrl()

    /**
     * Returns an empty string with no profile. Otherwise it concatenates the configured avatar
     * base, the accountId and "?width=" with the avatar dimension in pixels.
     */
    fun getAvatarUrl(): String {
        if (getSpeedhiveProfile() == null) return ""
        val size = appContext.resources.getDimensionPixelSize(R.dimen.avatar_profile_size)
        return KoinBridge.speedhiveConfig.get(ImageType.Avatar) + getSpeedhiveProfile()?.accountId + "?width=" + size
    }

    /**
     * Uses integer division, so 730 days gives 2, 400 gives 1 and 200 gives 0, which is still
     * formatted. Null or non-positive days give an empty string.
     */
    fun getYearSubscription(): String {
        val daysAvailable = inputModel.subscription?.availableDays
        return if (daysAvailable != null && daysAvailable > 0) {
            val yearCount = daysAvailable / NUMBER_OF_DAYS_IN_YEAR

            appContext.getString(R.string.year_subscription_formatted, yearCount)
        } else {
            ""
        }
    }

    fun isTr2DP() = inputModel.device == DornevikDevice.TR2DP

    fun getTransponderConnected() = _transponderConnected

    /**
     * The cradle hint shows only for non-TR2DP devices that are not connected.
     */
    fun getShowCradleMessage(): Boolean = !isTr2DP() && !_transponderConnected

    fun isClaimingTransponder() = _isClaimingTransponder

    fun getEnableRegisterTransponder() = _transponderConnected && _enableRegisterTransponder

    // the ids passed to notifyPropertyChanged are data binding property ids
    fun setEnableRegisterTransponder(value: Boolean) {
        _enableRegisterTransponder = value
        notifyPropertyChanged(43)
        notifyPropertyChanged(157)
    }

    /**
     * Only the claiming flag changes here, so only one binding id is notified.
     */
    fun setClaimingTransponder(value: Boolean) {
        _isClaimingTransponder = value
        notifyPropertyChanged(22)
    }

    /**
     * Notifies the same two ids as setEnableRegisterTransponder, because the enable getter depends
     * on both flags, plus a third.
     */
    fun setTransponderConnected(value: Boolean) {
        _transponderConnected = value
        notifyPropertyChanged(43)
        notifyPropertyChanged(157)
        notifyPropertyChanged(122)
    }

    /**
     * Adds the category, sport type and registration flag to the analytics bundle only when each
     * value is present, then starts the claim.
     */
    fun onClickRegisterTransponder(v: View) {
        AnalyticsManager.getInstance().trackEvent("Products", "Click Register Transponder", "")
        val bundle = Bundle()
        getTr2DiscoveredDevice()?.advertisementData?.deviceType?.string?.let {
            bundle.putString("product_category", it)
        }
        getTr2DiscoveredDevice()?.advertisementData?.transponderSportsType?.string?.let {
            bundle.putString("product_sport_type", it)
        }
        getTr2DiscoveredDevice()?.deviceDetails?.isRegistered?.let { bundle.putBoolean("is_registered", it) }
        AnalyticsManager.getInstance().trackEvent("register_tr2_transponder", bundle)
        claimTransponderSmart(v)
    }

    /**
     * Checks only the connection. Unlike the TR2DP variant below, it ignores
     * _enableRegisterTransponder, so a tap during a running claim can start another.
     */
    fun onClickRegisterTr2Transponder(v: View) {
        if (_transponderConnected) {
            claimTransponderSmart(v)
        } else {
            tr2DpWizard.startWizard()
        }
    }

    /**
     * Claims only while connected and not already claiming; otherwise it restarts the wizard.
     */
    fun onClickRegisterTr2DpTransponder(v: View) {
        if (getEnableRegisterTransponder()) {
            onClickRegisterTransponder(v)
            tr2DpWizard.hide()
        } else {
            tr2DpWizard.startWizard()
        }
    }

    /**
     * The progress dialog appears in onStart before the first emission. onCompletion runs on
     * normal end, failure or cancellation (for example from onStop) and resets progress and
     * dismisses the dialog. Each failed state shows a dialog whose buttons retry or cancel.
     */
    private fun claimTransponderSmart(v: View) {
        viewModelScope.launch {
            tr2Interactor.claimTransponderAuto(inputModel, requireNotNull(userId)).onStart {
                progressDialog = v.context.showProgressDialog()
            }.onCompletion {
                flipProgress(false)
                progressDialog?.dismiss()
            }.collect { state ->
                Timber.d("claiming transponder state: $state")
                when (state) {
                    is RegistrationState.Loading -> {
                        flipProgress(true)
                    }
                    is RegistrationState.Failed.RegistrationFailed -> {
                        showAlertFailed(v, R.string.registration_failed, R.string.unable_to_register_transponder)
                    }
                    is RegistrationState.Failed.DownloadingLicenseFailed -> {
                        showAlertFailed(v, R.string.subscription_download_failed, R.string.unable_to_download_subscription)
                    }
                    is RegistrationState.Failed.SetLicenseError, is RegistrationState.Failed.Unspecified,
                    is RegistrationState.Failed.LicenseVerificationError -> {
                        // Only TR2DP selects a different message array; TR2, TR2_TIMER and any
                        // other device share the default one.
                        val dornevikDevice = getTr2DiscoveredDevice()?.device
                        val messageArrayId = when (dornevikDevice) {
                            DornevikDevice.TR2 -> {
                                R.array.updating_transponder_failed_message
                            }
                            DornevikDevice.TR2_TIMER -> {
                                R.array.updating_transponder_failed_message
                            }
                            DornevikDevice.TR2DP -> {
                                R.array.updating_transponder_failed_message_tr2_dp
                            }
                            else -> R.array.updating_transponder_failed_message
                        }
                        showAlertFailed(v, R.string.updating_transponder_failed, messageArray = messageArrayId)
                    }
                    is RegistrationState.Success -> {
                        // send diagnostics now that the transponder is registered
                        diagnosticsHandler.collectAndSendDiagnostics(userId)

                        // track in analytics
                        val activityTitle = RegisterTransponderActivity::class.java.simpleName
                        analytics.track(activityTitle, "TR2 Registration Progress Overlay")

                        // If the device or its chip type is missing, return@collect ends this
                        // emission early, so no product refresh and no completion dialog follow,
                        // although diagnostics and analytics have already been sent.
                        val tr2DiscoveredDevice = getTr2DiscoveredDevice() ?: return@collect
                        val transponderChip = tr2DiscoveredDevice.advertisementData?.tr2TransponderChipType ?: return@collect
                        // TR2 DP/Go transponders get their own completion message
                        val messageArrayId = when {
                            // The DP/Go message is chosen only when the chip type reports both
                            // isTr2Dp and isTr2Go; any other chip gets the default array.
                            transponderChip.isTr2Dp() && transponderChip.isTr2Go() -> {
                                R.array.updating_transponder_completed_message_dp_go
                            }
                            else -> {
                                R.array.updating_transponder_completed_message
                            }
                        }

                        // Runs as a child of the claim coroutine on the io dispatcher, so
                        // blockingFirst blocks an io thread rather than the main thread while the
                        // account's products are fetched and saved.
                        launch(dispatchers.io) {
                            val model = usersAndProductsApi.getProducts(userId).blockingFirst()
                            prefs.saveAccountsProductsChipsModel(model)
                        }
                        showAlertCompleted(v, R.string.setting_up_your_transponder, messageArrayId)
                    }
                }
            }
        }
    }

    /**
     * true shows the loading indicator, disables the register action and marks claiming; false
     * reverses all three.
     */
    internal fun flipProgress(show: Boolean) {
        if (show) {
            errorViewModel.showLoadingIndicator()
        } else {
            errorViewModel.hide()
        }
        setEnableRegisterTransponder(!show)
        setClaimingTransponder(show)
    }

    /**
     * Both messageStringResId and messageArray may be given; the array is applied second and
     * replaces the single message. Array lines are joined with newlines.
     */
    private fun showAlertFailed(v: View, titleStringResId: Int, messageStringResId: Int? = null, messageArray: Int? = null) {
        attachedActivity.runOnUiThread {
            this.errorViewModel.hide()
            val builder = AlertDialog.Builder(v.context, R.style.AlertDialogYesNo)
            builder.setCancelable(false)
            builder.setTitle(appContext.getString(titleStringResId))
            messageStringResId?.let { message ->
                builder.setMessage(appContext.getString(message))
            }
            messageArray?.let { array ->
                val messageArray = appContext.resources.getStringArray(array)
                val message = messageArray.joinToString(separator = "\n")
                builder.setMessage(message)
            }
            // Try again logs the failed title and re-enters onClickRegisterTransponder, so the
            // click analytics fire again before a new claim.
            builder.setPositiveButton(appContext.getString(R.string.try_again)) { dialogInterface, _ ->
                val bundle = Bundle()

                bundle.putString("setup_failed_status", appContext.getString(titleStringResId))

                AnalyticsManager.getInstance().trackEvent("try_again", bundle)
                dialogInterface.dismiss()
                onClickRegisterTransponder(v)
            }
            builder.setNegativeButton(appContext.getString(R.string.cancel)) { dialogInterface, _ ->
                val bundle = Bundle()

                bundle.putString("screen_name", "Register TR2 to Account")
                bundle.putString("setup_failed_status", appContext.getString(titleStringResId))

                AnalyticsManager.getInstance().trackEvent("cancel", bundle)
                dialogInterface.dismiss()
            }
            builder.create().show()
            // Resets the flags right after showing the dialog, so the register action is enabled
            // again while the dialog is still up.
            setClaimingTransponder(false)
            setEnableRegisterTransponder(true)
        }
    }

    /**
     * Runs on the UI thread because the flow may emit off it, and the dialog cannot be cancelled,
     * so OK is the only way out.
     */
    internal fun showAlertCompleted(v: View, titleStringResId: Int, messageArray: Int) {
        attachedActivity.runOnUiThread {
            this.errorViewModel.hide()
            val builder = AlertDialog.Builder(v.context, R.style.AlertDialogYesNo)
            builder.setCancelable(false)
            builder.setTitle(appContext.getString(titleStringResId))
            val messageArrayLocal = appContext.resources.getStringArray(messageArray)
            val message = messageArrayLocal.joinToString(separator = "\n")
            builder.setMessage(message)
            builder.setPositiveButton(appContext.getString(R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()

                // Starts the confirmation screen with the same wrapped device, then sets RESULT_OK
                // and finishes this activity, so back navigation skips this screen.
                attachedActivity.startActivityForResult(RegistrationConfirmationActivity.newIntent(appContext, Parcels.wrap(inputModel)), RequestCode.TR2_REGISTRATION_CONFIRMATION.ordinal)
                attachedActivity.setResult(Activity.RESULT_OK)
                attachedActivity.finish()
            }
            builder.create().show()
            setEnableRegisterTransponder(true)
        }
    }

    override fun onStart(isFirstStart: Boolean) {
        super.onStart(isFirstStart)

        // The collector is launched before connecting, so it is already subscribed when the
        // connect call below starts.
        tR2BluetoothService.connectionState.onEach {
            setTransponderConnected(it is ConnectionState.Connected)

            // For TR2DP, every connected emission while no claim is running brings the wizard back
            // to its register screen.
            if (_transponderConnected && isTr2DP() && !_isClaimingTransponder) {
                tr2DpWizard.showScreenRegister()
            }
            // On Disconnected, pending service work is cancelled before a new discover-and-connect
            // to the same transponder number is requested.
            if (it is ConnectionState.Disconnected) {
                // reconnect to the transponder this screen was opened for
                tR2BluetoothService.cancelOngoingWork()
                tR2BluetoothService.discoverAndConnectDevice(inputModel.advertisementData.transponderNumber)
            }
        }.launchIn(viewModelScope)

        // Called with the userId read at construction, which may be null.
        diagnosticsHandler.prepareToSendAdvDiagnostics(userId)

        // connect to the transponder this screen was opened for
        tR2BluetoothService.discoverAndConnectDevice(inputModel.advertisementData.transponderNumber)
    }

    override fun onStop(isFinishing: Boolean) {
        super.onStop(isFinishing)

        // Cancels the state collector and any running claim. Cancelling the claim triggers its
        // onCompletion, which dismisses the progress dialog.
        viewModelScope.coroutineContext.cancelChildren()

        // Also stops the service's own pending discovery or connection work.
        tR2BluetoothService.cancelOngoingWork()
    }
}
