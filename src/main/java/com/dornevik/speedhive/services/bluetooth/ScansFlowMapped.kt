/*
 * Flow wrapper that turns a flow of scan results into DiscoveredDevice values by collecting the
 * source through ScansFlowMapCollector, so null results stay null.
 */
package com.dornevik.speedhive.services.bluetooth

import com.dornevik.speedhive.services.bluetooth.models.BleScanResult
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScansFlowMapped(private val source: Flow<BleScanResult?>): Flow<DiscoveredDevice?> {
  override suspend fun collect(collector: FlowCollector<DiscoveredDevice?>) {
    source.collect(ScansFlowMapCollector<BleScanResult?>(collector))
  }
}
