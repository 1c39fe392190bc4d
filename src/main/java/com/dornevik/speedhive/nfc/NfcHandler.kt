package com.dornevik.speedhive.nfc

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads and writes NDEF text records on tags presented to a foreground activity.
 *
 * (NfcHandler.java is the decompiled form of this interface and stays out of the build.)
 */
interface NfcHandler {
    val supportStatus: StateFlow<NfcState>
    val errorFlow: StateFlow<Throwable?>
    val currentMode: StateFlow<Mode>

    fun checkNfcSupport()
    fun enableNFCInForeground(activity: ComponentActivity)
    fun disableNFCInForeground(activity: ComponentActivity)
    fun runPeriodicCheckInScope(scope: CoroutineScope)

    /** Writes the text to the next tag; suspends until that tag has been handled. */
    suspend fun writeString(payload: String)

    /** Suspends until a tag with text records has been read, and returns the texts. */
    suspend fun readPayload(): List<String>

    /** Reads the next tag, then writes the text to it; returns the texts read. */
    suspend fun readWrite(payload: String): List<String>
}
