/*
 * Models the registration flow as a sealed hierarchy, so a when over it can be exhaustive. Loading
 * carries an optional finished-step count and Success optional license details. The Failed
 * subtypes carry a Throwable, except LicenseVerificationError, which holds an Int message.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus

sealed class RegistrationState {

    data class Loading(
        val stepFinished: Int? = null
    ) : RegistrationState()

    data class Success(
        val licenseStatus: LicenseStatus? = null,
        val unlimitedLicense: Boolean = false
    ) : RegistrationState()

    sealed class Failed : RegistrationState() {
        data class Unspecified(val error: Throwable) : Failed()
        data class DownloadingLicenseFailed(val error: Throwable) : Failed()
        data class LicenseVerificationError(val msg: Int) : Failed()
        data class SetLicenseError(val error: Throwable) : Failed()
        data class RegistrationFailed(val error: Throwable) : Failed()
    }

}
