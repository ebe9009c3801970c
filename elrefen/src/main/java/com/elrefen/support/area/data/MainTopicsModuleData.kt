/*
 * Groups a module type with a list of SupportTopicData entries, which may be empty.
 */
package com.elrefen.support.area.data

data class MainTopicsModuleData(
    val type: SupportAreaModuleType,
    val topics: List<SupportTopicData>
) : SupportAreaModuleData()
