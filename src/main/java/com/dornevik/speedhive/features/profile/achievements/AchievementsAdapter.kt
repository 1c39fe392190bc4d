/*
 * Shows three kinds of rows from the base adapter's items: BadgeRow, Header and HeightSpacing.
 * getItemViewType picks the view type from the runtime class of the item. onCreateViewHolder then
 * inflates the matching layout, creates a fresh item view model and attaches it through data
 * binding. Any item class not listed here gets the base adapter's view type. Any view type other
 * than header or spacing gets an achievements row holder.
 */
package com.dornevik.speedhive.features.profile.achievements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemAchievementsBinding
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.models.badges.BadgeRow
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel

class AchievementsAdapter(
    activityComponent: ActivityComponent
) : BaseRecyclerViewAdapter(activityComponent) {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_SPACING = 2
    }

    /**
     * The result must match the cases in onCreateViewHolder, or a row gets a holder for another
     * layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is BadgeRow -> VIEW_TYPE_ITEM
        is Header -> VIEW_TYPE_HEADER
        is HeightSpacing -> VIEW_TYPE_SPACING
        else -> super.getItemViewType(position)
    }

    /**
     * The else branch catches VIEW_TYPE_ITEM and every view type this adapter does not name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> getHeaderViewHolder(parent)
        VIEW_TYPE_SPACING -> getSpacingViewHolder(parent)
        else -> getItemViewHolder(parent)
    }

    private fun getItemViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_achievements, parent, false)
        val viewModel = AchievementsItemViewModel(activityComponent)
        val binding = ItemAchievementsBinding.bind(itemView)
        binding.viewModel = viewModel
        // setItem inflates each badge's views into these two layouts. They are lateinit, so they
        // must be assigned here before any item is bound, or setItem throws.
        viewModel.leftBadgeLayout = binding.leftBadge
        viewModel.rightBadgeLayout = binding.rightBadge

        return RecyclerViewAdapter.ItemViewHolder(itemView, binding, viewModel)
    }

    private fun getHeaderViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
        val viewModel = HeaderItemViewModel(activityComponent)
        val binding = ItemHeaderBinding.bind(itemView)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(itemView, binding, viewModel)
    }

    /**
     * The spacing row follows the same pattern as the header row: inflate the layout, bind it, and
     * attach a new view model.
     */
    private fun getSpacingViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_height_spacing, parent, false)
        val viewModel = HeightSpacingItemViewModel(activityComponent)
        val binding = ItemHeightSpacingBinding.bind(itemView)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(itemView, binding, viewModel)
    }
}
