/*
 * Chooses one of three row layouts (statistics item, header or footer) for each entry in the base
 * adapter's items, based on the entry's runtime type. For each holder it inflates the matching
 * layout, creates a new view model, and sets that view model on the generated data binding. Each
 * holder therefore owns its own view model instance.
 */
package com.dornevik.speedhive.features.profile.statistics

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemFooterBinding
import com.dornevik.speedhive.databinding.ItemStatisticsBinding
import com.dornevik.speedhive.databinding.ItemStatisticsHeaderBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.viewmodels.Footer
import com.dornevik.speedhive.viewmodels.FooterItemViewModel

/**
 * The adapter for the [StatisticsFragment]
 *
 * @param activityComponent The parent activity component.
 */
class StatisticsAdapter(activityComponent: ActivityComponent) : BaseRecyclerViewAdapter(activityComponent) {

    /**
     * Any other type falls back to the base view type, and onCreateViewHolder builds a statistics
     * item row for every code it does not match, including that one.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is StatisticsItem -> VIEW_TYPE_ITEM
            is StatisticsHeader -> VIEW_TYPE_HEADER
            is Footer -> VIEW_TYPE_FOOTER
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> headerViewHolder(parent)
            VIEW_TYPE_FOOTER -> footerViewHolder(parent)
            else -> viewHolder(parent)
        }
    }

    /**
     * The layout, the binding class and the view model must correspond; item_statistics pairs with
     * ItemStatisticsBinding and StatisticsItemViewModel.
     */
    private fun viewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics, parent, false)
        val viewModel = StatisticsItemViewModel(activityComponent)
        val binder = ItemStatisticsBinding.bind(view)
        binder.viewModel = viewModel
        return ItemViewHolder(view, binder, viewModel)
    }

    private fun headerViewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics_header, parent, false)
        val viewModel = StatisticsHeaderViewModel(activityComponent)
        val binder = ItemStatisticsHeaderBinding.bind(view)
        binder.viewModel = viewModel
        return ItemViewHolder(view, binder, viewModel)
    }

    private fun footerViewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
        val viewModel = FooterItemViewModel(activityComponent)
        val binder = ItemFooterBinding.bind(view)
        binder.viewModel = viewModel
        return ItemViewHolder(view, binder, viewModel)
    }

    companion object {

        /**
         * These codes only need to be distinct from each other for the when branches to separate
         * the three row kinds.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_FOOTER = 2
    }
}
