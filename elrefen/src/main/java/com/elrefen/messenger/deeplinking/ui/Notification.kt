package com.elrefen.messenger.deeplinking.ui

import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData

data class Notification(
    val id: Int,
    val tag: String?,
    val trackingData: MvnoCommTrackingData?
)
