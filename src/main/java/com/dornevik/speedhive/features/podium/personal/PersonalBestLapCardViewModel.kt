/*
 * Presents one personal best-lap result as display strings for a data-bound card. setItem stores
 * the item and then notifies the three bound values that read it; the event and session text come
 * from the constructor arguments. share passes the stored item to the share callback and records
 * the outcome in analytics.
 */
package com.dornevik.speedhive.features.podium.personal

import android.text.TextUtils
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.podium.PersonalPodiumBestLap
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.Locale

class PersonalBestLapCardViewModel(
    activityComponent: ActivityComponent,
    private val mEvent: Event?,
    private val mSession: Session?,
    private val mShareImageCallback: RunnableThrowsException1<Any>?,
) : BasePodiumCardViewModel<PersonalPodiumBestLap>(activityComponent) {

    /**
     * Reads the inherited viewModel that setItem assigns, so this is false before any item is set
     * or when the item's flag is null.
     */
    val overallBest: Boolean
        get() = viewModel?.overallBest?: false

    private var mPodiumBestLap: PersonalPodiumBestLap? = null

    val startNumberAndName: String
        get() {
            return startNumberAndName()?.uppercase(Locale.getDefault())?: ""
        }

    val bestLapTime: String
        get() = mPodiumBestLap?.lapTime ?: ""

    val eventName: String
        get() = mEvent?.name ?: ""

    val classAndSessionName: String
        get() = mSession?.classAndSessionName ?: ""

    /**
     * When className is null the result starts with the separating space followed by the short
     * date.
     */
    val classAndDate: String
        get() = "${mPodiumBestLap?.className ?: ""} ${DateHelper.getShortDate(mEvent?.date)}"

    /**
     * Both fields get the same item: viewModel is what overallBest reads and share passes on, and
     * mPodiumBestLap backs the text getters.
     */
    override fun setItem(personalPodiumBestLap: PersonalPodiumBestLap) {
        viewModel = personalPodiumBestLap
        mPodiumBestLap = personalPodiumBestLap

        // Data-binding property ids of the bound values that depend on the item
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.bestLapTime)
        notifyPropertyChanged(BR.classAndDate)
    }

    private fun startNumberAndName(): String? {
        var name = mPodiumBestLap?.name
        // Example: start number "12" and name "Driver" give "12 Driver"; a null or empty start
        // number leaves the name unchanged.
        if (!TextUtils.isEmpty(mPodiumBestLap?.startNumber)) name = "${mPodiumBestLap?.startNumber} $name"
        return name
    }

    fun share() {
        // Without a callback, share does nothing and tracks nothing.
        mShareImageCallback?.let {
            try {
                // The share event is tracked only when the callback returns without throwing. Any
                // Exception is reported under this class's name instead.
                it.run(viewModel)
                AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "My Best Lap")
            } catch (ex: Exception) {
                AnalyticsManager.getInstance().trackException(PersonalBestLapCardViewModel::class.java.name, ex)
            }
        }
    }
}
