package com.elrefen.messenger.notifications.fcm

import com.elrefen.deferred.Promise

/** The device's push service: its token, and whether the device has it at all. */
interface PushExternalFramework {
    fun getToken(): Promise<String, Exception, Void>
    fun isPushFrameworkAvailableInTheDevice(): Boolean
    suspend fun deleteToken()
    fun deleteTokenSync()
}
