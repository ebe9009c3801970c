/*
 * Receives pushes from Firebase Messaging. onCreate injects the push handler and initializer
 * through the app component. Each message then goes to FcmPushHandler, and each new token makes
 * InitializePushes renew the subscription with force.
 */
package com.elrefen.messenger.notifications.fcm

import com.elrefen.ioc.Injector
import com.elrefen.ioc.getAppInjectionComponent
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.notifications.fcm.domain.InitializePushes
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** The app's push service: each push goes to FcmPushHandler; a new token renews the subscription. */
class FcmIntentService : FirebaseMessagingService() {

    lateinit var fcmPushHandler: FcmPushHandler

    lateinit var initializePushes: InitializePushes

    override fun onCreate() {
        // Injection must happen here, before any callback reads the lateinit fields.
        super.onCreate()
        (getAppInjectionComponent() as ApplicationInjectionComponent).getGcmIntentServiceComponent().inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        fcmPushHandler.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        // The token value itself is not used; only the forced renewal of the subscription follows.
        initializePushes.onNewToken()
    }

    interface FcmIntentServiceComponent : Injector<FcmIntentService>
}
