/*
 * Carries title, subtitle, icon and URL strings plus an inverse flag alongside the module type.
 */
package com.elrefen.support.area.data

data class HighlightModuleData(
    val type: SupportAreaModuleType,
    val title: String,
    val subtitle: String,
    val icon: String,
    val url: String,
    val inverse: Boolean
) : SupportAreaModuleData()
