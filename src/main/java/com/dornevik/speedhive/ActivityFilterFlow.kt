/*
 * Adapts a flow of nullable activities into a flow of T, so each collection yields only
 * AppCompatActivity instances.
 */
package com.dornevik.speedhive

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityFilterFlow<T>(private val flow: Flow<Activity?>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ActivityFilterCollector(collector))
    }
}
