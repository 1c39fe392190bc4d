/*
 * Logs any throwable it receives as a Timber warning, without rethrowing it.
 */
package com.dornevik.speedhive.services.signalr

import timber.log.Timber

private fun flowErrorHandler(e: Throwable) {
    Timber.w(e)
}
