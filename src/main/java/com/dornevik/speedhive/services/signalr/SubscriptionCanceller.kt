/*
 * Function object that unsubscribes the wrapped subscription each time it is invoked.
 */
package com.dornevik.speedhive.services.signalr

import com.microsoft.signalr.Subscription

class SubscriptionCanceller(private val sub: Subscription) : () -> Unit {
    override fun invoke() {
        sub.unsubscribe()
    }
}
