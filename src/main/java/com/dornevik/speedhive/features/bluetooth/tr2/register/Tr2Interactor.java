/*
 * Defines transponder operations. The three claim variants and license sync return Flows, and
 * getLatestLicense answers directly by transponder id. syncRtClock is a Kotlin suspend function
 * whose Continuation parameter receives a Result.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register;

import com.dornevik.speedhive.models.transponder.LicenseFile;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface Tr2Interactor {
    Flow claimTransponder(TR2GenericDiscoveredDevice device, String transponderModel);

    Flow claimTransponderAndTransferLicense(TR2GenericDiscoveredDevice discoveredDevice, String transponderModel);

    Flow claimTransponderAuto(TR2GenericDiscoveredDevice tr2DiscoveredDevice, String transponderModel);

    LicenseFile getLatestLicense(int transponderId);

    Flow syncLicense(TR2GenericDiscoveredDevice discoveredDevice, long availableLicenses);

    /**
     * The offset is in minutes, for example 120 for a zone two hours ahead of UTC.
     */
    Object syncRtClock(String serialNumber, int timeZoneOffsetInMinutes, Continuation<? super Result> continuation);
}
