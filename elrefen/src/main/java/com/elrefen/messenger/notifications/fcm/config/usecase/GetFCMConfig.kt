/*
 * The use-case contract for reading the push registration the app stored.
 */
package com.elrefen.messenger.notifications.fcm.config.usecase

import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig

/** The stored push registration. */
interface GetFCMConfig {
    fun executeSync(): FCMConfig
}
