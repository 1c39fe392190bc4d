/*
 * Shared constants: a data size limit of 19 and a 5000 ms await timeout.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

public final class X2RacelinkInteractorKt {
    public static final int MAX_DATA_SIZE = 19;

    public static final long AWAIT_TIMEOUT_MS = 5000L;
}
