/*
 * Maps each diagnostics setting to its own key in a key-value store: the config is saved as JSON,
 * timestamps as longs and flags as booleans. Getters fall back to defaults when a key is missing.
 * Timestamps default to 0L and flags to false, while the config and the check name can come back
 * null. The compatibility key serves two purposes: its presence answers whether compatibility was
 * checked, and its value answers whether the device is compatible.
 */
package com.elrefen.connectivitydiagnostics.data.storage

import OKL.ConnectivityDiagnosticsStorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.connectivitydiagnostics.data.api.ConnectivityDiagnosticsConfigDTO

class ConnectivityDiagnosticsStorage(storage: KeyValueStorage) {

    private val keyValueStorage = storage

    fun setConnectivityDiagnosticsConfig(connectivityDiagnosticsConfig: ConnectivityDiagnosticsConfigDTO) {
        keyValueStorage.putJson(
            ConnectivityDiagnosticsStorageKeys.CONNECTIVITY_DIAGNOSTICS_CONFIG,
            connectivityDiagnosticsConfig,
            ConnectivityDiagnosticsConfigDTO::class.java
        )
    }

    fun getConnectivityDiagnosticsConfig(): ConnectivityDiagnosticsConfigDTO? {
        // Declared nullable, so callers must handle getting no config back.
        return keyValueStorage.getJsonOrRemove(
            ConnectivityDiagnosticsStorageKeys.CONNECTIVITY_DIAGNOSTICS_CONFIG,
            ConnectivityDiagnosticsConfigDTO::class.java
        )
    }

    fun setLastTimeConnectivityFeedbackWasShown(feedbackShownTimeStamp: Long) {
        keyValueStorage.putLong(
            ConnectivityDiagnosticsStorageKeys.LAST_TIME_CONNECTIVITY_FEEDBACK_SHOWN,
            feedbackShownTimeStamp
        )
    }

    /**
     * Removes only the check name and keeps LAST_TIME_CONNECTIVITY_FEEDBACK_SHOWN, so
     * getLastTimeConnectivityFeedbackWasShown still returns the old timestamp after a clear.
     */
    fun clearLastConnectivityFeedback() {
        keyValueStorage.removeValue(
            ConnectivityDiagnosticsStorageKeys.LAST_NO_CONNECTIVITY_FEEDBACK_SHOWN
        )
    }

    /**
     * Defaults to 0L when no time was stored, so an unset value compares as older than any real
     * timestamp.
     */
    fun getLastTimeConnectivityFeedbackWasShown(): Long {
        return keyValueStorage.getLong(
            ConnectivityDiagnosticsStorageKeys.LAST_TIME_CONNECTIVITY_FEEDBACK_SHOWN,
            0L
        )
    }

    fun setLastTimeApnLiteWasShown(apnLiteTimeStamp: Long) {
        keyValueStorage.putLong(
            ConnectivityDiagnosticsStorageKeys.LAST_TIME_APN_LITE_SHOWN,
            apnLiteTimeStamp
        )
    }

    fun getLastTimeApnLiteWasShown(): Long {
        return keyValueStorage.getLong(
            ConnectivityDiagnosticsStorageKeys.LAST_TIME_APN_LITE_SHOWN,
            0L
        )
    }

    fun setLastTimeSimInSlot2FeedbackShown(feedbackShownTimeStamp: Long) {
        keyValueStorage.putLong(
            ConnectivityDiagnosticsStorageKeys.LAST_TIME_SIM_IN_SLOT_2_FEEDBACK_SHOWN,
            feedbackShownTimeStamp
        )
    }

    fun getLastTimeSimInSlot2FeedbackShown(): Long {
        return keyValueStorage.getLong(
            ConnectivityDiagnosticsStorageKeys.LAST_TIME_SIM_IN_SLOT_2_FEEDBACK_SHOWN,
            0L
        )
    }

    /**
     * Takes a raw string. The repository passes the enum name and turns it back into the enum with
     * valueOf on read.
     */
    fun setLastNoConnectivityFeedbackShown(diagnostic: String) {
        keyValueStorage.putString(
            ConnectivityDiagnosticsStorageKeys.LAST_NO_CONNECTIVITY_FEEDBACK_SHOWN,
            diagnostic
        )
    }

    fun getLastNoConnectivityFeedbackShown(): String? {
        return keyValueStorage.getString(ConnectivityDiagnosticsStorageKeys.LAST_NO_CONNECTIVITY_FEEDBACK_SHOWN)
    }

    /**
     * Checks whether the key exists, not its stored boolean, so this is true once
     * setDeviceCompatibilityForApnDiagnostic has run with either value.
     */
    fun isApnCompatibilityAlreadyChecked(): Boolean {
        return keyValueStorage.contains(ConnectivityDiagnosticsStorageKeys.DEVICE_COMPATIBLE_WITH_APN_DIAGNOSTIC)
    }

    fun isApnConfigSmsSent(): Boolean = keyValueStorage.getBoolean(
        ConnectivityDiagnosticsStorageKeys.APN_CONFIG_SMS_SENT,
        false
    )

    fun setApnConfigSmsSent(displayed: Boolean) {
        keyValueStorage.putBoolean(
            ConnectivityDiagnosticsStorageKeys.APN_CONFIG_SMS_SENT,
            displayed
        )
    }

    fun setDeviceCompatibilityForApnDiagnostic(isCompatible: Boolean) {
        keyValueStorage.putBoolean(
            ConnectivityDiagnosticsStorageKeys.DEVICE_COMPATIBLE_WITH_APN_DIAGNOSTIC,
            isCompatible
        )
    }

    /**
     * Returns false both when the device was found incompatible and when no check has run. Use
     * isApnCompatibilityAlreadyChecked to tell these apart.
     */
    fun isDeviceCompatibleWithApnDiagnostic(): Boolean {
        return keyValueStorage.getBoolean(
            ConnectivityDiagnosticsStorageKeys.DEVICE_COMPATIBLE_WITH_APN_DIAGNOSTIC,
            false
        )
    }

}
