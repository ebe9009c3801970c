package com.elrefen.messenger.appevent.json

import com.elrefen.messenger.appevent.AppRatingMessageDTO
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** The app rating event: its timestamp in seconds, now when the event gives none. */
class AppRatingMessageDTOTypeAdapter {
    @FromJson
    fun fromJson(json: Map<String, Any?>): AppRatingMessageDTO =
        (json["timestamp"] as? Number)?.let { AppRatingMessageDTO(it.toLong()) } ?: AppRatingMessageDTO()

    @ToJson
    fun toJson(dto: AppRatingMessageDTO): Map<String, Any?> = mapOf("timestamp" to dto.timestamp)
}
