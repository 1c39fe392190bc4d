/*
 * Hosts the TR2 product screen: the fragment inflates its layout, reads an optional Parcelable
 * from its arguments and hands it to a new view model along with an adapter and any saved view
 * model state. The view model and its error view model are then bound into the layout. The view
 * model is given a callback that the fragment turns into a styled, indefinite snackbar. Arguments
 * must be set through newInstance before createAndBindViewModel runs, or inputData stays null.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentTr2ProductBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment

class TR2ProductFragment : BaseMvvmFragment() {

    var viewModel: TR2ProductViewModel? = null
    /**
     * Stays null when there are no arguments or the bundle has no entry under ARG_INPUT_DATA.
     */
    private var inputData: Parcelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tr2_product, container, false)
    }

    override fun createAndBindViewModel(root: View, activityComponent: ActivityComponent, savedViewModelState: ViewModel.State?): ViewModel? {

        val args = arguments
        if (args != null) {
            inputData = args.getParcelable(ARG_INPUT_DATA)
        }

        viewModel = TR2ProductViewModel(
                TR2ProductAdapter(activityComponent),
                activityComponent,
                savedViewModelState,
                inputData
        )

        // Setup ui
        val binding = FragmentTr2ProductBinding.bind(root)
        binding.viewModel = viewModel
        binding.genericErrorView.viewModel = viewModel?.errorViewModel

        // The view model calls this to show a message, and nothing is shown while the fragment has
        // no context. LENGTH_INDEFINITE keeps the snackbar up until the user taps the action,
        // which closes the snackbar even though the action's lambda is empty.
        viewModel?.showSnackbarMessage = { message ->
            val context = context
            if (context != null) {
                val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_INDEFINITE)
                snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.app_primary_light))
                snackbar.setTextColor(ContextCompat.getColor(context, R.color.app_primary_black))
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.app_accent))
                snackbar.setAction(getString(R.string.dismiss)) { }
                snackbar.show()
            }
        }

        return viewModel
    }

    companion object {
        val TAG = TR2ProductFragment::class.java.simpleName

        private const val ARG_INPUT_DATA = "argInputData"

        /**
         * A null inputData is stored as null and comes back as null in createAndBindViewModel.
         */
        fun newInstance(inputData: Parcelable?): TR2ProductFragment {
            val fragment = TR2ProductFragment()

            val args = Bundle()
            args.putParcelable(ARG_INPUT_DATA, inputData)
            fragment.arguments = args

            return fragment
        }
    }
}
