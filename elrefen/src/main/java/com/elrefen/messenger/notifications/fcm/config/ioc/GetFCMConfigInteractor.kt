/*
 * Implements GetFCMConfig by reading the stored push registration from FCMConfigRepository.
 */
package com.elrefen.messenger.notifications.fcm.config.ioc

import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository
import com.elrefen.messenger.notifications.fcm.config.usecase.GetFCMConfig

class GetFCMConfigInteractor(private val repository: FCMConfigRepository) : GetFCMConfig {
    override fun executeSync() = repository.get()
}
