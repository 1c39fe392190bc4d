package com.dornevik.speedhive.services.bluetooth.x2link.models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A message is a 16-bit little-endian id/length header followed by payload bytes. The first
 * payload byte is the command.
 */
public class X2CanMessage {
    private short idLen = 0;
    private byte[] payload = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * The command byte is prepended to the given arguments. payload must not be null.
     */
    public X2CanMessage(short idLen, byte payloadCommand, byte[] payload) {
        this.idLen = idLen;
        byte[] payloadTemp = new byte[1 + payload.length];
        payloadTemp[0] = payloadCommand;
        System.arraycopy(payload, 0, payloadTemp, 1, payload.length);
        this.payload = payloadTemp;
    }

    /**
     * input needs at least 2 bytes, or reading the header throws. Everything after the header
     * becomes the payload, which may be empty.
     */
    public X2CanMessage(byte[] input) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN);
        this.idLen = byteBuffer.getShort();
        byte[] payload = new byte[byteBuffer.remaining()];
        byteBuffer.get(payload);
        this.payload = payload;
    }

    public short getIdLen() {
        return this.idLen;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    /**
     * This throws if the payload is empty, as with a 2-byte input.
     */
    public byte getPayloadCommand() {
        return this.payload[0];
    }
    /**
     * The offset is the first byte after the command, so the payload must hold at least 2 bytes.
     */
    public byte getPayloadOffset() {
        return this.payload[1];
    }
    /**
     * This returns a copy without the command byte, so element 0 is the offset.
     */
    public byte[] getPayloadData() {
        return Arrays.copyOfRange(this.payload, 1, this.payload.length);
    }

    public class PayloadCommand {
        // Command to request a data block from a CAN device. In response a block of data is expected. Offset parameter determines from which part of the block data is expected. Offset is set to 0 to start returning data at beginning of the datablock.
        static final byte REQUEST_DIAGNOSTIC = 0x00;

        // Report can contain different contents. Use offset to discern the response.
        public static final byte REPORT_DIAGNOSTIC = 0x01;
    }

    public enum DiagnosticOffset {
        // numeric value uniquely identifying module
        SERIAL_NUMBER(0),
        // identifying version of hardware 
        BATCH_ID(1),
        // indicates which hardware schematics the module is built against
        PRODUCT_ID(2),
        // the production date
        PRODUCTION_DATE(3),
        // additional byte to batch production date
        BATCH_INDEX(4),
        // arbitrary hardware revision
        HARDWARE_REVISION(5);
        private final byte value;
        private static final Map<Byte, DiagnosticOffset> intToTypeMap = new HashMap<Byte, DiagnosticOffset>();

        static {
            for (DiagnosticOffset type : DiagnosticOffset.values()) {
                intToTypeMap.put(type.value, type);
            }
        }

        /**
         * Values are narrowed to byte and used as the request argument.
         */
        DiagnosticOffset(int i) {
            this.value = (byte)i;
        }

        public byte getValue() {
            return this.value;
        }

        public byte[] getValueInArray() {
            return new byte[]{this.value};
        }

        /**
         * An unknown byte falls back to SERIAL_NUMBER.
         */
        public static DiagnosticOffset fromByte(byte input) {
            DiagnosticOffset type = intToTypeMap.get(input);
            if (type == null)
                return SERIAL_NUMBER;
            return type;
        }
    }

    public enum TransponderDiagnosticOffset {
        // the unique user-identifiable number of the transponder
        SERIAL_NUMBER(0),
        // Transponder Batch number
        BATCH_ID(1),
        // Product identification
        PRODUCT_ID(2),
        // Product production date
        PRODUCTION_DATE(3),
        // with transponder serial number, uniquely identifies a single transponder
        TRANSPONDER_NUMBER(4),
        HARDWARE_REVISION(5),
        // enabled modules and other license-related information
        LICENSE_EXPIRATION(6),
        // mode, session length, battery, page, sunset/sunrise, sport coach, oil level, unit test
        STATUS(7);
        private final byte value;
        private static final Map<Byte, TransponderDiagnosticOffset> intToTypeMap = new HashMap<Byte, TransponderDiagnosticOffset>();

        static {
            for (TransponderDiagnosticOffset type : TransponderDiagnosticOffset.values()) {
                intToTypeMap.put(type.value, type);
            }
        }

        TransponderDiagnosticOffset(int i) {
            this.value = (byte)i;
        }

        public byte getValue() {
            return this.value;
        }

        public byte[] getValueInArray() {
            return new byte[]{this.value};
        }

        /**
         * An unknown byte falls back to SERIAL_NUMBER.
         */
        public static TransponderDiagnosticOffset fromByte(byte input) {
            TransponderDiagnosticOffset type = intToTypeMap.get(input);
            if (type == null)
                return SERIAL_NUMBER;
            return type;
        }
    }
}
