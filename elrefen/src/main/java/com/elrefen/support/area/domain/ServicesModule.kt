/*
 * Support-area module listing support services under an optional title.
 */
package com.elrefen.support.area.domain

data class ServicesModule(
        val title: String?,
        val items: List<SupportService>
) : SupportAreaModule()
