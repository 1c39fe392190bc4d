/*
 * Drives an on-screen hex keyboard: tracks the UUID it is open for, exposes visibility and an
 * optional maximum-value string as state flows, and turns key presses into a stream of Key events.
 * Collectors of keyFlow get each non-null key together with a click vibration.
 */
package com.dornevik.speedhive.activities.screens.x2racelink.settings

import android.annotation.SuppressLint
import android.os.VibrationEffect
import com.dornevik.speedhive.wrappers.VibratorWrapper
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class HexKeyboardController(private val vibrator: VibratorWrapper) {
    private var _uuid = MutableStateFlow<UUID?>(null)
    private val _isVisible = MutableStateFlow(false)
    /**
     * With no replay and one buffer slot, tryEmit never suspends: keys pressed with no collector
     * are dropped, and a key arriving while the slot is full is lost.
     */
    private val _keyFlow = MutableSharedFlow<Key?>(
        replay = 0,
        extraBufferCapacity = 1
    )

    private val _maxValue = MutableStateFlow<String?>(null)

    val maxValueFlow = _maxValue.asStateFlow()
    val isVisible = _isVisible.asStateFlow()

    /**
     * onEach runs once per collection, so each collector triggers its own click.
     */
    @SuppressLint("NewApi")
    val keyFlow: Flow<Key> = _keyFlow.asSharedFlow()
        .filterNotNull()
        .onEach { vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
    }

    fun setMaxValue(value: String) {
        _maxValue.value = value
    }

    fun showKeyboardFor(uuid: UUID) {
        if (_uuid.value != uuid) { hideKeyboard() }
        _isVisible.value = true
        // filterNotNull drops this null, so collectors neither receive it nor vibrate.
        _keyFlow.tryEmit(null)
        _uuid.value = uuid
    }

    fun hideKeyboard() {
        _isVisible.value = false
        _uuid.value = null
    }

    fun pressChar(char: Char) {
        _keyFlow.tryEmit(Key.HexChar(char))
    }
    fun pressDelete() {
        _keyFlow.tryEmit(Key.Delete)
    }

    fun pressDone() {
        _keyFlow.tryEmit(Key.Done)
        hideKeyboard()
    }
}
