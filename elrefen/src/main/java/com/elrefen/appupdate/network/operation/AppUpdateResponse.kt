package com.elrefen.appupdate.network.operation

/**
 * The versions the backend offers: the newest one, and the oldest one that may still run.
 */
data class AppUpdateResponse(
    val latestVersionCode: Int,
    val minimumVersionCode: Int,
    val url: String?
)
