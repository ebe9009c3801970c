/*
 * Maps top navigation bar data into the UI component models. toTopNavBar runs each left and right
 * action through toTopNavBarAction, copies the optional background colors, and picks the color
 * variant from a string, falling back to a caller-supplied default. Each action gets an icon that
 * pairs an optional remote URL icon with a local icon, plus an optional badge.
 */
package com.elrefen.messenger.bottomnavbar.domain

import com.elrefen.messenger.bottomnavbar.data.TopNavBarActionData
import com.elrefen.messenger.bottomnavbar.data.TopNavBarData
import com.elrefen.messenger.bottomnavbar.data.api.TopNavBarDTO.TopNavBarActionDTO.BadgeDTO.NativeLogicDTO
import com.elrefen.messenger.bottomnavbar.data.api.TopNavBarDTO.TopNavBarActionDTO.TopNavBarActionIconDTO.*
import com.elrefen.ui.common.component.topbar.BackgroundColor
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBar
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.common.component.topbar.TopNavBarActionBadge
import com.elrefen.ui.common.component.topbar.TopNavBarActionIcon

fun toTopNavBarAction(data: TopNavBarActionData): TopNavBarAction {
    val name = data.name
    // urlIcon is null when the action has no iconUrl; the local defaultIcon below is always set,
    // so the icon always has a fallback.
    val urlIcon = data.iconUrl?.let { iconUrl -> TopNavBarActionIcon.UrlIcon(iconUrl.url, iconUrl.urlDark) }
    // A missing icon enum and UNKNOWN both resolve to DEFAULT_ICON.
    val defaultIcon = when (data.iconEnum) {
        null,
        UNKNOWN -> TopNavBarActionIcon.LocalIcon.DEFAULT_ICON

        AVATAR -> TopNavBarActionIcon.LocalIcon.Avatar
        ICON_BELL_REGULAR -> TopNavBarActionIcon.LocalIcon.BELL_REGULAR
        ICON_SHOPPING_CART_REGULAR -> TopNavBarActionIcon.LocalIcon.SHOPPING_CART_REGULAR
        ICON_TIME_REGULAR -> TopNavBarActionIcon.LocalIcon.TIME_REGULAR
        ICON_HEART_FILLED -> TopNavBarActionIcon.LocalIcon.HEART_FILLED
        ICON_HEART_REGULAR -> TopNavBarActionIcon.LocalIcon.HEART_REGULAR
        ICON_EYE_REGULAR -> TopNavBarActionIcon.LocalIcon.EYE_REGULAR
        ICON_QUESTION_REGULAR -> TopNavBarActionIcon.LocalIcon.QUESTION_REGULAR
        ICON_MENU_REGULAR -> TopNavBarActionIcon.LocalIcon.MENU_REGULAR
    }
    val icon = TopNavBarActionIcon(urlIcon, defaultIcon)
    // The badge is null only when data.badge is null; a badge with UNKNOWN native logic still
    // yields a TopNavBarActionBadge, just with null logic.
    val badge = data.badge?.let { badge ->
        val nativeLogic = when (badge.nativeLogic) {
            NativeLogicDTO.INBOX -> TopNavBarActionBadge.NativeLogic.INBOX
            NativeLogicDTO.PROFILE -> TopNavBarActionBadge.NativeLogic.PROFILE
            NativeLogicDTO.UNKNOWN -> null
        }
        TopNavBarActionBadge(nativeLogic)
    }

    return TopNavBarAction(null, name, icon, data.url, badge, data.trackingProperties)
}

/**
 * The color variant match is exact and case-sensitive: "INVERSE" gives INVERSE, but "inverse" or
 * any other value gives defaultColorVariant.
 */
fun TopNavBarData.toTopNavBar(defaultColorVariant: ColorVariant) = TopNavBar(
    leftActions = leftActions.map { toTopNavBarAction(it) },
    rightActions = rightActions.map { toTopNavBarAction(it) },
    title = title,
    backgroundColor = backgroundColor?.let {
        // Without background color data the bar's backgroundColor stays null.
        BackgroundColor(
            backgroundColor = it.backgroundColor,
            backgroundColorDark = it.backgroundColorDark
        )
    },
    colorVariant = when (colorVariant) {
        "REGULAR" -> ColorVariant.REGULAR
        "INVERSE" -> ColorVariant.INVERSE
        else -> defaultColorVariant
    }
)
