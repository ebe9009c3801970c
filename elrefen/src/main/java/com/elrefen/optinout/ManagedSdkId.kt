package com.elrefen.optinout

import OKL.DelimitedText

enum class ManagedSdkId(private val id: String) {
    SPATIAL_BUZZ("spatial_buzz");

    /**
     * The key joins the shared managed-SDK prefix and this id with DelimitedText.
     */
    fun key(): String = DelimitedText.join(ManagedSdkKeyPrefix.getKeyName(), id, "_")
}

/** The prefix of the preference keys of the SDKs' answers. */
object ManagedSdkKeyPrefix {
    fun getKeyName() = "managed_sdk"
}
