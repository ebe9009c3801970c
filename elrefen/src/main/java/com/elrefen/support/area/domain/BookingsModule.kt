/*
 * Support-area module pairing a URL with an integer count, compared by value.
 */
package com.elrefen.support.area.domain

data class BookingsModule(
        val url: String,
        val openCount: Int
) : SupportAreaModule()
