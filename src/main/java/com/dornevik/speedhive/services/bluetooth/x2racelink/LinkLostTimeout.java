/*
 * Pairs the raw bytes kept by X2RacelinkDto with a timeout in milliseconds.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

public final class LinkLostTimeout extends X2RacelinkDto {
    private final int timeoutMs;
    public static final int $stable = 8;

    public LinkLostTimeout(byte[] byteArray, int timeoutMs) {
        super(byteArray);
        this.timeoutMs = timeoutMs;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Prints only the timeout and leaves the byte array out of the text.
     */
    @Override
    public String toString() {
        return "(timeoutMs=" + timeoutMs + ")";
    }
}
