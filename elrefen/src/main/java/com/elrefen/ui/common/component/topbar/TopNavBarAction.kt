package com.elrefen.ui.common.component.topbar

import androidx.annotation.AttrRes
import telefonica.de.blau.R
import java.io.Serializable

/** A button of the top bar that a web page (or the app) puts there. */
data class TopNavBarAction(
    var observerId: String? = null,
    val id: String?,
    val icon: TopNavBarActionIcon,
    val url: String?,
    val badge: TopNavBarActionBadge?,
    val trackingProperties: Map<String, String>?,
    val name: String? = id,
) : Serializable

/**
 * A top bar button's icon: one loaded from its address, else the local one. Only a local icon of
 * the theme is tinted with the bar's colour (the avatar and loaded pictures keep theirs).
 */
data class TopNavBarActionIcon(
    val url: UrlIcon?,
    val local: LocalIcon,
) : Serializable {
    val shouldBeTinted: Boolean get() = url == null && local is LocalIcon.ResourceIcon

    data class UrlIcon(val lightUrl: String, val darkUrl: String?) : Serializable

    sealed class LocalIcon : Serializable {
        /** An icon that MainActivity's theme gives under [iconAttrRes]. */
        sealed class ResourceIcon(@AttrRes val iconAttrRes: Int) : LocalIcon()
        object MENU_REGULAR : ResourceIcon(R.attr.drawableIconMenu)
        object BELL_REGULAR : ResourceIcon(R.attr.drawableTopBarIconBell)
        object HEART_REGULAR : ResourceIcon(R.attr.drawableTopBarIconHeart)
        object HEART_FILLED : ResourceIcon(R.attr.drawableTopBarIconHeartFilled)
        object EYE_REGULAR : ResourceIcon(R.attr.drawableIconEye)
        object SHOPPING_CART_REGULAR : ResourceIcon(R.attr.drawableIconShoppingCart)
        object QUESTION_REGULAR : ResourceIcon(R.attr.drawableIconQuestion)
        object TIME_REGULAR : ResourceIcon(R.attr.drawableTopBarIconTime)
        object DEFAULT_ICON : ResourceIcon(R.attr.drawableTopBarIconDefault)
        object Avatar : LocalIcon()
    }
}

/** The top bar's colour, as "#rrggbb". */
data class BackgroundColor(val backgroundColor: String?, val backgroundColorDark: String? = null) : Serializable {
    /** The colour for the app's mode: the dark one where there is one, else the light one. */
    fun getColor(isDarkMode: Boolean): String? = if (isDarkMode) backgroundColorDark ?: backgroundColor else backgroundColor
}

enum class ColorVariant {
    REGULAR, INVERSE;

    /** The theme's colour of the bar's icons in this variant. */
    @AttrRes
    fun toAttrIconColorRes(): Int = if (this == REGULAR) R.attr.colorTextPrimary else R.attr.colorTextPrimaryInverse

    /** The theme's colour of the bar's title in this variant. */
    @AttrRes
    fun toAttrTextColorRes(): Int = if (this == REGULAR) R.attr.colorTextPrimary else R.attr.colorTextPrimaryInverse
}
