/*
 * Pairs the support topic text with an optional ootsText value.
 */
package com.elrefen.support.area.domain

data class SupportTopicResponse constructor(
        val supportTopicText: String,
        val ootsText: String?
)
