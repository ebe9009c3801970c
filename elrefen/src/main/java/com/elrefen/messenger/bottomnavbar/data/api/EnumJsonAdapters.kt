/*
 * Moshi adapters for three enums of the tab list. Each @FromJson method reads a JSON string into
 * the enum constant of exactly that name, and each @ToJson method writes a constant back as its
 * name. A name that no constant carries reads as UNKNOWN instead of failing the parse, and UNKNOWN
 * itself writes back as "UNKNOWN".
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarDTO.BottomNavBarIconDTO
import com.elrefen.messenger.bottomnavbar.data.api.TopNavBarDTO.TopNavBarActionDTO.BadgeDTO.NativeLogicDTO
import com.elrefen.messenger.bottomnavbar.data.api.TopNavBarDTO.TopNavBarActionDTO.TopNavBarActionIconDTO
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

// The icon and badge names of the tab list: a name the app doesn't know reads as UNKNOWN.

class BottomNavBarIconJsonAdapter {
    @FromJson
    fun fromJson(value: String): BottomNavBarIconDTO =
        BottomNavBarIconDTO.values().firstOrNull { it.name == value } ?: BottomNavBarIconDTO.UNKNOWN

    @ToJson
    fun toJson(value: BottomNavBarIconDTO): String = value.name
}

class TopNavBarActionIconJsonAdapter {
    /**
     * The match over values() is exact and case-sensitive: "ICON_MENU_REGULAR" gives
     * ICON_MENU_REGULAR, while "icon_menu_regular" or a newer icon name gives UNKNOWN.
     */
    @FromJson
    fun fromJson(value: String): TopNavBarActionIconDTO =
        TopNavBarActionIconDTO.values().firstOrNull { it.name == value } ?: TopNavBarActionIconDTO.UNKNOWN

    @ToJson
    fun toJson(value: TopNavBarActionIconDTO): String = value.name
}

class TopNavBarIconBadgeNativeLogicJsonAdapter {
    @FromJson
    fun fromJson(value: String): NativeLogicDTO =
        NativeLogicDTO.values().firstOrNull { it.name == value } ?: NativeLogicDTO.UNKNOWN

    @ToJson
    fun toJson(value: NativeLogicDTO): String = value.name
}
