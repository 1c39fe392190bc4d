package com.dornevik.speedhive.utils.extensions

/**
 * Getting the FCM registration token failed; the cause is the token task's exception.
 */
class FcmTokenRegistrationFailed(cause: Throwable?) : Exception("FCM token registration failed", cause)
