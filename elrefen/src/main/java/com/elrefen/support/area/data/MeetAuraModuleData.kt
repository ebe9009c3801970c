/*
 * Type-and-URL module value; equality, hashing and copy come from the data class.
 */
package com.elrefen.support.area.data

data class MeetAuraModuleData(
    val type: SupportAreaModuleType,
    val url: String
) : SupportAreaModuleData()
