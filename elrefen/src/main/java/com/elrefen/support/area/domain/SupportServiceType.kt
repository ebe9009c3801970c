/*
 * Maps service type strings by exact, case-sensitive match, and unmatched strings yield UNKNOWN.
 */
package com.elrefen.support.area.domain

enum class SupportServiceType {

    LINK,
    SUPPORT_CHAT,
    UNKNOWN;

    companion object {

        fun get(s: String): SupportServiceType = when(s) {
            "link" -> LINK
            "support_chat" -> SUPPORT_CHAT
            else -> UNKNOWN
        }
    }
}
