/*
 * Groups other support-area modules, possibly further sections, under an optional title.
 */
package com.elrefen.support.area.domain

data class SectionModule(
        val title: String?,
        val modules: List<SupportAreaModule>
) : SupportAreaModule()
