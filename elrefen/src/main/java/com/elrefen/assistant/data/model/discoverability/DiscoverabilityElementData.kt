package com.elrefen.assistant.data.model.discoverability

import java.io.Serializable

/** An element of the discoverability tree as the bot sends it: a category, a suggestion or a text. */
sealed class DiscoverabilityElementData : Serializable
