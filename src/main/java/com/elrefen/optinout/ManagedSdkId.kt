package com.elrefen.optinout

import shared.DelimitedText
import shared.ManagedSdkKeyPrefix

enum class ManagedSdkId(private val id: String) {
    SPATIAL_BUZZ("spatial_buzz");

    /**
     * The key joins the shared managed-SDK prefix and this id with DelimitedText.
     */
    fun key(): String = DelimitedText.join(ManagedSdkKeyPrefix.getKeyName(), id)
}
