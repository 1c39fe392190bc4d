/*
 * Bridges Firebase Cloud Messaging callbacks into the app: each received message goes to the
 * interceptor, and each new registration token is saved to preferences.
 */
package com.dornevik.speedhive.services.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dornevik.speedhive.helpers.MsgInterceptor
import com.dornevik.speedhive.persistence.Prefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

open class SpFirebaseMsgService : FirebaseMessagingService(), KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first use, so Koin must be started before
     * either callback runs.
     */
    private val prefs: Prefs by inject()
    private val msgInterceptor: MsgInterceptor by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        msgInterceptor.intercept(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.d("new fcm token received")

        prefs.saveFcmToken(token)
    }
}
