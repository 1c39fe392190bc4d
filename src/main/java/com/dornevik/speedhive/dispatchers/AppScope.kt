package com.dornevik.speedhive.dispatchers

import kotlinx.coroutines.CoroutineScope

/**
 * Exposes one CoroutineScope; work launched here follows that scope's lifetime, not the caller's.
 */
interface AppScope {
    val scope: CoroutineScope
}
