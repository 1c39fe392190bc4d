/*
 * Decodes an incoming frame's 16-bit header into its device id, RTR flag and length fields, and
 * offers the payload after its command byte as a little-endian buffer.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class X2CanResponse extends X2CanMessage {
    public X2CanResponse(byte[] input) {
        super(input);
    }

    /**
     * Bits 5 to 8 of the header. Example: header 0x0032 gives (0x32>>5)&0x0f = 1, which is
     * RACE_LINK.
     */
    public int getId() {
        return (this.getIdLen() >> 5) & 0x0f;
    }

    /**
     * Bit 4; the same 0x0032 header gives 1.
     */
    public int getRtr() {
        return (this.getIdLen() >> 4) & 0x01;
    }

    /**
     * Low four bits; the same 0x0032 header gives 2.
     */
    public int getLen() {
        return (this.getIdLen()) & 0x0f;
    }

    public ByteBuffer getPayloadDataBuffer() {
        return ByteBuffer.wrap(this.getPayloadData()).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * An unknown id resolves to TRANSPONDER.
     */
    public X2CanDevice getDevice() {
        return X2CanDevice.fromInt(this.getId());
    }
}
