/*
 * Holds, in one process-wide singleton, the latest response of each kind read from a TR2 device,
 * and republishes each one on its own RxJava subject. Every observed property uses the same setter
 * pattern: it stores the value and emits it only when it is non-null. For the diagnostics and
 * clock fields, the setter also runs a completeness check that emits a combined object once every
 * part of its set is present. The clear methods null fields through those setters, so clearing
 * emits nothing. The firmware section serves a loaded image as 16-byte chunks by block index,
 * signals the end with index 0xFFFF, and turns the block index into a percentage measured from the
 * first block past the 48-byte header.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.models.diagnostics.TR2DiagnosticLog
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.models.transponder.SignedTime
import com.dornevik.speedhive.models.version.TR2FirmwareMetadata
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsBatteryChargingResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsBatteryInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsDevelopmentStatisticsResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsSensorInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsUsageSinceLastChargeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsUsageSinceProductionResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.FullDiagnostics
import com.dornevik.speedhive.services.bluetooth.tr2.models.firmware.FirmwareUpdateResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.production.ProductionInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcChallengeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.secret.ChecksumSecretKeyResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TvcResponse
import com.dornevik.speedhive.utils.ByteBufferUtils

import io.reactivex.subjects.PublishSubject

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

object TR2DataService {
    /**
     * Pairs the clock reading with the challenge reply; the fields are nullable in the type, but
     * checkAndSendRtcComplete only builds one when both are set.
     */
    data class RtcComplete(val rtcGetResponse: RtcDateTimeResponse?,
                           val rtcChallengeResponse: RtcChallengeResponse?)

    /**
     * These subjects are PublishSubjects, which replay nothing: a subscriber sees only values set
     * after it subscribes, so a late subscriber must read the backing property to get the current
     * value.
     */
    val transponderNumberDiscovered: PublishSubject<TR2GenericDiscoveredDevice> = PublishSubject.create<TR2GenericDiscoveredDevice>()
    var discoveredTransponderWithoutTransponderInformation: TR2GenericDiscoveredDevice? = null
        set(value) {
            field = value
            // Assigning null stores it without emitting, so resetting a property never reaches
            // subscribers; the same guard repeats in every observed setter below.
            if (value != null) {
                transponderNumberDiscovered.onNext(value)
            }
        }

    val transponderInfo: PublishSubject<TransponderInfoResponse> = PublishSubject.create<TransponderInfoResponse>()
    var transponderInfoResponse: TransponderInfoResponse? = null
        set(value) {
            field = value
            if (value != null) {
                transponderInfo.onNext(value)
            }
        }

    val productionInfo: PublishSubject<ProductionInfoResponse> = PublishSubject.create<ProductionInfoResponse>()
    var productionInfoResponse: ProductionInfoResponse? = null
        set(value) {
            field = value
            if (value != null) {
                productionInfo.onNext(value)
            }
            // Production info is one of the eight parts of the diagnostics set, so every
            // assignment, including null, reruns the check; a null simply makes it fail.
            checkAndSendDiagnosticDataComplete()
        }

    val rtcComplete: PublishSubject<RtcComplete> = PublishSubject.create<RtcComplete>()

    val rtcSet: PublishSubject<RtcDateTimeResponse> = PublishSubject.create<RtcDateTimeResponse>()
    var rtcSetResponse: RtcDateTimeResponse? = null
        set(value) {
            field = value
            if (value != null) {
                rtcSet.onNext(value)
            }
        }

    val rtcGet: PublishSubject<RtcDateTimeResponse> = PublishSubject.create<RtcDateTimeResponse>()
    var rtcGetResponse: RtcDateTimeResponse? = null
        set(value) {
            field = value
            if (value != null) {
                rtcGet.onNext(value)
            }
            // rtcGetResponse counts toward both the diagnostics set and the RTC pair, so this
            // setter checks both.
            checkAndSendDiagnosticDataComplete()
            checkAndSendRtcComplete()
        }

    val rtcChallenge: PublishSubject<RtcChallengeResponse> = PublishSubject.create<RtcChallengeResponse>()
    var rtcChallengeResponse: RtcChallengeResponse? = null
        set(value) {
            field = value
            if (value != null) {
                rtcChallenge.onNext(value)
            }
            checkAndSendRtcComplete()
        }

    /**
     * Nulling rtcGetResponse also empties one of the eight diagnostics parts, so a complete
     * diagnostics set stops counting as complete until the clock is read again.
     */
    fun clearRtc() {
        rtcGetResponse = null
        rtcChallengeResponse = null
    }

    fun hasAllRtcData():  Boolean {
        return rtcGetResponse != null && rtcChallengeResponse != null
    }

    private fun allRtcData(): RtcComplete {
        return RtcComplete(rtcGetResponse, rtcChallengeResponse)
    }

    /**
     * Fires on every assignment while both parts are present, so setting either one again after
     * the pair is complete emits the pair a second time, now holding the newer value.
     */
    private fun checkAndSendRtcComplete() {
        if (hasAllRtcData()) {
            rtcComplete.onNext(allRtcData())
        }
    }

    /**
     * signedTime and licenseFile are plain holders with no subject, so changes to them are not
     * announced and readers must poll them.
     */
    var signedTime: SignedTime? = null

    fun clearSignedTime() {
        signedTime = null
    }

    var licenseFile: LicenseFile? = null

    fun clearLicenseFile() {
        licenseFile = null
    }

    val diagnosticsUsageSinceLastCharge: PublishSubject<DiagnosticsUsageSinceLastChargeResponse> = PublishSubject.create<DiagnosticsUsageSinceLastChargeResponse>()
    var diagnosticsUsageSinceLastChargeResponse: DiagnosticsUsageSinceLastChargeResponse? = null
        set(value) {
            field = value
            if (value != null) {
                diagnosticsUsageSinceLastCharge.onNext(value)
            }
            checkAndSendDiagnosticDataComplete()
        }

    val diagnosticsDevelopmentStatistics: PublishSubject<DiagnosticsDevelopmentStatisticsResponse> = PublishSubject.create<DiagnosticsDevelopmentStatisticsResponse>()
    var diagnosticsDevelopmentStatisticsResponse: DiagnosticsDevelopmentStatisticsResponse? = null
        set(value) {
            field = value
            if (value != null) {
                diagnosticsDevelopmentStatistics.onNext(value)
            }
            checkAndSendDiagnosticDataComplete()
        }

    val diagnosticsBatteryInfo: PublishSubject<DiagnosticsBatteryInfoResponse> = PublishSubject.create<DiagnosticsBatteryInfoResponse>()
    var diagnosticsBatteryInfoResponse: DiagnosticsBatteryInfoResponse? = null
        set(value) {
            field = value
            if (value != null) {
                diagnosticsBatteryInfo.onNext(value)
            }
            checkAndSendDiagnosticDataComplete()
        }

    val diagnosticsSensorInfo: PublishSubject<DiagnosticsSensorInfoResponse> = PublishSubject.create<DiagnosticsSensorInfoResponse>()
    var diagnosticsSensorInfoResponse: DiagnosticsSensorInfoResponse? = null
        set(value) {
            field = value
            if (value != null) {
                diagnosticsSensorInfo.onNext(value)
            }
            checkAndSendDiagnosticDataComplete()
        }

    val diagnosticsUsageSinceProduction: PublishSubject<DiagnosticsUsageSinceProductionResponse> = PublishSubject.create<DiagnosticsUsageSinceProductionResponse>()
    var diagnosticsUsageSinceProductionResponse: DiagnosticsUsageSinceProductionResponse? = null
        set(value) {
            field = value
            if (value != null) {
                diagnosticsUsageSinceProduction.onNext(value)
            }
            checkAndSendDiagnosticDataComplete()
        }

    val diagnosticsBatteryCharging: PublishSubject<DiagnosticsBatteryChargingResponse> = PublishSubject.create<DiagnosticsBatteryChargingResponse>()
    var diagnosticsBatteryChargingResponse: DiagnosticsBatteryChargingResponse? = null
        set(value) {
            field = value
            if (value != null) {
                diagnosticsBatteryCharging.onNext(value)
            }
            checkAndSendDiagnosticDataComplete()
        }

    val logDiagnosticsComplete: PublishSubject<FullDiagnostics> = PublishSubject.create<FullDiagnostics>()

    /**
     * Only held here: nothing in this object reads it, and clearDiagnostics leaves it in place.
     */
    var lastSendDiagnostics: TR2DiagnosticLog? = null

    /**
     * Each assignment goes through its setter, which reruns the completeness check; the first one
     * already nulls a required part, so the check fails every time and nothing is emitted. Nulling
     * rtcGetResponse here also breaks a complete RTC pair.
     */
    fun clearDiagnostics() {
        diagnosticsUsageSinceLastChargeResponse = null
        diagnosticsDevelopmentStatisticsResponse = null
        diagnosticsBatteryInfoResponse = null
        diagnosticsSensorInfoResponse = null
        diagnosticsUsageSinceProductionResponse = null
        diagnosticsBatteryChargingResponse = null

        // Separate Info
        rtcGetResponse = null
        productionInfoResponse = null
    }

    private fun allDiagnosticData(): FullDiagnostics {
        return FullDiagnostics(diagnosticsUsageSinceLastChargeResponse,
                diagnosticsDevelopmentStatisticsResponse,
                diagnosticsBatteryInfoResponse,
                diagnosticsSensorInfoResponse,
                diagnosticsUsageSinceProductionResponse,
                diagnosticsBatteryChargingResponse,
                rtcGetResponse,
                productionInfoResponse)
    }

    /**
     * All eight parts must be non-null, including the clock reading and production info that also
     * serve other purposes; the order in which they arrive does not matter.
     */
    fun hasAllDiagnosticData():  Boolean {
        return diagnosticsUsageSinceLastChargeResponse != null &&
                diagnosticsDevelopmentStatisticsResponse != null &&
                diagnosticsBatteryInfoResponse != null &&
                diagnosticsSensorInfoResponse != null &&
                diagnosticsUsageSinceProductionResponse != null &&
                diagnosticsBatteryChargingResponse != null &&
                rtcGetResponse != null &&
                productionInfoResponse != null

    }

    /**
     * Reruns on every part assignment, so once the set is complete, each later assignment of any
     * part emits a fresh FullDiagnostics holding the latest values.
     */
    private fun checkAndSendDiagnosticDataComplete() {
        if (hasAllDiagnosticData()) {
            logDiagnosticsComplete.onNext(allDiagnosticData())
        }
    }

    val checksumSecretKey: PublishSubject<ChecksumSecretKeyResponse> = PublishSubject.create<ChecksumSecretKeyResponse>()
    var checksumSecretKeyResponse: ChecksumSecretKeyResponse? = null
        set(value) {
            field = value
            if (value != null) {
                checksumSecretKey.onNext(value)
            }
        }

    val tvc: PublishSubject<TvcResponse> = PublishSubject.create<TvcResponse>()
    var tvcResponse: TvcResponse? = null
        set(value) {
            field = value
            if (value != null) {
                tvc.onNext(value)
            }
        }

    val license: PublishSubject<LicenseResponse> = PublishSubject.create<LicenseResponse>()
    var licenseResponse: LicenseResponse? = null
        set(value) {
            field = value
            if (value != null) {
                license.onNext(value)
            }
        }

    val firmwareResponse: PublishSubject<FirmwareUpdateResponse> = PublishSubject.create<FirmwareUpdateResponse>()

    /**
     * firmwareMetadata and firmwareFile are plain holders set from outside; the block methods
     * below read firmwareFile and return 0 or null when it is absent.
     */
    var firmwareMetadata: TR2FirmwareMetadata? = null
    var firmwareFile: ByteArray? = null
    var firmwareUpdateResponse: FirmwareUpdateResponse? = null
        set(value) {
            field = value
            if (value != null) {
                firmwareResponse.onNext(value)
            }
        }

    /**
     * Run this before starting a new update: firstBlockIndex is captured only while it is 0, so a
     * value left over from an earlier image would skew the progress of the next one.
     */
    fun clearFirmwareUpdate() {
        firmwareUpdateResponse = null
        firmwareFile = null
        firmwareMetadata = null
        finalMessageSend = false
        firstBlockIndex = 0
    }

    /*
    firstBlockIndex holds the start address of the first requested block that begins past the header:
        Consider FIRMWARE_HEADER_SIZE = 48
        Consider FIRMWARE_CHUNK_SIZE = 16
        Addresses: [0...47][48...63][64...79][80...95][96...111][112...127][128...143][144...159]
        Blocks:                [3  ][4   ][5   ][6   ][7    ][.   ][.    ][.   ]
     */
    private val FIRMWARE_HEADER_SIZE = 48
    /**
     * Block index n covers bytes n*16 up to n*16+15 of firmwareFile.
     */
    private val FIRMWARE_CHUNK_SIZE = 16
    /**
     * finalMessageSend is set only by getFirmwareBlockIndex, when the requested address reaches
     * the end of the file, and is reset only by clearFirmwareUpdate.
     */
    var finalMessageSend = false
    var firstBlockIndex = 0

    /**
     * Turns the device's nextRequestIndex, or 0 if there is no response yet, into the block to
     * send. With a file loaded, it records the first address past the header and returns 0xFFFF
     * once the address reaches the file size. Example: for a 100-byte file, nextRequestIndex 6
     * gives address 96, still inside the file, so 6 is returned; nextRequestIndex 7 gives 112 >=
     * 100, so 0xFFFF is returned.
     */
    fun getFirmwareBlockIndex(): Int {
        var firmwareBlockIndex = firmwareUpdateResponse?.nextRequestIndex ?: 0

        if (firmwareFile != null) {
            val startFirmwareBlockAddress = firmwareBlockIndex * FIRMWARE_CHUNK_SIZE
            // The comparison is strict: block 3 starts at exactly 48 and does not count, so for
            // requests 3 then 4, firstBlockIndex becomes 64.
            val pastHeader = startFirmwareBlockAddress > FIRMWARE_HEADER_SIZE
            if (pastHeader && firstBlockIndex == 0) {    // only set this if firstBlockIndex is 0
                // Stores a byte address (64 for block 4), which calculateFirmwareUpdatePercentage
                // compares against other byte addresses.
                firstBlockIndex = startFirmwareBlockAddress
            }

            if (startFirmwareBlockAddress >= firmwareFile!!.size) {
                val lastIndex = 0xFFFF
                firmwareBlockIndex = lastIndex
                finalMessageSend = true
            }
        }

        return firmwareBlockIndex
    }

    /**
     * Returns the 16 bytes for blockIndex, and returns null only when no firmware file is loaded:
     * every block of a loaded file falls into one of the three branches below.
     */
    fun getFirmwareChunkForBlockIndex(blockIndex: Int): ByteArray? {
        if (firmwareFile != null) {
            val startFirmwareBlockAddress = blockIndex * FIRMWARE_CHUNK_SIZE
            val firmwareEndIndex = startFirmwareBlockAddress + FIRMWARE_CHUNK_SIZE

            if (startFirmwareBlockAddress >= firmwareFile!!.size) {
                // Past the end of the file, a full chunk of 0xFF is returned; this includes the
                // 0xFFFF end marker for any file of at most 1,048,560 bytes.
                var generatedByteArray = ByteBuffer.allocate(FIRMWARE_CHUNK_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                for (i in 1..FIRMWARE_CHUNK_SIZE) {
                    ByteBufferUtils.putUnsignedByte(generatedByteArray, 0xFF)
                }
                return generatedByteArray.array()

            } else if (firmwareEndIndex <= firmwareFile!!.size) {

                // A chunk that lies wholly inside the file is copied as is; for a 100-byte file,
                // block 5 covers bytes 80 to 95.
                return Arrays.copyOfRange(firmwareFile, startFirmwareBlockAddress, firmwareEndIndex)
            } else if (startFirmwareBlockAddress < firmwareFile!!.size) {
                // A chunk that straddles the end is padded: for a 100-byte file, block 6 starts at
                // 96, so bytes 96 to 99 are copied and 12 bytes of 0xFF follow.
                val byteArrayToSend = Arrays.copyOfRange(firmwareFile, startFirmwareBlockAddress, firmwareFile!!.size)

                // Pad the last partial chunk with 0xFF up to the chunk size
                val generatedByteArray = ByteBuffer.allocate(FIRMWARE_CHUNK_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                generatedByteArray.put(byteArrayToSend)
                for (i in byteArrayToSend.size until FIRMWARE_CHUNK_SIZE) {
                    ByteBufferUtils.putUnsignedByte(generatedByteArray, 0xFF)
                }
                return generatedByteArray.array()
            }


        }

        return null
    }

    /**
     * Measures progress from firstBlockIndex to the end of the file. The expression simplifies to
     * (blockIndex * 16 - firstBlockIndex) / (size - firstBlockIndex) * 100, which is then
     * truncated and clamped to 0..100.
     */
    fun calculateFirmwareUpdatePercentage(blockIndex: Int): Int {
        // Returns 0 until a block past the header has been requested, because the baseline address
        // is not known before then.
        if (blockIndex == 0 || firstBlockIndex == 0) {
            return 0
        }

        if (firmwareFile == null) {
            return 0
        }

        val totalSizeAwayFromFirstBlock = firmwareFile!!.size - firstBlockIndex

        val nextAddressByte = blockIndex * FIRMWARE_CHUNK_SIZE
        // Example: for a 1024-byte file with firstBlockIndex 64, blockIndex 34 gives address 544,
        // so (544 - 64) / 960 = 0.5, which is 50 percent.
        val percent = (totalSizeAwayFromFirstBlock - (firmwareFile!!.size - nextAddressByte)).toDouble() / totalSizeAwayFromFirstBlock.toDouble() * 100.0

        val percentage = percent.toInt()
        // The clamping covers indexes before the baseline, which give negative values, and the
        // 0xFFFF end marker, which gives far more than 100.
        return when {
            percentage < 0 -> {
                0
            }
            percentage > 100 -> {
                100
            }
            else -> {
                percentage
            }
        }
    }

    val tr2FirmwareNotSupported: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    /**
     * Emits true on the subject of the same name; nothing here stores the flag, so only current
     * subscribers see it.
     */
    fun tr2FirmwareNotSupported() {
        tr2FirmwareNotSupported.onNext(true)
    }


}
