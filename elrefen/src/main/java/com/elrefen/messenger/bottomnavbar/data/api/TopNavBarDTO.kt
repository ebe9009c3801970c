/*
 * Top bar of one backend tab: left and right action lists that default to empty, an optional
 * title, light and dark background colours, and a colour variant name. Each action may carry an
 * enum icon read from the JSON key "icon", an icon URL with an optional dark variant, a link URL,
 * a badge and tracking properties.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.Json

/** The top bar a tab shows: its actions on each side, title and colours. */
data class TopNavBarDTO(
    val leftActions: List<TopNavBarActionDTO> = emptyList(),
    val rightActions: List<TopNavBarActionDTO> = emptyList(),
    val title: String? = null,
    val backgroundColor: BackgroundColorDTO? = null,
    val colorVariant: String? = null,
) {
    data class BackgroundColorDTO(val backgroundColor: String?, val backgroundColorDark: String?)

    /**
     * Every field is optional, so an action may come with only a name, only an icon, or nothing at
     * all, and readers must handle each null.
     */
    data class TopNavBarActionDTO(
        val name: String? = null,
        @Json(name = "icon") val iconEnum: TopNavBarActionIconDTO? = null,
        val iconUrl: IconUrlDTO? = null,
        val url: String? = null,
        val badge: BadgeDTO? = null,
        val trackingProperties: Map<String, String>? = null,
    ) {
        /**
         * Names outside this list read as UNKNOWN through TopNavBarActionIconJsonAdapter, so a
         * newer backend icon never breaks the tab list.
         */
        enum class TopNavBarActionIconDTO {
            AVATAR,
            ICON_BELL_REGULAR,
            ICON_SHOPPING_CART_REGULAR,
            ICON_TIME_REGULAR,
            ICON_HEART_FILLED,
            ICON_HEART_REGULAR,
            ICON_EYE_REGULAR,
            ICON_QUESTION_REGULAR,
            ICON_MENU_REGULAR,
            UNKNOWN
        }

        data class IconUrlDTO(val url: String, val urlDark: String?)

        data class BadgeDTO(val nativeLogic: NativeLogicDTO) {
            /**
             * Names other than INBOX and PROFILE read as UNKNOWN through
             * TopNavBarIconBadgeNativeLogicJsonAdapter.
             */
            enum class NativeLogicDTO {
                INBOX,
                PROFILE,
                UNKNOWN
            }
        }
    }
}
