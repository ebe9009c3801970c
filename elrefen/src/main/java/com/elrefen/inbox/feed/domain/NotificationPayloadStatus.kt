/*
 * Lists the payload states, each carrying a raw string equal to its constant name.
 */
package com.elrefen.inbox.feed.domain

enum class NotificationPayloadStatus(val raw: String) {
    ALL_SEEN("ALL_SEEN"), CONSUMED("CONSUMED"), REFRESH("REFRESH"), UNKNOWN("UNKNOWN");

    companion object
}
