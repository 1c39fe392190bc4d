/*
 * Forwards the statistics to the handler when one is present; a null handler makes this a no-op.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Statistics
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

fun notifyStatisticsHandler(statsHandler: RunnableThrowsException1<Statistics>?, statistics: Statistics) {
    statistics.let {
        statsHandler?.run(it)
    }
}
