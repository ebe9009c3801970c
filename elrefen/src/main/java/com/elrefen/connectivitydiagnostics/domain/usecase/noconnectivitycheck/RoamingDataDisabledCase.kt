/*
 * Implements the roaming-data-disabled ConnectivityCheck: its check is true only when the device
 * is roaming while data roaming is off, and the result is logged. displayFeedback() shows the
 * matching roaming feedback.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowRoamingDataDisabledFeedback
import com.elrefen.messenger.util.TelephonyInfo

/**
 * Checks whether disabled data roaming may be preventing a correct internet connection.
 */
class RoamingDataDisabledCase(private val roamingDataDisabledFeedback: ShowRoamingDataDisabledFeedback,
                               private val telephonyInfo: TelephonyInfo) : ConnectivityCheck {

    override fun shouldDisplayConnectivityFeedback(): Boolean {
        // When the device is not roaming the result is false whatever the data roaming setting is.
        val result = telephonyInfo.isNetworkRoaming() && !telephonyInfo.isDataRoamingEnabled()
        Logger.i(CONNECTIVITY_DIAGNOSTICS, "Roaming data disabled case: $result")
        return result
    }

    override fun displayFeedback() = roamingDataDisabledFeedback()

    companion object {
        private const val CONNECTIVITY_DIAGNOSTICS = "ConnectivityDiagnostics"
    }
}
