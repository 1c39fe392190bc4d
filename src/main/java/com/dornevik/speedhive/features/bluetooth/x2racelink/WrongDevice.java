/*
 * A single shared Error instance that says the device serials do not match. Every WrongDevice
 * compares equal to any other and returns the same hash.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink;

public final class WrongDevice extends Error {
    public static final WrongDevice INSTANCE = new WrongDevice();
    public static final int $stable = 8;

    private WrongDevice(){
        super("trying to connect to the wrong device, serials do not match ");
    }

    /**
     * Deserializing returns the shared INSTANCE in place of the new copy.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WrongDevice)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "WrongDevice";
    }

    @Override
    public int hashCode() {
        return 1704296503;
    }
}
