/*
 * Holds each consent's on/off status keyed by string; the map is empty by default.
 */
package com.lordalin.platform.usercentrics.domain

data class UserCentricsConsents(
    val consents: Map<String, Boolean> = emptyMap(),
)
