/*
 * Turns one classification into the ordered list of cards on the personal podium screen and hands
 * that list to the adapter. Each card is a plain data item preceded by a HeightSpacing row. The
 * selfie, position and best-lap cards always appear; the positions-gained and stats cards are
 * added only for race sessions with a normal status. The overrides give a vertical
 * LinearLayoutManager and the injected adapter. sharePodiumImage finds the row that shows a given
 * item and passes its screenshot container to ShareHelper.
 */
package com.dornevik.speedhive.features.podium.personal

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.podium.PersonalPodiumBestLap
import com.dornevik.speedhive.models.podium.PersonalPodiumPosGained
import com.dornevik.speedhive.models.podium.PersonalPodiumPosition
import com.dornevik.speedhive.models.podium.PersonalPodiumStats
import com.dornevik.speedhive.models.podium.SelfieData
import com.dornevik.speedhive.utils.ui.ShareHelper
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing

/**
 * isOwnEntry is only forwarded into the best-lap card; the other cards get the classification's
 * fields.
 */
class PersonalPodiumViewModel(private val adapter: PersonalPodiumAdapter,
                              activityComponent: ActivityComponent,
                              state: ViewModel.State?,
                              classification: Classification?,
                              isOwnEntry: Boolean) : BaseRecyclerViewViewModel(activityComponent, state) {

    init {
        // Typed as Any because spacing rows and different card models share one list, and the
        // adapter picks a layout per item.
        val items = ArrayList<Any>()
        if (classification != null) {
            // Missing class or driver name becomes an empty string, so the cards never receive
            // null text.
            val classText = classification.resultClass ?: ""
            val name = classification.name ?: ""

            // Each card is preceded by its own spacing item, so a card and its spacing are always
            // added together.
            items.add(HeightSpacing(appContext.resources.getDimension(R.dimen.margin_l)))
            items.add(SelfieData(classification))

            items.add(HeightSpacing(appContext.resources.getDimension(R.dimen.margin_l)))
            items.add(PersonalPodiumPosition(classification.position.toString(), classification.startNumber, name, classText))

            items.add(HeightSpacing(appContext.resources.getDimension(R.dimen.margin_l)))
            items.add(PersonalPodiumBestLap(classification.bestTime, classification.startNumber, name, classText, isOwnEntry))

            // Case-insensitive match against the RACE type name; for any other session type the
            // list ends after the best-lap card.
            if (classification.type.equals(Session.Type.RACE.toString(), true)) {
                val status = classification.status
                // A null status counts as not normal and skips both race-only cards.
                if (status != null && status.equals(Classification.StatusType.NORMAL.toString(), true)) {
                    // Start minus finish: starting 8th and finishing 3rd gives 8 − 3 = 5 places
                    // gained, and finishing behind the start gives a negative value.
                    val posGained = classification.startPosition - classification.finishPosition.toInt()
                    items.add(HeightSpacing(appContext.resources.getDimension(R.dimen.margin_l)))
                    items.add(PersonalPodiumPosGained(posGained, classification.startNumber, name, classText))

                    items.add(HeightSpacing(appContext.resources.getDimension(R.dimen.margin_l)))
                    items.add(PersonalPodiumStats(classification, classification.startNumber, name, classText))
                }
            }
        }
        // Runs even when classification is null, so the adapter then gets an empty list.
        adapter.setItems(items)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    internal fun sharePodiumImage(item: Any) {
        // Null adapter items fall back to -1, the same as an item that is not in the list, and
        // nothing is shared.
        val index = adapter.items?.indexOf(item) ?: -1
        if (index != -1) {
            // The layout manager returns null for a row that is not currently laid out, so an
            // off-screen card cannot be captured.
            val view = layoutManager?.findViewByPosition(index)
            if (view != null) {
                val container = view.findViewById<View>(R.id.screenshotContainer)
                val buttonContainer = view.findViewById<View>(R.id.shareButtonContainer)

                // Keep the share button out of the captured image
                buttonContainer?.visibility = View.INVISIBLE
                if (container != null) {
                    ShareHelper.sharePodiumImage(container)
                }
                // Restored right after the capture call, so the button comes back once the image
                // has been taken.
                buttonContainer?.visibility = View.VISIBLE
            }
        }
    }
}
