/*
 * Pairs a media type label with its URL; equality compares both fields.
 */
package com.elrefen.inbox.feed.domain

data class NotificationMediaItem(val type: String, val url: String)
