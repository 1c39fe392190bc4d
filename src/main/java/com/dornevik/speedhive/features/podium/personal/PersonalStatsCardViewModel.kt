/*
 * Supplies the bound values for the personal race stats card. setItem stores the
 * PersonalPodiumStats item and computes positionGained once from its classification. The stat
 * getters read that item's classification with non-null assertions, so they expect setItem to have
 * run. share hands the item to the optional callback and logs the outcome.
 */
package com.dornevik.speedhive.features.podium.personal

import android.text.TextUtils
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.features.podium.PodiumCardViewModel
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.podium.PersonalPodiumStats
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.Locale

class PersonalStatsCardViewModel(activityComponent: ActivityComponent,
                                 private val mEvent: Event?,
                                 private val mSession: Session?,
                                 private val mShareImageCallback: RunnableThrowsException1<Any>?) : BasePodiumCardViewModel<PersonalPodiumStats>(activityComponent) {

    /**
     * Uppercased with the default locale: start number "12" and name "Racer" give "12 RACER"; a
     * null result becomes "".
     */
    val startNumberAndName: String
        get() {
            val startNumberAndName = startNumberAndName()
            return if (startNumberAndName != null) {
                startNumberAndName.uppercase(Locale.getDefault())
            } else {
                ""
            }
        }

    val eventName: String
        get() = mEvent?.name ?: ""

    val classAndSessionName: String
        get() = mSession?.classAndSessionName ?: ""

    val classAndDate: String
        get() {
            val date = DateHelper.getShortDate(mEvent?.date)
            // Class name then the short event date, separated by one space; no class name leaves a
            // leading space.
            return (viewModel?.className ?: "") + " " + date
        }

    /**
     * Finish position over field size: 3 of 20 gives "3 OF 20".
     */
    val finishPos: String
        get() = viewModel!!.classification.finishPosition.toString() + " OF " + viewModel!!.classification.totalPositions.toString()

    /**
     * Magnitude only, so a loss of 4 shows "4"; the direction comes from showArrow and
     * showArrowUp.
     */
    val posGained: String
        get() = Math.abs(positionGained).toString()

    /**
     * Zero gained hides the arrow, and a negative value shows it pointing down.
     */
    val showArrow: Boolean
        get() = positionGained != 0

    val showArrowUp: Boolean
        get() = positionGained > 0

    /**
     * Best then worst position reached, for example "2/9".
     */
    val bestWorstPos: String
        get() = viewModel!!.classification.bestPosition.toString() + "/" + viewModel!!.classification.worstPosition.toString()

    val personalBest: String
        get() = viewModel!!.classification.bestTime

    val bestSpeed: String
        get() {
            val bestSpeed = viewModel!!.classification.bestSpeed
            // A null speed becomes an empty string rather than text.
            return bestSpeed?.toString() ?: ""
        }

    val totalLaps: String
        get() = viewModel!!.classification.totalLaps.toString()

    /**
     * Cached by setItem; stays 0 until an item is set, which hides the arrow.
     */
    private var positionGained: Int = 0

    private fun startNumberAndName(): String? {
        var result = viewModel?.name
        // The start number is prefixed only when it is non-empty.
        if (!TextUtils.isEmpty(viewModel?.startNumber)) {
            result = viewModel?.startNumber + " " + result
        }
        return result
    }

    override fun setItem(personalPodiumStats: PersonalPodiumStats) {
        viewModel = personalPodiumStats
        // Start minus finish: starting 10th and finishing 6th gives 10 − 6 = 4, so the arrow
        // points up.
        positionGained = personalPodiumStats.classification.startPosition - viewModel!!.classification.finishPosition.toInt()
        // Only these two bindings are refreshed here; the stat getters are bound values as well.
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.classAndDate)
    }

    /**
     * With no callback nothing happens. The "My Stats" share event is logged only if the callback
     * does not throw, and any exception is caught and tracked.
     */
    fun share() {
        if (mShareImageCallback != null) {
            try {
                mShareImageCallback.run(viewModel)
                AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "My Stats")
            } catch (exception: Exception) {
                AnalyticsManager.getInstance().trackException(PodiumCardViewModel::class.java.name, exception)
            }
        }
    }
}
