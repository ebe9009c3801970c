package com.elrefen.directline.model.channeldata.request

import com.elrefen.directline.model.channeldata.response.Intent
import com.squareup.moshi.Json

/** How the bot is asked to answer: with cards, by voice, full screen. */
data class FullAuraMode(
    @Json(name = "cards") val cards: String,
    @Json(name = "voice") val isVoice: Boolean,
    @Json(name = "fullScreenAdvisor") val isFullScreenAdvisor: Boolean
)

/** A command for the bot sent along with a request. */
abstract class AuraCommand

/** Asks the bot for the intent behind a suggestion. */
data class SuggestionAuraCommand(@Json(name = "value") val value: Intent) : AuraCommand()
