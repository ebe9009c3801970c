/*
 * Support-area module variant holding just a URL string, compared by value.
 */
package com.elrefen.support.area.domain

data class GuruModule(
    val url: String
) : SupportAreaModule()
