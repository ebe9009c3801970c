/*
 * Support-area module variant holding one URL string, with value equality.
 */
package com.elrefen.support.area.domain

data class DiagnosticsModule(
        val url: String
) : SupportAreaModule()
