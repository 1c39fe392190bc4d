/*
 * Shows the achievements list. newInstance stores an optional Parcelable in the fragment
 * arguments. createAndBindViewModel reads it back and builds an AchievementsViewModel with a new
 * adapter and any saved state. It then binds that view model, plus its error view model, to the
 * layout.
 */
package com.dornevik.speedhive.features.profile.achievements

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentAchievementsBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment

class AchievementsFragment : BaseMvvmFragment() {

    /**
     * This stays null until createAndBindViewModel runs.
     */
    private var viewModel: AchievementsViewModel? = null
    private var inputData: Parcelable? = null

    companion object {
        private const val ARG_INPUT_DATA = "argInputData"

        fun newInstance(inputData: Parcelable?) =
            AchievementsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_INPUT_DATA, inputData)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_achievements, container, false)

    override fun createAndBindViewModel(
        view: View,
        activityComponent: ActivityComponent,
        savedState: ViewModel.State?
    ): ViewModel? {
        arguments?.let {
            // A missing argument leaves inputData null, and null is passed on to the view model.
            inputData = it.getParcelable(ARG_INPUT_DATA)
        }

        viewModel = AchievementsViewModel(
            AchievementsAdapter(activityComponent),
            activityComponent,
            savedState,
            inputData
        )
        FragmentAchievementsBinding.bind(view).apply {
            this.viewModel = this@AchievementsFragment.viewModel
            // The included error view has its own binding, so its view model must be set
            // separately from the parent's.
            genericErrorView.viewModel = this@AchievementsFragment.viewModel?.errorViewModel
        }

        return viewModel
    }

    override fun getAnalyticsTag(): String = "Achievements List"
}
