/*
 * Builds the outgoing CAN requests and encodes each one into a fixed 10-byte frame. Static
 * factories produce per-device diagnostic sets. getAllRequests combines five of them and shuffles
 * the result, while the initial and ping lists keep a fixed order. The license flow has two
 * stages: first the number-of-licenses request, then getRaceLinkLicensesRequests, which builds one
 * block request per offset for the item count it is given. Each request's payload is its command
 * byte followed by its data bytes, as assembled by the parent constructor.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;

public class X2CanRequest extends X2CanMessage {
    public X2CanRequest(short idLen, byte payloadCommand, byte[] payload) {
        super(idLen, payloadCommand, payload);
    }

    public byte[] getArray() {
        short idLen = getIdLen();
        byte[] payload = getPayload();
        short len = (short)payload.length;

        // header: device id combined with the fixed id base, shifted past the length bits, then the payload length
        short result = (short) (((((idLen & 0x0f) << 4) | 0x70a) << 5) | len);

        // Two header bytes plus room for eight payload bytes. A shorter payload leaves trailing
        // zeros, because the full 10-byte array is returned. A longer payload would make put throw
        // BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        // Worked example: RACE_LINK (id 1) with a two-byte payload gives (0x10|0x70a)=0x71a,
        // shifted left 5 to 0xE340, then OR 2 to 0xE342. It is written low byte first.
        byteBuffer.putShort(result);
        for(byte b : payload) {
            byteBuffer.put(b);
        }
        return byteBuffer.array();
    }

    /**
     * Produces a two-byte payload: the request-diagnostic command followed by the chosen offset
     * byte.
     */
    public static X2CanRequest getDiagnostics(X2CanDevice device, DiagnosticOffset diagnosticOffset) {
        return new X2CanRequest(
                device.getValue(),
                PayloadCommand.REQUEST_DIAGNOSTIC,
                diagnosticOffset.getValueInArray()
        );
    }

    /**
     * Race-link request with command 0x9D and a single zero data byte. It is included in the
     * initial, ping and race-link sets.
     */
    private static X2CanRequest getRaceLinkDisplayInfoRequest() {
        byte bCommand = (byte)0x9D;
        return new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), bCommand, new byte[]{0x00});
    }

    // Get the current number of licenses
    private static X2CanRequest getRaceLinkNumberOfLicensesRequest() {
        byte bCommand = 0x0A;
        // Shares command 0x0A with the license block requests; the data byte distinguishes this
        // request from them.
        return new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), bCommand, new byte[]{0x04});
    }

    // Get the bulk of the license data
    private static ArrayList<X2CanRequest> getRaceLinkLicensesRequest(int number_of_license_items) {
        // Same command as the count request, but here the data byte carries the block offset.
        byte bCommand = 0x0A;

        ArrayList<X2CanRequest> getRaceLinkLicensesRequest = new ArrayList<>();
        // one request per license data block offset, from 0 up to and including the given number
        for (int i = 0; i < number_of_license_items+1; i++) {
            // Offsets run from 0 to the given number inclusive, so 2 yields three requests for
            // offsets 0, 1 and 2. The byte cast wraps any offset above 127 to a negative value.
            getRaceLinkLicensesRequest.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), bCommand, new byte[]{(byte) i}));
        }
        return getRaceLinkLicensesRequest;
    }

    /**
     * Five device sets totalling 33 requests: 8 transponder, 6 race key, 6 Bluetooth module, 6 CAN
     * converter and 7 race link. The license requests are not part of it.
     */
    public static ArrayList<X2CanRequest> getAllRequests() {
        ArrayList<X2CanRequest> requests = new ArrayList<>();

        requests.addAll(getTransponderRequests());
        requests.addAll(getRaceKeyRequests());
        requests.addAll(getBluetoothModuleRequests());
        requests.addAll(getCanConverterRequests());
        requests.addAll(getRaceLinkRequests());

        // Randomises the order on every call, so callers cannot rely on any position in the
        // returned list.
        Collections.shuffle(requests);

        return requests;
    }

    /**
     * Ten requests in a fixed order, ending with the number-of-licenses request. That last request
     * starts the license stage. The Bluetooth module serial-number request appears both first and
     * again after the converter.
     */
    public static ArrayList<X2CanRequest> getInitialRequests() {
        ArrayList<X2CanRequest> requests = new ArrayList<>();

        requests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));

        requests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.TRANSPONDER_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.LICENSE_EXPIRATION.getValueInArray()));

        requests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(getRaceLinkDisplayInfoRequest());
        requests.add(getRaceLinkNumberOfLicensesRequest());

        return requests;
    }

    /**
     * The initial set without the number-of-licenses request: nine requests in a fixed order,
     * ending with the race-link display info request.
     */
    public static ArrayList<X2CanRequest> getPingRequests() {
        ArrayList<X2CanRequest> requests = new ArrayList<>();

        requests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));

        requests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.TRANSPONDER_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.LICENSE_EXPIRATION.getValueInArray()));

        requests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        requests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));

        requests.add(getRaceLinkDisplayInfoRequest());

        return requests;
    }

    /**
     * Transponders use their own offset table, so this asks for offsets 0 to 7, including license
     * expiration and status.
     */
    public static ArrayList<X2CanRequest> getTransponderRequests() {
        ArrayList<X2CanRequest> getTransponderRequests = new ArrayList<>();

        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.BATCH_ID.getValueInArray()));
        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.PRODUCT_ID.getValueInArray()));
        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.PRODUCTION_DATE.getValueInArray()));
        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.TRANSPONDER_NUMBER.getValueInArray()));
        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.HARDWARE_REVISION.getValueInArray()));
        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.LICENSE_EXPIRATION.getValueInArray()));
        getTransponderRequests.add(new X2CanRequest(X2CanDevice.TRANSPONDER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, TransponderDiagnosticOffset.STATUS.getValueInArray()));

        return getTransponderRequests;
    }

    /**
     * Generic offsets 0 to 5, serial number through hardware revision.
     */
    public static ArrayList<X2CanRequest> getRaceKeyRequests() {
        ArrayList<X2CanRequest> getRaceKeyRequests = new ArrayList<>();

        getRaceKeyRequests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        getRaceKeyRequests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_ID.getValueInArray()));
        getRaceKeyRequests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCT_ID.getValueInArray()));
        getRaceKeyRequests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCTION_DATE.getValueInArray()));
        getRaceKeyRequests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_INDEX.getValueInArray()));
        getRaceKeyRequests.add(new X2CanRequest(X2CanDevice.RACE_KEY.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.HARDWARE_REVISION.getValueInArray()));

        return getRaceKeyRequests;
    }

    /**
     * Same six generic offsets as the race key set, addressed to the Bluetooth module.
     */
    public static ArrayList<X2CanRequest> getBluetoothModuleRequests() {
        ArrayList<X2CanRequest> getBluetoothModuleRequests = new ArrayList<>();

        getBluetoothModuleRequests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        getBluetoothModuleRequests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_ID.getValueInArray()));
        getBluetoothModuleRequests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCT_ID.getValueInArray()));
        getBluetoothModuleRequests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCTION_DATE.getValueInArray()));
        getBluetoothModuleRequests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_INDEX.getValueInArray()));
        getBluetoothModuleRequests.add(new X2CanRequest(X2CanDevice.BLUETOOTH_MODULE.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.HARDWARE_REVISION.getValueInArray()));

        return getBluetoothModuleRequests;
    }

    /**
     * Same six generic offsets, addressed to the CAN converter.
     */
    public static ArrayList<X2CanRequest> getCanConverterRequests() {
        ArrayList<X2CanRequest> getCanConverterRequests = new ArrayList<>();

        getCanConverterRequests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        getCanConverterRequests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_ID.getValueInArray()));
        getCanConverterRequests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCT_ID.getValueInArray()));
        getCanConverterRequests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCTION_DATE.getValueInArray()));
        getCanConverterRequests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_INDEX.getValueInArray()));
        getCanConverterRequests.add(new X2CanRequest(X2CanDevice.CAN_CONVERTER.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.HARDWARE_REVISION.getValueInArray()));

        return getCanConverterRequests;
    }

    /**
     * The six generic offsets plus the display info request, seven in all.
     */
    public static ArrayList<X2CanRequest> getRaceLinkRequests() {
        ArrayList<X2CanRequest> getRaceLinkRequests = new ArrayList<>();

        getRaceLinkRequests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.SERIAL_NUMBER.getValueInArray()));
        getRaceLinkRequests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_ID.getValueInArray()));
        getRaceLinkRequests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCT_ID.getValueInArray()));
        getRaceLinkRequests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.PRODUCTION_DATE.getValueInArray()));
        getRaceLinkRequests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.BATCH_INDEX.getValueInArray()));
        getRaceLinkRequests.add(new X2CanRequest(X2CanDevice.RACE_LINK.getValue(), PayloadCommand.REQUEST_DIAGNOSTIC, DiagnosticOffset.HARDWARE_REVISION.getValueInArray()));
        getRaceLinkRequests.add(getRaceLinkDisplayInfoRequest());

        return getRaceLinkRequests;
    }

    /**
     * Returns a new list, so callers may modify it freely. For a count of N it holds N+1 block
     * requests.
     */
    public static ArrayList<X2CanRequest> getRaceLinkLicensesRequests(int number_of_license_items) {
        ArrayList<X2CanRequest> getRaceLinkLicensesRequests = new ArrayList<>();
        getRaceLinkLicensesRequests.addAll(getRaceLinkLicensesRequest(number_of_license_items));

        return getRaceLinkLicensesRequests;
    }

}
