package com.elrefen.messenger.bottomnavbar.data

/**
 * A deep link pattern kept as an uncompiled regex string.
 */
data class DeepLinkData(
    val regex: String,
)
