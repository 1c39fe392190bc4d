package com.dornevik.speedhive.utils

/**
 * Computes the Bluetooth pairing PIN of an X2 Racelink from its transponder number, so that the
 * app can bond without asking the user.
 */
interface IX2RacelinkPinCodeProvider {
    /** The PIN, or null when this build cannot compute it (the user then pairs in the system dialog). */
    fun calculatePin(transponderNumber: Int): String?
}

/**
 * The provider of builds without automatic pairing: it never knows the PIN.
 */
object IX2RacelinkPinCodeProviderNoOp : IX2RacelinkPinCodeProvider {
    override fun calculatePin(transponderNumber: Int): String? = null
}
