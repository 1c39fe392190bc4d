/*
 * Forwards results to the handler when one is present; a null handler makes this a no-op.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Results
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

fun notifyResultsHandler(resultsHandler: RunnableThrowsException1<Results>?, results: Results) {
    results.let {
        resultsHandler?.run(it)
    }
}
