package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlin.time.Duration

/**
 * Represents the state of a firmware update process.
 */
sealed interface X2FwUpdateState {

    /**
     * Represents a state of no update in progress.
     */
    data object None : X2FwUpdateState

    /**
     * Represents a state of uploading firmware.
     *
     * @property progress The progress of the upload.
     * @property eta The estimated time of arrival for the upload to complete.
     */
    data class Uploading(
        val progress: Int,
        val eta: Duration,
    ) : X2FwUpdateState

    /**
     * Represents a state of successful firmware update.
     */
    data object Success : X2FwUpdateState

    /**
     * Represents an error state during firmware update.
     *
     * @property throwable The exception that caused the error, if any.
     */
    data class Error(val throwable: Throwable?) : X2FwUpdateState

    /**
     * Represents a state where MD5 verification has failed.
     */
    data object Md5VerificationFail : X2FwUpdateState

    /**
     * Represents a state where checksum verification has failed.
     */
    data object CheckSumVerificationFail : X2FwUpdateState
}
