/*
 * Lists four response kinds, each known only by its constant name.
 */
package com.elrefen.assistant.data.model

enum class AssistantResponseType {
    CONVERSATION,
    DISCOVERABILITY,
    PRESUGGESTIONS,
    OOTS
}
