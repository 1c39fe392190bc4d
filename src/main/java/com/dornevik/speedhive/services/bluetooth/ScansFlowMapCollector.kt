/*
 * Collector adapter that converts each scan result to a DiscoveredDevice before passing it to the
 * wrapped collector. A null result is passed on as null.
 */
package com.dornevik.speedhive.services.bluetooth

import com.dornevik.speedhive.services.bluetooth.models.BleScanResult
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.models.toDiscoveredDevice
import kotlinx.coroutines.flow.FlowCollector

class ScansFlowMapCollector<T>(private val collector: FlowCollector<DiscoveredDevice?>): FlowCollector<BleScanResult?> {
  override suspend fun emit(value: BleScanResult?) {
    collector.emit(value?.toDiscoveredDevice())
  }
}
