/*
 * Contract for NFC tag access from an activity: checking support, enabling and disabling NFC in
 * the foreground per activity, running a periodic check in a coroutine scope, and exposing
 * support, error and mode state as StateFlows. The read and write methods are Kotlin suspend
 * functions seen from Java, each taking a Continuation and returning Object.
 */
package com.dornevik.speedhive.nfc;

import androidx.activity.ComponentActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface NfcHandler {
    void checkNfcSupport();

    void enableNFCInForeground(ComponentActivity activity);

    void disableNFCInForeground(ComponentActivity activity);

    void runPeriodicCheckInScope(CoroutineScope scope);

    StateFlow getSupportStatus();

    StateFlow getErrorFlow();

    StateFlow getCurrentMode();

    Object writeString(@NotNull String data, @NotNull Continuation<? super Unit> continuation);

    Object readPayload(@NotNull Continuation<? super List<String>> continuation);

    /**
     * Takes data to write and resumes with a list of strings.
     */
    Object readWrite(String writeData, @NotNull Continuation<? super List<String>> continuation);
}
