/*
 * Shows two kinds of rows in one list, headers and discovered transponder devices, each with its
 * own layout. getItemViewType picks the row type from the item's class, and onCreateViewHolder
 * uses that type to build the matching holder. Each holder gets a new view model wired into its
 * layout through data binding, and the holder keeps the view, binding and view model together.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemTr2ProductBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel

class TR2ProductAdapter(activityComponent: ActivityComponent) : BaseRecyclerViewAdapter(activityComponent) {
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
    }

    /**
     * Items that are neither a device nor a Header fall through to the base adapter's view type.
     */
    override fun getItemViewType(position: Int): Int {
        when (items[position]) {
            is TR2GenericDiscoveredDevice -> return VIEW_TYPE_ITEM
            is Header -> return VIEW_TYPE_HEADER
        }

        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        // Only the header type gets the header layout; every other type, including any type
        // returned by the base adapter, gets the product row.
        return if (viewType == VIEW_TYPE_HEADER) {
            getHeaderViewHolder(parent)
        } else {
            getItemViewHolder(parent)
        }
    }

    private fun getItemViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout params resolve against it.
        val view = LayoutInflater.from(group.context)
                .inflate(
                        R.layout.item_tr2_product,

                        group,
                        false
                )

        // Each holder owns a separate view model, so rows never share state.
        val viewModel = TR2ProductItemViewModel(activityComponent)
        val itemBinding: ItemTr2ProductBinding = ItemTr2ProductBinding.bind(view)
        itemBinding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(view, itemBinding, viewModel)
    }

    private fun getHeaderViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val view = LayoutInflater.from(group.context)
                .inflate(
                        R.layout.item_header,

                        group,
                        false
                )

        val viewModel = HeaderItemViewModel(activityComponent)
        val itemBinding: ItemHeaderBinding = ItemHeaderBinding.bind(view)
        itemBinding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(view, itemBinding, viewModel)
    }
}
