/*
 * Maps a MIME string to a media kind by substring match.
 */
package com.elrefen.inbox.feed.domain

enum class MimeType(val rootType: String) {
    VIDEO("video"),
    IMAGE("image"),
    NOT_SUPPORTED("unknown");

    companion object {

        fun fromString(mimeType: String): MimeType =
            entries.find { mimeType.contains(it.rootType) } ?: NOT_SUPPORTED
    }
}
