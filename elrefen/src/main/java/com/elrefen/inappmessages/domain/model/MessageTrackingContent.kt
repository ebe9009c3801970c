/*
 * Holds the optional content category and group used for message tracking.
 */
package com.elrefen.inappmessages.domain.model

data class MessageTrackingContent(val contentCategory: String?, val contentGroup: String?)
