/*
 * Holds three optional strings from an init reply, each null unless given; InitResponseJsonAdapter
 * reads and writes it as JSON.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmField

@JsonClass(generateAdapter = true)
class InitResponse(
        @Json(name = "sessionToken") @JvmField val sessionToken: String? = null,
        @Json(name = "tocUrl") @JvmField val tocUrl: String? = null,
        @Json(name = "phoneInputHint") @JvmField val phoneInputHint: String? = null)
