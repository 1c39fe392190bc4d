/*
 * Shows a dialog that cannot be cancelled, where the user picks a transponder type and is sent to
 * the matching next step. onCreateView inflates the layout and clears the window background.
 * onViewCreated records a view event, then wires four buttons. Three of them log analytics, each
 * opens its step through the injected RootNavigator or the host activity, and all four dismiss the
 * dialog.
 */
package com.dornevik.speedhive.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.ValidateTransponderNumberActivity
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.utils.RequestCode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectTransponderTypeFragment : DialogFragment(), KoinComponent {

    private val ANALYTICS_TAG = "Select Transponder Type"

    private val rootNavigator: RootNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_select_transponder_type, container, false)
        // A transparent window background leaves only the inflated layout visible; nothing is set
        // if the dialog does not exist yet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // button handlers below.
        isCancelable = false
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity no view event is recorded.
        activity?.let { AnalyticsManager.getInstance().trackView(it, ANALYTICS_TAG) }
        this.view?.let { root ->

            (root.findViewById<View>(R.id.x2_racelink_button) as? Button)?.setOnClickListener {
                // This choice records no analytics and does not check for an attached activity.
                rootNavigator.open(SpeedhiveScreen.X2RacelinkDiscovery)
                dialog?.dismiss()
            }

            (root.findViewById<View>(R.id.tr2_transponder_button) as? Button)?.setOnClickListener {
                // Analytics and navigation run only while attached, but dismissal below happens
                // either way.
                activity?.let {
                    AnalyticsManager.getInstance().trackEvent("Products", "Click TR2 Transponder", "")
                    // Records the same click a second time, as a named event with no bundle.
                    AnalyticsManager.getInstance().trackEvent("select_tr2_transponder", null)
                    rootNavigator.open(SpeedhiveScreen.BluetoothDiscovery)
                }
                dialog?.dismiss()

            }

            (root.findViewById<View>(R.id.other_transponder_button) as? Button)?.setOnClickListener {
                activity?.let {

                    AnalyticsManager.getInstance().trackEvent("Products", "Click Other Transponder", "")
                    AnalyticsManager.getInstance().trackEvent("select_other_transponder", null)
                    // The host activity receives the result under the ordinal of
                    // VALIDATE_TX_NUMBER, so reordering that enum changes the request code.
                    it.startActivityForResult(ValidateTransponderNumberActivity.newIntent(it), RequestCode.VALIDATE_TX_NUMBER.ordinal)
                }
                dialog?.dismiss()
            }

            (root.findViewById<View>(R.id.cancel) as? Button)?.setOnClickListener {
                AnalyticsManager.getInstance().trackEvent("Products", "Click Cancel Register Transponder", "")

                // The cancel event carries the screen name, so it can be told apart from cancels
                // on other screens.
                val bundle = Bundle()
                bundle.putString("screen_name", ANALYTICS_TAG)
                AnalyticsManager.getInstance().trackEvent("cancel", bundle)

                dialog?.dismiss()
            }

        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; nothing in this fragment reads it.
         */
        fun newInstance(): SelectTransponderTypeFragment {
            val args = Bundle()
            val fragment = SelectTransponderTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
