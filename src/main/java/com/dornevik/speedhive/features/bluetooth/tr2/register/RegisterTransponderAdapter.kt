/*
 * Builds rows for the registration list from two layouts: a header backed by HeaderItemViewModel
 * and a transponder row backed by RegisterTransponderItemViewModel. getItemViewType picks a type
 * per position, and onCreateViewHolder inflates the matching layout. Each new holder gets a fresh
 * view model bound through data binding, so every holder owns its own view model.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemTr2RegisterTransponderBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel

class RegisterTransponderAdapter(activityComponent: ActivityComponent) : BaseRecyclerViewAdapter(activityComponent) {

    /**
     * Non-null items always map to VIEW_TYPE_ITEM (0). Only null entries defer to the base
     * adapter, so a header row appears only when that returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            null -> super.getItemViewType(position)
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        // Only type 1 yields a header; 0 and any other value fall through to the transponder row.
        return when (viewType) {
            VIEW_TYPE_HEADER -> getHeaderViewHolder(parent)
            else -> getItemViewHolder(parent)
        }
    }

    private fun getItemViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies layout params.
        val itemView = inflater.inflate(R.layout.item_tr2_register_transponder, parent, false)
        val viewModel = RegisterTransponderItemViewModel(activityComponent)
        val dataBinding = ItemTr2RegisterTransponderBinding.bind(itemView)
        dataBinding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(itemView, dataBinding, viewModel)
    }

    private fun getHeaderViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_header, parent, false)
        val viewModel = HeaderItemViewModel(activityComponent)
        val dataBinding = ItemHeaderBinding.bind(itemView)
        dataBinding.viewModel = viewModel

        return RecyclerViewAdapter.ItemViewHolder(itemView, dataBinding, viewModel)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
    }
}
