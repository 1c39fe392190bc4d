/*
 * Supplies the bound text for the personal finishing-position card. setItem stores the
 * PersonalPodiumPosition both in the base viewModel and in its own podiumPosition field. The
 * getters read that field together with the event and session passed in. share passes the base
 * viewModel to the optional callback and logs either a share event or the exception.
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
import com.dornevik.speedhive.models.podium.PersonalPodiumPosition
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.Locale

class PersonalPositionCardViewModel(activityComponent: ActivityComponent,
                                    private val mEvent: Event?,
                                    private val mSession: Session?,
                                    private val shareImageCallback: RunnableThrowsException1<Any>?) : BasePodiumCardViewModel<PersonalPodiumPosition>(activityComponent) {

    /**
     * Holds the same item as viewModel; the getters read this field, while share passes viewModel.
     */
    private var podiumPosition: PersonalPodiumPosition? = null

    /**
     * Uppercased with the default locale: start number "7" and name "Racer" give "7 RACER"; a null
     * result becomes "".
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
     * Prefixes the stored position string, so position "3" is shown as "P3".
     */
    val position: String
        get() = "P" + podiumPosition?.position

    val eventName: String
        get() = mEvent?.name ?: ""

    val classAndSessionName: String
        get() = mSession?.classAndSessionName ?: ""

    val classAndDate: String
        get() {
            val date = DateHelper.getShortDate(mEvent?.date)
            // A missing class name leaves only a space followed by the short event date.
            return (podiumPosition?.className ?: "") + " " + date
        }

    private fun startNumberAndName(): String? {
        var result = podiumPosition?.name
        // The start number is prefixed only when it is non-empty, joined by one space.
        if (!TextUtils.isEmpty(podiumPosition?.startNumber)) {
            result = podiumPosition?.startNumber + " " + result
        }
        return result
    }

    override fun setItem(personalPodiumPosition: PersonalPodiumPosition) {
        viewModel = personalPodiumPosition
        // Both assignments have to happen here, because the getters and share each read a
        // different one of these two fields.
        podiumPosition = personalPodiumPosition
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.classAndDate)
    }

    /**
     * A null callback makes this a no-op. The "My Pos" share event is recorded only after the
     * callback succeeds, and exceptions are caught and tracked.
     */
    fun share() {
        if (shareImageCallback != null) {
            try {
                shareImageCallback.run(viewModel)
                AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "My Pos")
            } catch (exception: Exception) {
                AnalyticsManager.getInstance().trackException(PodiumCardViewModel::class.java.name, exception)
            }
        }
    }
}
