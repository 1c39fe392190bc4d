/*
 * Turns a mixed list of videos, headers, footers, add-video prompts, spacers and footer buttons
 * into rows, choosing a layout by item class. getItemViewType maps each item's runtime class to a
 * view type constant, and onCreateViewHolder maps that constant to a builder that inflates the
 * layout, creates a fresh item view model, binds it and wraps all three in an ItemViewHolder. Only
 * video rows receive the edit callback and input data given to the adapter.
 */
package com.dornevik.speedhive.features.results.videos

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemAddVideoBinding
import com.dornevik.speedhive.databinding.ItemEventVideoBinding
import com.dornevik.speedhive.databinding.ItemFooterEventVideosBinding
import com.dornevik.speedhive.databinding.ItemFooterLargeBinding
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.viewmodels.Footer
import com.dornevik.speedhive.viewmodels.FooterItemViewModel
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class EventVideosAdapter(
    activityComponent: ActivityComponent,
    var editVideo: RunnableThrowsException1<ProfileVideo>?,
    val inputData: Parcelable?
) : BaseRecyclerViewAdapter(activityComponent) {

    /**
     * Example: a ProfileVideo item yields VIEW_TYPE_ITEM (0), while an item of any class not
     * listed falls through to the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {

        when (items[position]) {
            is ProfileVideo -> return VIEW_TYPE_ITEM
            is Header -> return VIEW_TYPE_HEADER
            is Footer -> return VIEW_TYPE_FOOTER
            is AddVideo -> return VIEW_TYPE_ADD_VIDEO
            is HeightSpacing -> return VIEW_TYPE_SPACING
            is FooterButton -> return VIEW_TYPE_FOOTER_BUTTON
        }

        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        // Any type not matched here, including VIEW_TYPE_ITEM and whatever the base adapter
        // returns, is built as an event video row.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                getHeaderViewHolder(parent)
            }
            VIEW_TYPE_FOOTER -> {
                getFooterViewHolder(parent)
            }
            VIEW_TYPE_FOOTER_BUTTON -> {
                getFooterButtonViewHolder(parent)
            }
            VIEW_TYPE_ADD_VIDEO -> {
                getAddVideoViewHolder(parent)
            }
            VIEW_TYPE_SPACING -> {
                getSpacingViewHolder(parent)
            }
            else -> {
                getItemViewHolder(parent)
            }
        }
    }

    private fun getItemViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the layout params resolve against it.
        val root = LayoutInflater.from(group.context).inflate(R.layout.item_event_video, group, false)

        // Each video row gets its own view model sharing the adapter's callback and input data; no
        // video item is set here.
        val viewModel = EventVideosItemViewModel(
            activityComponent,
            editVideo,
            inputData
        )
        val binding = ItemEventVideoBinding.bind(root)
        binding.viewModel = viewModel

        // The holder keeps root, binding and view model together; the other builders below follow
        // the same three steps with their own layout and view model.
        return RecyclerViewAdapter.ItemViewHolder(root, binding, viewModel)
    }

    private fun getHeaderViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val root = LayoutInflater.from(group.context).inflate(R.layout.item_header, group, false)

        val viewModel = HeaderItemViewModel(activityComponent)
        val binding = ItemHeaderBinding.bind(root)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(root, binding, viewModel)
    }

    private fun getFooterViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val root = LayoutInflater.from(group.context).inflate(R.layout.item_footer_large, group, false)

        val viewModel = FooterItemViewModel(activityComponent)
        val binding = ItemFooterLargeBinding.bind(root)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(root, binding, viewModel)
    }

    private fun getFooterButtonViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val root = LayoutInflater.from(group.context).inflate(R.layout.item_footer_event_videos, group, false)

        // Footer-button rows use the feedback view model from this package rather than the shared
        // FooterItemViewModel used for plain footers.
        val viewModel = EventVideosFooterItemViewModel(activityComponent)
        val binding = ItemFooterEventVideosBinding.bind(root)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(root, binding, viewModel)
    }

    private fun getAddVideoViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val root = LayoutInflater.from(group.context).inflate(R.layout.item_add_video, group, false)

        // No callback or input data is passed: the add-video row takes what it needs from its item
        // and the stored profile.
        val viewModel = AddVideoItemViewModel(activityComponent)
        val binding = ItemAddVideoBinding.bind(root)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(root, binding, viewModel)
    }

    private fun getSpacingViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val root = LayoutInflater.from(group.context).inflate(R.layout.item_height_spacing, group, false)

        val viewModel = HeightSpacingItemViewModel(activityComponent)
        val binding = ItemHeightSpacingBinding.bind(root)
        binding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(root, binding, viewModel)
    }

    /**
     * Values must stay distinct, since onCreateViewHolder tells rows apart only by these numbers;
     * VIEW_TYPE_ITEM is reached through the else branch rather than by name.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_FOOTER = 2
        private const val VIEW_TYPE_ADD_VIDEO = 3
        private const val VIEW_TYPE_SPACING = 4
        private const val VIEW_TYPE_FOOTER_BUTTON = 5
    }
}
