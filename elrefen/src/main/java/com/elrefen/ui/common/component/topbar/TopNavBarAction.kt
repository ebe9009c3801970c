package com.elrefen.ui.common.component.topbar

/** A button of the top bar that a web page (or the app) puts there. */
data class TopNavBarAction(
    var observerId: String? = null,
    val id: String?,
    val icon: TopNavBarActionIcon,
    val url: String?,
    val badge: TopNavBarActionBadge?,
    val trackingProperties: Map<String, String>?,
    val name: String? = id,
)

/** A top bar button's icon: one loaded from its address, else the local one. */
data class TopNavBarActionIcon(
    val url: UrlIcon?,
    val local: LocalIcon,
) {
    data class UrlIcon(val url: String, val urlDark: String?)

    sealed class LocalIcon {
        object MENU_REGULAR : LocalIcon()
        object BELL_REGULAR : LocalIcon()
        object HEART_REGULAR : LocalIcon()
        object HEART_FILLED : LocalIcon()
        object EYE_REGULAR : LocalIcon()
        object SHOPPING_CART_REGULAR : LocalIcon()
        object QUESTION_REGULAR : LocalIcon()
        object TIME_REGULAR : LocalIcon()
        object DEFAULT_ICON : LocalIcon()
        object Avatar : LocalIcon()
    }
}

/** The top bar's colour, as "#rrggbb". */
data class BackgroundColor(val backgroundColor: String?, val backgroundColorDark: String? = null)

enum class ColorVariant {
    REGULAR, INVERSE
}
