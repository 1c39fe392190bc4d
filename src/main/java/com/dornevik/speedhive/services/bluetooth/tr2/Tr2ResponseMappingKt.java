/*
 * Turns raw bytes received from a TR2 into a typed response chosen by the command byte. A plain
 * TR2Response is built first only to read byte 0 as the command. The full array, command byte
 * included, is then passed to the matching subclass constructor. Null input gives null with no
 * log. A command byte that TR2Command.from cannot match, or a command with no mapped type, gives
 * null after a warning.
 */
package com.dornevik.speedhive.services.bluetooth.tr2;

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Command;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.firmware.FirmwareUpdateResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.production.ProductionInfoResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcChallengeResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.secret.ChecksumSecretKeyResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TvcResponse;
import com.dornevik.speedhive.services.bluetooth.tr2.models.urc.DisconnectingResponse;

import timber.log.Timber;

public final class Tr2ResponseMappingKt {
    public static final TR2Response mapToTr2Response(byte[] responseBytes) {
        if (responseBytes == null) {
            return null;
        }
        // An empty array fails here, because TR2Response reads bytes[0] without a length check.
        TR2Command command = new TR2Response(responseBytes).getCommand();
        if (command == null) {
            Timber.w("unknown command " + command);
            return null;
        }
        switch (command) {
            case GET_INFO:
                return new TransponderInfoResponse(responseBytes);
            case CHECKSUM_SECRET_KEYS:
                return new ChecksumSecretKeyResponse(responseBytes);
            case PRODUCTION_INFO:
                return new ProductionInfoResponse(responseBytes);
            case RTC_CHALLENGE:
                return new RtcChallengeResponse(responseBytes);
            // Setting and reading the clock both answer with a date-time, so both commands share
            // one response type.
            case RTC_SET:
            case RTC_GET:
                return new RtcDateTimeResponse(responseBytes);
            case GET_DIAGNOSTICS:
                return new DiagnosticsResponse(responseBytes);
            case SET_LICENSE:
                return new LicenseResponse(responseBytes);
            case GET_TVC:
                return new TvcResponse(responseBytes);
            case FIRMWARE_UPDATE:
                return new FirmwareUpdateResponse(responseBytes);
            case DISCONNECTING:
                return new DisconnectingResponse(responseBytes);
            // Any other TR2Command value has no typed response and is reported as unknown.
            default:
                Timber.w("unknown command " + command);
                return null;
        }
    }
}
