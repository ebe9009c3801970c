package com.elrefen.palitagem.api

import com.elrefen.palitagem.PalitagemAnalyticsEvent

fun List<PalitagemAnalyticsEvent>.toDTO(): PalitagemEventsDTO = PalitagemEventsDTO(map { it.toDTO() })

private fun PalitagemAnalyticsEvent.toDTO() = PalitagemEventsDTO.PalitagemEventDTO().also { dto ->
    dto.eventName = eventName
    dto.productId = productId
    dto.interactionTimestampMillis = interactionTimestampMillis
    when (this) {
        is PalitagemAnalyticsEvent.GA4Event -> {
            dto.type = "ga4"
            dto.params = params.associate { it.key to it.value }
        }
        is PalitagemAnalyticsEvent.UniversalEvent -> {
            dto.type = "universal"
            dto.screenName = screenName
            dto.action = action
            dto.description = description
            dto.value = value
        }
    }
}
