/*
 * Works like DisposeOnError: any error disposes the held subscription, and the error is discarded.
 */
package com.dornevik.speedhive.services.bluetooth

import io.reactivex.disposables.Disposable

internal class DisposeOnWriteError(private val disposable: Disposable) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    disposable.dispose()
  }
}
