/*
 * Wraps a byte array by reference: the getter returns the same array the holder keeps, so changes
 * made through it are shared.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

public class X2RacelinkDto {
    public X2RacelinkDto(byte[] byteArray) {
        this.byteArray = byteArray;
    }
    private byte[] byteArray;

    public static final int $stable = 8;

    public final byte[] getByteArray() {
        return byteArray;
    }

    public final void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }
}
