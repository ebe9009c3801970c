/*
 * Shows one bottom-bar entry inflated from a layout: an optional icon, an optional label and a
 * notification badge attached to a holder view. The setters toggle visibility rather than removing
 * views, and the badge setter replaces any existing badge and records the new state.
 */
package com.elrefen.ui.common.component.bottombar

import telefonica.de.blau.R
import com.elrefen.ui.utils.getThemeDrawable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import com.lordalin.mistica.badge.Badge

class BottomNavigationBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val iconView: ImageView
    private val labelView: TextView
    private val badgeHolder: View

    /**
     * Reflects only the last setNotificationBadgeVisibility call, so assigning it directly shows
     * or hides nothing.
     */
    var isNotificationBadgeVisible: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar_item, this, true)

        iconView = findViewById<ImageView>(R.id.bottom_navigation_bar_item_icon)!!
        labelView = findViewById<TextView>(R.id.bottom_navigation_bar_item_label)!!
        badgeHolder = findViewById<View>(R.id.bottom_navigation_bar_badge_holder)!!
    }

    fun setIcon(@DrawableRes iconRes: Int?) {
        if (iconRes != null) {
            iconView.setImageResource(getThemeDrawable(context, iconRes))
            iconView.isVisible = true
        } else {
            iconView.isVisible = false
        }
    }

    /**
     * When showText is false, the label is hidden and keeps its old text.
     */
    fun setLabel(text: String, showText: Boolean) {
        if (showText) {
            labelView.text = text
            labelView.isVisible = true
        } else {
            labelView.isVisible = false
        }
    }

    fun setNotificationBadgeVisibility(visible: Boolean, count: Int) {
        // Any existing badge is removed first, so hiding needs no further call and a new badge
        // replaces the old one.
        Badge.removeBadgeWithParent(this, badgeHolder)

        if (visible) {
            // A count of 0 or lower gives a plain badge; a count of 3 gives a numeric badge with
            // the badge_notifications plural text for 3.
            if (count <= 0) {
                Badge.showBadgeIn(badgeHolder, this)
            } else {
                Badge.showNumericBadgeIn(
                    badgeHolder,
                    this,
                    count,
                    context.resources.getQuantityString(R.plurals.badge_notifications, count, count)
                )
            }
        }
        isNotificationBadgeVisible = visible
    }
}
