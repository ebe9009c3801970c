/*
 * Forwards push registration changes to the FCM config repository. registered passes the token on,
 * and deregistered reports that the device is no longer registered.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.messenger.config.usecase.SetPushRegistration
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository

class SetPushRegistrationInteractor(private val fcmConfigRepository: FCMConfigRepository) : SetPushRegistration {
    override fun registered(token: String) = fcmConfigRepository.setRegistered(token)
    override fun deregistered() = fcmConfigRepository.setDeregistered()
}
