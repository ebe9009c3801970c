/*
 * Lists SupportServiceData items under a nullable title together with the module type.
 */
package com.elrefen.support.area.data

data class ServicesModuleData(
    val type: SupportAreaModuleType,
    val title: String?,
    val items: List<SupportServiceData>
) : SupportAreaModuleData()
