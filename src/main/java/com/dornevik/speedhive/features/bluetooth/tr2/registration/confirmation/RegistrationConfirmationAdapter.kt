/*
 * Builds rows for the confirmation list. Every row is inflated from the header layout, whatever
 * its view type. Each row is bound to its own new HeaderItemViewModel, and the ItemViewHolder
 * keeps the view, binding and view model together.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel

class RegistrationConfirmationAdapter(activityComponent: ActivityComponent) : BaseRecyclerViewAdapter(activityComponent) {

    /**
     * Non-null items report VIEW_TYPE_ITEM (0); null entries fall back to the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return if (item != null) {
            VIEW_TYPE_ITEM
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * viewType is ignored, so an item row and any other type both get a header row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdapter.ItemViewHolder {
        return headerViewHolder(parent)
    }

    private fun headerViewHolder(parent: ViewGroup): RecyclerViewAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
        val viewmodel = HeaderItemViewModel(activityComponent)
        val binding = ItemHeaderBinding.bind(view)
        // The view model is set on the binding before the holder is built, so the layout reads
        // from this holder's own instance.
        binding.viewModel = viewmodel

        return RecyclerViewAdapter.ItemViewHolder(view, binding, viewmodel)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
    }
}
