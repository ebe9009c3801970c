/*
 * Response body listing other sessions; a missing "sessions" key yields an empty collection.
 */
package com.elrefen.managesessions.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetOtherSessionResult(@Json(name = "sessions")
                                          val sessionDTOs: Collection<DeviceSessionDTO> = emptyList())
