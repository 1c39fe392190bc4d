/*
 * Picks the TR2 response class for a raw reply. A base TR2Response is built from the bytes only to
 * read its command. The when then hands the same array to the class mapped to that command, which
 * parses the whole reply itself.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Command
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.firmware.FirmwareUpdateResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.production.ProductionInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcChallengeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.secret.ChecksumSecretKeyResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TvcResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.urc.DisconnectingResponse
import timber.log.Timber

/**
 * Turns raw bytes into the response subclass for their command byte. Returns null for null
 * input or an unrecognised command, so callers must handle null.
 *
 * (Tr2ResponseMappingKt.java is the decompiled facade of this file and stays out of the build.)
 */
fun ByteArray?.mapToTr2Response(): TR2Response? {
    // Binding to a local gives a non-null ByteArray that the smart cast carries into every
    // constructor below.
    val responseBytes = this ?: return null
    // This base object serves only to read the command and is then dropped.
    val command = TR2Response(responseBytes).command
    // A null command stops the mapping before the when, with a warning.
    if (command == null) {
        Timber.w("unknown command $command")
        return null
    }
    return when (command) {
        TR2Command.GET_INFO -> TransponderInfoResponse(responseBytes)
        TR2Command.CHECKSUM_SECRET_KEYS -> ChecksumSecretKeyResponse(responseBytes)
        TR2Command.PRODUCTION_INFO -> ProductionInfoResponse(responseBytes)
        TR2Command.RTC_CHALLENGE -> RtcChallengeResponse(responseBytes)
        // Replies to both RTC_SET and RTC_GET are parsed by the same class.
        TR2Command.RTC_SET, TR2Command.RTC_GET -> RtcDateTimeResponse(responseBytes)
        TR2Command.GET_DIAGNOSTICS -> DiagnosticsResponse(responseBytes)
        TR2Command.SET_LICENSE -> LicenseResponse(responseBytes)
        TR2Command.GET_TVC -> TvcResponse(responseBytes)
        TR2Command.FIRMWARE_UPDATE -> FirmwareUpdateResponse(responseBytes)
        TR2Command.DISCONNECTING -> DisconnectingResponse(responseBytes)
        else -> {
            // Reached for any TR2Command without a branch above, so the caller gets null just as
            // for an unknown command.
            Timber.w("unknown command $command")
            null
        }
    }
}
