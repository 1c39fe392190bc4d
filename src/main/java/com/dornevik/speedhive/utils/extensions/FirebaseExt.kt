package com.dornevik.speedhive.utils.extensions

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the FCM token task completes, then returns the token or throws
 * FcmTokenRegistrationFailed with the task's exception.
 */
suspend fun FirebaseMessaging.acquireToken() = suspendCoroutine { continuation ->
    token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            continuation.resumeWithException(FcmTokenRegistrationFailed(task.exception))
            // Returning here stops the continuation from being resumed a second time.
            return@addOnCompleteListener
        }

        // Get new FCM registration token
        val token = task.result
        continuation.resume(token)
    }
}
