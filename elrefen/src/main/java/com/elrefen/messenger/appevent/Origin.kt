package com.elrefen.messenger.appevent

/**
 * Where an app event arrived from.
 */
internal enum class Origin {
    PUSH,
    HIGHWAY
}

/** An app event with the way it arrived. */
internal data class MessageWrapper(val appEventMessage: AppEventMessage, val origin: Origin)
