/*
 * Shows the subscription choices for a transponder and device in a chosen country. It reads the
 * three values from its arguments and builds ChooseYourSubscriptionViewModel with a fresh
 * ChooseYourSubscriptionAdapter. It binds that view model, and its error view model, to the
 * already inflated layout. createAndBindViewModel receives the root view, the activity component
 * and any saved state, and returns the view model it built.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentChooseYourSubscriptionBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

class ChooseYourSubscriptionFragment : BaseMvvmFragment() {

    private var transponderNumber: String? = null
    private var countryCode: String? = null
    private var device: DornevikDevice? = null
    /**
     * Each call to createAndBindViewModel replaces this with a new view model.
     */
    private var viewModel: ChooseYourSubscriptionViewModel? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_your_subscription, container, false)
    }

    override fun createAndBindViewModel(
            root: View,
            activityComponent: ActivityComponent,
            state: ViewModel.State?
    ): com.dornevik.mvvm.viewmodels.ViewModel? {

        // Without arguments the three fields stay null and reach the view model as null.
        if (arguments != null) {
            countryCode = arguments?.getString(ARG_COUNTRY_CODE)
            transponderNumber = arguments?.getString(ARG_TRANSPONDER_NR)
            device = arguments?.getSerializable(ARG_DEVICE) as DornevikDevice?
        }

        // The constructor takes the device before the country code, which is not the order used by
        // newInstance, so check the positions when editing this call.
        viewModel = ChooseYourSubscriptionViewModel(
                ChooseYourSubscriptionAdapter(activityComponent),
                activityComponent,
                state,
                transponderNumber,
                device,
                countryCode
        )

        // This binds to the root view inflated in onCreateView instead of inflating a second
        // layout.
        val binding = FragmentChooseYourSubscriptionBinding.bind(root)
        binding?.let {
            it.viewModel = viewModel
            // The embedded generic error view is driven by the view model's own errorViewModel.
            it.genericErrorView.viewModel = viewModel?.errorViewModel
        }
        return viewModel
    }

    companion object {
        val TAG: String = ChooseYourSubscriptionFragment::class.java.simpleName

        private const val ARG_TRANSPONDER_NR = "argTransponderNumber"
        private const val ARG_COUNTRY_CODE = "argCountryCode"
        private const val ARG_DEVICE = "argDevice"

        /**
         * The bundle keys match the reads in createAndBindViewModel, and the device must be
         * Serializable to go into the bundle.
         */
        fun newInstance(
                transponderNumber: String?,
                countryCode: String?,
                device: DornevikDevice?
        ): ChooseYourSubscriptionFragment {
            val fragment = ChooseYourSubscriptionFragment()
            val args = Bundle()
            args.putString(ARG_TRANSPONDER_NR, transponderNumber)
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putSerializable(ARG_DEVICE, device)
            fragment.arguments = args
            return fragment
        }
    }
}
