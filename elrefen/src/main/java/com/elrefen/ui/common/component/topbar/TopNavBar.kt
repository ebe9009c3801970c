package com.elrefen.ui.common.component.topbar

import java.io.Serializable

/** A tab's top bar: its actions on either side, title, colour and colour variant. */
data class TopNavBar(
    val leftActions: List<TopNavBarAction>,
    val rightActions: List<TopNavBarAction>,
    val title: String?,
    val backgroundColor: BackgroundColor?,
    val colorVariant: ColorVariant,
) : Serializable
