/*
 * Result of a license command, with its raw bytes; it is open so that LicenseStatus can extend it
 * as a success.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

open class LicenseResponse(
    byteArray: ByteArray,
    val cmdResult: CmdResult
) : X2RacelinkDto(byteArray) {

    companion object {
        fun error(byteArray: ByteArray) = LicenseResponse(byteArray, CmdResult.ERROR)
        fun success(byteArray: ByteArray) = LicenseResponse(byteArray, CmdResult.SUCCESS)
    }

}
