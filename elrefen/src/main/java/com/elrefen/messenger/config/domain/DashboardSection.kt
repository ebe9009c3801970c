/*
 * Holds one dashboard entry, where only url can change after construction.
 */
package com.elrefen.messenger.config.domain

data class DashboardSection(
    val title: String,
    var url: String,
    val statLabel: String?,
    val externalRenewSessionUrl: String?
)
