package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.elrefen.commons.log.Logger
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowApnIssuesFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsSimAbsent
import com.elrefen.messenger.permissions.SystemPermissionsManager
import com.elrefen.messenger.util.TelephonyInfo

/**
 * Checks whether an APN configuration issue may be preventing a correct internet connection.
 */
class ApnIssuesCase(private val showApnIssuesFeedback: ShowApnIssuesFeedback,
                     private val telephonyInfo: TelephonyInfo,
                     private val isSimAbsent: IsSimAbsent,
                     private val connectivityDiagnosticsRepository: ConnectivityDiagnosticsRepository,
                     private val systemPermissionsManager: SystemPermissionsManager) : ConnectivityCheck {

    /**
     * Branches are tried in order and stop at the first match. The permission check is first, so
     * the telephony, sim and repository queries below only run with READ_PHONE_STATE granted.
     */
    override fun shouldDisplayConnectivityFeedback(): Boolean {
        val result: Boolean = when {
            !systemPermissionsManager.hasPermission(android.Manifest.permission.READ_PHONE_STATE) -> false //Do not allow this check if user has disabled permission
            !telephonyInfo.isMobileDataEnabled() -> false //If mobile data is disabled, do not display apn issue feedback
            isSimAbsent() -> false //If there is no sim card the same applies
            // Once the config sms is recorded as sent, this case stays false whatever the device
            // state.
            connectivityDiagnosticsRepository.isApnConfigSmsSent() -> false //Do not display apn issue feedback once the config sms was sent
            else -> true
        }
        Logger.i(CONNECTIVITY_DIAGNOSTICS, "Apn issue case: $result")
        return result
    }

    override fun displayFeedback() = showApnIssuesFeedback()

    companion object {
        private const val CONNECTIVITY_DIAGNOSTICS = "ConnectivityDiagnostics"
    }
}
