/*
 * Shows the registration confirmation layout and connects it to a
 * RegistrationConfirmationViewModel. newInstance stores the Parcelable in the fragment arguments.
 * createAndBindViewModel reads it back and hands it to a new view model along with a fresh
 * RegistrationConfirmationAdapter and any saved state. That view model is set on the page binding,
 * its errorViewModel goes on the nested generic error view, and it is then returned to the base
 * fragment.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentTr2RegistrationConfirmedBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment

class RegistrationConfirmationFragment : BaseMvvmFragment() {

    private var inputData: Parcelable? = null
    private var viewModel: RegistrationConfirmationViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tr2_registration_confirmed, container, false)
    }

    /**
     * root must be the view inflated from fragment_tr2_registration_confirmed, because the
     * generated binding bind call expects that layout.
     */
    override fun createAndBindViewModel(root: View, activityComponent: ActivityComponent, state: ViewModel.State?): ViewModel? {
        // Without arguments inputData stays null, and null is what the view model receives.
        if (arguments != null) {
            inputData = arguments?.getParcelable(ARG_INPUT_DATA)
        }

        viewModel = RegistrationConfirmationViewModel(RegistrationConfirmationAdapter(activityComponent),
                activityComponent, state, inputData)
        val binding = FragmentTr2RegistrationConfirmedBinding.bind(root)
        binding.viewModel = viewModel
        binding.genericErrorView.viewModel = viewModel?.errorViewModel

        return viewModel
    }

    companion object {

        val TAG: String = RegistrationConfirmationFragment::class.java.simpleName

        private const val ARG_INPUT_DATA = "argInputData"

        /**
         * A null inputData is stored as is, so the view model later reads null.
         */
        fun newInstance(inputData: Parcelable?): RegistrationConfirmationFragment {
            val fragment = RegistrationConfirmationFragment()
            val args = Bundle()

            args.putParcelable(ARG_INPUT_DATA, inputData)
            fragment.arguments = args

            return fragment
        }
    }
}
