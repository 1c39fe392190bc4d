/*
 * Error callback that resumes the held byte-array continuation so the waiting coroutine throws the
 * received error.
 */
package com.dornevik.speedhive.services.bluetooth

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ResumeWithError(private val cc: CancellableContinuation<ByteArray>) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    cc.resumeWithException(error)
  }
}
