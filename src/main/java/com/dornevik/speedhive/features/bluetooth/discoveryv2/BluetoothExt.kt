/*
 * A device expires once the time since its discovery passes its timeout.
 */
package com.dornevik.speedhive.features.bluetooth.discoveryv2

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import java.util.Date

fun DiscoveredDevice.isExpired() = (Date().time - this.discoveredTimeStampMillis) > this.discoveryTimeOutMillis
