/*
 * Defines the operations for an X2 Racelink: connecting, reading and writing typed DTOs through
 * characteristic descriptors, licensing, settings reset, firmware update and diagnostics.
 * NotifyCharacteristic serves streamed or one-shot reads, and RWrnWCharacteristic serves direct
 * reads and writes.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.x2racelink.dg.X2RacelinkDiagDto

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface X2RacelinkInteractor {

    /**
     * Bonds (automatically when autoBond and a PIN is known) and connects to the X2 Racelink
     * device; waitForever lifts the connection timeout.
     */
    suspend fun establishConnection(
        device: X2RacelinkDiscoveredDevice,
        waitForever: Boolean = false,
        autoBond: Boolean = true
    ): Flow<ConnectionState>

    /** Emits while the connected device is reachable. */
    suspend fun openedConnectionFlow(): Flow<Unit>

    /**
     * Keeps emitting decoded DTOs for as long as the flow is collected.
     */
    suspend fun <T : X2RacelinkDto> readFlow(characteristic: NotifyCharacteristic<T>): Flow<T>

    /**
     * Returns a single decoded value, or null when none is obtained.
     */
    suspend fun <T : X2RacelinkDto> readOnce(characteristic: NotifyCharacteristic<T>): T?
    suspend fun <T : X2RacelinkDto> write(characteristic: RWrnWCharacteristic<T>, dto: T)

    suspend fun <T : X2RacelinkDto> read(characteristic: RWrnWCharacteristic<T>): T?

    suspend fun buildDiagnostics(
        timestamp: Long,
        data: X2RacelinkAdvertisementData
    ): X2RacelinkDiagDto

    /**
     * The nullable result lets callers tell an absent status from a reported one.
     */
    suspend fun setLicense(file: LicenseFile): LicenseStatus?
    suspend fun resetSettings()
    suspend fun updateFw(
        file: File,
        metaMd5sum: String?
    ): Flow<X2FwUpdateState>

    /**
     * Returns the launched Job so the caller can cancel or join it.
     */
    fun collectAndSendDiagnosticsAsync(): Job
    /**
     * Suspends until done and reports failure through Result instead of throwing.
     */
    suspend fun collectAndSendDiagnostics(): Result<Unit>
}
