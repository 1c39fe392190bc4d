/*
 * Builds the rows of the subscription list. A position holding a non-null item reports the item
 * view type, and any other position falls back to the base adapter's type. Header rows get a
 * HeaderItemViewModel. Every other view type gets a subscription row whose view model carries the
 * shared select callback.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemChooseYourSubscriptionBinding
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel

class ChooseYourSubscriptionAdapter(activityComponent: ActivityComponent) :
        BaseRecyclerViewAdapter(activityComponent) {

    /**
     * This must be assigned before the first item row is created, or reading this lateinit throws.
     * Each row view model keeps the callback value it had when that row was created.
     */
    lateinit var select: ((Any?) -> Unit)

    override fun getItemViewType(position: Int): Int {
        // For a null item the type comes from the base adapter, and only VIEW_TYPE_HEADER is
        // treated as a header below.
        return if (getItems()[position] != null) VIEW_TYPE_ITEM else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        // Any view type other than VIEW_TYPE_HEADER, including 0 and any base type, gets the
        // subscription row layout.
        return when (viewType) {
            VIEW_TYPE_HEADER -> getHeaderViewHolder(parent)
            else -> getItemViewHolder(parent)
        }
    }

    private fun getItemViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val itemView = LayoutInflater.from(group.context)
                .inflate(R.layout.item_choose_your_subscription, group, false)
        // A view model is made once per view holder and not per item, so recycled rows reuse it
        // for whichever item they show next.
        val viewModel = ChooseYourSubscriptionItemViewModel(activityComponent, select)
        val binding = ItemChooseYourSubscriptionBinding.bind(itemView)
        binding.viewModel = viewModel
        return RecyclerViewAdapter.ItemViewHolder(itemView, binding, viewModel)
    }

    private fun getHeaderViewHolder(group: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val itemView = LayoutInflater.from(group.context)
                .inflate(R.layout.item_header, group, false)
        val viewModel = HeaderItemViewModel(activityComponent)
        val binding = ItemHeaderBinding.bind(itemView)
        binding.viewModel = viewModel
        return RecyclerViewAdapter.ItemViewHolder(itemView, binding, viewModel)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
    }
}
