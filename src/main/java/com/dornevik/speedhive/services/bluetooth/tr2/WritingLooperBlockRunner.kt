/*
 * Adapts a suspend function that takes a CoroutineScope to the service's writingLooperBlock and
 * ignores the scope argument.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.CoroutineScope

internal class WritingLooperBlockRunner(private val service: TR2BluetoothServiceImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.writingLooperBlock()
}
