package com.elrefen.inappmessages.domain.model

import com.elrefen.inappmessages.push.PushInAppTrackingData
import java.io.Serializable

/** Where an in-app message is read from; the screen gets it as an intent extra. */
sealed class InAppMessageId(open val id: String) : Serializable

/** A message the app itself holds or asks the backend for. */
sealed class InternalInAppMessageId(id: String) : InAppMessageId(id)

/** The global message kept in memory after loading the pending ones. */
data class InMemoryInAppMessageId(override val id: String) : InternalInAppMessageId(id)

/** A pending message stored for its location's section. */
data class LocalStorageInAppMessageId(override val id: String, val sectionName: String) : InternalInAppMessageId(id)

/** A message the backend announced by push; the backend is asked for it. */
data class PushInAppMessageId(
    override val id: String,
    val notificationId: Int?,
    val notificationTag: String?,
    val trackingData: PushInAppTrackingData?
) : InternalInAppMessageId(id)

/** A message asked for from the backend by its id (a deep link). */
data class NetworkInAppMessageId(override val id: String) : InternalInAppMessageId(id)
