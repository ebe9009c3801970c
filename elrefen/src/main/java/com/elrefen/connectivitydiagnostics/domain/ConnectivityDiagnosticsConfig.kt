/*
 * Holds the on/off switch, the enabled no- and slow-connectivity checks, and optional APN SMS
 * settings.
 */
package com.elrefen.connectivitydiagnostics.domain

data class ConnectivityDiagnosticsConfig(
    val isEnabled: Boolean,
    val noConnectivityChecks: List<NoConnectivityCheck>,
    val slowConnectivityChecks: List<SlowConnectivityCheck>,
    val apnSmsConfig: ApnSmsConfig?,
)
