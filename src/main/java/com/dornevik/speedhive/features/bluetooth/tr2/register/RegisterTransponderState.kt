/*
 * Models transponder registration as loading, success, or a failure that keeps its Throwable and
 * names the stage that failed.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

sealed class RegisterTransponderState {
    object Loading: RegisterTransponderState()
    object Success: RegisterTransponderState()
    /**
     * Nesting the failures under one sealed class lets callers match any failure with a single
     * branch.
     */
    sealed class Failed: RegisterTransponderState() {
        data class DownloadingLicenseFailed(val error: Throwable): Failed()
        data class SetLicenseError(val error: Throwable): Failed()
        data class RegistrationFailed(val error: Throwable): Failed()
        data class Unspecified(val error: Throwable): Failed()
    }
}
