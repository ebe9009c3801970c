package com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility

import com.elrefen.connectivitydiagnostics.domain.NoConnectivityCheck

/** Whether a check can run on this device: the APN checks only where the APN diagnostic is supported. */
open class IsDeviceCompatibleWithDiagnostic(private val isApnIssueDiagnosticSupported: IsApnIssueDiagnosticSupported) {
    open operator fun invoke(check: NoConnectivityCheck): Boolean = when (check) {
        NoConnectivityCheck.APN_ISSUE, NoConnectivityCheck.APN_ISSUE_LITE -> isApnIssueDiagnosticSupported()
        else -> true
    }
}
