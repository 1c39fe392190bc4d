/*
 * Backs a button that opens the lap chart. The generic `setItem` casts its argument to Boolean and
 * stores it in `viewModel`. `onClick` packs the classifications, lap chart, sport and session id
 * into a `LapChartInput`, wraps it with `Parcels`, and starts `LapChartActivity` through
 * `newIntent`.
 */
package com.dornevik.speedhive.features.results.lapchart

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.eventresults.sessions.LapChart
import org.parceler.Parcels

class LapChartButtonViewModel(
    activityComponent: ActivityComponent,
    private val mEvent: Event?,
    private val mSession: Session?,
    private val mClassifications: Classifications,
    private val mLapChart: LapChart
) : BasePodiumCardViewModel<Any>(activityComponent) {

    override fun setItem(item: Any?) {
        // The cast throws for null or for any non-Boolean item.
        this.setItem(item as Boolean)
    }

    fun setItem(item: Boolean) {
        viewModel = item
    }

    fun onClick() {
        // A null event or session still launches the chart, using the fallback sport and id 0.
        val sport = mEvent?.sport ?: ""
        val sessionId = if (mSession != null) mSession!!.id else 0
        val input = LapChartInput(mClassifications, mLapChart, sport, sessionId)
        val params = Parcels.wrap(input)
        attachedActivity.startActivity(LapChartActivity.newIntent(appContext, params))
    }
}
