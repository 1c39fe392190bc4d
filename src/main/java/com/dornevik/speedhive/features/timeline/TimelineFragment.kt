/*
 * Shows the timeline list. onCreateView inflates the layout. createAndBindViewModel then builds a
 * TimelineViewModel around a new TimelineAdapter, binds it and its error view model to that
 * layout, and returns it to the base fragment.
 */
package com.dornevik.speedhive.features.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentTimelineBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment

class TimelineFragment : BaseMvvmFragment() {
    /**
     * Nullable because it is assigned only in createAndBindViewModel, which needs the inflated
     * root view.
     */
    private var viewModel: TimelineViewModel? = null

    override fun getAnalyticsTag(): String = "Notifications List"

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_timeline, container, false)
    }

    override fun createAndBindViewModel(root: View, component: ActivityComponent, state: ViewModel.State?): ViewModel? {
        viewModel = TimelineViewModel(TimelineAdapter(component), component, state)

        FragmentTimelineBinding.bind(root).apply {
            this.viewModel = this@TimelineFragment.viewModel
            // The binding exposes genericErrorView as nullable, so the error view model is
            // attached only when that view exists in the layout.
            genericErrorView?.viewModel = this@TimelineFragment.viewModel?.errorViewModel
        }

        return viewModel
    }

    companion object {
        fun newInstance(): TimelineFragment {
            return TimelineFragment()
        }
    }
}
