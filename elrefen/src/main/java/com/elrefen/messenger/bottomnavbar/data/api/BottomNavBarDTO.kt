/*
 * Moshi model for one bottom-bar tab: its title text with a flag for showing it, and an optional
 * icon read from the JSON field "icon".
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.Json

/** How a tab shows in the bottom bar. */
data class BottomNavBarDTO(
    val title: TitleDTO,
    @Json(name = "icon") val iconEnum: BottomNavBarIconDTO? = null,
) {
    data class TitleDTO(val text: String, val showText: Boolean)

    /**
     * iconEnum stays null when the JSON has no icon field.
     */
    enum class BottomNavBarIconDTO {
        BRAND_ICON,
        GRAPH_ICON,
        REPAIR_TOOLS_ICON,
        ICON_AURA,
        ICON_BOX,
        ICON_INVOICE_PLAN_FILE,
        ICON_SHOPPING_CART,
        ICON_SHOPPING_BAG,
        ICON_QUESTION,
        ICON_HOME,
        ICON_TAG,
        ICON_GIFT,
        ICON_MENU,
        ICON_EYE,
        ICON_PREPAID,
        ICON_DOLLAR_SYMBOL_CIRCLE,
        UNKNOWN
    }
}
