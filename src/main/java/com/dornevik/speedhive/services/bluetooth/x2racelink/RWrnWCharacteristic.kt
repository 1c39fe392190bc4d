/*
 * Characteristic type that builds a write payload from a DTO, catching every failure, including a
 * missing class reference, into the returned Result.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import java.util.UUID
import kotlin.reflect.KClass

class RWrnWCharacteristic<T : X2RacelinkDto>(uuid: UUID, kc: KClass<T>? = null) : Characteristic<T>(uuid, kc) {

    override fun preparePayload(dto: T): Result<ByteArray> {
        return runCatching {
            // If no class is available, requireNotNull throws IllegalArgumentException, and
            // runCatching returns that as a failed Result instead of letting it escape.
            val kClass = requireNotNull(clazz)
            createPayload(kClass, dto)
        }
    }
}
