package com.elrefen.userevents.domain

/**
 * The user events the app reports by itself; settings may send others by their raw name.
 */
enum class UserEvents(val eventName: String) {
    ACTIVITY("activity"),
    EXPLORE("explore"),
    ASSISTANT("assistant")
}
