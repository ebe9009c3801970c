package com.elrefen.messenger.mvno.domain.model

import java.io.Serializable

/**
 * What tracks an operator communication: its label and token, and, when it was opened from one of
 * its buttons, that button's id and label.
 */
sealed class MvnoCommTrackingData : Serializable {
    abstract val trackingLabel: String
    abstract val token: String?

    data class Simple(override val trackingLabel: String, override val token: String?) : MvnoCommTrackingData()

    data class WithButton(
        override val trackingLabel: String,
        override val token: String?,
        val buttonId: String,
        val buttonLabel: String?
    ) : MvnoCommTrackingData()
}
