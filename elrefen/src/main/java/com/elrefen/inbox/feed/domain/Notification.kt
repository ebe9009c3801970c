/*
 * Holds one inbox entry as a data class: its text, link, media items, timestamp and parsed status,
 * compared by value.
 */
package com.elrefen.inbox.feed.domain

data class Notification(val notificationId: Long,
                        val trackingId: String,
                        val title: String,
                        val description: String,
                        val mediaItems: List<NotificationMediaItem>,
                        val link: String,
                        val timestamp: Long,
                        val status: NotificationStatus)
