/*
 * Adapts a mixed item list to three row kinds: BadgeRow items become achievement detail rows,
 * Header items become section headers, and HeightSpacing items become vertical gaps.
 * getItemViewType maps each item's class to a view-type number, and onCreateViewHolder maps that
 * number back to a layout, a binding and an item view model, which the ItemViewHolder keeps
 * together. Only detail rows receive the share callback.
 */
package com.dornevik.speedhive.features.profile.achievements.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemAchievementsDetailsBinding
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.models.badges.BadgeRow
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class AchievementsDetailsAdapter(activityComponent: ActivityComponent, private val mShareImageCallback: RunnableThrowsException1<Any>) : BaseRecyclerViewAdapter(activityComponent) {

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Null items and items of any other class fall back to the base adapter's view type.
        return if (item != null) {
            when (item) {
                is BadgeRow -> VIEW_TYPE_ITEM
                is Header -> VIEW_TYPE_HEADER
                is HeightSpacing -> VIEW_TYPE_SPACING
                else -> super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        // Any number other than 1 or 2, including VIEW_TYPE_ITEM (0) and whatever the base class
        // returns, produces a detail row.
        return when(viewType) {
            VIEW_TYPE_HEADER -> getHeaderViewHolder(parent)
            VIEW_TYPE_SPACING -> getSpacingViewHolder(parent)
            else -> getItemViewHolder(parent)
        }
    }

    private fun getHeaderViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header, parent, false)
        val viewModel = HeaderItemViewModel(this.activityComponent)

        val binding = ItemHeaderBinding.bind(v)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(v, binding, viewModel)
    }

    private fun getSpacingViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_height_spacing, parent, false)
        val viewModel = HeightSpacingItemViewModel(this.activityComponent)

        val binding = ItemHeightSpacingBinding.bind(v)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(v, binding, viewModel)
    }

    private fun getItemViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_achievements_details, parent, false)
        val viewModel = AchievementsDetailsItemViewModel(this.activityComponent, mShareImageCallback)

        val binding = ItemAchievementsDetailsBinding.bind(v)
        binding.viewModel = viewModel
        // The view model needs the bound badge container before its first setItem, because setItem
        // draws the badge into it; without this step the lateinit property would throw.
        viewModel.badge = binding.badge

        return RecyclerViewAdapter.ItemViewHolder(v, binding, viewModel)
    }

    /**
     * The three numbers must stay distinct, because onCreateViewHolder tells the row kinds apart
     * only by them.
     */
    companion object {
        private val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_SPACING = 2
        private val VIEW_TYPE_ITEM = 0
    }
}
