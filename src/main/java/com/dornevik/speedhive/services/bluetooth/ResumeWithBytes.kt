/*
 * Success callback that resumes the held continuation with the received byte array as its value.
 */
package com.dornevik.speedhive.services.bluetooth

import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithBytes(private val cc: CancellableContinuation<ByteArray>) : (ByteArray) -> Unit {
  override fun invoke(bytes: ByteArray) {
    cc.resumeWith(Result.success(bytes))
  }
}
