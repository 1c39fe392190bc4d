/*
 * Shows a two-step TR2DP transponder registration wizard in a bottom sheet, driven by the view
 * model through the Tr2DpWizardHandler callbacks. onCreateView inflates the binding and starts
 * watching the Bluetooth connection for low-battery disconnects. createAndBindViewModel then
 * builds the view model, wires the register button and the sheet, and starts the sheet hidden. The
 * current step index is the shared state: it goes back to 0 on wizard start or when the sheet
 * hides, and to 1 on the register screen. updateBottomSheet turns that index into a layout swap,
 * an analytics event and the register button's visibility.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentTr2RegisterTransponderBinding
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.fragments.SpeedHiveErrorDialogBuilder
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothEvent
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.utils.extensions.onThrottledClick
import kotlinx.coroutines.flow.filter
import org.koin.android.ext.android.inject

/**
 * Step values double as indices into tr2dpRegScreens, so 0 picks the step1 layout and 1 picks the
 * second one.
 */
private const val TR2DP_LAST_STEP = 1
private const val TR2DP_START_STEP = 0

class RegisterTransponderFragment : BaseMvvmFragment(), RegisterTransponderViewModel.Tr2DpWizardHandler {
    companion object {

        private const val ARG_INPUT_DATA = "argInputData"

        fun newInstance(parcelable: Parcelable?) =
            RegisterTransponderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_INPUT_DATA, parcelable)
                }
            }
    }

    /**
     * Order must match the step constants; getOrNull leaves the sheet unchanged for an index past
     * the end.
     */
    private val tr2dpRegScreens = listOf<Int>(
        R.layout.include_register_tr2dp_step1,
        R.layout.include_register_tr2dp_step
    )
    /**
     * Nullable because onDestroyView clears it; createAndBindViewModel needs onCreateView to have
     * set it first.
     */
    private var binding: FragmentTr2RegisterTransponderBinding? = null
    /**
     * Assigned only in createAndBindViewModel, so startWizard, showScreenRegister or hide throw if
     * called before that, or after it returned early on a null binding.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var currentTr2DpStep: Int = TR2DP_START_STEP

    private val tR2BluetoothService by inject<TR2BluetoothService>()
    private val dispatchers by inject<DispatcherProvider>()
    private val tR2DataHelper by inject<TR2DataHelper>()
    private val analytics by inject<Analytics>()

    private var inputData: Parcelable? = null

    override fun createAndBindViewModel(
        root: View,
        activityComponent: ActivityComponent,
        state: ViewModel.State?
    ): ViewModel? {
        // Read before the binding check, so inputData is set even when no view model is created.
        inputData = arguments?.getParcelable(ARG_INPUT_DATA)

        // Without an inflated view, no view model is bound and null is returned.
        val binding = binding ?: return null
        binding.viewModel = RegisterTransponderViewModel(
            RegisterTransponderAdapter(activityComponent),
            dispatchers,
            activityComponent,
            state,
            inputData,
            this,
            tR2BluetoothService
        )

        // Lifts the triangle to the card's elevation so it is drawn at the card's level rather
        // than beneath it.
        ViewCompat.setTranslationZ(binding.triangle, binding.cardViewDockTransponder.cardElevation)
        binding.genericErrorView.progressBar.bringToFront()
        // Throttled so rapid taps don't each start a registration; the tapped view goes to the
        // view model.
        binding.btnRegisterTr2dp.onThrottledClick {
            binding.viewModel?.onClickRegisterTr2DpTransponder(it)
        }

        bottomSheetBehavior = BottomSheetBehavior.from(binding.registerTr2dpBottomsheet)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any hide, by swipe or by hide(), resets the step so the next showing starts from
                // the first screen.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    currentTr2DpStep = TR2DP_START_STEP
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Starts hidden; the sheet only expands once the view model calls startWizard.
        hide()

        return binding.viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentTr2RegisterTransponderBinding.inflate(inflater, container, false)

        // Collection pauses while not resumed, and every matching emission opens another dialog.
        lifecycleScope.launchWhenResumed {
            tR2BluetoothService.connectionState.filter {
                // Both the Disconnected type and this exact reason string are needed to match.
                it is ConnectionState.Disconnected && it.reason == "DISCONNECT_LOW_BATTERY"
            }
                .collect {
                    showErrorFragment(TR2BluetoothEvent.DISCONNECT_LOW_BATTERY)
                }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; later updateBottomSheet calls then do nothing through
        // binding?.let.
        binding = null
    }

    @Suppress("SameParameterValue")
    internal fun showErrorFragment(event: TR2BluetoothEvent) {
        when (event) {
            TR2BluetoothEvent.DISCONNECT_LOW_BATTERY -> {
                // Not cancelable, so the user must leave through the single Close button.
                SpeedHiveErrorDialogBuilder(requireContext())
                    .setTitle(
                        R.string.transponder_disconnected_because_battery_is_low_title
                    )
                    .setMessage(R.string.transponder_disconnected_because_battery_is_low_message)
                    .setIcon(R.drawable.ic_warning)
                    .setCancelable(false)
                    .setRaisedButton(R.string.sp_close, null)
                    .show()
            }
            else -> {
            }
        }
    }

    override fun startWizard() {
        // Reset before updating so a restarted wizard always shows the first screen, then expands
        // the sheet.
        currentTr2DpStep = TR2DP_START_STEP
        updateBottomSheet()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showScreenRegister() {
        // Only swaps the content; the sheet's expanded or hidden state is left as it is.
        currentTr2DpStep = TR2DP_LAST_STEP
        updateBottomSheet()
    }

    override fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun updateBottomSheet() {
        // The activity's simple class name is the analytics screen name, or empty when detached.
        val activityName = activity?.javaClass?.simpleName ?: ""
        // For example, step 1 tracks the ignition-off overlay and yields true; any unknown step
        // yields false with no tracking.
        val onNextPage = when (currentTr2DpStep) {
            TR2DP_START_STEP -> {
                analytics.track(activityName, "TR2DP Stay Within 2 Meters Overlay")
                false
            }
            TR2DP_LAST_STEP -> {
                analytics.track(activityName, "TR2DP Ignition Off Overlay")
                true
            }
            else -> false
        }

        tr2dpRegScreens.getOrNull(currentTr2DpStep)?.let { layout ->

            binding?.let {
                // Started before removing views so the content swap is animated.
                TransitionManager.beginDelayedTransition(it.registerTr2dpBottomsheet)
                it.stepContainer.removeAllViews()

                // Passing stepContainer as root attaches the inflated step layout to it.
                LayoutInflater.from(it.root.context).inflate(
                    layout,
                    it.stepContainer
                )

                // The register button shows only on the last step.
                it.btnRegisterTr2dp.isVisible = onNextPage
            }
        }
    }
}
