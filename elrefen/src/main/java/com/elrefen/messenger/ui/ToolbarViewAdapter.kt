package com.elrefen.messenger.ui

import androidx.annotation.AttrRes

import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction

import telefonica.de.blau.R

interface ToolbarViewAdapter {
    fun setTitle(title: String)

    /**
     * Optional operations have empty defaults, so implementers override only what their toolbar
     * supports.
     */
    fun setSubtitle(subtitle: String) {
        //Not implemented on default
    }

    fun setBackground(color: Int)

    fun unfreeze(topBarId: String) {
        //Not implemented on default
    }

    fun freeze(topBarId: String) {
        //Not implemented on default
    }

    fun setUpTransparentToolbar(homeButtonDrawableRes: Int, contentDescription: String) {
        //Not implemented on default
    }

    fun hideTransparentToolbarHomeButton() {
        //Not implemented on default
    }

    fun setExpandedTitle(expandedTitle: String) {
        //Not implemented on default
    }

    fun setTopLeftActions(actions: List<TopNavBarAction>)

    fun setTopRightActions(actions: List<TopNavBarAction>)

    fun setColorVariant(colorVariant: ColorVariant)

    /**
     * This is an attribute id, not a colour, and must be resolved against the theme.
     */
    val defaultToolbarColor: Int
        @AttrRes get() = R.attr.topBarBackground

    /**
     * Null means no tint attribute is supplied.
     */
    val homeButtonIconTint: Int?
        @AttrRes get() = null
}
