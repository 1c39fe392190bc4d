/*
 * Lets the user pick a country and then moves on to choosing a subscription, carrying along a
 * transponder number and a device taken from the fragment arguments. The spinner shows a single
 * placeholder entry, and tapping it opens the country selector for a result. An OK result puts the
 * returned country name in the spinner, tints it with the accent colour, stores the country code
 * and enables the button. The button passes the transponder number, country code and device to the
 * subscription screen and then finishes the host activity. The views must be found in
 * onViewCreated before onActivityCreated wires them.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.country.ui.subscriptionrenewalselectcountry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.CountrySelectorActivity
import com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionActivity
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.utils.RequestCode

class SubscriptionRenewalSelectCountryFragment : Fragment() {

    private lateinit var viewModel: SubscriptionRenewalSelectCountryViewModel
    private var transponderNumber: String? = null
    /**
     * Stays null until an OK result brings a "country_code" extra, and is forwarded to the next
     * screen exactly as received.
     */
    private var countryCode: String? = null
    private var device: DornevikDevice? = null
    /**
     * Nullable so that every later `?.` call is skipped when the layout lacks the id.
     */
    private var spinner: Spinner? = null
    private var button: Button? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.subscription_renewal_select_country_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before onActivityCreated, so the listeners set there find these views already
        // assigned.
        spinner = view.findViewById<Spinner>(R.id.spinner)
        button = view.findViewById<Button>(R.id.button)
    }

    @Deprecated(
            "Deprecated in Java",
            ReplaceWith(
                    "super.onActivityCreated(savedInstanceState)",
                    "androidx.annotation.Nullable"
            )
    )
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SubscriptionRenewalSelectCountryViewModel::class.java)

        // Without arguments, transponderNumber and device stay null and are forwarded as null.
        if (arguments != null) {
            transponderNumber = arguments?.getString(ARG_TRANSPONDER_NR)
            // The cast is to a nullable type, so a missing key yields null rather than a cast
            // failure.
            device = arguments?.getSerializable(ARG_DEVICE) as DornevikDevice?
        }

        context?.let {
            // The single entry makes the spinner act as a labelled tap target rather than a real
            // list.
            spinner?.adapter = ArrayAdapter<String>(
                    it,
                    R.layout.text_view_primary,
                    arrayListOf("Select Your Country")
            )
        }

        // Returning true consumes every touch, so the spinner's own dropdown never opens. Only
        // ACTION_UP starts the selector, so one tap launches one activity and not one per down or
        // move event.
        spinner?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                activity?.let {
                    startActivityForResult(
                            CountrySelectorActivity.newIntent(it),
                            RequestCode.TR2_LICENSE_RENEWAL_COUNTRY_SELECTION.ordinal
                    )
                }
            }
            true
        }

        // The button stays off until onActivityResult receives an OK result.
        button?.isEnabled = false

        button?.setOnClickListener {
            activity?.let {
                startActivityForResult(
                        ChooseYourSubscriptionActivity.newIntent(
                                it,
                                transponderNumber,
                                countryCode,
                                device
                        ),
                        RequestCode.TR2_LICENSE_RENEWAL_CHOOSE_YOUR_SUBSCRIPTION.ordinal
                )
            }
            // The host activity is finished right after the launch, so this selection screen does
            // not remain behind the subscription screen.
            activity?.finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // onActivityResult does not compare request codes, so any OK result is handled here as a
        // country selection. Cancelled results leave the spinner, countryCode and button
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // These keys must match the extras the country selector puts in its result.
                val countryName = data.getStringExtra("country_name")
                countryCode = data.getStringExtra("country_code")

                context?.let {
                    // Swapping in a one-entry adapter with the accent text layout replaces the
                    // placeholder with the chosen name.
                    spinner?.adapter = ArrayAdapter<String>(
                            it,
                            R.layout.text_view_accent,
                            arrayListOf(countryName)
                    )
                    spinner?.foregroundTintList =
                            ContextCompat.getColorStateList(it, R.color.app_accent)
                    spinner?.backgroundTintList =
                            ContextCompat.getColorStateList(it, R.color.app_accent)
                }
            }

            // This sits outside the data check, so an OK result without data also enables the
            // button, with countryCode keeping its earlier value.
            button?.isEnabled = true
        }
    }

    companion object {
        val TAG = SubscriptionRenewalSelectCountryFragment::class.java.simpleName

        private const val ARG_TRANSPONDER_NR = "argTransponderNumber"
        private const val ARG_DEVICE = "argDevice"

        /**
         * The values travel in the arguments bundle, which survives fragment recreation. The
         * device goes in through putSerializable, so its type must be Serializable.
         */
        fun newInstance(
                transponderNumber: String?,
                dornevikDevice: DornevikDevice?
        ): SubscriptionRenewalSelectCountryFragment {
            val fragment = SubscriptionRenewalSelectCountryFragment()
            val args = Bundle()
            args.putString(ARG_TRANSPONDER_NR, transponderNumber)
            args.putSerializable(ARG_DEVICE, dornevikDevice)
            fragment.arguments = args
            return fragment
        }
    }
}
