/*
 * Bridges a write's error callback to a suspended coroutine: the first Throwable received resumes
 * the continuation by throwing that error at the suspension point.
 */
package com.dornevik.speedhive.services.bluetooth

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class WriteErrorCallback(private val cc: CancellableContinuation<Unit>) : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		cc.resumeWithException(error)
	}
}
