package com.dornevik.speedhive.utils

import timber.log.Timber

/**
 * Logs the text at debug level.
 */
fun String.brickDebug() = Timber.d(this)
