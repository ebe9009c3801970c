/*
 * Converts raw status strings into enum constants.
 */
package com.elrefen.inbox.feed.domain

enum class NotificationStatus(val raw: String) {
    UNSEEN("UNSEEN"), SEEN("SEEN"), CONSUMED("CONSUMED"), UNKNOWN("UNKNOWN");

    companion object {
        /**
         * The match on raw is exact and case-sensitive, so "seen" or any unknown text yields
         * UNKNOWN rather than throwing.
         */
        fun fromString(status: String): NotificationStatus {
            return values().find { it.raw == status } ?: UNKNOWN
        }
    }
}
