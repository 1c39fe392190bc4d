/*
 * Keeps only the devices that advertise one given transponder number, filtering them through
 * SerialNumberFilterCollector during collection.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * serialNumber is a public read-only property and stays fixed for the life of the flow.
 */
class SerialNumberFilterFlow(
    private val source: Flow<DiscoveredDevice>,
    val serialNumber: Int
) : Flow<DiscoveredDevice> {
    override suspend fun collect(collector: FlowCollector<DiscoveredDevice>) {
        // Every source element must be an X2RacelinkDiscoveredDevice, because the collector casts
        // each one before it compares the numbers.
        source.collect(
            SerialNumberFilterCollector(
                collector,
                serialNumber
            )
        )
    }
}
