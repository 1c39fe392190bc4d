/*
 * Supplies the bound text and arrow flags for the personal positions-gained card. setItem stores
 * the PersonalPodiumPosGained item and refreshes two bindings, and every getter reads that item or
 * the event and session given to the constructor. share hands the current item to the optional
 * callback and records analytics. The outcome depends on whether the callback throws.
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
import com.dornevik.speedhive.models.podium.PersonalPodiumPosGained
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.Locale

class PersonalPosGainedCardViewModel(activityComponent: ActivityComponent,
                                     private val mEvent: Event?,
                                     private val mSession: Session?,
                                     private val mShareImageCallback: RunnableThrowsException1<Any>?) : BasePodiumCardViewModel<PersonalPodiumPosGained>(activityComponent) {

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

    /**
     * The sign is dropped here and shown by the arrow flags instead: -3 and 3 both give "3 POS";
     * no item gives "0 POS".
     */
    val posGained: String
        get() = Math.abs(viewModel?.posGained ?: 0).toString() + " POS"

    val eventName: String
        get() = mEvent?.name ?: ""

    val classAndSessionName: String
        get() = mSession?.classAndSessionName ?: ""

    /**
     * Class name and short event date joined by one space; a missing class name leaves the string
     * starting with a space.
     */
    val classAndDate: String
        get() {
            val date = DateHelper.getShortDate(mEvent?.date)
            return (viewModel?.className ?: "") + " " + date
        }

    /**
     * False only when an item is set and it gained zero places; before setItem the arrow counts as
     * shown.
     */
    val showArrow: Boolean
        get() = !(viewModel != null && viewModel!!.posGained == 0)

    /**
     * Only a positive gain points the arrow up, so a loss shows the arrow pointing down.
     */
    val showArrowUp: Boolean
        get() = (viewModel?.posGained ?: 0) > 0

    /**
     * The start number is prefixed only when it is non-empty; otherwise the name stands alone.
     */
    private fun startNumberAndName(): String? {
        var result = viewModel?.name
        if (!TextUtils.isEmpty(viewModel?.startNumber)) {
            result = viewModel?.startNumber + " " + result
        }
        return result
    }

    override fun setItem(podiumPosGained: PersonalPodiumPosGained) {
        viewModel = podiumPosGained
        // Only these two bindings are refreshed when the item changes.
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.classAndDate)
    }

    /**
     * Without a callback this does nothing. The share event is logged only if the callback returns
     * normally; an exception is caught and reported as a tracked exception instead.
     */
    fun share() {
        if (mShareImageCallback != null) {
            try {
                mShareImageCallback.run(viewModel)
                AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "My Pos Gained")
            } catch (exception: Exception) {
                AnalyticsManager.getInstance().trackException(PodiumCardViewModel::class.java.name, exception)
            }
        }
    }
}
