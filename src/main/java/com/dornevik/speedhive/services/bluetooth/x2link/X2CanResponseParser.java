/*
 * Decodes responses from X2 devices and writes the decoded values into the shared X2DataService
 * singleton, sometimes also changing the request state in X2LinkService. parse picks a handler by
 * the sending device, and each handler then picks a branch by the payload command. Devices or
 * commands without a case are dropped without effect. Diagnostic replies carry a selector byte at
 * payload index 0 with the value in the bytes after it. License replies form a two-step exchange:
 * the first command 11 reply stores the item count and starts the license request state, and later
 * replies store single parts until the set is complete.
 */
package com.dornevik.speedhive.services.bluetooth.x2link;

import com.dornevik.speedhive.services.bluetooth.x2link.models.DiagnosticData;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2CanDevice;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2CanMessage;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2CanResponse;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

/**
 * Has no fields and only static methods, so every decoded value ends up in X2DataService or
 * X2LinkService.
 */
public class X2CanResponseParser {

    /**
     * Entry point for each decoded response. A null device would throw NullPointerException at the
     * switch, and a device value without a case below does nothing.
     */
    public static void parse(X2CanResponse x2CanResponse) {
        X2CanDevice x2CanDevice = x2CanResponse.getDevice();

        String.format("x2CanDevice: %s, value: %s", x2CanDevice.name(), x2CanDevice.getValue());
        String.format("payloadCommand: %s", x2CanResponse.getPayloadCommand());

        switch (x2CanDevice) {
            case RACE_LINK:
                parseRaceLinkResponse(x2CanResponse);
                break;
            case RACE_KEY:
            case RACE_LINK_PROXY:
            case DISPLAY:
            case TOOLING:
            case CAN_CONVERTER:
            case BLUETOOTH_MODULE:
            case BLUETOOTH_PROXY:
                // These seven device kinds share a handler that only understands the diagnostics
                // command. For kinds that X2DataService.getDiagnosticData does not map, such as
                // TOOLING or CAN_CONVERTER, the values are written to a fresh DiagnosticData and
                // are not kept.
                parseGenericResponse(x2CanResponse);
                break;
            case TRANSPONDER:
                parseTransponderResponse(x2CanResponse);
                break;
        }
    }

    private static void parseGenericResponse(X2CanResponse x2CanResponse) {
        // Only command 1 is handled here; any other payload command from these devices is ignored.
        switch (x2CanResponse.getPayloadCommand()) {
            // diagnostics command
            case 1:
                parseDiagnostics(x2CanResponse);
                break;
        }
    }

    private static void parseTransponderResponse(X2CanResponse x2CanResponse) {
        // Transponder diagnostics use TransponderDiagnosticOffset instead of DiagnosticOffset,
        // which adds transponder number, license window and status fields.
        switch (x2CanResponse.getPayloadCommand()) {
            // diagnostics command
            case 1:
                parseTransponderDiagnostics(x2CanResponse);
                break;
        }
    }

    private static void parseRaceLinkResponse(X2CanResponse x2CanResponse) {
        switch (x2CanResponse.getPayloadCommand()) {
            // display status and vendor
            case -98:
                // Byte 0 is the status and bytes 1-2 form the vendor short. Absolute indexes are
                // used, so the buffer position is left where it was.
                ByteBuffer statusPayloadBuffer = x2CanResponse.getPayloadDataBuffer();
                byte status = statusPayloadBuffer.get(0);
                short vendor = statusPayloadBuffer.getShort(1);

                // The raw byte and short are stored here and later read back as enum values
                // through getStatus() and getVendor() in X2DataService.
                X2DataService.getInstance().display.setStatus(status);
                X2DataService.getInstance().display.setVendor(vendor);
                break;

            // diagnostics command
            case 1:
                parseDiagnostics(x2CanResponse);
                break;
            // license data: first the number of items, then the parts
            case 11:
                // While the raceLink flag is unset, the reply is read as the item count. After the
                // flag is set below, every later command 11 reply is read as one license part, so
                // the flag has to be stored before the next reply arrives.
                if (!X2DataService.getInstance().raceLink.isNumberOfLicensesRetrieved()) {
                    ByteBuffer payloadDataBuffer = x2CanResponse.getPayloadDataBuffer();
                    // The item count sits in byte 2 of the payload.
                    byte licenseItemLength = payloadDataBuffer.get(2);
                    // A byte of -1 (0xFF) is stored as zero items instead of a negative count.
                    // Example: 0x03 stays 3, and 0xFF becomes 0. Any other negative byte passes
                    // through unchanged.
                    licenseItemLength = licenseItemLength == -1 ? 0 : licenseItemLength;

                    X2DataService.getInstance().raceLink.setNumberOfLicenseItems(licenseItemLength);
                    X2DataService.getInstance().raceLink.setNumberOfLicensesRetrieved(true);

                    String.format("licenseItemLength: %s", licenseItemLength);
                    String.format("message: %s", payloadDataBuffer.getInt(1));

                    // While this state holds, X2DataService.getX2ProductsData shows empty
                    // subtitles for the RaceLink and display entries.
                    X2LinkService.getInstance().setRequestState(X2LinkService.BluetoothRequestState.LICENSES_REQUEST);

                    // Pushes the last-update time of connected devices 12 seconds ahead, so they
                    // are not treated as timed out during the license exchange.
                    delayConnectionTimeOutDuringLicenseRequest();
                } else {
                    // Each part is the four bytes at payload indexes 1 to 4, because copyOfRange
                    // excludes index 5. A payload shorter than 5 bytes is padded with zeros, and
                    // an empty payload throws ArrayIndexOutOfBoundsException.
                    byte[] submessage = Arrays.copyOfRange(x2CanResponse.getPayloadData(), 1, 5);
                    // The slot for this part comes from the response's payload offset, not from a
                    // payload byte.
                    byte licenseIndex = x2CanResponse.getPayloadOffset();
                    X2DataService.getInstance().raceLink.setLicensePart(licenseIndex, submessage);
                    // Once every part is present, the raw parts are converted and the link moves
                    // to PING_REQUESTS. In that state getX2ProductsData shows the earliest
                    // non-transponder license end date.
                    if (X2DataService.getInstance().raceLink.checkLicenseDataComplete()) {
                        X2DataService.getInstance().raceLink.convertRawLicense();
                        X2LinkService.getInstance().setRequestState(X2LinkService.BluetoothRequestState.PING_REQUESTS);
                    }
                }
                break;
        }
    }

    /**
     * Extends the connection timeout of connected devices (12 seconds) during the license request.
     */
    private static void delayConnectionTimeOutDuringLicenseRequest() {
        Date date = new Date();
        // Example: at 1,000,000 ms since the epoch, each connected device gets lastUpdated
        // 1,012,000, which lies 12 seconds in the future.
        long currentTimePlus = date.getTime() + (12 * 1000);
        // Only devices already CONNECTED are touched, and devices in LOADING or any other state
        // keep their timestamps.
        if (X2DataService.getInstance().transponder.getConnectionState() == DiagnosticData.ConnectionState.CONNECTED) {
            X2DataService.getInstance().transponder.setLastUpdated(currentTimePlus);
        }
        if (X2DataService.getInstance().raceLink.getConnectionState() == DiagnosticData.ConnectionState.CONNECTED) {
            X2DataService.getInstance().raceLink.setLastUpdated(currentTimePlus);
        }
        if (X2DataService.getInstance().raceKey.getConnectionState() == DiagnosticData.ConnectionState.CONNECTED) {
            X2DataService.getInstance().raceKey.setLastUpdated(currentTimePlus);
        }
        if (X2DataService.getInstance().bluetoothModule.getConnectionState() == DiagnosticData.ConnectionState.CONNECTED) {
            X2DataService.getInstance().bluetoothModule.setLastUpdated(currentTimePlus);
        }
        if (X2DataService.getInstance().display.getConnectionState() == DiagnosticData.ConnectionState.CONNECTED) {
            X2DataService.getInstance().display.setLastUpdated(currentTimePlus);
        }
    }

    /**
     * Shared diagnostics decoder. Byte 0 selects the field and the value starts at byte 1. The
     * model is fetched again from X2DataService.getDiagnosticData for each setter, keyed by the
     * sending device.
     */
    private static void parseDiagnostics(X2CanResponse x2CanResponse) {
        ByteBuffer payloadDataBuffer = x2CanResponse.getPayloadDataBuffer();
        // If the enum constant returned for the selector byte has no case below, nothing is
        // stored.
        X2CanMessage.DiagnosticOffset diagnosticOffset = X2CanMessage.DiagnosticOffset.fromByte(payloadDataBuffer.get(0));

        String.format("diagnosticOffset: %s, value: %s", diagnosticOffset.name(), diagnosticOffset.getValue());

        switch (diagnosticOffset) {
            case SERIAL_NUMBER:
                // Each int field in this switch (serial number, batch id, product id, production
                // date, batch index) is read from bytes 1 to 4.
                int serialNumber = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setSerialNumber(serialNumber);

                String.format("serialNumber: %s", serialNumber);
                break;
            case BATCH_ID:
                int batchId = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setBatchId(batchId);

                String.format("batchId: %s", batchId);
                break;
            case PRODUCT_ID:
                int productId = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setProductId(productId);

                String.format("productId: %s", productId);
                break;
            case PRODUCTION_DATE:
                int productionDate = payloadDataBuffer.getInt(1);
                // The value is stored as seconds; X2DataService reads it back through
                // getProductionDateMillis to build a Date.
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setProductionDateSeconds(productionDate);

                String.format("productionDate: %s", productionDate);
                break;
            case BATCH_INDEX:
                int batchIndex = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setBatchIndex(batchIndex);

                String.format("batchIndex: %s", batchIndex);
                break;
            case HARDWARE_REVISION:
                // Both pairs put minor before major. Example: bytes 1 to 4 of 2, 1, 5, 3 give
                // hardware revision 1.2 and firmware version 3.5.
                byte hardwareRevisionMinor = payloadDataBuffer.get(1);
                byte hardwareRevisionMajor = payloadDataBuffer.get(2);
                byte firmwareVersionMinor = payloadDataBuffer.get(3);
                byte firmwareVersionMajor = payloadDataBuffer.get(4);

                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setHardwareRevisionMinor(hardwareRevisionMinor);
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setHardwareRevisionMajor(hardwareRevisionMajor);
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setFirmwareVersionMinor(firmwareVersionMinor);
                X2DataService.getInstance().getDiagnosticData(x2CanResponse.getDevice()).setFirmwareVersionMajor(firmwareVersionMajor);

                String.format("hardwareRevision: %s.%s", hardwareRevisionMajor, hardwareRevisionMinor);
                String.format("firmwareVersion: %s.%s", firmwareVersionMajor, firmwareVersionMinor);
                break;
        }
    }

    private static void parseTransponderDiagnostics(X2CanResponse x2CanResponse) {
        // Uses the same selector-then-value layout as parseDiagnostics, but every branch writes to
        // X2DataService.transponder directly rather than through getDiagnosticData.
        ByteBuffer payloadDataBuffer = x2CanResponse.getPayloadDataBuffer();
        X2CanMessage.TransponderDiagnosticOffset diagnosticOffset = X2CanMessage.TransponderDiagnosticOffset.fromByte(payloadDataBuffer.get(0));

        String.format("diagnosticOffset: %s, value: %s", diagnosticOffset.name(), diagnosticOffset.getValue());

        switch (diagnosticOffset) {
            case SERIAL_NUMBER:
                int serialNumber = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().transponder.setSerialNumber(serialNumber);

                String.format("serialNumber: %s", serialNumber);
                break;
            case BATCH_ID:
                int batchId = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().transponder.setBatchId(batchId);

                String.format("batchId: %s", batchId);
                break;
            case PRODUCT_ID:
                int productId = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().transponder.setProductId(productId);

                String.format("productId: %s", productId);
                break;
            case PRODUCTION_DATE:
                int productionDate = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().transponder.setProductionDateSeconds(productionDate);

                String.format("productionDate: %s", productionDate);
                break;
            case TRANSPONDER_NUMBER:
                // The transponder number stored here becomes the title in the product list, "X2
                // Transponder #n", whenever it is non-zero.
                int transponderNumber = payloadDataBuffer.getInt(1);
                X2DataService.getInstance().transponder.setTransponderNumber(transponderNumber);

                String.format("transponderNumber: %s", transponderNumber);
                break;
            case HARDWARE_REVISION:
                byte hardwareRevisionMinor = payloadDataBuffer.get(1);
                byte hardwareRevisionMajor = payloadDataBuffer.get(2);
                byte firmwareVersionMinor = payloadDataBuffer.get(3);
                byte firmwareVersionMajor = payloadDataBuffer.get(4);

                X2DataService.getInstance().transponder.setHardwareRevisionMinor(hardwareRevisionMinor);
                X2DataService.getInstance().transponder.setHardwareRevisionMajor(hardwareRevisionMajor);
                X2DataService.getInstance().transponder.setFirmwareVersionMinor(firmwareVersionMinor);
                X2DataService.getInstance().transponder.setFirmwareVersionMajor(firmwareVersionMajor);

                String.format("hardwareRevision: %s.%s", hardwareRevisionMajor, hardwareRevisionMinor);
                String.format("firmwareVersion: %s.%s", firmwareVersionMajor, firmwareVersionMinor);
                break;
            case LICENSE_EXPIRATION:
                // The license window is two shorts: the start date in bytes 1-2 and the day count
                // in bytes 3-4.
                short licenseStartDate = payloadDataBuffer.getShort(1);
                short licenseDaysValid = payloadDataBuffer.getShort(3);

                X2DataService.getInstance().transponder.setLicenseStartDate(licenseStartDate);
                X2DataService.getInstance().transponder.setLicenseDaysValid(licenseDaysValid);

                String.format("licenseStartDate: %s", licenseStartDate);
                String.format("licenseDaysValid: %s", licenseDaysValid);
                break;
            case STATUS:
                // Battery status comes from byte 1 and options from byte 3, and the raw bytes are
                // stored unchanged.
                byte batteryStatus = payloadDataBuffer.get(1);
                byte licenseStatus = payloadDataBuffer.get(2);
                byte fuseStatus = payloadDataBuffer.get(2);
                byte options = payloadDataBuffer.get(3);

                X2DataService.getInstance().transponder.setBatteryStatus(batteryStatus);
                X2DataService.getInstance().transponder.setLicenseStatus(licenseStatus);
                X2DataService.getInstance().transponder.setFuseStatus(fuseStatus);
                X2DataService.getInstance().transponder.setOptions(options);

                String.format("batteryStatus: %s, licenseStatus: %s, fuseStatus: %s, options: %s", batteryStatus, licenseStatus, fuseStatus, options);
                break;
        }
    }
}
