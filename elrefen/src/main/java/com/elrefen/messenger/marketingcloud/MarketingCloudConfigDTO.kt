package com.elrefen.messenger.marketingcloud

/** The session's Marketing Cloud config as the server sends it. */
data class MarketingCloudConfigDTO(
    val contactKey: String?,
    val enabled: Boolean?,
)
