/*
 * Applies a web request to restyle the native top navigation bar. It checks the optional
 * background color, maps the payload's strings and action lists onto the top-bar domain types, and
 * passes them all to WebBL.updateToolbarFromBridge. handleSync returns either an empty success
 * response or a BAD_REQUEST error for a malformed color or an absent payload, and nothing is
 * updated in the error cases.
 */
package com.elrefen.web.bridge

import android.graphics.Color
import com.elrefen.ui.common.component.topbar.BackgroundColor
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.common.component.topbar.TopNavBarActionBadge
import com.elrefen.ui.common.component.topbar.TopNavBarActionIcon
import com.elrefen.web.WebBL

class UpdateNavigationBarMessageHandler(
    webMessageSender: WebMessageSender,
    private val webBL: WebBL,
) : SyncMessageHandler<UpdateNavigationBarDTO>(webMessageSender) {
    override fun handleSync(message: Message<UpdateNavigationBarDTO>): Message<*>? =
        message.optionalPayload.map {
            // A missing color counts as valid; a present one must be accepted by Color.parseColor,
            // so "#FF0000" passes while "#GG0000" throws and is turned into false.
            val isValidColor = it.backgroundColor?.let { color ->
                try {
                    Color.parseColor(color)
                    true
                } catch (e: IllegalArgumentException) {
                    false
                }
            } ?: true

            if (!isValidColor) {
                message.errorResponse(ErrorType.BAD_REQUEST, "Wrong color format")
            } else {
                val backgroundColor = it.backgroundColor?.let { color -> BackgroundColor(color) }
                // Only the exact strings REGULAR and INVERSE are mapped; any other value, or none,
                // leaves the variant null.
                val colorVariant = when (it.colorVariant) {
                    "REGULAR" -> ColorVariant.REGULAR
                    "INVERSE" -> ColorVariant.INVERSE
                    else -> null
                }

                // Action lists are converted only when present, so a null list stays null rather
                // than becoming empty.
                webBL.updateToolbarFromBridge(
                    backgroundColor = backgroundColor,
                    showBackButton = it.showBackButton,
                    showReloadButton = it.showReloadButton,
                    title = it.title,
                    expandedTitle = it.expandedTitle,
                    leftActions = it.leftActions?.toDomain(),
                    rightActions = it.rightActions?.toDomain(),
                    resetToDefaultState = it.resetToDefaultState,
                    colorVariant = colorVariant,
                )
                message.response()
            }
        }.orElse(message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"))

    /**
     * Each web action becomes a TopNavBarAction carrying both an optional URL icon, with its dark
     * variant, and a local icon. An unknown or missing iconEnum such as "ICON_STAR" falls back to
     * DEFAULT_ICON, while a missing badge leaves the badge null.
     */
    private fun List<TopBarActionDTO>.toDomain() = map {
        TopNavBarAction(
            id = it.id,
            name = it.name,
            icon = TopNavBarActionIcon(
                url = it.icon?.let { icon -> TopNavBarActionIcon.UrlIcon(icon.url, icon.urlDark) },
                local = when (it.iconEnum) {
                    "ICON_MENU_REGULAR" -> TopNavBarActionIcon.LocalIcon.MENU_REGULAR
                    "ICON_BELL_REGULAR" -> TopNavBarActionIcon.LocalIcon.BELL_REGULAR
                    "ICON_HEART_REGULAR" -> TopNavBarActionIcon.LocalIcon.HEART_REGULAR
                    "ICON_HEART_FILLED" -> TopNavBarActionIcon.LocalIcon.HEART_FILLED
                    "ICON_EYE_REGULAR" -> TopNavBarActionIcon.LocalIcon.EYE_REGULAR
                    "ICON_SHOPPING_CART_REGULAR" -> TopNavBarActionIcon.LocalIcon.SHOPPING_CART_REGULAR
                    "ICON_QUESTION_REGULAR" -> TopNavBarActionIcon.LocalIcon.QUESTION_REGULAR
                    "ICON_TIME_REGULAR" -> TopNavBarActionIcon.LocalIcon.TIME_REGULAR
                    "AVATAR" -> TopNavBarActionIcon.LocalIcon.Avatar
                    else -> TopNavBarActionIcon.LocalIcon.DEFAULT_ICON
                },
            ),
            url = it.url,
            badge = it.badge?.let { badge ->
                TopNavBarActionBadge(
                    nativeLogic = when (badge.nativeLogic) {
                        // A badge without native logic keeps nativeLogic null; its number and show
                        // flag are passed through unchanged.
                        TopBarBadgeNativeLogicDTO.PROFILE -> TopNavBarActionBadge.NativeLogic.PROFILE
                        TopBarBadgeNativeLogicDTO.INBOX -> TopNavBarActionBadge.NativeLogic.INBOX
                        null -> null
                    },
                    number = badge.number,
                    shouldShow = badge.show,
                )
            },
            trackingProperties = it.trackingProperties,
        )
    }
}
