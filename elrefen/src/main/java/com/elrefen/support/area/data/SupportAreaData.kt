/*
 * Root value whose sections list accepts any SupportAreaModuleData subtype, including nested
 * SectionModuleData.
 */
package com.elrefen.support.area.data

data class SupportAreaData(
    val sections: List<SupportAreaModuleData>
)
