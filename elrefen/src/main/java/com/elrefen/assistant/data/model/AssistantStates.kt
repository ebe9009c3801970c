package com.elrefen.assistant.data.model

// The stored forms of the states that carry no data.

object DiscoverabilityStateData : AssistantStateData("discoverability")

object ListeningStateData : AssistantStateData("listening")

object WritingStateData : AssistantStateData("writing")

object ThinkingStateData : AssistantStateData("thinking")

object UnknownStateData : AssistantStateData("unknown")
