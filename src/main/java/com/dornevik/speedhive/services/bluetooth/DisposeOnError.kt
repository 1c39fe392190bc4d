/*
 * Error callback that disposes the held subscription and ignores the error itself.
 */
package com.dornevik.speedhive.services.bluetooth

import io.reactivex.disposables.Disposable

internal class DisposeOnError(private val disposable: Disposable) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    disposable.dispose()
  }
}
