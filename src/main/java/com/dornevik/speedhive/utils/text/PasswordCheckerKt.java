/*
 * Holds two private password length bounds: 8 and 64.
 */
package com.dornevik.speedhive.utils.text;

public final class PasswordCheckerKt {
    private static final int PASSWORD_MIN_LENGTH = 8;
    private static final int PASSWORD_MAX_LENGTH = 64;
}
