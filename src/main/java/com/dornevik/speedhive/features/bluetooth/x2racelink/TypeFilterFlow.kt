/*
 * Narrows a discovered-device flow to X2 RaceLink devices, using TypeFilterCollector on each
 * element as the source is collected.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypeFilterFlow(
    private val source: Flow<DiscoveredDevice>
) : Flow<DiscoveredDevice> {
    override suspend fun collect(collector: FlowCollector<DiscoveredDevice>) {
        // Elements keep the static type DiscoveredDevice, so consumers must cast them to reach
        // data specific to X2 RaceLink devices.
        source.collect(
            TypeFilterCollector(
                collector
            )
        )
    }
}
