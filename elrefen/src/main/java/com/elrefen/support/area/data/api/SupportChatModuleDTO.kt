/*
 * Describes a support-chat module read from JSON, whose parent type is fixed to SUPPORT_CHAT's
 * value. Only button is nullable.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupportChatModuleDTO(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "button")
    val button: String?,
    @Json(name = "action")
    val action: String,
) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.SUPPORT_CHAT.value)
