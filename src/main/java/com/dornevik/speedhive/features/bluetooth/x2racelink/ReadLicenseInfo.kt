package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2DtoReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

/**
 * Waits for the first [LicenseStatus] value to appear on the receiver's state flow.
 *
 * Once collection completes, [ClearLicenseStateOnCompletion] resets the receiver's
 * state flow to `null`.
 */
class ReadLicenseInfo<T>(private val receiver: X2DtoReceiver<T>) {
    /**
     * first() suspends until a LicenseStatus arrives and then stops collecting, which runs the
     * reset. Without it, a later read would get the previous status straight away.
     */
    suspend operator fun invoke(scope: CoroutineScope): LicenseStatus =
        LicenseStatusFlow(receiver.mutableStateFlow)
            .onCompletion(ClearLicenseStateOnCompletion(receiver))
            .first()
}
