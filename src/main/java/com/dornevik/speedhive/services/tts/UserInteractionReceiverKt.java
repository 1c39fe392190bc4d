/*
 * Names the extras key whose int value is a UserAction ordinal.
 */
package com.dornevik.speedhive.services.tts;

public final class UserInteractionReceiverKt {
    public static final String KEY_ACTION = "ACTION";
}
