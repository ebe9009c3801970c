/*
 * Support-area module variant holding a single URL string, compared by value.
 */
package com.elrefen.support.area.domain

data class MeetAuraModule(
        val url: String
) : SupportAreaModule()
