/*
 * Success callback for a write: it logs the response bytes as a comma-separated list at verbose
 * level, then resumes the waiting coroutine with Unit.
 */
package com.dornevik.speedhive.services.bluetooth

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class WriteResponseCallback(private val cc: CancellableContinuation<Unit>) :
	(ByteArray) -> Unit {
	override fun invoke(response: ByteArray) {
		Timber.v("write response: ${response.joinToString(",")}")
		cc.resume(Unit)
	}
}
