/*
 * Filters a discovered-device flow by MAC presence, passing each element through
 * MacFilterCollector while the source is collected.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MacFilterFlow(
    private val source: Flow<DiscoveredDevice>
) : Flow<DiscoveredDevice> {
    override suspend fun collect(collector: FlowCollector<DiscoveredDevice>) {
            // Collection is cold: each collect call collects the source again with a new filtering
            // collector and completes when the source completes.
            source.collect(
                MacFilterCollector(
                    collector
                )
            )
    }
}
