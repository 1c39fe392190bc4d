/*
 * Forwards only non-null AppCompatActivity values to the wrapped collector and silently drops null
 * or other activity types.
 */
package com.dornevik.speedhive

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.FlowCollector

class ActivityFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Activity?> {
    override suspend fun emit(value: Activity?) {
        val activity = value as? AppCompatActivity
        if (activity != null) {
            // The cast to T is unchecked, so T must be AppCompatActivity or one of its supertypes.
            collector.emit(activity as T)
        }
    }
}
