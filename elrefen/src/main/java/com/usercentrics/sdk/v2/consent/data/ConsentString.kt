/*
 * Serializable pair of CCPA and TCF2 consent strings under those JSON keys; either value may be
 * null.
 */
package com.usercentrics.sdk.v2.consent.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentString(
    @SerialName("CCPA") val CCPA: String?,
    @SerialName("TCF2") val TCF2: String?
)
