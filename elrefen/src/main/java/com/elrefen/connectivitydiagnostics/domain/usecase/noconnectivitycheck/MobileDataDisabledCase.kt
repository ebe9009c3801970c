package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowMobileDataDisabledFeedback
import com.elrefen.messenger.util.TelephonyInfo
import com.elrefen.messenger.util.TelephonySimSlotInfo

/**
 * Checks whether disabled mobile data may be preventing a correct internet connection.
 */
open class MobileDataDisabledCase(private val showMobileDataDisabledFeedback: ShowMobileDataDisabledFeedback,
                                  private val telephonyInfo: TelephonyInfo,
                                  private val telephonySimSlotInfo: TelephonySimSlotInfo) : ConnectivityCheck {

    /**
     * True only when mobile data is off on a single-sim device. The data state is checked first,
     * so the dual-sim query runs only when data is disabled.
     */
    override fun shouldDisplayConnectivityFeedback(): Boolean {
        val result: Boolean = when {
            telephonyInfo.isMobileDataEnabled() -> false //If mobile data is enabled do not show the feedback
            telephonySimSlotInfo.isDualSim() -> false //Dual sim devices do not get this feedback
            else -> true
        }
        Logger.i(CONNECTIVITY_DIAGNOSTICS, "Mobile data disabled case: $result")
        return result
    }

    override fun displayFeedback() = showMobileDataDisabledFeedback()

    companion object {
        private const val CONNECTIVITY_DIAGNOSTICS = "ConnectivityDiagnostics"
    }
}
