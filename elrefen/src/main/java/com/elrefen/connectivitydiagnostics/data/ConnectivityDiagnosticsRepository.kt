/*
 * Passes diagnostics settings and timestamps through to the storage it wraps, so callers use one
 * object to read and write them. Most methods forward a single call. The exception is the
 * no-connectivity feedback record: it is saved as two entries, the check's enum name and the
 * shared feedback timestamp, and rebuilt into one object on read. All methods are open, so they
 * can be overridden.
 */
package com.elrefen.connectivitydiagnostics.data

import com.elrefen.connectivitydiagnostics.data.api.ConnectivityDiagnosticsConfigDTO
import com.elrefen.connectivitydiagnostics.data.storage.ConnectivityDiagnosticsStorage
import com.elrefen.connectivitydiagnostics.domain.NoConnectivityCheck

open class ConnectivityDiagnosticsRepository(private val storage: ConnectivityDiagnosticsStorage) {

    open fun setConnectivityDiagnosticsConfig(connectivityDiagnosticsConfig: ConnectivityDiagnosticsConfigDTO) {
        storage.setConnectivityDiagnosticsConfig(connectivityDiagnosticsConfig)
    }

    open fun setLastTimeConnectivityFeedbackWasShown(feedbackShownTimeStamp: Long) {
        storage.setLastTimeConnectivityFeedbackWasShown(feedbackShownTimeStamp)
    }

    open fun setLastTimeApnLiteWasShown(apnLiteTimeStamp: Long) {
        storage.setLastTimeApnLiteWasShown(apnLiteTimeStamp)
    }

    open fun setLastTimeSimInSlot2FeedbackShown(feedbackShownTimeStamp: Long) {
        storage.setLastTimeSimInSlot2FeedbackShown(feedbackShownTimeStamp)
    }

    open fun clearLastConnectivityFeedback() {
        storage.clearLastConnectivityFeedback()
    }

    open fun getConnectivityDiagnosticsConfig(): ConnectivityDiagnosticsConfigDTO? {
        return storage.getConnectivityDiagnosticsConfig()
    }

    open fun getLastTimeConnectivityFeedbackWasShown(): Long {
        return storage.getLastTimeConnectivityFeedbackWasShown()
    }

    open fun getLastTimeApnLiteWasShown(): Long {
        return storage.getLastTimeApnLiteWasShown()
    }

    open fun getLastTimeSimInSlot2FeedbackShown() = storage.getLastTimeSimInSlot2FeedbackShown()

    open fun getLastNoConnectivityFeedbackShown(): NoConnectivityFeedbackShownData? {
        // Returns null when no check name is stored, even if a timestamp exists. The timestamp is
        // the one setLastTimeConnectivityFeedbackWasShown writes, so setting that separately
        // changes what this returns.
        return storage.getLastNoConnectivityFeedbackShown()?.let {
            val timeStamp = getLastTimeConnectivityFeedbackWasShown()
            // valueOf throws IllegalArgumentException if the stored string is not a
            // NoConnectivityCheck name.
            val diagnostic = NoConnectivityCheck.valueOf(it)
            NoConnectivityFeedbackShownData(diagnostic, timeStamp)
        }
    }

    /**
     * clearLastConnectivityFeedback removes only the name written here, and that alone makes the
     * getter return null.
     */
    open fun setLastNoConnectivityFeedbackShown(diagnostic: NoConnectivityFeedbackShownData) {
        storage.setLastNoConnectivityFeedbackShown(diagnostic.check.name)
        setLastTimeConnectivityFeedbackWasShown(diagnostic.lastTime)
    }

    open fun isApnCompatibilityAlreadyChecked(): Boolean {
        return storage.isApnCompatibilityAlreadyChecked()
    }

    open fun isApnConfigSmsSent(): Boolean = storage.isApnConfigSmsSent()

    open fun setApnConfigSmsSent(displayed: Boolean) {
        storage.setApnConfigSmsSent(displayed)
    }

    open fun setDeviceCompatibilityForApnDiagnostic(isCompatible: Boolean) {
        storage.setDeviceCompatibilityForApnDiagnostic(isCompatible)
    }

    open fun isDeviceCompatibleWithApnDiagnostic(): Boolean {
        return storage.isDeviceCompatibleWithApnDiagnostic()
    }

}
