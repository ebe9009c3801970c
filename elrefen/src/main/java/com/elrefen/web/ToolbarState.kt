/*
 * Bundles optional top-bar settings as one immutable value: color and variant, button visibility,
 * several title variants, and left and right action lists, all nullable.
 */
package com.elrefen.web

import com.elrefen.ui.common.component.topbar.BackgroundColor
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction

data class ToolbarState(
    val withTopBarOverride: Boolean? = true,
    val colorOverride: BackgroundColor? = null,
    val showBackButtonOverride: Boolean? = null,
    val showReloadButtonOverride: Boolean? = null,
    val showProfileButtonOverride: Boolean? = null,
    val fixedTitleOverride: String? = null,
    val bridgeTitleOverride: String? = null,
    val bridgeExpandedTitleOverride: String? = null,
    val errorTitleOverride: String? = null,
    val pageTitleOverride: String? = null,
    val subtitleOverride: String? = null,
    val keepTitleOverride: String? = null,
    val leftActions: List<TopNavBarAction>? = null,
    val rightActions: List<TopNavBarAction>? = null,
    val colorVariant: ColorVariant? = null,
)
