/*
 * Lists the view operations a top-bar icon presenter can call: an icon from a resource or a URL,
 * tint, content description, and a plain or numeric badge.
 */
package com.elrefen.messenger.topbar.ui

import com.elrefen.common.imageloader.interfaces.Transformation

interface TopBarIconView {
    fun setContentDescription(contentDescription: String?)
    fun setImageResource(iconRes: Int, tintColor: Int?)
    fun setImageUrl(
        url: String,
        placeholderResId: Int? = null,
        transformation: Transformation? = null
    )

    fun tintIcon(tintColor: Int)

    fun hideBadge()
    fun showBadge()
    fun showNumericBadge(number: Int)
}
