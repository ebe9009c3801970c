package com.elrefen.connectivitydiagnostics.data.api

/** The session's connectivity diagnostics config, as the backend sends it and the storage keeps it. */
data class ConnectivityDiagnosticsConfigDTO(
    val isEnabled: Boolean? = null,
    val noConnectivityChecks: List<String>? = null,
    val slowConnectivityChecks: List<String>? = null,
    val apnSmsConfig: ApnSmsConfigDTO? = null,
)

data class ApnSmsConfigDTO(val phoneNumber: String? = null, val message: String? = null)
