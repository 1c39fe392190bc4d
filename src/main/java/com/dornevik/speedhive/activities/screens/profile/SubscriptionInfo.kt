/*
 * Pairs a message with an accented flag, which is mutable and defaults to false.
 */
package com.dornevik.speedhive.activities.screens.profile

data class SubscriptionInfo(val message: String, var accented: Boolean = false)
