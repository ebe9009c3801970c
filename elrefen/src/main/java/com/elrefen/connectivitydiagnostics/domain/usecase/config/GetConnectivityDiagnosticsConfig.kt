/*
 * Builds the domain config from the stored DTO, asking the repository anew on each call;
 * IsConnectivityDiagnosticsEnabled reads only its enabled flag.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.config

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.domain.ApnSmsConfig
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnosticsConfig
import com.elrefen.connectivitydiagnostics.domain.NoConnectivityCheck
import com.elrefen.connectivitydiagnostics.domain.SlowConnectivityCheck

/** The stored session config; none stored means switched off. Check names the app doesn't know are left out. */
open class GetConnectivityDiagnosticsConfig(private val repository: ConnectivityDiagnosticsRepository) {
    open operator fun invoke(): ConnectivityDiagnosticsConfig {
        val dto = repository.getConnectivityDiagnosticsConfig()
        // A null flag means off and a null list means empty. Names must match the enum constants
        // exactly, so "AIRPLANE_MODE" is kept while "airplane_mode" or an unknown name is dropped.
        // The APN SMS config is kept only when both its number and its message are present.
        return ConnectivityDiagnosticsConfig(
            isEnabled = dto?.isEnabled ?: false,
            noConnectivityChecks = dto?.noConnectivityChecks.orEmpty().mapNotNull { name -> NoConnectivityCheck.values().find { it.name == name } },
            slowConnectivityChecks = dto?.slowConnectivityChecks.orEmpty().mapNotNull { name -> SlowConnectivityCheck.values().find { it.name == name } },
            apnSmsConfig = dto?.apnSmsConfig?.let { sms ->
                if (sms.phoneNumber != null && sms.message != null) ApnSmsConfig(sms.phoneNumber, sms.message) else null
            },
        )
    }
}

open class IsConnectivityDiagnosticsEnabled(private val getConnectivityDiagnosticsConfig: GetConnectivityDiagnosticsConfig) {
    open operator fun invoke(): Boolean = getConnectivityDiagnosticsConfig().isEnabled
}
