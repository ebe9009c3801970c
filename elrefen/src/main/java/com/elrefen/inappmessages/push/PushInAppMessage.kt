/*
 * Carries one push-delivered in-app message with its notification, display and tracking fields.
 */
package com.elrefen.inappmessages.push

data class PushInAppMessage(
    val id: String,
    val notificationId: Int,
    val notificationTag: String?,
    val trackingLabel: String?,
    val token: String?,
    val url: String,
    val title: String?,
    val message: String?,
    val image: String?,
    val isSilent: Boolean,
    val isDeferred: Boolean?
) {
    /**
     * Declared in the body, so equals, hashCode and toString ignore it.
     */
    val trackingData: PushInAppTrackingData = PushInAppTrackingData(trackingLabel, token)
}
