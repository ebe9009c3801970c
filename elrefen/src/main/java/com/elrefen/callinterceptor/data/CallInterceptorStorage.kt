/*
 * Keeps call interceptor state in a key-value store: first and last shown timestamps, a dismissal
 * counter, the last intercepted phone number, an outgoing-call flag and a config object stored as
 * JSON. The number getters return 0 when nothing has been written, so callers can read 0 as "never
 * set". resetLoggedInConfig reads the config through getConfig, changes it and writes it back
 * through putConfig, so every other config field is kept.
 */
package com.elrefen.callinterceptor.data

import OKL.StorageKeys

import com.elrefen.commons.log.Logger
import com.elrefen.commons.util.persistence.KeyValueStorage

open class CallInterceptorStorage(private val storage: KeyValueStorage) {

    open fun getFirstTimeCallInterceptorWasShown(): Long =
        storage.getLong(StorageKeys.firstTimeShownKey, 0L)

    open fun getLastTimeCallInterceptorWasShown(): Long =
        storage.getLong(StorageKeys.lastTimeShownKey, 0L)

    open fun getCallInterceptorDismissedCounter(): Int =
        storage.getInt(StorageKeys.dismissedCounterKey, 0)

    open fun setFirstTimeCallInterceptorWasShown(timestamp: Long) =
        storage.putLong(StorageKeys.firstTimeShownKey, timestamp)

    open fun setLastTimeCallInterceptorWasShown(callInterceptorShownTimeStamp: Long) =
        storage.putLong(StorageKeys.lastTimeShownKey, callInterceptorShownTimeStamp)

    open fun setCallInterceptorDismissedCounter(counter: Int) =
        storage.putInt(StorageKeys.dismissedCounterKey, counter)

    /**
     * Removes the whole config key, unlike resetLoggedInConfig, which only empties loggedInConfig.
     */
    fun resetConfig() {
        Logger.i("CallInterceptorStorage", "Reset config")
        storage.removeValue(StorageKeys.configKey)
    }

    open fun resetLoggedInConfig() {
        Logger.i("CallInterceptorStorage", "Reset logged in config")
        // When getConfig returns null, nothing is written.
        getConfig()?.let {
            putConfig(it.copy(loggedInConfig = emptyList()))
        }
    }

    open fun getConfig(): CallInterceptorConfigDO? {
        return storage.getJsonOrRemove(
            StorageKeys.configKey,
            CallInterceptorConfigDO::class.java
        )
    }

    open fun putConfig(config: CallInterceptorConfigDO) {
        storage.putJson(StorageKeys.configKey, config, CallInterceptorConfigDO::class.java)
    }

    open fun getLastInterceptedPhoneNumber(): String? =
        storage.getString(StorageKeys.lastInterceptedPhoneNumberKey)

    open fun setLastInterceptedPhoneNumber(phoneNumber: String) =
        storage.putString(StorageKeys.lastInterceptedPhoneNumberKey, phoneNumber)

    /**
     * Clears the number by writing null under the same key that setLastInterceptedPhoneNumber
     * uses.
     */
    open fun resetLastInterceptedPhoneNumber() =
        storage.putString(StorageKeys.lastInterceptedPhoneNumberKey, null)

    open fun updateCallInterceptorIsStartingOutgoingCall(isStartingTheCall: Boolean) {
        storage.putBoolean(StorageKeys.isStartingOutgoingCallKey, isStartingTheCall)
    }
}
