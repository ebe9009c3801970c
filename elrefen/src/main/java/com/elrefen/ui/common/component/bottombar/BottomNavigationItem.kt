/*
 * Holds the id, icon, label and label visibility of one bottom-bar entry, with value equality over
 * exactly these four fields.
 */
package com.elrefen.ui.common.component.bottombar

import androidx.annotation.DrawableRes

class BottomNavigationItem(
    val id: Int,
    @DrawableRes val iconRes: Int?,
    val label: String,
    val showLabel: Boolean
) {

    /**
     * Combines the fields with the multiplier 31. A null iconRes adds 0 and showLabel adds 1 or 0,
     * so items that are equal always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (iconRes?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + (if (showLabel) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomNavigationItem) return false

        if (id != other.id) return false
        if (iconRes != other.iconRes) return false
        if (label != other.label) return false
        if (showLabel != other.showLabel) return false

        return true
    }

    override fun toString(): String =
        "BottomNavigationItem(id=$id, iconRes=$iconRes, label=$label, showLabel=$showLabel)"
}
