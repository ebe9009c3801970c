/*
 * Implements the missing-SIM ConnectivityCheck. shouldDisplayConnectivityFeedback() logs and
 * returns whether READ_PHONE_STATE is granted and IsSimAbsent reports no SIM, and
 * displayFeedback() shows the SIM-absent feedback.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowSimAbsentFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsSimAbsent
import com.elrefen.messenger.permissions.SystemPermissionsManager

/**
 * Checks whether a missing sim card may be preventing a correct internet connection.
 */
open class SimAbsentCase(private val isSimAbsent: IsSimAbsent,
                         private val showSimAbsentFeedback: ShowSimAbsentFeedback,
                         private val systemPermissionsManager: SystemPermissionsManager) : ConnectivityCheck {

    override fun shouldDisplayConnectivityFeedback(): Boolean {
        // The permission test comes first and && short-circuits, so IsSimAbsent is not called when
        // READ_PHONE_STATE is denied, and a denied permission always gives false.
        val result = systemPermissionsManager.hasPermission(android.Manifest.permission.READ_PHONE_STATE) && isSimAbsent()
        Logger.i(CONNECTIVITY_DIAGNOSTICS, "Sim absent case: $result")
        return result
    }

    override fun displayFeedback() = showSimAbsentFeedback()

    companion object {
        private const val CONNECTIVITY_DIAGNOSTICS = "ConnectivityDiagnostics"
    }
}
