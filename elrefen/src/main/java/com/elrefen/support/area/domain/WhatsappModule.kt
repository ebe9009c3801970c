/*
 * A support area module holding just one URL.
 */
package com.elrefen.support.area.domain

data class WhatsappModule(
    val url: String
) : SupportAreaModule()
