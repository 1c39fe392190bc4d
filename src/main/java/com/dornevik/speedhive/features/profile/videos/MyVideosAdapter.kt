/*
 * Turns the base adapter's items into rows: profile videos become video rows and headers become
 * header rows. Each row is bound through data binding to its own item view model. Every video row
 * is built with the same edit callback and own-profile flag that were passed into this adapter.
 */
package com.dornevik.speedhive.features.profile.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemMyVideoBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class MyVideosAdapter(activityComponent: ActivityComponent, var editVideo: RunnableThrowsException1<ProfileVideo>?, val isMyProfile: Boolean) : BaseRecyclerViewAdapter(activityComponent) {

    companion object {
        private val VIEW_TYPE_ITEM = 0
        private val VIEW_TYPE_HEADER = 1
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // Types are chosen by item class. An item that is neither a video nor a header falls back
        // to the base adapter's type.
        return if (item is ProfileVideo) {
            VIEW_TYPE_ITEM
        } else if (item is Header) {
            VIEW_TYPE_HEADER
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ItemViewHolder {
        // Any type other than the header type, including a fallback type from the base class, gets
        // a video row.
        return when (viewType) {
            VIEW_TYPE_HEADER -> headerViewHolder(group)
            else -> itemViewHolder(group)
        }
    }

    private fun itemViewHolder(group: ViewGroup): ItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_my_video, group, false)

        // Each holder gets its own view model, built with the shared callback and flag.
        val viewModel = MyVideosItemViewModel(activityComponent, editVideo, isMyProfile)
        val binding = ItemMyVideoBinding.bind(view)
        binding.viewModel = viewModel

        return ItemViewHolder(view, binding, viewModel)
    }

    private fun headerViewHolder(group: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_header, group, false)

        val viewModel = HeaderItemViewModel(activityComponent)
        val binding = ItemHeaderBinding.bind(view)
        binding.viewModel = viewModel

        return ItemViewHolder(view, binding, viewModel)
    }
}
