/*
 * Turns a mixed list of announcements, headers, stats, separators and spacers into RecyclerView
 * rows. getItemViewType picks a view type id for each item from its class, and onCreateViewHolder
 * maps that id to a factory method. Each factory inflates a layout, creates the matching item view
 * model, stores it in the generated binding, and wraps the view, the binding and the view model in
 * an ItemViewHolder.
 */
package com.dornevik.speedhive.features.live.classification.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter.ItemViewHolder
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemHeaderLiveStatsBinding
import com.dornevik.speedhive.databinding.ItemHeaderLiveStatsToggleBinding
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding
import com.dornevik.speedhive.databinding.ItemLiveInfoBinding
import com.dornevik.speedhive.databinding.ItemLiveStatsBinding
import com.dornevik.speedhive.databinding.ItemSeparatorBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel
import com.dornevik.speedhive.viewmodels.Separator
import com.dornevik.speedhive.viewmodels.SeparatorItemViewModel

class LiveInfoAdapter(
    activityComponent: ActivityComponent
) : BaseRecyclerViewAdapter(activityComponent) {

    /**
     * getItemViewType and onCreateViewHolder share these view type ids. Each id must be distinct,
     * because a clash would send two kinds of item to the same layout.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_STATS = 2
        private const val VIEW_TYPE_SEPARATOR = 3
        private const val VIEW_TYPE_SPACING = 4
        private const val VIEW_TYPE_HEADER_TOGGLE = 5
    }

    override fun getItemViewType(position: Int): Int {
        // The branches are checked from top to bottom, and HeaderToggle extends Header, so the
        // HeaderToggle check must stay above the Header check. If they were swapped, a
        // HeaderToggle would match Header, get VIEW_TYPE_HEADER and be shown without its toggle.
        // Any other class takes the base adapter's view type.
        return when (items[position]) {
            is Announcement -> VIEW_TYPE_ITEM
            is HeaderToggle -> VIEW_TYPE_HEADER_TOGGLE
            is Header -> VIEW_TYPE_HEADER
            is StatsModel -> VIEW_TYPE_STATS
            is Separator -> VIEW_TYPE_SEPARATOR
            is HeightSpacing -> VIEW_TYPE_SPACING
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder { //this is where we build the viewholder
        // VIEW_TYPE_ITEM has no branch of its own and is handled by else. The same else also
        // catches any id the base adapter returned for an unmatched item, so those items get the
        // announcement layout.
        return when (viewType) {
            VIEW_TYPE_HEADER -> getHeaderViewHolder(parent)
            VIEW_TYPE_STATS -> getStatsViewHolder(parent)
            VIEW_TYPE_SEPARATOR -> getSeparatorViewHolder(parent)
            VIEW_TYPE_SPACING -> getSpacingViewHolder(parent)
            VIEW_TYPE_HEADER_TOGGLE -> getHeaderToggleViewHolder(parent)
            else -> getItemViewHolder(parent)
        }
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself. The
     * other factories follow the same steps with their own layout, binding and view model.
     */
    private fun getItemViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_info, parent, false)
        // The view model is created once per holder, not once per item, so it is reused for every
        // item the recycled holder later shows.
        val itemViewModel = LiveInfoItemViewModel(activityComponent)
        val binding = ItemLiveInfoBinding.bind(itemView)
        binding.viewModel = itemViewModel
        return ItemViewHolder(itemView, binding, itemViewModel)
    }

    private fun getHeaderViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header_live_stats, parent, false)
        val itemViewModel = HeaderItemViewModel(activityComponent)
        val binding = ItemHeaderLiveStatsBinding.bind(itemView)
        binding.viewModel = itemViewModel
        return ItemViewHolder(itemView, binding, itemViewModel)
    }

    private fun getStatsViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_stats, parent, false)
        val itemViewModel = LiveStatsItemViewModel(activityComponent)
        val binding = ItemLiveStatsBinding.bind(itemView)
        binding.viewModel = itemViewModel
        return ItemViewHolder(itemView, binding, itemViewModel)
    }

    private fun getSeparatorViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_separator, parent, false)
        val itemViewModel = SeparatorItemViewModel(activityComponent)
        val binding = ItemSeparatorBinding.bind(itemView)
        binding.viewModel = itemViewModel
        return ItemViewHolder(itemView, binding, itemViewModel)
    }

    private fun getSpacingViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_height_spacing, parent, false)
        val itemViewModel = HeightSpacingItemViewModel(activityComponent)
        val binding = ItemHeightSpacingBinding.bind(itemView)
        binding.viewModel = itemViewModel
        return ItemViewHolder(itemView, binding, itemViewModel)
    }

    /**
     * This view model reads and writes the sound preference itself, so the toggle's state does not
     * come from the HeaderToggle item.
     */
    private fun getHeaderToggleViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header_live_stats_toggle, parent, false)
        val itemViewModel = HeaderToggleItemViewModel(activityComponent)
        val binding = ItemHeaderLiveStatsToggleBinding.bind(itemView)
        binding.viewModel = itemViewModel
        return ItemViewHolder(itemView, binding, itemViewModel)
    }
}
