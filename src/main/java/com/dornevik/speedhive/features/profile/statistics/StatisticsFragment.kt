/*
 * Displays a statistics list for the input passed in its arguments. createAndBindViewModel reads
 * that input, builds a StatisticsAdapter and a StatisticsViewModel, and binds the view model and
 * its error view model to the layout. The host activity pushes filter changes through
 * updateFilter.
 */
package com.dornevik.speedhive.features.profile.statistics

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentStatisticsBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment

/**
 * The view which holds the [StatisticsViewModel]
 */
internal class StatisticsFragment : BaseMvvmFragment() {

    //region members
    private var viewModel: StatisticsViewModel? = null
    /**
     * Read from the arguments in createAndBindViewModel; stays null if the key is absent.
     */
    private var inputData: Parcelable? = null
    //endregion

    override fun getAnalyticsTag(): String {
        return "Profile Stats Screen"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_statistics, container, false)
    }

    override fun createAndBindViewModel(root: View, activityComponent: ActivityComponent, state: ViewModel.State?): ViewModel? {

        arguments?.let {
            inputData = it.getParcelable(ARG_INPUT_DATA)
        }

        val adapter = StatisticsAdapter(activityComponent)
        // The state object is passed through so the view model can restore itself after
        // recreation.
        viewModel = StatisticsViewModel(adapter, activityComponent, state, inputData)
        val binding = FragmentStatisticsBinding.bind(root)
        binding.viewModel = viewModel
        // The binding field for the error view is nullable, so its view model is set only when the
        // layout includes that view.
        binding.genericErrorView?.viewModel = viewModel?.errorViewModel

        return viewModel
    }

    fun updateFilter(filter: String) {
        // Before createAndBindViewModel runs, viewModel is null and the call does nothing.
        viewModel?.updateFilter(filter)
    }

    companion object {

        private const val ARG_INPUT_DATA = "argInputDataStatistics"

        fun newInstance(inputData: Parcelable): StatisticsFragment {
            val fragment = StatisticsFragment()

            val args = Bundle()
            args.putParcelable(ARG_INPUT_DATA, inputData)
            fragment.arguments = args

            return fragment
        }
    }
}
