/*
 * Forwards a value to the wrapped collector only if it is a verification response.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

class VerificationFilterCollector<T>(
    val collector: FlowCollector<FwResponse.Verification>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values, including null, are dropped without notice.
        if (value is FwResponse.Verification)
            collector.emit(value)
    }
}
