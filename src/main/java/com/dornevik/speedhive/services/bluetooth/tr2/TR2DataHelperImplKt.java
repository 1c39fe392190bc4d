package com.dornevik.speedhive.services.bluetooth.tr2;

/**
 * A 16-byte chunk fills the chunk field of the 18-byte TR2Request.FIRMWARE_UPDATE payload.
 */
public final class TR2DataHelperImplKt {
    /**
     * Firmware chunk size
     */
    private static final int FIRMWARE_CHUNK_SIZE = 16;

    /**
     * Firmware header size
     */
    private static final int FIRMWARE_HEADER_SIZE = 48;
}
