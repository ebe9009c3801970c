/*
 * Maps chat action strings by exact, case-sensitive match, and every other string gives UNKNOWN.
 */
package com.elrefen.support.area.domain

enum class SupportChatActionType {
    OPEN_SUPPORT_CONVERSATION,
    START_SUPPORT_FLOW,
    UNKNOWN;

    companion object {
        fun fromString(s: String): SupportChatActionType = when (s) {
            "open_support_conversation" -> OPEN_SUPPORT_CONVERSATION
            "start_support_flow" -> START_SUPPORT_FLOW
            else -> UNKNOWN
        }
    }
}
