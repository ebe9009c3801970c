/*
 * Describes one top-bar action; icon and badge reuse the API transfer types directly, and every
 * field may be null.
 */
package com.elrefen.messenger.bottomnavbar.data

import com.elrefen.messenger.bottomnavbar.data.api.TopNavBarDTO

data class TopNavBarActionData(
    val name: String?,
    val iconEnum: TopNavBarDTO.TopNavBarActionDTO.TopNavBarActionIconDTO?,
    val iconUrl: TopNavBarDTO.TopNavBarActionDTO.IconUrlDTO?,
    val url: String?,
    val badge: TopNavBarDTO.TopNavBarActionDTO.BadgeDTO?,
    val trackingProperties: Map<String, String>?,
)
