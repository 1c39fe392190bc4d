/*
 * Singleton exception with the fixed message "Private Profile", reused through INSTANCE instead of
 * being constructed again.
 */
package com.dornevik.speedhive.activities.screens.practice.details;

public final class PrivateProfileException extends Exception {
    public static final int $stable = 8;
    public static final PrivateProfileException INSTANCE = new PrivateProfileException();
    private PrivateProfileException() {
        super("Private Profile");
    }
}
