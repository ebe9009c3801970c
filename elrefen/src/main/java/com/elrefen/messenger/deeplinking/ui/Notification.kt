package com.elrefen.messenger.deeplinking.ui

import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import java.io.Serializable

data class Notification(
    val id: Int,
    val tag: String?,
    val trackingData: MvnoCommTrackingData?
) : Serializable

/** The intent extra that carries a comm's [Notification] to the screen its tap opens and to its dismissal. */
const val EXTRA_NOTIFICATION = "extra_notification"
