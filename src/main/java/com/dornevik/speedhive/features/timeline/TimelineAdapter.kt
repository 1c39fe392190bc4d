/*
 * Maps each list item to a row layout and a bound view model. getItemViewType picks a view type
 * from the item's class. onCreateViewHolder then inflates either a header row or a timeline row,
 * creates a fresh view model for it and attaches that view model through data binding. Each holder
 * carries the row's view, its binding and its view model together.
 */
package com.dornevik.speedhive.features.timeline

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemTimelineBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel

class TimelineAdapter (activityComponent: ActivityComponent) : BaseRecyclerViewAdapter(activityComponent) {
    /**
     * ProfileVideo is checked before Header. Any other item class, including timeline messages,
     * falls through to the base adapter's view type.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModel = getItems()[position]
        return when {
            viewModel is ProfileVideo -> VIEW_TYPE_ITEM
            viewModel is Header -> VIEW_TYPE_HEADER
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        // Only VIEW_TYPE_HEADER gets a header row. Every other type, including whatever the base
        // class returns, is built as a timeline row.
        return when (viewType) {
            VIEW_TYPE_HEADER -> getHeaderViewHolder(parent)
            else -> getItemViewHolder(parent)
        }
    }

    private fun getHeaderViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        // The root is not attached here, because the RecyclerView adds the row to the list itself.
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
        val viewModel = HeaderItemViewModel(activityComponent)

        val binding = ItemHeaderBinding.bind(layoutView)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(layoutView, binding, viewModel)
    }

    /**
     * Each new holder gets its own TimelineItemViewModel, which is later handed items as the
     * holder is reused.
     */
    private fun getItemViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.item_timeline, parent, false)

        val viewModel = TimelineItemViewModel(activityComponent)

        val binding = ItemTimelineBinding.bind(layoutView)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(layoutView, binding, viewModel)
    }

    companion object {
        /**
         * These two values must stay different, or header rows would be built as timeline rows.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
    }
}
