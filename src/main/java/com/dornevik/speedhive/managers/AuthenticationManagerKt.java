/*
 * Holds private constants: a config file name, two claim names, a code string, and two retry
 * limits of three with a 1000 ms delay.
 */
package com.dornevik.speedhive.managers;

public final class AuthenticationManagerKt {
    private static final String B2C_PASSWORD_CHANGE = "AADB2C90118";
    private static final String CONFIG_FILE = "b2c_config.json";
    private static final String EXTRA_CLAIM_EMAIL = "signInNames.emailAddress";
    private static final String EXTRA_CLAIM_DORNEVIK_ACCOUNT_ID = "extension_dornevikAccountId";
    private static final int IA_EXCEPTION_RETRIES = 3;
    private static final int IO_EXCEPTION_RETRIES = 3;
    private static final long RETRY_DELAY_MS = 1000;
}
