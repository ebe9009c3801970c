/*
 * Nests further SupportAreaModuleData values under an optional title, so a section may contain
 * other sections.
 */
package com.elrefen.support.area.data

data class SectionModuleData(
    val type: SupportAreaModuleType,
    val title: String?,
    val modules: List<SupportAreaModuleData>
) : SupportAreaModuleData()
