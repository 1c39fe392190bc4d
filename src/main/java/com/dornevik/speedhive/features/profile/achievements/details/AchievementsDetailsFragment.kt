/*
 * Shows the details list for one achievement. createAndBindViewModel reads the wrapped badge from
 * the arguments set by newInstance, builds an AchievementsDetailsViewModel around a new
 * AchievementsDetailsAdapter, and binds that view model to the inflated layout and its error view.
 * The adapter gets shareImage, which forwards each share request to the view model.
 */
package com.dornevik.speedhive.features.profile.achievements.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentAchievementsDetailsBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class AchievementsDetailsFragment: BaseMvvmFragment() {

    private var viewModel: AchievementsDetailsViewModel? = null
    private var inputData : Parcelable? = null

    override fun getAnalyticsTag(): String = "Achievements Details"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_achievements_details, container, false)
    }

    override fun createAndBindViewModel(root: View, activityComponent: ActivityComponent, state: ViewModel.State?): ViewModel? {
        if (arguments != null) {
            inputData = arguments?.getParcelable(ARG_INPUT_DATA)
        }

        viewModel = AchievementsDetailsViewModel(
            AchievementsDetailsAdapter(activityComponent, shareImage),
            activityComponent, state, inputData
        )

        val binding = FragmentAchievementsDetailsBinding.bind(root)
        binding.viewModel = viewModel

        binding.genericErrorView?.setViewModel(viewModel?.errorViewModel)

        return viewModel
    }

    /**
     * Although it is declared after createAndBindViewModel, this property is initialised while the
     * fragment is constructed, so it already exists when the adapter is built. The !! throws if
     * the callback is run with null.
     */
    private val shareImage = RunnableThrowsException1<Any> { podiumData ->
        sharePodiumImage(podiumData!!)
    }

    private fun sharePodiumImage(podiumData: Any) {
        // Share requests that arrive before the view model exists or while the fragment has no
        // activity are dropped.
        if (viewModel != null && activity != null) {
            viewModel?.sharePodiumImage(podiumData)
        }
    }

    companion object {
        private val ARG_INPUT_DATA = "argInputData"

        fun newInstance(inputData: Parcelable?): AchievementsDetailsFragment {
            val bundle = Bundle()
            bundle.putParcelable(ARG_INPUT_DATA, inputData)
            val fragment = AchievementsDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
