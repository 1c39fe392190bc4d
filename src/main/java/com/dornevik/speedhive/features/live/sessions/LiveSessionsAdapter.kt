/*
 * Turns the adapter's item list into rows for the live sessions screen. getItemViewType checks
 * each entry's runtime class and returns one of five private codes. RecyclerView passes that code
 * back to onCreateViewHolder, which picks a builder. Each builder inflates the matching layout,
 * binds it and pairs it with a new item view model in an ItemViewHolder. The codes only have to
 * agree between these two methods.
 */
package com.dornevik.speedhive.features.live.sessions

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemAdvertisementBinding
import com.dornevik.speedhive.databinding.ItemFooterLargeBinding
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding
import com.dornevik.speedhive.databinding.ItemLiveSessionsBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.viewmodels.Advertisement
import com.dornevik.speedhive.viewmodels.AdvertisementItemViewModel
import com.dornevik.speedhive.viewmodels.Footer
import com.dornevik.speedhive.viewmodels.FooterItemViewModel
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel

class LiveSessionsAdapter(activityComponent: ActivityComponent, val inputData: Parcelable?) : BaseRecyclerViewAdapter(activityComponent) {

    /**
     * Null entries, and classes not listed below, fall through to the base class's view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item != null) {
            when (item) {
                is Session -> VIEW_TYPE_ITEM
                is Header -> VIEW_TYPE_HEADER
                is Footer -> VIEW_TYPE_FOOTER
                is HeightSpacing -> VIEW_TYPE_SPACING
                is Advertisement -> VIEW_TYPE_ADVERTISEMENT
                else -> super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * The else branch covers VIEW_TYPE_ITEM and any other code, including whatever the base class
     * returned for null or unlisted entries, so all of those are built as session rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> getHeaderViewHolder(parent)
            VIEW_TYPE_FOOTER -> getFooterViewHolder(parent)
            VIEW_TYPE_SPACING -> getSpacingViewHolder(parent)
            VIEW_TYPE_ADVERTISEMENT -> getAdvertisementViewHolder(parent)
            else -> getItemViewHolder(parent)
        }
    }

    /**
     * Each call creates its own LiveSessionsItemViewModel, so no two rows share view model state.
     */
    private fun getItemViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; attaching
        // it here would give the view a parent too early.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_sessions, parent, false)
        val itemViewModel = LiveSessionsItemViewModel(activityComponent)
        val itemBinding = ItemLiveSessionsBinding.bind(view)
        // The view model is set on the binding before the holder is built, so the layout's
        // expressions use the same instance that the holder carries.
        itemBinding.viewModel = itemViewModel
        return RecyclerViewAdapter.ItemViewHolder(view, itemBinding, itemViewModel)
    }

    /**
     * The header, footer, spacing and advertisement builders follow the same inflate, bind and
     * assign steps, each with its own layout and view model class.
     */
    private fun getHeaderViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
        val itemViewModel = HeaderItemViewModel(activityComponent)
        val itemBinding = ItemHeaderBinding.bind(view)
        itemBinding.viewModel = itemViewModel
        return RecyclerViewAdapter.ItemViewHolder(view, itemBinding, itemViewModel)
    }

    private fun getFooterViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_footer_large, parent, false)
        val itemViewModel = FooterItemViewModel(activityComponent)
        val itemBinding = ItemFooterLargeBinding.bind(view)
        itemBinding.viewModel = itemViewModel
        return RecyclerViewAdapter.ItemViewHolder(view, itemBinding, itemViewModel)
    }

    private fun getSpacingViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_height_spacing, parent, false)
        val itemViewModel = HeightSpacingItemViewModel(activityComponent)
        val itemBinding = ItemHeightSpacingBinding.bind(view)
        itemBinding.viewModel = itemViewModel
        return RecyclerViewAdapter.ItemViewHolder(view, itemBinding, itemViewModel)
    }

    private fun getAdvertisementViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_advertisement, parent, false)
        val itemViewModel = AdvertisementItemViewModel(activityComponent)
        val itemBinding = ItemAdvertisementBinding.bind(view)
        itemBinding.viewModel = itemViewModel
        return RecyclerViewAdapter.ItemViewHolder(view, itemBinding, itemViewModel)
    }

    /**
     * The five values must stay distinct, otherwise onCreateViewHolder would build the wrong row
     * for one of the classes.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_FOOTER = 2
        private const val VIEW_TYPE_SPACING = 3
        private const val VIEW_TYPE_ADVERTISEMENT = 4
    }
}
