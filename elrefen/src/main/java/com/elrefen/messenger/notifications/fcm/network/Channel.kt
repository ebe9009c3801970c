/*
 * Delivery channels, which Moshi reads and writes as "PUSH" and "HIGHWAY".
 */
package com.elrefen.messenger.notifications.fcm.network

import com.squareup.moshi.Json

enum class Channel {
    @Json(name = "PUSH")
    PUSH,

    @Json(name = "HIGHWAY")
    HIGHWAY
}
