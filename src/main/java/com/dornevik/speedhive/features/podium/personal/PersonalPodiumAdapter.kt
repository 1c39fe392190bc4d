/*
 * Builds a RecyclerView list of mixed podium items. getItemViewType maps each item's runtime class
 * to a view-type id, and onCreateViewHolder maps that id to a factory. Each factory inflates the
 * card layout, creates the card's view model and binds it through data binding. The event, session
 * and share callback from the constructor go to every card view model that takes them, and the
 * selfie card gets only the event and session. The ids are private constants, so the two when
 * blocks must be kept in step whenever a type is added.
 */
package com.dornevik.speedhive.features.podium.personal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.adapters.RecyclerViewAdapter.ItemViewHolder
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ItemHeightSpacingBinding
import com.dornevik.speedhive.databinding.PodiumClassSeparatorBinding
import com.dornevik.speedhive.databinding.PodiumPersonalBestLapCardViewBinding
import com.dornevik.speedhive.databinding.PodiumPersonalPosGainedCardViewBinding
import com.dornevik.speedhive.databinding.PodiumPersonalPositionCardViewBinding
import com.dornevik.speedhive.databinding.PodiumPersonalSelfieViewBinding
import com.dornevik.speedhive.databinding.PodiumPersonalStatsCardViewBinding
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter
import com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.podium.PersonalPodiumBestLap
import com.dornevik.speedhive.models.podium.PersonalPodiumPosGained
import com.dornevik.speedhive.models.podium.PersonalPodiumPosition
import com.dornevik.speedhive.models.podium.PersonalPodiumStats
import com.dornevik.speedhive.models.podium.SelfieData
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class PersonalPodiumAdapter(
    activityComponent: ActivityComponent,
    private val mEvent: Event?,
    private val mSession: Session?,
    private val mShareImageCallback: RunnableThrowsException1<Any>,
) : BaseRecyclerViewAdapter(activityComponent) {

    /**
     * String items are treated as class separators. A null or unrecognised item falls back to the
     * base adapter's id, which then reaches onCreateViewHolder like any other id.
     */
    override fun getItemViewType(position: Int): Int {
        // position must be a valid index into items, because it is used to index the list
        // directly.
        val item = items[position]
        when (item) {
            null -> return super.getItemViewType(position)
            is String -> return VIEW_TYPE_SEPARATOR
            is PersonalPodiumPosition -> return VIEW_TYPE_PERSONAL_POSITION_CARD
            is PersonalPodiumBestLap -> return VIEW_TYPE_PERSONAL_BEST_LAP_CARD
            is PersonalPodiumPosGained -> return VIEW_TYPE_PERSONAL_POS_GAINED_CARD
            is PersonalPodiumStats -> return VIEW_TYPE_PERSONAL_STATS_CARD
            is SelfieData -> return VIEW_TYPE_SELFIE_CARD
            is HeightSpacing -> return VIEW_TYPE_SPACING
            else -> return super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any id not listed here, such as a base-class fallback, gets a separator holder. An
        // unexpected item therefore still receives a view.
        return when (viewType) {
            VIEW_TYPE_SEPARATOR -> getSeparatorViewHolder(parent)
            VIEW_TYPE_PERSONAL_POSITION_CARD -> getPersonalPositionViewHolder(parent)
            VIEW_TYPE_PERSONAL_BEST_LAP_CARD -> getPersonalBestLapViewHolder(parent)
            VIEW_TYPE_PERSONAL_POS_GAINED_CARD -> getPersonalPosGainedViewHolder(parent)
            VIEW_TYPE_PERSONAL_STATS_CARD -> getPersonalStatsViewHolder(parent)
            VIEW_TYPE_SELFIE_CARD -> getSelfieViewHolder(parent)
            VIEW_TYPE_SPACING -> getSpacingViewHolder(parent)
            else -> getSeparatorViewHolder(parent)
        }
    }

    /**
     * Every factory below follows the same steps. It inflates the layout, creates a fresh view
     * model for that holder, sets it on the binding, and returns a holder that keeps the view,
     * binding and view model together.
     */
    private fun getSeparatorViewHolder(viewGroup: ViewGroup): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches holder views itself. Attaching the
        // view here as well would give it a parent twice.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.podium_class_separator, viewGroup, false)
        val viewModel = PodiumClassSeparatorViewModel(activityComponent)
        val binding = PodiumClassSeparatorBinding.bind(view)
        binding.viewModel = viewModel
        return ItemViewHolder(view, binding, viewModel)
    }

    private fun getPersonalPositionViewHolder(viewGroup: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.podium_personal_position_card_view, viewGroup, false)
        // Each new holder gets its own view model, but every card view model shares the adapter's
        // event, session and share callback.
        val viewModel = PersonalPositionCardViewModel(activityComponent, mEvent, mSession, mShareImageCallback)
        val binding = PodiumPersonalPositionCardViewBinding.bind(view)
        binding.viewModel = viewModel
        return ItemViewHolder(view, binding, viewModel)
    }

    private fun getPersonalBestLapViewHolder(viewGroup: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.podium_personal_best_lap_card_view, viewGroup, false)
        // PersonalBestLapCardViewModel accepts a nullable callback. The non-null callback passed
        // here means its share method always has something to run.
        val viewModel = PersonalBestLapCardViewModel(activityComponent, mEvent, mSession, mShareImageCallback)
        val binding = PodiumPersonalBestLapCardViewBinding.bind(view)
        binding.viewModel = viewModel
        return ItemViewHolder(view, binding, viewModel)
    }

    private fun getPersonalPosGainedViewHolder(viewGroup: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.podium_personal_pos_gained_card_view, viewGroup, false)
        val viewModel = PersonalPosGainedCardViewModel(activityComponent, mEvent, mSession, mShareImageCallback)
        val binding = PodiumPersonalPosGainedCardViewBinding.bind(view)
        binding.viewModel = viewModel
        return ItemViewHolder(view, binding, viewModel)
    }

    private fun getPersonalStatsViewHolder(viewGroup: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.podium_personal_stats_card_view, viewGroup, false)
        val viewModel = PersonalStatsCardViewModel(activityComponent, mEvent, mSession, mShareImageCallback)
        val binding = PodiumPersonalStatsCardViewBinding.bind(view)
        binding.viewModel = viewModel
        return ItemViewHolder(view, binding, viewModel)
    }

    private fun getSelfieViewHolder(viewGroup: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.podium_personal_selfie_view, viewGroup, false)
        // The selfie card is built without the share callback, so only the four result cards can
        // share.
        val viewModel = PersonalSelfieViewModel(activityComponent, mEvent, mSession)
        val binding = PodiumPersonalSelfieViewBinding.bind(view)
        binding.viewModel = viewModel
        return ItemViewHolder(view, binding, viewModel)
    }

    private fun getSpacingViewHolder(viewGroup: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_height_spacing, viewGroup, false)
        val viewModel = HeightSpacingItemViewModel(activityComponent)
        val binding = ItemHeightSpacingBinding.bind(view)
        binding.viewModel = viewModel
        return ItemViewHolder(view, binding, viewModel)
    }

    /**
     * The ids only need to be distinct from one another. 0 is both the separator id and the holder
     * onCreateViewHolder uses for unknown ids.
     */
    companion object {
        private const val VIEW_TYPE_PERSONAL_POSITION_CARD = 1
        private const val VIEW_TYPE_PERSONAL_BEST_LAP_CARD = 2
        private const val VIEW_TYPE_PERSONAL_POS_GAINED_CARD = 3
        private const val VIEW_TYPE_PERSONAL_STATS_CARD = 4
        private const val VIEW_TYPE_SELFIE_CARD = 5
        private const val VIEW_TYPE_SEPARATOR = 0
        private const val VIEW_TYPE_SPACING = 6
    }
}
