/*
 * The screen's five states are singletons that implement Serializable, so a state can be saved and
 * restored.
 */
package com.elrefen.assistant.domain.model

import java.io.Serializable

/** The state the assistant's screen shows. */
sealed class AssistantState : Serializable

/**
 * readResolve hands back the one object instance on deserialization, so a restored state is the
 * same instance and not a copy.
 */
data object DiscoverabilityState : AssistantState() {
    private fun readResolve(): Any = DiscoverabilityState
}

data object ListeningState : AssistantState() {
    private fun readResolve(): Any = ListeningState
}

data object WritingState : AssistantState() {
    private fun readResolve(): Any = WritingState
}

data object ThinkingState : AssistantState() {
    private fun readResolve(): Any = ThinkingState
}

data object UnknownState : AssistantState() {
    private fun readResolve(): Any = UnknownState
}
