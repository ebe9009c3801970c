/*
 * Support-area module with title, subtitle, icon, URL and a boolean inverse flag.
 */
package com.elrefen.support.area.domain

data class HighlightModule(
        val title: String,
        val subtitle: String,
        val icon: String,
        val url: String,
        val inverse: Boolean
) : SupportAreaModule()
