/*
 * Models the onboarding screens for a device as a sealed hierarchy. Each step carries the device,
 * and later steps add registration info or the license end date.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.activities.screens.x2racelink.ConfirmRegistrationDto
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

sealed class X2RacelinkOnboarding(val device: DornevikDevice) {
    class BeforeYouBegin(device: DornevikDevice) : X2RacelinkOnboarding(device)
    class NfcScanning(device: DornevikDevice) : X2RacelinkOnboarding(device)
    class NfcScanned(device: DornevikDevice) : X2RacelinkOnboarding(device)
    class ConfirmRegistration(val regInfo: ConfirmRegistrationDto, device: DornevikDevice) :
        X2RacelinkOnboarding(device)

    class RegistrationSuccess(
        val endDate: String,
        val unlimitedLicense: Boolean = false,
        device: DornevikDevice
    ) : X2RacelinkOnboarding(device)
}
