/*
 * Hosts the live info list. It inflates the layout, and then createAndBindViewModel builds a
 * LiveInfoViewModel around a new LiveInfoAdapter and hands both it and its error view model to the
 * data binding. Changes reported through setUserVisibleHint are passed on to that view model once
 * it exists.
 */
package com.dornevik.speedhive.features.live.classification.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentLiveInfoBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment

class LiveInfoFragment: BaseMvvmFragment() {
    /**
     * This stays null until createAndBindViewModel runs. setUserVisibleHint can be called before
     * then, so it skips passing the visibility on in that case.
     */
    private var viewModel: LiveInfoViewModel? = null

    override fun getAnalyticsTag(): String {
        return "Live Stats"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_info, container, false);
    }

    override fun createAndBindViewModel(
        root: View,
        activityComponent: ActivityComponent,
        state: ViewModel.State?
    ): ViewModel? {
        viewModel = LiveInfoViewModel(LiveInfoAdapter(activityComponent), activityComponent, state)

        //Throw the ViewModel into the XML
        val binding: FragmentLiveInfoBinding = FragmentLiveInfoBinding.bind(root)
        binding.viewModel = viewModel
        // The nested error view has its own binding variable, so it is set separately.
        binding.genericErrorView.viewModel = viewModel?.errorViewModel
        return viewModel
    }

    companion object {
        fun newInstance(): LiveInfoFragment {
            return LiveInfoFragment()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (viewModel != null) {
            viewModel?.isVisibleToUser = visible
        }
    }

}
