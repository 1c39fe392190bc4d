/*
 * Shows a dialog that tracks a subscription order through three states: in progress, payment
 * successful and payment rejected. The starting state comes from the arguments bundle set by
 * newInstance. Later states arrive as ScreenState events on the default EventBus, which the dialog
 * listens to only between onStart and onStop. The first state other than OrderInProgress locks the
 * dialog, so any state posted after that is ignored. Both closing paths post a
 * StopPollingOrderSubscriptionStatus event before dismissing, and a
 * DismissSubscriptionOrderProgress event closes the dialog from outside.
 */
package com.dornevik.speedhive.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscriptionOrderProgressFragment : DialogFragment() {

    /**
     * Gate for bus updates. It starts as OrderInProgress, and setScreenState overwrites it before
     * touching any view.
     */
    private var currentState: ScreenState = ScreenState.OrderInProgress
    /**
     * The view references stay null until onViewCreated. setScreenState reaches them only through
     * safe calls, so a missing view is skipped rather than crashing.
     */
    private var icon: ImageView? = null
    private var title: TextView? = null
    private var message: TextView? = null
    private var close: Button? = null
    private var closePopup: ImageView? = null

    /**
     * Marker event with no data. Posting an instance on the default bus dismisses any instance of
     * this dialog that is currently started.
     */
    class DismissSubscriptionOrderProgress

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_subscription_order_process, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        icon = view.findViewById(R.id.icon)
        title = view.findViewById(R.id.title)
        message = view.findViewById(R.id.message)
        close = view.findViewById(R.id.close)
        closePopup = view.findViewById(R.id.closePopup)

        (arguments?.getSerializable(screenStateArgument) as? ScreenState)?.let {
            setScreenState(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun dismissOrderProgress(dismiss: DismissSubscriptionOrderProgress) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun firmwareUpdateScreenState(state: ScreenState) {
        if (currentState != ScreenState.OrderInProgress) {
            return
        }
        setScreenState(state)
    }

    override fun onStart() {
        super.onStart()
        // Registration follows the start/stop lifecycle, so events posted while the dialog is
        // stopped or not yet started are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Updates icon, title, message, button label and both click listeners from one state. It runs
     * again on each accepted transition, and each call replaces the listeners set by the previous
     * one.
     */
    private fun setScreenState(screenState: ScreenState) {
        currentState = screenState
        icon?.setImageDrawable(
            when (screenState) {
                ScreenState.OrderInProgress -> resources.getDrawable(R.drawable.ic_canceled, null)
                ScreenState.PaymentSuccessful -> resources.getDrawable(
                    R.drawable.ic_success,
                    null
                )
                ScreenState.PaymentRejected -> resources.getDrawable(
                    R.drawable.ic_error_rejected,
                    null
                )
            }
        )

        title?.text = when (screenState) {
            ScreenState.OrderInProgress -> {
                getString(R.string.your_order_is_in_progress)
            }
            ScreenState.PaymentSuccessful -> {
                getString(R.string.your_payment_is_successful)
            }
            ScreenState.PaymentRejected -> {
                getString(R.string.payment_rejected)
            }
        }
        message?.text = when (screenState) {
            ScreenState.OrderInProgress -> {
                getString(R.string.waiting_for_the_payment)
            }
            ScreenState.PaymentSuccessful -> {
                getString(R.string.we_are_checking_for_the_new_subscription)
            }
            ScreenState.PaymentRejected -> {
                getString(
                    R.string.the_payment_has_failed_please_choose_different_payment_method
                )
            }
        }

        // Only PaymentSuccessful turns the main button into a wait label. In that state its click
        // does nothing.
        close?.text = when (screenState) {
            ScreenState.OrderInProgress, ScreenState.PaymentRejected -> {
                getString(R.string.close)
            }
            ScreenState.PaymentSuccessful -> {
                getString(R.string.please_wait)
            }
        }

        // The lambda captures this call's screenState, so its behaviour matches the state shown
        // when it was set.
        close?.setOnClickListener {
            when (screenState) {
                ScreenState.OrderInProgress, ScreenState.PaymentRejected -> {
                    // Polling is told to stop before the dialog goes away, so dismissing does not
                    // leave the order status being checked.
                    EventBus.getDefault().post(TR2ProductViewModel.StopPollingOrderSubscriptionStatus())
                    dismiss()
                }
                else -> {
                    // Do nothing
                }
            }
        }

        // The small close icon shows only in PaymentSuccessful, where it is the only way out
        // because the main button is inert.
        closePopup?.visibility = if (screenState == ScreenState.PaymentSuccessful) {
            View.VISIBLE
        } else {
            View.GONE
        }
        closePopup?.setOnClickListener {
            EventBus.getDefault().post(TR2ProductViewModel.StopPollingOrderSubscriptionStatus())
            dismiss()
        }
    }

    companion object {
        /**
         * The state travels in the arguments bundle rather than a constructor parameter, so it
         * survives the framework recreating the fragment. An enum is Serializable, so it fits
         * putSerializable.
         */
        @JvmStatic
        fun newInstance(screenState: ScreenState): SubscriptionOrderProgressFragment {
            val frag = SubscriptionOrderProgressFragment()
            val bundle = Bundle()
            bundle.putSerializable(screenStateArgument, screenState)
            frag.arguments = bundle
            return frag
        }

        private const val screenStateArgument = "screenStateArgument"
    }

    enum class ScreenState {
        OrderInProgress,
        PaymentSuccessful,
        PaymentRejected
    }

}
