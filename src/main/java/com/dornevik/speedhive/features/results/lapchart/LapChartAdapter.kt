/*
 * Lays out a mixed list of lap chart rows, headers, footers and spacers in a `RecyclerView`.
 * `getItemViewType` maps each item's class to one of four view type constants.
 * `onCreateViewHolder` inflates the matching layout and binds a new view model to it. Full binds
 * go to the base adapter. Payload binds only pass lap numbers to existing lap chart row view
 * models, so rows can update without a full rebind. `inputData` is handed to every lap chart row
 * view model.
 */
package com.dornevik.speedhive.features.results.lapchart

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter.ItemViewHolder
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemFooterLargeBinding
import com.dornevik.speedhive.databinding.ItemHeaderBinding
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding
import com.dornevik.speedhive.databinding.ItemLapChartBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.helpers.LapChartItem
import com.dornevik.speedhive.viewmodels.Footer
import com.dornevik.speedhive.viewmodels.FooterItemViewModel
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel

class LapChartAdapter(
    activityComponent: ActivityComponent,
    val inputData: Parcelable?
) : BaseRecyclerViewAdapter(activityComponent) {
    companion object {
        private val VIEW_TYPE_ITEM = 0
        private val VIEW_TYPE_HEADER = 1
        private val VIEW_TYPE_FOOTER = 2
        private val VIEW_TYPE_SPACING = 3
    }

    override
    fun getItemViewType(position: Int): Int {
        // `items` comes from the base adapter. A null entry or an unmatched class falls through to
        // the base view type.
        val dataObject = items[position]
        if (dataObject != null) {
            if (dataObject is LapChartItem) {
                return VIEW_TYPE_ITEM
            } else if (dataObject is Header) {
                return VIEW_TYPE_HEADER
            } else if (dataObject is Footer) {
                return VIEW_TYPE_FOOTER
            } else if (dataObject is HeightSpacing) {
                return VIEW_TYPE_SPACING
            }
        }
        // `onCreateViewHolder` treats any type other than header, footer or spacing as a lap chart
        // row, so this fallback also gets the lap chart layout.
        return super.getItemViewType(position)

    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType == VIEW_TYPE_HEADER) {
            return headerViewHolder(parent)
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return footerViewHolder(parent)
        } else if (viewType == VIEW_TYPE_SPACING) {
            return spacingViewHolder(parent)
        }
        return itemViewHolder(parent)
    }

    override
    /**
     * An empty payload list means a full rebind. Otherwise, payloads that are not a `LapChartItem`
     * are ignored, and so are holders whose view model is not a `LapChartItemViewModel`. Several
     * payloads are applied in order. For example, a payload with `previousLap` 3, `selectedLap` 4
     * and `animate` true calls `updateItem(3, 4, true)`.
     */
    fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position)
            return
        }

        // Partial update: only move the lap indicator of existing rows
        for (payload in payloads) {
            if (payload is LapChartItem) {
                val viewModel = holder.viewModel as? LapChartItemViewModel
                if (viewModel != null) {
                    viewModel.updateItem(
                        payload.previousLap,
                        payload.selectedLap,
                        payload.animate
                    )
                }
            }
        }
    }

    /**
     * Every lap chart row gets its own view model built with the adapter's `inputData`. Inflating
     * with `attachToRoot` false leaves attaching the view to the `RecyclerView`.
     */
    private fun itemViewHolder(parent: ViewGroup): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_lap_chart, parent, false)
        val viewModel = LapChartItemViewModel(activityComponent, inputData)
        val binding = ItemLapChartBinding.bind(v)
        binding.setViewModel(viewModel)
        return ItemViewHolder(v, binding, viewModel)
    }

    /**
     * The same inflate-bind-wrap pattern is used for headers, footers and spacers, but their view
     * models take only the component.
     */
    private fun headerViewHolder(parent: ViewGroup): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
        val viewModel = HeaderItemViewModel(activityComponent)
        val binding = ItemHeaderBinding.bind(v)
        binding.setViewModel(viewModel)
        return ItemViewHolder(v, binding, viewModel)
    }

    private fun footerViewHolder(parent: ViewGroup): ItemViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_footer_large, parent, false)
        val viewModel = FooterItemViewModel(activityComponent)
        val binding = ItemFooterLargeBinding.bind(v)
        binding.setViewModel(viewModel)
        return ItemViewHolder(v, binding, viewModel)
    }

    private fun spacingViewHolder(parent: ViewGroup): ItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_height_spacing, parent, false)
        val viewModel = HeightSpacingItemViewModel(activityComponent)
        val binding = ItemHeightSpacingBinding.bind(v)
        binding.setViewModel(viewModel)
        return ItemViewHolder(v, binding, viewModel)
    }
}
