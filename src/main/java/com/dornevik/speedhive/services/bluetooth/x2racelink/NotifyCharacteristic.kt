/*
 * Characteristic type whose payload preparation always throws IllegalStateException instead of
 * returning a Result, so it can never build a write.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import java.util.UUID
import kotlin.reflect.KClass

class NotifyCharacteristic<T : X2RacelinkDto>(uuid: UUID, kc: KClass<T>? = null) : Characteristic<T>(uuid, kc) {

    override fun preparePayload(dto: T): Result<ByteArray> {
        throw IllegalStateException("can't write to Notify Characteristic")
    }
}
