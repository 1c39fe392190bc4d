/*
 * Base class for one device characteristic: it pairs a UUID with an optional DTO class.
 * parseResponse decodes incoming bytes through mapResponse, and each subclass supplies
 * preparePayload for outgoing data.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import java.util.UUID

import kotlin.reflect.KClass

import timber.log.Timber

abstract class Characteristic<T : X2RacelinkDto>(
    val uuid: UUID,
    internal val clazz: KClass<out X2RacelinkDto>? = null
)  {

    fun parseResponse(bs: ByteArray?): Result<T> {

        return runCatching {
            // A null clazz or null bytes throws inside runCatching, so the call returns a failed
            // Result, which is also logged, instead of throwing.
            mapResponse(requireNotNull(clazz), requireNotNull(bs)) as T
        }.onFailure {
            Timber.e(it)
        }
    }

    abstract fun preparePayload(payload: T): Result<ByteArray>

    override fun toString(): String {
        return clazz?.simpleName.toString()
    }
}
