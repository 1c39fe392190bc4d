package com.dornevik.speedhive.wrappers

import android.os.VibrationEffect

/**
 * The device vibrator behind a type that can be replaced where there is none.
 */
abstract class VibratorWrapper {
    /** A short default buzz. */
    abstract fun vibrate()

    abstract fun vibrate(effect: VibrationEffect)
}
