/*
 * Immutable type-and-URL pair, usable wherever SupportAreaModuleData is expected.
 */
package com.elrefen.support.area.data

data class GuruModuleData(
    val type: SupportAreaModuleType,
    val url: String
) : SupportAreaModuleData()
